/*
 * Declares the views of the act_sn_hint layout and its bindable ActSnHint.ClickProxy variable, and
 * leaves setClick to the concrete subclass that turns the proxy into listeners. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.act_sn_hint; the shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.wd.ui.ActSnHint;
import com.noober.background.view.BLLinearLayout;

public abstract class ActSnHintBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSnInput;

  @NonNull
  public final BLLinearLayout llSnInput;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSnInputPre;

  /**
   * Holds the proxy most recently passed to setClick; getClick returns it unchanged, and it is
   * null until one is set.
   */
  @Bindable
  protected ActSnHint.ClickProxy mClick;

  protected ActSnHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSnInput, BLLinearLayout llSnInput, TitlebarBinding lyTitlebar, TextView tvScan,
      TextView tvSnInputPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSnInput = etSnInput;
    this.llSnInput = llSnInput;
    this.lyTitlebar = lyTitlebar;
    this.tvScan = tvScan;
    this.tvSnInputPre = tvSnInputPre;
  }

  /**
   * The subclass stores the proxy, marks it dirty and schedules a rebind, so the view listeners
   * follow the new proxy.
   */
  public abstract void setClick(@Nullable ActSnHint.ClickProxy click);

  @Nullable
  public ActSnHint.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActSnHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSnHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSnHintBinding>inflateInternal(inflater, R.layout.act_sn_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActSnHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSnHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ActSnHintBinding>inflateInternal(inflater, R.layout.act_sn_hint, null, false, component);
  }

  public static ActSnHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSnHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from act_sn_hint, so that the base method
    // returns this type.
    return (ActSnHintBinding)bind(component, view, R.layout.act_sn_hint);
  }
}
