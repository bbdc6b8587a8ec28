/*
 * Binds the pop_daishoukuantype_view layout, whose root is a LinearLayout holding a Button, an
 * ImageView and a RecyclerView. Inflating goes through bind, which finds the three children and
 * throws naming the first ID it cannot find. Only a fully resolved instance is ever returned.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopDaishoukuantypeViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final RecyclerView rvView;

  private PopDaishoukuantypeViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imDelect, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imDelect = imDelect;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDaishoukuantypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDaishoukuantypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; it only uses parent, if any, for layout params, so the returned
    // view is the layout root.
    View root = inflater.inflate(R.layout.pop_daishoukuantype_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDaishoukuantypeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the given root is not a LinearLayout, even though
      // its three children were found.
      return new PopDaishoukuantypeViewBinding((LinearLayout) rootView, btnSumber, imDelect,
          rvView);
    }
    // Reached only after a break. If btn_sumber exists but im_delect does not, for example, id is
    // im_delect, and rv_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
