/*
 * Wraps the edit_pwd_activity layout in eleven typed, final view fields plus its LinearLayout
 * root. The fields cover phone, code, new and repeated password inputs, a verification FButton, a
 * submit Button and several container layouts. Callers either use one of the two inflate
 * overloads, which both finish in bind, or pass an existing root to bind directly. bind looks up
 * the eleven ids in a fixed order and throws a NullPointerException naming the first missing one,
 * so a returned binding never holds a null field.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.FButton;

public final class EditPwdActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires to return
   * the layout's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FButton btVerification;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAgainPwd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final TextView tvTitle;

  private EditPwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FButton btVerification, @NonNull Button btnSubmit, @NonNull EditText etAgainPwd,
      @NonNull EditText etCode, @NonNull EditText etNewPwd, @NonNull EditText etPhone,
      @NonNull LinearLayout lyBack, @NonNull LinearLayout lyCode, @NonNull LinearLayout lyUser,
      @NonNull RelativeLayout reLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.btnSubmit = btnSubmit;
    this.etAgainPwd = etAgainPwd;
    this.etCode = etCode;
    this.etNewPwd = etNewPwd;
    this.etPhone = etPhone;
    this.lyBack = lyBack;
    this.lyCode = lyCode;
    this.lyUser = lyUser;
    this.reLayout = reLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached until the caller places
   * getRoot() in a container.
   */
  @NonNull
  public static EditPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. Passing parent still lets the
    // inflater create matching layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.edit_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are absent, only the first one
    // appears in the exception (bt_verification before btn_submit, and so on).
    missingId: {
      id = R.id.bt_verification;
      FButton btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_again_pwd;
      EditText etAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPwd == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ly_back;
      LinearLayout lyBack = ViewBindings.findChildViewById(rootView, id);
      if (lyBack == null) {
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

      id = R.id.re_layout;
      RelativeLayout reLayout = ViewBindings.findChildViewById(rootView, id);
      if (reLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point. The cast requires edit_pwd_activity's
      // root to be a LinearLayout.
      return new EditPwdActivityBinding((LinearLayout) rootView, btVerification, btnSubmit,
          etAgainPwd, etCode, etNewPwd, etPhone, lyBack, lyCode, lyUser, reLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
