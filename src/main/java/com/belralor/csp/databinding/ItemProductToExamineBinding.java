/*
 * Wraps the item_product_to_examine layout, rooted in a BLLinearLayout, in typed view references
 * for its image, text and BLTextView children. A caller either inflates the layout through an
 * inflate method or binds an existing root; both routes go through bind, which resolves eight
 * children in a fixed order. The first child not found stops the lookups and becomes the subject
 * of a NullPointerException, so no partly filled binding is returned.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemProductToExamineBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as BLLinearLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BLTextView tvBrand;

  @NonNull
  public final BLTextView tvCategory;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final BLTextView tvReject;

  @NonNull
  public final BLTextView tvToExamine;

  private ItemProductToExamineBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull BLTextView tvBrand, @NonNull BLTextView tvCategory,
      @NonNull TextView tvCopy, @NonNull TextView tvProductCode, @NonNull TextView tvProductName,
      @NonNull BLTextView tvReject, @NonNull BLTextView tvToExamine) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvBrand = tvBrand;
    this.tvCategory = tvCategory;
    this.tvCopy = tvCopy;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
    this.tvReject = tvReject;
    this.tvToExamine = tvToExamine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params come from no container and nothing is
   * attached.
   */
  @NonNull
  public static ItemProductToExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductToExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; the manual addView below means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_to_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductToExamineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      // Each lookup is typed by its target variable; if a view with this id exists but is not a
      // BLTextView, the assignment throws ClassCastException rather than taking the missing-view
      // path.
      BLTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_category;
      BLTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      BLTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_to_examine;
      BLTextView tvToExamine = ViewBindings.findChildViewById(rootView, id);
      if (tvToExamine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast here, after the children,
      // so a wrong root type is detected last.
      return new ItemProductToExamineBinding((BLLinearLayout) rootView, ivSelect, tvBrand,
          tvCategory, tvCopy, tvProductCode, tvProductName, tvReject, tvToExamine);
    }
    // Example: with tv_copy and tv_reject both absent, id was last set to tv_copy before the
    // break, so the message names tv_copy alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
