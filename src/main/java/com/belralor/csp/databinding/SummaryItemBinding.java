/*
 * Binds the summary_item layout, a LinearLayout holding an ImageView, a TextView and three
 * BLTextView children, into final fields that bind resolves once. The inflate overloads only build
 * the view tree and then call bind, which checks each id in turn and throws on the first one
 * absent.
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
import com.noober.background.view.BLTextView;

public final class SummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvS01;

  /**
   * Bound from id tv_s_01, which is a different id from tv_s01 behind tvS01; the two differ only
   * by an underscore.
   */
  @NonNull
  public final BLTextView tvS011;

  @NonNull
  public final BLTextView tvS02;

  @NonNull
  public final BLTextView tvS03;

  private SummaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvS01, @NonNull BLTextView tvS011, @NonNull BLTextView tvS02,
      @NonNull BLTextView tvS03) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvS01 = tvS01;
    this.tvS011 = tvS011;
    this.tvS02 = tvS02;
    this.tvS03 = tvS03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches the view when asked, and it
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each records its id first, so the reported id is always
    // the earliest one missing.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_s01;
      TextView tvS01 = ViewBindings.findChildViewById(rootView, id);
      if (tvS01 == null) {
        break missingId;
      }

      id = R.id.tv_s_01;
      // findChildViewById returns whatever type the assignment expects, so a view with id tv_s_01
      // that is not a BLTextView fails here with ClassCastException.
      BLTextView tvS011 = ViewBindings.findChildViewById(rootView, id);
      if (tvS011 == null) {
        break missingId;
      }

      id = R.id.tv_s_02;
      BLTextView tvS02 = ViewBindings.findChildViewById(rootView, id);
      if (tvS02 == null) {
        break missingId;
      }

      id = R.id.tv_s_03;
      BLTextView tvS03 = ViewBindings.findChildViewById(rootView, id);
      if (tvS03 == null) {
        break missingId;
      }

      return new SummaryItemBinding((LinearLayout) rootView, ivSelect, tvS01, tvS011, tvS02, tvS03);
    }
    // getResourceName turns the int id into a package:type/name string; when the first lookup
    // fails, for example, this gives <package>:id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
