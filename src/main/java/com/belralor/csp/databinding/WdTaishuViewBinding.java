/*
 * Wraps an inflated wd_taishu_view layout and keeps typed references to its root and eighteen
 * child views, so callers can read and update them without repeated id lookups. An instance is
 * obtained either through one of the two inflate methods, which inflate the layout and pass its
 * root to bind, or by calling bind directly on a view tree built elsewhere. bind resolves every
 * required child by id in a fixed order and either builds the binding with all of them or throws,
 * naming the first id it could not find. All fields are final, so an instance never changes after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;

public final class WdTaishuViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to LinearLayout, so this is only
   * set when that cast succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llHome;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlAppliances;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final TextView tvDingdanAll;

  @NonNull
  public final TextView tvDingdanPosun;

  @NonNull
  public final TextView tvDingdanWanhao;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryName;

  @NonNull
  public final TextView tvReceivedName;

  @NonNull
  public final TextView tvTaishuAll;

  @NonNull
  public final TextView tvTaishuWeishou;

  @NonNull
  public final TextView tvTaishuYishou;

  @NonNull
  public final TextView tvTotalName;

  @NonNull
  public final TextView tvUncollectedName;

  /**
   * BLView and BLLinearLayout come from the noober background library; the layout must declare
   * these ids with those classes for the typed lookups in bind to succeed.
   */
  @NonNull
  public final BLView vAppliances;

  @NonNull
  public final BLView vHome;

  /**
   * Private so that every instance comes through bind, which has already checked that none of the
   * arguments is null; the constructor only stores them.
   */
  private WdTaishuViewBinding(@NonNull LinearLayout rootView, @NonNull BLLinearLayout llHome,
      @NonNull LinearLayout llStatistics, @NonNull LinearLayout llTab,
      @NonNull RelativeLayout rlAppliances, @NonNull RelativeLayout rlHome,
      @NonNull TextView tvDingdanAll, @NonNull TextView tvDingdanPosun,
      @NonNull TextView tvDingdanWanhao, @NonNull TextView tvHistoryCount,
      @NonNull TextView tvHistoryName, @NonNull TextView tvReceivedName,
      @NonNull TextView tvTaishuAll, @NonNull TextView tvTaishuWeishou,
      @NonNull TextView tvTaishuYishou, @NonNull TextView tvTotalName,
      @NonNull TextView tvUncollectedName, @NonNull BLView vAppliances, @NonNull BLView vHome) {
    this.rootView = rootView;
    this.llHome = llHome;
    this.llStatistics = llStatistics;
    this.llTab = llTab;
    this.rlAppliances = rlAppliances;
    this.rlHome = rlHome;
    this.tvDingdanAll = tvDingdanAll;
    this.tvDingdanPosun = tvDingdanPosun;
    this.tvDingdanWanhao = tvDingdanWanhao;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryName = tvHistoryName;
    this.tvReceivedName = tvReceivedName;
    this.tvTaishuAll = tvTaishuAll;
    this.tvTaishuWeishou = tvTaishuWeishou;
    this.tvTaishuYishou = tvTaishuYishou;
    this.tvTotalName = tvTotalName;
    this.tvUncollectedName = tvUncollectedName;
    this.vAppliances = vAppliances;
    this.vHome = vHome;
  }

  /**
   * Satisfies ViewBinding by returning the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * parent; the caller must add it to a hierarchy.
   */
  @NonNull
  public static WdTaishuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static WdTaishuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching: with true, LayoutInflater would return
    // parent instead of the inflated root, and bind would search and cast the wrong view.
    // Supplying parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.wd_taishu_view, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, which places it after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains all eighteen ids,
   * whether it was produced by inflate or inflated some other way.
   */
  @NonNull
  public static WdTaishuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control falls
    // through to the throw with id still holding the id that failed. For example, if ll_home is
    // found but ll_statistics is not, the message names ll_statistics and no later ids are
    // searched.
    missingId: {
      id = R.id.ll_home;
      // The generic lookup is assigned straight to a typed local, so a view with the right id but
      // a different class raises ClassCastException here instead of the missing-view error.
      BLLinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rl_appliances;
      RelativeLayout rlAppliances = ViewBindings.findChildViewById(rootView, id);
      if (rlAppliances == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_all;
      TextView tvDingdanAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanAll == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_posun;
      TextView tvDingdanPosun = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanPosun == null) {
        break missingId;
      }

      id = R.id.tv_dingdan_wanhao;
      TextView tvDingdanWanhao = ViewBindings.findChildViewById(rootView, id);
      if (tvDingdanWanhao == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_history_name;
      TextView tvHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryName == null) {
        break missingId;
      }

      id = R.id.tv_received_name;
      TextView tvReceivedName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedName == null) {
        break missingId;
      }

      id = R.id.tv_taishu_all;
      TextView tvTaishuAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuAll == null) {
        break missingId;
      }

      id = R.id.tv_taishu_weishou;
      TextView tvTaishuWeishou = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuWeishou == null) {
        break missingId;
      }

      id = R.id.tv_taishu_yishou;
      TextView tvTaishuYishou = ViewBindings.findChildViewById(rootView, id);
      if (tvTaishuYishou == null) {
        break missingId;
      }

      id = R.id.tv_total_name;
      TextView tvTotalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalName == null) {
        break missingId;
      }

      id = R.id.tv_uncollected_name;
      TextView tvUncollectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvUncollectedName == null) {
        break missingId;
      }

      id = R.id.v_appliances;
      BLView vAppliances = ViewBindings.findChildViewById(rootView, id);
      if (vAppliances == null) {
        break missingId;
      }

      id = R.id.v_home;
      BLView vHome = ViewBindings.findChildViewById(rootView, id);
      if (vHome == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast requires the root
      // itself to be a LinearLayout.
      return new WdTaishuViewBinding((LinearLayout) rootView, llHome, llStatistics, llTab,
          rlAppliances, rlHome, tvDingdanAll, tvDingdanPosun, tvDingdanWanhao,
          tvHistoryCount, tvHistoryName, tvReceivedName, tvTaishuAll, tvTaishuWeishou,
          tvTaishuYishou, tvTotalName, tvUncollectedName, vAppliances, vHome);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which view is missing; any views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
