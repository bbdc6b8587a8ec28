/*
 * Holds direct references to the views of the item_orderlist_view layout, so callers can fill an
 * order row without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up thirteen required descendants by id in a fixed order and passes
 * them, with the root cast to LinearLayout, to the private constructor. The first missing id stops
 * binding with a NullPointerException that names it, so a returned instance has every field
 * non-null.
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
import com.noober.background.view.BLTextView;

public final class ItemOrderlistViewBinding implements ViewBinding {
  /**
   * The inflated top-level view; it is kept private and handed out only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout lyKh;

  @NonNull
  public final LinearLayout lyOrderItem;

  @NonNull
  public final TextView tvDelivery;

  /**
   * Declared as BLTextView, so the element under tv_get must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvGet;

  @NonNull
  public final TextView tvKhaddress;

  @NonNull
  public final TextView tvKhname;

  @NonNull
  public final TextView tvKhphone;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvYuji;

  /**
   * Only bind calls this, and only after checking every argument, so no field is ever null.
   */
  private ItemOrderlistViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppointment, @NonNull LinearLayout lyKh,
      @NonNull LinearLayout lyOrderItem, @NonNull TextView tvDelivery, @NonNull BLTextView tvGet,
      @NonNull TextView tvKhaddress, @NonNull TextView tvKhname, @NonNull TextView tvKhphone,
      @NonNull TextView tvMode, @NonNull TextView tvOrderName, @NonNull TextView tvOrderno,
      @NonNull TextView tvUserLevel, @NonNull TextView tvYuji) {
    this.rootView = rootView;
    this.llAppointment = llAppointment;
    this.lyKh = lyKh;
    this.lyOrderItem = lyOrderItem;
    this.tvDelivery = tvDelivery;
    this.tvGet = tvGet;
    this.tvKhaddress = tvKhaddress;
    this.tvKhname = tvKhname;
    this.tvKhphone = tvKhphone;
    this.tvMode = tvMode;
    this.tvOrderName = tvOrderName;
    this.tvOrderno = tvOrderno;
    this.tvUserLevel = tvUserLevel;
    this.tvYuji = tvYuji;
  }

  /**
   * Returns the same LinearLayout object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build layout params for, so the caller
   * must supply params when adding the root.
   */
  @NonNull
  public static ItemOrderlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still gives the root layout params of the parent's type, and false keeps the
    // inflater from attaching it, so the inflated row is returned rather than the parent.
    View root = inflater.inflate(R.layout.item_orderlist_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderlistViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Ids are checked in this order, so if both tv_khname and tv_yuji were absent the message
      // would name tv_khname, the earlier one.
      id = R.id.ll_appointment;
      // The generic lookup casts to the declared type on assignment, so a view found under this id
      // but of another class throws ClassCastException instead of breaking out.
      LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.ly_kh;
      LinearLayout lyKh = ViewBindings.findChildViewById(rootView, id);
      if (lyKh == null) {
        break missingId;
      }

      id = R.id.ly_order_item;
      LinearLayout lyOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_get;
      BLTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_khaddress;
      TextView tvKhaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvKhaddress == null) {
        break missingId;
      }

      id = R.id.tv_khname;
      TextView tvKhname = ViewBindings.findChildViewById(rootView, id);
      if (tvKhname == null) {
        break missingId;
      }

      id = R.id.tv_khphone;
      TextView tvKhphone = ViewBindings.findChildViewById(rootView, id);
      if (tvKhphone == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_orderno;
      TextView tvOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_yuji;
      TextView tvYuji = ViewBindings.findChildViewById(rootView, id);
      if (tvYuji == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; this cast runs only after all thirteen children
      // were found, and throws ClassCastException otherwise.
      return new ItemOrderlistViewBinding((LinearLayout) rootView, llAppointment, lyKh, lyOrderItem,
          tvDelivery, tvGet, tvKhaddress, tvKhname, tvKhphone, tvMode, tvOrderName, tvOrderno,
          tvUserLevel, tvYuji);
    }
    // Reached only through a break, with id still set to the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
