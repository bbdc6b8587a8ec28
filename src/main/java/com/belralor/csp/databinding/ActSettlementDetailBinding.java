/*
 * Holds the two required views of the act_settlement_detail layout: an included title bar, wrapped
 * as a TitlebarBinding, and a RecyclerView. inflate inflates the layout without attaching,
 * optionally adds it to the parent, then calls bind. bind resolves the ids in declaration order
 * and either returns a complete binding or throws NullPointerException carrying the resource name
 * of the first id it could not find.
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

public final class ActSettlementDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvRepairProduct;

  /**
   * Private; instances come only from bind, which has checked every argument for null.
   */
  private ActSettlementDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvRepairProduct) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.rvRepairProduct = rvRepairProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettlementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so LayoutParams are generated, but not attached, so the
    // attachToParent flag alone decides attachment.
    View root = inflater.inflate(R.layout.act_settlement_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettlementDetailBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a jump target: a missing view breaks out with id still holding its
    // resource id.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is bound as its own binding right away, so a missing title bar is reported
      // before the list.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_repair_product;
      RecyclerView rvRepairProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRepairProduct == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActSettlementDetailBinding((LinearLayout) rootView, binding_lyTitlebar,
          rvRepairProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
