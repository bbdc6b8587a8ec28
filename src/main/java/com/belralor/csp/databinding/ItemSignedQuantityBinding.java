/*
 * Wraps the item_signed_quantity layout so callers reach its child views through typed fields
 * instead of repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view to bind directly. bind looks
 * up twenty-eight child views in a fixed order and calls the private constructor only once every
 * one of them is found, so every field of a returned instance is non-null. A missing view stops
 * construction with a NullPointerException naming the first absent id, and a root that is not a
 * BLLinearLayout fails the cast with a ClassCastException.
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
import com.noober.background.view.BLLinearLayout;

public final class ItemSignedQuantityBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as BLLinearLayout because bind casts the bound root to that class
   * before storing it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor from a view that bind has already
   * checked against null, so callers can use them directly; the five EditText fields here are the
   * editable inputs of the item.
   */
  @NonNull
  public final EditText etAttachmentCount;

  @NonNull
  public final EditText etBoxCount;

  @NonNull
  public final EditText etFunctionCount;

  @NonNull
  public final EditText etMechanicalCount;

  @NonNull
  public final EditText etSignCount;

  /**
   * The ten ImageViews form add and minus pairs for the attachment, box, function, mechanical and
   * sign groups; no click listeners are set in this class, so whatever they do is wired up by the
   * code that holds the binding.
   */
  @NonNull
  public final ImageView ivAttachmentAdd;

  @NonNull
  public final ImageView ivAttachmentMinus;

  @NonNull
  public final ImageView ivBoxAdd;

  @NonNull
  public final ImageView ivBoxMinus;

  @NonNull
  public final ImageView ivFunctionAdd;

  @NonNull
  public final ImageView ivFunctionMinus;

  @NonNull
  public final ImageView ivMechanicalAdd;

  @NonNull
  public final ImageView ivMechanicalMinus;

  @NonNull
  public final ImageView ivSignAdd;

  @NonNull
  public final ImageView ivSignMinus;

  /**
   * The five LinearLayouts are exposed only as containers; nothing here changes their visibility
   * or children.
   */
  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llBoxBroken;

  @NonNull
  public final LinearLayout llCertified;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llMachineBroken;

  /**
   * The eight TextViews are looked up like the rest; none receives text in this class.
   */
  @NonNull
  public final TextView tvAttachmentName;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFunctionName;

  @NonNull
  public final TextView tvMechanicalName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSignName;

  /**
   * Private, so an instance can only come from bind, which is what guarantees each argument is
   * non-null; arguments are stored in the same order they are declared.
   */
  private ItemSignedQuantityBinding(@NonNull BLLinearLayout rootView,
      @NonNull EditText etAttachmentCount, @NonNull EditText etBoxCount,
      @NonNull EditText etFunctionCount, @NonNull EditText etMechanicalCount,
      @NonNull EditText etSignCount, @NonNull ImageView ivAttachmentAdd,
      @NonNull ImageView ivAttachmentMinus, @NonNull ImageView ivBoxAdd,
      @NonNull ImageView ivBoxMinus, @NonNull ImageView ivFunctionAdd,
      @NonNull ImageView ivFunctionMinus, @NonNull ImageView ivMechanicalAdd,
      @NonNull ImageView ivMechanicalMinus, @NonNull ImageView ivSignAdd,
      @NonNull ImageView ivSignMinus, @NonNull LinearLayout llAttachment,
      @NonNull LinearLayout llBoxBroken, @NonNull LinearLayout llCertified,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llMachineBroken,
      @NonNull TextView tvAttachmentName, @NonNull TextView tvBoxName, @NonNull TextView tvCount,
      @NonNull TextView tvFunctionName, @NonNull TextView tvMechanicalName,
      @NonNull TextView tvName, @NonNull TextView tvProductName, @NonNull TextView tvSignName) {
    this.rootView = rootView;
    this.etAttachmentCount = etAttachmentCount;
    this.etBoxCount = etBoxCount;
    this.etFunctionCount = etFunctionCount;
    this.etMechanicalCount = etMechanicalCount;
    this.etSignCount = etSignCount;
    this.ivAttachmentAdd = ivAttachmentAdd;
    this.ivAttachmentMinus = ivAttachmentMinus;
    this.ivBoxAdd = ivBoxAdd;
    this.ivBoxMinus = ivBoxMinus;
    this.ivFunctionAdd = ivFunctionAdd;
    this.ivFunctionMinus = ivFunctionMinus;
    this.ivMechanicalAdd = ivMechanicalAdd;
    this.ivMechanicalMinus = ivMechanicalMinus;
    this.ivSignAdd = ivSignAdd;
    this.ivSignMinus = ivSignMinus;
    this.llAttachment = llAttachment;
    this.llBoxBroken = llBoxBroken;
    this.llCertified = llCertified;
    this.llFunction = llFunction;
    this.llMachineBroken = llMachineBroken;
    this.tvAttachmentName = tvAttachmentName;
    this.tvBoxName = tvBoxName;
    this.tvCount = tvCount;
    this.tvFunctionName = tvFunctionName;
    this.tvMechanicalName = tvMechanicalName;
    this.tvName = tvName;
    this.tvProductName = tvProductName;
    this.tvSignName = tvSignName;
  }

  /**
   * Narrows ViewBinding's View return type to BLLinearLayout so callers avoid a cast, and returns
   * the same root on every call.
   */
  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to be resolved
   * against; prefer the three-argument form when a parent is at hand.
   */
  @NonNull
  public static ItemSignedQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater so the parent only supplies layout parameters, then adds
   * the root itself when attachToParent is true; a null parent with true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemSignedQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signed_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after inflation and any attach, so a layout lacking one of the ids throws
    // from bind while the root may already be inside the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree contains all twenty-eight ids, not only on views
   * made by inflate here.
   */
  @NonNull
  public static ItemSignedQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in field order and stop at the first null, so if both et_box_count and tv_name
    // were absent, only et_box_count would be reported.
    missingId: {
      id = R.id.et_attachment_count;
      // findChildViewById returns null rather than throwing when nothing with the id exists, which
      // is why each lookup is followed by its own null test.
      EditText etAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (etAttachmentCount == null) {
        break missingId;
      }

      id = R.id.et_box_count;
      EditText etBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (etBoxCount == null) {
        break missingId;
      }

      id = R.id.et_function_count;
      EditText etFunctionCount = ViewBindings.findChildViewById(rootView, id);
      if (etFunctionCount == null) {
        break missingId;
      }

      id = R.id.et_mechanical_count;
      EditText etMechanicalCount = ViewBindings.findChildViewById(rootView, id);
      if (etMechanicalCount == null) {
        break missingId;
      }

      id = R.id.et_sign_count;
      EditText etSignCount = ViewBindings.findChildViewById(rootView, id);
      if (etSignCount == null) {
        break missingId;
      }

      id = R.id.iv_attachment_add;
      ImageView ivAttachmentAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentAdd == null) {
        break missingId;
      }

      id = R.id.iv_attachment_minus;
      ImageView ivAttachmentMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentMinus == null) {
        break missingId;
      }

      id = R.id.iv_box_add;
      ImageView ivBoxAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxAdd == null) {
        break missingId;
      }

      id = R.id.iv_box_minus;
      ImageView ivBoxMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxMinus == null) {
        break missingId;
      }

      id = R.id.iv_function_add;
      ImageView ivFunctionAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionAdd == null) {
        break missingId;
      }

      id = R.id.iv_function_minus;
      ImageView ivFunctionMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionMinus == null) {
        break missingId;
      }

      id = R.id.iv_mechanical_add;
      ImageView ivMechanicalAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMechanicalAdd == null) {
        break missingId;
      }

      id = R.id.iv_mechanical_minus;
      ImageView ivMechanicalMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMechanicalMinus == null) {
        break missingId;
      }

      id = R.id.iv_sign_add;
      ImageView ivSignAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSignAdd == null) {
        break missingId;
      }

      id = R.id.iv_sign_minus;
      ImageView ivSignMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignMinus == null) {
        break missingId;
      }

      id = R.id.ll_attachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.ll_box_broken;
      LinearLayout llBoxBroken = ViewBindings.findChildViewById(rootView, id);
      if (llBoxBroken == null) {
        break missingId;
      }

      id = R.id.ll_certified;
      LinearLayout llCertified = ViewBindings.findChildViewById(rootView, id);
      if (llCertified == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_machine_broken;
      LinearLayout llMachineBroken = ViewBindings.findChildViewById(rootView, id);
      if (llMachineBroken == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_box_name;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_mechanical_name;
      TextView tvMechanicalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanicalName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast throws ClassCastException,
      // not NullPointerException, when the root is not a BLLinearLayout.
      return new ItemSignedQuantityBinding((BLLinearLayout) rootView, etAttachmentCount, etBoxCount,
          etFunctionCount, etMechanicalCount, etSignCount, ivAttachmentAdd, ivAttachmentMinus,
          ivBoxAdd, ivBoxMinus, ivFunctionAdd, ivFunctionMinus, ivMechanicalAdd, ivMechanicalMinus,
          ivSignAdd, ivSignMinus, llAttachment, llBoxBroken, llCertified, llFunction,
          llMachineBroken, tvAttachmentName, tvBoxName, tvCount, tvFunctionName, tvMechanicalName,
          tvName, tvProductName, tvSignName);
    }
    // getResourceName gives package:type/entry form, so a missing et_box_count produces a message
    // ending in id/et_box_count; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
