/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the frag_wd_announce layout
 * through the data binding library. Each inflate overload ends in ViewDataBinding.inflateInternal,
 * and each bind overload ends in ViewDataBinding.bind, all with that one layout id. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragWdAnnounceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reNotice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Protected, so instances come only from a subclass or this package. The component, root and
   * local field count go to ViewDataBinding first, as Java requires, and then the two views are
   * stored in final fields.
   */
  protected FragWdAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reNotice, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reNotice = reNotice;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragWdAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWdAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragWdAnnounceBinding>inflateInternal(inflater, R.layout.frag_wd_announce, root, attachToRoot, component);
  }

  @NonNull
  public static FragWdAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWdAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached to anything, so the caller must add it to a container.
    return ViewDataBinding.<FragWdAnnounceBinding>inflateInternal(inflater, R.layout.frag_wd_announce, null, false, component);
  }

  public static FragWdAnnounceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragWdAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view passed in must come
    // from frag_wd_announce, the layout id given with it.
    return (FragWdAnnounceBinding)bind(component, view, R.layout.frag_wd_announce);
  }
}
