/*
 * Holds direct references to the views of the act_upload layout, whose root must be a
 * LinearLayout. inflate builds the view tree and hands it to bind, which looks up each required
 * child by id in a fixed order, wraps the included title bar in its own binding, and builds the
 * holder only when every lookup succeeds. If a child is missing, bind throws at the first one it
 * meets, naming that view's resource. Unlike the act_unload binding there are no variables or
 * rebinding passes; callers read the public fields and set up the views themselves.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.ui.compose.UploadImageItemUI4j;
import com.noober.background.view.BLTextView;

public final class ActUploadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the supplied view to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSumbit;

  @NonNull
  public final UploadImageItemUI4j composeOpenBoxSwitch;

  @NonNull
  public final ImageView ivCopySn;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llSnCode;

  /**
   * Binding for the included title bar, created from the include's root view during bind.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvFinishQty;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherHint;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvSnCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActUploadBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSumbit,
      @NonNull UploadImageItemUI4j composeOpenBoxSwitch, @NonNull ImageView ivCopySn,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llProductInfo,
      @NonNull LinearLayout llSnCode, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvPhoto, @NonNull TextView tvFinishQty, @NonNull TextView tvHint,
      @NonNull TextView tvName, @NonNull TextView tvOtherHint, @NonNull TextView tvQty,
      @NonNull TextView tvRejectReason, @NonNull TextView tvSnCode) {
    this.rootView = rootView;
    this.btnSumbit = btnSumbit;
    this.composeOpenBoxSwitch = composeOpenBoxSwitch;
    this.ivCopySn = ivCopySn;
    this.llInfo = llInfo;
    this.llProductInfo = llProductInfo;
    this.llSnCode = llSnCode;
    this.lyTitlebar = lyTitlebar;
    this.rvPhoto = rvPhoto;
    this.tvFinishQty = tvFinishQty;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvOtherHint = tvOtherHint;
    this.tvQty = tvQty;
    this.tvRejectReason = tvRejectReason;
    this.tvSnCode = tvSnCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself afterwards, so bind receives the layout's own
    // LinearLayout; LayoutInflater would return the parent instead when asked to attach.
    View root = inflater.inflate(R.layout.act_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the act_upload root view; each child is searched with ViewBindings.findChildViewById
   * beneath it.
   */
  @NonNull
  public static ActUploadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the block can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block; only reaching the return inside means
    // all fifteen children were found.
    missingId: {
      id = R.id.btn_sumbit;
      BLTextView btnSumbit = ViewBindings.findChildViewById(rootView, id);
      if (btnSumbit == null) {
        break missingId;
      }

      id = R.id.compose_open_box_switch;
      UploadImageItemUI4j composeOpenBoxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (composeOpenBoxSwitch == null) {
        break missingId;
      }

      id = R.id.iv_copy_sn;
      ImageView ivCopySn = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySn == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_sn_code;
      LinearLayout llSnCode = ViewBindings.findChildViewById(rootView, id);
      if (llSnCode == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then bound, so TitlebarBinding does its
      // own lookups inside it.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_finish_qty;
      TextView tvFinishQty = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishQty == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_hint;
      TextView tvOtherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherHint == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tv_sn_code;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      return new ActUploadBinding((LinearLayout) rootView, btnSumbit, composeOpenBoxSwitch,
          ivCopySn, llInfo, llProductInfo, llSnCode, binding_lyTitlebar, rvPhoto, tvFinishQty,
          tvHint, tvName, tvOtherHint, tvQty, tvRejectReason, tvSnCode);
    }
    // Example: if tv_hint is absent, id still holds R.id.tv_hint and the message ends with that
    // id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
