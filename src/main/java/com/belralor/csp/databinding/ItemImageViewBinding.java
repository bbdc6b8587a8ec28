/*
 * Binds the item_image_view layout, exposing its LinearLayout root with two ImageViews, imIcon and
 * imRemove, and two TextViews, tvBixu and tvJieshao. Inflating and binding an existing view both
 * end in bind, which looks up each child by id and builds the holder only when all four are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final ImageView imRemove;

  @NonNull
  public final TextView tvBixu;

  @NonNull
  public final TextView tvJieshao;

  /**
   * Parameters come in two same-typed pairs, so the order of bind's constructor call alone decides
   * which ImageView becomes imIcon and which TextView becomes tvBixu.
   */
  private ItemImageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imIcon,
      @NonNull ImageView imRemove, @NonNull TextView tvBixu, @NonNull TextView tvJieshao) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.imRemove = imRemove;
    this.tvBixu = tvBixu;
    this.tvJieshao = tvJieshao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when the caller asked to attach, so the if below
    // performs the only attach.
    View root = inflater.inflate(R.layout.item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Ids are checked in the order im_icon, im_remove, tv_bixu, tv_jieshao; with im_remove and
    // tv_jieshao both missing, the message names im_remove.
    missingId: {
      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_remove;
      ImageView imRemove = ViewBindings.findChildViewById(rootView, id);
      if (imRemove == null) {
        break missingId;
      }

      id = R.id.tv_bixu;
      TextView tvBixu = ViewBindings.findChildViewById(rootView, id);
      if (tvBixu == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      return new ItemImageViewBinding((LinearLayout) rootView, imIcon, imRemove, tvBixu, tvJieshao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
