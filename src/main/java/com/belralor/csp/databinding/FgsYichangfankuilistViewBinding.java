/*
 * Binds the views of the fgs_yichangfankuilist_view layout, which holds a search field, a back
 * button, a title area, a SmartRefreshLayout and a RecyclerView, to typed final fields. Both
 * inflate overloads end in bind, which looks up each id in order and either returns a fully filled
 * binding or throws naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FgsYichangfankuilistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final View mainTitlebar;

  /**
   * Held as the library's SmartRefreshLayout type, so callers can use its refresh API directly; a
   * plain layout under this id would fail the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvOther;

  private FgsYichangfankuilistViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull LinearLayout lyTitle,
      @NonNull View mainTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.lyTitle = lyTitle;
    this.mainTitlebar = mainTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgsYichangfankuilistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgsYichangfankuilistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root itself; the parent, when given,
    // only supplies layout params until the attach below.
    View root = inflater.inflate(R.layout.fgs_yichangfankuilist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgsYichangfankuilistViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Kept as a plain View, so only its presence is checked and no type is enforced for it.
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

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      return new FgsYichangfankuilistViewBinding((LinearLayout) rootView, etSearch, ivBack, lyTitle,
          mainTitlebar, refreshLayout, rvOrder, tvOther);
    }
    // Runs only after a break, with id still set to the lookup that returned null; for example, a
    // layout without rv_order passes the first five lookups and then reports the rv_order name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
