/*
 * Binds the item_nenglishouquanlist_view layout, rooted in a LinearLayout, to five typed child
 * views. inflate produces the root and passes it to bind. bind looks up ly_order_item,
 * tv_gongchengshi, tv_stat, tv_time and tv_zhandian in that order. It stops at the first absent
 * one with a NullPointerException that names it, and otherwise returns a binding whose fields are
 * all non-null.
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

public final class ItemNenglishouquanlistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is a different view from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout lyOrderItem;

  @NonNull
  public final TextView tvGongchengshi;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZhandian;

  private ItemNenglishouquanlistViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyOrderItem, @NonNull TextView tvGongchengshi,
      @NonNull TextView tvStat, @NonNull TextView tvTime, @NonNull TextView tvZhandian) {
    this.rootView = rootView;
    this.lyOrderItem = lyOrderItem;
    this.tvGongchengshi = tvGongchengshi;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvZhandian = tvZhandian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNenglishouquanlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNenglishouquanlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view, not the parent, as the returned root, so bind searches under the
    // right view. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_nenglishouquanlist_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNenglishouquanlistViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup searches only under this rootView. Ids such as tv_stat and tv_time, which other
    // layouts also use, therefore cannot match views outside this item. A failed lookup breaks out
    // with id set to the id it tried.
    missingId: {
      id = R.id.ly_order_item;
      LinearLayout lyOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (lyOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_gongchengshi;
      TextView tvGongchengshi = ViewBindings.findChildViewById(rootView, id);
      if (tvGongchengshi == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zhandian;
      TextView tvZhandian = ViewBindings.findChildViewById(rootView, id);
      if (tvZhandian == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups. A root of another type
      // throws ClassCastException here, not earlier.
      return new ItemNenglishouquanlistViewBinding((LinearLayout) rootView, lyOrderItem,
          tvGongchengshi, tvStat, tvTime, tvZhandian);
    }
    // For example, if tv_zhandian is absent the message is "Missing required view with ID:
    // com.belralor.csp:id/tv_zhandian".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
