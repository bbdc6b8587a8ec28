/*
 * Binds the item_shangpin_view layout to its LinearLayout root and eight required descendants:
 * five TextViews, two LinearLayouts and a plain View, vHead. bind resolves them in declaration
 * order and returns a new binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id. The inflate overloads are thin wrappers that
 * produce a root for bind and can add it to a parent.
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

public final class ItemShangpinViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final TextView tvFinishqty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSpname;

  @NonNull
  public final TextView tvSpqty;

  @NonNull
  public final View vHead;

  /**
   * Only bind calls this, and only after all eight lookups succeeded, so no argument is null.
   */
  private ItemShangpinViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llPhoto, @NonNull TextView tvFinishqty, @NonNull TextView tvName,
      @NonNull TextView tvPhoto, @NonNull TextView tvSpname, @NonNull TextView tvSpqty,
      @NonNull View vHead) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.llPhoto = llPhoto;
    this.tvFinishqty = tvFinishqty;
    this.tvName = tvName;
    this.tvPhoto = tvPhoto;
    this.tvSpname = tvSpname;
    this.tvSpqty = tvSpqty;
    this.vHead = vHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static ItemShangpinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangpinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater returns the item root itself. Passing true would
    // return the parent instead and hand the wrong view to bind.
    View root = inflater.inflate(R.layout.item_shangpin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangpinViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If tv_name and v_head are both
      // absent, only tv_name is reported.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }
      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, R.id.ll_photo);
      if (llPhoto == null) {
        break missingId;
      }
      id = R.id.tv_finishqty;
      TextView tvFinishqty = ViewBindings.findChildViewById(rootView, R.id.tv_finishqty);
      if (tvFinishqty == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, R.id.tv_photo);
      if (tvPhoto == null) {
        break missingId;
      }
      id = R.id.tv_spname;
      TextView tvSpname = ViewBindings.findChildViewById(rootView, R.id.tv_spname);
      if (tvSpname == null) {
        break missingId;
      }
      id = R.id.tv_spqty;
      TextView tvSpqty = ViewBindings.findChildViewById(rootView, R.id.tv_spqty);
      if (tvSpqty == null) {
        break missingId;
      }
      id = R.id.v_head;
      // vHead is typed as a plain View, so any widget class carrying this id passes the check.
      View vHead = ViewBindings.findChildViewById(rootView, R.id.v_head);
      if (vHead == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout. A root of a different type passed to bind
      // throws ClassCastException here, after all the children were found.
      return new ItemShangpinViewBinding((LinearLayout) rootView, llInfo, llPhoto, tvFinishqty,
          tvName, tvPhoto, tvSpname, tvSpqty, vHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
