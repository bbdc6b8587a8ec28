/*
 * Gives typed access to the children of the nenglishouquan_info_view layout, so callers can use
 * them without looking each one up by id again. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each required child by id in a fixed order and wraps the included
 * title bar in its own TitlebarBinding. Only then does it call the private constructor. A binding
 * therefore exists only when every child was found; otherwise bind throws rather than returning a
 * partial result.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class NenglishouquanInfoViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBohui;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llBuyerRemark;

  /**
   * This holds the nested binding built from the included title bar, not a view, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvBuyerRemark;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvEngineername;

  @NonNull
  public final TextView tvPinlei;

  @NonNull
  public final TextView tvPinpai;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTime;

  /**
   * The field's type means the layout must declare a BLTextView for this id. A different view
   * class there makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvZhandian;

  private NenglishouquanInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnBohui,
      @NonNull Button btnSave, @NonNull LinearLayout llBuyerRemark,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvImage,
      @NonNull TextView tvBuyerRemark, @NonNull TextView tvCallphone,
      @NonNull TextView tvEngineername, @NonNull TextView tvPinlei, @NonNull TextView tvPinpai,
      @NonNull TextView tvService, @NonNull TextView tvStat, @NonNull TextView tvTime,
      @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvZhandian) {
    this.rootView = rootView;
    this.btnBohui = btnBohui;
    this.btnSave = btnSave;
    this.llBuyerRemark = llBuyerRemark;
    this.lyTitlebar = lyTitlebar;
    this.rvImage = rvImage;
    this.tvBuyerRemark = tvBuyerRemark;
    this.tvCallphone = tvCallphone;
    this.tvEngineername = tvEngineername;
    this.tvPinlei = tvPinlei;
    this.tvPinpai = tvPinpai;
    this.tvService = tvService;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvZhandian = tvZhandian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NenglishouquanInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attaching, so the caller adds getRoot() to a container itself.
    // The root's layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NenglishouquanInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false so the call returns the layout's own
    // root, which bind needs; attaching is done by hand below. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nenglishouquan_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NenglishouquanInfoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // Each step sets id before its lookup. After a break, id therefore names the first view that
    // was not found, and when several are missing the order of steps decides which one is
    // reported.
    missingId: {
      id = R.id.btn_bohui;
      Button btnBohui = ViewBindings.findChildViewById(rootView, id);
      if (btnBohui == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_buyerRemark;
      LinearLayout llBuyerRemark = ViewBindings.findChildViewById(rootView, id);
      if (llBuyerRemark == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so any exception from
      // TitlebarBinding.bind surfaces before the remaining ids are searched.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_buyerRemark;
      TextView tvBuyerRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerRemark == null) {
        break missingId;
      }

      id = R.id.tv_callphone;
      TextView tvCallphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallphone == null) {
        break missingId;
      }

      id = R.id.tv_engineername;
      TextView tvEngineername = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineername == null) {
        break missingId;
      }

      id = R.id.tv_pinlei;
      TextView tvPinlei = ViewBindings.findChildViewById(rootView, id);
      if (tvPinlei == null) {
        break missingId;
      }

      id = R.id.tv_pinpai;
      TextView tvPinpai = ViewBindings.findChildViewById(rootView, id);
      if (tvPinpai == null) {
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

      id = R.id.tv_update_phone;
      BLTextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      id = R.id.tv_zhandian;
      TextView tvZhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhandian == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new NenglishouquanInfoViewBinding((LinearLayout) rootView, btnBohui, btnSave,
          llBuyerRemark, binding_lyTitlebar, rvImage, tvBuyerRemark, tvCallphone,
          tvEngineername, tvPinlei, tvPinpai, tvService, tvStat, tvTime, tvUpdatePhone,
          tvZhandian);
    }
    // Execution reaches this line only through a break. For example, if btn_bohui is found but
    // btn_save is not, id is R.id.btn_save and getResourceName yields a qualified name of the form
    // package:id/btn_save, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
