/*
 * Wraps the item_price_detail layout, whose root is a ConstraintLayout, in typed view references.
 * The inflate methods inflate it and hand the root to bind, which looks up iv_name, tv_name and
 * tv_right in that order and builds the binding only if all three are found.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemPriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private ItemPriceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivName,
      @NonNull TextView tvName, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.tvName = tvName;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added below instead, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      // Example: if tv_name and tv_right are both absent, the break at tv_name fires first, so the
      // message names tv_name and tv_right is never searched.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new ItemPriceDetailBinding((ConstraintLayout) rootView, ivName, tvName, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
