/*
 * Binds the four required children of the service_pop_view layout, whose root is a LinearLayout,
 * into public final fields. inflate inflates that layout and forwards the root to bind. bind looks
 * the children up in the order btn_ok, et_search, iv_close, recy_site and throws a
 * NullPointerException naming the first missing one. If none is missing, it builds the binding
 * through the private constructor.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ServicePopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnOk;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recySite;

  private ServicePopViewBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnOk,
      @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull RecyclerView recySite) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.recySite = recySite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a non-null parent only
    // supplies its layout params, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.service_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePopViewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks here with id still set. For example, if only iv_close is absent,
    // btn_ok and et_search resolve, the break fires at the third step, and the message names
    // iv_close.
    missingId: {
      id = R.id.btn_ok;
      BLTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recy_site;
      RecyclerView recySite = ViewBindings.findChildViewById(rootView, id);
      if (recySite == null) {
        break missingId;
      }

      // Casting to LinearLayout happens last, so a wrong root type surfaces as ClassCastException
      // only when all four children exist.
      return new ServicePopViewBinding((LinearLayout) rootView, btnOk, etSearch, ivClose,
          recySite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
