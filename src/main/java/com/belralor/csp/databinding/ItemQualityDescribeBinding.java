/*
 * Holds the views of an item_quality_describe row: a LinearLayout root, a TextView and a
 * BLTextView. Both inflate overloads inflate the layout, may add it to a parent, and pass the root
 * to bind, which finds each child by id and builds the instance. bind also works on a view
 * inflated by other means. Because bind throws rather than build with a missing child, every field
 * is non-null once an instance exists.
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

/**
 * A view binding for the item_quality_describe.xml layout file.
 */
public final class ItemQualityDescribeBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQualityName;

  @NonNull
  public final BLTextView tvSelect;

  private ItemQualityDescribeBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvQualityName,
      @NonNull BLTextView tvSelect
  ) {
    this.rootView = rootView;
    this.tvQualityName = tvQualityName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityDescribeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating with attachToParent false lets the parent supply layout params only; adding is
    // done below, so with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_quality_describe, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityDescribeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id last searched, so breaking out of this block names the first child that was
    // not found.
    missingId: {
      id = R.id.tv_quality_name;
      TextView tvQualityName = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      BLTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemQualityDescribeBinding((LinearLayout) rootView, tvQualityName, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
