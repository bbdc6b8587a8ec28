/*
 * Gives typed access to the views of the pop_qujian_view layout: a Button, an EditText, an
 * ImageView, a LabelsView and two RecyclerViews under a LinearLayout root. Both inflate methods
 * end in bind, and callers holding an already inflated tree can call bind directly. bind looks up
 * each child by id in a fixed order. It builds the binding through the private constructor only
 * when all six lookups succeed, and otherwise throws with the name of the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.donkingliang.labels.LabelsView;

public final class PopQujianViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It stays private and is handed out through getRoot, so callers can
   * place it in a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final LabelsView labels;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvYuanyin;

  /**
   * Private, so bind is the only way to create an instance, and every field has passed its null
   * check before it is stored.
   */
  private PopQujianViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect, @NonNull LabelsView labels,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvYuanyin) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
    this.labels = labels;
    this.rvImage = rvImage;
    this.rvYuanyin = rvYuanyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQujianViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // keeps only what the layout itself gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQujianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.pop_qujian_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQujianViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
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

      id = R.id.labels;
      LabelsView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_yuanyin;
      RecyclerView rvYuanyin = ViewBindings.findChildViewById(rootView, id);
      if (rvYuanyin == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new PopQujianViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect, labels,
          rvImage, rvYuanyin);
    }
    // For example, if et_input is absent, id still holds R.id.et_input, and getResourceName turns
    // it into a full package:id/et_input style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
