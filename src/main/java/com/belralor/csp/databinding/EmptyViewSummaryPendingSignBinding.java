/*
 * Binds the empty_view_summary_pending_sign layout, a ConstraintLayout root with a single required
 * image view, iv_empty. inflate builds the view tree from the layout resource and passes the root
 * to bind. bind returns the binding when iv_empty is found and otherwise throws a
 * NullPointerException naming that id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class EmptyViewSummaryPendingSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  private EmptyViewSummaryPendingSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the one that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static EmptyViewSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewSummaryPendingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_summary_pending_sign, parent, false);
    // Adding after inflation requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewSummaryPendingSignBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      return new EmptyViewSummaryPendingSignBinding((ConstraintLayout) rootView, ivEmpty);
    }
    // getResourceName gives the package:type/entry form of iv_empty for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
