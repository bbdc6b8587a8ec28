/*
 * Holds typed references to the views of the item_commodity layout: two text views and two BLView
 * children under a LinearLayout root. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by ID in a fixed order, then either returns a binding or
 * throws naming the first ID it could not find. The fields are final and set once in the private
 * constructor, so an instance comes only from inflate or bind.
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
import com.noober.background.view.BLView;

public final class ItemCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final BLView vSign;

  @NonNull
  public final BLView vSigned;

  private ItemCommodityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsCount,
      @NonNull TextView tvGoodsName, @NonNull BLView vSign, @NonNull BLView vSigned) {
    this.rootView = rootView;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.vSign = vSign;
    this.vSigned = vSigned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ItemCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from it.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.item_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.v_sign;
      BLView vSign = ViewBindings.findChildViewById(rootView, id);
      if (vSign == null) {
        break missingId;
      }

      id = R.id.v_signed;
      BLView vSigned = ViewBindings.findChildViewById(rootView, id);
      if (vSigned == null) {
        break missingId;
      }

      return new ItemCommodityBinding((LinearLayout) rootView, tvGoodsCount, tvGoodsName, vSign,
          vSigned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
