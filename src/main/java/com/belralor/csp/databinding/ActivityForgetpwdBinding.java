/*
 * Holds typed references to the views of the activity_forgetpwd layout: a CountdownView, EditTexts
 * for code and user, a back ImageView, two LinearLayouts and a next TextView. inflate creates the
 * view tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind checks
 * seven ids in field order, and the constructor runs only when all of them are present, so every
 * public field is non-null.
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
import com.belralor.csp.view.CountdownView;

public final class ActivityForgetpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CountdownView, so the view under bt_verification must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountdownView btVerification;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvNext;

  private ActivityForgetpwdBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView btVerification, @NonNull EditText etCode, @NonNull EditText etUser,
      @NonNull ImageView ivBack, @NonNull LinearLayout lyUser, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btVerification = btVerification;
    this.etCode = etCode;
    this.etUser = etUser;
    this.ivBack = ivBack;
    this.lyUser = lyUser;
    this.titleLayout = titleLayout;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and attached by hand. When attachToParent is true, parent must
   * be non-null.
   */
  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgetpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpwdBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id set to that view, which skips construction.
    // For example, if et_code is absent, id becomes R.id.et_code and the message names et_code.
    missingId: {
      id = R.id.bt_verification;
      CountdownView btVerification = ViewBindings.findChildViewById(rootView, id);
      if (btVerification == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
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

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // A tree whose root is not a LinearLayout throws ClassCastException here, even when all
      // children exist.
      return new ActivityForgetpwdBinding((LinearLayout) rootView, btVerification, etCode, etUser,
          ivBack, lyUser, titleLayout, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
