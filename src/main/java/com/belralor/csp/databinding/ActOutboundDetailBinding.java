/*
 * Holds typed references to the views of the act_outbound_detail layout. inflate builds that
 * layout and passes its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds thirteen child views by ID, turns the included ly_titlebar into a TitlebarBinding,
 * and builds the object through the private constructor, so a returned instance has all fourteen
 * fields set. The first ID that is not found ends the lookups with an exception.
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
import com.noober.background.view.BLButton;

public final class ActOutboundDetailBinding implements ViewBinding {


  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as BLButton while btnSubmit is a plain Button. The lookup's result is
   * assigned to the declared type, so a widget of another class in the layout makes that
   * assignment throw ClassCastException.
   */
  @NonNull
  public final BLButton btnFail;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clGoodsPic;

  @NonNull
  public final ConstraintLayout clHandoverVoucher;

  @NonNull
  public final ImageView ivGoodsPicNext;

  @NonNull
  public final ImageView ivHandoverPicNext;

  /**
   * This is the binding of the included ly_titlebar layout, not a View.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * bind only looks the RecyclerViews up; nothing in this class sets an adapter or a layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final RecyclerView rvPlatePhoto;

  @NonNull
  public final TextView tvGoodsPicCount;

  @NonNull
  public final TextView tvGoodsPre;

  @NonNull
  public final TextView tvHandoverPicCount;

  @NonNull
  public final TextView tvHandoverVoucher;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ActOutboundDetailBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnFail,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clGoodsPic,
      @NonNull ConstraintLayout clHandoverVoucher, @NonNull ImageView ivGoodsPicNext,
      @NonNull ImageView ivHandoverPicNext, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvOrder, @NonNull RecyclerView rvPlatePhoto,
      @NonNull TextView tvGoodsPicCount, @NonNull TextView tvGoodsPre,
      @NonNull TextView tvHandoverPicCount, @NonNull TextView tvHandoverVoucher) {
    this.rootView = rootView;
    this.btnFail = btnFail;
    this.btnSubmit = btnSubmit;
    this.clGoodsPic = clGoodsPic;
    this.clHandoverVoucher = clHandoverVoucher;
    this.ivGoodsPicNext = ivGoodsPicNext;
    this.ivHandoverPicNext = ivHandoverPicNext;
    this.lyTitlebar = lyTitlebar;
    this.rvOrder = rvOrder;
    this.rvPlatePhoto = rvPlatePhoto;
    this.tvGoodsPicCount = tvGoodsPicCount;
    this.tvGoodsPre = tvGoodsPre;
    this.tvHandoverPicCount = tvHandoverPicCount;
    this.tvHandoverVoucher = tvHandoverVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOutboundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOutboundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs. A non-null
    // parent still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.act_outbound_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOutboundDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // As in the other bindings, id is updated before each lookup so that a break leaves it on the
    // view that was not found, and only the first miss in this order is reported.
    missingId: {
      id = R.id.btn_fail;
      BLButton btnFail = ViewBindings.findChildViewById(rootView, id);
      if (btnFail == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_goods_pic;
      ConstraintLayout clGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsPic == null) {
        break missingId;
      }

      id = R.id.cl_handover_voucher;
      ConstraintLayout clHandoverVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clHandoverVoucher == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic_next;
      ImageView ivGoodsPicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPicNext == null) {
        break missingId;
      }

      id = R.id.iv_handover_pic_next;
      ImageView ivHandoverPicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivHandoverPicNext == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // The view is found as a plain View and checked for null before TitlebarBinding.bind is
      // given it.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.rv_plate_photo;
      RecyclerView rvPlatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatePhoto == null) {
        break missingId;
      }

      id = R.id.tv_goods_pic_count;
      TextView tvGoodsPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPicCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_pre;
      TextView tvGoodsPre = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPre == null) {
        break missingId;
      }

      id = R.id.tv_handover_pic_count;
      TextView tvHandoverPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandoverPicCount == null) {
        break missingId;
      }

      id = R.id.tv_handover_voucher;
      TextView tvHandoverVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvHandoverVoucher == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ActOutboundDetailBinding((LinearLayout) rootView, btnFail, btnSubmit, clGoodsPic,
          clHandoverVoucher, ivGoodsPicNext, ivHandoverPicNext, binding_lyTitlebar, rvOrder,
          rvPlatePhoto, tvGoodsPicCount, tvGoodsPre, tvHandoverPicCount, tvHandoverVoucher);
    }
    // For example, a missing btn_submit gives "Missing required view with ID:
    // com.belralor.csp:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, because the success path returns inside the
    // labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
