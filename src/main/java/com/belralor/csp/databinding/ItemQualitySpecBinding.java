/*
 * Holds the views of an item_quality_spec row, a LinearLayout root with two TextViews, tvName and
 * tvValue. The inflate overloads create the row and defer to bind, which resolves the children in
 * the order tv_name then tv_value and returns the instance only when both exist.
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

/**
 * A view binding for the item_quality_spec.xml layout file.
 */
public final class ItemQualitySpecBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.tv_name; never null after bind returns.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemQualitySpecBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvValue
  ) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualitySpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualitySpecBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // The one-argument inflate reaches here with a null parent and false, so the row is inflated
    // without parent layout params and left unattached.
    View root = inflater.inflate(R.layout.item_quality_spec, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualitySpecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemQualitySpecBinding((LinearLayout) rootView, tvName, tvValue);
    }
    // If both children are missing, id still holds R.id.tv_name, because the first failed lookup
    // breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
