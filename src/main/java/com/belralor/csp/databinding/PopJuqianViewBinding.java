/*
 * Gives typed access to the seven required views of the pop_juqian_view layout: a button, two text
 * fields, an image, a LabelsView and two RecyclerViews. Both inflate overloads create the tree and
 * defer to bind. bind looks the children up in a fixed order and throws on the first one absent,
 * so a constructed binding never holds a null view. getRoot hands back the LinearLayout root that
 * bind received.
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

public final class PopJuqianViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etQty;

  @NonNull
  public final ImageView imDelect;

  /**
   * Comes from the LabelsView library; nothing here fills it with labels.
   */
  @NonNull
  public final LabelsView labels;

  /**
   * Like any RecyclerView, this and rvYuanyin show no items until a layout manager and adapter are
   * set, and this class sets neither.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvYuanyin;

  private PopJuqianViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull EditText etInput, @NonNull EditText etQty, @NonNull ImageView imDelect,
      @NonNull LabelsView labels, @NonNull RecyclerView rvImage, @NonNull RecyclerView rvYuanyin) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etInput = etInput;
    this.etQty = etQty;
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
  public static PopJuqianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopJuqianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later keeps the root's layout_ attributes. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_juqian_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopJuqianViewBinding bind(@NonNull View rootView) {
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

      // Lookups run in field order. If both et_qty and labels are absent, only et_qty is reported
      // and the later views are never searched.
      id = R.id.et_qty;
      EditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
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

      return new PopJuqianViewBinding((LinearLayout) rootView, btnSumber, etInput, etQty, imDelect,
          labels, rvImage, rvYuanyin);
    }
    // For a missing et_qty, the message reads "Missing required view with ID: " followed by a name
    // of the form package:id/et_qty.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
