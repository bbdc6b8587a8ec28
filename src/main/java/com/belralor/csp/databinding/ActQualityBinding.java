/*
 * Holds typed references to every required view of the act_quality layout, including an included
 * title bar wrapped in its own TitlebarBinding. Both inflate overloads inflate that layout without
 * attaching it, optionally add it to a parent, and finish in bind. bind looks up each child id in
 * a fixed order. It either builds the binding or throws for the first id it cannot find. The
 * constructor is private, so bind is the only way to obtain an instance, and every field it fills
 * is non-null.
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
import com.belralor.csp.view.ChildClickableLinearLayout;

public final class ActQualityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etExplain;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ChildClickableLinearLayout llExplain;

  @NonNull
  public final ChildClickableLinearLayout llPrice;

  @NonNull
  public final ChildClickableLinearLayout llQualityDescribe;

  /**
   * A nested binding for the included title bar, created by TitlebarBinding.bind on the include's
   * root view.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final RecyclerView rvQualityDescribe;

  @NonNull
  public final RecyclerView rvQualitySpec;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQualityExplain;

  /**
   * Only assigns the fields, with no checks; bind has already rejected any null view.
   */
  private ActQualityBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText etExplain, @NonNull EditText etPrice,
      @NonNull ChildClickableLinearLayout llExplain, @NonNull ChildClickableLinearLayout llPrice,
      @NonNull ChildClickableLinearLayout llQualityDescribe, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvPhoto, @NonNull RecyclerView rvQualityDescribe,
      @NonNull RecyclerView rvQualitySpec, @NonNull TextView tvCustomerName,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvQualityExplain) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etExplain = etExplain;
    this.etPrice = etPrice;
    this.llExplain = llExplain;
    this.llPrice = llPrice;
    this.llQualityDescribe = llQualityDescribe;
    this.lyTitlebar = lyTitlebar;
    this.rvPhoto = rvPhoto;
    this.rvQualityDescribe = rvQualityDescribe;
    this.rvQualitySpec = rvQualitySpec;
    this.tvCustomerName = tvCustomerName;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQualityExplain = tvQualityExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build LayoutParams for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from the parent while
    // leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.act_quality, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQualityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out with id already set; only a full success returns from inside
    // the block.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_explain;
      EditText etExplain = ViewBindings.findChildViewById(rootView, id);
      if (etExplain == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ll_explain;
      ChildClickableLinearLayout llExplain = ViewBindings.findChildViewById(rootView, id);
      if (llExplain == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ChildClickableLinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_quality_describe;
      ChildClickableLinearLayout llQualityDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llQualityDescribe == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // The include is found as a plain View and wrapped before the next lookup, so its own
      // binding is built in declaration order.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.rv_quality_describe;
      RecyclerView rvQualityDescribe = ViewBindings.findChildViewById(rootView, id);
      if (rvQualityDescribe == null) {
        break missingId;
      }

      id = R.id.rv_quality_spec;
      RecyclerView rvQualitySpec = ViewBindings.findChildViewById(rootView, id);
      if (rvQualitySpec == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_quality_explain;
      TextView tvQualityExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityExplain == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Every argument is therefore non-null.
      return new ActQualityBinding((LinearLayout) rootView, btnCancel, btnSubmit, etExplain,
          etPrice, llExplain, llPrice, llQualityDescribe, binding_lyTitlebar, rvPhoto,
          rvQualityDescribe, rvQualitySpec, tvCustomerName, tvOrderNo, tvPrice, tvProductName,
          tvQualityExplain);
    }
    // getResourceName yields the "package:id/name" form, e.g. "com.belralor.csp:id/btn_cancel", for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned, so no caller receives a partly bound instance. Only the
    // first missing id in the lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
