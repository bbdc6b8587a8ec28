/*
 * Inflates or takes the pop_increment_service_apply_maintaince layout and exposes its save
 * control, two text inputs, close and hint images, an image list and four text labels as typed
 * final fields. inflate builds the tree and passes the root to bind, which checks each child in a
 * fixed order. An instance is returned only when all ten children exist. The first missing child
 * throws a NullPointerException that names its resource. No values are read or computed here;
 * callers work directly on the exposed views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopIncrementServiceApplyMaintainceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the layout element under btn_save must be a TextView
   * or subclass.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * etMount and etUnitPrice are EditTexts, so their contents come back as Editable from getText
   * and may be empty.
   */
  @NonNull
  public final EditText etMount;

  @NonNull
  public final EditText etUnitPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvItemName;

  /**
   * Plain TextView; nothing in this class computes a total or links it to the two inputs.
   */
  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitPrice;

  private PopIncrementServiceApplyMaintainceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etMount, @NonNull EditText etUnitPrice,
      @NonNull ImageView ivClose, @NonNull ImageView ivHint, @NonNull RecyclerView rvImage,
      @NonNull TextView tvItemName, @NonNull TextView tvTotalMoney, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etMount = etMount;
    this.etUnitPrice = etUnitPrice;
    this.ivClose = ivClose;
    this.ivHint = ivHint;
    this.rvImage = rvImage;
    this.tvItemName = tvItemName;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUnit = tvUnit;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIncrementServiceApplyMaintainceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the popup root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIncrementServiceApplyMaintainceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed because attaching through the inflater would return the parent, and bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.pop_increment_service_apply_maintaince, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIncrementServiceApplyMaintainceBinding bind(@NonNull View rootView) {
    // Set to each child's ID just before its lookup, so on a break it is the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_save;
      // If a view of another class sits under btn_save, this assignment fails with
      // ClassCastException rather than a missing-view error.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_mount;
      EditText etMount = ViewBindings.findChildViewById(rootView, id);
      if (etMount == null) {
        break missingId;
      }

      id = R.id.et_unit_price;
      EditText etUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (etUnitPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopIncrementServiceApplyMaintainceBinding((LinearLayout) rootView, btnSave,
          etMount, etUnitPrice, ivClose, ivHint, rvImage, tvItemName, tvTotalMoney, tvUnit,
          tvUnitPrice);
    }
    // Example: if btn_save through rv_image exist but tv_item_name is missing, id is
    // R.id.tv_item_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
