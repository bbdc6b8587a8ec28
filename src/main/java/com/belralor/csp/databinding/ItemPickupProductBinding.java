/*
 * Binds the item_pickup_product layout, the largest of these rows, with fourteen required
 * descendants of several widget types. inflate builds the tree and may add it to a parent, then
 * calls bind. bind looks each child up by id in declaration order and, if all are present, builds
 * the binding around the root cast to LinearLayout. The first child not found ends binding with a
 * NullPointerException naming its id, so callers never get a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ItemPickupProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an androidx ConstraintLayout or subclass, because the lookup result is cast to this
   * declared type.
   */
  @NonNull
  public final ConstraintLayout clReason;

  @NonNull
  public final ConstraintLayout clSn;

  /**
   * Declared as EditText, so the element under et_input must be an EditText or a subclass.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as BLTextView, so a plain TextView under tv_product_num would fail the cast in bind.
   */
  @NonNull
  public final BLTextView tvProductNum;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSnReason;

  @NonNull
  public final TextView tvSnReasonTitle;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final TextView tvSnTitlePre;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so every instance is built by bind from views it has already checked.
   */
  private ItemPickupProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clReason, @NonNull ConstraintLayout clSn,
      @NonNull EditText etInput, @NonNull ImageView ivNextIcon, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llUpload, @NonNull TextView tvName, @NonNull BLTextView tvProductNum,
      @NonNull TextView tvScan, @NonNull TextView tvSnReason, @NonNull TextView tvSnReasonTitle,
      @NonNull TextView tvSnTitle, @NonNull TextView tvSnTitlePre, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clReason = clReason;
    this.clSn = clSn;
    this.etInput = etInput;
    this.ivNextIcon = ivNextIcon;
    this.llHome = llHome;
    this.llUpload = llUpload;
    this.tvName = tvName;
    this.tvProductNum = tvProductNum;
    this.tvScan = tvScan;
    this.tvSnReason = tvSnReason;
    this.tvSnReasonTitle = tvSnReasonTitle;
    this.tvSnTitle = tvSnTitle;
    this.tvSnTitlePre = tvSnTitlePre;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller supplies layout params when
    // adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, while false keeps the inflater from
    // attaching, so bind gets the row rather than the parent.
    View root = inflater.inflate(R.layout.item_pickup_product, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupProductBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in this order, so with both cl_sn and tv_upload missing the message names
      // cl_sn, and tv_upload is never looked up.
      id = R.id.cl_reason;
      ConstraintLayout clReason = ViewBindings.findChildViewById(rootView, id);
      if (clReason == null) {
        break missingId;
      }

      id = R.id.cl_sn;
      ConstraintLayout clSn = ViewBindings.findChildViewById(rootView, id);
      if (clSn == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The found view is cast to EditText on assignment; a different class under et_input throws
      // ClassCastException rather than breaking out.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_next_icon;
      ImageView ivNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNextIcon == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_num;
      BLTextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sn_reason;
      TextView tvSnReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSnReason == null) {
        break missingId;
      }

      id = R.id.tv_sn_reason_title;
      TextView tvSnReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn_title_pre;
      TextView tvSnTitlePre = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitlePre == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all fourteen
      // lookups have passed.
      return new ItemPickupProductBinding((LinearLayout) rootView, clReason, clSn, etInput,
          ivNextIcon, llHome, llUpload, tvName, tvProductNum, tvScan, tvSnReason, tvSnReasonTitle,
          tvSnTitle, tvSnTitlePre, tvUpload);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
