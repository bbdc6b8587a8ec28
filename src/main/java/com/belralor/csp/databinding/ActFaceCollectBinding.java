/*
 * Declares the data-binding base type for the face-collect layout: an image view, an included
 * title bar and a submit text view. Its static inflate and bind methods pass to ViewDataBinding,
 * which inflates or maps the layout and returns the concrete binding class that the framework
 * generates for it. The overloads without a component argument fill in DataBindingUtil's default
 * component.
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

/**
 * Abstract because the framework supplies the concrete subclass; callers keep this type and use
 * its fields.
 */
public abstract class ActFaceCollectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLTextView tvSubmit;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks for change events.
   */
  protected ActFaceCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPicture, TitlebarBinding lyTitlebar, BLTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPicture = imgPicture;
    this.lyTitlebar = lyTitlebar;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActFaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActFaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal with this layout ID, so the result is the binding
    // type registered for act_face_collect.
    return ViewDataBinding.<ActFaceCollectBinding>inflateInternal(inflater, R.layout.act_face_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActFaceCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActFaceCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActFaceCollectBinding>inflateInternal(inflater, R.layout.act_face_collect, null, false, component);
  }

  public static ActFaceCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActFaceCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActFaceCollectBinding)bind(component, view, R.layout.act_face_collect);
  }
}
