/*
 * Declares the binding for the login layout: the views with ids, the included view_ipc binding and
 * the click proxy variable, all set once in the constructor. The static inflate overloads inflate
 * R.layout.act_login through ViewDataBinding.inflateInternal, and bind attaches to a view that is
 * already inflated. Both paths use the DataBindingUtil default component unless one is passed in.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActLogin;
import com.belralor.csp.view.CommEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding base for R.layout.act_login. It holds the views that carry ids and the click proxy
 * variable; every rebinding step lives in ActLoginBindingImpl.
 */
public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogon;

  @NonNull
  public final CommEditText edCode;

  @NonNull
  public final CommEditText edPassword;

  @NonNull
  public final CommEditText edUserName;

  @NonNull
  public final FrameLayout flAgree;

  @NonNull
  public final FrameLayout flSencondInput;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDebugEnv;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvForgotPasswordTail;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterPre;

  /**
   * act_login always includes view_ipc, so this is never null.
   */
  @NonNull
  public final ViewIpcBinding viewIpc;

  /**
   * Write this only through setClick, so the dirty flag and the property notification stay in step
   * with the value.
   */
  @Bindable
  protected ActLogin.ClickProxy mClick;

  /**
   * The subclass hands in the views it has already found in the inflated layout; _localFieldCount
   * is the number of observable fields it watches, passed through to ViewDataBinding.
   */
  protected ActLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogon, CommEditText edCode, CommEditText edPassword, CommEditText edUserName,
      FrameLayout flAgree, FrameLayout flSencondInput, ImageView ivAgree, ImageView ivLogo,
      TabLayout tabLayout, TextView tvAgree, TextView tvDebugEnv, TextView tvForgotPassword,
      TextView tvForgotPasswordTail, TextView tvRegister, TextView tvRegisterPre,
      ViewIpcBinding viewIpc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogon = btnLogon;
    this.edCode = edCode;
    this.edPassword = edPassword;
    this.edUserName = edUserName;
    this.flAgree = flAgree;
    this.flSencondInput = flSencondInput;
    this.ivAgree = ivAgree;
    this.ivLogo = ivLogo;
    this.tabLayout = tabLayout;
    this.tvAgree = tvAgree;
    this.tvDebugEnv = tvDebugEnv;
    this.tvForgotPassword = tvForgotPassword;
    this.tvForgotPasswordTail = tvForgotPasswordTail;
    this.tvRegister = tvRegister;
    this.tvRegisterPre = tvRegisterPre;
    this.viewIpc = viewIpc;
  }

  /**
   * Null is accepted. The bound views then get null handlers.
   */
  public abstract void setClick(@Nullable ActLogin.ClickProxy Click);

  @Nullable
  public ActLogin.ClickProxy getClick() {
    // Returns whatever setClick last stored, or null before the first call.
    return mClick;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, the one set through setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_login and returns its binding; when attachToRoot is true the new view is added
    // to root, and root also supplies the layout params.
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against, so
    // they are dropped and the view is returned unattached.
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, null, false, component);
  }

  /**
   * The view must come from act_login, or binding fails.
   */
  public static ActLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind asks the app's mapper for the binding of that layout id over this view;
    // the cast holds because the id passed is act_login.
    return (ActLoginBinding)bind(component, view, R.layout.act_login);
  }
}
