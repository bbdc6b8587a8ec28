/*
 * Gives typed access to the views of the item_retail_order layout. inflate builds the view tree
 * from that resource and hands its root to bind. bind looks up each required child by id and, only
 * when every one is found, passes them all to the private constructor, which just stores the
 * references. The root must be a LinearLayout, and every field points into the single tree that
 * getRoot returns. Callers either call inflate, or call bind on a view already inflated from this
 * layout; a missing child makes bind throw before any binding exists.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * All fields are final and set once by the constructor, so a binding always refers to the same
 * views for its whole life and cannot be pointed at a different item tree.
 */
public final class ItemRetailOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final ImageView imSelect2;

  @NonNull
  public final ImageView imSelect4;

  @NonNull
  public final ImageView imSelect5;

  @NonNull
  public final ImageView imSelect6;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llProducts;

  /**
   * Declared as BLLinearLayout, so the view with id ll_xin_long must be that library type; the
   * generic lookup in bind casts to it.
   */
  @NonNull
  public final BLLinearLayout llXinLong;

  @NonNull
  public final LinearLayout llXinLongSign;

  @NonNull
  public final LinearLayout lyChanpinxinghao;

  /**
   * Never looked up by id: bind takes it from the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final RecyclerView rvSubWaybills;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAllqty;

  @NonNull
  public final TextView tvDaishouqty;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFankui;

  /**
   * Like llXinLong, typed to the library class BLTextView, so the tv_fill view must be of that
   * type for bind to succeed.
   */
  @NonNull
  public final BLTextView tvFill;

  @NonNull
  public final TextView tvHomeSign;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoYundan;

  @NonNull
  public final TextView tvNowQty;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTuizhandian;

  @NonNull
  public final TextView tvUpperReceiverName;

  @NonNull
  public final TextView tvXinghao;

  @NonNull
  public final TextView tvYishouqty;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Arguments are
   * stored position by position, so the call in bind must list them in exactly this order.
   */
  private ItemRetailOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imSelect,
      @NonNull ImageView imSelect2, @NonNull ImageView imSelect4, @NonNull ImageView imSelect5,
      @NonNull ImageView imSelect6, @NonNull ImageView ivEdit, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llProducts, @NonNull BLLinearLayout llXinLong,
      @NonNull LinearLayout llXinLongSign, @NonNull LinearLayout lyChanpinxinghao,
      @NonNull LinearLayout lyItem, @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlExpand,
      @NonNull RecyclerView rvSp, @NonNull RecyclerView rvSubWaybills, @NonNull TextView tvAddr,
      @NonNull TextView tvAllqty, @NonNull TextView tvDaishouqty, @NonNull TextView tvExpand,
      @NonNull TextView tvFankui, @NonNull BLTextView tvFill, @NonNull TextView tvHomeSign,
      @NonNull TextView tvMode, @NonNull TextView tvName, @NonNull TextView tvNoYundan,
      @NonNull TextView tvNowQty, @NonNull TextView tvOrderName, @NonNull TextView tvPhone,
      @NonNull TextView tvSign, @NonNull TextView tvStat, @NonNull TextView tvTuizhandian,
      @NonNull TextView tvUpperReceiverName, @NonNull TextView tvXinghao,
      @NonNull TextView tvYishouqty) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.imSelect2 = imSelect2;
    this.imSelect4 = imSelect4;
    this.imSelect5 = imSelect5;
    this.imSelect6 = imSelect6;
    this.ivEdit = ivEdit;
    this.ivExpand = ivExpand;
    this.llProducts = llProducts;
    this.llXinLong = llXinLong;
    this.llXinLongSign = llXinLongSign;
    this.lyChanpinxinghao = lyChanpinxinghao;
    this.lyItem = lyItem;
    this.rlEdit = rlEdit;
    this.rlExpand = rlExpand;
    this.rvSp = rvSp;
    this.rvSubWaybills = rvSubWaybills;
    this.tvAddr = tvAddr;
    this.tvAllqty = tvAllqty;
    this.tvDaishouqty = tvDaishouqty;
    this.tvExpand = tvExpand;
    this.tvFankui = tvFankui;
    this.tvFill = tvFill;
    this.tvHomeSign = tvHomeSign;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNoYundan = tvNoYundan;
    this.tvNowQty = tvNowQty;
    this.tvOrderName = tvOrderName;
    this.tvPhone = tvPhone;
    this.tvSign = tvSign;
    this.tvStat = tvStat;
    this.tvTuizhandian = tvTuizhandian;
    this.tvUpperReceiverName = tvUpperReceiverName;
    this.tvXinghao = tvXinghao;
    this.tvYishouqty = tvYishouqty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the same instance as lyItem.
    return rootView;
  }

  @NonNull
  public static ItemRetailOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // params and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new item root rather than the parent; attaching is
    // done by hand below, so bind always receives the item root. With a parent given, the root
    // still gets layout params generated by that parent even when not attached.
    View root = inflater.inflate(R.layout.item_retail_order, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is appended as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRetailOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still naming that view. For example, if tv_fill is absent, every earlier
    // lookup succeeds, id is left at R.id.tv_fill, and the message ends with that id's resource
    // name.
    missingId: {
      id = R.id.im_select;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id.
      ImageView imSelect = ViewBindings.findChildViewById(rootView, id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.im_select2;
      ImageView imSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect2 == null) {
        break missingId;
      }

      id = R.id.im_select4;
      ImageView imSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect4 == null) {
        break missingId;
      }

      id = R.id.im_select5;
      ImageView imSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect5 == null) {
        break missingId;
      }

      id = R.id.im_select6;
      ImageView imSelect6 = ViewBindings.findChildViewById(rootView, id);
      if (imSelect6 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_products;
      LinearLayout llProducts = ViewBindings.findChildViewById(rootView, id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.ll_xin_long;
      // Assigning to BLLinearLayout casts the found view; a plain LinearLayout with this id would
      // raise ClassCastException instead of taking the missing-id path.
      BLLinearLayout llXinLong = ViewBindings.findChildViewById(rootView, id);
      if (llXinLong == null) {
        break missingId;
      }

      id = R.id.ll_xin_long_sign;
      LinearLayout llXinLongSign = ViewBindings.findChildViewById(rootView, id);
      if (llXinLongSign == null) {
        break missingId;
      }

      id = R.id.ly_chanpinxinghao;
      LinearLayout lyChanpinxinghao = ViewBindings.findChildViewById(rootView, id);
      if (lyChanpinxinghao == null) {
        break missingId;
      }

      // ly_item needs no lookup because it is the layout's root element. The cast assumes the root
      // is a LinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.rv_sp;
      RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
      if (rvSp == null) {
        break missingId;
      }

      id = R.id.rv_sub_waybills;
      RecyclerView rvSubWaybills = ViewBindings.findChildViewById(rootView, id);
      if (rvSubWaybills == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_allqty;
      TextView tvAllqty = ViewBindings.findChildViewById(rootView, id);
      if (tvAllqty == null) {
        break missingId;
      }

      id = R.id.tv_daishouqty;
      TextView tvDaishouqty = ViewBindings.findChildViewById(rootView, id);
      if (tvDaishouqty == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_fankui;
      TextView tvFankui = ViewBindings.findChildViewById(rootView, id);
      if (tvFankui == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      // Same cast rule as llXinLong: a plain TextView with id tv_fill fails with
      // ClassCastException.
      BLTextView tvFill = ViewBindings.findChildViewById(rootView, id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tv_home_sign;
      TextView tvHomeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSign == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_yundan;
      TextView tvNoYundan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoYundan == null) {
        break missingId;
      }

      id = R.id.tv_now_qty;
      TextView tvNowQty = ViewBindings.findChildViewById(rootView, id);
      if (tvNowQty == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_tuizhandian;
      TextView tvTuizhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuizhandian == null) {
        break missingId;
      }

      id = R.id.tv_upper_receiver_name;
      TextView tvUpperReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_xinghao;
      TextView tvXinghao = ViewBindings.findChildViewById(rootView, id);
      if (tvXinghao == null) {
        break missingId;
      }

      id = R.id.tv_yishouqty;
      TextView tvYishouqty = ViewBindings.findChildViewById(rootView, id);
      if (tvYishouqty == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null views. rootView is cast again for the
      // root field, so rootView and lyItem end up as one object.
      return new ItemRetailOrderBinding((LinearLayout) rootView, imSelect, imSelect2, imSelect4,
          imSelect5, imSelect6, ivEdit, ivExpand, llProducts, llXinLong, llXinLongSign,
          lyChanpinxinghao, lyItem, rlEdit, rlExpand, rvSp, rvSubWaybills, tvAddr, tvAllqty,
          tvDaishouqty, tvExpand, tvFankui, tvFill, tvHomeSign, tvMode, tvName, tvNoYundan, tvNowQty,
          tvOrderName, tvPhone, tvSign, tvStat, tvTuizhandian, tvUpperReceiverName, tvXinghao,
          tvYishouqty);
    }
    // getResourceName gives the full name of the id in the form package:type/entry, and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the error used for a layout that lacks a required view; no partly
    // filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
