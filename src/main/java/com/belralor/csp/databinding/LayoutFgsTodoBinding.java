/*
 * Holds typed references to the views of layout_fgs_todo: a LinearLayout root and one required
 * TextView, tv_todo. The inflate overloads build the view tree and pass it to bind, and bind can
 * also wrap a tree inflated elsewhere. The root is exposed both through getRoot and as llTodo, and
 * both refer to the same object.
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

public final class LayoutFgsTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTodo;

  @NonNull
  public final TextView tvTodo;

  private LayoutFgsTodoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTodo,
      @NonNull TextView tvTodo) {
    this.rootView = rootView;
    this.llTodo = llTodo;
    this.tvTodo = tvTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFgsTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFgsTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens in the next step. Because of this, attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_fgs_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFgsTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is done for llTodo, because it is the root view itself. A root that is not a
      // LinearLayout fails with ClassCastException before tv_todo is searched.
      LinearLayout llTodo = (LinearLayout) rootView;

      id = R.id.tv_todo;
      TextView tvTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvTodo == null) {
        break missingId;
      }

      return new LayoutFgsTodoBinding((LinearLayout) rootView, llTodo, tvTodo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
