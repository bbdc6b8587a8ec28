/*
 * Wraps the views of the act_charging_pile layout in one object, so callers reach them through
 * typed fields instead of repeated id lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind resolves every required child in a fixed order and then either
 * builds the instance or throws, naming the first id it could not find. The title bar is held as
 * its own TitlebarBinding, built from the view found under ly_titlebar.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;

/**
 * The fields are final and filled once at bind time, so later changes to the view tree do not
 * update them.
 */
public final class ActChargingPileBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final ChildClickableLinearLayout llProduct;

  /**
   * Held as a nested binding rather than a raw view, so the title bar's own children are reached
   * through its fields.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvAnzhuan;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPayState;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActChargingPileBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnRefresh, @NonNull Button btnSumber, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llCollect, @NonNull ChildClickableLinearLayout llProduct,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvAnzhuan, @NonNull TextView tvCheck,
      @NonNull TextView tvCollectMoney, @NonNull TextView tvCount, @NonNull TextView tvPayState) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnRefresh = btnRefresh;
    this.btnSumber = btnSumber;
    this.ivRefresh = ivRefresh;
    this.llCollect = llCollect;
    this.llProduct = llProduct;
    this.lyTitlebar = lyTitlebar;
    this.rvAnzhuan = rvAnzhuan;
    this.tvCheck = tvCheck;
    this.tvCollectMoney = tvCollectMoney;
    this.tvCount = tvCount;
    this.tvPayState = tvPayState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChargingPileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChargingPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below while the
    // parent still supplies layout params for the root. With attachToParent true the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_charging_pile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChargingPileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so on a break id holds exactly the view that was
    // missing. Lookups run in field order: if both btn_refresh and tv_count are absent, the error
    // names btn_refresh.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_product;
      ChildClickableLinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar view is bound into its own binding as soon as it is found, before the later
      // lookups run.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_anzhuan;
      RecyclerView rvAnzhuan = ViewBindings.findChildViewById(rootView, id);
      if (rvAnzhuan == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      TextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException even when every child was found.
      return new ActChargingPileBinding((LinearLayout) rootView, btnCancle, btnRefresh,
          btnSumber, ivRefresh, llCollect, llProduct, binding_lyTitlebar, rvAnzhuan, tvCheck,
          tvCollectMoney, tvCount, tvPayState);
    }
    // The message carries the full resource name, for example "com.belralor.csp:id/btn_refresh".
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns; a missing view is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
