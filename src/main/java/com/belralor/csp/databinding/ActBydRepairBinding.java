/*
 * Binds the repair screen's layout: inflate builds act_byd_repair, and bind resolves nineteen
 * child views by id, checking them in the same order as the constructor's parameters. The title
 * bar include is wrapped in TitlebarBinding, and every other view is kept as it is. After a
 * successful bind, all of them are exposed as final public fields that hold non-null views. The
 * first id that cannot be found ends binding with a NullPointerException naming it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActBydRepairBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llReject;

  /**
   * Typed as the custom ChildClickableLinearLayout, so the view under this id must be of that
   * type.
   */
  @NonNull
  public final ChildClickableLinearLayout llRepairDescribe;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ChildClickableLinearLayout llUpload;

  /**
   * Holds a binding for the included title bar, not the raw view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRepairProduct;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvRejectTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpload;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so each field is set to a
   * non-null view and nothing is checked here.
   */
  private ActBydRepairBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull Button btnSubmit, @NonNull EditText etInput,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llReject,
      @NonNull ChildClickableLinearLayout llRepairDescribe, @NonNull LinearLayout llStatus,
      @NonNull ChildClickableLinearLayout llUpload, @NonNull TitlebarBinding lyTitlebar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRepairProduct,
      @NonNull NestedScrollView sv, @NonNull TextView tvCheck, @NonNull TextView tvCollectMoney,
      @NonNull TextView tvRejectReason, @NonNull TextView tvRejectTime, @NonNull TextView tvStatus,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.llCollect = llCollect;
    this.llReject = llReject;
    this.llRepairDescribe = llRepairDescribe;
    this.llStatus = llStatus;
    this.llUpload = llUpload;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvRepairProduct = rvRepairProduct;
    this.sv = sv;
    this.tvCheck = tvCheck;
    this.tvCollectMoney = tvCollectMoney;
    this.tvRejectReason = tvRejectReason;
    this.tvRejectTime = tvRejectTime;
    this.tvStatus = tvStatus;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, not a copy or wrapper.
    return rootView;
  }

  @NonNull
  public static ActBydRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBydRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed to the inflater as false; attaching is done separately with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_byd_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBydRepairBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a view is missing and the block is left, id names the
    // view that failed and later views are not searched. For example, if btn_save is absent, the
    // message names btn_save and btn_submit is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.ll_repair_describe;
      // The cast to ChildClickableLinearLayout happens on this assignment, so a plain LinearLayout
      // under this id throws ClassCastException rather than the missing-view exception.
      ChildClickableLinearLayout llRepairDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llRepairDescribe == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      ChildClickableLinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View and then wrapped in TitlebarBinding; in this layout only the
      // title bar is an include.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_repair_product;
      RecyclerView rvRepairProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRepairProduct == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tv_reject_time;
      TextView tvRejectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root must be a LinearLayout for the
      // cast to pass.
      return new ActBydRepairBinding((LinearLayout) rootView, btnCancel, btnSave, btnSubmit,
          etInput, llCollect, llReject, llRepairDescribe, llStatus, llUpload, binding_lyTitlebar,
          refreshLayout, rvRepairProduct, sv, tvCheck, tvCollectMoney, tvRejectReason,
          tvRejectTime, tvStatus, tvUpload);
    }
    // getResourceName gives package:type/entry, e.g. com.belralor.csp:id/btn_cancel when btnCancel is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing id, so the cases differ only in their
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
