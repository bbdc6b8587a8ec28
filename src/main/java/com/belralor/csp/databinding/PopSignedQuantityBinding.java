/*
 * Holds typed references to the views of the pop_signed_quantity layout: a LinearLayout root, a
 * submit button, a back container, an image, a product RecyclerView and three text views. Callers
 * get an instance from inflate, which inflates the layout and passes its root to bind, or call
 * bind directly on a view they have already inflated. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. It then throws with that view's resource name,
 * so a layout that drops or renames an id fails when bound rather than later.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopSignedQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  private PopSignedQuantityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull RelativeLayout ivBack, @NonNull ImageView ivOther,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvOther, @NonNull TextView tvTitle,
      @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.rvProduct = rvProduct;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignedQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to take layout params from until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignedQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout root itself, never the parent,
    // so bind gets the view it expects; adding it by hand below still attaches it when asked.
    View root = inflater.inflate(R.layout.pop_signed_quantity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignedQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException, but only after all seven lookups succeed.
      return new PopSignedQuantityBinding((LinearLayout) rootView, btnSubmit, ivBack, ivOther,
          rvProduct, tvOther, tvTitle, tvWarn);
    }
    // If, for example, iv_back is absent, id still holds R.id.iv_back, and the message ends with
    // its full name in the package:id/iv_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
