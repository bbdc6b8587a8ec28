/*
 * Binds a row layout with a tips image and two text views, and keeps the LinearLayout root twice:
 * as rootView for getRoot and as the public root field. bind looks up children in the order
 * iv_tips, name, tag and throws naming the first one that is absent, so a row can be built only
 * when all three exist.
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

public final class AdapterExemptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tag;

  private AdapterExemptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTips,
      @NonNull TextView name, @NonNull LinearLayout root, @NonNull TextView tag) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.name = name;
    this.root = root;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExemptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExemptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens only when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_exempt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExemptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root field needs no lookup and cannot fail, so it sits between the checks without
      // touching id; it and rootView end up as the same object.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new AdapterExemptBinding((LinearLayout) rootView, ivTips, name, root, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
