/*
 * Wraps the item_posunselect_view layout in typed view references. Either inflate method ends in
 * bind, which checks the required children in a fixed order, imgview then tv_name, and throws
 * naming the first one absent, so a returned binding has every field set.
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

public final class ItemPosunselectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgview;

  /**
   * Same object as rootView; it is the layout root itself, not a child found by lookup.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvName;

  private ItemPosunselectViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgview,
      @NonNull LinearLayout lyItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgview = imgview;
    this.lyItem = lyItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosunselectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosunselectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_posunselect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosunselectViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.imgview;
      ImageView imgview = ViewBindings.findChildViewById(rootView, id);
      if (imgview == null) {
        break missingId;
      }

      // This cast comes after the imgview check, so a missing imgview is reported before a root
      // that is not a LinearLayout raises ClassCastException.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPosunselectViewBinding((LinearLayout) rootView, imgview, lyItem, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
