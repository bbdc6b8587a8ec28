/*
 * Binds the item_added_service_child layout, whose LinearLayout root holds tv_select as a
 * BLTextView plus the tv_service_name and tv_service_unit text views. inflate creates the layout
 * without attaching, optionally adds it to a parent, and passes the root to bind. bind checks the
 * three ids in that order and returns a binding only when all are found; otherwise it throws
 * naming the first absent id.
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
import com.noober.background.view.BLTextView;

public final class ItemAddedServiceChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BLTextView, so bind casts its lookup result to that class. A view of another type
   * under tv_select fails with ClassCastException at that assignment.
   */
  @NonNull
  public final BLTextView tvSelect;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceUnit;

  private ItemAddedServiceChildBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView tvSelect, @NonNull TextView tvServiceName,
      @NonNull TextView tvServiceUnit) {
    this.rootView = rootView;
    this.tvSelect = tvSelect;
    this.tvServiceName = tvServiceName;
    this.tvServiceUnit = tvServiceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddedServiceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddedServiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, and parent only supplies layout params here.
    // The manual addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_added_service_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddedServiceChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_select;
      BLTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_unit;
      TextView tvServiceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceUnit == null) {
        break missingId;
      }

      return new ItemAddedServiceChildBinding((LinearLayout) rootView, tvSelect, tvServiceName,
          tvServiceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
