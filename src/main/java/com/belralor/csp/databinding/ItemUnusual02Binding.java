/*
 * Binds the item_unusual02 layout, a LinearLayout root with three TextViews and two other views,
 * to final fields. inflate creates the hierarchy and hands it to bind, which also works on a root
 * inflated elsewhere. bind checks five child IDs in order and returns a holder only if each is
 * found; otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ItemUnusual02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSName;

  @NonNull
  public final TextView tvSn;

  /**
   * vJg is typed only as View, so any widget with the v_jg ID satisfies the lookup, while vJg2
   * must be a BLView.
   */
  @NonNull
  public final View vJg;

  @NonNull
  public final BLView vJg2;

  private ItemUnusual02Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyItem,
      @NonNull TextView tvCount, @NonNull TextView tvSName, @NonNull TextView tvSn,
      @NonNull View vJg, @NonNull BLView vJg2) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvCount = tvCount;
    this.tvSName = tvSName;
    this.tvSn = tvSn;
    this.vJg = vJg;
    this.vJg2 = vJg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnusual02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnusual02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unusual02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnusual02Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lyItem is the root itself, cast rather than looked up, so it never triggers the missing-ID
      // path.
      LinearLayout lyItem = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_s_name;
      TextView tvSName = ViewBindings.findChildViewById(rootView, id);
      if (tvSName == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.v_jg;
      View vJg = ViewBindings.findChildViewById(rootView, id);
      if (vJg == null) {
        break missingId;
      }

      id = R.id.v_jg2;
      // The lookup's result is cast to the declared type, so a v_jg2 view of another class throws
      // ClassCastException here instead of reaching the missing-ID path.
      BLView vJg2 = ViewBindings.findChildViewById(rootView, id);
      if (vJg2 == null) {
        break missingId;
      }

      return new ItemUnusual02Binding((LinearLayout) rootView, lyItem, tvCount, tvSName, tvSn, vJg,
          vJg2);
    }
    // If tv_count is present but tv_s_name is absent, id still holds tv_s_name's ID when the block
    // is left, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
