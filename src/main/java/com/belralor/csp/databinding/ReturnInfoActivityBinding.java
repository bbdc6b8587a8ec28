/*
 * Wraps the inflated return_info_activity layout so that callers get each required child view as a
 * typed, non-null field instead of repeated lookups. An instance comes from inflate, which builds
 * the view tree and hands it to bind, or from bind when the tree already exists. bind resolves
 * every id beneath the root and wraps the included title bar in its own TitlebarBinding. Only then
 * does it call the private constructor. If any id is absent, no binding is built and an exception
 * names the first missing id, so a returned instance always holds the full set of views.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances come only from bind, so every public field is set once and is never null.
 */
public final class ReturnInfoActivityBinding implements ViewBinding {
  /**
   * The root LinearLayout of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmsNum;

  @NonNull
  public final LinearLayout llGoodsPic;

  @NonNull
  public final LinearLayout llHandoverVoucher;

  @NonNull
  public final LinearLayout llKitchenHeat;

  /**
   * Holds a nested binding rather than a raw view, so the title bar's own children are reached
   * through this object.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView recyShop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final BLTextView tvBtn01;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvGoodsPicCount;

  @NonNull
  public final TextView tvHandoverPicCount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvT01;

  @NonNull
  public final TextView tvT02;

  @NonNull
  public final TextView tvT03;

  @NonNull
  public final TextView tvUserMobile;

  /**
   * Private so that bind, after checking each lookup, is the only way to build an instance.
   */
  private ReturnInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmsNum,
      @NonNull LinearLayout llGoodsPic, @NonNull LinearLayout llHandoverVoucher,
      @NonNull LinearLayout llKitchenHeat, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView recyShop, @NonNull TextView tvAddress, @NonNull BLTextView tvBtn01,
      @NonNull TextView tvCompany, @NonNull TextView tvContact, @NonNull TextView tvGoodsPicCount,
      @NonNull TextView tvHandoverPicCount, @NonNull TextView tvPhone, @NonNull TextView tvT01,
      @NonNull TextView tvT02, @NonNull TextView tvT03, @NonNull TextView tvUserMobile) {
    this.rootView = rootView;
    this.etEmsNum = etEmsNum;
    this.llGoodsPic = llGoodsPic;
    this.llHandoverVoucher = llHandoverVoucher;
    this.llKitchenHeat = llKitchenHeat;
    this.lyTitlebar = lyTitlebar;
    this.recyShop = recyShop;
    this.tvAddress = tvAddress;
    this.tvBtn01 = tvBtn01;
    this.tvCompany = tvCompany;
    this.tvContact = tvContact;
    this.tvGoodsPicCount = tvGoodsPicCount;
    this.tvHandoverPicCount = tvHandoverPicCount;
    this.tvPhone = tvPhone;
    this.tvT01 = tvT01;
    this.tvT02 = tvT02;
    this.tvT03 = tvT03;
    this.tvUserMobile = tvUserMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build matching layout
    // params, while the addView below does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.return_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required view still throws even though
    // its root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ReturnInfoActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that was not
    // found; control cannot fall out of the block's end because its last statement returns.
    missingId: {
      id = R.id.et_ems_num;
      EditText etEmsNum = ViewBindings.findChildViewById(rootView, id);
      if (etEmsNum == null) {
        break missingId;
      }

      id = R.id.ll_goods_pic;
      LinearLayout llGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsPic == null) {
        break missingId;
      }

      id = R.id.ll_handover_voucher;
      LinearLayout llHandoverVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llHandoverVoucher == null) {
        break missingId;
      }

      id = R.id.ll_kitchen_heat;
      LinearLayout llKitchenHeat = ViewBindings.findChildViewById(rootView, id);
      if (llKitchenHeat == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Found as a plain View because the title bar is another layout with its own binding class.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Turns the found view into a TitlebarBinding before the remaining lookups run; any failure
      // raised inside that bind comes from TitlebarBinding, not from this method.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.recy_shop;
      RecyclerView recyShop = ViewBindings.findChildViewById(rootView, id);
      if (recyShop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_btn01;
      BLTextView tvBtn01 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn01 == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_goods_pic_count;
      TextView tvGoodsPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPicCount == null) {
        break missingId;
      }

      id = R.id.tv_handover_pic_count;
      TextView tvHandoverPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandoverPicCount == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_t01;
      TextView tvT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvT01 == null) {
        break missingId;
      }

      id = R.id.tv_t02;
      TextView tvT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvT02 == null) {
        break missingId;
      }

      id = R.id.tv_t03;
      TextView tvT03 = ViewBindings.findChildViewById(rootView, id);
      if (tvT03 == null) {
        break missingId;
      }

      id = R.id.tv_user_mobile;
      TextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type ends in
      // ClassCastException even after all children were found.
      return new ReturnInfoActivityBinding((LinearLayout) rootView, etEmsNum, llGoodsPic,
          llHandoverVoucher, llKitchenHeat, binding_lyTitlebar, recyShop, tvAddress, tvBtn01,
          tvCompany, tvContact, tvGoodsPicCount, tvHandoverPicCount, tvPhone, tvT01, tvT02, tvT03,
          tvUserMobile);
    }
    // Turns the numeric id into its full resource name for the message; for example, a missing
    // tv_phone after the earlier lookups succeed reports the tv_phone entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
