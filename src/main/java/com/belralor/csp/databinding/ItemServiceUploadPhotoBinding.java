/*
 * Binds the item_service_upload_photo layout, whose root is a ChildClickableFrameLayout, to typed
 * references for the root and five required child views. Inflation goes through the two inflate
 * overloads into bind, which looks each child up in a fixed order and builds the object only when
 * all are found. The first absent child aborts binding with a NullPointerException naming that id,
 * so every public field is non-null once an instance exists.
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
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class ItemServiceUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final ChildClickableFrameLayout rootView;

  @NonNull
  public final ChildClickableFrameLayout fl;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final SquareRelativeLayout rlPhone;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvJieshao;

  @NonNull
  public final UploadImage upload;

  private ItemServiceUploadPhotoBinding(@NonNull ChildClickableFrameLayout rootView,
      @NonNull ChildClickableFrameLayout fl, @NonNull LinearLayout llHint,
      @NonNull SquareRelativeLayout rlPhone, @NonNull TextView tvCount,
      @NonNull TextView tvJieshao, @NonNull UploadImage upload) {
    this.rootView = rootView;
    this.fl = fl;
    this.llHint = llHint;
    this.rlPhone = rlPhone;
    this.tvCount = tvCount;
    this.tvJieshao = tvJieshao;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ChildClickableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the item unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_upload_photo, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException here, so
    // the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl is the root itself, cast to the root type. A root of any other type throws
      // ClassCastException before any child lookup runs.
      ChildClickableFrameLayout fl = (ChildClickableFrameLayout) rootView;
      // id is set before each lookup so that, when the block is left early, it holds the id of the
      // view that was not found. For example, if ll_hint and rl_phone are found but tv_count is
      // not, the message names tv_count.
      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, R.id.ll_hint);
      if (llHint == null) {
        break missingId;
      }
      id = R.id.rl_phone;
      SquareRelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, R.id.rl_phone);
      if (rlPhone == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_jieshao;
      TextView tvJieshao = ViewBindings.findChildViewById(rootView, R.id.tv_jieshao);
      if (tvJieshao == null) {
        break missingId;
      }
      id = R.id.upload;
      UploadImage upload = ViewBindings.findChildViewById(rootView, R.id.upload);
      if (upload == null) {
        break missingId;
      }
      return new ItemServiceUploadPhotoBinding((ChildClickableFrameLayout) rootView, fl, llHint,
          rlPhone, tvCount, tvJieshao, upload);
    }
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
