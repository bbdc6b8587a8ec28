/*
 * Binds the pop_home_sign layout to typed references to its views. inflate builds the tree from
 * the layout and passes its root to bind, which finds each required child by id and returns one
 * object holding them all; bind also works on a tree inflated elsewhere. Lookups run in a fixed
 * order and stop at the first absent id, whose name goes into the thrown exception.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class PopHomeSignBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot with its concrete BLLinearLayout type so callers
   * need no cast.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBeforeCount;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View xpopupDivider1;

  /**
   * Private, so instances come only from bind, which calls this after every lookup succeeded; no
   * field is ever null.
   */
  private PopHomeSignBinding(@NonNull BLLinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull TextView tvBeforeCount, @NonNull BLTextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvError, @NonNull TextView tvHint,
      @NonNull TextView tvTotalCount, @NonNull View xpopupDivider1) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvBeforeCount = tvBeforeCount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.tvTotalCount = tvTotalCount;
    this.xpopupDivider1 = xpopupDivider1;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams, so its layout_* attributes take
    // effect only once someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which is what bind needs; parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.pop_home_sign, parent, false);
    // parent is used only on this branch, so a caller who asks to attach must pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeSignBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Leaving this block early skips the return below. Example: if et_input and tv_hint are both
    // absent, the walk stops at et_input, so only that name is reported.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_before_count;
      TextView tvBeforeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeCount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      return new PopHomeSignBinding((BLLinearLayout) rootView, etInput, ivClose, tvBeforeCount,
          tvCancel, tvConfirm, tvError, tvHint, tvTotalCount, xpopupDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
