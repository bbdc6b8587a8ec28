/*
 * Wraps the photo_item layout, a LinearLayout holding one required ImageView, as a binding.
 * inflate builds the tree from the layout and passes the root to bind, which returns the binding
 * or throws if ivPhoto is missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  private PhotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. When attachToParent is true the root is added to parent below, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // This id is ivPhoto in camel case, unlike the underscore ids of the other layouts, so the
    // layout must use exactly that name.
    ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.ivPhoto);
    if (ivPhoto == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ivPhoto);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PhotoItemBinding((LinearLayout) rootView, ivPhoto);
  }
}
