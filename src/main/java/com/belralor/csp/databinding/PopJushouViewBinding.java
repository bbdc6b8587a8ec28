/*
 * Wraps the eight required children of the pop_jushou_view layout in typed final fields: a button,
 * a text field, an image, a LabelsView, two RecyclerViews and two TextViews. Inflation always ends
 * in bind. bind resolves the children by id in field order and throws a NullPointerException
 * naming the first one absent, so the private constructor is reached only with every view present.
 * getRoot returns the LinearLayout that bind was given.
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

public final class PopJushouViewBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each lookup has returned non-null; that is what backs the NonNull
   * annotations on the fields.
   */
  private PopJushouViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect, @NonNull LabelsView labels,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvYuanyin, @NonNull TextView tvSix,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
    this.labels = labels;
    this.rvImage = rvImage;
    this.rvYuanyin = rvYuanyin;
    this.tvSix = tvSix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopJushouViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped and the root stays detached
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopJushouViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through, so inflate returns the
    // layout's own root and bind can search it.
    View root = inflater.inflate(R.layout.pop_jushou_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopJushouViewBinding bind(@NonNull View rootView) {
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

      // If tv_six is absent, the six views before it have already been found, but the exception
      // names only tv_six and tv_title is never checked.
      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PopJushouViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect, labels,
          rvImage, rvYuanyin, tvSix, tvTitle);
    }
    // getResourceName turns the integer id into a readable name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
