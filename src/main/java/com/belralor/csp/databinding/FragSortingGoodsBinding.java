/*
 * Gives typed, non-null access to seven views of the frag_sorting_goods layout, whose root is a
 * FrameLayout. It uses the same btn_sumber, im_select_all, ll_select_all and tv_jp_no ids, in the
 * same order, as FragRetailJpSignBinding. It finds its RecyclerView under rv_goods and adds
 * tvProductName and tvTotalCount. Callers go through inflate or bind. bind checks the ids in a
 * fixed order and either builds the binding or throws, naming the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class FragSortingGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvJpNo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Only bind calls this. tvJpNo, tvProductName and tvTotalCount share a type, so a change in
   * their order would compile but would bind the wrong views.
   */
  private FragSortingGoodsBinding(@NonNull FrameLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imSelectAll, @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView rvGoods, @NonNull TextView tvJpNo, @NonNull TextView tvProductName,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imSelectAll = imSelectAll;
    this.llSelectAll = llSelectAll;
    this.rvGoods = rvGoods;
    this.tvJpNo = tvJpNo;
    this.tvProductName = tvProductName;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSortingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragSortingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the frag_sorting_goods root itself, which bind
    // needs. Attaching, if requested, follows through addView.
    View root = inflater.inflate(R.layout.frag_sorting_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSortingGoodsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this order and stop at the first null. If all seven are found, control
    // reaches the return. Otherwise id names the absent view: a missing R.id.tv_product_name, for
    // instance, leaves only tv_total_count unchecked.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_select_all;
      ImageView imSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_jp_no;
      TextView tvJpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvJpNo == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Requires a FrameLayout root, matching the return type of getRoot; another root type throws
      // ClassCastException.
      return new FragSortingGoodsBinding((FrameLayout) rootView, btnSumber, imSelectAll,
          llSelectAll, rvGoods, tvJpNo, tvProductName, tvTotalCount);
    }
    // getResourceName converts the int id left by the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
