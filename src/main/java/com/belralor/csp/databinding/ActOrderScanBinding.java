/*
 * Gives typed access to the act_order_scan layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It holds two image views, two LinearLayouts, a SurfaceView, two text views and a
 * ViewfinderView. inflate hands the inflated root to bind. bind checks the ids in a fixed order
 * and reports the first one missing by its resource name; otherwise it returns a binding whose
 * fields stay fixed from then on.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.king.zxing.ViewfinderView;

public final class ActOrderScanBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the supplied root to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActOrderScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLed, @NonNull LinearLayout llFinish, @NonNull LinearLayout llScan,
      @NonNull SurfaceView surfaceView, @NonNull TextView textView, @NonNull TextView tvNum,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLed = ivLed;
    this.llFinish = llFinish;
    this.llScan = llScan;
    this.surfaceView = surfaceView;
    this.textView = textView;
    this.tvNum = tvNum;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned binding always wraps the layout
    // root even when it is added to parent; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.act_order_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_led;
      ImageView ivLed = ViewBindings.findChildViewById(rootView, id);
      if (ivLed == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      // The shared id variable is set before each search, so if this lookup fails the error
      // message names surfaceView.
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActOrderScanBinding((ConstraintLayout) rootView, ivBack, ivLed, llFinish, llScan,
          surfaceView, textView, tvNum, viewfinderView);
    }
    // e.g. a layout lacking tv_num leaves id at R.id.tv_num, and viewfinderView is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
