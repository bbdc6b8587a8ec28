/*
 * Binds the item_sign_product layout: a LinearLayout root plus eight required descendants, two
 * LinearLayouts and six TextViews, located by id. The inflate overloads only create the root and
 * optionally attach it, then defer to bind, which checks the ids in declaration order. A binding
 * exists only when all eight were found; the first missing one ends bind with a
 * NullPointerException naming its resource. Some ids, such as ll_reason and tv_edit, also appear
 * in other item layouts; this does no harm because each lookup is scoped to this root.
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

public final class ItemSignProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReason;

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

  /**
   * Fields are final and assigned once here, so the held views never change for the life of the
   * binding.
   */
  private ItemSignProductBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReason,
      @NonNull LinearLayout llTob, @NonNull TextView tvCount, @NonNull TextView tvEdit,
      @NonNull TextView tvProductName, @NonNull TextView tvReason, @NonNull TextView tvRejectCount,
      @NonNull TextView tvSignCount) {
    this.rootView = rootView;
    this.llReason = llReason;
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
    // Exposes the item root as its concrete LinearLayout type rather than a plain View.
    return rootView;
  }

  @NonNull
  public static ItemSignProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_product, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If ll_tob and tv_count are both absent, only ll_tob is
      // reported, because tv_count is never searched.
      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, R.id.ll_reason);
      if (llReason == null) {
        break missingId;
      }
      id = R.id.ll_tob;
      LinearLayout llTob = ViewBindings.findChildViewById(rootView, R.id.ll_tob);
      if (llTob == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }
      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
      if (tvProductName == null) {
        break missingId;
      }
      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, R.id.tv_reason);
      if (tvReason == null) {
        break missingId;
      }
      id = R.id.tv_reject_count;
      TextView tvRejectCount = ViewBindings.findChildViewById(rootView, R.id.tv_reject_count);
      if (tvRejectCount == null) {
        break missingId;
      }
      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, R.id.tv_sign_count);
      if (tvSignCount == null) {
        break missingId;
      }
      // Reachable only after all eight lookups succeed, so none of the arguments can be null. The
      // cast requires the root to be a LinearLayout.
      return new ItemSignProductBinding((LinearLayout) rootView, llReason, llTob, tvCount, tvEdit,
          tvProductName, tvReason, tvRejectCount, tvSignCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception rather than as a null field, so callers need no
    // null checks on the public views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
