/*
 * Wraps an inflated wd_yichangfankuishenqing_view layout and holds typed references to its root,
 * twenty-three child views and one nested TitlebarBinding for an included title bar. Callers
 * obtain an instance through either inflate method, which inflates the layout and hands its root
 * to bind, or by calling bind on an existing view tree. bind performs twenty-four id lookups in a
 * fixed order, builds the title bar's own binding as soon as that view is found, and either
 * constructs this binding with everything it found or throws, naming the first missing id. Every
 * field is final, so the references stay fixed after construction.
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

public final class WdYichangfankuishenqingViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to LinearLayout, so this is only
   * set when that cast succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etGcsName;

  @NonNull
  public final EditText etMeno;

  @NonNull
  public final LinearLayout llInspectionCode;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llRepairCode;

  @NonNull
  public final LinearLayout lyBtns;

  /**
   * Holds a binding rather than a view: the included title bar's views are reached through this
   * object's own fields.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recySp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvJushouShibaiErr;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvNewTipsCode;

  @NonNull
  public final TextView tvOldTipsCode;

  @NonNull
  public final TextView tvOrdercode;

  @NonNull
  public final TextView tvServicetype;

  @NonNull
  public final TextView tvShenqingtime;

  @NonNull
  public final TextView tvTipsCode;

  /**
   * BLTextView comes from the noober background library; the layout must declare tv_update_phone
   * with that class or the typed lookup in bind fails.
   */
  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvYuyuetime;

  /**
   * Private so that instances only come from bind, which has already rejected any null view; the
   * constructor only stores the arguments.
   */
  private WdYichangfankuishenqingViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancle, @NonNull Button btnSumber, @NonNull EditText etGcsName,
      @NonNull EditText etMeno, @NonNull LinearLayout llInspectionCode,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llRepairCode,
      @NonNull LinearLayout lyBtns, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView recySp, @NonNull TextView tvAddress, @NonNull TextView tvCallphone,
      @NonNull TextView tvJushouShibaiErr, @NonNull TextView tvMap, @NonNull TextView tvMethod,
      @NonNull TextView tvNewTipsCode, @NonNull TextView tvOldTipsCode,
      @NonNull TextView tvOrdercode, @NonNull TextView tvServicetype,
      @NonNull TextView tvShenqingtime, @NonNull TextView tvTipsCode,
      @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvUsername,
      @NonNull TextView tvYuyuetime) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSumber = btnSumber;
    this.etGcsName = etGcsName;
    this.etMeno = etMeno;
    this.llInspectionCode = llInspectionCode;
    this.llMethod = llMethod;
    this.llRepairCode = llRepairCode;
    this.lyBtns = lyBtns;
    this.lyTitlebar = lyTitlebar;
    this.recySp = recySp;
    this.tvAddress = tvAddress;
    this.tvCallphone = tvCallphone;
    this.tvJushouShibaiErr = tvJushouShibaiErr;
    this.tvMap = tvMap;
    this.tvMethod = tvMethod;
    this.tvNewTipsCode = tvNewTipsCode;
    this.tvOldTipsCode = tvOldTipsCode;
    this.tvOrdercode = tvOrdercode;
    this.tvServicetype = tvServicetype;
    this.tvShenqingtime = tvShenqingtime;
    this.tvTipsCode = tvTipsCode;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvUsername = tvUsername;
    this.tvYuyuetime = tvYuyuetime;
  }

  /**
   * Satisfies ViewBinding by returning the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere and has no layout parameters
   * from a parent; the caller must place it in a hierarchy.
   */
  @NonNull
  public static WdYichangfankuishenqingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static WdYichangfankuishenqingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching: with true, LayoutInflater would return
    // parent rather than the inflated root, and bind would search and cast the wrong view.
    // Supplying parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.wd_yichangfankuishenqing_view, parent, false);
    if (attachToParent) {
      // Adding after inflation places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains all twenty-four ids,
   * regardless of how it was inflated.
   */
  @NonNull
  public static WdYichangfankuishenqingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return so control falls
    // through to the throw with id still set to the failing id. For example, if btn_cancle is
    // found but btn_sumber is not, the message names btn_sumber and nothing after it is searched.
    missingId: {
      id = R.id.btn_cancle;
      // Each result is assigned directly to a typed local, so a view with the right id but a
      // different class raises ClassCastException here instead of the missing-view error.
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_gcs_name;
      EditText etGcsName = ViewBindings.findChildViewById(rootView, id);
      if (etGcsName == null) {
        break missingId;
      }

      id = R.id.et_meno;
      EditText etMeno = ViewBindings.findChildViewById(rootView, id);
      if (etMeno == null) {
        break missingId;
      }

      id = R.id.ll_inspection_code;
      LinearLayout llInspectionCode = ViewBindings.findChildViewById(rootView, id);
      if (llInspectionCode == null) {
        break missingId;
      }

      id = R.id.ll_method;
      LinearLayout llMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMethod == null) {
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
      // Looked up as a plain View because this code only needs its presence; the typed access
      // comes from the nested binding built next.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs before recy_sp and later ids are searched, so whatever TitlebarBinding.bind does with
      // this view happens before the rest of this layout is checked.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recy_sp;
      RecyclerView recySp = ViewBindings.findChildViewById(rootView, id);
      if (recySp == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_callphone;
      TextView tvCallphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallphone == null) {
        break missingId;
      }

      id = R.id.tv_jushou_shibai_err;
      TextView tvJushouShibaiErr = ViewBindings.findChildViewById(rootView, id);
      if (tvJushouShibaiErr == null) {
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

      id = R.id.tv_ordercode;
      TextView tvOrdercode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdercode == null) {
        break missingId;
      }

      id = R.id.tv_servicetype;
      TextView tvServicetype = ViewBindings.findChildViewById(rootView, id);
      if (tvServicetype == null) {
        break missingId;
      }

      id = R.id.tv_shenqingtime;
      TextView tvShenqingtime = ViewBindings.findChildViewById(rootView, id);
      if (tvShenqingtime == null) {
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

      id = R.id.tv_yuyuetime;
      TextView tvYuyuetime = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyuetime == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the root itself to
      // be a LinearLayout.
      return new WdYichangfankuishenqingViewBinding((LinearLayout) rootView, btnCancle, btnSumber,
          etGcsName, etMeno, llInspectionCode, llMethod, llRepairCode, lyBtns,
          binding_lyTitlebar, recySp, tvAddress, tvCallphone, tvJushouShibaiErr, tvMap,
          tvMethod, tvNewTipsCode, tvOldTipsCode, tvOrdercode, tvServicetype, tvShenqingtime,
          tvTipsCode, tvUpdatePhone, tvUsername, tvYuyuetime);
    }
    // getResourceName turns the numeric id into its full resource name so the message pinpoints
    // the missing view; anything already found, including the title bar binding, is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
