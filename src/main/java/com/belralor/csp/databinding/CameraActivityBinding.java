/*
 * Binds camera_activity, whose root is a ConstraintLayout holding four ImageViews and a CameraX
 * PreviewView. inflate creates the tree from R.layout.camera_activity and passes it to bind. bind
 * looks up iv_photo, iv_photo_no, iv_photo_ok, iv_take_photo and viewFinder in that order. When
 * all five exist they are stored with the root in a new instance; otherwise the first missing id
 * is reported in a NullPointerException.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoNo;

  @NonNull
  public final ImageView ivPhotoOk;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * The layout must declare this id as a PreviewView, since bind assigns the generic lookup result
   * to this type and a view of another class fails there with ClassCastException.
   */
  @NonNull
  public final PreviewView viewFinder;

  private CameraActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhotoNo, @NonNull ImageView ivPhotoOk, @NonNull ImageView ivTakePhoto,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhotoNo = ivPhotoNo;
    this.ivPhotoOk = ivPhotoOk;
    this.ivTakePhoto = ivTakePhoto;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and keeps attaching separate, so the
    // ConstraintLayout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_no;
      ImageView ivPhotoNo = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoNo == null) {
        break missingId;
      }

      id = R.id.iv_photo_ok;
      ImageView ivPhotoOk = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoOk == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      // Unlike the other ids this one is camelCase, so a failure message would end in
      // id/viewFinder.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new CameraActivityBinding((ConstraintLayout) rootView, ivPhoto, ivPhotoNo, ivPhotoOk,
          ivTakePhoto, viewFinder);
    }
    // For example, if iv_photo and iv_photo_no are found but iv_photo_ok is not, id still holds
    // R.id.iv_photo_ok and the message ends in id/iv_photo_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
