/*
 * Binds the pop_quhuoyichang_view layout: a LinearLayout root with a Button, an EditText, an
 * ImageView, a LabelsView and two RecyclerViews. Both inflate overloads lead into bind, the only
 * caller of the private constructor. bind resolves the six children by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The returned binding's fields
 * are final and non-null.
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

public final class PopQuhuoyichangViewBinding implements ViewBinding {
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

  /**
   * This field and rvYuanyin share a type, so bind tells them apart only by ID: rv_enclosure here
   * and rv_yuanyin below.
   */
  @NonNull
  public final RecyclerView rvEnclosure;

  @NonNull
  public final RecyclerView rvYuanyin;

  private PopQuhuoyichangViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull ImageView imDelect, @NonNull LabelsView labels,
      @NonNull RecyclerView rvEnclosure, @NonNull RecyclerView rvYuanyin) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.imDelect = imDelect;
    this.labels = labels;
    this.rvEnclosure = rvEnclosure;
    this.rvYuanyin = rvYuanyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuhuoyichangViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuhuoyichangViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned View is the layout root; attachment, if
    // requested, follows as a separate step.
    View root = inflater.inflate(R.layout.pop_quhuoyichang_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuhuoyichangViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order: btn_sumber, et_input, im_delect, labels, rv_enclosure, rv_yuanyin. If only labels is
    // missing, three lookups pass and the fourth breaks out with id set to labels.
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

      id = R.id.rv_yuanyin;
      RecyclerView rvYuanyin = ViewBindings.findChildViewById(rootView, id);
      if (rvYuanyin == null) {
        break missingId;
      }

      // rvEnclosure and rvYuanyin share a parameter type, so their order in this call decides
      // which field gets which view.
      return new PopQuhuoyichangViewBinding((LinearLayout) rootView, btnSumber, etInput, imDelect,
          labels, rvEnclosure, rvYuanyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
