/*
 * Gives typed access to the seven named child views of an item_install_sn layout together with its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which checks each child by id in
 * a fixed order and throws on the first one it cannot find. A returned object therefore always has
 * every field filled.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ItemInstallSnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvOrderText;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private ItemInstallSnBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivDelete, @NonNull ImageView ivScan, @NonNull RelativeLayout rlScan,
      @NonNull TextView tvHint, @NonNull TextView tvInput, @NonNull TextView tvOrderText) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.ivScan = ivScan;
    this.rlScan = rlScan;
    this.tvHint = tvHint;
    this.tvInput = tvInput;
    this.tvOrderText = tvOrderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation; attaching is done separately
   * and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static ItemInstallSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_install_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallSnBinding bind(@NonNull View rootView) {
    int id;
    // Each break sends control past the return to the throw, with id still set to the lookup that
    // failed; for example, a missing rl_scan leaves id equal to R.id.rl_scan after three
    // successful lookups.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_order_text;
      TextView tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root is another view type.
      return new ItemInstallSnBinding((LinearLayout) rootView, etInput, ivDelete, ivScan, rlScan,
          tvHint, tvInput, tvOrderText);
    }
    // Builds the message from the resource name of the first missing id, so later missing views
    // stay unreported until that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
