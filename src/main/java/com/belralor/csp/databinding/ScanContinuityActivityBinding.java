/*
 * Binds the views of the scan_continuity_activity layout, whose root is a ConstraintLayout, into
 * typed fields so callers reach them without repeated lookups. inflate inflates the layout and
 * hands its root to bind. bind can also be called on an already inflated root, and it is the only
 * caller of the private constructor. bind resolves thirteen child views by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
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

public final class ScanContinuityActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLed;

  @NonNull
  public final LinearLayout llContinuity;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvManua;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ScanContinuityActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLed, @NonNull LinearLayout llContinuity, @NonNull LinearLayout llDynamic,
      @NonNull LinearLayout lyTitle, @NonNull RecyclerView rvTop, @NonNull SurfaceView surfaceView,
      @NonNull TextView textView, @NonNull TextView tvDynamic, @NonNull TextView tvManua,
      @NonNull View view01, @NonNull View view02, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLed = ivLed;
    this.llContinuity = llContinuity;
    this.llDynamic = llDynamic;
    this.lyTitle = lyTitle;
    this.rvTop = rvTop;
    this.surfaceView = surfaceView;
    this.textView = textView;
    this.tvDynamic = tvDynamic;
    this.tvManua = tvManua;
    this.view01 = view01;
    this.view02 = view02;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get ConstraintLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root cannot be turned into layout params, and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ScanContinuityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanContinuityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than parent; a
    // non-null parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.scan_continuity_activity, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanContinuityActivityBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set. Example: if iv_back and iv_led resolve but
    // ll_continuity does not, id is R.id.ll_continuity at the break, and that name is reported
    // even when later ids are also missing.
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

      id = R.id.ll_continuity;
      LinearLayout llContinuity = ViewBindings.findChildViewById(rootView, id);
      if (llContinuity == null) {
        break missingId;
      }

      id = R.id.ll_dynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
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

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_manua;
      TextView tvManua = ViewBindings.findChildViewById(rootView, id);
      if (tvManua == null) {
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

      // Reached only when all thirteen lookups succeed, and only then is the root cast, so a root
      // of another type raises ClassCastException instead of the missing-view error.
      return new ScanContinuityActivityBinding((ConstraintLayout) rootView, ivBack, ivLed,
          llContinuity, llDynamic, lyTitle, rvTop, surfaceView, textView, tvDynamic, tvManua,
          view01, view02, viewfinderView);
    }
    // getResourceName returns the qualified name, the package followed by :id/ and the entry, so
    // the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
