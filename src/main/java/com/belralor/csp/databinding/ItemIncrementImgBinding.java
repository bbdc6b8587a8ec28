/*
 * Binds the item_increment_img layout: a LinearLayout root holding ImageViews imIcon and imRemove,
 * a nested LinearLayout llPhone and a TextView tvCount. Both inflate overloads produce the tree
 * and then defer to bind. bind resolves the four children by id in a fixed order and constructs
 * the holder, or throws with the name of the first id it cannot resolve.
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

public final class ItemIncrementImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final ImageView imRemove;

  /**
   * A child container found by R.id.ll_phone, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvCount;

  /**
   * Reached only from bind. The two ImageView parameters share a type, so their order in that call
   * must follow this parameter order or the views would be swapped.
   */
  private ItemIncrementImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imIcon,
      @NonNull ImageView imRemove, @NonNull LinearLayout llPhone, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.imRemove = imRemove;
    this.llPhone = llPhone;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncrementImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncrementImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_increment_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncrementImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // findChildViewById returns null for an id not found under rootView, which sends control to
    // the exception after the block. With ll_phone missing, the message names ll_phone even if
    // tv_count is also absent.
    missingId: {
      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_remove;
      ImageView imRemove = ViewBindings.findChildViewById(rootView, id);
      if (imRemove == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemIncrementImgBinding((LinearLayout) rootView, imIcon, imRemove, llPhone,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
