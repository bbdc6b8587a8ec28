/*
 * Declares the abstract data-binding class for the pending-sign summary layout: typed fields for
 * its submit button, three count rows with their labels, a TitlebarBinding, a SmartRefreshLayout
 * and a RecyclerView, plus a bindable ClickProxy. All the static inflate and bind methods go
 * through ViewDataBinding with the act_summary_pending_sign layout. A concrete subclass supplies
 * setClick and the rebinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.ActSummaryPendingSign;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActSummaryPendingSignBinding extends ViewDataBinding {

  @Bindable
  protected ActSummaryPendingSign.ClickProxy mClick;

  /**
   * Receives views already resolved by a subclass and stores them; _localFieldCount tells the base
   * class how many observable fields it will track.
   */
  protected ActSummaryPendingSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, LinearLayout llOrderCount, LinearLayout llPieceCount,
      LinearLayout llVolume, TitlebarBinding lyTitlebar, SmartRefreshLayout refreshLayout,
      RecyclerView rvList, TextView tvOrderCount, TextView tvOrderCountPre, TextView tvPieceCount,
      TextView tvPieceCountPre, TextView tvVolume, TextView tvVolumePre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.llOrderCount = llOrderCount;
    this.llPieceCount = llPieceCount;
    this.llVolume = llVolume;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderCountPre = tvOrderCountPre;
    this.tvPieceCount = tvPieceCount;
    this.tvPieceCountPre = tvPieceCountPre;
    this.tvVolume = tvVolume;
    this.tvVolumePre = tvVolumePre;
  }

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llOrderCount;

  @NonNull
  public final LinearLayout llPieceCount;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderCountPre;

  @NonNull
  public final TextView tvPieceCount;

  @NonNull
  public final TextView tvPieceCountPre;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumePre;

  /**
   * Implementations store the proxy and schedule a rebind so that its callbacks reach the views.
   */
  public abstract void setClick(@Nullable ActSummaryPendingSign.ClickProxy Click);

  @Nullable
  public ActSummaryPendingSign.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the variant that takes an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates act_summary_pending_sign and returns the binding for it, typed as
    // this class.
    return ViewDataBinding.<ActSummaryPendingSignBinding>inflateInternal(inflater, R.layout.act_summary_pending_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<ActSummaryPendingSignBinding>inflateInternal(inflater, R.layout.act_summary_pending_sign, null, false, component);
  }

  public static ActSummaryPendingSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSummaryPendingSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from act_summary_pending_sign, whose layout id is
    // passed so that ViewDataBinding.bind can pick the binding.
    return (ActSummaryPendingSignBinding)bind(component, view, R.layout.act_summary_pending_sign);
  }
}
