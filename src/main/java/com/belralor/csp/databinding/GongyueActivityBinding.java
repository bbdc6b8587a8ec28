/*
 * Binds the gongyue_activity layout, which exposes its LinearLayout root twice, as getRoot and as
 * counterLayout, plus an ImageView and an included title bar wrapped in TitlebarBinding. bind
 * casts the root first, then looks up two child ids in order. It throws naming the first id it
 * cannot find.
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

public final class GongyueActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns the root itself here, not a child found by id.
   */
  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final ImageView im0001;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  private GongyueActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout counterLayout, @NonNull ImageView im0001,
      @NonNull TitlebarBinding lyTitlebar) {
    this.rootView = rootView;
    this.counterLayout = counterLayout;
    this.im0001 = im0001;
    this.lyTitlebar = lyTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GongyueActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GongyueActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root; the attaching, if
    // any, is done by addView below.
    View root = inflater.inflate(R.layout.gongyue_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GongyueActivityBinding bind(@NonNull View rootView) {
    // The root view itself is the counter layout.
    LinearLayout counterLayout = (LinearLayout) rootView;

    int id;
    // Only im_0001 and ly_titlebar are searched. A miss leaves id set to that lookup for the
    // message after the block.
    missingId: {
      id = R.id.im_0001;
      ImageView im0001 = ViewBindings.findChildViewById(rootView, id);
      if (im0001 == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // rootView is cast a second time here; it is the same object already held as counterLayout.
      return new GongyueActivityBinding((LinearLayout) rootView, counterLayout, im0001,
          binding_lyTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
