/*
 * Binds the item_increment_service_list layout, whose root is a RelativeLayout, and exposes eight
 * TextViews under it. Inflation builds the tree and hands it to bind, which resolves every
 * TextView by id and passes them positionally to the private constructor. The first id that cannot
 * be found stops the lookups and raises a NullPointerException naming it, so a returned instance
 * has every field set.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * getRoot returns RelativeLayout, a narrower type than ViewBinding declares, so callers can use
 * RelativeLayout methods on the root without a cast.
 */
public final class ItemIncrementServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvSnCode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * All eight children are TextViews, so the compiler cannot catch misordered arguments in bind's
   * call; the order there must match this parameter list exactly.
   */
  private ItemIncrementServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvApplyTime, @NonNull TextView tvOrderNo,
      @NonNull TextView tvProductCode, @NonNull TextView tvSnCode, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvApplyTime = tvApplyTime;
    this.tvOrderNo = tvOrderNo;
    this.tvProductCode = tvProductCode;
    this.tvSnCode = tvSnCode;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncrementServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncrementServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the given parent but not attached, so the root receives layout params suited
    // to that parent before the optional addView.
    View root = inflater.inflate(R.layout.item_increment_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncrementServiceListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Eight lookups run from tv_address to tv_total_money. If tv_state and tv_title are both
    // missing, control breaks after tv_state's lookup and the message names tv_state.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, and it runs only after all
      // lookups succeed.
      return new ItemIncrementServiceListBinding((RelativeLayout) rootView, tvAddress, tvApplyTime,
          tvOrderNo, tvProductCode, tvSnCode, tvState, tvTitle, tvTotalMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
