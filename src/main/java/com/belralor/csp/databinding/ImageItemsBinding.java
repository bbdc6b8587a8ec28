/*
 * Binds the image_items layout, a LinearLayout root that must contain one ImageView with id
 * iv_vimage. inflate builds the tree and passes its root to bind. bind returns the binding when
 * the image is found and otherwise throws a NullPointerException naming iv_vimage.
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

public final class ImageItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVimage;

  private ImageItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVimage) {
    this.rootView = rootView;
    this.ivVimage = ivVimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemsBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labeled block can name the failed lookup;
    // here only iv_vimage can fail.
    int id;
    missingId: {
      id = R.id.iv_vimage;
      // Searches rootView's descendants only; a view of another class under this id throws
      // ClassCastException.
      ImageView ivVimage = ViewBindings.findChildViewById(rootView, id);
      if (ivVimage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ImageItemsBinding((LinearLayout) rootView, ivVimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when iv_vimage is absent, so the message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
