/*
 * Holds typed references to the views of the act_maintenance_record layout, so callers reach them
 * as fields instead of by id lookups. A binding comes either from inflate, which inflates the
 * layout and hands its root to bind, or from bind called directly on a view tree that is already
 * inflated. bind looks up each required id in a fixed order and binds the two included sub-layouts
 * through their own binding classes. It then passes everything to the private constructor, and if
 * any id is not found it throws with that id's resource name. The resulting object only stores
 * references and keeps no other state.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and assigned once in the constructor, so a binding reflects the view tree
 * as it was when bind ran; views added or replaced later are not picked up.
 */
public final class ActMaintenanceRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ChildClickableConstraintLayout clIncrement;

  @NonNull
  public final ChildClickableConstraintLayout clIncrementFee;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Not a view but the binding of an included sub-layout, built in bind from the view found under
   * layout_authentication_methods; that sub-layout's views are reached through its own fields.
   */
  @NonNull
  public final LayoutAuthenticationMethodsBinding layoutAuthenticationMethods;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDetectionRecord;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ChildClickableLinearLayout llWarrantyType;

  /**
   * Also a nested binding, for the included title bar found under ly_titlebar; the title bar's own
   * views are reached through its fields, not through this class.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvCollectCheck;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvCollectPayState;

  @NonNull
  public final TextView tvIncrementCheck;

  @NonNull
  public final TextView tvIncrementFeeTitle;

  @NonNull
  public final TextView tvIncrementTitle;

  @NonNull
  public final TextView tvIncrementTitlePre;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyPre;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWarrantyType;

  private ActMaintenanceRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRefresh, @NonNull Button btnSubmit,
      @NonNull ChildClickableConstraintLayout clIncrement,
      @NonNull ChildClickableConstraintLayout clIncrementFee, @NonNull ImageView ivRefresh,
      @NonNull LayoutAuthenticationMethodsBinding layoutAuthenticationMethods, @NonNull View line,
      @NonNull View line2, @NonNull LinearLayout llBtn, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDetectionRecord, @NonNull LinearLayout llUser,
      @NonNull ChildClickableLinearLayout llWarrantyType, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvApply, @NonNull RecyclerView rvProduct,
      @NonNull TextView tvCollectCheck, @NonNull TextView tvCollectMoney,
      @NonNull TextView tvCollectPayState, @NonNull TextView tvIncrementCheck,
      @NonNull TextView tvIncrementFeeTitle, @NonNull TextView tvIncrementTitle,
      @NonNull TextView tvIncrementTitlePre, @NonNull TextView tvPayStatus,
      @NonNull TextView tvRejectReason, @NonNull TextView tvStat, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvTotalMoneyPre, @NonNull TextView tvUsername,
      @NonNull TextView tvWarrantyType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefresh = btnRefresh;
    this.btnSubmit = btnSubmit;
    this.clIncrement = clIncrement;
    this.clIncrementFee = clIncrementFee;
    this.ivRefresh = ivRefresh;
    this.layoutAuthenticationMethods = layoutAuthenticationMethods;
    this.line = line;
    this.line2 = line2;
    this.llBtn = llBtn;
    this.llCollect = llCollect;
    this.llDetectionRecord = llDetectionRecord;
    this.llUser = llUser;
    this.llWarrantyType = llWarrantyType;
    this.lyTitlebar = lyTitlebar;
    this.rvApply = rvApply;
    this.rvProduct = rvProduct;
    this.tvCollectCheck = tvCollectCheck;
    this.tvCollectMoney = tvCollectMoney;
    this.tvCollectPayState = tvCollectPayState;
    this.tvIncrementCheck = tvIncrementCheck;
    this.tvIncrementFeeTitle = tvIncrementFeeTitle;
    this.tvIncrementTitle = tvIncrementTitle;
    this.tvIncrementTitlePre = tvIncrementTitlePre;
    this.tvPayStatus = tvPayStatus;
    this.tvRejectReason = tvRejectReason;
    this.tvStat = tvStat;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyPre = tvTotalMoneyPre;
    this.tvUsername = tvUsername;
    this.tvWarrantyType = tvWarrantyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than plain View, so callers can use it as that
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static ActMaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; with a null parent the inflater creates no
    // layout params for the root, so the caller supplies them when adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMaintenanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root; attachment is always passed as false here, so the inflater returns the layout root
    // itself instead of the parent.
    View root = inflater.inflate(R.layout.act_maintenance_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated layout goes through the same id checks as a
    // tree supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static ActMaintenanceRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_increment;
      ChildClickableConstraintLayout clIncrement = ViewBindings.findChildViewById(rootView, id);
      if (clIncrement == null) {
        break missingId;
      }

      id = R.id.cl_increment_fee;
      ChildClickableConstraintLayout clIncrementFee = ViewBindings.findChildViewById(rootView, id);
      if (clIncrementFee == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layout_authentication_methods;
      View layoutAuthenticationMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthenticationMethods == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, so any failure inside
      // LayoutAuthenticationMethodsBinding.bind surfaces here, before any of the later ids are
      // checked.
      LayoutAuthenticationMethodsBinding binding_layoutAuthenticationMethods = LayoutAuthenticationMethodsBinding.bind(layoutAuthenticationMethods);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_detection_record;
      LinearLayout llDetectionRecord = ViewBindings.findChildViewById(rootView, id);
      if (llDetectionRecord == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_warranty_type;
      ChildClickableLinearLayout llWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (llWarrantyType == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Same pattern for the title bar: its sub-binding is built at this point in the sequence, so
      // a problem inside it is raised before rv_apply and the ids after it are looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_apply;
      RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_collect_check;
      TextView tvCollectCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCheck == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_collect_pay_state;
      TextView tvCollectPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectPayState == null) {
        break missingId;
      }

      id = R.id.tv_increment_check;
      TextView tvIncrementCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementCheck == null) {
        break missingId;
      }

      id = R.id.tv_increment_fee_title;
      TextView tvIncrementFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_increment_title;
      TextView tvIncrementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementTitle == null) {
        break missingId;
      }

      id = R.id.tv_increment_title_pre;
      TextView tvIncrementTitlePre = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementTitlePre == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_pre;
      TextView tvTotalMoneyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyPre == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_warranty_type;
      TextView tvWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyType == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast requires the layout root to
      // be a LinearLayout and otherwise throws ClassCastException, even though all the children
      // were found.
      return new ActMaintenanceRecordBinding((LinearLayout) rootView, btnCancel, btnRefresh,
          btnSubmit, clIncrement, clIncrementFee, ivRefresh, binding_layoutAuthenticationMethods,
          line, line2, llBtn, llCollect, llDetectionRecord, llUser, llWarrantyType,
          binding_lyTitlebar, rvApply, rvProduct, tvCollectCheck, tvCollectMoney,
          tvCollectPayState, tvIncrementCheck, tvIncrementFeeTitle, tvIncrementTitle,
          tvIncrementTitlePre, tvPayStatus, tvRejectReason, tvStat, tvTotalMoney, tvTotalMoneyPre,
          tvUsername, tvWarrantyType);
    }
    // Runs only after a break, with id still set to the first view not found; e.g. if btn_cancel
    // is present but btn_refresh is not, id is R.id.btn_refresh and the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
