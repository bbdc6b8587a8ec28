/*
 * Binds the image_items3 layout: a LinearLayout root that must contain iv_del, iv_vimage, tv_bixu
 * and tv_info. These are the ids ImageItems2Binding requires plus tv_bixu. inflate builds the tree
 * and hands its root to bind, which resolves the four children in order. bind returns a binding
 * only when every one exists, and otherwise throws a NullPointerException naming the first absent
 * id.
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

public final class ImageItems3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivVimage;

  @NonNull
  public final TextView tvBixu;

  @NonNull
  public final TextView tvInfo;

  private ImageItems3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivVimage, @NonNull TextView tvBixu, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivVimage = ivVimage;
    this.tvBixu = tvBixu;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItems3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItems3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes LayoutParams. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.image_items3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItems3Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_vimage;
      ImageView ivVimage = ViewBindings.findChildViewById(rootView, id);
      if (ivVimage == null) {
        break missingId;
      }

      // Checked after both images, so a layout lacking iv_vimage and tv_bixu reports iv_vimage.
      id = R.id.tv_bixu;
      TextView tvBixu = ViewBindings.findChildViewById(rootView, id);
      if (tvBixu == null) {
        break missingId;
      }

      // A view under this id that is not a TextView throws ClassCastException here, not the
      // missing-view exception.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ImageItems3Binding((LinearLayout) rootView, ivDel, ivVimage, tvBixu, tvInfo);
    }
    // getResourceName yields the package:id/entry form of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
