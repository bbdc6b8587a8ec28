/*
 * Binds the item_site_view layout, whose root is a SwipeMenuLayout, exposing a RelativeLayout
 * lyItem, a LinearLayout lydelete and three TextViews. inflate turns the layout into views and
 * passes the root to bind; bind checks the five children in a fixed order and constructs the
 * binding only when all exist, so every public field of an instance is non-null. The first missing
 * id is named in a NullPointerException.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemSiteViewBinding implements ViewBinding {
  /**
   * Held privately and typed as the SwipeMenuLayout returned by getRoot; the child fields all live
   * inside this root.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout lyItem;

  @NonNull
  public final LinearLayout lydelete;

  @NonNull
  public final TextView tvMoren;

  @NonNull
  public final TextView tvSetDefault;

  @NonNull
  public final TextView tvZdname;

  private ItemSiteViewBinding(@NonNull SwipeMenuLayout rootView, @NonNull RelativeLayout lyItem,
      @NonNull LinearLayout lydelete, @NonNull TextView tvMoren, @NonNull TextView tvSetDefault,
      @NonNull TextView tvZdname) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.lydelete = lydelete;
    this.tvMoren = tvMoren;
    this.tvSetDefault = tvSetDefault;
    this.tvZdname = tvZdname;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here because attach is forced to false;
    // the root joins the parent at addView, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.item_site_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.ly_item;
      RelativeLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.lydelete;
      LinearLayout lydelete = ViewBindings.findChildViewById(rootView, id);
      if (lydelete == null) {
        break missingId;
      }

      id = R.id.tv_moren;
      TextView tvMoren = ViewBindings.findChildViewById(rootView, id);
      if (tvMoren == null) {
        break missingId;
      }

      id = R.id.tv_set_default;
      TextView tvSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvSetDefault == null) {
        break missingId;
      }

      id = R.id.tv_zdname;
      TextView tvZdname = ViewBindings.findChildViewById(rootView, id);
      if (tvZdname == null) {
        break missingId;
      }

      // The cast succeeds only when the bound view is a SwipeMenuLayout; a view of another type
      // throws ClassCastException here, after all five lookups have already passed.
      return new ItemSiteViewBinding((SwipeMenuLayout) rootView, lyItem, lydelete, tvMoren,
          tvSetDefault, tvZdname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
