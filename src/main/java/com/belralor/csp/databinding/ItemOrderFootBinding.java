/*
 * Binds the item_order_foot layout, whose LinearLayout root holds 26 named views: five ImageViews,
 * seven LinearLayouts, one RelativeLayout, eleven TextViews, one BLTextView and one plain View.
 * inflate produces the tree and bind resolves 25 of those views by ID in declared order, stopping
 * at the first absent one; the remaining field, lyItem, is the root itself. The private
 * constructor then stores them all, so callers read and update these views through fields instead
 * of tree searches.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ItemOrderFootBinding implements ViewBinding {
  /**
   * Same object as lyItem; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * imAdd, imAdd2, imMinus and imMinus2 are four separate IDs; nothing in this class links an add
   * image to a minus image.
   */
  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final ImageView imAdd2;

  @NonNull
  public final ImageView imMinus;

  @NonNull
  public final ImageView imMinus2;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llActual;

  @NonNull
  public final LinearLayout llDeliveryRequirements;

  @NonNull
  public final LinearLayout llNowSign;

  @NonNull
  public final LinearLayout llWarehouse;

  /**
   * Not found by lookup: bind assigns the root view here, so lyItem == getRoot() holds for every
   * instance.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final LinearLayout lySq;

  @NonNull
  public final LinearLayout lyStat;

  /**
   * The only RelativeLayout in this binding; the lookup's cast depends on the layout keeping that
   * type at rl_edit.
   */
  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvBagBox;

  @NonNull
  public final TextView tvDaishenhe;

  @NonNull
  public final TextView tvDeliveryRequirements;

  @NonNull
  public final TextView tvHomeSign;

  @NonNull
  public final TextView tvJushou;

  @NonNull
  public final TextView tvNowQty;

  @NonNull
  public final TextView tvShishou;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Typed as BLTextView from the com.noober.background library, unlike the other text fields.
   */
  @NonNull
  public final BLTextView tvYingshou;

  /**
   * tvYinshou and tvYingshou differ by one letter and use separate IDs, tv_yinshou and
   * tv_yingshou; check which one is meant before editing.
   */
  @NonNull
  public final TextView tvYinshou;

  /**
   * Declared as plain View, so any widget type at view_zhanwei satisfies bind.
   */
  @NonNull
  public final View viewZhanwei;

  /**
   * Parameter order must match the argument list in bind's return; many parameters share a type,
   * so a swap would still compile and wire the wrong view to a field.
   */
  private ItemOrderFootBinding(@NonNull LinearLayout rootView, @NonNull ImageView imAdd,
      @NonNull ImageView imAdd2, @NonNull ImageView imMinus, @NonNull ImageView imMinus2,
      @NonNull ImageView ivEdit, @NonNull LinearLayout llActual,
      @NonNull LinearLayout llDeliveryRequirements, @NonNull LinearLayout llNowSign,
      @NonNull LinearLayout llWarehouse, @NonNull LinearLayout lyItem, @NonNull LinearLayout lySq,
      @NonNull LinearLayout lyStat, @NonNull RelativeLayout rlEdit, @NonNull TextView tvBagBox,
      @NonNull TextView tvDaishenhe, @NonNull TextView tvDeliveryRequirements,
      @NonNull TextView tvHomeSign, @NonNull TextView tvJushou, @NonNull TextView tvNowQty,
      @NonNull TextView tvShishou, @NonNull TextView tvSign, @NonNull TextView tvStat,
      @NonNull TextView tvWarehouse, @NonNull BLTextView tvYingshou, @NonNull TextView tvYinshou,
      @NonNull View viewZhanwei) {
    this.rootView = rootView;
    this.imAdd = imAdd;
    this.imAdd2 = imAdd2;
    this.imMinus = imMinus;
    this.imMinus2 = imMinus2;
    this.ivEdit = ivEdit;
    this.llActual = llActual;
    this.llDeliveryRequirements = llDeliveryRequirements;
    this.llNowSign = llNowSign;
    this.llWarehouse = llWarehouse;
    this.lyItem = lyItem;
    this.lySq = lySq;
    this.lyStat = lyStat;
    this.rlEdit = rlEdit;
    this.tvBagBox = tvBagBox;
    this.tvDaishenhe = tvDaishenhe;
    this.tvDeliveryRequirements = tvDeliveryRequirements;
    this.tvHomeSign = tvHomeSign;
    this.tvJushou = tvJushou;
    this.tvNowQty = tvNowQty;
    this.tvShishou = tvShishou;
    this.tvSign = tvSign;
    this.tvStat = tvStat;
    this.tvWarehouse = tvWarehouse;
    this.tvYingshou = tvYingshou;
    this.tvYinshou = tvYinshou;
    this.viewZhanwei = viewZhanwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ItemOrderFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and on failure id still names the first absent view. Example: if
    // only ll_now_sign is absent, the seven lookups before it pass, id is R.id.ll_now_sign, and
    // the exception names that entry.
    missingId: {
      id = R.id.im_add;
      ImageView imAdd = ViewBindings.findChildViewById(rootView, id);
      if (imAdd == null) {
        break missingId;
      }

      // im_add2 is a separate ID from im_add; both must exist in the layout or bind throws.
      id = R.id.im_add2;
      ImageView imAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (imAdd2 == null) {
        break missingId;
      }

      id = R.id.im_minus;
      ImageView imMinus = ViewBindings.findChildViewById(rootView, id);
      if (imMinus == null) {
        break missingId;
      }

      id = R.id.im_minus2;
      ImageView imMinus2 = ViewBindings.findChildViewById(rootView, id);
      if (imMinus2 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_actual;
      LinearLayout llActual = ViewBindings.findChildViewById(rootView, id);
      if (llActual == null) {
        break missingId;
      }

      id = R.id.ll_delivery_requirements;
      LinearLayout llDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.ll_now_sign;
      LinearLayout llNowSign = ViewBindings.findChildViewById(rootView, id);
      if (llNowSign == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (llWarehouse == null) {
        break missingId;
      }

      // lyItem is the root view itself, taken by cast with no lookup, so it can never trigger the
      // missing-view exception.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.ly_sq;
      LinearLayout lySq = ViewBindings.findChildViewById(rootView, id);
      if (lySq == null) {
        break missingId;
      }

      id = R.id.ly_stat;
      LinearLayout lyStat = ViewBindings.findChildViewById(rootView, id);
      if (lyStat == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tv_bag_box;
      TextView tvBagBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBagBox == null) {
        break missingId;
      }

      id = R.id.tv_daishenhe;
      TextView tvDaishenhe = ViewBindings.findChildViewById(rootView, id);
      if (tvDaishenhe == null) {
        break missingId;
      }

      id = R.id.tv_delivery_requirements;
      TextView tvDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.tv_home_sign;
      TextView tvHomeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSign == null) {
        break missingId;
      }

      id = R.id.tv_jushou;
      TextView tvJushou = ViewBindings.findChildViewById(rootView, id);
      if (tvJushou == null) {
        break missingId;
      }

      id = R.id.tv_now_qty;
      TextView tvNowQty = ViewBindings.findChildViewById(rootView, id);
      if (tvNowQty == null) {
        break missingId;
      }

      id = R.id.tv_shishou;
      TextView tvShishou = ViewBindings.findChildViewById(rootView, id);
      if (tvShishou == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_warehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_yingshou;
      // The result is cast to BLTextView on assignment; a view of another class under tv_yingshou
      // throws ClassCastException, not the NullPointerException below.
      BLTextView tvYingshou = ViewBindings.findChildViewById(rootView, id);
      if (tvYingshou == null) {
        break missingId;
      }

      id = R.id.tv_yinshou;
      TextView tvYinshou = ViewBindings.findChildViewById(rootView, id);
      if (tvYinshou == null) {
        break missingId;
      }

      id = R.id.view_zhanwei;
      // Last lookup; once it passes, all 25 have resolved and the return below runs.
      View viewZhanwei = ViewBindings.findChildViewById(rootView, id);
      if (viewZhanwei == null) {
        break missingId;
      }

      // Arguments line up with the constructor by position; the root goes in twice, once as
      // rootView and once as lyItem.
      return new ItemOrderFootBinding((LinearLayout) rootView, imAdd, imAdd2, imMinus, imMinus2,
          ivEdit, llActual, llDeliveryRequirements, llNowSign, llWarehouse, lyItem, lySq, lyStat,
          rlEdit, tvBagBox, tvDaishenhe, tvDeliveryRequirements, tvHomeSign, tvJushou, tvNowQty,
          tvShishou, tvSign, tvStat, tvWarehouse, tvYingshou, tvYinshou, viewZhanwei);
    }
    // Only reached by a break, so id here is the ID of the first of the 25 lookups to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
