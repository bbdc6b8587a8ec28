/*
 * Binds the item_select_huanjing_view_account layout: inflate builds the tree and passes its root
 * to bind, which finds the tv_account and tv_name children and stores both with the root. The root
 * must be a LinearLayout, and both children must exist.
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

public final class ItemSelectHuanjingViewAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  private ItemSelectHuanjingViewAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHuanjingViewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHuanjingViewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root; attaching, if requested, happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_huanjing_view_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHuanjingViewAccountBinding bind(@NonNull View rootView) {
    // tv_account is checked first, so if both views are missing only tv_account is reported.
    TextView tvAccount = ViewBindings.findChildViewById(rootView, R.id.tv_account);
    if (tvAccount == null) {
      // Throwing here stops bind before tv_name is looked up.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_account)));
    }

    // Reached only when tv_account was found; a null here reports tv_name by its full resource
    // name.
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_name)));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemSelectHuanjingViewAccountBinding((LinearLayout) rootView, tvAccount, tvName);
  }
}
