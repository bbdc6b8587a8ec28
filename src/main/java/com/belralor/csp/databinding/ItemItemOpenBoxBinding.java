/*
 * Inflates or takes the item_item_open_box layout and exposes nine of its children as typed final
 * fields: a name text, a radio group with two buttons, an upload area with an image list and
 * title, an OpenBoxReasonView and a divider. Creation goes through inflate, which hands the new
 * root to bind, or through bind on an existing view. bind looks the children up in a fixed order
 * and constructs the object only when all are present, so no field is ever null. The first absent
 * child throws a NullPointerException carrying its resource name.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.ui.compose.OpenBoxReasonView;

public final class ItemItemOpenBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpenBoxReasonView itemOpenBoxReasonView;

  @NonNull
  public final LinearLayout llItemUpload;

  /**
   * rbItemNo and rbItemYes are looked up on their own next to rgItemOpenBox, and no checked state
   * is stored in this object.
   */
  @NonNull
  public final RadioButton rbItemNo;

  @NonNull
  public final RadioButton rbItemYes;

  @NonNull
  public final RadioGroup rgItemOpenBox;

  @NonNull
  public final RecyclerView rvItemImages;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemUploadTitle;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewItemDivider;

  private ItemItemOpenBoxBinding(@NonNull LinearLayout rootView,
      @NonNull OpenBoxReasonView itemOpenBoxReasonView, @NonNull LinearLayout llItemUpload,
      @NonNull RadioButton rbItemNo, @NonNull RadioButton rbItemYes,
      @NonNull RadioGroup rgItemOpenBox, @NonNull RecyclerView rvItemImages,
      @NonNull TextView tvItemName, @NonNull TextView tvItemUploadTitle,
      @NonNull View viewItemDivider) {
    this.rootView = rootView;
    this.itemOpenBoxReasonView = itemOpenBoxReasonView;
    this.llItemUpload = llItemUpload;
    this.rbItemNo = rbItemNo;
    this.rbItemYes = rbItemYes;
    this.rgItemOpenBox = rgItemOpenBox;
    this.rvItemImages = rvItemImages;
    this.tvItemName = tvItemName;
    this.tvItemUploadTitle = tvItemUploadTitle;
    this.viewItemDivider = viewItemDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container from which to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, since true would make the inflater return the parent,
    // and bind must receive the inflated root.
    View root = inflater.inflate(R.layout.item_item_open_box, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemOpenBoxBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so a break leaves it on the ID that failed.
    int id;
    missingId: {
      id = R.id.item_open_box_reason_view;
      // The generic lookup is cast to OpenBoxReasonView at this assignment; a view of another
      // class under that ID fails with ClassCastException.
      OpenBoxReasonView itemOpenBoxReasonView = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenBoxReasonView == null) {
        break missingId;
      }

      id = R.id.ll_item_upload;
      LinearLayout llItemUpload = ViewBindings.findChildViewById(rootView, id);
      if (llItemUpload == null) {
        break missingId;
      }

      id = R.id.rb_item_no;
      RadioButton rbItemNo = ViewBindings.findChildViewById(rootView, id);
      if (rbItemNo == null) {
        break missingId;
      }

      id = R.id.rb_item_yes;
      RadioButton rbItemYes = ViewBindings.findChildViewById(rootView, id);
      if (rbItemYes == null) {
        break missingId;
      }

      id = R.id.rg_item_open_box;
      RadioGroup rgItemOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (rgItemOpenBox == null) {
        break missingId;
      }

      id = R.id.rv_item_images;
      RecyclerView rvItemImages = ViewBindings.findChildViewById(rootView, id);
      if (rvItemImages == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_upload_title;
      TextView tvItemUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUploadTitle == null) {
        break missingId;
      }

      id = R.id.view_item_divider;
      View viewItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDivider == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws.
      return new ItemItemOpenBoxBinding((LinearLayout) rootView, itemOpenBoxReasonView,
          llItemUpload, rbItemNo, rbItemYes, rgItemOpenBox, rvItemImages, tvItemName,
          tvItemUploadTitle, viewItemDivider);
    }
    // Example: if the first six children exist but tv_item_name is absent, id still equals
    // R.id.tv_item_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
