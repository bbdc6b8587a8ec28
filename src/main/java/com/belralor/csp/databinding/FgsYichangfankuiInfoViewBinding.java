/*
 * Binds the views of the fgs_yichangfankui_info_view layout to typed final fields, so callers can
 * reach each button, input, list and label without their own lookups. Callers either inflate the
 * layout through one of the inflate overloads, which always end in bind, or pass an already
 * inflated root straight to bind. bind looks up every child id in a fixed order and then either
 * builds the binding from all the results or throws on the first id it cannot find, so a returned
 * instance never holds a null field. The title bar child is wrapped in its own TitlebarBinding
 * instead of being kept as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, through the private constructor, so every field is filled from
 * one successful pass over a single inflated layout.
 */
public final class FgsYichangfankuiInfoViewBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot hands it out, and every lookup in bind searched beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etMeno;

  @NonNull
  public final View lineBuyerRemark;

  @NonNull
  public final LinearLayout llBuyerRemark;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llRepairCode;

  @NonNull
  public final LinearLayout lyBtns;

  /**
   * Holds a nested binding for the included title bar rather than a raw view, so the title bar's
   * inner views are reached through that binding.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyerRemark;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvFeedbackAddress;

  @NonNull
  public final TextView tvGongchengshi;

  @NonNull
  public final TextView tvJutiyuanyin;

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
  public final TextView tvShenqingtime;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTipsCode;

  /**
   * Typed as BLTextView, so the layout must declare this id with that class, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYewuleixing;

  @NonNull
  public final TextView tvYuyueTime;

  @NonNull
  public final View vMethod;

  /**
   * Private and called only from bind once every lookup has succeeded; it just stores the
   * references and checks nothing itself.
   */
  private FgsYichangfankuiInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnSumber, @NonNull EditText etMeno, @NonNull View lineBuyerRemark,
      @NonNull LinearLayout llBuyerRemark, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llRepairCode, @NonNull LinearLayout lyBtns,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvPhoto, @NonNull RecyclerView rvSp,
      @NonNull TextView tvAddress, @NonNull TextView tvBuyerRemark, @NonNull TextView tvCallphone,
      @NonNull TextView tvFeedbackAddress, @NonNull TextView tvGongchengshi,
      @NonNull TextView tvJutiyuanyin, @NonNull TextView tvMap, @NonNull TextView tvMethod,
      @NonNull TextView tvNewTipsCode, @NonNull TextView tvOldTipsCode, @NonNull TextView tvOrderno,
      @NonNull TextView tvShenqingtime, @NonNull TextView tvStat, @NonNull TextView tvTipsCode,
      @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvUsername,
      @NonNull TextView tvYewuleixing, @NonNull TextView tvYuyueTime, @NonNull View vMethod) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSumber = btnSumber;
    this.etMeno = etMeno;
    this.lineBuyerRemark = lineBuyerRemark;
    this.llBuyerRemark = llBuyerRemark;
    this.llCode = llCode;
    this.llMethod = llMethod;
    this.llPhoto = llPhoto;
    this.llRepairCode = llRepairCode;
    this.lyBtns = lyBtns;
    this.lyTitlebar = lyTitlebar;
    this.rvPhoto = rvPhoto;
    this.rvSp = rvSp;
    this.tvAddress = tvAddress;
    this.tvBuyerRemark = tvBuyerRemark;
    this.tvCallphone = tvCallphone;
    this.tvFeedbackAddress = tvFeedbackAddress;
    this.tvGongchengshi = tvGongchengshi;
    this.tvJutiyuanyin = tvJutiyuanyin;
    this.tvMap = tvMap;
    this.tvMethod = tvMethod;
    this.tvNewTipsCode = tvNewTipsCode;
    this.tvOldTipsCode = tvOldTipsCode;
    this.tvOrderno = tvOrderno;
    this.tvShenqingtime = tvShenqingtime;
    this.tvStat = tvStat;
    this.tvTipsCode = tvTipsCode;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvUsername = tvUsername;
    this.tvYewuleixing = tvYewuleixing;
    this.tvYuyueTime = tvYuyueTime;
    this.vMethod = vMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind cast and stored; no lookup runs again.
    return rootView;
  }

  @NonNull
  public static FgsYichangfankuiInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgsYichangfankuiInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent only
    // supplies layout params for the root, and attaching is done separately below, so bind always
    // receives the inflated root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fgs_yichangfankui_info_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException before any
      // binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgsYichangfankuiInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the return at the end of this block; a break skips
    // that return and lands on the error path with id still holding the id that failed.
    missingId: {
      id = R.id.btn_cancle;
      // findChildViewById returns null when the id is absent, and its result is cast to the
      // declared type at the assignment, so a view with the right id but the wrong class throws a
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

      id = R.id.et_meno;
      EditText etMeno = ViewBindings.findChildViewById(rootView, id);
      if (etMeno == null) {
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

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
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
      // The included title bar is first found as a plain View, so a missing include is reported by
      // name like any other id.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Only after that is the view handed to TitlebarBinding.bind, which resolves the title bar's
      // own children.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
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

      id = R.id.tv_feedback_address;
      TextView tvFeedbackAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackAddress == null) {
        break missingId;
      }

      id = R.id.tv_gongchengshi;
      TextView tvGongchengshi = ViewBindings.findChildViewById(rootView, id);
      if (tvGongchengshi == null) {
        break missingId;
      }

      id = R.id.tv_jutiyuanyin;
      TextView tvJutiyuanyin = ViewBindings.findChildViewById(rootView, id);
      if (tvJutiyuanyin == null) {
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

      id = R.id.tv_shenqingtime;
      TextView tvShenqingtime = ViewBindings.findChildViewById(rootView, id);
      if (tvShenqingtime == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_tips_code;
      TextView tvTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_update_phone;
      BLTextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_yewuleixing;
      TextView tvYewuleixing = ViewBindings.findChildViewById(rootView, id);
      if (tvYewuleixing == null) {
        break missingId;
      }

      id = R.id.tv_yuyue_time;
      TextView tvYuyueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyueTime == null) {
        break missingId;
      }

      id = R.id.v_method;
      View vMethod = ViewBindings.findChildViewById(rootView, id);
      if (vMethod == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView throws a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FgsYichangfankuiInfoViewBinding((LinearLayout) rootView, btnCancle, btnSumber,
          etMeno, lineBuyerRemark, llBuyerRemark, llCode, llMethod, llPhoto, llRepairCode, lyBtns,
          binding_lyTitlebar, rvPhoto, rvSp, tvAddress, tvBuyerRemark, tvCallphone,
          tvFeedbackAddress, tvGongchengshi, tvJutiyuanyin, tvMap, tvMethod, tvNewTipsCode,
          tvOldTipsCode, tvOrderno, tvShenqingtime, tvStat, tvTipsCode, tvUpdatePhone, tvUsername,
          tvYewuleixing, tvYuyueTime, vMethod);
    }
    // For example, if btn_cancle and btn_sumber exist but et_meno does not, the block breaks with
    // id set to R.id.et_meno, and the message ends with that resource's full name, of the form
    // package:id/et_meno. Lookups run in the order above, so only the first missing id is
    // reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
