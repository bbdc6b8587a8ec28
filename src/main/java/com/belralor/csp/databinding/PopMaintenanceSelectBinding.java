/*
 * Collects the twelve required views of the pop_maintenance_select layout into typed fields: a
 * submit button, a search field and its container, a close image, a refresh layout, two
 * MaxHeightRecyclerViews, a ConstraintLayout and four TextViews. Both inflate overloads build the
 * tree and call bind. bind finds each child by id in field order and throws on the first one
 * absent, so any instance holds all twelve non-null. The root is a BLLinearLayout, and getRoot
 * returns that type.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.MaxHeightRecyclerView;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopMaintenanceSelectBinding implements ViewBinding {
  /**
   * Typed as BLLinearLayout, the root type bind casts to, so a layout whose root is another type
   * cannot be bound.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  /**
   * This search container has the same BLLinearLayout type as the root, from the background
   * library.
   */
  @NonNull
  public final BLLinearLayout llSearch;

  /**
   * The id is R.id.refreshLayout in camel case, unlike the other snake_case ids, so a rename in
   * the layout must keep that spelling.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as the project's MaxHeightRecyclerView. Its layout element must be of that class, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvSelect1;

  @NonNull
  public final MaxHeightRecyclerView rvSelect2;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyHint;

  @NonNull
  public final TextView tvMoneyPre;

  @NonNull
  public final TextView tvTitle;

  private PopMaintenanceSelectBinding(@NonNull BLLinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clMoney, @NonNull EditText etSearch, @NonNull ImageView ivClose,
      @NonNull BLLinearLayout llSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaxHeightRecyclerView rvSelect1, @NonNull MaxHeightRecyclerView rvSelect2,
      @NonNull TextView tvMoney, @NonNull TextView tvMoneyHint, @NonNull TextView tvMoneyPre,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMoney = clMoney;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.llSearch = llSearch;
    this.refreshLayout = refreshLayout;
    this.rvSelect1 = rvSelect1;
    this.rvSelect2 = rvSelect2;
    this.tvMoney = tvMoney;
    this.tvMoneyHint = tvMoneyHint;
    this.tvMoneyPre = tvMoneyPre;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMaintenanceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMaintenanceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. When attachToParent is true, the root is added with
    // addView afterwards, so the returned binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.pop_maintenance_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMaintenanceSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // If cl_money is absent, only btn_submit has been found; the exception names cl_money and
      // the remaining ten ids are not searched.
      id = R.id.cl_money;
      ConstraintLayout clMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Field rvSelect1 maps to id rv_select_1, and rvSelect2 to rv_select_2.
      id = R.id.rv_select_1;
      MaxHeightRecyclerView rvSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect1 == null) {
        break missingId;
      }

      id = R.id.rv_select_2;
      MaxHeightRecyclerView rvSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect2 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_hint;
      TextView tvMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyHint == null) {
        break missingId;
      }

      id = R.id.tv_money_pre;
      TextView tvMoneyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyPre == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a BLLinearLayout; a different root element
      // throws ClassCastException here.
      return new PopMaintenanceSelectBinding((BLLinearLayout) rootView, btnSubmit, clMoney,
          etSearch, ivClose, llSearch, refreshLayout, rvSelect1, rvSelect2, tvMoney, tvMoneyHint,
          tvMoneyPre, tvTitle);
    }
    // For a missing tv_money_pre, the message reads "Missing required view with ID: " plus a name
    // of the form package:id/tv_money_pre.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
