/*
 * Binds the item_offer_added_service layout, exposing its tvServiceCount and tvServiceName text
 * views under a LinearLayout root. inflate builds the view tree and delegates to bind, which looks
 * up both children in a fixed order and constructs the binding only once both are found.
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

public final class ItemOfferAddedServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServiceCount;

  @NonNull
  public final TextView tvServiceName;

  private ItemOfferAddedServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvServiceCount, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.tvServiceCount = tvServiceCount;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferAddedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferAddedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_added_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferAddedServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is count then name; if both are absent the error reports tv_service_count,
    // because the first null breaks out before the second lookup runs.
    missingId: {
      id = R.id.tv_service_count;
      TextView tvServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      return new ItemOfferAddedServiceBinding((LinearLayout) rootView, tvServiceCount,
          tvServiceName);
    }
    // Reached only via break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
