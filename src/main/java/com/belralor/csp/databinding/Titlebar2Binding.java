/*
 * Binds the titlebar2 layout to a RelativeLayout, an ImageView, two TextViews and a plain View. It
 * looks up the same ids, with the same types, as TitlebarBinding but in a different layout file,
 * so the two layouts keep the same field names yet can change apart. inflate builds the tree and
 * bind looks up each child, stopping at the first one missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class Titlebar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a RelativeLayout, so iv_back in titlebar2 must be a RelativeLayout or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final ImageView ivOther;

  /**
   * Typed as View, so main_titlebar may be any kind of view.
   */
  @NonNull
  public final View mainTitlebar;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  private Titlebar2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ivBack,
      @NonNull ImageView ivOther, @NonNull View mainTitlebar, @NonNull TextView tvOther,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.mainTitlebar = mainTitlebar;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Titlebar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Titlebar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; if attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.titlebar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Titlebar2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so leaving this block early leaves id at the first
    // view not found.
    missingId: {
      id = R.id.iv_back;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.main_titlebar;
      View mainTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast as well, so the top element of titlebar2 must be a LinearLayout.
      return new Titlebar2Binding((LinearLayout) rootView, ivBack, ivOther, mainTitlebar, tvOther,
          tvTitle);
    }
    // If tv_other is absent, for example, id still holds R.id.tv_other and the message ends with
    // <package>:id/tv_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
