/*
 * Holds direct references to the views of the item_sub_waybill layout so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind resolves each required child by ID and builds the holder, or throws a
 * NullPointerException when one is absent. The root is a LinearLayout, and llContent refers to
 * that same root object rather than to a separate child.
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
 * Every view field is final and set once in the private constructor, so instances come only from
 * bind.
 */
public final class ItemSubWaybillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubWaybill;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final TextView tvLocationCode;

  @NonNull
  public final BLTextView tvSign;

  @NonNull
  public final BLTextView tvSigned;

  @NonNull
  public final TextView tvWaybillNum;

  private ItemSubWaybillBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSubWaybill,
      @NonNull RecyclerView rvCommodity, @NonNull TextView tvLocationCode,
      @NonNull BLTextView tvSign, @NonNull BLTextView tvSigned, @NonNull TextView tvWaybillNum) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.llContent = llContent;
    this.llSubWaybill = llSubWaybill;
    this.rvCommodity = rvCommodity;
    this.tvLocationCode = tvLocationCode;
    this.tvSign = tvSign;
    this.tvSigned = tvSigned;
    this.tvWaybillNum = tvWaybillNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubWaybillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubWaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so parent only supplies layout params and
    // the add happens just below; with attachToParent true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_sub_waybill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubWaybillBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: each failed lookup breaks out with id still holding the
    // ID that was not found, and only a complete set reaches the constructor.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // llContent is the root itself cast to LinearLayout, so a root of another type fails here
      // with ClassCastException before any further lookup.
      LinearLayout llContent = (LinearLayout) rootView;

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

      id = R.id.tv_sign;
      BLTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_signed;
      BLTextView tvSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvSigned == null) {
        break missingId;
      }

      id = R.id.tv_waybill_num;
      TextView tvWaybillNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillNum == null) {
        break missingId;
      }

      return new ItemSubWaybillBinding((LinearLayout) rootView, ivScan, llContent, llSubWaybill,
          rvCommodity, tvLocationCode, tvSign, tvSigned, tvWaybillNum);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so a null tv_sign
    // lookup is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
