/*
 * Data-binding class for the act_wd_compass layout: it holds eight views from that layout as final
 * fields, plus one bindable variable, the click proxy. The concrete ActWdCompassBindingImpl fills
 * these fields from the mapped view array and implements setClick. The static inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those overloads hand off to ViewDataBinding with
 * R.layout.act_wd_compass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.ActWdCompass;

public abstract class ActWdCompassBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setClick in the subclass and read there by executeBindings to build the click
   * listeners; getClick returns it unchanged.
   */
  @Bindable
  protected ActWdCompass.ClickProxy mClick;

  protected ActWdCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, FrameLayout fl, FrameLayout ivBack, LinearLayout llSite,
      LinearLayout llTitle, TextView tvSite, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.fl = fl;
    this.ivBack = ivBack;
    this.llSite = llSite;
    this.llTitle = llTitle;
    this.tvSite = tvSite;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the proxy in mClick, marks the Click flag dirty and requests a
   * rebind, so the listeners change only on the next executeBindings pass.
   */
  public abstract void setClick(@Nullable ActWdCompass.ClickProxy Click);

  @Nullable
  public ActWdCompass.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActWdCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot is passed through, so true adds the
    // inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWdCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_wd_compass under root and returns the binding tied to
    // it.
    return ViewDataBinding.<ActWdCompassBinding>inflateInternal(inflater, R.layout.act_wd_compass, root, attachToRoot, component);
  }

  @NonNull
  public static ActWdCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWdCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActWdCompassBinding>inflateInternal(inflater, R.layout.act_wd_compass, null, false, component);
  }

  public static ActWdCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWdCompassBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from act_wd_compass; the cast
    // narrows ViewDataBinding to this type.
    return (ActWdCompassBinding)bind(component, view, R.layout.act_wd_compass);
  }
}
