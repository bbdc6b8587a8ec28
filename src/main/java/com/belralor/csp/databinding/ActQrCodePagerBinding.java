/*
 * Declares the views of the QR code pager screen and two bindable variables on top of the data
 * binding runtime: a VMQRCodePager view model and an ActQRCodePager.ClickProxy. inflate and bind
 * defer to the runtime with act_qr_code_pager and the default component. A concrete subclass must
 * implement both setters so that new values reach the layout's expressions.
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
import com.belralor.csp.vm.VMQRCodePager;
import com.belralor.csp.wd.ui.ActQRCodePager;

public abstract class ActQrCodePagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flFake;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written only by the subclass through setViewModel. getViewModel returns it unchanged and
   * returns null until one is set.
   */
  @Bindable
  protected VMQRCodePager mViewModel;

  /**
   * Holds the click handler. It has the same rules as the view model: set through setClick, read
   * back as is, and null until set.
   */
  @Bindable
  protected ActQRCodePager.ClickProxy mClick;

  protected ActQrCodePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flClose, FrameLayout flFake, ImageView ivClose, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flClose = flClose;
    this.flFake = flFake;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the subclass can record which variable changed and schedule a rebind. A null value
   * is accepted.
   */
  public abstract void setViewModel(@Nullable VMQRCodePager ViewModel);

  @Nullable
  public VMQRCodePager getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ActQRCodePager.ClickProxy Click);

  @Nullable
  public ActQRCodePager.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActQrCodePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQrCodePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout and creates the matching binding. The component argument
    // supplies binding adapters for this call instead of the default one.
    return ViewDataBinding.<ActQrCodePagerBinding>inflateInternal(inflater, R.layout.act_qr_code_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActQrCodePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActQrCodePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with no parent and no attachment.
    return ViewDataBinding.<ActQrCodePagerBinding>inflateInternal(inflater, R.layout.act_qr_code_pager, null, false, component);
  }

  public static ActQrCodePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActQrCodePagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from act_qr_code_pager. The cast relies on the view
    // having been inflated from that layout.
    return (ActQrCodePagerBinding)bind(component, view, R.layout.act_qr_code_pager);
  }
}
