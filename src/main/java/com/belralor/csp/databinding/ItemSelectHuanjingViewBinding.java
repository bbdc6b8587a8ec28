/*
 * Binds the item_select_huanjing_view layout. bind takes lyItem from the root itself and looks up
 * only tv_name, so the binding holds the root twice, as rootView and as lyItem. The root must be a
 * LinearLayout.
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

public final class ItemSelectHuanjingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvName;

  private ItemSelectHuanjingViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHuanjingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHuanjingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_huanjing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHuanjingViewBinding bind(@NonNull View rootView) {
    // No lookup: lyItem is the root element, and the cast throws ClassCastException if the root is
    // not a LinearLayout, before tv_name is checked.
    LinearLayout lyItem = (LinearLayout) rootView;

    // The search covers rootView's descendants; null means the layout lacks tv_name.
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_name)));
    }

    // The same root object is passed for both rootView and lyItem.
    return new ItemSelectHuanjingViewBinding((LinearLayout) rootView, lyItem, tvName);
  }
}
