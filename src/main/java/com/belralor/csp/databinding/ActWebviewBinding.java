/*
 * Data-binding class for the act_webview layout: it holds the included title bar's own
 * TitlebarBinding and the WebView, and has no bindable variables. The inflate and bind overloads
 * without a component use DataBindingUtil.getDefaultComponent() and then delegate to
 * ViewDataBinding with R.layout.act_webview.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

public abstract class ActWebviewBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title bar layout, so its views are reached through it rather
   * than directly.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final WebView webview;

  protected ActWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitlebarBinding lyTitlebar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyTitlebar = lyTitlebar;
    this.webview = webview;
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; attachToRoot true adds the layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_webview under root and returns its binding.
    return ViewDataBinding.<ActWebviewBinding>inflateInternal(inflater, R.layout.act_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ActWebviewBinding>inflateInternal(inflater, R.layout.act_webview, null, false, component);
  }

  public static ActWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from act_webview, cast to this type.
    return (ActWebviewBinding)bind(component, view, R.layout.act_webview);
  }
}
