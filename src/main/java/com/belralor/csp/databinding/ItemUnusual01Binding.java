/*
 * Binds the item_unusual01 layout, a LinearLayout root with three required TextViews, to final
 * fields. inflate builds the hierarchy and passes it to bind, which resolves tv_note, tv_sn and
 * tv_type in that order. It returns a holder only when all three exist, otherwise throwing a
 * NullPointerException that names the first missing ID.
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

public final class ItemUnusual01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * lyItem and the private root refer to the same LinearLayout, so changes through either affect
   * the whole item.
   */
  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvType;

  private ItemUnusual01Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyItem,
      @NonNull TextView tvNote, @NonNull TextView tvSn, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvNote = tvNote;
    this.tvSn = tvSn;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnusual01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnusual01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.item_unusual01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnusual01Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lyItem is taken from the root without a lookup, so it can never be the missing view; a
      // root that is not a LinearLayout throws ClassCastException here, before the child checks.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemUnusual01Binding((LinearLayout) rootView, lyItem, tvNote, tvSn, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
