/*
 * Declares the typed handle for the act_unload layout: one final field per named view, three
 * nested bindings for included layouts, and the bindable click-handler variable. Every static
 * inflate and bind factory ends in the data-binding library, which inflates or maps
 * R.layout.act_unload and returns the concrete subclass. That subclass implements setClick and
 * later attaches the handler's callbacks to the two buttons and the upload row when bindings
 * execute. Callers inflate or bind first, then call setClick, and reach views through the public
 * fields.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActUnload;
import com.belralor.csp.view.ChildClickableLinearLayout;

public abstract class ActUnloadBinding extends ViewDataBinding {
  @NonNull
  public final Button btnException;

  @NonNull
  public final Button btnQianshou;

  @NonNull
  public final Group groupAppointRemark;

  @NonNull
  public final Group groupChannel;

  @NonNull
  public final Group groupDriver;

  @NonNull
  public final Group groupUserMsg;

  @NonNull
  public final Group groupUsername;

  /**
   * Nested binding for the included authentication-methods layout, built by the subclass from the
   * included layout's root view.
   */
  @NonNull
  public final LayoutAuthenticationMethodsBinding layoutAuthenticationMethods;

  @NonNull
  public final LayoutChargeTechnologyBinding layoutChargeTechnology;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ChildClickableLinearLayout llUpload;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvAppointRemark;

  @NonNull
  public final TextView tvAppointRemarkPre;

  @NonNull
  public final TextView tvCarPlate;

  @NonNull
  public final TextView tvCarPlatePre;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannelPre;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNamePre;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUserInfoTitle;

  @NonNull
  public final TextView tvUserMsg;

  @NonNull
  public final TextView tvUserMsgPre;

  @NonNull
  public final TextView tvUserNamePre;

  @NonNull
  public final TextView tvUsername;

  @Bindable
  protected ActUnload.ClickProxy mClick;

  /**
   * Receives every view reference from the subclass after it has mapped the inflated hierarchy;
   * _localFieldCount is the number of observable fields the binding watches and goes unchanged to
   * the library base.
   */
  protected ActUnloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnException, Button btnQianshou, Group groupAppointRemark, Group groupChannel,
      Group groupDriver, Group groupUserMsg, Group groupUsername,
      LayoutAuthenticationMethodsBinding layoutAuthenticationMethods,
      LayoutChargeTechnologyBinding layoutChargeTechnology, LinearLayout llBottom,
      ChildClickableLinearLayout llUpload, TitlebarBinding lyTitlebar, RecyclerView rvOrder,
      RecyclerView rvProduct, TextView tvAppointRemark, TextView tvAppointRemarkPre,
      TextView tvCarPlate, TextView tvCarPlatePre, TextView tvChannel, TextView tvChannelPre,
      TextView tvDriverName, TextView tvDriverNamePre, TextView tvOtherTitle, TextView tvStat,
      TextView tvUpload, TextView tvUserInfoTitle, TextView tvUserMsg, TextView tvUserMsgPre,
      TextView tvUserNamePre, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnException = btnException;
    this.btnQianshou = btnQianshou;
    this.groupAppointRemark = groupAppointRemark;
    this.groupChannel = groupChannel;
    this.groupDriver = groupDriver;
    this.groupUserMsg = groupUserMsg;
    this.groupUsername = groupUsername;
    this.layoutAuthenticationMethods = layoutAuthenticationMethods;
    this.layoutChargeTechnology = layoutChargeTechnology;
    this.llBottom = llBottom;
    this.llUpload = llUpload;
    this.lyTitlebar = lyTitlebar;
    this.rvOrder = rvOrder;
    this.rvProduct = rvProduct;
    this.tvAppointRemark = tvAppointRemark;
    this.tvAppointRemarkPre = tvAppointRemarkPre;
    this.tvCarPlate = tvCarPlate;
    this.tvCarPlatePre = tvCarPlatePre;
    this.tvChannel = tvChannel;
    this.tvChannelPre = tvChannelPre;
    this.tvDriverName = tvDriverName;
    this.tvDriverNamePre = tvDriverNamePre;
    this.tvOtherTitle = tvOtherTitle;
    this.tvStat = tvStat;
    this.tvUpload = tvUpload;
    this.tvUserInfoTitle = tvUserInfoTitle;
    this.tvUserMsg = tvUserMsg;
    this.tvUserMsgPre = tvUserMsgPre;
    this.tvUserNamePre = tvUserNamePre;
    this.tvUsername = tvUsername;
  }

  /**
   * The subclass stores the handler, marks it dirty and schedules a rebind, so the click wiring
   * changes when bindings next execute, not inside this call.
   */
  public abstract void setClick(@Nullable ActUnload.ClickProxy Click);

  /**
   * Returns the field as last set; reading it does not trigger a rebind.
   */
  @Nullable
  public ActUnload.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component set on DataBindingUtil; with attachToRoot false, root only
   * supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ActUnloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component; inflateInternal inflates act_unload and
   * returns the binding the library creates for that layout.
   */
  @NonNull
  @Deprecated
  public static ActUnloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUnloadBinding>inflateInternal(inflater, R.layout.act_unload, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to one.
   */
  @NonNull
  public static ActUnloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActUnloadBinding>inflateInternal(inflater, R.layout.act_unload, null, false, component);
  }

  /**
   * Maps an already inflated act_unload tree; view must be that layout's root.
   */
  public static ActUnloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUnloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base mapping for layout act_unload and casts the result to this type.
    return (ActUnloadBinding)bind(component, view, R.layout.act_unload);
  }
}
