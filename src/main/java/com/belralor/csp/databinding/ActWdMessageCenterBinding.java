/*
 * Data-binding class for the act_wd_message_center layout: it holds four views (back frame, back
 * icon, tab strip and pager) as final fields, plus a bindable click proxy.
 * ActWdMessageCenterBindingImpl fills the fields and implements setClick. The static inflate and
 * bind overloads without a component use DataBindingUtil.getDefaultComponent(), then delegate to
 * ViewDataBinding with R.layout.act_wd_message_center.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.ActWdMessageCenter;
import com.google.android.material.tabs.TabLayout;

public abstract class ActWdMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set by the subclass's setClick and read in its executeBindings to wire the back listener on
   * flBack.
   */
  @Bindable
  protected ActWdMessageCenter.ClickProxy mClick;

  protected ActWdMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, ImageView ivBack, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the proxy, marks it dirty and requests a rebind, so the listener
   * changes on the next pass.
   */
  public abstract void setClick(@Nullable ActWdMessageCenter.ClickProxy Click);

  @Nullable
  public ActWdMessageCenter.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through; attachToRoot true adds the layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_wd_message_center and returns the binding tied to its root.
    return ViewDataBinding.<ActWdMessageCenterBinding>inflateInternal(inflater, R.layout.act_wd_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWdMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the root view.
    return ViewDataBinding.<ActWdMessageCenterBinding>inflateInternal(inflater, R.layout.act_wd_message_center, null, false, component);
  }

  public static ActWdMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWdMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from act_wd_message_center, cast to this
    // type.
    return (ActWdMessageCenterBinding)bind(component, view, R.layout.act_wd_message_center);
  }
}
