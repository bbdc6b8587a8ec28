/*
 * Binds a detail screen with an included title bar, a refresh container, a location area with
 * three text fields for storage area code, area name and location code, an order list, and cancel,
 * confirm and total text views. Inflation produces the root, and bind then resolves each child by
 * ID in declaration order. If any lookup returns null, bind stops at once and throws an exception
 * naming that ID. On success every reference is stored in a final field, and callers reach the
 * title bar through its own nested binding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances exist only after all ten children and the included title bar were found, so no field
 * needs a null check.
 */
public final class ActExchangeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvStorageAreaCode;

  @NonNull
  public final TextView tvStorageAreaName;

  @NonNull
  public final TextView tvStorageLocationCode;

  @NonNull
  public final BLTextView tvTotal;

  private ActExchangeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlLocation, @NonNull RecyclerView rvOrder,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvStorageAreaCode, @NonNull TextView tvStorageAreaName,
      @NonNull TextView tvStorageLocationCode, @NonNull BLTextView tvTotal) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rlLocation = rlLocation;
    this.rvOrder = rvOrder;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvStorageAreaCode = tvStorageAreaCode;
    this.tvStorageAreaName = tvStorageAreaName;
    this.tvStorageLocationCode = tvStorageLocationCode;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExchangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_exchange_detail, parent, false);
    // Children are added only when attachToParent is true; with a null parent in that case,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExchangeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    // The order of the blocks below decides which ID is reported when more than one view is
    // missing.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // TitlebarBinding.bind checks the included layout's own children and can throw before any of
      // the later views here are looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Typed as BLTextView, so the view in the layout must be that class or a subclass; a
      // different type fails with ClassCastException on assignment.
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_storage_area_code;
      TextView tvStorageAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_storage_area_name;
      TextView tvStorageAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageAreaName == null) {
        break missingId;
      }

      id = R.id.tv_storage_location_code;
      TextView tvStorageLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageLocationCode == null) {
        break missingId;
      }

      id = R.id.tv_total;
      BLTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new ActExchangeDetailBinding((LinearLayout) rootView, binding_lyTitlebar, refreshLayout,
          rlLocation, rvOrder, tvCancel, tvConfirm, tvStorageAreaCode, tvStorageAreaName,
          tvStorageLocationCode, tvTotal);
    }
    // The resource name comes from the ID held by the last lookup that ran, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
