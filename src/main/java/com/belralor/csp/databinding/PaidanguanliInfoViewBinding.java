/*
 * Wraps the paidanguanli_info_view layout so that its eighteen required child views and one nested
 * TitlebarBinding can be reached as typed public final fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. Callers that
 * already hold a tree can call bind directly. bind looks up every id under the root in a fixed
 * order. It either builds the binding with all views found or throws on the first id that is
 * absent.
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

public final class PaidanguanliInfoViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final View lineBuyerRemark;

  @NonNull
  public final LinearLayout llBuyerRemark;

  @NonNull
  public final LinearLayout lyBtns;

  /**
   * Holds a binding for the titlebar subtree rather than the raw view. bind builds it by passing
   * the view found under ly_titlebar to TitlebarBinding.bind.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyerRemark;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPinlei;

  @NonNull
  public final TextView tvPinpai;

  @NonNull
  public final TextView tvStat;

  /**
   * Declared as BLTextView, so the element under tv_update_phone must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYewu;

  @NonNull
  public final TextView tvZhandian;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private PaidanguanliInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnSumber, @NonNull View lineBuyerRemark,
      @NonNull LinearLayout llBuyerRemark, @NonNull LinearLayout lyBtns,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvSp, @NonNull TextView tvAddress,
      @NonNull TextView tvBuyerRemark, @NonNull TextView tvCallphone, @NonNull TextView tvOrderno,
      @NonNull TextView tvPhone, @NonNull TextView tvPinlei, @NonNull TextView tvPinpai,
      @NonNull TextView tvStat, @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvUsername,
      @NonNull TextView tvYewu, @NonNull TextView tvZhandian) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSumber = btnSumber;
    this.lineBuyerRemark = lineBuyerRemark;
    this.llBuyerRemark = llBuyerRemark;
    this.lyBtns = lyBtns;
    this.lyTitlebar = lyTitlebar;
    this.rvSp = rvSp;
    this.tvAddress = tvAddress;
    this.tvBuyerRemark = tvBuyerRemark;
    this.tvCallphone = tvCallphone;
    this.tvOrderno = tvOrderno;
    this.tvPhone = tvPhone;
    this.tvPinlei = tvPinlei;
    this.tvPinpai = tvPinpai;
    this.tvStat = tvStat;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvUsername = tvUsername;
    this.tvYewu = tvYewu;
    this.tvZhandian = tvZhandian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the root detached and its XML layout parameters
   * unresolved against any container.
   */
  @NonNull
  public static PaidanguanliInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidanguanliInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and adds the view by hand below. Passing parent still
    // lets the inflater create layout params suited to it. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.paidanguanli_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static PaidanguanliInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break out of this block it still holds the id
    // of the view that was not found. Only the first absent id in this order is reported. Example:
    // if btn_cancle is present and btn_sumber is not, control leaves at the second check with id
    // equal to R.id.btn_sumber, and no later ids are looked up.
    missingId: {
      id = R.id.btn_cancle;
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

      id = R.id.ly_btns;
      LinearLayout lyBtns = ViewBindings.findChildViewById(rootView, id);
      if (lyBtns == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Looked up as a plain View because the field keeps a TitlebarBinding; the wrapping happens
      // on the next line.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs before rv_sp and the text views are checked, so any exception from
      // TitlebarBinding.bind surfaces ahead of a missing later id.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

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

      id = R.id.tv_orderno;
      TextView tvOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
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

      id = R.id.tv_yewu;
      TextView tvYewu = ViewBindings.findChildViewById(rootView, id);
      if (tvYewu == null) {
        break missingId;
      }

      id = R.id.tv_zhandian;
      TextView tvZhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhandian == null) {
        break missingId;
      }

      // Arguments are positional and most share the TextView type, so reordering them would swap
      // fields without a compile error.
      return new PaidanguanliInfoViewBinding((LinearLayout) rootView, btnCancle, btnSumber,
          lineBuyerRemark, llBuyerRemark, lyBtns, binding_lyTitlebar, rvSp, tvAddress,
          tvBuyerRemark, tvCallphone, tvOrderno, tvPhone, tvPinlei, tvPinpai, tvStat,
          tvUpdatePhone, tvUsername, tvYewu, tvZhandian);
    }
    // getResourceName converts the numeric id into its full resource name for the message. This
    // line is reached only after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
