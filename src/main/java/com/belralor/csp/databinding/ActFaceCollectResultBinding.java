/*
 * Base binding for the act_face_collect_result layout that holds its eight bound views as final
 * fields: three image slots, a delete icon for each slot, the included title bar binding and the
 * submit text view. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.act_face_collect_result, and both bind overloads go through ViewDataBinding.bind with
 * the same layout id, so the data binding component decides which concrete class is built. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public abstract class ActFaceCollectResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivDelete1;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final ImageView ivDelete3;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLTextView tvSubmit;

  /**
   * Views arrive already resolved from the subclass, and the local field count tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected ActFaceCollectResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivDelete1, ImageView ivDelete2,
      ImageView ivDelete3, TitlebarBinding lyTitlebar, BLTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivDelete1 = ivDelete1;
    this.ivDelete2 = ivDelete2;
    this.ivDelete3 = ivDelete3;
    this.lyTitlebar = lyTitlebar;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActFaceCollectResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFaceCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActFaceCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFaceCollectResultBinding>inflateInternal(inflater, R.layout.act_face_collect_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActFaceCollectResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root to a hierarchy
    // itself.
    return ViewDataBinding.<ActFaceCollectResultBinding>inflateInternal(inflater, R.layout.act_face_collect_result, null, false, component);
  }

  public static ActFaceCollectResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFaceCollectResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated act_face_collect_result view; the cast relies on the binding
    // mapper returning this class for that layout id.
    return (ActFaceCollectResultBinding)bind(component, view, R.layout.act_face_collect_result);
  }
}
