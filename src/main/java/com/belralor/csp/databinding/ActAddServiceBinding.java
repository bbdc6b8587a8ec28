/*
 * Binds the add-service screen layout to typed fields: the linear root, a confirm button, an
 * included title bar, a SmartRefreshLayout, the service RecyclerView and an included search bar.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * wraps included layouts in their own bindings. The first id not found ends the lookup and is
 * reported by resource name in a NullPointerException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActAddServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final LayoutSearchBinding search;

  private ActAddServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvService, @NonNull LayoutSearchBinding search) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvService = rvService;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view by
    // hand only when asked. The returned binding's root is the same view either way.
    View root = inflater.inflate(R.layout.act_add_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the variable holds exactly the
    // id that failed. Reaching the return means every view was found.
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
      // The title bar is an included layout, so its root view is handed to TitlebarBinding.bind,
      // which resolves that layout's own children.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The search bar is likewise an include, bound through LayoutSearchBinding from its root
      // view.
      LayoutSearchBinding binding_search = LayoutSearchBinding.bind(search);

      return new ActAddServiceBinding((LinearLayout) rootView, btnConfirm, binding_lyTitlebar,
          refreshLayout, rvService, binding_search);
    }
    // Reached only by a break. For example, if rv_service is absent, id is still R.id.rv_service
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
