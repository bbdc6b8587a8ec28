/*
 * Wraps the item_n_order layout so callers reach each named view through a typed, non-null field
 * instead of repeated id lookups. Either inflate overload creates the layout and hands the new
 * root to bind. bind looks up each required child by id, stops at the first one absent and throws
 * a NullPointerException naming it. Only when every lookup succeeds does bind call the private
 * constructor. The root FrameLayout is held twice: getRoot returns it, and lyItem points to it as
 * well. Instances keep no state beyond these view references.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ItemNOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as lyItem, because bind passes the root in both
   * positions.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llDriverName;

  @NonNull
  public final LinearLayout llDriverPlate;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llServiceReject;

  @NonNull
  public final LinearLayout lyFinish;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout lyItem;

  @NonNull
  public final LinearLayout lyTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPlate;

  @NonNull
  public final TextView tvEngName;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final BLTextView tvGet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewOld;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final BLTextView tvPartExchange;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeiyue;

  @NonNull
  public final TextView tvYMoney;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null. The argument order must match the call in bind. Many arguments share a type, so a
   * swap would still compile and would silently put views in the wrong fields.
   */
  private ItemNOrderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCommon,
      @NonNull LinearLayout llDriverName, @NonNull LinearLayout llDriverPlate,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout llServiceReject,
      @NonNull LinearLayout lyFinish, @NonNull FrameLayout lyItem, @NonNull LinearLayout lyTime,
      @NonNull TextView tvAddress, @NonNull TextView tvDriverName, @NonNull TextView tvDriverPlate,
      @NonNull TextView tvEngName, @NonNull TextView tvFinish, @NonNull BLTextView tvGet,
      @NonNull TextView tvName, @NonNull TextView tvNewOld, @NonNull TextView tvOrderNum,
      @NonNull BLTextView tvPartExchange, @NonNull TextView tvService, @NonNull TextView tvStat,
      @NonNull TextView tvTime, @NonNull TextView tvWeiyue, @NonNull TextView tvYMoney) {
    this.rootView = rootView;
    this.llCommon = llCommon;
    this.llDriverName = llDriverName;
    this.llDriverPlate = llDriverPlate;
    this.llLabel = llLabel;
    this.llServiceReject = llServiceReject;
    this.lyFinish = lyFinish;
    this.lyItem = lyItem;
    this.lyTime = lyTime;
    this.tvAddress = tvAddress;
    this.tvDriverName = tvDriverName;
    this.tvDriverPlate = tvDriverPlate;
    this.tvEngName = tvEngName;
    this.tvFinish = tvFinish;
    this.tvGet = tvGet;
    this.tvName = tvName;
    this.tvNewOld = tvNewOld;
    this.tvOrderNum = tvOrderNum;
    this.tvPartExchange = tvPartExchange;
    this.tvService = tvService;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvWeiyue = tvWeiyue;
    this.tvYMoney = tvYMoney;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, the inflater has no parent
   * type from which to build layout parameters for the root.
   */
  @NonNull
  public static ItemNOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. With true, LayoutInflater returns the parent
    // rather than the new view, and bind would then search under the wrong root. A non-null parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_n_order, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from item_n_order. Lookups run in field order and the first
   * absent id stops them. For example, with both tv_name and tv_time missing, the exception names
   * tv_name.
   */
  @NonNull
  public static ItemNOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failing check breaks out of this block with id still set to the id just searched for.
    // That is how the code after the block knows what to report. The return inside the block is
    // the only way to skip the throw.
    missingId: {
      id = R.id.ll_common;
      // findChildViewById searches the views below rootView, not rootView itself. The result type
      // is taken from the local variable. If the found view has another class, the assignment
      // throws ClassCastException instead of breaking out.
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_driver_name;
      LinearLayout llDriverName = ViewBindings.findChildViewById(rootView, id);
      if (llDriverName == null) {
        break missingId;
      }

      id = R.id.ll_driver_plate;
      LinearLayout llDriverPlate = ViewBindings.findChildViewById(rootView, id);
      if (llDriverPlate == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_service_reject;
      LinearLayout llServiceReject = ViewBindings.findChildViewById(rootView, id);
      if (llServiceReject == null) {
        break missingId;
      }

      id = R.id.ly_finish;
      LinearLayout lyFinish = ViewBindings.findChildViewById(rootView, id);
      if (lyFinish == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, so id stays at ly_finish. This cast
      // never breaks out. It throws ClassCastException if the layout's root is not a FrameLayout,
      // before any later child is searched.
      FrameLayout lyItem = (FrameLayout) rootView;

      id = R.id.ly_time;
      LinearLayout lyTime = ViewBindings.findChildViewById(rootView, id);
      if (lyTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_plate;
      TextView tvDriverPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPlate == null) {
        break missingId;
      }

      id = R.id.tv_eng_name;
      TextView tvEngName = ViewBindings.findChildViewById(rootView, id);
      if (tvEngName == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_get;
      // The view with id tv_get must be a BLTextView, not just a TextView, or this assignment
      // throws ClassCastException. The same holds for tv_part_exchange below.
      BLTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_old;
      TextView tvNewOld = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOld == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_part_exchange;
      BLTextView tvPartExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvPartExchange == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weiyue;
      TextView tvWeiyue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiyue == null) {
        break missingId;
      }

      id = R.id.tv_y_money;
      TextView tvYMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvYMoney == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded, so every argument is non-null. rootView
      // appears twice: once as the root and once as lyItem.
      return new ItemNOrderBinding((FrameLayout) rootView, llCommon, llDriverName, llDriverPlate,
          llLabel, llServiceReject, lyFinish, lyItem, lyTime, tvAddress, tvDriverName,
          tvDriverPlate, tvEngName, tvFinish, tvGet, tvName, tvNewOld, tvOrderNum, tvPartExchange,
          tvService, tvStat, tvTime, tvWeiyue, tvYMoney);
    }
    // Only reached through a break. The name has the form package:type/entry, for example
    // "com.belralor.csp:id/tv_get" when tv_get is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return type always holds for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
