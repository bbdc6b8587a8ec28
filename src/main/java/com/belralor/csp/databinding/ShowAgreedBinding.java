/*
 * Binds the show_agreed layout, whose LinearLayout root holds six TextViews, into public final
 * fields. inflate inflates the layout and hands the root to bind. bind resolves tv_agreed,
 * tv_content1 to tv_content3, tv_not_agreed and tv_title in that order. It stops at the first one
 * that is absent and throws a NullPointerException carrying its resource name; otherwise it calls
 * the private constructor.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ShowAgreedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreed;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvNotAgreed;

  @NonNull
  public final TextView tvTitle;

  private ShowAgreedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgreed,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvNotAgreed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgreed = tvAgreed;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvNotAgreed = tvNotAgreed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAgreedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAgreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The separate addView keeps the returned
    // root as the layout's own view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.show_agreed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAgreedBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Example: with tv_content1 present but tv_content2 absent, the block breaks at the third step
    // with id equal to R.id.tv_content2. That name is reported even if tv_title is also missing.
    missingId: {
      id = R.id.tv_agreed;
      TextView tvAgreed = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreed == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_not_agreed;
      TextView tvNotAgreed = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgreed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children exist here; the cast of the root to LinearLayout can still throw
      // ClassCastException if the layout root is another type.
      return new ShowAgreedBinding((LinearLayout) rootView, tvAgreed, tvContent1, tvContent2,
          tvContent3, tvNotAgreed, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
