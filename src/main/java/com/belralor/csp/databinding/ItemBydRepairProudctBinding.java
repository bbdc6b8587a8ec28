/*
 * Wraps the item_byd_repair_proudct layout, whose root is a RelativeLayout, and exposes
 * twenty-three typed references to its descendants. These are linear layouts, a RecyclerView,
 * BLTextViews and TextViews, plus two ChildClickableLinearLayout containers. Both inflate
 * overloads create the tree and pass its root to bind. bind walks the IDs in a fixed order and
 * stops at the first one that has no view. The holder is built only when all twenty-three are
 * found; otherwise a NullPointerException carries the missing resource name. Fields are final and
 * non-null once the object exists.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemBydRepairProudctBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a RelativeLayout rather than a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAddService;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Declared as ChildClickableLinearLayout, so the view under ll_content must be that type or a
   * subtype. A plain LinearLayout under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ChildClickableLinearLayout llContent;

  @NonNull
  public final LinearLayout llHistoryRepair;

  @NonNull
  public final LinearLayout llRecovery;

  @NonNull
  public final ChildClickableLinearLayout llService;

  /**
   * Nested list inside the item; the holder only exposes it, and setting its adapter and layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvService;

  /**
   * The BLTextView fields have the same type rule as the ChildClickableLinearLayout ones: a view
   * of another class under the ID fails at assignment in bind.
   */
  @NonNull
  public final BLTextView tvAddFile;

  @NonNull
  public final BLTextView tvAddService;

  @NonNull
  public final TextView tvAssetNumber;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFaultDescribe;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvProductBrand;

  @NonNull
  public final TextView tvProductDescribe;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final BLTextView tvRecovery;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvSn;

  /**
   * Private, so the only route to an instance is bind, which passes every argument only after its
   * lookup returned non-null.
   */
  private ItemBydRepairProudctBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llAddService, @NonNull LinearLayout llCode,
      @NonNull ChildClickableLinearLayout llContent, @NonNull LinearLayout llHistoryRepair,
      @NonNull LinearLayout llRecovery, @NonNull ChildClickableLinearLayout llService,
      @NonNull RecyclerView rvService, @NonNull BLTextView tvAddFile,
      @NonNull BLTextView tvAddService, @NonNull TextView tvAssetNumber,
      @NonNull BLTextView tvCancel, @NonNull TextView tvDetail, @NonNull TextView tvFaultDescribe,
      @NonNull TextView tvHint, @NonNull TextView tvPlace, @NonNull TextView tvProductBrand,
      @NonNull TextView tvProductDescribe, @NonNull TextView tvPurchaseDate,
      @NonNull BLTextView tvRecovery, @NonNull TextView tvScan, @NonNull TextView tvServiceName,
      @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.llAddService = llAddService;
    this.llCode = llCode;
    this.llContent = llContent;
    this.llHistoryRepair = llHistoryRepair;
    this.llRecovery = llRecovery;
    this.llService = llService;
    this.rvService = rvService;
    this.tvAddFile = tvAddFile;
    this.tvAddService = tvAddService;
    this.tvAssetNumber = tvAssetNumber;
    this.tvCancel = tvCancel;
    this.tvDetail = tvDetail;
    this.tvFaultDescribe = tvFaultDescribe;
    this.tvHint = tvHint;
    this.tvPlace = tvPlace;
    this.tvProductBrand = tvProductBrand;
    this.tvProductDescribe = tvProductDescribe;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvRecovery = tvRecovery;
    this.tvScan = tvScan;
    this.tvServiceName = tvServiceName;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBydRepairProudctBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes from the XML are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBydRepairProudctBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the RelativeLayout root itself.
    // Attaching, when requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_byd_repair_proudct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBydRepairProudctBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The twenty-three lookups run in declaration order, and the first null ends the block. If
      // the layout lacks tv_scan, the 20 lookups before it succeed, id is set to R.id.tv_scan, and
      // the check breaks. The message then names tv_scan, and tv_service_name and tv_sn are never
      // looked up.
      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_add_service;
      LinearLayout llAddService = ViewBindings.findChildViewById(rootView, id);
      if (llAddService == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The generic lookup is cast to the declared type on assignment. A wrong view class here
      // throws ClassCastException rather than taking the missing-ID path.
      ChildClickableLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_history_repair;
      LinearLayout llHistoryRepair = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRepair == null) {
        break missingId;
      }

      id = R.id.ll_recovery;
      LinearLayout llRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llRecovery == null) {
        break missingId;
      }

      id = R.id.ll_service;
      ChildClickableLinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.rv_service;
      // The search descends through nested containers, so rv_service can sit at any depth below
      // the root. If the ID repeats, the first match in child order wins.
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tv_add_file;
      BLTextView tvAddFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tv_add_service;
      BLTextView tvAddService = ViewBindings.findChildViewById(rootView, id);
      if (tvAddService == null) {
        break missingId;
      }

      id = R.id.tv_asset_number;
      TextView tvAssetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetNumber == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_fault_describe;
      TextView tvFaultDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultDescribe == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_product_brand;
      TextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.id.tv_product_describe;
      TextView tvProductDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescribe == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      BLTextView tvRecovery = ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Needs the layout's root to be a RelativeLayout; any other root type fails this cast even
      // after every child was found.
      return new ItemBydRepairProudctBinding((RelativeLayout) rootView, llAdd, llAddService, llCode,
          llContent, llHistoryRepair, llRecovery, llService, rvService, tvAddFile, tvAddService,
          tvAssetNumber, tvCancel, tvDetail, tvFaultDescribe, tvHint, tvPlace, tvProductBrand,
          tvProductDescribe, tvPurchaseDate, tvRecovery, tvScan, tvServiceName, tvSn);
    }
    // Reached only through a break, with id left at the first failed lookup; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
