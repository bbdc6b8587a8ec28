/*
 * Binds the authentication-method layout: a phone field with a prefix, a verification-code field
 * with a send button, method labels, hint and success icons, and a ViewStub for extra content.
 * inflate builds the layout and passes its root to bind. bind looks up each child in a fixed order
 * and returns only when all are present, so every public field is non-null. Otherwise it throws
 * with the resource name of the first view it could not find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class LayoutAuthenticationMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendmsg;

  @NonNull
  public final EditText etPhone;

  /**
   * Declared as a TextView, so only TextView operations are available through this field.
   */
  @NonNull
  public final TextView etPhonePre;

  @NonNull
  public final EditText etYzm;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * The same object as rootView and getRoot(); bind assigns it from the root without a lookup.
   */
  @NonNull
  public final LinearLayout llAuthentication;

  @NonNull
  public final LinearLayout llAuthenticationMethods;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llMethodCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout lyYzm;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodHint;

  @NonNull
  public final TextView tvMethodName;

  /**
   * A ViewStub is replaced in the hierarchy once inflated. After that, this field still points at
   * the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub vsProxyContent;

  /**
   * Only bind calls this. The argument order must match the order bind passes them, since several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private LayoutAuthenticationMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendmsg, @NonNull EditText etPhone, @NonNull TextView etPhonePre,
      @NonNull EditText etYzm, @NonNull ImageView ivHint, @NonNull ImageView ivSuccess,
      @NonNull LinearLayout llAuthentication, @NonNull LinearLayout llAuthenticationMethods,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llMethodCode,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout lyYzm, @NonNull TextView tvCall,
      @NonNull TextView tvEdit, @NonNull TextView tvHint, @NonNull TextView tvMethod,
      @NonNull TextView tvMethodHint, @NonNull TextView tvMethodName,
      @NonNull ViewStub vsProxyContent) {
    this.rootView = rootView;
    this.btnSendmsg = btnSendmsg;
    this.etPhone = etPhone;
    this.etPhonePre = etPhonePre;
    this.etYzm = etYzm;
    this.ivHint = ivHint;
    this.ivSuccess = ivSuccess;
    this.llAuthentication = llAuthentication;
    this.llAuthenticationMethods = llAuthenticationMethods;
    this.llMethod = llMethod;
    this.llMethodCode = llMethodCode;
    this.llPhone = llPhone;
    this.lyYzm = lyYzm;
    this.tvCall = tvCall;
    this.tvEdit = tvEdit;
    this.tvHint = tvHint;
    this.tvMethod = tvMethod;
    this.tvMethodHint = tvMethodHint;
    this.tvMethodName = tvMethodName;
    this.vsProxyContent = vsProxyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthenticationMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthenticationMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent, which is the view bind
    // expects. The parent, if given, only supplies layout parameters. It must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_authentication_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthenticationMethodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view, skipping the constructor. If
    // btn_sendmsg and et_phone are found but et_phone_pre is not, the error names et_phone_pre and
    // nothing after it is searched.
    missingId: {
      id = R.id.btn_sendmsg;
      Button btnSendmsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendmsg == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_pre;
      TextView etPhonePre = ViewBindings.findChildViewById(rootView, id);
      if (etPhonePre == null) {
        break missingId;
      }

      id = R.id.et_yzm;
      EditText etYzm = ViewBindings.findChildViewById(rootView, id);
      if (etYzm == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // Taken from the root by cast, so it adds no lookup. A root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      LinearLayout llAuthentication = (LinearLayout) rootView;

      id = R.id.ll_authentication_methods;
      LinearLayout llAuthenticationMethods = ViewBindings.findChildViewById(rootView, id);
      if (llAuthenticationMethods == null) {
        break missingId;
      }

      id = R.id.ll_method;
      LinearLayout llMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMethod == null) {
        break missingId;
      }

      id = R.id.ll_method_code;
      LinearLayout llMethodCode = ViewBindings.findChildViewById(rootView, id);
      if (llMethodCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ly_yzm;
      LinearLayout lyYzm = ViewBindings.findChildViewById(rootView, id);
      if (lyYzm == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_method_hint;
      TextView tvMethodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodHint == null) {
        break missingId;
      }

      id = R.id.tv_method_name;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      id = R.id.vs_proxy_content;
      // The stub is found only while it has not yet been inflated. Binding a tree in which it was
      // already replaced would break out here.
      ViewStub vsProxyContent = ViewBindings.findChildViewById(rootView, id);
      if (vsProxyContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llAuthentication, so both fields
      // refer to one view.
      return new LayoutAuthenticationMethodsBinding((LinearLayout) rootView, btnSendmsg, etPhone,
          etPhonePre, etYzm, ivHint, ivSuccess, llAuthentication, llAuthenticationMethods, llMethod,
          llMethodCode, llPhone, lyYzm, tvCall, tvEdit, tvHint, tvMethod, tvMethodHint, tvMethodName,
          vsProxyContent);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. The
    // exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
