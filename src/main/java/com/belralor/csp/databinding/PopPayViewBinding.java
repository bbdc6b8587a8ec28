/*
 * Binds the pop_pay_view layout, whose LinearLayout root contains fourteen required child views: a
 * Button, two ImageViews, a LinearLayout, three RadioButtons, a RadioGroup, a RecyclerView and
 * five TextViews. Callers get an instance from either inflate overload or from bind on an existing
 * view. All three paths end in bind, which is the only caller of the private constructor. bind
 * rejects a tree that lacks any of the fourteen IDs, so every public field is non-null on a
 * returned binding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopPayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final RadioButton rbScanPay;

  @NonNull
  public final RadioButton rbWei;

  @NonNull
  public final RadioButton rbZhi;

  /**
   * Looked up by its own ID like the RadioButtons; bind only checks that each ID exists somewhere
   * below the root, not that the RadioButtons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvRefreshCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references and checks nothing, so bind is the one place where the presence of
   * every view is enforced.
   */
  private PopPayViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivClose, @NonNull ImageView ivCode, @NonNull LinearLayout llPayment,
      @NonNull RadioButton rbScanPay, @NonNull RadioButton rbWei, @NonNull RadioButton rbZhi,
      @NonNull RadioGroup rgGroup, @NonNull RecyclerView rvInfo, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvPayName, @NonNull TextView tvRefreshCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.ivCode = ivCode;
    this.llPayment = llPayment;
    this.rbScanPay = rbScanPay;
    this.rbWei = rbWei;
    this.rbZhi = rbZhi;
    this.rgGroup = rgGroup;
    this.rvInfo = rvInfo;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvPayName = tvPayName;
    this.tvRefreshCode = tvRefreshCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.pop_pay_view, parent, false);
    // Attachment happens only after inflation; a null parent with attachToParent true throws a
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at the break id holds exactly the ID that
    // failed. For example, if rb_wei is absent, btn_submit through rb_scan_pay have already passed
    // and the message names rb_wei.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.rb_scan_pay;
      RadioButton rbScanPay = ViewBindings.findChildViewById(rootView, id);
      if (rbScanPay == null) {
        break missingId;
      }

      id = R.id.rb_wei;
      RadioButton rbWei = ViewBindings.findChildViewById(rootView, id);
      if (rbWei == null) {
        break missingId;
      }

      id = R.id.rb_zhi;
      RadioButton rbZhi = ViewBindings.findChildViewById(rootView, id);
      if (rbZhi == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tv_refresh_code;
      TextView tvRefreshCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The ImageViews,
      // RadioButtons and TextViews repeat a type, so swapping two of them would still compile but
      // fill the wrong fields.
      return new PopPayViewBinding((LinearLayout) rootView, btnSubmit, ivClose, ivCode, llPayment,
          rbScanPay, rbWei, rbZhi, rgGroup, rvInfo, tvMoney, tvName, tvPayName, tvRefreshCode,
          tvTitle);
    }
    // Uses the root view's resources; getResourceName gives the full package:type/entry form,
    // which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
