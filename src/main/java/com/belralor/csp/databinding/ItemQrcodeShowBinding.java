/*
 * Declares the binding for one QR code pager page: three views with ids, each set once in the
 * constructor. The inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.item_qrcode_show, and bind wraps a view that is already inflated. The forms without a
 * component use the DataBindingUtil default.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;

/**
 * Binding for item_qrcode_show, one page of the QR code pager: the code image, its order number and the page indicator. It has no variables.
 */
public abstract class ItemQrcodeShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvOrderNo;

  /**
   * The subclass passes in the three views it found; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ItemQrcodeShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrCode, TextView tvIndicator, TextView tvOrderNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.tvIndicator = tvIndicator;
    this.tvOrderNo = tvOrderNo;
  }

  @NonNull
  public static ItemQrcodeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQrcodeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still lends its layout params to the new view, but the view
    // is not added to it.
    return ViewDataBinding.<ItemQrcodeShowBinding>inflateInternal(inflater, R.layout.item_qrcode_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQrcodeShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQrcodeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the page view is returned unattached, and the layout_ attributes on its root
    // are dropped.
    return ViewDataBinding.<ItemQrcodeShowBinding>inflateInternal(inflater, R.layout.item_qrcode_show, null, false, component);
  }

  public static ItemQrcodeShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQrcodeShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper is asked for item_qrcode_show; the view must be an
    // inflated item_qrcode_show, or binding fails.
    return (ItemQrcodeShowBinding)bind(component, view, R.layout.item_qrcode_show);
  }
}
