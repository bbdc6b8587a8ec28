/*
 * Gives typed access to the pop_saomiao_view layout: a Button, an EditText and two ImageViews
 * under a LinearLayout root. Both inflate methods create the tree and end in bind, which can also
 * be called on an existing tree. bind looks up the four children by id in order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class PopSaomiaoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imDelect;

  /**
   * Like imDelect, this is an ImageView; a view with id im_saoma of another type fails with a
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView imSaoma;

  /**
   * Private, so only bind creates instances, after each of the four views is found.
   */
  private PopSaomiaoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect, @NonNull ImageView imSaoma) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
    this.imSaoma = imSaoma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSaomiaoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching, so the result stands alone until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSaomiaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root that bind works on;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.pop_saomiao_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSaomiaoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run btn_sumber, et_input, im_delect, im_saoma, and the first null ends the search.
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

      id = R.id.im_saoma;
      ImageView imSaoma = ViewBindings.findChildViewById(rootView, id);
      if (imSaoma == null) {
        break missingId;
      }

      // Works only when the layout's top element is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new PopSaomiaoViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect,
          imSaoma);
    }
    // For example, a tree that has the first three ids but lacks im_saoma gets a message with the
    // full resource name of im_saoma.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
