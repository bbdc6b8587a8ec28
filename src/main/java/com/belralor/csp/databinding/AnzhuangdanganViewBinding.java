/*
 * Binds the anzhuangdangan_view layout to typed references, so callers reach its views through
 * final fields instead of repeated id lookups. You get a binding in one of two ways. Either an
 * inflate overload inflates the layout and hands the new tree to bind, or you call bind on a tree
 * inflated elsewhere. bind resolves all twenty-one required ids before the constructor runs, so a
 * binding that gets built never holds a null field. An absent id aborts with an exception instead.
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

public final class AnzhuangdanganViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llIncrement;

  @NonNull
  public final LinearLayout llIncrementFee;

  @NonNull
  public final LinearLayout lyQudao;

  /**
   * Holds a nested binding for the included title bar rather than a raw view; bind builds it from
   * the view found under ly_titlebar.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvAnzhuan;

  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvIncrementCheck;

  @NonNull
  public final TextView tvPayState;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvQudao;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTopHint;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so instances only come from bind, which has already checked every argument against
   * null; it only stores the references.
   */
  private AnzhuangdanganViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnRefresh, @NonNull Button btnSumber, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llIncrement,
      @NonNull LinearLayout llIncrementFee, @NonNull LinearLayout lyQudao,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvAnzhuan,
      @NonNull RecyclerView rvApply, @NonNull TextView tvCheck, @NonNull TextView tvCollectMoney,
      @NonNull TextView tvIncrementCheck, @NonNull TextView tvPayState,
      @NonNull TextView tvPayStatus, @NonNull TextView tvQudao, @NonNull TextView tvStat,
      @NonNull TextView tvTopHint, @NonNull TextView tvTotalMoney, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnRefresh = btnRefresh;
    this.btnSumber = btnSumber;
    this.ivRefresh = ivRefresh;
    this.llCollect = llCollect;
    this.llIncrement = llIncrement;
    this.llIncrementFee = llIncrementFee;
    this.lyQudao = lyQudao;
    this.lyTitlebar = lyTitlebar;
    this.rvAnzhuan = rvAnzhuan;
    this.rvApply = rvApply;
    this.tvCheck = tvCheck;
    this.tvCollectMoney = tvCollectMoney;
    this.tvIncrementCheck = tvIncrementCheck;
    this.tvPayState = tvPayState;
    this.tvPayStatus = tvPayStatus;
    this.tvQudao = tvQudao;
    this.tvStat = tvStat;
    this.tvTopHint = tvTopHint;
    this.tvTotalMoney = tvTotalMoney;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnzhuangdanganViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnzhuangdanganViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always false here and done by hand below, so the view returned is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.anzhuangdangan_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnzhuangdanganViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this labeled
    // block to the throw below; reaching the return means every lookup succeeded. Lookups run in
    // this order, so the error names the first absent id. For example, if ll_collect were missing,
    // the first four finds succeed, id is left at R.id.ll_collect, and the message ends with that
    // id's resource name.
    missingId: {
      id = R.id.btn_cancle;
      // findChildViewById returns null rather than throwing when no matching view is found, which
      // is what each null check relies on.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_increment;
      LinearLayout llIncrement = ViewBindings.findChildViewById(rootView, id);
      if (llIncrement == null) {
        break missingId;
      }

      id = R.id.ll_increment_fee;
      LinearLayout llIncrementFee = ViewBindings.findChildViewById(rootView, id);
      if (llIncrementFee == null) {
        break missingId;
      }

      id = R.id.ly_qudao;
      LinearLayout lyQudao = ViewBindings.findChildViewById(rootView, id);
      if (lyQudao == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs only after ly_titlebar was found non-null, so the nested bind never receives null,
      // and it runs before the ids further down are looked up.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_anzhuan;
      RecyclerView rvAnzhuan = ViewBindings.findChildViewById(rootView, id);
      if (rvAnzhuan == null) {
        break missingId;
      }

      id = R.id.rv_apply;
      RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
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

      id = R.id.tv_increment_check;
      TextView tvIncrementCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrementCheck == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      TextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_qudao;
      TextView tvQudao = ViewBindings.findChildViewById(rootView, id);
      if (tvQudao == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; binding any other root type
      // fails here with a ClassCastException, after all children were already found.
      return new AnzhuangdanganViewBinding((LinearLayout) rootView, btnCancle, btnRefresh,
          btnSumber, ivRefresh, llCollect, llIncrement, llIncrementFee, lyQudao, binding_lyTitlebar,
          rvAnzhuan, rvApply, tvCheck, tvCollectMoney, tvIncrementCheck, tvPayState, tvPayStatus,
          tvQudao, tvStat, tvTopHint, tvTotalMoney, tvUsername);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view makes bind fail at once, rather than leaving a null to surface at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
