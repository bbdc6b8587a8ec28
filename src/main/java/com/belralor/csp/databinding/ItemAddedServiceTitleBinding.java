/*
 * Binds the item_added_service_title layout, a LinearLayout root with the iv_icon image and
 * tv_service_title text. The inflate overloads inflate without attaching, add the root to the
 * parent when asked, and delegate to bind. bind resolves both ids and throws on the first one
 * absent, so a returned binding never holds a null view.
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

public final class ItemAddedServiceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemAddedServiceTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddedServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddedServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the layout root that bind expects.
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_added_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddedServiceTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemAddedServiceTitleBinding((LinearLayout) rootView, ivIcon, tvServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
