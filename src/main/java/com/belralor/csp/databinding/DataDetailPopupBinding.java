/*
 * Wraps the data_detail_popup layout, whose LinearLayout root has no child views bound by id, so
 * the binding holds only that root. inflate builds the view tree and passes it to bind, which only
 * checks the root and casts it.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belralor.csp.R;

public final class DataDetailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DataDetailPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataDetailPopupBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks for. It throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DataDetailPopupBinding((LinearLayout) rootView);
  }
}
