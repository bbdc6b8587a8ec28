/*
 * Wraps the pop_confirm layout so callers reach its input field, close icon, four text views and
 * two divider views through typed fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. A caller can also call bind directly on a tree it inflated
 * itself. bind resolves every child once and throws if any is absent, so a returned instance never
 * holds an unset field. The root stays private and is reached through getRoot.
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

public final class PopConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as BLLinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked against null.
   */
  private PopConfirmBinding(@NonNull BLLinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no container to resolve its layout attributes against,
    // and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent.
    // A given parent still supplies the layout params, and the attaching, if asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.pop_confirm, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its ID.
    int id;
    // IDs are checked in alphabetical order of their names, not layout order, so that order
    // decides which missing ID gets reported.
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a BLLinearLayout, even when
      // every child was found.
      return new PopConfirmBinding((BLLinearLayout) rootView, etInput, ivClose, tvCancel, tvConfirm,
          tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Only reached through a break, so id still holds the failing ID. With et_input present and
    // iv_close absent, for example, the message names iv_close, and the six lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
