/*
 * Binds the img_pop_menu layout: a LinearLayout root that must contain three Buttons with ids
 * BU_CANCEL, BU_CAP and BU_PO. Their fields drop the underscores. inflate builds the tree and
 * hands the root to bind. bind resolves the buttons in that order and returns a binding only when
 * all three exist, otherwise throwing a NullPointerException naming the first absent id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ImgPopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BUCANCEL;

  @NonNull
  public final Button BUCAP;

  @NonNull
  public final Button BUPO;

  private ImgPopMenuBinding(@NonNull LinearLayout rootView, @NonNull Button BUCANCEL,
      @NonNull Button BUCAP, @NonNull Button BUPO) {
    this.rootView = rootView;
    this.BUCANCEL = BUCANCEL;
    this.BUCAP = BUCAP;
    this.BUPO = BUPO;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.img_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgPopMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      // Ids here keep their underscores, e.g. R.id.BU_CANCEL for field BUCANCEL, so renaming a
      // field does not change which view is found.
      id = R.id.BU_CANCEL;
      Button BUCANCEL = ViewBindings.findChildViewById(rootView, id);
      if (BUCANCEL == null) {
        break missingId;
      }

      id = R.id.BU_CAP;
      Button BUCAP = ViewBindings.findChildViewById(rootView, id);
      if (BUCAP == null) {
        break missingId;
      }

      // If BU_CANCEL and BU_CAP exist but BU_PO does not, the block exits here with id equal to
      // R.id.BU_PO.
      id = R.id.BU_PO;
      Button BUPO = ViewBindings.findChildViewById(rootView, id);
      if (BUPO == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; it runs only after all three
      // buttons are found.
      return new ImgPopMenuBinding((LinearLayout) rootView, BUCANCEL, BUCAP, BUPO);
    }
    // Gives the resource name of the button that was not found, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
