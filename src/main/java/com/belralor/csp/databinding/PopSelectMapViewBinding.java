/*
 * Binds the pop_select_map_view layout to typed fields: the root LinearLayout and four TextViews.
 * The inflate overloads build the view tree and pass its root to bind. bind resolves every child
 * by id before it calls the private constructor, so an instance exists only when all four views
 * were found. Callers then read the public final fields and use getRoot to show or attach the
 * tree.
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

public final class PopSelectMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBaidu;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnGaode;

  @NonNull
  public final TextView btnTengxun;

  private PopSelectMapViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBaidu,
      @NonNull TextView btnCancle, @NonNull TextView btnGaode, @NonNull TextView btnTengxun) {
    this.rootView = rootView;
    this.btnBaidu = btnBaidu;
    this.btnCancle = btnCancle;
    this.btnGaode = btnGaode;
    this.btnTengxun = btnTengxun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters for the
    // root without adding it yet. If attachToParent is true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.pop_select_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectMapViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id holding the lookup that failed.
    // For example, if btn_baidu is found but btn_cancle is not, the message names btn_cancle.
    missingId: {
      id = R.id.btn_baidu;
      TextView btnBaidu = ViewBindings.findChildViewById(rootView, id);
      if (btnBaidu == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_gaode;
      TextView btnGaode = ViewBindings.findChildViewById(rootView, id);
      if (btnGaode == null) {
        break missingId;
      }

      id = R.id.btn_tengxun;
      TextView btnTengxun = ViewBindings.findChildViewById(rootView, id);
      if (btnTengxun == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopSelectMapViewBinding((LinearLayout) rootView, btnBaidu, btnCancle, btnGaode,
          btnTengxun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
