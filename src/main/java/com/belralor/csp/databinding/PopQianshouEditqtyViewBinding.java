/*
 * Binds the pop_qianshou_editqty_view layout, whose LinearLayout root holds nine required
 * children: a Button, three EditTexts, an ImageView, a LinearLayout and three TextViews. A binding
 * comes from inflate, which creates and optionally attaches the tree, or from bind on a tree built
 * elsewhere. bind checks all nine IDs and only then constructs the object. Each field is final, so
 * the binding keeps pointing at the views found at bind time even if the tree later changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class PopQianshouEditqtyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same View that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final EditText etDs;

  @NonNull
  public final EditText etJs;

  @NonNull
  public final EditText etSq;

  @NonNull
  public final ImageView imDelect;

  @NonNull
  public final LinearLayout llShortage;

  @NonNull
  public final TextView tvSpname;

  @NonNull
  public final TextView tvSq;

  @NonNull
  public final TextView tvYs;

  private PopQianshouEditqtyViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSumber, @NonNull EditText etDs, @NonNull EditText etJs,
      @NonNull EditText etSq, @NonNull ImageView imDelect, @NonNull LinearLayout llShortage,
      @NonNull TextView tvSpname, @NonNull TextView tvSq, @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.etDs = etDs;
    this.etJs = etJs;
    this.etSq = etSq;
    this.imDelect = imDelect;
    this.llShortage = llShortage;
    this.tvSpname = tvSpname;
    this.tvSq = tvSq;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQianshouEditqtyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this overload never touches a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQianshouEditqtyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself; the caller's flag is honoured
    // by the addView call below instead.
    View root = inflater.inflate(R.layout.pop_qianshou_editqty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQianshouEditqtyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is fixed: btn_sumber, et_ds, et_js, et_sq, im_delect, ll_shortage, tv_spname,
    // tv_sq, tv_ys. If both et_js and tv_ys are missing, the block stops at et_js, and only that
    // name is reported.
    missingId: {
      id = R.id.btn_sumber;
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      id = R.id.et_ds;
      EditText etDs = ViewBindings.findChildViewById(rootView, id);
      if (etDs == null) {
        break missingId;
      }

      id = R.id.et_js;
      EditText etJs = ViewBindings.findChildViewById(rootView, id);
      if (etJs == null) {
        break missingId;
      }

      id = R.id.et_sq;
      EditText etSq = ViewBindings.findChildViewById(rootView, id);
      if (etSq == null) {
        break missingId;
      }

      id = R.id.im_delect;
      ImageView imDelect = ViewBindings.findChildViewById(rootView, id);
      if (imDelect == null) {
        break missingId;
      }

      id = R.id.ll_shortage;
      LinearLayout llShortage = ViewBindings.findChildViewById(rootView, id);
      if (llShortage == null) {
        break missingId;
      }

      id = R.id.tv_spname;
      TextView tvSpname = ViewBindings.findChildViewById(rootView, id);
      if (tvSpname == null) {
        break missingId;
      }

      id = R.id.tv_sq;
      TextView tvSq = ViewBindings.findChildViewById(rootView, id);
      if (tvSq == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; a root that is not a LinearLayout throws a
      // ClassCastException here instead of the NullPointerException below.
      return new PopQianshouEditqtyViewBinding((LinearLayout) rootView, btnSumber, etDs, etJs, etSq,
          imDelect, llShortage, tvSpname, tvSq, tvYs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
