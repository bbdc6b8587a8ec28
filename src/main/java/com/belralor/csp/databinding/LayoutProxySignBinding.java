/*
 * Binds layout_proxy_sign to typed fields: one ImageView and two TextViews under a LinearLayout
 * root. inflate builds the tree and hands it to bind. bind looks up each required child in a fixed
 * order and either returns a binding holding all three or throws, naming the first id that was
 * absent. The references are final and are set once in the private constructor.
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

public final class LayoutProxySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvMethodHint;

  @NonNull
  public final TextView tvMethodName;

  private LayoutProxySignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSuccess,
      @NonNull TextView tvMethodHint, @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvMethodHint = tvMethodHint;
    this.tvMethodName = tvMethodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProxySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProxySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_proxy_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProxySignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break out of this block it still names the view
    // that was not found. For example, if iv_success is present but tv_method_hint is not, the
    // message names tv_method_hint.
    missingId: {
      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_method_hint;
      TextView tvMethodHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodHint == null) {
        break missingId;
      }

      id = R.id.tv_method_name;
      TextView tvMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A missing child is therefore
      // reported before a wrong root type could raise ClassCastException.
      return new LayoutProxySignBinding((LinearLayout) rootView, ivSuccess, tvMethodHint,
          tvMethodName);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception thrown is a NullPointerException, although nothing here was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
