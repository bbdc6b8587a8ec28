/*
 * Declares the typed binding for the continuous bill-of-lading scan screen. It exposes a camera
 * SurfaceView, a viewfinder overlay, a top RecyclerView, back and LED icons, two option rows,
 * labels and two plain views. Its only bindable variable is a click proxy from the scan activity,
 * set through the subclass's setClick and read back through getClick. The static factories inflate
 * or bind act_bol_continuous_scan through ViewDataBinding, using the default component unless a
 * deprecated overload receives one.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.ActBillOfLadingContinuousScan;
import com.king.zxing.ViewfinderView;

public abstract class ActBolContinuousScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final LinearLayout llContinuity;

  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Null until setClick is called on the concrete binding; getClick returns it unchanged.
   */
  @Bindable
  protected ActBillOfLadingContinuousScan.ClickProxy mClick;

  /**
   * Only subclasses call this. Each resolved view is stored as given in its public final field,
   * and the local field count goes to ViewDataBinding.
   */
  protected ActBolContinuousScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLed, LinearLayout llContinuity, LinearLayout llManual,
      RecyclerView rvTop, SurfaceView surfaceView, TextView textView, TextView tvLabel, View view01,
      View view02, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLed = ivLed;
    this.llContinuity = llContinuity;
    this.llManual = llManual;
    this.rvTop = rvTop;
    this.surfaceView = surfaceView;
    this.textView = textView;
    this.tvLabel = tvLabel;
    this.view01 = view01;
    this.view02 = view02;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Abstract because the concrete binding decides which dirty bits to set and when to rebind after
   * storing the proxy.
   */
  public abstract void setClick(@Nullable ActBillOfLadingContinuousScan.ClickProxy click);

  @Nullable
  public ActBillOfLadingContinuousScan.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActBolContinuousScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent; attachToRoot is passed through, so with true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBolContinuousScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActBolContinuousScanBinding>inflateInternal(inflater, R.layout.act_bol_continuous_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActBolContinuousScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBolContinuousScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root is detached and must be placed by the
    // caller.
    return ViewDataBinding.<ActBolContinuousScanBinding>inflateInternal(inflater, R.layout.act_bol_continuous_scan, null, false, component);
  }

  public static ActBolContinuousScanBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBolContinuousScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from act_bol_continuous_scan, since bind
    // resolves the binding by that layout id.
    return (ActBolContinuousScanBinding)bind(component, view, R.layout.act_bol_continuous_scan);
  }
}
