/*
 * Binds the pop_qrcode_view layout, whose root is a ConstraintLayout rather than a LinearLayout,
 * to a Button, two ImageViews and a WebView. inflate creates the tree and passes it to bind. bind
 * looks up each child by ID and throws a NullPointerException naming the first absent one;
 * otherwise it builds the binding through the private constructor.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopQrcodeViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind requires the layout's root
   * element to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayOk;

  @NonNull
  public final ImageView imCode;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final WebView wbQrcode;

  private PopQrcodeViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayOk,
      @NonNull ImageView imCode, @NonNull ImageView imDelect, @NonNull WebView wbQrcode) {
    this.rootView = rootView;
    this.btnPayOk = btnPayOk;
    this.imCode = imCode;
    this.imDelect = imDelect;
    this.wbQrcode = wbQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_qrcode_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks btn_pay_ok, im_code, im_delect, then wb_qrcode; the WebView is found like any other
    // child and is not configured here.
    missingId: {
      id = R.id.btn_pay_ok;
      Button btnPayOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOk == null) {
        break missingId;
      }

      id = R.id.im_code;
      ImageView imCode = ViewBindings.findChildViewById(rootView, id);
      if (imCode == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.wb_qrcode;
      WebView wbQrcode = ViewBindings.findChildViewById(rootView, id);
      if (wbQrcode == null) {
        break missingId;
      }

      return new PopQrcodeViewBinding((ConstraintLayout) rootView, btnPayOk, imCode, imDelect,
          wbQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
