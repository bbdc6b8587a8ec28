/*
 * Binds a list screen made of a LinearLayout root with an included title bar, a pull-to-refresh
 * container, a RecyclerView and an included search view. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order and throws on the first one that is missing. The title
 * bar and search view come back as their own binding objects, so their inner views are reached
 * through those.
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

/**
 * Built only by bind, so all four fields are non-null on any instance.
 */
public final class ActEngineerJpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final WdSearchViewBinding searchView;

  private ActEngineerJpListBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull WdSearchViewBinding searchView) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEngineerJpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEngineerJpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_engineer_jp_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEngineerJpListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Converts the include into its binding at once, so a broken title bar fails here before the
      // later lookups run.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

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

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Same conversion for the search view include; WdSearchViewBinding.bind checks that layout's
      // own children.
      WdSearchViewBinding binding_searchView = WdSearchViewBinding.bind(searchView);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActEngineerJpListBinding((LinearLayout) rootView, binding_lyTitlebar,
          refreshLayout, rvOrder, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
