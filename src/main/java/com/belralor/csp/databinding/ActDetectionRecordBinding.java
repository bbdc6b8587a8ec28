/*
 * Wraps an inflated activity layout that holds two action buttons, a payment-type card with two
 * selectable pay rows, an amount area, a warranty-type row, a product list and an included title
 * bar. Callers get a binding either by inflating the layout through one of the two inflate
 * overloads or by passing an already inflated root to bind. Both routes end in bind, which looks
 * up every required child by resource ID and fails with an exception on the first one it cannot
 * find. The resulting object keeps the root and each child as final fields so callers can use them
 * without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.noober.background.view.BLLinearLayout;

/**
 * Instances come only from bind, so every public field is known to be non-null once a binding
 * exists.
 */
public final class ActDetectionRecordBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts it to LinearLayout, so the layout must have a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCardView cardPayType;

  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final ChildClickableConstraintLayout clPayType;

  @NonNull
  public final ImageView ivRadioQrcodePay;

  @NonNull
  public final ImageView ivRadioWechatPay;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final BLLinearLayout llQrcodePay;

  @NonNull
  public final LinearLayout llWarrantyType;

  @NonNull
  public final BLLinearLayout llWechatPay;

  /**
   * An included layout, exposed as its own binding rather than as a plain View so its children can
   * be reached directly.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ImageView tvMoneyDetaiLArrow;

  @NonNull
  public final TextView tvMoneyDetail;

  @NonNull
  public final TextView tvMoneyPre;

  @NonNull
  public final TextView tvPayTypeTitle;

  @NonNull
  public final TextView tvPayTypeTitleStart;

  @NonNull
  public final TextView tvWarrantyType;

  /**
   * Private so that the lookup and null checks in bind cannot be skipped; it only stores the
   * references it is given.
   */
  private ActDetectionRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull MaterialCardView cardPayType,
      @NonNull ConstraintLayout clMoney, @NonNull ChildClickableConstraintLayout clPayType,
      @NonNull ImageView ivRadioQrcodePay, @NonNull ImageView ivRadioWechatPay,
      @NonNull LinearLayout llBtn, @NonNull BLLinearLayout llQrcodePay,
      @NonNull LinearLayout llWarrantyType, @NonNull BLLinearLayout llWechatPay,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvProduct, @NonNull TextView tvMoney,
      @NonNull ImageView tvMoneyDetaiLArrow, @NonNull TextView tvMoneyDetail,
      @NonNull TextView tvMoneyPre, @NonNull TextView tvPayTypeTitle,
      @NonNull TextView tvPayTypeTitleStart, @NonNull TextView tvWarrantyType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cardPayType = cardPayType;
    this.clMoney = clMoney;
    this.clPayType = clPayType;
    this.ivRadioQrcodePay = ivRadioQrcodePay;
    this.ivRadioWechatPay = ivRadioWechatPay;
    this.llBtn = llBtn;
    this.llQrcodePay = llQrcodePay;
    this.llWarrantyType = llWarrantyType;
    this.llWechatPay = llWechatPay;
    this.lyTitlebar = lyTitlebar;
    this.rvProduct = rvProduct;
    this.tvMoney = tvMoney;
    this.tvMoneyDetaiLArrow = tvMoneyDetaiLArrow;
    this.tvMoneyDetail = tvMoneyDetail;
    this.tvMoneyPre = tvMoneyPre;
    this.tvPayTypeTitle = tvPayTypeTitle;
    this.tvPayTypeTitleStart = tvPayTypeTitleStart;
    this.tvWarrantyType = tvWarrantyType;
  }

  /**
   * Returns the same root instance on every call, which is the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActDetectionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws a NullPointerException at the
   * addView call.
   */
  @NonNull
  public static ActDetectionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the root can take layout params from
    // parent, then attaches it by hand below only when asked.
    View root = inflater.inflate(R.layout.act_detection_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order; if several are missing, only the first one in this
   * order is named in the exception.
   */
  @NonNull
  public static ActDetectionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    // The labeled block replaces a chain of nested ifs; the only normal way out is the return at
    // its end.
    missingId: {
      id = R.id.btn_cancel;
      // ViewBindings.findChildViewById searches the children of rootView, and a null result means
      // the ID is not present in this layout.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_pay_type;
      MaterialCardView cardPayType = ViewBindings.findChildViewById(rootView, id);
      if (cardPayType == null) {
        break missingId;
      }

      id = R.id.cl_money;
      ConstraintLayout clMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.cl_pay_type;
      ChildClickableConstraintLayout clPayType = ViewBindings.findChildViewById(rootView, id);
      if (clPayType == null) {
        break missingId;
      }

      id = R.id.iv_radio_qrcode_pay;
      ImageView ivRadioQrcodePay = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioQrcodePay == null) {
        break missingId;
      }

      id = R.id.iv_radio_wechat_pay;
      ImageView ivRadioWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioWechatPay == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_qrcode_pay;
      BLLinearLayout llQrcodePay = ViewBindings.findChildViewById(rootView, id);
      if (llQrcodePay == null) {
        break missingId;
      }

      id = R.id.ll_warranty_type;
      LinearLayout llWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (llWarrantyType == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      BLLinearLayout llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Fetched as a plain View because the include is converted to its own binding on the next
      // step.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Any child missing inside the included title bar makes TitlebarBinding.bind throw its own
      // exception before this method goes on.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_detaiL_arrow;
      ImageView tvMoneyDetaiLArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDetaiLArrow == null) {
        break missingId;
      }

      id = R.id.tv_money_detail;
      TextView tvMoneyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyDetail == null) {
        break missingId;
      }

      id = R.id.tv_money_pre;
      TextView tvMoneyPre = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyPre == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      TextView tvPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title_start;
      TextView tvPayTypeTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTitleStart == null) {
        break missingId;
      }

      id = R.id.tv_warranty_type;
      TextView tvWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when every child was found.
      return new ActDetectionRecordBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          cardPayType, clMoney, clPayType, ivRadioQrcodePay, ivRadioWechatPay, llBtn, llQrcodePay,
          llWarrantyType, llWechatPay, binding_lyTitlebar, rvProduct, tvMoney, tvMoneyDetaiLArrow,
          tvMoneyDetail, tvMoneyPre, tvPayTypeTitle, tvPayTypeTitleStart, tvWarrantyType);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
