/*
 * Turns the item_service_pop layout into an object holding its LinearLayout root and one required
 * TextView, serviceName. Both inflate overloads end in bind, which either returns a fully
 * populated binding or throws, so no caller ever holds a null view.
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

public final class ItemServicePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceName;

  private ItemServicePopBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only lends its layout params, and adding
    // the view by hand keeps root as the inflated item rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.item_service_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView serviceName = ViewBindings.findChildViewById(rootView, R.id.service_name);
      // Only this null path assigns id, and the throw below reports it.
      if (serviceName == null) {
        id = R.id.service_name;
        break missingId;
      }
      return new ItemServicePopBinding((LinearLayout) rootView, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
