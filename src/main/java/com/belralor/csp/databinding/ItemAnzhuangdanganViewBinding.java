/*
 * Wraps the item_anzhuangdangan_view layout so callers get typed references to thirteen of its
 * child views and its LinearLayout root. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks each child up by ID once, in a fixed order, and either builds the
 * holder or throws naming the first ID it could not find. Every field is final and set once in the
 * constructor, so callers read the fields directly instead of repeating findViewById.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemAnzhuangdanganViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView imNo;

  @NonNull
  public final ImageView imYes;

  @NonNull
  public final LinearLayout llAgencyFees;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout lyPrice;

  @NonNull
  public final LinearLayout lyShoufeiNo;

  @NonNull
  public final LinearLayout lyShoufeiYes;

  @NonNull
  public final LinearLayout rgShoufei;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so instances come only from bind, and through it from inflate, which ensures every
   * argument came from the same view tree.
   */
  private ItemAnzhuangdanganViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull ImageView imNo, @NonNull ImageView imYes, @NonNull LinearLayout llAgencyFees,
      @NonNull LinearLayout llCommon, @NonNull LinearLayout llUpload, @NonNull LinearLayout lyPrice,
      @NonNull LinearLayout lyShoufeiNo, @NonNull LinearLayout lyShoufeiYes,
      @NonNull LinearLayout rgShoufei, @NonNull RecyclerView rvImg, @NonNull TextView tvHint,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.imNo = imNo;
    this.imYes = imYes;
    this.llAgencyFees = llAgencyFees;
    this.llCommon = llCommon;
    this.llUpload = llUpload;
    this.lyPrice = lyPrice;
    this.lyShoufeiNo = lyShoufeiNo;
    this.lyShoufeiYes = lyShoufeiYes;
    this.rgShoufei = rgShoufei;
    this.rvImg = rvImg;
    this.tvHint = tvHint;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnzhuangdanganViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnzhuangdanganViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. With attach set to true, the inflater would return the parent, and bind
    // would receive the wrong view.
    View root = inflater.inflate(R.layout.item_anzhuangdangan_view, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnzhuangdanganViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // one. For example, if et_price is found but im_no is not, id is R.id.im_no when control
    // reaches the throw, and later IDs are never checked.
    missingId: {
      id = R.id.et_price;
      // findChildViewById searches the root's descendants, and when an ID repeats it returns the
      // first match in child order.
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.im_no;
      ImageView imNo = ViewBindings.findChildViewById(rootView, id);
      if (imNo == null) {
        break missingId;
      }

      id = R.id.im_yes;
      ImageView imYes = ViewBindings.findChildViewById(rootView, id);
      if (imYes == null) {
        break missingId;
      }

      id = R.id.ll_agency_fees;
      LinearLayout llAgencyFees = ViewBindings.findChildViewById(rootView, id);
      if (llAgencyFees == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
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

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemAnzhuangdanganViewBinding((LinearLayout) rootView, etPrice, imNo, imYes,
          llAgencyFees, llCommon, llUpload, lyPrice, lyShoufeiNo, lyShoufeiYes, rgShoufei, rvImg,
          tvHint, tvUpload);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
