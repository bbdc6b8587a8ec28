/*
 * Binds the views of the gaipaishenhe_info_view layout into one object with 34 public fields: 33
 * child views and one nested TitlebarBinding, all under a LinearLayout root. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated view to
 * bind. Both paths end in bind, which looks up every required id in a fixed order and only then
 * calls the private constructor. A missing id stops binding with an exception naming the first
 * absent view, so a caller never gets a partly filled object.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

/**
 * Instances are immutable holders. Every field is final and set once by the private constructor,
 * so an instance comes only from bind or from the inflate methods that call it.
 */
public final class GaipaishenheInfoViewBinding implements ViewBinding {
  /**
   * The bound layout's top view, returned by getRoot. bind casts the given root to LinearLayout
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSumber;

  /**
   * Typed as a plain View, so only View members are available on it without a further cast.
   */
  @NonNull
  public final View lineBuyerRemark;

  @NonNull
  public final LinearLayout llBuyerRemark;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llRepair;

  @NonNull
  public final LinearLayout llRepairCode;

  @NonNull
  public final LinearLayout lyBtns;

  /**
   * A nested binding for the included title bar rather than a raw View. Its children are reached
   * through this object, which bind builds with TitlebarBinding.bind from the view found under
   * ly_titlebar.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvRepairProduct;

  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyerRemark;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvGongdanluyou;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvNewTipsCode;

  @NonNull
  public final TextView tvOldTipsCode;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvPinlei;

  @NonNull
  public final TextView tvPinpai;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRepairCount;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvSqms;

  @NonNull
  public final TextView tvSqyy;

  @NonNull
  public final TextView tvSqzd;

  @NonNull
  public final TextView tvTipsCode;

  /**
   * A BLTextView from the com.noober.background library, not a plain TextView. The view under
   * tv_update_phone must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZhandian;

  @NonNull
  public final TextView tvZhipai;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check. It
   * stores each reference as given.
   */
  private GaipaishenheInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnSumber, @NonNull View lineBuyerRemark,
      @NonNull LinearLayout llBuyerRemark, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llRepair,
      @NonNull LinearLayout llRepairCode, @NonNull LinearLayout lyBtns,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvRepairProduct,
      @NonNull RecyclerView rvSp, @NonNull TextView tvAddress, @NonNull TextView tvBuyerRemark,
      @NonNull TextView tvCallphone, @NonNull TextView tvGongdanluyou, @NonNull TextView tvMap,
      @NonNull TextView tvMethod, @NonNull TextView tvNewTipsCode,
      @NonNull TextView tvOldTipsCode, @NonNull TextView tvOrderno, @NonNull TextView tvPinlei,
      @NonNull TextView tvPinpai, @NonNull TextView tvProductName,
      @NonNull TextView tvRepairCount, @NonNull TextView tvServiceName, @NonNull TextView tvSqms,
      @NonNull TextView tvSqyy, @NonNull TextView tvSqzd, @NonNull TextView tvTipsCode,
      @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvUsername,
      @NonNull TextView tvZhandian, @NonNull TextView tvZhipai) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSumber = btnSumber;
    this.lineBuyerRemark = lineBuyerRemark;
    this.llBuyerRemark = llBuyerRemark;
    this.llCode = llCode;
    this.llMethod = llMethod;
    this.llRepair = llRepair;
    this.llRepairCode = llRepairCode;
    this.lyBtns = lyBtns;
    this.lyTitlebar = lyTitlebar;
    this.rvRepairProduct = rvRepairProduct;
    this.rvSp = rvSp;
    this.tvAddress = tvAddress;
    this.tvBuyerRemark = tvBuyerRemark;
    this.tvCallphone = tvCallphone;
    this.tvGongdanluyou = tvGongdanluyou;
    this.tvMap = tvMap;
    this.tvMethod = tvMethod;
    this.tvNewTipsCode = tvNewTipsCode;
    this.tvOldTipsCode = tvOldTipsCode;
    this.tvOrderno = tvOrderno;
    this.tvPinlei = tvPinlei;
    this.tvPinpai = tvPinpai;
    this.tvProductName = tvProductName;
    this.tvRepairCount = tvRepairCount;
    this.tvServiceName = tvServiceName;
    this.tvSqms = tvSqms;
    this.tvSqyy = tvSqyy;
    this.tvSqzd = tvSqzd;
    this.tvTipsCode = tvTipsCode;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvUsername = tvUsername;
    this.tvZhandian = tvZhandian;
    this.tvZhipai = tvZhipai;
  }

  /**
   * Returns the same LinearLayout that was passed to bind or produced by inflate. Its type is
   * narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
   * container to build params from. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static GaipaishenheInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attachToRoot false lets it build the root's layout params
   * for that parent without adding the view. The optional addView then does the attaching, and it
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static GaipaishenheInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gaipaishenhe_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout that lacks a required id throws here even though
    // the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Searches the views below rootView for each id in a fixed order and stops at the first id not
   * found. A break jumps to the error path after the labeled block, while full success returns
   * from inside the block.
   */
  @NonNull
  public static GaipaishenheInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Leaving the block keeps id set to the failing lookup. For example, if btn_cancle is found
    // but btn_sumber is not, the block exits with id equal to R.id.btn_sumber and the message
    // names that view; later ids are never checked.
    missingId: {
      id = R.id.btn_cancle;
      // findChildViewById returns null when no view has the id. Its generic result is cast to
      // Button on assignment, so a view of another class under btn_cancle throws
      // ClassCastException instead of reaching the null check.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.line_buyerRemark;
      View lineBuyerRemark = ViewBindings.findChildViewById(rootView, id);
      if (lineBuyerRemark == null) {
        break missingId;
      }

      id = R.id.ll_buyerRemark;
      LinearLayout llBuyerRemark = ViewBindings.findChildViewById(rootView, id);
      if (llBuyerRemark == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_method;
      LinearLayout llMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMethod == null) {
        break missingId;
      }

      id = R.id.ll_repair;
      LinearLayout llRepair = ViewBindings.findChildViewById(rootView, id);
      if (llRepair == null) {
        break missingId;
      }

      id = R.id.ll_repair_code;
      LinearLayout llRepairCode = ViewBindings.findChildViewById(rootView, id);
      if (llRepairCode == null) {
        break missingId;
      }

      id = R.id.ly_btns;
      LinearLayout lyBtns = ViewBindings.findChildViewById(rootView, id);
      if (lyBtns == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View because it is wrapped next. The null check comes first so
      // TitlebarBinding.bind never receives null.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, before rv_repair_product
      // and the later ids are searched.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_repair_product;
      RecyclerView rvRepairProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRepairProduct == null) {
        break missingId;
      }

      id = R.id.rv_sp;
      RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
      if (rvSp == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_buyerRemark;
      TextView tvBuyerRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyerRemark == null) {
        break missingId;
      }

      id = R.id.tv_callphone;
      TextView tvCallphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallphone == null) {
        break missingId;
      }

      id = R.id.tv_gongdanluyou;
      TextView tvGongdanluyou = ViewBindings.findChildViewById(rootView, id);
      if (tvGongdanluyou == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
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

      id = R.id.tv_orderno;
      TextView tvOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_pinlei;
      TextView tvPinlei = ViewBindings.findChildViewById(rootView, id);
      if (tvPinlei == null) {
        break missingId;
      }

      id = R.id.tv_pinpai;
      TextView tvPinpai = ViewBindings.findChildViewById(rootView, id);
      if (tvPinpai == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_repair_count;
      TextView tvRepairCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairCount == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_sqms;
      TextView tvSqms = ViewBindings.findChildViewById(rootView, id);
      if (tvSqms == null) {
        break missingId;
      }

      id = R.id.tv_sqyy;
      TextView tvSqyy = ViewBindings.findChildViewById(rootView, id);
      if (tvSqyy == null) {
        break missingId;
      }

      id = R.id.tv_sqzd;
      TextView tvSqzd = ViewBindings.findChildViewById(rootView, id);
      if (tvSqzd == null) {
        break missingId;
      }

      id = R.id.tv_tips_code;
      TextView tvTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_update_phone;
      // The assignment casts to BLTextView, so a plain TextView under tv_update_phone fails here
      // with ClassCastException, not with the missing-view message.
      BLTextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_zhandian;
      TextView tvZhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhandian == null) {
        break missingId;
      }

      id = R.id.tv_zhipai;
      TextView tvZhipai = ViewBindings.findChildViewById(rootView, id);
      if (tvZhipai == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all 34 lookups. A root of another type
      // therefore fails with ClassCastException only when every child is present.
      return new GaipaishenheInfoViewBinding((LinearLayout) rootView, btnCancle, btnSumber,
          lineBuyerRemark, llBuyerRemark, llCode, llMethod, llRepair, llRepairCode, lyBtns,
          binding_lyTitlebar, rvRepairProduct, rvSp, tvAddress, tvBuyerRemark, tvCallphone,
          tvGongdanluyou, tvMap, tvMethod, tvNewTipsCode, tvOldTipsCode, tvOrderno, tvPinlei,
          tvPinpai, tvProductName, tvRepairCount, tvServiceName, tvSqms, tvSqyy, tvSqzd,
          tvTipsCode, tvUpdatePhone, tvUsername, tvZhandian, tvZhipai);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // such as one ending in id/tv_map. It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind and inflate never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
