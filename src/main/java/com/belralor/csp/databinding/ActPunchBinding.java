/*
 * Declares the view fields and the click-handler variable for the punch screen, built on the data
 * binding runtime rather than plain id lookups. Callers get an instance through inflate or bind,
 * which defer to the runtime with the default binding component. The runtime creates the concrete
 * subclass, which fills these fields and wires clicks from the ClickProxy passed to setClick.
 * Included layouts appear as their own binding types, TitlebarBinding and
 * LayoutAuthenticationMethodsBinding.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.ui.ActPunch;

public abstract class ActPunchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnServiceFinish;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final Group groupChannel;

  @NonNull
  public final Group groupUserMsg;

  @NonNull
  public final Group groupUsername;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LayoutAuthenticationMethodsBinding layoutAuthenticationMethods;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannelPre;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignSubtitle;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvStat;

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

  /**
   * Marked bindable so that a change can notify observers. Only the subclass writes it, through
   * setClick, and getClick returns it as stored, possibly null.
   */
  @Bindable
  protected ActPunch.ClickProxy mClick;

  /**
   * _localFieldCount is the number of observable values the binding tracks. The view fields are
   * final, so they are set once here and never reassigned.
   */
  protected ActPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnServiceFinish, ConstraintLayout clSign, Group groupChannel, Group groupUserMsg,
      Group groupUsername, ImageView ivSign,
      LayoutAuthenticationMethodsBinding layoutAuthenticationMethods, LinearLayout llBottom,
      TitlebarBinding lyTitlebar, RecyclerView rvProduct, TextView tvChannel, TextView tvChannelPre,
      TextView tvSign, TextView tvSignSubtitle, TextView tvSignTitle, TextView tvStat,
      TextView tvUserInfoTitle, TextView tvUserMsg, TextView tvUserMsgPre, TextView tvUserNamePre,
      TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnServiceFinish = btnServiceFinish;
    this.clSign = clSign;
    this.groupChannel = groupChannel;
    this.groupUserMsg = groupUserMsg;
    this.groupUsername = groupUsername;
    this.ivSign = ivSign;
    this.layoutAuthenticationMethods = layoutAuthenticationMethods;
    this.llBottom = llBottom;
    this.lyTitlebar = lyTitlebar;
    this.rvProduct = rvProduct;
    this.tvChannel = tvChannel;
    this.tvChannelPre = tvChannelPre;
    this.tvSign = tvSign;
    this.tvSignSubtitle = tvSignSubtitle;
    this.tvSignTitle = tvSignTitle;
    this.tvStat = tvStat;
    this.tvUserInfoTitle = tvUserInfoTitle;
    this.tvUserMsg = tvUserMsg;
    this.tvUserMsgPre = tvUserMsgPre;
    this.tvUserNamePre = tvUserNamePre;
    this.tvUsername = tvUsername;
  }

  /**
   * Abstract because the concrete subclass must also mark the binding dirty and schedule a rebind
   * so the new handler is applied to the views. A null handler is accepted.
   */
  public abstract void setClick(@Nullable ActPunch.ClickProxy Click);

  @Nullable
  public ActPunch.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component registered through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates act_punch and returns the binding tied to it. The component argument
    // supplies binding adapters for this call instead of the default one.
    return ViewDataBinding.<ActPunchBinding>inflateInternal(inflater, R.layout.act_punch, root, attachToRoot, component);
  }

  @NonNull
  public static ActPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form but with no parent and no attachment.
    return ViewDataBinding.<ActPunchBinding>inflateInternal(inflater, R.layout.act_punch, null, false, component);
  }

  public static ActPunchBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPunchBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view. The cast holds only if the view was
    // inflated from act_punch.
    return (ActPunchBinding)bind(component, view, R.layout.act_punch);
  }
}
