/*
 * Wraps the login_view layout so callers reach its nine child views through typed fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands it to bind, which
 * looks up each required id in a fixed order and either returns a fully filled binding or throws
 * naming the first id it could not find. bind can also be called directly on a view that is
 * already inflated.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.FButton;

public final class LoginViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FButton btVerification;

  @NonNull
  public final Button btnLogon;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final TextView tvChangeYzm;

  @NonNull
  public final TextView tvQiehuan;

  @NonNull
  public final TextView tvReg;

  private LoginViewBinding(@NonNull LinearLayout rootView, @NonNull FButton btVerification,
      @NonNull Button btnLogon, @NonNull EditText etCode, @NonNull EditText etPass,
      @NonNull EditText etUser, @NonNull LinearLayout lyCode, @NonNull TextView tvChangeYzm,
      @NonNull TextView tvQiehuan, @NonNull TextView tvReg) {
    // Only bind calls this private constructor, and it passes views that were already checked for
    // null.
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.btnLogon = btnLogon;
    this.etCode = etCode;
    this.etPass = etPass;
    this.etUser = etUser;
    this.lyCode = lyCode;
    this.tvChangeYzm = tvChangeYzm;
    this.tvQiehuan = tvQiehuan;
    this.tvReg = tvReg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout params
    // from it, while attaching happens separately below; if attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_verification;
      // The result is cast to FButton at this assignment, so a view of an unrelated class under
      // this id raises ClassCastException instead of taking the missing-view path.
      FButton btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.btn_logon;
      Button btnLogon = ViewBindings.findChildViewById(rootView, id);
      if (btnLogon == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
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

      // The root itself must be a LinearLayout; this cast runs only after every child was found.
      return new LoginViewBinding((LinearLayout) rootView, btVerification, btnLogon, etCode,
          etPass, etUser, lyCode, tvChangeYzm, tvQiehuan, tvReg);
    }
    // Reached only through a break, with id holding the lookup that failed; if et_code is absent,
    // the name ends in id/et_code and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
