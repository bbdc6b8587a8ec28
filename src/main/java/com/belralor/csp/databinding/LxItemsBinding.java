/*
 * Binds lx_items, a LinearLayout holding one TextView, tv_lx_name. With only one child to check,
 * bind tests it directly instead of breaking out of a labeled block. The inflate paths all end in
 * bind.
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

public final class LxItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLxName;

  private LxItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLxName) {
    this.rootView = rootView;
    this.tvLxName = tvLxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LxItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to the parent is done by
    // addView, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.lx_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxItemsBinding bind(@NonNull View rootView) {
    int id = R.id.tv_lx_name;
    TextView tvLxName = ViewBindings.findChildViewById(rootView, id);
    if (tvLxName == null) {
      // The message carries the full resource name of tv_lx_name, not its numeric value.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a missing tv_lx_name is reported before a root that is
    // not a LinearLayout would raise ClassCastException.
    return new LxItemsBinding((LinearLayout) rootView, tvLxName);
  }
}
