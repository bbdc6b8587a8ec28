/*
 * Binds the views of the activity_forgetpwd2 layout to final fields so callers reach them without
 * repeated lookups: two PasswordEditText fields, a back ImageView, two LinearLayouts and a finish
 * TextView. Both inflate overloads end in bind. bind resolves all six child ids and either builds
 * the instance or throws an exception naming the first id it could not find. The root must be a
 * LinearLayout, since bind casts it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.PasswordEditText;

public final class ActivityForgetpwd2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordEditText etNewPwd;

  @NonNull
  public final PasswordEditText etNewPwd2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvFinish;

  private ActivityForgetpwd2Binding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditText etNewPwd, @NonNull PasswordEditText etNewPwd2,
      @NonNull ImageView ivBack, @NonNull LinearLayout lyUser, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etNewPwd2 = etNewPwd2;
    this.ivBack = ivBack;
    this.lyUser = lyUser;
    this.titleLayout = titleLayout;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root gets no layout params from a container.
   */
  @NonNull
  public static ActivityForgetpwd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and attaching happens below only when asked. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_forgetpwd2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpwd2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves this block, id still holds
    // the missing view. For example, a layout lacking tvFinish reports that id.
    missingId: {
      id = R.id.etNewPwd;
      PasswordEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd2;
      PasswordEditText etNewPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      return new ActivityForgetpwd2Binding((LinearLayout) rootView, etNewPwd, etNewPwd2, ivBack,
          lyUser, titleLayout, tvFinish);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
