/*
 * Binds the item_myorderlistsp_view layout, a LinearLayout row holding a name and a quantity text
 * view. The inflate overloads create the row and pass it to bind. bind takes the root itself as
 * the order item and finds the two text views by ID, throwing with the first missing ID's resource
 * name.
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

public final class ItemMyorderlistspViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, so getRoot and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout lyOrderItem;

  @NonNull
  public final TextView tvSpname;

  @NonNull
  public final TextView tvSpqty;

  private ItemMyorderlistspViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyOrderItem, @NonNull TextView tvSpname, @NonNull TextView tvSpqty) {
    this.rootView = rootView;
    this.lyOrderItem = lyOrderItem;
    this.tvSpname = tvSpname;
    this.tvSpqty = tvSpqty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyorderlistspViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyorderlistspViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_myorderlistsp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyorderlistspViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout lyOrderItem = (LinearLayout) rootView;

      id = R.id.tv_spname;
      TextView tvSpname = ViewBindings.findChildViewById(rootView, id);
      if (tvSpname == null) {
        break missingId;
      }

      id = R.id.tv_spqty;
      TextView tvSpqty = ViewBindings.findChildViewById(rootView, id);
      if (tvSpqty == null) {
        break missingId;
      }

      return new ItemMyorderlistspViewBinding((LinearLayout) rootView, lyOrderItem, tvSpname,
          tvSpqty);
    }
    // Only tv_spname or tv_spqty can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
