/*
 * Wraps the item_qianshoulist_view2 layout in typed view references: five TextViews under a
 * LinearLayout root that also serves as lyItem. Both inflate methods inflate the layout and call
 * bind, which casts the root first and then looks up tv_allqty, tv_code, tv_mode, tv_weiqian and
 * tv_yiqian in that order, throwing on the first one absent.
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

public final class ItemQianshoulistView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvAllqty;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvWeiqian;

  @NonNull
  public final TextView tvYiqian;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as lyItem.
   */
  private ItemQianshoulistView2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyItem, @NonNull TextView tvAllqty, @NonNull TextView tvCode,
      @NonNull TextView tvMode, @NonNull TextView tvWeiqian, @NonNull TextView tvYiqian) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvAllqty = tvAllqty;
    this.tvCode = tvCode;
    this.tvMode = tvMode;
    this.tvWeiqian = tvWeiqian;
    this.tvYiqian = tvYiqian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQianshoulistView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container-specific layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQianshoulistView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled below instead of by the inflater, so true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_qianshoulist_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when all five children exist.
   */
  @NonNull
  public static ItemQianshoulistView2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    LinearLayout lyItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_allqty;
      TextView tvAllqty = ViewBindings.findChildViewById(rootView, id);
      if (tvAllqty == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_weiqian;
      TextView tvWeiqian = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiqian == null) {
        break missingId;
      }

      // Example: with only tv_yiqian absent, four lookups succeed, id ends as tv_yiqian, and the
      // message names it.
      id = R.id.tv_yiqian;
      TextView tvYiqian = ViewBindings.findChildViewById(rootView, id);
      if (tvYiqian == null) {
        break missingId;
      }

      return new ItemQianshoulistView2Binding((LinearLayout) rootView, lyItem, tvAllqty, tvCode,
          tvMode, tvWeiqian, tvYiqian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
