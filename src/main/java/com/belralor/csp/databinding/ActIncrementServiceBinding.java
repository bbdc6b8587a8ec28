/*
 * Gives typed access to the views of the act_increment_service layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * all of them are found, so an instance never holds a missing view. The first absent id stops bind
 * with a NullPointerException naming that resource. The included title bar is exposed as its own
 * TitlebarBinding rather than as a plain view.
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

public final class ActIncrementServiceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it only as the
   * LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnReapply;

  @NonNull
  public final ImageView ivHint;

  /**
   * Holds a binding over the included title bar, not the bare view, so the title bar's inner views
   * are reached through this object's fields.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView reImage;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNetMoney;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvSnCode;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null; it
   * only stores the references.
   */
  private ActIncrementServiceBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnReapply, @NonNull ImageView ivHint, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView reImage, @NonNull RecyclerView rvImage, @NonNull TextView tvAmount,
      @NonNull TextView tvApplyCode, @NonNull TextView tvApplyName, @NonNull TextView tvApplyStatus,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMoney, @NonNull TextView tvNetMoney,
      @NonNull TextView tvOrderNo, @NonNull TextView tvProductCode, @NonNull TextView tvSnCode,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvUnit, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnReapply = btnReapply;
    this.ivHint = ivHint;
    this.lyTitlebar = lyTitlebar;
    this.reImage = reImage;
    this.rvImage = rvImage;
    this.tvAmount = tvAmount;
    this.tvApplyCode = tvApplyCode;
    this.tvApplyName = tvApplyName;
    this.tvApplyStatus = tvApplyStatus;
    this.tvFinishTime = tvFinishTime;
    this.tvMoney = tvMoney;
    this.tvNetMoney = tvNetMoney;
    this.tvOrderNo = tvOrderNo;
    this.tvProductCode = tvProductCode;
    this.tvSnCode = tvSnCode;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIncrementServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container,
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIncrementServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root itself rather than
    // the parent; parent still supplies layout params for root when it is non-null.
    View root = inflater.inflate(R.layout.act_increment_service, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a view is missing, root stays added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActIncrementServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_reapply;
      // findChildViewById searches below rootView and takes its type from the target variable, so
      // a view with this id but another class fails with ClassCastException, not with the
      // missing-view error.
      BLTextView btnReapply = ViewBindings.findChildViewById(rootView, id);
      if (btnReapply == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to TitlebarBinding.bind, so the
      // title bar's own children are resolved by that call rather than checked here.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.re_image;
      RecyclerView reImage = ViewBindings.findChildViewById(rootView, id);
      if (reImage == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_apply_code;
      TextView tvApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_name;
      TextView tvApplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyName == null) {
        break missingId;
      }

      id = R.id.tv_apply_status;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_net_money;
      TextView tvNetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNetMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_sn_code;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new ActIncrementServiceBinding((LinearLayout) rootView, btnReapply, ivHint,
          binding_lyTitlebar, reImage, rvImage, tvAmount, tvApplyCode, tvApplyName,
          tvApplyStatus, tvFinishTime, tvMoney, tvNetMoney, tvOrderNo, tvProductCode, tvSnCode,
          tvTotalMoney, tvUnit, tvUnitPrice);
    }
    // id still holds the lookup that failed. If tv_money and tv_unit were both absent, the break
    // at tv_money leaves id = R.id.tv_money, and getResourceName gives its package:id/tv_money
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
