/*
 * Binds the item_outbound_order layout, whose root is also exposed as one of the named fields.
 * bind finds six descendants by id in a fixed order, takes llContent by casting the root, and
 * builds the binding. inflate creates the tree first and may add it to a parent. The first lookup
 * that returns null ends binding with a NullPointerException naming that id.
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

public final class ItemOutboundOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProduct;

  /**
   * Only the RecyclerView reference is stored; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOrderNo;

  /**
   * Declared as plain View, so any view class placed under v_bottom satisfies the lookup.
   */
  @NonNull
  public final View vBottom;

  private ItemOutboundOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llProduct,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvDelete, @NonNull TextView tvOrderNo,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.llContent = llContent;
    this.llProduct = llProduct;
    this.rvProduct = rvProduct;
    this.tvDelete = tvDelete;
    this.tvOrderNo = tvOrderNo;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutboundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach, so bind always
    // receives the row's own root.
    View root = inflater.inflate(R.layout.item_outbound_order, parent, false);
    // A true flag with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutboundOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup searches beneath the root, so the root itself is never among the results.
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because this view is the root; a non-LinearLayout root
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContent.
      return new ItemOutboundOrderBinding((LinearLayout) rootView, ivExpand, llContent, llProduct,
          rvProduct, tvDelete, tvOrderNo, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
