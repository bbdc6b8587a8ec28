/*
 * Binds scan_activity2, a ConstraintLayout screen with a SurfaceView, a ViewfinderView, two
 * RecyclerViews, four LinearLayout sections, two images, two text views and two plain Views.
 * Callers get an instance from inflate or bind. bind looks up all fourteen children by id in
 * declared order and calls the private constructor only once each one has been found, so every
 * public field of a returned instance is non-null. A missing child stops the search at that point
 * and raises an exception carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.king.zxing.ViewfinderView;

public final class ScanActivity2Binding implements ViewBinding {
  /**
   * The root of the layout as a ConstraintLayout, returned by getRoot; the narrower return type
   * spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lyLianxu;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyYichang;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvInput;

  /**
   * Typed only as View, so bind accepts whatever view class the layout declares under view01; the
   * same holds for view02.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ScanActivity2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLed, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout lyLianxu, @NonNull LinearLayout lyTitle,
      @NonNull LinearLayout lyYichang, @NonNull RecyclerView rvBottom,
      @NonNull RecyclerView rvTop, @NonNull SurfaceView surfaceView, @NonNull TextView textView,
      @NonNull TextView tvInput, @NonNull View view01, @NonNull View view02,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLed = ivLed;
    this.linearLayout = linearLayout;
    this.lyLianxu = lyLianxu;
    this.lyTitle = lyTitle;
    this.lyYichang = lyYichang;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
    this.surfaceView = surfaceView;
    this.textView = textView;
    this.tvInput = tvInput;
    this.view01 = view01;
    this.view02 = view02;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false and the addView below
    // does any attaching, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.scan_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so a failed lookup leaves the root added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ScanActivity2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in field order and each assigns id first, so a break leaves id on the first view
    // that was not found; for example, with iv_back and iv_led found but linearLayout missing, id
    // ends as R.id.linearLayout.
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ly_lianxu;
      LinearLayout lyLianxu = ViewBindings.findChildViewById(rootView, id);
      if (lyLianxu == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_yichang;
      LinearLayout lyYichang = ViewBindings.findChildViewById(rootView, id);
      if (lyYichang == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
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

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = ViewBindings.findChildViewById(rootView, id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a different root type throws ClassCastException
      // after all fourteen lookups pass.
      return new ScanActivity2Binding((ConstraintLayout) rootView, ivBack, ivLed, linearLayout,
          lyLianxu, lyTitle, lyYichang, rvBottom, rvTop, surfaceView, textView, tvInput, view01,
          view02, viewfinderView);
    }
    // Converts the id to its resource name so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
