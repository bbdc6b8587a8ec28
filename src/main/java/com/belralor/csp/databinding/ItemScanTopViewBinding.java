/*
 * Binds the item_scan_top_view layout: inflate builds the tree and hands its root to bind, which
 * finds the one tv_text child and stores it with the root. The root must be a LinearLayout.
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

public final class ItemScanTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ItemScanTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root itself; the manual addView below runs only for
    // attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scan_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanTopViewBinding bind(@NonNull View rootView) {
    // Searches the descendants of rootView; null means the layout has no tv_text.
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    if (tvText == null) {
      // The error names the missing id by its full resource name, package:type/entry.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_text)));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new ItemScanTopViewBinding((LinearLayout) rootView, tvText);
  }
}
