/*
 * Holds typed references to the required views of the act_sign_detail layout. Two of them are
 * included layouts wrapped in their own bindings: the title bar and the search view. The other
 * views are kept as the widget classes they are declared with. inflate inflates the layout without
 * attaching, optionally adds it to the parent, and delegates to bind. bind looks up every id in
 * declaration order, builds each nested binding as soon as its include is found, and either
 * returns a complete binding or throws NullPointerException naming the first missing id.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActSignDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llStatus;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * Kept as a plain View, so no cast is made and any view type with this id is accepted.
   */
  @NonNull
  public final View oView4;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * A nested binding for the included search layout, built by WdSearchViewBinding.bind on the
   * include's root.
   */
  @NonNull
  public final WdSearchViewBinding searchView;

  @NonNull
  public final TextView tvFifteenDay;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvThreeDay;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final BLTextView tvUnusual;

  /**
   * Private and unchecked; bind guarantees every argument is non-null before calling it.
   */
  private ActSignDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llStatus, @NonNull TitlebarBinding lyTitlebar,
      @NonNull View oView4, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull WdSearchViewBinding searchView,
      @NonNull TextView tvFifteenDay, @NonNull TextView tvStatus, @NonNull TextView tvThreeDay,
      @NonNull TextView tvToday, @NonNull BLTextView tvUnusual) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.lyTitlebar = lyTitlebar;
    this.oView4 = oView4;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.searchView = searchView;
    this.tvFifteenDay = tvFifteenDay;
    this.tvStatus = tvStatus;
    this.tvThreeDay = tvThreeDay;
    this.tvToday = tvToday;
    this.tvUnusual = tvUnusual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached, so attachment depends only on the
    // flag checked next.
    View root = inflater.inflate(R.layout.act_sign_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSignDetailBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that a break leaves the failing id available for the
    // error message.
    int id;
    missingId: {
      // Lookups run in declaration order. If both ll_status and tv_today are missing, only
      // ll_status is reported.
      id = R.id.ll_status;
      BLLinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar's own binding is built before the next lookup, so an error in its views
      // surfaces ahead of later ids in this layout.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.o_view4;
      View oView4 = ViewBindings.findChildViewById(rootView, id);
      if (oView4 == null) {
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

      id = R.id.search_view;
      // The include is fetched as a plain View, because its binding class, not the view type, is
      // what the field stores.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      WdSearchViewBinding binding_searchView = WdSearchViewBinding.bind(searchView);

      id = R.id.tv_fifteen_day;
      TextView tvFifteenDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFifteenDay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_three_day;
      TextView tvThreeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDay == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_unusual;
      // The declared field type decides the expected widget class. A view with this id of another
      // class makes the assignment throw ClassCastException.
      BLTextView tvUnusual = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusual == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to LinearLayout, and
      // another root type throws ClassCastException.
      return new ActSignDetailBinding((LinearLayout) rootView, llStatus, binding_lyTitlebar, oView4,
          refreshLayout, rvOrder, binding_searchView, tvFifteenDay, tvStatus, tvThreeDay, tvToday,
          tvUnusual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures callers never hold a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
