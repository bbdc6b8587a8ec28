/*
 * Binds the brank_item layout, whose LinearLayout root must contain a TextView with id
 * tv_brank_name. inflate creates the tree and passes it to bind, which returns an instance holding
 * the root and that single TextView, or throws a NullPointerException naming the id when it is
 * absent.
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

public final class BrankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrankName;

  private BrankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBrankName) {
    this.rootView = rootView;
    this.tvBrankName = tvBrankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned root the item itself rather than
    // parent.
    View root = inflater.inflate(R.layout.brank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrankItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, id always holds tv_brank_name when the block is left early, so the
    // message can only name that id.
    missingId: {
      id = R.id.tv_brank_name;
      TextView tvBrankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrankName == null) {
        break missingId;
      }

      return new BrankItemBinding((LinearLayout) rootView, tvBrankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
