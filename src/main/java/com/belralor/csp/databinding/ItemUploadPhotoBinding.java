/*
 * Binds the item_upload_photo layout, whose root is a ChildClickableFrameLayout, to final fields
 * including an UploadImage view. The inflate overloads create the hierarchy and pass it to bind,
 * which resolves five required children in order. It either returns a holder with all of them or
 * throws a NullPointerException naming the first ID it could not find.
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
import com.belralor.csp.view.ChildClickableFrameLayout;
import com.belralor.csp.view.UploadImage;

public final class ItemUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final ChildClickableFrameLayout rootView;

  /**
   * fl is the same object as the private root, exposed under its own public name.
   */
  @NonNull
  public final ChildClickableFrameLayout fl;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final TextView tvJieshaoPre;

  @NonNull
  public final UploadImage upload;

  private ItemUploadPhotoBinding(@NonNull ChildClickableFrameLayout rootView,
      @NonNull ChildClickableFrameLayout fl, @NonNull LinearLayout llHint,
      @NonNull LinearLayout llLook, @NonNull TextView tvJieshao, @NonNull TextView tvJieshaoPre,
      @NonNull UploadImage upload) {
    this.rootView = rootView;
    this.fl = fl;
    this.llHint = llHint;
    this.llLook = llLook;
    this.tvJieshao = tvJieshao;
    this.tvJieshaoPre = tvJieshaoPre;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ChildClickableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added afterwards only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of another class fails with ClassCastException before
      // any child lookup.
      ChildClickableFrameLayout fl = (ChildClickableFrameLayout) rootView;

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshao == null) {
        break missingId;
      }

      id = R.id.tv_jieshao_pre;
      TextView tvJieshaoPre = ViewBindings.findChildViewById(rootView, id);
      if (tvJieshaoPre == null) {
        break missingId;
      }

      id = R.id.upload;
      // The lookup result is cast to UploadImage, so an upload ID on a view of another class fails
      // with ClassCastException rather than being treated as missing.
      UploadImage upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      return new ItemUploadPhotoBinding((ChildClickableFrameLayout) rootView, fl, llHint, llLook,
          tvJieshao, tvJieshaoPre, upload);
    }
    // When ll_look is absent but ll_hint is present, the break leaves id at ll_look's ID and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
