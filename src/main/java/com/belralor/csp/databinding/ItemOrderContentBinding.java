/*
 * Binds the item_order_content layout, exposing its tvLocationCode and tvSubWaybill text views
 * inside a LinearLayout root. inflate creates the tree and bind resolves both views once, so
 * callers can keep the binding and skip searching the tree again.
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

public final class ItemOrderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocationCode;

  @NonNull
  public final TextView tvSubWaybill;

  /**
   * Fields are final and set once here, so a binding always points at the views it was built with.
   */
  private ItemOrderContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLocationCode, @NonNull TextView tvSubWaybill) {
    this.rootView = rootView;
    this.tvLocationCode = tvLocationCode;
    this.tvSubWaybill = tvSubWaybill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException; pass a parent whenever attaching.
    View root = inflater.inflate(R.layout.item_order_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so an absent tv_sub_waybill, checked
    // second, is reported even when tv_location_code was found.
    missingId: {
      id = R.id.tv_location_code;
      TextView tvLocationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCode == null) {
        break missingId;
      }

      id = R.id.tv_sub_waybill;
      TextView tvSubWaybill = ViewBindings.findChildViewById(rootView, id);
      if (tvSubWaybill == null) {
        break missingId;
      }

      return new ItemOrderContentBinding((LinearLayout) rootView, tvLocationCode, tvSubWaybill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
