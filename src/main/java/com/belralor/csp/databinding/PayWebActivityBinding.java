/*
 * Wraps the pay_web_activity layout, exposing its WebView and a nested TitlebarBinding as public
 * final fields. inflate builds the tree and passes its root to bind. bind requires both ids to be
 * present and throws a NullPointerException naming the first one missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PayWebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind by passing the view found under ly_titlebar to TitlebarBinding.bind, so the
   * titlebar is bound before sn_webview is looked up.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final WebView snWebview;

  private PayWebActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull WebView snWebview) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.snWebview = snWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_web_activity, parent, false);
    // parent must be non-null when attachToParent is true, because the view is added by hand
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWebActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.sn_webview;
      WebView snWebview = ViewBindings.findChildViewById(rootView, id);
      if (snWebview == null) {
        break missingId;
      }

      return new PayWebActivityBinding((LinearLayout) rootView, binding_lyTitlebar, snWebview);
    }
    // Reached only by a break, with id left at ly_titlebar or sn_webview depending on which lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
