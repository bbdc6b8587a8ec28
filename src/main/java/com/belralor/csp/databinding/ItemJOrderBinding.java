/*
 * Binds an item_j_order layout: the LinearLayout root plus five named child views, with the root
 * exposed twice, once through getRoot and once as lyItem. Inflation leads into bind, which looks
 * up the children in a fixed order and throws, naming the first id it cannot find.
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
import com.noober.background.view.BLTextView;

public final class ItemJOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed as BLTextView, so the view under tv_pp must be of that class for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final BLTextView tvPp;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final TextView tvType;

  private ItemJOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyItem,
      @NonNull TextView tvAddress, @NonNull BLTextView tvPp, @NonNull TextView tvSn,
      @NonNull TextView tvStation, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvAddress = tvAddress;
    this.tvPp = tvPp;
    this.tvSn = tvSn;
    this.tvStation = tvStation;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the parent is also passed to the inflater so
   * the root gets layout params that fit that container.
   */
  @NonNull
  public static ItemJOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_j_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as lyItem, so this cast, which happens before any lookup, throws
      // ClassCastException at once if the root is not a LinearLayout.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      BLTextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_station;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView and lyItem are the same object, so getRoot() and lyItem can be used
      // interchangeably.
      return new ItemJOrderBinding((LinearLayout) rootView, lyItem, tvAddress, tvPp, tvSn,
          tvStation, tvType);
    }
    // Only the first missing id is reported; for example, if tv_sn is absent, tv_address and tv_pp
    // have already been found and the message names tv_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
