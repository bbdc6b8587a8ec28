/*
 * Binds the pop_select_method_view layout to its LinearLayout root, one ImageView and four
 * TextViews. An instance comes either from an inflate overload, which inflates the layout and
 * delegates to bind, or from a direct call to bind on an existing tree. bind checks each of the
 * five ids in turn and calls the private constructor only after every view is found. A missing
 * view ends in a NullPointerException naming that id.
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

public final class PopSelectMethodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEngineerScan;

  @NonNull
  public final TextView tvUserProxy;

  @NonNull
  public final TextView tvUserScan;

  private PopSelectMethodViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDelect,
      @NonNull TextView tvCode, @NonNull TextView tvEngineerScan, @NonNull TextView tvUserProxy,
      @NonNull TextView tvUserScan) {
    this.rootView = rootView;
    this.imDelect = imDelect;
    this.tvCode = tvCode;
    this.tvEngineerScan = tvEngineerScan;
    this.tvUserProxy = tvUserProxy;
    this.tvUserScan = tvUserScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only shapes the root's layout
    // parameters. The addView step below requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_select_method_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectMethodViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break reaches the throw with id set to the lookup that came back null.
    // For example, a tree lacking tv_user_proxy reports that id even if tv_user_scan is also
    // absent, since lookups stop at the first miss.
    missingId: {
      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_engineer_scan;
      TextView tvEngineerScan = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineerScan == null) {
        break missingId;
      }

      id = R.id.tv_user_proxy;
      TextView tvUserProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProxy == null) {
        break missingId;
      }

      id = R.id.tv_user_scan;
      TextView tvUserScan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScan == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException.
      return new PopSelectMethodViewBinding((LinearLayout) rootView, imDelect, tvCode,
          tvEngineerScan, tvUserProxy, tvUserScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
