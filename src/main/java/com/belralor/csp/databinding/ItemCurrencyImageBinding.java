/*
 * Binds the item_currency_image layout: a LinearLayout root with two image views, a nested
 * LinearLayout and two text views. inflate creates the tree from the layout resource, and bind
 * resolves five children by ID in declaration order. The private constructor then stores them, or
 * bind throws for the first child it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemCurrencyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvJieshao;

  /**
   * Takes views already resolved by bind and does no checks of its own, so the non-null guarantee
   * rests on bind.
   */
  private ItemCurrencyImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llHint, @NonNull TextView tvDuration,
      @NonNull TextView tvJieshao) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivIcon = ivIcon;
    this.llHint = llHint;
    this.tvDuration = tvDuration;
    this.tvJieshao = tvJieshao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Example: inflate(inflater, container, false) gives a root with layout params built from
   * container but leaves adding it to the caller. With true, the root is added as container's last
   * child.
   */
  @NonNull
  public static ItemCurrencyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order only decides which ID is reported when several are missing; for example, if
    // both iv_del and tv_duration are absent, the message names iv_del.
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      return new ItemCurrencyImageBinding((LinearLayout) rootView, ivDel, ivIcon, llHint,
          tvDuration, tvJieshao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
