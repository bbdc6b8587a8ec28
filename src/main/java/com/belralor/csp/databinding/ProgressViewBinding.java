/*
 * Binds the progress_view layout, whose single required child is the image at image1. inflate and
 * bind follow the same inflate-then-look-up path as the other bindings, but bind needs no labelled
 * block because it makes only one lookup.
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

public final class ProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  /**
   * Same object as rootView: bind passes the root for both, so getRoot and progressView return one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout progressView;

  private ProgressViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull LinearLayout progressView) {
    this.rootView = rootView;
    this.image1 = image1;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the view handed to bind is the layout root
    // even when attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewBinding bind(@NonNull View rootView) {
    int id = R.id.image1;
    ImageView image1 = ViewBindings.findChildViewById(rootView, id);
    if (image1 != null) {
      // The root layout itself is the progress view.
      return new ProgressViewBinding((LinearLayout) rootView, image1, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
