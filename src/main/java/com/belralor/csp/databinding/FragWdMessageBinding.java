/*
 * Gives typed access to a TabLayout, a ViewPager2 and several text, image and plain views of the
 * frag_wd_message layout through the data binding library, plus a bindable click handler of type
 * MessageFrag.ClickProxy. The inflate and bind overloads all resolve through ViewDataBinding with
 * the frag_wd_message layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.frag.MessageFrag;
import com.google.android.material.tabs.TabLayout;

public abstract class FragWdMessageBinding extends ViewDataBinding {
  @Bindable
  protected MessageFrag.ClickProxy mClick;

  @NonNull
  public final ImageView ivClearUnread;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvClearUnread;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final View vGapLine;

  @NonNull
  public final View vGapLine2;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragWdMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClearUnread, TabLayout tabLayout, TextView tvAll, TextView tvClearUnread,
      TextView tvUnread, View vGapLine, View vGapLine2, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClearUnread = ivClearUnread;
    this.tabLayout = tabLayout;
    this.tvAll = tvAll;
    this.tvClearUnread = tvClearUnread;
    this.tvUnread = tvUnread;
    this.vGapLine = vGapLine;
    this.vGapLine2 = vGapLine2;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the concrete binding class decides how the handler is stored and applied;
   * getClick only returns mClick.
   */
  public abstract void setClick(@Nullable MessageFrag.ClickProxy click);

  @Nullable
  public MessageFrag.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragWdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this overload to frag_wd_message. With a non-null root and attachToRoot
    // true, the inflated layout is added to that root.
    return ViewDataBinding.<FragWdMessageBinding>inflateInternal(inflater, R.layout.frag_wd_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragWdMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragWdMessageBinding>inflateInternal(inflater, R.layout.frag_wd_message, null, false, component);
  }

  public static FragWdMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragWdMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from frag_wd_message, the layout id passed with it.
    return (FragWdMessageBinding)bind(component, view, R.layout.frag_wd_message);
  }
}
