/*
 * Gives the cancellation screen typed access to its views: inflate builds
 * R.layout.cancellation_activity and hands the root to bind. bind resolves each required id in
 * alphabetical order, from bt_verification to tv_type. The nested title bar is bound partway
 * through that sequence, so its result is fixed before tv_change and tv_type are checked. A
 * returned instance always has every field set; a missing view instead ends bind with a
 * NullPointerException naming that view's resource id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.PasswordEditText;

/**
 * Binds cancellation_activity. It has nine required members, among them a nested TitlebarBinding
 * and a PasswordEditText from com.belralor.csp.view.
 */
public final class CancellationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btVerification;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etCode;

  /**
   * The layout must declare et_pass as PasswordEditText or a subclass of it, since bind assigns
   * the lookup result to this type.
   */
  @NonNull
  public final PasswordEditText etPass;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvType;

  private CancellationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btVerification, @NonNull TextView btnNext, @NonNull EditText etCode,
      @NonNull PasswordEditText etPass, @NonNull EditText etUser, @NonNull LinearLayout llCode,
      @NonNull TitlebarBinding lyTitlebar, @NonNull TextView tvChange, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etPass = etPass;
    this.etUser = etUser;
    this.llCode = llCode;
    this.lyTitlebar = lyTitlebar;
    this.tvChange = tvChange;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the attach step happens afterwards
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cancellation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancellationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_verification;
      TextView btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // Assigning the generic lookup result to PasswordEditText casts it, so a plain EditText
      // under et_pass throws ClassCastException here rather than the missing-view
      // NullPointerException.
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

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Only its existence is checked before the view is passed to TitlebarBinding.bind on the
      // next line.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new CancellationActivityBinding((LinearLayout) rootView, btVerification, btnNext,
          etCode, etPass, etUser, llCode, binding_lyTitlebar, tvChange, tvType);
    }
    // For example, if the first six views are found but ly_titlebar is absent, id holds
    // R.id.ly_titlebar and the message ends in id/ly_titlebar; tv_change and tv_type are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
