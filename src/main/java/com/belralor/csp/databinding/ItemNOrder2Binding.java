/*
 * Holds the views of the item_n_order2 layout: a LinearLayout row with a plain view named
 * lastView, an install-method section, and shop name, quantity and install-method texts. inflate
 * creates the row and hands it to bind. bind looks up five children by ID, reuses the root as the
 * item container, and throws with the resource name of the first child it cannot find.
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

public final class ItemNOrder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget with this ID is accepted.
   */
  @NonNull
  public final View lastView;

  @NonNull
  public final LinearLayout llInstallMethod;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvInstallMethod;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopQty;

  private ItemNOrder2Binding(@NonNull LinearLayout rootView, @NonNull View lastView,
      @NonNull LinearLayout llInstallMethod, @NonNull LinearLayout lyItem,
      @NonNull TextView tvInstallMethod, @NonNull TextView tvShopName,
      @NonNull TextView tvShopQty) {
    this.rootView = rootView;
    this.lastView = lastView;
    this.llInstallMethod = llInstallMethod;
    this.lyItem = lyItem;
    this.tvInstallMethod = tvInstallMethod;
    this.tvShopName = tvShopName;
    this.tvShopQty = tvShopQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; attaching, if requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_n_order2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNOrder2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.last_view;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.ll_install_method;
      LinearLayout llInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (llInstallMethod == null) {
        break missingId;
      }

      // Comes from the root itself, not a lookup, so it sits between lookups without touching id
      // and can never be the missing view.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_install_method;
      TextView tvInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMethod == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_qty;
      TextView tvShopQty = ViewBindings.findChildViewById(rootView, id);
      if (tvShopQty == null) {
        break missingId;
      }

      // The root cast repeats the one above, so a root that is not a LinearLayout has already
      // thrown ClassCastException by this point.
      return new ItemNOrder2Binding((LinearLayout) rootView, lastView, llInstallMethod, lyItem,
          tvInstallMethod, tvShopName, tvShopQty);
    }
    // id still holds the last ID assigned, which is the lookup that failed, e.g. last_view if the
    // row lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
