/*
 * Wraps a LinearLayout-rooted layout that holds a content frame, an image view, a refresh text
 * view and an included title bar, and gives typed access to each. Both inflate overloads end in
 * bind, which looks up every child by id and builds the holder only when all of them are present.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ActXcxCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLTextView tvRefresh;

  private ActXcxCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCode, @NonNull TitlebarBinding lyTitlebar,
      @NonNull BLTextView tvRefresh) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCode = ivCode;
    this.lyTitlebar = lyTitlebar;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActXcxCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActXcxCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // done separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_xcx_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActXcxCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so on a break the variable holds the id that
    // failed. For example, if ivCode is absent the message names iv_code even though fl_content
    // was found.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The root of the included title bar is itself bound, which gives it its own holder of child
      // views.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.tv_refresh;
      BLTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ActXcxCodeBinding((LinearLayout) rootView, flContent, ivCode, binding_lyTitlebar,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
