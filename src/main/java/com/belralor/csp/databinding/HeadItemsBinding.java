/*
 * Binds the head_items layout: a LinearLayout root holding one BLTextView under tv_h_name. The
 * inflate methods delegate to bind, which throws naming tv_h_name if that view is missing.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class HeadItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A BLTextView from com.noober.background. The view under tv_h_name must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvHName;

  private HeadItemsBinding(@NonNull LinearLayout rootView, @NonNull BLTextView tvHName) {
    this.rootView = rootView;
    this.tvHName = tvHName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The item is inflated detached and then added, so bind gets the item's own root rather than
   * parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static HeadItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // With a single lookup, any failure always reports tv_h_name.
    missingId: {
      id = R.id.tv_h_name;
      BLTextView tvHName = ViewBindings.findChildViewById(rootView, id);
      if (tvHName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the one lookup succeeds.
      return new HeadItemsBinding((LinearLayout) rootView, tvHName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
