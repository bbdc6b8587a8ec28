/*
 * Binds the begin_view layout, whose only required child is one ImageView, exposed alongside the
 * LinearLayout root. inflate delegates to bind, which throws if the image is absent.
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

public final class BeginViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  private BeginViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView01) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.begin_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginViewBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if-check replaces the labeled block used for multi-view
    // layouts.
    int id = R.id.ImageView01;
    ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
    if (ImageView01 == null) {
      // The resource name makes the error identify ImageView01 rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root.
    return new BeginViewBinding((LinearLayout) rootView, ImageView01);
  }
}
