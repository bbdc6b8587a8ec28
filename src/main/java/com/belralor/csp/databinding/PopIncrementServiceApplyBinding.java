/*
 * Binds the pop_increment_service_apply layout, a LinearLayout root with ten required children, to
 * typed fields. inflate builds the tree and hands its root to bind; bind checks the ids in order
 * from btn_save to tv_unit_price, and the first one absent ends the walk with a
 * NullPointerException that names it. A finished binding therefore always holds all ten views.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopIncrementServiceApplyBinding implements ViewBinding {
  /**
   * The root passed to bind, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etMount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNetMoney;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Called only by bind once all ten lookups succeeded, so every field refers to a real view.
   */
  private PopIncrementServiceApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etMount, @NonNull ImageView ivClose, @NonNull ImageView ivHint,
      @NonNull RecyclerView rvImage, @NonNull TextView tvMoney, @NonNull TextView tvNetMoney,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvUnit, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etMount = etMount;
    this.ivClose = ivClose;
    this.ivHint = ivHint;
    this.rvImage = rvImage;
    this.tvMoney = tvMoney;
    this.tvNetMoney = tvNetMoney;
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
  public static PopIncrementServiceApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and its
    // layout_* attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIncrementServiceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind then searches; a
    // non-null parent only shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.pop_increment_service_apply, parent, false);
    // Attachment happens before bind, so the views are already in parent when the binding is
    // returned; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIncrementServiceApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks out with id naming it. Example: with iv_hint and tv_money both absent,
    // iv_hint comes first in the order and is the one reported.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_mount;
      // The generic lookup result is cast to EditText, so a view of another class under et_mount
      // throws ClassCastException instead of reaching the missing-view report.
      EditText etMount = ViewBindings.findChildViewById(rootView, id);
      if (etMount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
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

      return new PopIncrementServiceApplyBinding((LinearLayout) rootView, btnSave, etMount, ivClose,
          ivHint, rvImage, tvMoney, tvNetMoney, tvTotalMoney, tvUnit, tvUnitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
