/*
 * Declares the typed binding for the account-cancel warning screen. It holds final references to
 * the title bar, alert icon, cancel button and four text views, plus a bindable view-model slot.
 * Every static factory routes into ViewDataBinding.inflateInternal or bind with the
 * act_account_cancel_warn layout id. The concrete subclass that comes back supplies setViewModel
 * and the actual wiring of views to the model.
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

import com.belralor.csp.R;
import com.belralor.csp.vm.VMAccountCancelWarn;
import com.noober.background.view.BLTextView;

public abstract class ActAccountCancelWarnBinding extends ViewDataBinding {
  @NonNull
  public final BLTextView btnAccountCancel;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvAccountCancel;

  @NonNull
  public final TextView tvAccountCancelMessage1;

  @NonNull
  public final TextView tvAccountCancelMessage2;

  @NonNull
  public final TextView tvAccountCancelTitle1;

  @NonNull
  public final TextView tvAccountCancelTitle2;

  @Bindable
  protected VMAccountCancelWarn mViewModel;

  /**
   * Only subclasses call this, passing the views they resolved from the inflated layout. The local
   * field count is handed straight to ViewDataBinding.
   */
  protected ActAccountCancelWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView btnAccountCancel, ImageView ivAlert, TitlebarBinding lyTitlebar,
      TextView tvAccountCancel, TextView tvAccountCancelMessage1, TextView tvAccountCancelMessage2,
      TextView tvAccountCancelTitle1, TextView tvAccountCancelTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccountCancel = btnAccountCancel;
    this.ivAlert = ivAlert;
    this.lyTitlebar = lyTitlebar;
    this.tvAccountCancel = tvAccountCancel;
    this.tvAccountCancelMessage1 = tvAccountCancelMessage1;
    this.tvAccountCancelMessage2 = tvAccountCancelMessage2;
    this.tvAccountCancelTitle1 = tvAccountCancelTitle1;
    this.tvAccountCancelTitle2 = tvAccountCancelTitle2;
  }

  /**
   * Abstract so the concrete binding can mark its dirty bit and request a rebind along with
   * storing the model.
   */
  public abstract void setViewModel(@Nullable VMAccountCancelWarn viewModel);

  @Nullable
  public VMAccountCancelWarn getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActAccountCancelWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so a caller needing a custom component must use the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAccountCancelWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActAccountCancelWarnBinding>inflateInternal(inflater, R.layout.act_account_cancel_warn, root, attachToRoot, component);
  }

  @NonNull
  public static ActAccountCancelWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAccountCancelWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and gets no
    // parent-derived layout params.
    return ViewDataBinding.<ActAccountCancelWarnBinding>inflateInternal(inflater, R.layout.act_account_cancel_warn, null, false, component);
  }

  public static ActAccountCancelWarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAccountCancelWarnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from act_account_cancel_warn, because bind looks up the
    // binding for that layout id.
    return (ActAccountCancelWarnBinding)bind(component, view, R.layout.act_account_cancel_warn);
  }
}
