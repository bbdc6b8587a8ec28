/*
 * Holds direct references to the views of the act_sort_goods_detail layout, each found once by id
 * under a LinearLayout root. bind looks up each required view in a fixed order, wrapping the
 * titlebar and search-view includes in their own bindings, and builds the object only if all eight
 * are present. The inflate overloads inflate the layout and then call bind, so both paths apply
 * the same checks.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActSortGoodsDetailBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvNextDay;

  @NonNull
  public final TextView tvOtherDay;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final BLTextView tvUnusual;

  private ActSortGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull WdSearchViewBinding searchView,
      @NonNull TextView tvNextDay, @NonNull TextView tvOtherDay, @NonNull TextView tvToday,
      @NonNull BLTextView tvUnusual) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.searchView = searchView;
    this.tvNextDay = tvNextDay;
    this.tvOtherDay = tvOtherDay;
    this.tvToday = tvToday;
    this.tvUnusual = tvUnusual;
  }

  /**
   * Returns the root that was passed to bind, as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSortGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSortGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.act_sort_goods_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSortGoodsDetailBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so on failure the exception names exactly the view
    // that was missing.
    int id;
    // Every break out of this labeled block, and every fall-through from an include's if, reaches
    // the throw below.
    missingId: {
      id = R.id.ly_titlebar;
      View ly_titlebar = ViewBindings.findChildViewById(rootView, id);
      // A missing include does not break; it skips the rest of the block and lands on the same
      // throw, with id still set to ly_titlebar.
      if (ly_titlebar != null) {
        TitlebarBinding lyTitlebar = TitlebarBinding.bind(ly_titlebar);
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
        View search_view = ViewBindings.findChildViewById(rootView, id);
        // As with the titlebar, a missing search_view falls through to the throw with id still set
        // to search_view.
        if (search_view != null) {
          WdSearchViewBinding searchView = WdSearchViewBinding.bind(search_view);
          id = R.id.tv_next_day;
          TextView tvNextDay = ViewBindings.findChildViewById(rootView, id);
          if (tvNextDay == null) {
            break missingId;
          }

          id = R.id.tv_other_day;
          TextView tvOtherDay = ViewBindings.findChildViewById(rootView, id);
          if (tvOtherDay == null) {
            break missingId;
          }

          id = R.id.tv_today;
          TextView tvToday = ViewBindings.findChildViewById(rootView, id);
          if (tvToday == null) {
            break missingId;
          }

          id = R.id.tv_unusual;
          BLTextView tvUnusual = ViewBindings.findChildViewById(rootView, id);
          if (tvUnusual == null) {
            break missingId;
          }

          // The cast throws ClassCastException if rootView is not a LinearLayout.
          return new ActSortGoodsDetailBinding((LinearLayout) rootView, lyTitlebar, refreshLayout,
              rvOrder, searchView, tvNextDay, tvOtherDay, tvToday, tvUnusual);
        }
      }
    }
    // Example: if tv_today is absent, id is R.id.tv_today at this point and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
