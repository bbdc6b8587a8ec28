/*
 * Inflates or takes the item_sign_product_card layout and exposes four LinearLayouts and six
 * TextViews as typed final fields. inflate creates the tree, optionally adds it to a parent, and
 * then calls bind. bind resolves the children in a fixed order and returns a new instance only
 * when every one exists. Otherwise it throws a NullPointerException whose message carries the
 * resource name of the first child it could not find. Callers then read the public fields
 * directly.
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

public final class ItemSignProductCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReason;

  /**
   * llRejectCount and llSignCount are separate fields from tvRejectCount and tvSignCount, each
   * resolved by its own ID.
   */
  @NonNull
  public final LinearLayout llRejectCount;

  @NonNull
  public final LinearLayout llSignCount;

  @NonNull
  public final LinearLayout llTob;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRejectCount;

  @NonNull
  public final TextView tvSignCount;

  private ItemSignProductCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llRejectCount,
      @NonNull LinearLayout llSignCount, @NonNull LinearLayout llTob, @NonNull TextView tvCount,
      @NonNull TextView tvEdit, @NonNull TextView tvProductName, @NonNull TextView tvReason,
      @NonNull TextView tvRejectCount, @NonNull TextView tvSignCount) {
    this.rootView = rootView;
    this.llReason = llReason;
    this.llRejectCount = llRejectCount;
    this.llSignCount = llSignCount;
    this.llTob = llTob;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvProductName = tvProductName;
    this.tvReason = tvReason;
    this.tvRejectCount = tvRejectCount;
    this.tvSignCount = tvSignCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that it returns the inflated root instead of the
    // parent; attachment happens in the next step.
    View root = inflater.inflate(R.layout.item_sign_product_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignProductCardBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it identifies the missing view.
    int id;
    missingId: {
      // ll_reason is checked first, so when several children are missing the message reports this
      // one before any later ones.
      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_reject_count;
      LinearLayout llRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (llRejectCount == null) {
        break missingId;
      }

      id = R.id.ll_sign_count;
      LinearLayout llSignCount = ViewBindings.findChildViewById(rootView, id);
      if (llSignCount == null) {
        break missingId;
      }

      id = R.id.ll_tob;
      LinearLayout llTob = ViewBindings.findChildViewById(rootView, id);
      if (llTob == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reject_count;
      TextView tvRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after every
      // child was found.
      return new ItemSignProductCardBinding((LinearLayout) rootView, llReason, llRejectCount,
          llSignCount, llTob, tvCount, tvEdit, tvProductName, tvReason, tvRejectCount,
          tvSignCount);
    }
    // Example: if ll_reason through tv_count exist but tv_edit is absent, id is R.id.tv_edit and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
