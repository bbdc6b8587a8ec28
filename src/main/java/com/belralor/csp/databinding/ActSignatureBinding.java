/*
 * Abstract data-binding base for the act_signature layout. It holds the required views, including
 * an included title bar as a nested TitlebarBinding, and a bindable click proxy. setClick is left
 * to a subclass. The static inflate and bind overloads all route through ViewDataBinding with
 * R.layout.act_signature. The undeprecated ones pass DataBindingUtil.getDefaultComponent() as the
 * binding component.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActSignature;
import com.belralor.csp.view.VerticalTextView;

public abstract class ActSignatureBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSign;

  @NonNull
  public final FrameLayout flSignInside;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final VerticalTextView tvConfirm;

  @NonNull
  public final VerticalTextView tvLeft;

  @NonNull
  public final VerticalTextView tvReset;

  @NonNull
  public final VerticalTextView tvSignHint;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Bindable, so changes to it can be announced by property id. getClick returns it as is, which
   * is null until setClick runs.
   */
  @Bindable
  protected ActSignature.ClickProxy mClick;

  /**
   * Protected, so only subclasses construct instances. _localFieldCount is the number of
   * observable fields the subclass will watch.
   */
  protected ActSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSign, FrameLayout flSignInside, TitlebarBinding lyTitlebar,
      VerticalTextView tvConfirm, VerticalTextView tvLeft, VerticalTextView tvReset,
      VerticalTextView tvSignHint, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSign = flSign;
    this.flSignInside = flSignInside;
    this.lyTitlebar = lyTitlebar;
    this.tvConfirm = tvConfirm;
    this.tvLeft = tvLeft;
    this.tvReset = tvReset;
    this.tvSignHint = tvSignHint;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Abstract: storing the proxy and scheduling a rebind is up to the implementing subclass.
   */
  public abstract void setClick(@Nullable ActSignature.ClickProxy click);

  @Nullable
  public ActSignature.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActSignatureBinding>inflateInternal(inflater, R.layout.act_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller must add the root view itself.
    return ViewDataBinding.<ActSignatureBinding>inflateInternal(inflater, R.layout.act_signature, null, false, component);
  }

  @NonNull
  public static ActSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static ActSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view. The result is cast to
    // this abstract type.
    return (ActSignatureBinding)bind(component, view, R.layout.act_signature);
  }
}
