/*
 * View binding for act_history_orders: a LinearLayout root with the llAuthorize BLLinearLayout, an
 * included title bar and the rvOrder list. bind checks the three ids in that order and wraps the
 * title bar view in a TitlebarBinding. It returns a binding only when every view is present; the
 * first absent id ends the labeled block and is reported in a NullPointerException.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;

public final class ActHistoryOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llAuthorize;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvOrder;

  private ActHistoryOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llAuthorize, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvOrder) {
    this.rootView = rootView;
    this.llAuthorize = llAuthorize;
    this.lyTitlebar = lyTitlebar;
    this.rvOrder = rvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. addView attaches the root,
    // so a null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.act_history_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHistoryOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_authorize;
      // The lookup is typed as BLLinearLayout, so a view with this id of another type fails with
      // ClassCastException at this assignment.
      BLLinearLayout llAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorize == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      return new ActHistoryOrdersBinding((LinearLayout) rootView, llAuthorize, binding_lyTitlebar,
          rvOrder);
    }
    // If ll_authorize and rv_order are both absent, only ll_authorize is named, since the lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
