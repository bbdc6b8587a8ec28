/*
 * Binds scan_activity, a ConstraintLayout screen with a SurfaceView and a ViewfinderView plus back
 * and LED images, two LinearLayouts and two text views. inflate builds the tree and passes it to
 * bind. bind checks all eight children in declared order and only then constructs the instance, so
 * no field of a returned binding is null. The first missing child ends the search with an
 * exception naming it.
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

/**
 * Shares the ids surfaceView, viewfinderView, textView, iv_back and iv_led with
 * ScanActivity2Binding, but each class resolves them only inside its own layout.
 */
public final class ScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final LinearLayout layoutInputS;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ScanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLed, @NonNull LinearLayout layoutInputS, @NonNull LinearLayout llBottom,
      @NonNull SurfaceView surfaceView, @NonNull TextView textView, @NonNull TextView tvHint,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLed = ivLed;
    this.layoutInputS = layoutInputS;
    this.llBottom = llBottom;
    this.surfaceView = surfaceView;
    this.textView = textView;
    this.tvHint = tvHint;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows parent for layout params; the
    // attachToParent branch does the attaching and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the first absent view; for
    // example, with iv_back, iv_led and layout_input_s present and ll_bottom absent, id is
    // R.id.ll_bottom.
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

      id = R.id.layout_input_s;
      LinearLayout layoutInputS = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputS == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; other root types fail here with
      // ClassCastException.
      return new ScanActivityBinding((ConstraintLayout) rootView, ivBack, ivLed, layoutInputS,
          llBottom, surfaceView, textView, tvHint, viewfinderView);
    }
    // The thrown message holds the resource name from getResourceName, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
