/*
 * Binds the titlebar layout to a RelativeLayout, an ImageView, a plain View and two TextViews.
 * Besides standalone inflation, bind is also called by StatisticsActivityBinding and
 * UnusualActivityBinding on their included ly_titlebar view, so that view must be a LinearLayout
 * that contains all five ids. Lookups run in order, and the first id missing ends binding with an
 * exception.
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

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final View mainTitlebar;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  private TitlebarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ivBack,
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
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it at the failing view and later
    // lookups never run.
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

      // The root cast means a view passed in from an include must be a LinearLayout, or this
      // throws ClassCastException.
      return new TitlebarBinding((LinearLayout) rootView, ivBack, ivOther, mainTitlebar, tvOther,
          tvTitle);
    }
    // When called for an included title bar that lacks tv_title, for example, the message names
    // <package>:id/tv_title, not the outer include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
