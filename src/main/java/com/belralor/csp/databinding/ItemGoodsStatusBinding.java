/*
 * Wraps the view tree inflated from the item_goods_status layout and hands out typed references to
 * its LinearLayout root and sixteen TextView children, so callers can fill them without repeated
 * lookups. Either inflate overload builds the tree and then delegates to bind, which is also the
 * entry point for an already inflated view. bind resolves every child by id once and passes them
 * all to the private constructor. If any child id cannot be found, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null.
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

/**
 * All fields are final and set once by the constructor, which only bind reaches, so a returned
 * instance stays tied to the same views for its lifetime.
 */
public final class ItemGoodsStatusBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the given view to LinearLayout before storing
   * it here, so a root of another type fails with ClassCastException instead of being stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is resolved by bind from the matching R.id entry, for example
   * tvAttachmentCount from tv_attachment_count, and is never looked up again.
   */
  @NonNull
  public final TextView tvAttachmentCount;

  @NonNull
  public final TextView tvAttachmentRejectCount;

  @NonNull
  public final TextView tvBoxCount;

  @NonNull
  public final TextView tvBoxRejectCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFunctionCount;

  @NonNull
  public final TextView tvFunctionName;

  @NonNull
  public final TextView tvGoodRejectCount;

  @NonNull
  public final TextView tvMechanicalCount;

  @NonNull
  public final TextView tvMechanicalRejectCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanCount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRejectCount;

  @NonNull
  public final TextView tvShortCount;

  @NonNull
  public final TextView tvSignCount;

  /**
   * Stores the arguments without checks. The parameter order must match the positional call at the
   * end of bind, because every argument after the root is a TextView and a swap would compile yet
   * wire the wrong views.
   */
  private ItemGoodsStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttachmentCount, @NonNull TextView tvAttachmentRejectCount,
      @NonNull TextView tvBoxCount, @NonNull TextView tvBoxRejectCount,
      @NonNull TextView tvCount, @NonNull TextView tvFunctionCount,
      @NonNull TextView tvFunctionName, @NonNull TextView tvGoodRejectCount,
      @NonNull TextView tvMechanicalCount, @NonNull TextView tvMechanicalRejectCount,
      @NonNull TextView tvName, @NonNull TextView tvPlanCount, @NonNull TextView tvProductName,
      @NonNull TextView tvRejectCount, @NonNull TextView tvShortCount,
      @NonNull TextView tvSignCount) {
    this.rootView = rootView;
    this.tvAttachmentCount = tvAttachmentCount;
    this.tvAttachmentRejectCount = tvAttachmentRejectCount;
    this.tvBoxCount = tvBoxCount;
    this.tvBoxRejectCount = tvBoxRejectCount;
    this.tvCount = tvCount;
    this.tvFunctionCount = tvFunctionCount;
    this.tvFunctionName = tvFunctionName;
    this.tvGoodRejectCount = tvGoodRejectCount;
    this.tvMechanicalCount = tvMechanicalCount;
    this.tvMechanicalRejectCount = tvMechanicalRejectCount;
    this.tvName = tvName;
    this.tvPlanCount = tvPlanCount;
    this.tvProductName = tvProductName;
    this.tvRejectCount = tvRejectCount;
    this.tvShortCount = tvShortCount;
    this.tvSignCount = tvSignCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the root gets layout params generated
    // for the parent's type; any attaching happens separately below.
    View root = inflater.inflate(R.layout.item_goods_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required id makes
    // inflate throw too.
    return bind(root);
  }

  @NonNull
  public static ItemGoodsStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each successful lookup falls through to the return at the end. Any null breaks to the code
    // after the block with id still holding the failing lookup's id, so only the first missing
    // view is reported: if tv_box_count and tv_name are both absent, the message names
    // tv_box_count.
    missingId: {
      id = R.id.tv_attachment_count;
      TextView tvAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentCount == null) {
        break missingId;
      }

      id = R.id.tv_attachment_reject_count;
      TextView tvAttachmentRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_box_count;
      TextView tvBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxCount == null) {
        break missingId;
      }

      id = R.id.tv_box_reject_count;
      TextView tvBoxRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_function_count;
      TextView tvFunctionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionCount == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_good_reject_count;
      TextView tvGoodRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_mechanical_count;
      TextView tvMechanicalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanicalCount == null) {
        break missingId;
      }

      id = R.id.tv_mechanical_reject_count;
      TextView tvMechanicalRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanicalRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plan_count;
      TextView tvPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_reject_count;
      TextView tvRejectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectCount == null) {
        break missingId;
      }

      id = R.id.tv_short_count;
      TextView tvShortCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      return new ItemGoodsStatusBinding((LinearLayout) rootView, tvAttachmentCount,
          tvAttachmentRejectCount, tvBoxCount, tvBoxRejectCount, tvCount, tvFunctionCount,
          tvFunctionName, tvGoodRejectCount, tvMechanicalCount, tvMechanicalRejectCount, tvName,
          tvPlanCount, tvProductName, tvRejectCount, tvShortCount, tvSignCount);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
