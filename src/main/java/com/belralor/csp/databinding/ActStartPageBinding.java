/*
 * Declares the views of the act_start_page layout and its bindable ActStartHome.ClickProxy
 * variable, and leaves setClick to a subclass. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.act_start_page, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActStartHome;
import com.noober.background.view.BLTextView;

public abstract class ActStartPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivContent1;

  @NonNull
  public final ImageView ivContent2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvGoto;

  @NonNull
  public final BLTextView tvSkip;

  /**
   * Holds the last proxy set for the click variable; it is null until one is set.
   */
  @Bindable
  protected ActStartHome.ClickProxy mClick;

  /**
   * The views arrive already located by the caller; this constructor only stores them in the
   * public final fields.
   */
  protected ActStartPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAd, ImageView ivAd, ImageView ivContent1, ImageView ivContent2,
      TextView tvContent, BLTextView tvGoto, BLTextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAd = clAd;
    this.ivAd = ivAd;
    this.ivContent1 = ivContent1;
    this.ivContent2 = ivContent2;
    this.tvContent = tvContent;
    this.tvGoto = tvGoto;
    this.tvSkip = tvSkip;
  }

  /**
   * Implementations must store the proxy in mClick, or getClick will not return it.
   */
  public abstract void setClick(@Nullable ActStartHome.ClickProxy click);

  @Nullable
  public ActStartHome.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActStartPageBinding>inflateInternal(inflater, R.layout.act_start_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view is inflated without parent layout params.
    return ViewDataBinding.<ActStartPageBinding>inflateInternal(inflater, R.layout.act_start_page, null, false, component);
  }

  public static ActStartPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActStartPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from act_start_page.
    return (ActStartPageBinding)bind(component, view, R.layout.act_start_page);
  }
}
