/*
 * Binds the pop_editqty_view layout and hands callers its Button, EditText, ImageView and two
 * TextViews as typed fields under a LinearLayout root. The inflate overloads build the tree and
 * then call bind, which is also usable on an existing tree. bind checks all five IDs in a fixed
 * order and throws with the first missing one. Any instance it returns therefore has every field
 * set.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopEditqtyViewBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final TextView tvQtyPre;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind creates instances, and only after each view it passes in has been found.
   */
  private PopEditqtyViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etQty, @NonNull ImageView imDelect, @NonNull TextView tvQtyPre,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etQty = etQty;
    this.imDelect = imDelect;
    this.tvQtyPre = tvQtyPre;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditqtyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditqtyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back; a non-null parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.pop_editqty_view, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditqtyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.tv_qty_pre;
      TextView tvQtyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new PopEditqtyViewBinding((LinearLayout) rootView, btnSumber, etQty, imDelect,
          tvQtyPre, tvTitle);
    }
    // id is the ID whose lookup failed. With btn_sumber and et_qty found but im_delect absent, for
    // example, the message names im_delect, and tv_qty_pre and tv_title are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
