/*
 * Wraps the reg_activity layout, exposing thirteen child views as typed fields under a
 * LinearLayout root. Both inflate overloads create the view tree and pass it to bind, which
 * resolves the ids one after another and builds the binding only when all thirteen are present;
 * otherwise it throws on the first absent one. Unlike the other two bindings that share the
 * bt_verification id, this one types that view as a plain TextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class RegActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any view under bt_verification that is a TextView or one of its
   * subclasses binds here.
   */
  @NonNull
  public final TextView btVerification;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  /**
   * A separate view from etPassword with its own id, et_password2; bind requires both to exist.
   */
  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvTk;

  private RegActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btVerification,
      @NonNull EditText etCode, @NonNull EditText etPassword, @NonNull EditText etPassword2,
      @NonNull EditText etUser, @NonNull ImageView ivAgree, @NonNull ImageView ivBack,
      @NonNull LinearLayout lyCode, @NonNull LinearLayout lyUser, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvPrivacy, @NonNull TextView tvReg, @NonNull TextView tvTk) {
    // Each field is assigned once from a view that bind has already null-checked, and because the
    // constructor is private, bind is the only way to obtain an instance.
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etUser = etUser;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.lyCode = lyCode;
    this.lyUser = lyUser;
    this.titleLayout = titleLayout;
    this.tvPrivacy = tvPrivacy;
    this.tvReg = tvReg;
    this.tvTk = tvTk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned view; when
    // attachToParent is set, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reg_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_verification;
      // The assignment casts to TextView, so a view of an incompatible class under this id throws
      // ClassCastException rather than reaching the missing-view message.
      TextView btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_code;
      LinearLayout lyCode = ViewBindings.findChildViewById(rootView, id);
      if (lyCode == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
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

      // The root cast comes last, so a layout whose root is not a LinearLayout fails only after
      // all thirteen children were found.
      return new RegActivityBinding((LinearLayout) rootView, btVerification, etCode, etPassword,
          etPassword2, etUser, ivAgree, ivBack, lyCode, lyUser, titleLayout, tvPrivacy, tvReg,
          tvTk);
    }
    // The checks stop at the first gap: if iv_agree and tv_tk are both absent, id still holds
    // iv_agree, the message ends in id/iv_agree, and tv_tk is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
