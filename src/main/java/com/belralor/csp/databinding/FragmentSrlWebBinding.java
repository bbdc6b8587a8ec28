/*
 * Binds the fragment_srl_web layout, whose root is a SmartRefreshLayout containing a DWebView,
 * without any data-binding variables. inflate always inflates without attaching and then adds the
 * root to the parent itself when asked. bind finds the web view by id and throws an exception that
 * names the missing id if it is absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import wendu.dsbridge.DWebView;

public final class FragmentSrlWebBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the one root view for both fields.
   */
  @NonNull
  public final SmartRefreshLayout smarkLayout;

  @NonNull
  public final DWebView webView;

  private FragmentSrlWebBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout smarkLayout, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.smarkLayout = smarkLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSrlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the value passed to bind
    // is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_srl_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrlWebBinding bind(@NonNull View rootView) {
    SmartRefreshLayout smarkLayout = (SmartRefreshLayout) rootView;

    int id;
    // The labeled block lets a failed lookup break out to the shared error path below, which turns
    // the id into its resource name.
    missingId: {
      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSrlWebBinding((SmartRefreshLayout) rootView, smarkLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as soon as bind runs if the layout lacks R.id.webView, so webView can be declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
