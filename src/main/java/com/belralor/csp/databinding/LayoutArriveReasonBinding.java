/*
 * Binds the arrive-reason layout, whose root is a ChildClickableLinearLayout holding a label and
 * an editable reason field. inflate builds the layout and hands its root to bind. bind resolves
 * the two children and throws if either is absent.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.ChildClickableLinearLayout;

public final class LayoutArriveReasonBinding implements ViewBinding {
  @NonNull
  private final ChildClickableLinearLayout rootView;

  @NonNull
  public final EditText etArriveReason;

  /**
   * This is the same object as rootView and getRoot(). bind takes it from the root by cast rather
   * than by lookup.
   */
  @NonNull
  public final ChildClickableLinearLayout llArriveReason;

  @NonNull
  public final TextView tvArriveReasonLabel;

  /**
   * Only bind calls this, after both child lookups have succeeded.
   */
  private LayoutArriveReasonBinding(@NonNull ChildClickableLinearLayout rootView,
      @NonNull EditText etArriveReason, @NonNull ChildClickableLinearLayout llArriveReason,
      @NonNull TextView tvArriveReasonLabel) {
    this.rootView = rootView;
    this.etArriveReason = etArriveReason;
    this.llArriveReason = llArriveReason;
    this.tvArriveReasonLabel = tvArriveReasonLabel;
  }

  @Override
  @NonNull
  public ChildClickableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArriveReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArriveReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root instead of the parent, so bind
    // searches the right view. The parent only supplies layout parameters, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_arrive_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArriveReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a break, id still holds the first view not found. et_arrive_reason is checked before
    // tv_arrive_reason_label.
    missingId: {
      id = R.id.et_arrive_reason;
      EditText etArriveReason = ViewBindings.findChildViewById(rootView, id);
      if (etArriveReason == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out. A root of another type throws
      // ClassCastException before the label is searched.
      ChildClickableLinearLayout llArriveReason = (ChildClickableLinearLayout) rootView;

      id = R.id.tv_arrive_reason_label;
      TextView tvArriveReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveReasonLabel == null) {
        break missingId;
      }

      return new LayoutArriveReasonBinding((ChildClickableLinearLayout) rootView, etArriveReason,
          llArriveReason, tvArriveReasonLabel);
    }
    // The thrown message names the missing view by its full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
