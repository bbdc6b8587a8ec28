/*
 * Holds the views of an item_recy_info row: a LinearLayout root with two TextViews, tvAStatue and
 * tvATime, and three BLTextViews, tvAType01 to tvAType03. The inflate overloads inflate
 * item_recy_info and pass its root to bind, which checks the five children one by one in declared
 * order and builds the binding only when all are present. Fields are final and assigned once in
 * the private constructor, so the same view objects stay bound for the instance's life.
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

/**
 * A view binding for the item_recy_info.xml layout file.
 */
public final class ItemRecyInfoBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAStatue;

  @NonNull
  public final TextView tvATime;

  /**
   * tvAType01, tvAType02 and tvAType03 are separate BLTextViews with ids tv_a_type01 to
   * tv_a_type03.
   */
  @NonNull
  public final BLTextView tvAType01;

  @NonNull
  public final BLTextView tvAType02;

  @NonNull
  public final BLTextView tvAType03;

  private ItemRecyInfoBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvAStatue,
      @NonNull TextView tvATime,
      @NonNull BLTextView tvAType01,
      @NonNull BLTextView tvAType02,
      @NonNull BLTextView tvAType03
  ) {
    this.rootView = rootView;
    this.tvAStatue = tvAStatue;
    this.tvATime = tvATime;
    this.tvAType01 = tvAType01;
    this.tvAType02 = tvAType02;
    this.tvAType03 = tvAType03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyInfoBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // The inflater never attaches the view; when attachToParent is true, addView below does it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recy_info, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if tv_a_time and tv_a_type03 are both missing, the exception
    // names tv_a_time and the later ids are never searched.
    missingId: {
      id = R.id.tv_a_statue;
      TextView tvAStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvAStatue == null) {
        break missingId;
      }

      id = R.id.tv_a_time;
      TextView tvATime = ViewBindings.findChildViewById(rootView, id);
      if (tvATime == null) {
        break missingId;
      }

      id = R.id.tv_a_type01;
      BLTextView tvAType01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAType01 == null) {
        break missingId;
      }

      id = R.id.tv_a_type02;
      BLTextView tvAType02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAType02 == null) {
        break missingId;
      }

      id = R.id.tv_a_type03;
      BLTextView tvAType03 = ViewBindings.findChildViewById(rootView, id);
      if (tvAType03 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemRecyInfoBinding((LinearLayout) rootView, tvAStatue, tvATime, tvAType01,
          tvAType02, tvAType03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
