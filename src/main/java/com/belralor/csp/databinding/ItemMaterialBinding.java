/*
 * Holds typed references to the views of the item_material layout: a count field, images, yes/no,
 * delete and package rows, and text views. The inflate overloads create the layout and pass the
 * new tree to bind, and bind alone can also wrap a tree inflated elsewhere. bind looks up each
 * required child by ID. It either returns a holder built through the private constructor or
 * throws, naming the first ID it could not find. All fields are final, so a holder keeps pointing
 * at the same views for as long as it lives.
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
import com.noober.background.view.BLTextView;

public final class ItemMaterialBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot; bind only succeeds when that view is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final LinearLayout llDeleteMaterial;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView tvMaterialName;

  /**
   * Declared as BLTextView, so the view with this ID must be of that class; any other type fails
   * with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final BLTextView tvSpecification;

  @NonNull
  public final TextView tvUnit;

  private ItemMaterialBinding(@NonNull LinearLayout rootView, @NonNull EditText etCount,
      @NonNull ImageView ivMaterial, @NonNull ImageView ivNo, @NonNull ImageView ivYes,
      @NonNull LinearLayout llDeleteMaterial, @NonNull LinearLayout llNo,
      @NonNull LinearLayout llPackage, @NonNull LinearLayout llYes,
      @NonNull TextView tvMaterialName, @NonNull BLTextView tvSpecification,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.etCount = etCount;
    this.ivMaterial = ivMaterial;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.llDeleteMaterial = llDeleteMaterial;
    this.llNo = llNo;
    this.llPackage = llPackage;
    this.llYes = llYes;
    this.tvMaterialName = tvMaterialName;
    this.tvSpecification = tvSpecification;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root's layout params are built for
    // that container while attaching stays a separate step below.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup writes its ID into id before searching, so a null result breaks out with id
      // naming exactly that view; if several views are absent, the first in this order is
      // reported.
      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.iv_yes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.ll_delete_material;
      LinearLayout llDeleteMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteMaterial == null) {
        break missingId;
      }

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.tv_material_name;
      TextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      BLTextView tvSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found; a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new ItemMaterialBinding((LinearLayout) rootView, etCount, ivMaterial, ivNo, ivYes,
          llDeleteMaterial, llNo, llPackage, llYes, tvMaterialName, tvSpecification, tvUnit);
    }
    // Reached only by a break; the resource name has the form package:id/entry, so a missing
    // tv_unit is reported as com.belralor.csp:id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
