/*
 * Wraps one inflated item_install_product layout and gives callers typed, non-null references to
 * its nineteen child views plus the root LinearLayout. Both inflate overloads lead into bind,
 * which looks up each child by id in a fixed order and constructs the object only after every
 * lookup has succeeded. If a child is absent, bind stops at the first gap and throws, so a
 * returned instance always holds all its views. The fields are final and set once by the private
 * constructor; instances hold no other state.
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
import com.noober.background.view.BLTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ItemInstallProductBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind casts the given root to that type, so a layout
   * with a different root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llAddSn;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llInstallMethod;

  @NonNull
  public final LinearLayout llProductName;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvInstallMethod;

  @NonNull
  public final TextView tvName;

  /**
   * Unlike the plain TextView fields, this one is a BLTextView, so the view under tv_product_num
   * must be of that class or the typed lookup in bind fails on assignment.
   */
  @NonNull
  public final BLTextView tvProductNum;

  @NonNull
  public final TextView tvSnHint;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private so every instance comes through bind, which guarantees that none of the arguments is
   * null.
   */
  private ItemInstallProductBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull ImageView ivNameArrow, @NonNull View line0, @NonNull View line1,
      @NonNull LinearLayout llAddSn, @NonNull LinearLayout llCategory, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llInstallMethod, @NonNull LinearLayout llProductName,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llUpload,
      @NonNull RecyclerView rvCode, @NonNull RecyclerView rvDynamic, @NonNull TextView tvCategory,
      @NonNull TextView tvInstallMethod, @NonNull TextView tvName,
      @NonNull BLTextView tvProductNum, @NonNull TextView tvSnHint, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivNameArrow = ivNameArrow;
    this.line0 = line0;
    this.line1 = line1;
    this.llAddSn = llAddSn;
    this.llCategory = llCategory;
    this.llHome = llHome;
    this.llInstallMethod = llInstallMethod;
    this.llProductName = llProductName;
    this.llRemark = llRemark;
    this.llUpload = llUpload;
    this.rvCode = rvCode;
    this.rvDynamic = rvDynamic;
    this.tvCategory = tvCategory;
    this.tvInstallMethod = tvInstallMethod;
    this.tvName = tvName;
    this.tvProductNum = tvProductNum;
    this.tvSnHint = tvSnHint;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ItemInstallProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing the parent lets the inflater build
    // the root's layout params from that parent, and leaves attaching to the next step.
    View root = inflater.inflate(R.layout.item_install_product, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallProductBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so that after a break it still names the
    // one that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below and skips the constructor,
    // so reaching the return means all nineteen lookups succeeded.
    missingId: {
      // The order of lookups decides which id gets reported; for example, if both tv_category and
      // tv_upload are absent, the first thirteen lookups succeed, tv_category is the fourteenth,
      // and only it appears in the message.
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_add_sn;
      LinearLayout llAddSn = ViewBindings.findChildViewById(rootView, id);
      if (llAddSn == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_install_method;
      LinearLayout llInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (llInstallMethod == null) {
        break missingId;
      }

      id = R.id.ll_product_name;
      LinearLayout llProductName = ViewBindings.findChildViewById(rootView, id);
      if (llProductName == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.rv_code;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
        break missingId;
      }

      id = R.id.rv_dynamic;
      RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_install_method;
      TextView tvInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMethod == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_num;
      BLTextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tv_sn_hint;
      TextView tvSnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnHint == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ItemInstallProductBinding((LinearLayout) rootView, etRemark, ivNameArrow, line0,
          line1, llAddSn, llCategory, llHome, llInstallMethod, llProductName, llRemark, llUpload,
          rvCode, rvDynamic, tvCategory, tvInstallMethod, tvName, tvProductNum, tvSnHint,
          tvUpload);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, so callers never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
