/*
 * Binds the item_adaptation_image layout: a LinearLayout root holding two image views, the nested
 * ll_hint LinearLayout and four text views. Both inflate overloads inflate it detached, optionally
 * add it to a parent, and pass the root to bind. bind resolves seven children in declaration order
 * and fails on the first one that is absent. Because bind returns only after every lookup
 * succeeds, each public field of a returned binding is non-null.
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

public final class ItemAdaptationImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivIcon;

  /**
   * llHint is a LinearLayout found by id beneath the root and is distinct from rootView.
   */
  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvRequired;

  private ItemAdaptationImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llHint, @NonNull TextView tvDuration,
      @NonNull TextView tvHint, @NonNull TextView tvJieshao, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivIcon = ivIcon;
    this.llHint = llHint;
    this.tvDuration = tvDuration;
    this.tvHint = tvHint;
    this.tvJieshao = tvJieshao;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdaptationImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching, so the inflated root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdaptationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself. Attaching inside this
    // call would return parent instead, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.item_adaptation_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdaptationImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The seven lookups run in the order iv_del, iv_icon, ll_hint, tv_duration, tv_hint,
    // tv_jieshao, tv_required. For example, if tv_duration and tv_required are both missing, the
    // break after tv_duration leaves id at R.id.tv_duration, and only that name appears in the
    // message.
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      return new ItemAdaptationImageBinding((LinearLayout) rootView, ivDel, ivIcon, llHint,
          tvDuration, tvHint, tvJieshao, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
