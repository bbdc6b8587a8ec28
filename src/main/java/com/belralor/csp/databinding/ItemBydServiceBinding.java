/*
 * Wraps the item_byd_service layout: an EditText, two ImageViews and two TextViews found by ID,
 * plus the root LinearLayout, which is exposed a second time as llContent. bind checks et_count,
 * iv_add, iv_minus, tv_service_name and tv_service_unit in that order and throws
 * NullPointerException on the first one missing. Otherwise it builds a holder whose final fields
 * the caller reads directly.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemBydServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  /**
   * Refers to the same object as rootView, so changes made through llContent and through getRoot
   * affect the same view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceUnit;

  private ItemBydServiceBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMinus, @NonNull LinearLayout llContent,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceUnit) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llContent = llContent;
    this.tvServiceName = tvServiceName;
    this.tvServiceUnit = tvServiceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBydServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBydServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root; a requested attach is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_byd_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBydServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored before its lookup so the exception can name it. If et_count, iv_add and
      // iv_minus exist but tv_service_name does not, id ends as R.id.tv_service_name.
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so this step has no null check and
      // cannot reach the exception. A root that is not a LinearLayout throws ClassCastException
      // here, before tv_service_name is checked.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_unit;
      TextView tvServiceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceUnit == null) {
        break missingId;
      }

      // rootView and llContent are the same LinearLayout, passed twice.
      return new ItemBydServiceBinding((LinearLayout) rootView, etCount, ivAdd, ivMinus, llContent,
          tvServiceName, tvServiceUnit);
    }
    // Reached only when one of the five lookups returned null. llContent never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
