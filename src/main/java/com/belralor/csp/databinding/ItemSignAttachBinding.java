/*
 * Binds the item_sign_attach layout, rooted at a FrameLayout, to five required descendants,
 * including a ChildClickableLinearLayout and a BLTextView. bind is the single place instances are
 * built. It fetches each child by id in sequence and throws a NullPointerException carrying the
 * resource name of the first one missing. Both inflate overloads hand their freshly inflated root
 * to bind, adding it to a parent first if asked.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemSignAttachBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final ChildClickableLinearLayout llUpload;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final BLTextView tvProductNum;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so every instance comes from bind with all five views already verified present.
   */
  private ItemSignAttachBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCategory,
      @NonNull ChildClickableLinearLayout llUpload, @NonNull TextView tvCategory,
      @NonNull BLTextView tvProductNum, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.llCategory = llCategory;
    this.llUpload = llUpload;
    this.tvCategory = tvCategory;
    this.tvProductNum = tvProductNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params and is never the inflater's
    // attach target.
    View root = inflater.inflate(R.layout.item_sign_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignAttachBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, R.id.ll_category);
      if (llCategory == null) {
        break missingId;
      }
      id = R.id.ll_upload;
      // The declared type must match the widget in the layout. The result is cast to
      // ChildClickableLinearLayout, and a mismatch throws ClassCastException.
      ChildClickableLinearLayout llUpload = ViewBindings.findChildViewById(rootView, R.id.ll_upload);
      if (llUpload == null) {
        break missingId;
      }
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tv_category);
      if (tvCategory == null) {
        break missingId;
      }
      id = R.id.tv_product_num;
      BLTextView tvProductNum = ViewBindings.findChildViewById(rootView, R.id.tv_product_num);
      if (tvProductNum == null) {
        break missingId;
      }
      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, R.id.tv_upload);
      if (tvUpload == null) {
        break missingId;
      }
      // Reached only when every lookup above returned non-null, so all fields are set.
      return new ItemSignAttachBinding((FrameLayout) rootView, llCategory, llUpload, tvCategory,
          tvProductNum, tvUpload);
    }
    // id holds the last value assigned before the break, which is the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
