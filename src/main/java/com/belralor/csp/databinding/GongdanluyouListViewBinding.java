/*
 * Binds the gongdanluyou_list_view layout: an included title bar, a second title-bar View, a
 * SmartRefreshLayout and a RecyclerView under a LinearLayout root. The inflate methods inflate the
 * layout and delegate to bind. bind resolves the four ids in order, wraps the included bar in a
 * TitlebarBinding, and throws naming the first id it cannot find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class GongdanluyouListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, while mainTitlebar stays a plain View. The two come from different ids in
   * the same layout.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final View mainTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  private GongdanluyouListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull View mainTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.mainTitlebar = mainTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongdanluyouListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongdanluyouListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater therefore returns the inflated root itself
    // rather than parent, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.gongdanluyou_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongdanluyouListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Built right after the null check so TitlebarBinding.bind never sees null. Any exception it
      // throws leaves this method before main_titlebar is looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.main_titlebar;
      View mainTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitlebar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout here.
      return new GongdanluyouListViewBinding((LinearLayout) rootView, binding_lyTitlebar,
          mainTitlebar, refreshLayout, rvOrder);
    }
    // The id left by the failing break becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
