/*
 * Holds the views of an item_repair_service row: a LinearLayout root containing a RecyclerView and
 * two TextViews. The inflate overloads create the row and call bind, which finds rv_services,
 * tv_name and tv_total_money in that order and builds the binding once all three exist. Otherwise
 * it throws with the resource name of the first missing id. Only the views are captured; the
 * RecyclerView gets no adapter or layout manager here.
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

/**
 * A view binding for the item_repair_service.xml layout file.
 */
public final class ItemRepairServiceBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a row lacking it fails before the TextViews are searched.
   */
  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalMoney;

  private ItemRepairServiceBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvServices,
      @NonNull TextView tvName,
      @NonNull TextView tvTotalMoney
  ) {
    this.rootView = rootView;
    this.rvServices = rvServices;
    this.tvName = tvName;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairServiceBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflated unattached; when attachToParent is true the row is added to parent below, which
    // then must not be null.
    View root = inflater.inflate(R.layout.item_repair_service, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      return new ItemRepairServiceBinding((LinearLayout) rootView, rvServices, tvName,
          tvTotalMoney);
    }
    // Reached only by a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
