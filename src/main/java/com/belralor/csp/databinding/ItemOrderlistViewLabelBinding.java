/*
 * Binds the item_orderlist_view_label layout. inflate builds the tree, and bind pulls two
 * LinearLayout containers and two TextViews out of it by id, then wraps them together with the
 * root cast to LinearLayout. Binding stops at the first id that is not found and throws a
 * NullPointerException naming it, so every public field of a returned instance is non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemOrderlistViewLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeliveryRequirements;

  @NonNull
  public final LinearLayout llWarehouse;

  @NonNull
  public final TextView tvDeliveryRequirements;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Private, so bind is the only way in, and it passes only views it has already found.
   */
  private ItemOrderlistViewLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeliveryRequirements, @NonNull LinearLayout llWarehouse,
      @NonNull TextView tvDeliveryRequirements, @NonNull TextView tvWarehouse) {
    this.rootView = rootView;
    this.llDeliveryRequirements = llDeliveryRequirements;
    this.llWarehouse = llWarehouse;
    this.tvDeliveryRequirements = tvDeliveryRequirements;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderlistViewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no parent-specific layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderlistViewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the layout params; attaching happens below, so the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_orderlist_view_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderlistViewLabelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // If ll_warehouse and tv_warehouse were both missing, ll_warehouse is looked up first and is
      // the one reported.
      id = R.id.ll_delivery_requirements;
      LinearLayout llDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (llWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_delivery_requirements;
      TextView tvDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.tv_warehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root is not a
      // LinearLayout.
      return new ItemOrderlistViewLabelBinding((LinearLayout) rootView, llDeliveryRequirements,
          llWarehouse, tvDeliveryRequirements, tvWarehouse);
    }
    // The message carries the resource name, such as "com.belralor.csp:id/ll_warehouse", rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
