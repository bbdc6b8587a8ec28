/*
 * Wraps the item_qianshouinfo_view layout in typed view references: five ImageViews, a nested
 * LinearLayout, a RecyclerView and thirteen TextViews, plus the LinearLayout root that also serves
 * as lyItem. Both inflate methods inflate the layout and pass its root to bind, which checks each
 * child in the order the fields are declared and stops at the first one absent. The binding is
 * constructed only after every lookup succeeds, so its public fields are non-null once returned;
 * getRoot exposes the same root that lyItem holds.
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

public final class ItemQianshouinfoViewBinding implements ViewBinding {
  /**
   * Same object as lyItem; getRoot returns it.
   */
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

  /**
   * Found by id lookup, unlike lyItem, which is the root itself.
   */
  @NonNull
  public final LinearLayout lyChanpinxinghao;

  @NonNull
  public final LinearLayout lyItem;

  /**
   * This class sets no adapter or layout manager on it; it only holds the reference.
   */
  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAllqty;

  @NonNull
  public final TextView tvDaishouqty;

  @NonNull
  public final TextView tvFankui;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoYundan;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTuizhandian;

  @NonNull
  public final TextView tvXinghao;

  @NonNull
  public final TextView tvYishouqty;

  /**
   * Private and called only from bind, with all twenty-two arguments already checked non-null;
   * since many share the TextView type, the argument order in bind's call must match this
   * parameter order or fields would silently point at the wrong views.
   */
  private ItemQianshouinfoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imSelect,
      @NonNull ImageView imSelect2, @NonNull ImageView imSelect4, @NonNull ImageView imSelect5,
      @NonNull ImageView imSelect6, @NonNull LinearLayout lyChanpinxinghao,
      @NonNull LinearLayout lyItem, @NonNull RecyclerView rvSp, @NonNull TextView tvAddr,
      @NonNull TextView tvAllqty, @NonNull TextView tvDaishouqty, @NonNull TextView tvFankui,
      @NonNull TextView tvMode, @NonNull TextView tvName, @NonNull TextView tvNoYundan,
      @NonNull TextView tvOrderName, @NonNull TextView tvPhone, @NonNull TextView tvStat,
      @NonNull TextView tvTuizhandian, @NonNull TextView tvXinghao, @NonNull TextView tvYishouqty) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.imSelect2 = imSelect2;
    this.imSelect4 = imSelect4;
    this.imSelect5 = imSelect5;
    this.imSelect6 = imSelect6;
    this.lyChanpinxinghao = lyChanpinxinghao;
    this.lyItem = lyItem;
    this.rvSp = rvSp;
    this.tvAddr = tvAddr;
    this.tvAllqty = tvAllqty;
    this.tvDaishouqty = tvDaishouqty;
    this.tvFankui = tvFankui;
    this.tvMode = tvMode;
    this.tvName = tvName;
    this.tvNoYundan = tvNoYundan;
    this.tvOrderName = tvOrderName;
    this.tvPhone = tvPhone;
    this.tvStat = tvStat;
    this.tvTuizhandian = tvTuizhandian;
    this.tvXinghao = tvXinghao;
    this.tvYishouqty = tvYishouqty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQianshouinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQianshouinfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; attaching happens by hand below, so true with a null
    // parent is not allowed.
    View root = inflater.inflate(R.layout.item_qianshouinfo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQianshouinfoViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Example: if im_select5 is the first absent id, id was set to im_select5 just before its
      // lookup, the break skips the rest, and the message names im_select5 even if later ids are
      // absent too.
      id = R.id.im_select;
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

      id = R.id.ly_chanpinxinghao;
      LinearLayout lyChanpinxinghao = ViewBindings.findChildViewById(rootView, id);
      if (lyChanpinxinghao == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a missing ly_chanpinxinghao or earlier child is
      // reported before a non-LinearLayout root raises ClassCastException, while a missing rv_sp
      // or later child is not.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.rv_sp;
      // If a view with id rv_sp exists but is not a RecyclerView, assigning it here throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
      if (rvSp == null) {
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

      id = R.id.tv_fankui;
      TextView tvFankui = ViewBindings.findChildViewById(rootView, id);
      if (tvFankui == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // tv_name is also used by other layouts in this package; the lookup is made against this
      // rootView only, so it resolves the tv_name of this layout.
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

      // The same root object is passed twice, once as rootView and once as lyItem.
      return new ItemQianshouinfoViewBinding((LinearLayout) rootView, imSelect, imSelect2, imSelect4,
          imSelect5, imSelect6, lyChanpinxinghao, lyItem, rvSp, tvAddr, tvAllqty, tvDaishouqty,
          tvFankui, tvMode, tvName, tvNoYundan, tvOrderName, tvPhone, tvStat, tvTuizhandian,
          tvXinghao, tvYishouqty);
    }
    // getResourceName gives the full resource name of id, so the message identifies which of the
    // twenty looked-up children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
