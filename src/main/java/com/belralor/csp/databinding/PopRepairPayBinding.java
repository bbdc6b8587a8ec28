/*
 * Gives typed access to the nine views of the pop_repair_pay layout under a ConstraintLayout root:
 * two FrameLayouts, three ImageViews, a plain View and three TextViews. The inflate overloads
 * create the tree and pass its root to bind, which can also be called on a tree inflated
 * elsewhere. bind finds each child by id in order and builds the binding only if none is missing.
 * If one is missing, it throws a NullPointerException naming the first absent id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopRepairPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a FrameLayout, so the view with id cl_success must be a FrameLayout; the
   * assignment in bind throws a ClassCastException for any other type.
   */
  @NonNull
  public final FrameLayout clSuccess;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Held as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all nine views have been found.
   */
  private PopRepairPayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout clSuccess,
      @NonNull FrameLayout flClose, @NonNull ImageView ivClose, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivRefresh, @NonNull View line, @NonNull TextView tvRefresh,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSuccess = clSuccess;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.ivRefresh = ivRefresh;
    this.line = line;
    this.tvRefresh = tvRefresh;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRepairPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRepairPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout root itself and bind can
    // work on it; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.pop_repair_pay, parent, false);
    if (attachToParent) {
      // Adding happens only after inflating, and only when asked. With attachToParent true, parent
      // must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRepairPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, cl_success first and tv_title last, so when several views are
      // missing the exception names the earliest one in this list.
      id = R.id.cl_success;
      FrameLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Because line is fetched as a View, this lookup fails only when the id is absent, never
      // because of the view's type.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise it throws a
      // ClassCastException here.
      return new PopRepairPayBinding((ConstraintLayout) rootView, clSuccess, flClose, ivClose,
          ivQrCode, ivRefresh, line, tvRefresh, tvSubTitle, tvTitle);
    }
    // For example, if iv_qr_code and tv_title are both absent, the lookups stop at iv_qr_code, so
    // only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
