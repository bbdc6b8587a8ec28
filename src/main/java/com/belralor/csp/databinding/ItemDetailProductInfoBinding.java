/*
 * Binds the item_detail_product_info layout: a LinearLayout root holding seven text views and one
 * plain View. inflate builds the tree, bind resolves each child by ID, and the private constructor
 * stores the references. bind throws instead of returning a partly filled binding. Callers reach
 * the views through the public final fields and use getRoot for the row itself.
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

public final class ItemDetailProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAssetNumber;

  @NonNull
  public final TextView tvFaultDescribe;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvProductBrand;

  @NonNull
  public final TextView tvProductDescribe;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Declared as plain View, so any view class can carry the v_head ID without the assignment
   * failing on type.
   */
  @NonNull
  public final View vHead;

  /**
   * Seven of the eight view parameters are TextViews, so only the argument order in bind keeps
   * each field tied to its own ID; the compiler cannot catch a swap.
   */
  private ItemDetailProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAssetNumber, @NonNull TextView tvFaultDescribe,
      @NonNull TextView tvPlace, @NonNull TextView tvProductBrand,
      @NonNull TextView tvProductDescribe, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvServiceName, @NonNull View vHead) {
    this.rootView = rootView;
    this.tvAssetNumber = tvAssetNumber;
    this.tvFaultDescribe = tvFaultDescribe;
    this.tvPlace = tvPlace;
    this.tvProductBrand = tvProductBrand;
    this.tvProductDescribe = tvProductDescribe;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvServiceName = tvServiceName;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from parent.
    // With attachToParent true, the root is then added as parent's last child, and a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_detail_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the ID just searched, so only the first
    // missing view is reported. For instance, with tv_place and v_head both absent, the message
    // names tv_place.
    missingId: {
      id = R.id.tv_asset_number;
      TextView tvAssetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetNumber == null) {
        break missingId;
      }

      id = R.id.tv_fault_describe;
      TextView tvFaultDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDescribe == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_product_brand;
      TextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_describe;
      TextView tvProductDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescribe == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.v_head;
      View vHead = ViewBindings.findChildViewById(rootView, id);
      if (vHead == null) {
        break missingId;
      }

      // The LinearLayout cast requires bind's argument to be this layout's root; a different root
      // type throws ClassCastException even when every child was found.
      return new ItemDetailProductInfoBinding((LinearLayout) rootView, tvAssetNumber,
          tvFaultDescribe, tvPlace, tvProductBrand, tvProductDescribe, tvPurchaseDate,
          tvServiceName, vHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
