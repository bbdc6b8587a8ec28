/*
 * Gives typed access to a FrameLayout, a RecyclerView and a TextView inside the
 * pop_repair_price_detail layout, whose root is a ConstraintLayout. The inflate overloads create
 * the tree and hand its root to bind. bind finds the three children by id and returns a binding
 * only when all are present, and otherwise throws with the first missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopRepairPriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only route to an instance, and every stored view is non-null.
   */
  private PopRepairPriceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRepairPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRepairPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.pop_repair_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRepairPriceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order fl_close, rv_content, tv_title decides which id the exception reports
      // when more than one is absent.
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a ConstraintLayout root can pass this cast; any other top element throws a
      // ClassCastException.
      return new PopRepairPriceDetailBinding((ConstraintLayout) rootView, flClose, rvContent,
          tvTitle);
    }
    // If rv_content is the first missing view, id still holds R.id.rv_content, and its full
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
