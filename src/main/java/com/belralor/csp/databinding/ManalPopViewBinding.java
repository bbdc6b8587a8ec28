/*
 * Collects the views of manal_pop_view: an EditText, an ImageView and two BLTextView instances
 * under a LinearLayout root. Both inflate overloads pass the new tree to bind. bind checks
 * et_input, iv_close, tv_t01 and tv_t02 in that order and builds the binding only when all four
 * exist. The fields are public and final, so callers read them directly but cannot reassign them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ManalPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  /**
   * The type is BLTextView, so a layout that declares another view class under this id fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView tvT01;

  @NonNull
  public final BLTextView tvT02;

  private ManalPopViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClose, @NonNull BLTextView tvT01, @NonNull BLTextView tvT02) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvT01 = tvT01;
    this.tvT02 = tvT02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManalPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManalPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so bind always receives the inflated
    // root. A true value needs a non-null parent.
    View root = inflater.inflate(R.layout.manal_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManalPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the four lookups. A break therefore leaves it holding the first
    // absent id; for example, if iv_close is missing, tv_t01 and tv_t02 are never searched.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_t01;
      BLTextView tvT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvT01 == null) {
        break missingId;
      }

      id = R.id.tv_t02;
      BLTextView tvT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvT02 == null) {
        break missingId;
      }

      // The cast of the root happens only after all four children are found.
      return new ManalPopViewBinding((LinearLayout) rootView, etInput, ivClose, tvT01, tvT02);
    }
    // getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
