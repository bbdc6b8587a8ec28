/*
 * Gives typed access to the act_offer_detail layout: an included title bar bound through
 * TitlebarBinding, a RecyclerView and a text view. inflate hands the inflated root to bind. bind
 * looks up the ids in order, throws naming the first one missing, and otherwise wraps the root,
 * which must be a LinearLayout.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ActOfferDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar; its views are reached through this object's fields.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvRepairService;

  @NonNull
  public final TextView tvTotalMoney;

  private ActOfferDetailBinding(@NonNull LinearLayout rootView, @NonNull TitlebarBinding lyTitlebar,
      @NonNull RecyclerView rvRepairService, @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.rvRepairService = rvRepairService;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater creates no layout params for the root; the caller applies them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOfferDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_repair_service;
      RecyclerView rvRepairService = ViewBindings.findChildViewById(rootView, id);
      if (rvRepairService == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActOfferDetailBinding((LinearLayout) rootView, binding_lyTitlebar, rvRepairService,
          tvTotalMoney);
    }
    // id still holds the lookup that failed, e.g. R.id.rv_repair_service if the title bar was
    // found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
