/*
 * Binds the charging_pile_view layout to typed view references. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up 44 required descendant views by id,
 * and the private constructor stores them with the root in final fields. Callers then reach the
 * views through the public fields and the root through getRoot. bind stops at the first id it
 * cannot find and throws, so every field of a returned binding is non-null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belralor.csp.view.ChildClickableLinearLayout;

/**
 * Keeps no state beyond the views found at bind time and never queries the tree again, so views
 * added or replaced later are not seen through these final fields.
 */
public final class ChargingPileViewBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, typed as LinearLayout because bind casts it; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once by the constructor from a successful bind lookup, so
   * it is never null and always sits somewhere under rootView.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTipsCode;

  @NonNull
  public final ImageView imNo;

  @NonNull
  public final ImageView imYes;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final ImageView ivScanNew;

  @NonNull
  public final ImageView ivScanOld;

  @NonNull
  public final LinearLayout llAddMaterial;

  @NonNull
  public final ChildClickableLinearLayout llCollection;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final ChildClickableLinearLayout llIncrement;

  @NonNull
  public final ChildClickableLinearLayout llInspection;

  @NonNull
  public final LinearLayout llInspectionCode;

  @NonNull
  public final LinearLayout llInstallMaterial;

  @NonNull
  public final ChildClickableLinearLayout llMailingAddress;

  @NonNull
  public final LinearLayout llMainDeviceSn;

  @NonNull
  public final ChildClickableLinearLayout llMaterial;

  @NonNull
  public final LinearLayout llRepairNewCode;

  @NonNull
  public final LinearLayout llRepairOldCode;

  @NonNull
  public final ChildClickableLinearLayout llSurveyResult;

  @NonNull
  public final ChildClickableLinearLayout llSurveyService;

  @NonNull
  public final ChildClickableLinearLayout llUpload;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final LinearLayout lyShoufeiNo;

  @NonNull
  public final LinearLayout lyShoufeiYes;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbPackingNo;

  @NonNull
  public final RadioButton rbPackingYes;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioGroup rgPacking;

  /**
   * Typed as LinearLayout, not RadioGroup, because bind reads this id into a LinearLayout;
   * RadioGroup-only methods are not available on this field.
   */
  @NonNull
  public final LinearLayout rgShoufei;

  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final RecyclerView rvExtraMaterial;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvMaterial;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMailingAddress;

  @NonNull
  public final TextView tvNewTipsCode;

  @NonNull
  public final TextView tvOldTipsCode;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvTempOld;

  @NonNull
  public final TextView tvUpload;

  /**
   * Arguments are positional and many share a type, so swapping two of the same type still
   * compiles but binds the wrong views. This order must match the call at the end of bind.
   */
  private ChargingPileViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPrice, @NonNull EditText etTipsCode, @NonNull ImageView imNo,
      @NonNull ImageView imYes, @NonNull ImageView ivMaterial, @NonNull ImageView ivScanNew,
      @NonNull ImageView ivScanOld, @NonNull LinearLayout llAddMaterial,
      @NonNull ChildClickableLinearLayout llCollection, @NonNull LinearLayout llCommon,
      @NonNull ChildClickableLinearLayout llIncrement,
      @NonNull ChildClickableLinearLayout llInspection, @NonNull LinearLayout llInspectionCode,
      @NonNull LinearLayout llInstallMaterial, @NonNull ChildClickableLinearLayout llMailingAddress,
      @NonNull LinearLayout llMainDeviceSn, @NonNull ChildClickableLinearLayout llMaterial,
      @NonNull LinearLayout llRepairNewCode, @NonNull LinearLayout llRepairOldCode,
      @NonNull ChildClickableLinearLayout llSurveyResult,
      @NonNull ChildClickableLinearLayout llSurveyService,
      @NonNull ChildClickableLinearLayout llUpload, @NonNull LinearLayout lyPrice,
      @NonNull LinearLayout lyShoufeiNo, @NonNull LinearLayout lyShoufeiYes,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbPackingNo,
      @NonNull RadioButton rbPackingYes, @NonNull RadioButton rbYes, @NonNull RadioGroup rg,
      @NonNull RadioGroup rgPacking, @NonNull LinearLayout rgShoufei, @NonNull RecyclerView rvApply,
      @NonNull RecyclerView rvExtraMaterial, @NonNull RecyclerView rvImg,
      @NonNull RecyclerView rvMaterial, @NonNull TextView tvHint,
      @NonNull TextView tvMailingAddress, @NonNull TextView tvNewTipsCode,
      @NonNull TextView tvOldTipsCode, @NonNull TextView tvRejectReason,
      @NonNull TextView tvTempOld, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPrice = etPrice;
    this.etTipsCode = etTipsCode;
    this.imNo = imNo;
    this.imYes = imYes;
    this.ivMaterial = ivMaterial;
    this.ivScanNew = ivScanNew;
    this.ivScanOld = ivScanOld;
    this.llAddMaterial = llAddMaterial;
    this.llCollection = llCollection;
    this.llCommon = llCommon;
    this.llIncrement = llIncrement;
    this.llInspection = llInspection;
    this.llInspectionCode = llInspectionCode;
    this.llInstallMaterial = llInstallMaterial;
    this.llMailingAddress = llMailingAddress;
    this.llMainDeviceSn = llMainDeviceSn;
    this.llMaterial = llMaterial;
    this.llRepairNewCode = llRepairNewCode;
    this.llRepairOldCode = llRepairOldCode;
    this.llSurveyResult = llSurveyResult;
    this.llSurveyService = llSurveyService;
    this.llUpload = llUpload;
    this.lyPrice = lyPrice;
    this.lyShoufeiNo = lyShoufeiNo;
    this.lyShoufeiYes = lyShoufeiYes;
    this.rbNo = rbNo;
    this.rbPackingNo = rbPackingNo;
    this.rbPackingYes = rbPackingYes;
    this.rbYes = rbYes;
    this.rg = rg;
    this.rgPacking = rgPacking;
    this.rgShoufei = rgShoufei;
    this.rvApply = rvApply;
    this.rvExtraMaterial = rvExtraMaterial;
    this.rvImg = rvImg;
    this.rvMaterial = rvMaterial;
    this.tvHint = tvHint;
    this.tvMailingAddress = tvMailingAddress;
    this.tvNewTipsCode = tvNewTipsCode;
    this.tvOldTipsCode = tvOldTipsCode;
    this.tvRejectReason = tvRejectReason;
    this.tvTempOld = tvTempOld;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the root given to bind, which is the view to attach or hand to a screen; for a binding
   * made by inflate it is the inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The root therefore gets no layout params from a
   * parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ChargingPileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * below is called on null.
   */
  @NonNull
  public static ChargingPileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root by itself; parent only supplies
    // layout params for the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.charging_pile_view, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is checked in turn, and the binding is built only if all of them resolve. Any
   * miss jumps past the constructor call to the throw at the end.
   */
  @NonNull
  public static ChargingPileViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break leaves
    // the block.
    int id;
    // Used as a one-shot jump target, not a loop. A break skips straight to the code after the
    // block, and falling off the end cannot happen because the block ends in a return.
    missingId: {
      // id is set before each lookup, so a failed lookup leaves id naming exactly that view.
      id = R.id.et_code;
      // The found view is cast to the local's declared type. A view with this id but a different
      // class throws ClassCastException here instead of the missing-view error.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // Example trace: if et_code resolves but et_price does not, id is R.id.et_price when the
      // break fires. The message then ends in the resource name of et_price, and no later lookup
      // runs.
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_tips_code;
      EditText etTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (etTipsCode == null) {
        break missingId;
      }

      id = R.id.im_no;
      ImageView imNo = ViewBindings.findChildViewById(rootView, id);
      if (imNo == null) {
        break missingId;
      }

      id = R.id.im_yes;
      ImageView imYes = ViewBindings.findChildViewById(rootView, id);
      if (imYes == null) {
        break missingId;
      }

      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.iv_scan_new;
      ImageView ivScanNew = ViewBindings.findChildViewById(rootView, id);
      if (ivScanNew == null) {
        break missingId;
      }

      id = R.id.iv_scan_old;
      ImageView ivScanOld = ViewBindings.findChildViewById(rootView, id);
      if (ivScanOld == null) {
        break missingId;
      }

      id = R.id.ll_add_material;
      LinearLayout llAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llAddMaterial == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      ChildClickableLinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_increment;
      ChildClickableLinearLayout llIncrement = ViewBindings.findChildViewById(rootView, id);
      if (llIncrement == null) {
        break missingId;
      }

      id = R.id.ll_inspection;
      ChildClickableLinearLayout llInspection = ViewBindings.findChildViewById(rootView, id);
      if (llInspection == null) {
        break missingId;
      }

      id = R.id.ll_inspection_code;
      LinearLayout llInspectionCode = ViewBindings.findChildViewById(rootView, id);
      if (llInspectionCode == null) {
        break missingId;
      }

      id = R.id.ll_install_material;
      LinearLayout llInstallMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llInstallMaterial == null) {
        break missingId;
      }

      id = R.id.ll_mailing_address;
      ChildClickableLinearLayout llMailingAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMailingAddress == null) {
        break missingId;
      }

      id = R.id.ll_main_device_sn;
      LinearLayout llMainDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (llMainDeviceSn == null) {
        break missingId;
      }

      id = R.id.ll_material;
      ChildClickableLinearLayout llMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llMaterial == null) {
        break missingId;
      }

      id = R.id.ll_repair_new_code;
      LinearLayout llRepairNewCode = ViewBindings.findChildViewById(rootView, id);
      if (llRepairNewCode == null) {
        break missingId;
      }

      id = R.id.ll_repair_old_code;
      LinearLayout llRepairOldCode = ViewBindings.findChildViewById(rootView, id);
      if (llRepairOldCode == null) {
        break missingId;
      }

      id = R.id.ll_survey_result;
      ChildClickableLinearLayout llSurveyResult = ViewBindings.findChildViewById(rootView, id);
      if (llSurveyResult == null) {
        break missingId;
      }

      id = R.id.ll_survey_service;
      ChildClickableLinearLayout llSurveyService = ViewBindings.findChildViewById(rootView, id);
      if (llSurveyService == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      ChildClickableLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ly_price;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.ly_shoufei_no;
      LinearLayout lyShoufeiNo = ViewBindings.findChildViewById(rootView, id);
      if (lyShoufeiNo == null) {
        break missingId;
      }

      id = R.id.ly_shoufei_yes;
      LinearLayout lyShoufeiYes = ViewBindings.findChildViewById(rootView, id);
      if (lyShoufeiYes == null) {
        break missingId;
      }

      // These four buttons are bound separately from rg and rgPacking, so no grouping between
      // buttons and groups is checked here. Each id is only required to exist somewhere under the
      // root.
      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_packing_no;
      RadioButton rbPackingNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPackingNo == null) {
        break missingId;
      }

      id = R.id.rb_packing_yes;
      RadioButton rbPackingYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPackingYes == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rg_packing;
      RadioGroup rgPacking = ViewBindings.findChildViewById(rootView, id);
      if (rgPacking == null) {
        break missingId;
      }

      id = R.id.rg_shoufei;
      LinearLayout rgShoufei = ViewBindings.findChildViewById(rootView, id);
      if (rgShoufei == null) {
        break missingId;
      }

      id = R.id.rv_apply;
      RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      id = R.id.rv_extra_material;
      RecyclerView rvExtraMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraMaterial == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.rv_material;
      RecyclerView rvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_mailing_address;
      TextView tvMailingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMailingAddress == null) {
        break missingId;
      }

      id = R.id.tv_new_tips_code;
      TextView tvNewTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_old_tips_code;
      TextView tvOldTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOldTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tv_temp_old;
      TextView tvTempOld = ViewBindings.findChildViewById(rootView, id);
      if (tvTempOld == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Only reached when all 44 lookups succeeded. The cast of rootView can still throw
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new ChargingPileViewBinding((LinearLayout) rootView, etCode, etPrice, etTipsCode,
          imNo, imYes, ivMaterial, ivScanNew, ivScanOld, llAddMaterial, llCollection, llCommon,
          llIncrement, llInspection, llInspectionCode, llInstallMaterial, llMailingAddress,
          llMainDeviceSn, llMaterial, llRepairNewCode, llRepairOldCode, llSurveyResult,
          llSurveyService, llUpload, lyPrice, lyShoufeiNo, lyShoufeiYes, rbNo, rbPackingNo,
          rbPackingYes, rbYes, rg, rgPacking, rgShoufei, rvApply, rvExtraMaterial, rvImg,
          rvMaterial, tvHint, tvMailingAddress, tvNewTipsCode, tvOldTipsCode, tvRejectReason,
          tvTempOld, tvUpload);
    }
    // Reached only through a break, with id still naming the failed lookup. getResourceName gives
    // the full package:type/entry name, such as com.belralor.csp:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout and binding mismatch with a NullPointerException naming the first missing
    // id. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
