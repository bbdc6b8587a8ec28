/*
 * Binds the pop_servicecancle_view layout to its LinearLayout root and seven child views. These
 * are a Button, an EditText, an ImageView, a LabelsView from the com.donkingliang.labels library,
 * a RecyclerView and two TextViews. Both inflate overloads lead to bind, which fetches each child
 * by id in a set order and calls the private constructor only after all seven are present. If any
 * is absent, no binding is made and a NullPointerException names the missing id.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.donkingliang.labels.LabelsView;

public final class PopServicecancleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imDelect;

  /**
   * Declared as LabelsView, so the view with id labels must be of that class; the typed local in
   * bind enforces this with a cast.
   */
  @NonNull
  public final LabelsView labels;

  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private PopServicecancleViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect, @NonNull LabelsView labels,
      @NonNull RecyclerView rvEnclosure, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
    this.labels = labels;
    this.rvEnclosure = rvEnclosure;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopServicecancleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopServicecancleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters. Attaching happens only in the next
    // step, where parent must not be null.
    View root = inflater.inflate(R.layout.pop_servicecancle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopServicecancleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break carries the current id to the throw. A tree missing both labels and tv_title
    // reports labels, because lookups stop at the first miss.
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

      id = R.id.rv_enclosure;
      RecyclerView rvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (rvEnclosure == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views are known to be non-null here, matching the NonNull annotations on the
      // fields.
      return new PopServicecancleViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect,
          labels, rvEnclosure, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
