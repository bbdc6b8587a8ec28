/*
 * Binds act_location, a LinearLayout root with an included title bar, a SmartRefreshLayout, a list
 * and an included search view, to typed fields. Two of its four fields are nested bindings:
 * TitlebarBinding and WdSearchViewBinding, each built from the included view found by id. inflate
 * builds the tree and hands the root to bind. bind checks the ids in order and constructs the
 * instance only once all are found, or throws a NullPointerException naming the first missing one.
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

public final class ActLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * Holds a binding for the included search view, not the bare view, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final WdSearchViewBinding searchView;

  /**
   * Private; only bind calls it, with references it has already checked non-null.
   */
  private ActLocationBinding(@NonNull LinearLayout rootView,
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
  public static ActLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; parent, when present, supplies
    // layout params.
    View root = inflater.inflate(R.layout.act_location, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; root stays attached if bind later
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The included title bar is located here, and its children are resolved by
      // TitlebarBinding.bind.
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
      // The search view follows the same pattern: only its root id is checked here, and
      // WdSearchViewBinding.bind handles its children.
      WdSearchViewBinding binding_searchView = WdSearchViewBinding.bind(searchView);

      // Reached only after all four lookups succeed; the root must be a LinearLayout, or this cast
      // throws.
      return new ActLocationBinding((LinearLayout) rootView, binding_lyTitlebar, refreshLayout,
          rvOrder, binding_searchView);
    }
    // If only search_view is absent, the three earlier checks pass, and the message names
    // search_view, the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
