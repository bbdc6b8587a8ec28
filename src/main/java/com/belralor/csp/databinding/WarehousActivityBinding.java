/*
 * View binding for warehous_activity. inflate loads the layout unattached and passes the tree to
 * bind. bind looks up five required child views by id and builds the binding from them; if any is
 * absent it throws with that view's resource name. The root view must be a LinearLayout.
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

/**
 * Holds the views of warehous_activity: the search row, the scan icon and the refreshable list.
 */
public final class WarehousActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView wareRecy;

  private WarehousActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivScan, @NonNull TextView tvSearch, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView wareRecy) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivScan = ivScan;
    this.tvSearch = tvSearch;
    this.refreshLayout = refreshLayout;
    this.wareRecy = wareRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarehousActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarehousActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout's own root.
    // Attaching is done by hand below, and that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.warehous_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarehousActivityBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. After a break it therefore names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path after it. Only
    // a complete set reaches the return inside.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches the children of rootView, not rootView itself.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ware_recy;
      RecyclerView wareRecy = ViewBindings.findChildViewById(rootView, id);
      if (wareRecy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new WarehousActivityBinding((LinearLayout) rootView, etSearch, ivScan, tvSearch, refreshLayout, wareRecy);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // ware_recy is reported by its name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
