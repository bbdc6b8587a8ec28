/*
 * Holds typed references to the act_preview_file layout: the fl_content FrameLayout and the
 * included title bar wrapped in a TitlebarBinding. inflate builds the layout and hands its root to
 * bind, which looks both views up and throws if either is missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ActPreviewFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This stays a plain FrameLayout; bind only finds it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * The constructor is private, so bind is the only source of instances.
   */
  private ActPreviewFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TitlebarBinding lyTitlebar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.lyTitlebar = lyTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind. Any parent only supplies layout params,
    // and attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_preview_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views are required. A missing one throws NullPointerException with its resource name, for
   * example "com.belralor.csp:id/fl_content".
   */
  @NonNull
  public static ActPreviewFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The include is found as a plain View and null-checked before TitlebarBinding.bind gets it.
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // The cast assumes the root is a LinearLayout.
      return new ActPreviewFileBinding((LinearLayout) rootView, flContent, binding_lyTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
