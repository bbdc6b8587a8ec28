/*
 * Binds the views of the item_sub_waybill_select layout, whose root is a LinearLayout, to final
 * fields for direct access. Both inflate overloads funnel into bind, which looks up seven required
 * children in a fixed order. It either returns a complete holder or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class ItemSubWaybillSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSubWaybill;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final TextView tvLocationCode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaybillNum;

  private ItemSubWaybillSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llSubWaybill,
      @NonNull RecyclerView rvCommodity, @NonNull TextView tvLocationCode,
      @NonNull TextView tvStatus, @NonNull TextView tvWaybillNum) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivSelect = ivSelect;
    this.llSubWaybill = llSubWaybill;
    this.rvCommodity = rvCommodity;
    this.tvLocationCode = tvLocationCode;
    this.tvStatus = tvStatus;
    this.tvWaybillNum = tvWaybillNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubWaybillSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubWaybillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is left to the attachToParent check,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_waybill_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubWaybillSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, so if both iv_select and tv_status are absent the exception
    // reports iv_select, the earlier one.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_sub_waybill;
      LinearLayout llSubWaybill = ViewBindings.findChildViewById(rootView, id);
      if (llSubWaybill == null) {
        break missingId;
      }

      id = R.id.rv_commodity;
      RecyclerView rvCommodity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodity == null) {
        break missingId;
      }

      id = R.id.tv_location_code;
      TextView tvLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCode == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_waybill_num;
      TextView tvWaybillNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNum == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException.
      return new ItemSubWaybillSelectBinding((LinearLayout) rootView, ivScan, ivSelect,
          llSubWaybill, rvCommodity, tvLocationCode, tvStatus, tvWaybillNum);
    }
    // Missing views surface as a NullPointerException carrying the resource name rather than as
    // null fields, so every public field is non-null on a returned instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
