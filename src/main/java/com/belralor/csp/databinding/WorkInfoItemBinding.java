/*
 * Binds the three text views of the work_info_item layout, whose root is a ConstraintLayout, into
 * one object. Instances come from inflate, which ends in bind, or from bind on an existing view.
 * bind checks tv_qty, tv_sn and tv_sname in that order and throws on the first one that is absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class WorkInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSname;

  private WorkInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvQty,
      @NonNull TextView tvSn, @NonNull TextView tvSname) {
    this.rootView = rootView;
    this.tvQty = tvQty;
    this.tvSn = tvSn;
    this.tvSname = tvSname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. Adding to parent happens only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.work_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the missing view's id, so the
    // return below is skipped.
    missingId: {
      id = R.id.tv_qty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_sname;
      TextView tvSname = ViewBindings.findChildViewById(rootView, id);
      if (tvSname == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new WorkInfoItemBinding((ConstraintLayout) rootView, tvQty, tvSn, tvSname);
    }
    // Reached only through a break. For example, if tv_qty was found but tv_sn was not, id holds
    // R.id.tv_sn and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
