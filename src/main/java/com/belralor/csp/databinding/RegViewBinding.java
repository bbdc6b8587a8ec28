/*
 * Wraps the reg_view layout, giving typed access to eleven child views under a LinearLayout root.
 * The inflate overloads produce the view tree and forward it to bind. bind checks the required ids
 * in declaration order and constructs the binding only after all eleven resolve; otherwise it
 * throws a NullPointerException naming the first id not found. As in the login binding,
 * btVerification is typed as FButton, and reLayout is the only field typed as RelativeLayout.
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

public final class RegViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FButton btVerification;

  @NonNull
  public final Button btnLogon;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final LinearLayout lyBack;

  @NonNull
  public final LinearLayout lyCode;

  @NonNull
  public final LinearLayout lyUser;

  /**
   * The layout must place a RelativeLayout, or a subclass of it, under re_layout, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout reLayout;

  @NonNull
  public final TextView tvTitle;

  private RegViewBinding(@NonNull LinearLayout rootView, @NonNull FButton btVerification,
      @NonNull Button btnLogon, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPassword2, @NonNull EditText etUser, @NonNull LinearLayout lyBack,
      @NonNull LinearLayout lyCode, @NonNull LinearLayout lyUser, @NonNull RelativeLayout reLayout,
      @NonNull TextView tvTitle) {
    // Each field is set once from views bind has already confirmed non-null; the private
    // constructor leaves bind as the only way to create an instance.
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.btnLogon = btnLogon;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etUser = etUser;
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

  @NonNull
  public static RegViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is neither attached nor given layout
    // params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater size the root for that
    // container yet still return the root itself; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.reg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_verification;
      // The assignment casts the found view to FButton, so a plain Button or other class under
      // this id throws ClassCastException instead of counting as missing.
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

      // The cast of the root runs only after all eleven children resolved, so a non-LinearLayout
      // root is caught here last.
      return new RegViewBinding((LinearLayout) rootView, btVerification, btnLogon, etCode,
          etPassword, etPassword2, etUser, lyBack, lyCode, lyUser, reLayout, tvTitle);
    }
    // id holds the first failed lookup; for example, with ly_back and tv_title both absent, the
    // message ends in id/ly_back, and ly_code through tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
