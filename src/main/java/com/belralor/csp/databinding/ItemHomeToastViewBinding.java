/*
 * Binds the item_home_toast_view layout and returns one holder for its LinearLayout root plus a
 * nested LinearLayout lyHomeToat, the TextView toastContent and the ImageView toastIcon. Both
 * inflate overloads inflate the layout and route through bind. bind resolves the three children by
 * id and either constructs the holder or throws, naming the first id not found.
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

public final class ItemHomeToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from rootView: this is a child looked up by R.id.ly_home_toat, while the root is the
   * inflated view itself and is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout lyHomeToat;

  @NonNull
  public final TextView toastContent;

  @NonNull
  public final ImageView toastIcon;

  private ItemHomeToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyHomeToat, @NonNull TextView toastContent,
      @NonNull ImageView toastIcon) {
    this.rootView = rootView;
    this.lyHomeToat = lyHomeToat;
    this.toastContent = toastContent;
    this.toastIcon = toastIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. addView below attaches the tree when attachToParent
    // is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_home_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToastViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Checks run in declaration order, so a layout lacking both toast_content and toast_icon
    // reports toast_content.
    missingId: {
      id = R.id.ly_home_toat;
      LinearLayout lyHomeToat = ViewBindings.findChildViewById(rootView, id);
      if (lyHomeToat == null) {
        break missingId;
      }

      id = R.id.toast_content;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      return new ItemHomeToastViewBinding((LinearLayout) rootView, lyHomeToat, toastContent,
          toastIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
