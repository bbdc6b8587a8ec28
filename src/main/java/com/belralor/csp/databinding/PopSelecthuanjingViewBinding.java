/*
 * Binds the pop_selecthuanjing_view layout to its LinearLayout root, a Button, an ImageView and a
 * RecyclerView. The inflate overloads build the tree and pass it to bind. bind returns an instance
 * only when all three children are found, and otherwise throws naming the absent one.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopSelecthuanjingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final RecyclerView rvView;

  private PopSelecthuanjingViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull ImageView imDelect, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.imDelect = imDelect;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelecthuanjingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelecthuanjingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; that is left to the addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_selecthuanjing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelecthuanjingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With three lookups in order, a tree holding btn_sumber but not im_delect breaks out with id
    // equal to R.id.im_delect, and rv_view is not looked up.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new PopSelecthuanjingViewBinding((LinearLayout) rootView, btnSumber, imDelect, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
