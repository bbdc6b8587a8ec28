/*
 * Gives typed, non-null access to the views of the item_detection_product layout so callers reach
 * them without repeated id lookups. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind directly on a root that
 * is already inflated. bind looks up each required child by id in a fixed order. Only when every
 * lookup succeeds does it run the private constructor, which copies the views into public final
 * fields. If any view is missing, bind throws a NullPointerException naming that id, so a returned
 * binding never holds a null field.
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
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.belralor.csp.view.RepairSelectComponent;
import com.noober.background.view.BLTextView;

/**
 * The class is final and its constructor private, so bind is the only way to build an instance. It
 * meets the ViewBinding contract by returning the LinearLayout root from getRoot.
 */
public final class ItemDetectionProductBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the exact view passed to bind, cast to
   * LinearLayout only after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once from bind's lookup of the matching id and is never null
   * afterwards. Its declared type must match the element in the layout, because the generic result
   * of findChildViewById is cast to the type of the local variable that receives it.
   */
  @NonNull
  public final ChildClickableConstraintLayout clMeasurePosition;

  @NonNull
  public final EditText etMeasurePositionRemark;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivMaintenanceMeasures;

  @NonNull
  public final ImageView ivMaintenanceMeasuresKonka;

  @NonNull
  public final ImageView ivMaintenanceMeasuresSubType;

  @NonNull
  public final ImageView ivMaintenanceMeasuresType;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final ImageView ivProductSpecNext;

  @NonNull
  public final LinearLayout llAddFault;

  @NonNull
  public final LinearLayout llAddSn;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final ChildClickableLinearLayout llCode;

  @NonNull
  public final LinearLayout llFault;

  @NonNull
  public final LinearLayout llHideAddFault;

  @NonNull
  public final LinearLayout llHideAddSn;

  @NonNull
  public final ChildClickableLinearLayout llMaintainList;

  @NonNull
  public final ChildClickableLinearLayout llMaintainListKonka;

  @NonNull
  public final RepairSelectComponent llMaintenanceClass;

  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final ChildClickableLinearLayout llProductSpec;

  @NonNull
  public final ChildClickableLinearLayout llSelectMeasure;

  @NonNull
  public final ChildClickableLinearLayout llSelectMeasureKonka;

  @NonNull
  public final ChildClickableLinearLayout llSelectMeasureSubType;

  @NonNull
  public final ChildClickableLinearLayout llSelectMeasureType;

  @NonNull
  public final ChildClickableLinearLayout llUpload;

  /**
   * rvCode and rvFault are only stored here; this class sets no adapter or layout manager on
   * either, so code using the binding has to configure both.
   */
  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final RecyclerView rvFault;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMaintenanceMeasures;

  @NonNull
  public final TextView tvMaintenanceMeasuresKonka;

  @NonNull
  public final TextView tvMaintenanceMeasuresSubType;

  @NonNull
  public final TextView tvMaintenanceMeasuresType;

  @NonNull
  public final TextView tvMeasurePosition;

  @NonNull
  public final TextView tvMeasurePositionPre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvProductNum;

  @NonNull
  public final TextView tvProductSpec;

  @NonNull
  public final TextView tvSelectMeasureKonka;

  @NonNull
  public final TextView tvSelectMeasureSubType;

  @NonNull
  public final TextView tvUpload;

  /**
   * Parameters arrive in the order bind passes them. Many share a type, such as TextView,
   * LinearLayout and ChildClickableLinearLayout, so swapping two arguments of the same type would
   * still compile but wire the wrong view. The order here and at the call in bind must stay
   * aligned.
   */
  private ItemDetectionProductBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableConstraintLayout clMeasurePosition,
      @NonNull EditText etMeasurePositionRemark, @NonNull EditText etRemark,
      @NonNull ImageView ivMaintenanceMeasures, @NonNull ImageView ivMaintenanceMeasuresKonka,
      @NonNull ImageView ivMaintenanceMeasuresSubType,
      @NonNull ImageView ivMaintenanceMeasuresType, @NonNull ImageView ivNameArrow,
      @NonNull ImageView ivProductSpecNext, @NonNull LinearLayout llAddFault,
      @NonNull LinearLayout llAddSn, @NonNull LinearLayout llCategory,
      @NonNull ChildClickableLinearLayout llCode, @NonNull LinearLayout llFault,
      @NonNull LinearLayout llHideAddFault, @NonNull LinearLayout llHideAddSn,
      @NonNull ChildClickableLinearLayout llMaintainList,
      @NonNull ChildClickableLinearLayout llMaintainListKonka,
      @NonNull RepairSelectComponent llMaintenanceClass, @NonNull LinearLayout llProductName,
      @NonNull ChildClickableLinearLayout llProductSpec,
      @NonNull ChildClickableLinearLayout llSelectMeasure,
      @NonNull ChildClickableLinearLayout llSelectMeasureKonka,
      @NonNull ChildClickableLinearLayout llSelectMeasureSubType,
      @NonNull ChildClickableLinearLayout llSelectMeasureType,
      @NonNull ChildClickableLinearLayout llUpload, @NonNull RecyclerView rvCode,
      @NonNull RecyclerView rvFault, @NonNull TextView tvCategory, @NonNull TextView tvHint,
      @NonNull TextView tvMaintenanceMeasures, @NonNull TextView tvMaintenanceMeasuresKonka,
      @NonNull TextView tvMaintenanceMeasuresSubType, @NonNull TextView tvMaintenanceMeasuresType,
      @NonNull TextView tvMeasurePosition, @NonNull TextView tvMeasurePositionPre,
      @NonNull TextView tvName, @NonNull BLTextView tvProductNum, @NonNull TextView tvProductSpec,
      @NonNull TextView tvSelectMeasureKonka, @NonNull TextView tvSelectMeasureSubType,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clMeasurePosition = clMeasurePosition;
    this.etMeasurePositionRemark = etMeasurePositionRemark;
    this.etRemark = etRemark;
    this.ivMaintenanceMeasures = ivMaintenanceMeasures;
    this.ivMaintenanceMeasuresKonka = ivMaintenanceMeasuresKonka;
    this.ivMaintenanceMeasuresSubType = ivMaintenanceMeasuresSubType;
    this.ivMaintenanceMeasuresType = ivMaintenanceMeasuresType;
    this.ivNameArrow = ivNameArrow;
    this.ivProductSpecNext = ivProductSpecNext;
    this.llAddFault = llAddFault;
    this.llAddSn = llAddSn;
    this.llCategory = llCategory;
    this.llCode = llCode;
    this.llFault = llFault;
    this.llHideAddFault = llHideAddFault;
    this.llHideAddSn = llHideAddSn;
    this.llMaintainList = llMaintainList;
    this.llMaintainListKonka = llMaintainListKonka;
    this.llMaintenanceClass = llMaintenanceClass;
    this.llProductName = llProductName;
    this.llProductSpec = llProductSpec;
    this.llSelectMeasure = llSelectMeasure;
    this.llSelectMeasureKonka = llSelectMeasureKonka;
    this.llSelectMeasureSubType = llSelectMeasureSubType;
    this.llSelectMeasureType = llSelectMeasureType;
    this.llUpload = llUpload;
    this.rvCode = rvCode;
    this.rvFault = rvFault;
    this.tvCategory = tvCategory;
    this.tvHint = tvHint;
    this.tvMaintenanceMeasures = tvMaintenanceMeasures;
    this.tvMaintenanceMeasuresKonka = tvMaintenanceMeasuresKonka;
    this.tvMaintenanceMeasuresSubType = tvMaintenanceMeasuresSubType;
    this.tvMaintenanceMeasuresType = tvMaintenanceMeasuresType;
    this.tvMeasurePosition = tvMeasurePosition;
    this.tvMeasurePositionPre = tvMeasurePositionPre;
    this.tvName = tvName;
    this.tvProductNum = tvProductNum;
    this.tvProductSpec = tvProductSpec;
    this.tvSelectMeasureKonka = tvSelectMeasureKonka;
    this.tvSelectMeasureSubType = tvSelectMeasureSubType;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the same LinearLayout that bind received, so whatever the binding is attached to, for
   * example a parent ViewGroup or a RecyclerView holder, receives this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent the inflater cannot build layout
   * params for the root, so the root's layout_ attributes from the XML are not applied, and the
   * caller must supply params when adding the view somewhere.
   */
  @NonNull
  public static ItemDetectionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemDetectionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag. With true, inflate would return parent
    // instead of the layout root, and bind would search and cast the wrong view. Passing parent
    // still lets the inflater create layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.item_detection_product, parent, false);
    // Attaching by hand after inflation keeps root as the layout root, which bind requires, while
    // still adding it to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Works on any view already inflated from item_detection_product, for example an item view being
   * recycled. The view must be a LinearLayout with every required id among its descendants.
   */
  @NonNull
  public static ItemDetectionProductBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after an early exit from the block it names the first
    // view that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, skipping
    // the remaining lookups and the constructor. Control can only fall out of the block through a
    // break, because the block ends in a return.
    missingId: {
      id = R.id.cl_measure_position;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id. Every null check below therefore treats a missing or
      // wrongly placed view the same way.
      ChildClickableConstraintLayout clMeasurePosition = ViewBindings.findChildViewById(rootView, id);
      if (clMeasurePosition == null) {
        break missingId;
      }

      id = R.id.et_measure_position_remark;
      EditText etMeasurePositionRemark = ViewBindings.findChildViewById(rootView, id);
      if (etMeasurePositionRemark == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both et_remark and tv_upload were absent, bind would
      // break here with id equal to R.id.et_remark and report only that id, and tv_upload would
      // never be checked.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_measures;
      ImageView ivMaintenanceMeasures = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceMeasures == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_measures_konka;
      ImageView ivMaintenanceMeasuresKonka = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceMeasuresKonka == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_measures_sub_type;
      ImageView ivMaintenanceMeasuresSubType = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceMeasuresSubType == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_measures_type;
      ImageView ivMaintenanceMeasuresType = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceMeasuresType == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_product_spec_next;
      ImageView ivProductSpecNext = ViewBindings.findChildViewById(rootView, id);
      if (ivProductSpecNext == null) {
        break missingId;
      }

      id = R.id.ll_add_fault;
      LinearLayout llAddFault = ViewBindings.findChildViewById(rootView, id);
      if (llAddFault == null) {
        break missingId;
      }

      id = R.id.ll_add_sn;
      LinearLayout llAddSn = ViewBindings.findChildViewById(rootView, id);
      if (llAddSn == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_code;
      ChildClickableLinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_fault;
      LinearLayout llFault = ViewBindings.findChildViewById(rootView, id);
      if (llFault == null) {
        break missingId;
      }

      id = R.id.ll_hide_add_fault;
      LinearLayout llHideAddFault = ViewBindings.findChildViewById(rootView, id);
      if (llHideAddFault == null) {
        break missingId;
      }

      id = R.id.ll_hide_add_sn;
      LinearLayout llHideAddSn = ViewBindings.findChildViewById(rootView, id);
      if (llHideAddSn == null) {
        break missingId;
      }

      id = R.id.ll_maintain_list;
      ChildClickableLinearLayout llMaintainList = ViewBindings.findChildViewById(rootView, id);
      if (llMaintainList == null) {
        break missingId;
      }

      id = R.id.ll_maintain_list_konka;
      ChildClickableLinearLayout llMaintainListKonka = ViewBindings.findChildViewById(rootView, id);
      if (llMaintainListKonka == null) {
        break missingId;
      }

      // The match for ll_maintenance_class goes into a RepairSelectComponent variable despite the
      // ll prefix. A different element type under that id fails with ClassCastException rather
      // than with the missing-view error.
      id = R.id.ll_maintenance_class;
      RepairSelectComponent llMaintenanceClass = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceClass == null) {
        break missingId;
      }

      id = R.id.ll_product_name;
      LinearLayout llProductName = ViewBindings.findChildViewById(rootView, id);
      if (llProductName == null) {
        break missingId;
      }

      id = R.id.ll_product_spec;
      ChildClickableLinearLayout llProductSpec = ViewBindings.findChildViewById(rootView, id);
      if (llProductSpec == null) {
        break missingId;
      }

      id = R.id.ll_select_measure;
      ChildClickableLinearLayout llSelectMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMeasure == null) {
        break missingId;
      }

      id = R.id.ll_select_measure_konka;
      ChildClickableLinearLayout llSelectMeasureKonka = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMeasureKonka == null) {
        break missingId;
      }

      id = R.id.ll_select_measure_sub_type;
      ChildClickableLinearLayout llSelectMeasureSubType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMeasureSubType == null) {
        break missingId;
      }

      id = R.id.ll_select_measure_type;
      ChildClickableLinearLayout llSelectMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMeasureType == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      ChildClickableLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.rv_code;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.rv_fault;
      RecyclerView rvFault = ViewBindings.findChildViewById(rootView, id);
      if (rvFault == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_measures;
      TextView tvMaintenanceMeasures = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMeasures == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_measures_konka;
      TextView tvMaintenanceMeasuresKonka = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMeasuresKonka == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_measures_sub_type;
      TextView tvMaintenanceMeasuresSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMeasuresSubType == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_measures_type;
      TextView tvMaintenanceMeasuresType = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMeasuresType == null) {
        break missingId;
      }

      id = R.id.tv_measure_position;
      TextView tvMeasurePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePosition == null) {
        break missingId;
      }

      id = R.id.tv_measure_position_pre;
      TextView tvMeasurePositionPre = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurePositionPre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvProductNum is the only view typed BLTextView. A plain TextView under tv_product_num
      // would fail the cast here.
      id = R.id.tv_product_num;
      BLTextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tv_product_spec;
      TextView tvProductSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSpec == null) {
        break missingId;
      }

      id = R.id.tv_select_measure_konka;
      TextView tvSelectMeasureKonka = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMeasureKonka == null) {
        break missingId;
      }

      id = R.id.tv_select_measure_sub_type;
      TextView tvSelectMeasureSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMeasureSubType == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required id was found.
      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, after all lookups, so a root of another type
      // surfaces as ClassCastException and not as a missing view.
      return new ItemDetectionProductBinding((LinearLayout) rootView, clMeasurePosition,
          etMeasurePositionRemark, etRemark, ivMaintenanceMeasures, ivMaintenanceMeasuresKonka,
          ivMaintenanceMeasuresSubType, ivMaintenanceMeasuresType, ivNameArrow, ivProductSpecNext,
          llAddFault, llAddSn, llCategory, llCode, llFault, llHideAddFault, llHideAddSn,
          llMaintainList, llMaintainListKonka, llMaintenanceClass, llProductName, llProductSpec,
          llSelectMeasure, llSelectMeasureKonka, llSelectMeasureSubType, llSelectMeasureType,
          llUpload, rvCode, rvFault, tvCategory, tvHint, tvMaintenanceMeasures,
          tvMaintenanceMeasuresKonka, tvMaintenanceMeasuresSubType, tvMaintenanceMeasuresType,
          tvMeasurePosition, tvMeasurePositionPre, tvName, tvProductNum, tvProductSpec,
          tvSelectMeasureKonka, tvSelectMeasureSubType, tvUpload);
    }
    // Turns the id into package:type/entry form. For example, a layout without tv_upload gives
    // "com.belralor.csp:id/tv_upload".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never see a partly filled instance. The
    // message is the fixed prefix with the resolved resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
