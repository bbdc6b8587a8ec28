/*
 * Holds typed references to the button, text field and image of the pop_input_num_view layout, so
 * callers need no id lookups of their own. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each required child by id and stops at the first one that is absent. Only
 * bind reaches the private constructor, so every instance carries four non-null views.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopInputNumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imDelect;

  private PopInputNumViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInputNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root element's layout_
    // attributes against, so it drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInputNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done by hand
    // afterwards, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pop_input_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInputNumViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new PopInputNumViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
