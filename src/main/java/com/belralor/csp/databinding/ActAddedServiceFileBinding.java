/*
 * Binds the added-service-file screen: a linear root, a confirm button, an included title bar and
 * a service list. inflate delegates to bind, which resolves the three children in order and wraps
 * the title bar in its own binding. If a child is missing, bind throws a NullPointerException
 * naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ActAddedServiceFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvService;

  private ActAddedServiceFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvService) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lyTitlebar = lyTitlebar;
    this.rvService = rvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddedServiceFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddedServiceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attaching happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_added_service_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddedServiceFileBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path below with id still
    // set.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included title bar's root is bound separately so its children are available through
      // binding_lyTitlebar.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      // The cast to LinearLayout means a root of another type fails here, even when all children
      // exist.
      return new ActAddedServiceFileBinding((LinearLayout) rootView, btnConfirm,
          binding_lyTitlebar, rvService);
    }
    // id holds whichever lookup broke out, so the message names that view. For example, a layout
    // without btn_confirm fails on the very first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
