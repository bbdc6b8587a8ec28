/*
 * Wraps the item_product_todo layout in typed view references: a BLTextView and two TextViews
 * under a BLLinearLayout root. Both inflate methods end in bind, which looks up tv_maintain,
 * tv_product_code and tv_product_name in that order and throws, naming the first absent id, before
 * any binding is built.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemProductTodoBinding implements ViewBinding {
  /**
   * The root passed to bind, kept for getRoot; none of the public fields refers to it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvMaintain;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductName;

  private ItemProductTodoBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView tvMaintain, @NonNull TextView tvProductCode,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvMaintain = tvMaintain;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the inflated root's layout params here; attaching is done separately
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductTodoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_maintain;
      // A view with this id but of another class is not treated as missing; assigning it to
      // BLTextView throws ClassCastException instead.
      BLTextView tvMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintain == null) {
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

      return new ItemProductTodoBinding((BLLinearLayout) rootView, tvMaintain, tvProductCode,
          tvProductName);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable, for
    // example naming tv_product_code when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
