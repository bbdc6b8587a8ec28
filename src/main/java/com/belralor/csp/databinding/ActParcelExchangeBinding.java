/*
 * Holds typed references to the act_parcel_exchange layout: the included title bar as a
 * TitlebarBinding, the rv_scan RecyclerView, and the tv_cancel and tv_confirm text views. inflate
 * creates the layout, and bind looks each view up in that order. bind either returns a fully set
 * binding or throws for the first view that is missing.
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
import com.noober.background.view.BLTextView;

public final class ActParcelExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final RecyclerView rvScan;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  /**
   * The constructor is private, so instances come only from bind with every argument already
   * found.
   */
  private ActParcelExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TitlebarBinding lyTitlebar, @NonNull RecyclerView rvScan,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvConfirm) {
    this.rootView = rootView;
    this.lyTitlebar = lyTitlebar;
    this.rvScan = rvScan;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActParcelExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActParcelExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind. A non-null parent only lends layout
    // params, and addView below attaches the view when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_parcel_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActParcelExchangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that a break leaves it on the missing view, and the order of
    // the checks decides which view is reported when several are missing.
    missingId: {
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      id = R.id.rv_scan;
      RecyclerView rvScan = ViewBindings.findChildViewById(rootView, id);
      if (rvScan == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Casting rootView assumes the root of the bound tree is a LinearLayout.
      return new ActParcelExchangeBinding((LinearLayout) rootView, binding_lyTitlebar, rvScan,
          tvCancel, tvConfirm);
    }
    // For example, a missing rv_scan gives a message ending in id/rv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
