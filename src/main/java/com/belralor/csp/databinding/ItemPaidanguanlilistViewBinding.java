/*
 * Binds the item_paidanguanlilist_view layout, which consists of one container and six TextViews.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind looks
 * up each child by id in a fixed order and builds the binding with the root cast to LinearLayout.
 * The first child not found ends binding with a NullPointerException carrying that id's resource
 * name, so a returned binding never holds null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemPaidanguanlilistViewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot(), which returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyOrderItem;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvJieruTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPinpai;

  @NonNull
  public final TextView tvStat;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ItemPaidanguanlilistViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyOrderItem, @NonNull TextView tvAddress,
      @NonNull TextView tvDeliveryType, @NonNull TextView tvJieruTime, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPinpai, @NonNull TextView tvStat) {
    this.rootView = rootView;
    this.lyOrderItem = lyOrderItem;
    this.tvAddress = tvAddress;
    this.tvDeliveryType = tvDeliveryType;
    this.tvJieruTime = tvJieruTime;
    this.tvOrderNo = tvOrderNo;
    this.tvPinpai = tvPinpai;
    this.tvStat = tvStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaidanguanlilistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params, so it must be given params when the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaidanguanlilistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; adding to it is left to the flag check below.
    View root = inflater.inflate(R.layout.item_paidanguanlilist_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaidanguanlilistViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // tv_address is reported only if ly_order_item was found, because the first null lookup
      // leaves the block.
      id = R.id.ly_order_item;
      LinearLayout lyOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // The assignment casts the found view to TextView, so a view of another class under this id
      // throws ClassCastException rather than counting as missing.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      TextView tvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_jieru_time;
      TextView tvJieruTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJieruTime == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pinpai;
      TextView tvPinpai = ViewBindings.findChildViewById(rootView, id);
      if (tvPinpai == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new ItemPaidanguanlilistViewBinding((LinearLayout) rootView, lyOrderItem, tvAddress,
          tvDeliveryType, tvJieruTime, tvOrderNo, tvPinpai, tvStat);
    }
    // The message names the id, for example "Missing required view with ID:
    // com.belralor.csp:id/tv_stat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
