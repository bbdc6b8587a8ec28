/*
 * Holds direct references to the brand list screen's views. inflate builds the act_brand layout,
 * and bind looks up the title bar, refresh layout, list and search box by id, wrapping the two
 * included layouts in their own binding objects. A missing view stops binding with a
 * NullPointerException that names the missing id.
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

public final class ActBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final LayoutSearchBinding search;

  private ActBrandBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding lyTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBrand,
      @NonNull LayoutSearchBinding search) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvBrand = rvBrand;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view; it
    // is added by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBrandBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends early on the first missing view. id still holds that view's id, so
    // the code after the block can name it.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The include's root is wrapped in TitlebarBinding, so its inner views are reached through
      // lyTitlebar.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      LayoutSearchBinding binding_search = LayoutSearchBinding.bind(search);

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new ActBrandBinding((LinearLayout) rootView, binding_lyTitlebar, refreshLayout,
          rvBrand, binding_search);
    }
    // getResourceName turns the int id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
