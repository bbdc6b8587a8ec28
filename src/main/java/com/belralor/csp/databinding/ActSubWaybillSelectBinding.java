/*
 * Holds typed references to the views of a sub-waybill selection layout: a title bar, a select-all
 * row, a signed row, a RecyclerView list, package and sign labels, and cancel and confirm buttons.
 * inflate builds the LinearLayout-rooted tree from act_sub_waybill_select, and bind resolves each
 * required child by id, wrapping the title bar's view in its own TitlebarBinding. Construction
 * happens only through bind, so every field is non-null once an instance exists.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

/**
 * @noinspection ALL
 */
public final class ActSubWaybillSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSigned;

  /**
   * A nested binding for the included title bar rather than a plain view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvSubWaybills;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvPkg;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final TextView tvSigned;

  @NonNull
  public final TextView tvSubWaybill;

  /**
   * Private, so instances are made only by bind after all thirteen children have been found.
   */
  private ActSubWaybillSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llSelectAll,
      @NonNull LinearLayout llSigned, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvSubWaybills, @NonNull BLTextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvPkg, @NonNull TextView tvPkgName,
      @NonNull TextView tvSign, @NonNull TextView tvSignName, @NonNull TextView tvSigned,
      @NonNull TextView tvSubWaybill) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llSelectAll = llSelectAll;
    this.llSigned = llSigned;
    this.lyTitlebar = lyTitlebar;
    this.rvSubWaybills = rvSubWaybills;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPkg = tvPkg;
    this.tvPkgName = tvPkgName;
    this.tvSign = tvSign;
    this.tvSignName = tvSignName;
    this.tvSigned = tvSigned;
    this.tvSubWaybill = tvSubWaybill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubWaybillSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubWaybillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_sub_waybill_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubWaybillSelectBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in a fixed order, and the first missing one ends the search; because id
    // is assigned before each lookup, the exception names exactly that view. For example, if
    // ll_signed is absent, id holds R.id.ll_signed when the block is left, even though the two
    // earlier views were found.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_signed;
      LinearLayout llSigned = ViewBindings.findChildViewById(rootView, id);
      if (llSigned == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View because it is the root of an included layout, and then handed to
      // TitlebarBinding.bind.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Reached only after the null check, so TitlebarBinding.bind never receives a null view.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_sub_waybills;
      RecyclerView rvSubWaybills = ViewBindings.findChildViewById(rootView, id);
      if (rvSubWaybills == null) {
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

      id = R.id.tv_pkg;
      TextView tvPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvPkg == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      TextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tv_signed;
      TextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = R.id.tv_sub_waybill;
      TextView tvSubWaybill = ViewBindings.findChildViewById(rootView, id);
      if (tvSubWaybill == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActSubWaybillSelectBinding((LinearLayout) rootView, ivSelectAll, llSelectAll,
          llSigned, binding_lyTitlebar, rvSubWaybills, tvCancel, tvConfirm, tvPkg, tvPkgName,
          tvSign, tvSignName, tvSigned, tvSubWaybill);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
