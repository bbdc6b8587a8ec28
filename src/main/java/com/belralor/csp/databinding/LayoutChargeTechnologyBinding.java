/*
 * Binds a small LinearLayout holding two BLTextView labels. inflate builds it and passes the root
 * to bind, which finds both labels and throws if either is missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class LayoutChargeTechnologyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(), taken by cast in bind.
   */
  @NonNull
  public final LinearLayout llChargeTechnology;

  @NonNull
  public final BLTextView tvCharge;

  @NonNull
  public final BLTextView tvTechnology;

  private LayoutChargeTechnologyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChargeTechnology, @NonNull BLTextView tvCharge,
      @NonNull BLTextView tvTechnology) {
    this.rootView = rootView;
    this.llChargeTechnology = llChargeTechnology;
    this.tvCharge = tvCharge;
    this.tvTechnology = tvTechnology;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChargeTechnologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeTechnologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind must receive; a true flag here
    // would return the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_charge_technology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeTechnologyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so id is still unassigned. A non-LinearLayout root
      // throws ClassCastException here, not the missing-view error.
      LinearLayout llChargeTechnology = (LinearLayout) rootView;

      id = R.id.tv_charge;
      // Checked before tv_technology. If both are absent, only tv_charge is reported.
      BLTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_technology;
      BLTextView tvTechnology = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnology == null) {
        break missingId;
      }

      return new LayoutChargeTechnologyBinding((LinearLayout) rootView, llChargeTechnology, tvCharge,
          tvTechnology);
    }
    // id here is always one of the two label ids, since only those lookups can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
