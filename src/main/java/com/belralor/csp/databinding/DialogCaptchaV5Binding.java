/*
 * Binds the dialog_captcha_v5 layout, a FrameLayout root holding a DXCaptchaViewV5 under the id
 * cv_captcha. Callers inflate the layout or bind an existing root, then reach the captcha view
 * through cvCaptcha. bind throws a NullPointerException naming cv_captcha when that child is
 * absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.dx.mobile.captcha.DXCaptchaViewV5;

public final class DialogCaptchaV5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DXCaptchaViewV5 cvCaptcha;

  private DialogCaptchaV5Binding(@NonNull FrameLayout rootView,
      @NonNull DXCaptchaViewV5 cvCaptcha) {
    this.rootView = rootView;
    this.cvCaptcha = cvCaptcha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptchaV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptchaV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout params while leaving attachment to
    // the check below.
    View root = inflater.inflate(R.layout.dialog_captcha_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptchaV5Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.cv_captcha;
      // findChildViewById returns a generic type that is assigned without an explicit cast. A view
      // with this id of another class therefore fails with ClassCastException.
      DXCaptchaViewV5 cvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (cvCaptcha == null) {
        break missingId;
      }

      return new DialogCaptchaV5Binding((FrameLayout) rootView, cvCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
