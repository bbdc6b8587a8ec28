/*
 * Wraps the permission_description_popup layout, whose FrameLayout root holds one required
 * TextView. inflate builds the tree and passes its root to bind, which returns the binding or
 * throws when the message view is missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPermissionDescriptionMessage;

  private PermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPermissionDescriptionMessage) {
    this.rootView = rootView;
    this.tvPermissionDescriptionMessage = tvPermissionDescriptionMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. It is added to parent below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.permission_description_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    // With only one view to find, the id constant is used directly, so no labeled block or id
    // variable is needed.
    TextView tvPermissionDescriptionMessage = ViewBindings.findChildViewById(rootView,
        R.id.tv_permission_description_message);
    if (tvPermissionDescriptionMessage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_permission_description_message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a FrameLayout, unlike the LinearLayout
    // roots of the other bindings here.
    return new PermissionDescriptionPopupBinding((FrameLayout) rootView,
        tvPermissionDescriptionMessage);
  }
}
