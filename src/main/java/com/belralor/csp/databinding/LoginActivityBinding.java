/*
 * Gives typed access to the login_activity layout, whose ConstraintLayout root contains fifteen
 * bound views. These are username, password and code inputs, a verification TextView, a login
 * TextView, an agree ImageView, a code LinearLayout, seven more TextViews and a plain top View.
 * The static inflate overloads build the tree and pass it to bind, which is also the entry point
 * for a root that is already inflated. bind requires all fifteen ids and constructs the binding
 * only after the last lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id, so fields marked NonNull are never null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.PasswordEditText;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btVerification;

  @NonNull
  public final TextView btnLogon;

  @NonNull
  public final EditText etCode;

  /**
   * etPass is a PasswordEditText, while etUser and etCode are plain EditText. bind assigns each
   * lookup to these declared types, so the layout's views must match them.
   */
  @NonNull
  public final PasswordEditText etPass;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final TextView tvChangeYzm;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvQiehuan;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvTk;

  @NonNull
  public final TextView tvType;

  /**
   * Typed only as View, so any view class under v_top satisfies bind.
   */
  @NonNull
  public final View vTop;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btVerification, @NonNull TextView btnLogon, @NonNull EditText etCode,
      @NonNull PasswordEditText etPass, @NonNull EditText etUser, @NonNull ImageView ivAgree,
      @NonNull LinearLayout lyCode, @NonNull TextView tvChangeYzm, @NonNull TextView tvForget,
      @NonNull TextView tvPrivacy, @NonNull TextView tvQiehuan, @NonNull TextView tvReg,
      @NonNull TextView tvTk, @NonNull TextView tvType, @NonNull View vTop) {
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.btnLogon = btnLogon;
    this.etCode = etCode;
    this.etPass = etPass;
    this.etUser = etUser;
    this.ivAgree = ivAgree;
    this.lyCode = lyCode;
    this.tvChangeYzm = tvChangeYzm;
    this.tvForget = tvForget;
    this.tvPrivacy = tvPrivacy;
    this.tvQiehuan = tvQiehuan;
    this.tvReg = tvReg;
    this.tvTk = tvTk;
    this.tvType = tvType;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null result, and id then names the view that was not
    // found. For example, it names v_top if every other lookup succeeded.
    missingId: {
      id = R.id.bt_verification;
      TextView btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.btn_logon;
      TextView btnLogon = ViewBindings.findChildViewById(rootView, id);
      if (btnLogon == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_pass;
      PasswordEditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ly_code;
      LinearLayout lyCode = ViewBindings.findChildViewById(rootView, id);
      if (lyCode == null) {
        break missingId;
      }

      id = R.id.tv_change_yzm;
      TextView tvChangeYzm = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeYzm == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_qiehuan;
      TextView tvQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQiehuan == null) {
        break missingId;
      }

      id = R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.tv_tk;
      TextView tvTk = ViewBindings.findChildViewById(rootView, id);
      if (tvTk == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups. The root is cast to ConstraintLayout, so a layout
      // variant with another root type fails here.
      return new LoginActivityBinding((ConstraintLayout) rootView, btVerification, btnLogon,
          etCode, etPass, etUser, ivAgree, lyCode, tvChangeYzm, tvForget, tvPrivacy, tvQiehuan,
          tvReg, tvTk, tvType, vTop);
    }
    // getResourceName converts the int id to a readable resource name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
