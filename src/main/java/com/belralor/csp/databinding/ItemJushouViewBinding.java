/*
 * Binds an item_jushou_view layout, giving typed access to its LinearLayout root and one TextView
 * child. Both inflate methods end in bind, which throws a NullPointerException naming tv_jushao if
 * that child is not found.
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

public final class ItemJushouViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJushao;

  private ItemJushouViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJushao) {
    this.rootView = rootView;
    this.tvJushao = tvJushao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJushouViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJushouViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_jushou_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJushouViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block still serves as the failure path: a missing tv_jushao
    // breaks out to the throw, with id left at R.id.tv_jushao.
    missingId: {
      id = R.id.tv_jushao;
      TextView tvJushao = ViewBindings.findChildViewById(rootView, id);
      if (tvJushao == null) {
        break missingId;
      }

      return new ItemJushouViewBinding((LinearLayout) rootView, tvJushao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
