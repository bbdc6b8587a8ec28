/*
 * Wraps the include_custom_ed layout in typed final fields: a LinearLayout root holding a card, an
 * edit text, three image views and three text views. Callers either inflate the layout through the
 * two inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind resolves each child id in a fixed order and either returns a fully populated
 * binding or throws on the first id it cannot find, so a returned binding never holds a null view.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, since the constructor is private, and every view field is final
 * and assigned once there.
 */
public final class IncludeCustomEdBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
   * fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView edContainer;

  @NonNull
  public final AppCompatEditText edMain;

  @NonNull
  public final ImageView ivEndDrawable;

  @NonNull
  public final ImageView ivEndDrawable2;

  @NonNull
  public final ImageView ivStartDrawable;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvStartText;

  private IncludeCustomEdBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView edContainer, @NonNull AppCompatEditText edMain,
      @NonNull ImageView ivEndDrawable, @NonNull ImageView ivEndDrawable2,
      @NonNull ImageView ivStartDrawable, @NonNull TextView tvEndText,
      @NonNull TextView tvErrorText, @NonNull TextView tvStartText) {
    this.rootView = rootView;
    this.edContainer = edContainer;
    this.edMain = edMain;
    this.ivEndDrawable = ivEndDrawable;
    this.ivEndDrawable2 = ivEndDrawable2;
    this.ivStartDrawable = ivStartDrawable;
    this.tvEndText = tvEndText;
    this.tvErrorText = tvErrorText;
    this.tvStartText = tvStartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCustomEdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params from a parent are not applied, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomEdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching happens separately below, which
    // keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.include_custom_ed, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCustomEdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. A break leaves the block with id still naming the view that
    // failed and skips the return.
    missingId: {
      id = R.id.ed_container;
      MaterialCardView edContainer = ViewBindings.findChildViewById(rootView, id);
      if (edContainer == null) {
        break missingId;
      }

      id = R.id.ed_main;
      AppCompatEditText edMain = ViewBindings.findChildViewById(rootView, id);
      if (edMain == null) {
        break missingId;
      }

      id = R.id.iv_end_drawable;
      ImageView ivEndDrawable = ViewBindings.findChildViewById(rootView, id);
      if (ivEndDrawable == null) {
        break missingId;
      }

      id = R.id.iv_end_drawable2;
      ImageView ivEndDrawable2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEndDrawable2 == null) {
        break missingId;
      }

      id = R.id.iv_start_drawable;
      ImageView ivStartDrawable = ViewBindings.findChildViewById(rootView, id);
      if (ivStartDrawable == null) {
        break missingId;
      }

      id = R.id.tv_end_text;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_start_text;
      TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      return new IncludeCustomEdBinding((LinearLayout) rootView, edContainer, edMain, ivEndDrawable,
          ivEndDrawable2, ivStartDrawable, tvEndText, tvErrorText, tvStartText);
    }
    // Example: if ed_main is absent, id still holds R.id.ed_main, and getResourceName yields a
    // name of the form package:id/ed_main that is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
