/*
 * Binds the pop_confirm_three_btn layout, exposing an input field, a cancel label, two confirm
 * labels, content and title texts and three divider views as typed public fields. The inflate
 * overloads create the tree from that layout and then go through bind, the single place where
 * instances are made. bind searches below the given root for each ID and stops at the first one it
 * cannot find, throwing with that ID's resource name. A returned object therefore has all nine
 * child fields set, with the root reachable through getRoot.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;

public final class PopConfirmThreeBtnBinding implements ViewBinding {
  /**
   * Private, so the only access is through getRoot, which hands it back typed as BLLinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm1;

  @NonNull
  public final TextView tvConfirm2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  @NonNull
  public final View xpopupDivider3;

  /**
   * Only bind calls this, and only once all nine lookups have returned non-null views.
   */
  private PopConfirmThreeBtnBinding(@NonNull BLLinearLayout rootView, @NonNull EditText etInput,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm1, @NonNull TextView tvConfirm2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2, @NonNull View xpopupDivider3) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm1 = tvConfirm1;
    this.tvConfirm2 = tvConfirm2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
    this.xpopupDivider3 = xpopupDivider3;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopConfirmThreeBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root is then detached and its layout
    // attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopConfirmThreeBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from adding the view itself, so root is the layout's top view.
    // When a parent is given, it is still used to build that view's layout params.
    View root = inflater.inflate(R.layout.pop_confirm_three_btn, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopConfirmThreeBtnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its ID.
    int id;
    // The lookups run in alphabetical order of ID names. If several views are missing, the one
    // reported is the alphabetically first, whatever its place in the layout.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm1;
      TextView tvConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm2;
      TextView tvConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm2 == null) {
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

      id = R.id.xpopup_divider3;
      View xpopupDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider3 == null) {
        break missingId;
      }

      // If the root is not a BLLinearLayout, this cast throws ClassCastException after all lookups
      // succeeded.
      return new PopConfirmThreeBtnBinding((BLLinearLayout) rootView, etInput, tvCancel, tvConfirm1,
          tvConfirm2, tvContent, tvTitle, xpopupDivider1, xpopupDivider2, xpopupDivider3);
    }
    // id holds the value set just before the failing lookup. If tv_confirm2 is absent, for
    // example, the message carries its full resource name, and tv_content through xpopup_divider3
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
