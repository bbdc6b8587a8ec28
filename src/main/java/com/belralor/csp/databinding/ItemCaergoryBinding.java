/*
 * Wraps the item_caergory layout, exposing its LinearLayout root and the single TextView
 * tvCaeName. inflate creates the tree, and bind looks up tv_cae_name, throwing
 * NullPointerException with that resource name if it is absent.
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

public final class ItemCaergoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCaeName;

  private ItemCaergoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCaeName) {
    this.rootView = rootView;
    this.tvCaeName = tvCaeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaergoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaergoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the item's own root, which bind later
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_caergory, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaergoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id is always R.id.tv_cae_name when the block is left by the break.
    missingId: {
      id = R.id.tv_cae_name;
      TextView tvCaeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCaeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCaergoryBinding((LinearLayout) rootView, tvCaeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
