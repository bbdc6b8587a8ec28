/*
 * View binding for act_goods_status: a LinearLayout root with an included title bar and the
 * rvProduct list. bind looks up the title bar first and wraps it in a TitlebarBinding, then finds
 * the list. It returns the binding only when both exist; otherwise it throws with the name of the
 * first missing id.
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

public final class ActGoodsStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvProduct;

  private ActGoodsStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGoodsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGoodsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attaching left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_goods_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGoodsStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar is wrapped before the list lookup, so a missing rv_product is still reported
      // even though the title bar was already bound.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      return new ActGoodsStatusBinding((LinearLayout) rootView, binding_lyTitlebar, rvProduct);
    }
    // Resolves the numeric id to its resource name for the exception message; for example, the
    // message names ly_titlebar when the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
