/*
 * Binds the item_sorting_goods layout, a BLLinearLayout root holding two ImageViews, two
 * LinearLayouts, a RecyclerView, four TextViews and one BLTextView. Callers inflate the layout or
 * pass an existing view to bind, which finds those ten children in order and constructs the
 * binding only once all are present, so each public field is non-null afterwards. A missing child
 * ends bind with a NullPointerException naming the first absent id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemSortingGoodsBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The RecyclerView is bound but not configured: no adapter or layout manager is set in this
   * class, so it shows no rows until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvProductCount;

  /**
   * Typed as BLTextView rather than TextView, so the view found at tv_sign_label must be that
   * class; the generic result of findChildViewById is cast on assignment and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final BLTextView tvSignLabel;

  private ItemSortingGoodsBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llExpand, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvCustomer, @NonNull TextView tvCustomerName,
      @NonNull TextView tvExpand, @NonNull TextView tvProductCount,
      @NonNull BLTextView tvSignLabel) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivSelect = ivSelect;
    this.llExpand = llExpand;
    this.llTitle = llTitle;
    this.rvOrder = rvOrder;
    this.tvCustomer = tvCustomer;
    this.tvCustomerName = tvCustomerName;
    this.tvExpand = tvExpand;
    this.tvProductCount = tvProductCount;
    this.tvSignLabel = tvSignLabel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortingGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortingGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only resolves layout parameters; the root is added
    // by hand when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.item_sorting_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortingGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups go in the order of the fields, so if ll_title and rv_order were both missing the
    // message would name only ll_title.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_label;
      BLTextView tvSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignLabel == null) {
        break missingId;
      }

      return new ItemSortingGoodsBinding((BLLinearLayout) rootView, ivExpand, ivSelect, llExpand,
          llTitle, rvOrder, tvCustomer, tvCustomerName, tvExpand, tvProductCount, tvSignLabel);
    }
    // The message uses the resource name of whichever id was last assigned before the break, for
    // example text ending in id/tv_sign_label when only that BLTextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
