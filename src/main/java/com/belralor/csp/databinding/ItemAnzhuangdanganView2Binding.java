/*
 * Wraps one inflated item layout so its 26 child views can be used as typed fields rather than
 * through repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind. Both routes end in bind, which finds every
 * required child by resource ID and passes them to the private constructor. An instance is built
 * only once all lookups succeed, so every public field is non-null for its whole life. The fields
 * are final and nothing here reassigns them, so no state changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemAnzhuangdanganView2Binding implements ViewBinding {
  /**
   * Top of the layout, taken from the view given to bind after casting it to LinearLayout; getRoot
   * hands it back so callers can place it in a view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final ImageView imIcon2;

  @NonNull
  public final ImageView imIcon3;

  @NonNull
  public final ImageView imIcon4;

  @NonNull
  public final ImageView imIcon5;

  @NonNull
  public final ImageView imIcon6;

  @NonNull
  public final ImageView imNo;

  @NonNull
  public final ImageView imRemove;

  @NonNull
  public final ImageView imRemove2;

  @NonNull
  public final ImageView imRemove3;

  @NonNull
  public final ImageView imRemove4;

  @NonNull
  public final ImageView imRemove5;

  @NonNull
  public final ImageView imRemove6;

  @NonNull
  public final ImageView imYes;

  @NonNull
  public final LinearLayout lyImg6;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final LinearLayout lyShoufeiNo;

  @NonNull
  public final LinearLayout lyShoufeiYes;

  @NonNull
  public final LinearLayout rgShoufei;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvJieshao2;

  @NonNull
  public final TextView tvJieshao3;

  @NonNull
  public final TextView tvJieshao4;

  @NonNull
  public final TextView tvJieshao5;

  @NonNull
  public final TextView tvJieshao6;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked for null, in the same order as the field declarations.
   */
  private ItemAnzhuangdanganView2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imIcon,
      @NonNull ImageView imIcon2, @NonNull ImageView imIcon3, @NonNull ImageView imIcon4,
      @NonNull ImageView imIcon5, @NonNull ImageView imIcon6, @NonNull ImageView imNo,
      @NonNull ImageView imRemove, @NonNull ImageView imRemove2, @NonNull ImageView imRemove3,
      @NonNull ImageView imRemove4, @NonNull ImageView imRemove5, @NonNull ImageView imRemove6,
      @NonNull ImageView imYes, @NonNull LinearLayout lyImg6, @NonNull LinearLayout lyPrice,
      @NonNull LinearLayout lyShoufeiNo, @NonNull LinearLayout lyShoufeiYes,
      @NonNull LinearLayout rgShoufei, @NonNull TextView tvJieshao, @NonNull TextView tvJieshao2,
      @NonNull TextView tvJieshao3, @NonNull TextView tvJieshao4, @NonNull TextView tvJieshao5,
      @NonNull TextView tvJieshao6, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.imIcon2 = imIcon2;
    this.imIcon3 = imIcon3;
    this.imIcon4 = imIcon4;
    this.imIcon5 = imIcon5;
    this.imIcon6 = imIcon6;
    this.imNo = imNo;
    this.imRemove = imRemove;
    this.imRemove2 = imRemove2;
    this.imRemove3 = imRemove3;
    this.imRemove4 = imRemove4;
    this.imRemove5 = imRemove5;
    this.imRemove6 = imRemove6;
    this.imYes = imYes;
    this.lyImg6 = lyImg6;
    this.lyPrice = lyPrice;
    this.lyShoufeiNo = lyShoufeiNo;
    this.lyShoufeiYes = lyShoufeiYes;
    this.rgShoufei = rgShoufei;
    this.tvJieshao = tvJieshao;
    this.tvJieshao2 = tvJieshao2;
    this.tvJieshao3 = tvJieshao3;
    this.tvJieshao4 = tvJieshao4;
    this.tvJieshao5 = tvJieshao5;
    this.tvJieshao6 = tvJieshao6;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnzhuangdanganView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnzhuangdanganView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so the returned
    // root is the layout's own view rather than the parent; passing the parent still lets its
    // layout parameters be built for that container.
    View root = inflater.inflate(R.layout.item_anzhuangdangan_view2, parent, false);
    // When attachToParent is true, the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnzhuangdanganView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below shares one exit: a missing view breaks out of this labelled block with id
    // still holding the ID that failed, and control falls through to the throw after the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first absent view is
      // reported even when several are absent.
      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_icon2;
      ImageView imIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imIcon2 == null) {
        break missingId;
      }

      id = R.id.im_icon3;
      ImageView imIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imIcon3 == null) {
        break missingId;
      }

      id = R.id.im_icon4;
      ImageView imIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (imIcon4 == null) {
        break missingId;
      }

      id = R.id.im_icon5;
      ImageView imIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (imIcon5 == null) {
        break missingId;
      }

      id = R.id.im_icon6;
      ImageView imIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (imIcon6 == null) {
        break missingId;
      }

      id = R.id.im_no;
      ImageView imNo = ViewBindings.findChildViewById(rootView, id);
      if (imNo == null) {
        break missingId;
      }

      id = R.id.im_remove;
      ImageView imRemove = ViewBindings.findChildViewById(rootView, id);
      if (imRemove == null) {
        break missingId;
      }

      id = R.id.im_remove2;
      ImageView imRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (imRemove2 == null) {
        break missingId;
      }

      id = R.id.im_remove3;
      ImageView imRemove3 = ViewBindings.findChildViewById(rootView, id);
      if (imRemove3 == null) {
        break missingId;
      }

      id = R.id.im_remove4;
      ImageView imRemove4 = ViewBindings.findChildViewById(rootView, id);
      if (imRemove4 == null) {
        break missingId;
      }

      id = R.id.im_remove5;
      ImageView imRemove5 = ViewBindings.findChildViewById(rootView, id);
      if (imRemove5 == null) {
        break missingId;
      }

      id = R.id.im_remove6;
      ImageView imRemove6 = ViewBindings.findChildViewById(rootView, id);
      if (imRemove6 == null) {
        break missingId;
      }

      id = R.id.im_yes;
      ImageView imYes = ViewBindings.findChildViewById(rootView, id);
      if (imYes == null) {
        break missingId;
      }

      id = R.id.ly_img6;
      LinearLayout lyImg6 = ViewBindings.findChildViewById(rootView, id);
      if (lyImg6 == null) {
        break missingId;
      }

      id = R.id.ly_price;
      LinearLayout lyPrice = ViewBindings.findChildViewById(rootView, id);
      if (lyPrice == null) {
        break missingId;
      }

      id = R.id.ly_shoufei_no;
      LinearLayout lyShoufeiNo = ViewBindings.findChildViewById(rootView, id);
      if (lyShoufeiNo == null) {
        break missingId;
      }

      id = R.id.ly_shoufei_yes;
      LinearLayout lyShoufeiYes = ViewBindings.findChildViewById(rootView, id);
      if (lyShoufeiYes == null) {
        break missingId;
      }

      id = R.id.rg_shoufei;
      LinearLayout rgShoufei = ViewBindings.findChildViewById(rootView, id);
      if (rgShoufei == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      id = R.id.tv_jieshao2;
      TextView tvJieshao2 = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao2 == null) {
        break missingId;
      }

      id = R.id.tv_jieshao3;
      TextView tvJieshao3 = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao3 == null) {
        break missingId;
      }

      id = R.id.tv_jieshao4;
      TextView tvJieshao4 = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao4 == null) {
        break missingId;
      }

      id = R.id.tv_jieshao5;
      TextView tvJieshao5 = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao5 == null) {
        break missingId;
      }

      id = R.id.tv_jieshao6;
      TextView tvJieshao6 = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao6 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned a view; the cast means the view given to bind
      // must itself be a LinearLayout, or a ClassCastException is thrown here.
      return new ItemAnzhuangdanganView2Binding((LinearLayout) rootView, imIcon, imIcon2, imIcon3,
          imIcon4, imIcon5, imIcon6, imNo, imRemove, imRemove2, imRemove3, imRemove4, imRemove5,
          imRemove6, imYes, lyImg6, lyPrice, lyShoufeiNo, lyShoufeiYes, rgShoufei, tvJieshao,
          tvJieshao2, tvJieshao3, tvJieshao4, tvJieshao5, tvJieshao6, tvPrice);
    }
    // Turns the failing ID into its full resource name for the message. For example, if im_icon
    // and im_icon2 are found but im_icon3 is not, id equals R.id.im_icon3 and the message ends
    // with that view's package:id/im_icon3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
