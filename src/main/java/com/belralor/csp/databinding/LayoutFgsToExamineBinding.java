/*
 * Binds a LinearLayout root holding one TextView. inflate builds the layout and passes its root to
 * bind. bind finds the text view and throws if it is missing.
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

public final class LayoutFgsToExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(); bind sets it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout llToExamine;

  @NonNull
  public final TextView tvToExamine;

  private LayoutFgsToExamineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llToExamine, @NonNull TextView tvToExamine) {
    this.rootView = rootView;
    this.llToExamine = llToExamine;
    this.tvToExamine = tvToExamine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFgsToExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFgsToExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind. The parent only supplies layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fgs_to_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFgsToExamineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the single
      // lookup.
      LinearLayout llToExamine = (LinearLayout) rootView;

      id = R.id.tv_to_examine;
      TextView tvToExamine = ViewBindings.findChildViewById(rootView, id);
      if (tvToExamine == null) {
        break missingId;
      }

      return new LayoutFgsToExamineBinding((LinearLayout) rootView, llToExamine, tvToExamine);
    }
    // Only the tv_to_examine lookup can break out, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
