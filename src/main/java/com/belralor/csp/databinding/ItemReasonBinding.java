/*
 * Holds the views of an item_reason row: a LinearLayout root with an ImageView and a TextView. The
 * inflate overloads inflate item_reason and pass the root to bind, which looks up iv_select and
 * then tv_reason_name and either returns a binding whose fields are all set or throws.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

/**
 * A view binding for the item_reason.xml layout file.
 */
public final class ItemReasonBinding implements ViewBinding {

  // The root view of the layout. Cannot be null.
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child with id iv_select; because it is typed as ImageView, bind fails with ClassCastException
   * if the layout gives that id a view that is not an ImageView.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvReasonName;

  private ItemReasonBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect,
      @NonNull TextView tvReasonName
  ) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvReasonName = tvReasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    // parent is @Nullable but dereferenced here, so callers passing true must also pass a parent.
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_reason_name;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      // The root is cast, not checked: a root that is not a LinearLayout throws ClassCastException
      // here.
      return new ItemReasonBinding((LinearLayout) rootView, ivSelect, tvReasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
