/*
 * Binds the item_site_pop layout, a LinearLayout root holding the lyItem LinearLayout and two
 * TextViews, siteName and tvDistance. Both inflate methods end in bind, which finds the three
 * children in order and builds an instance only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemSitePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView tvDistance;

  private ItemSitePopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyItem,
      @NonNull TextView siteName, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.siteName = siteName;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSitePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSitePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false keeps its layout parameters resolved but
    // leaves adding to the caller's flag; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_site_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSitePopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.ly_item;
      LinearLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException; only the
      // child lookups are null-checked.
      return new ItemSitePopBinding((LinearLayout) rootView, lyItem, siteName, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
