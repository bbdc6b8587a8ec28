/*
 * Binds the item_select_huanjing_view_ip layout. bind finds the single et_input child, typed as
 * the app's CommEditText, and stores it with the LinearLayout root; inflate builds the tree and
 * delegates to bind.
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
import com.belralor.csp.view.CommEditText;

public final class ItemSelectHuanjingViewIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommEditText etInput;

  private ItemSelectHuanjingViewIpBinding(@NonNull LinearLayout rootView,
      @NonNull CommEditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHuanjingViewIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHuanjingViewIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root; when attachToParent is true, the addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_huanjing_view_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHuanjingViewIpBinding bind(@NonNull View rootView) {
    // Assigning to CommEditText casts the found view, so an et_input of any other type raises
    // ClassCastException rather than the missing-view error.
    CommEditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
    if (etInput == null) {
      // The error carries the id's full resource name, package:type/entry.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.et_input)));
    }

    // The cast requires a LinearLayout root.
    return new ItemSelectHuanjingViewIpBinding((LinearLayout) rootView, etInput);
  }
}
