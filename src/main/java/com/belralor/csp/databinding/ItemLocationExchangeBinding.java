/*
 * Binds an item_location_exchange layout: a LinearLayout root plus five named children. Both
 * inflate methods pass the new view to bind, which finds etInput, ivAdd, ivScan, rlScan and
 * tvOrderText by id in that order. It constructs the binding only when all five exist. On the
 * first missing child it throws a NullPointerException carrying that child's resource name.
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

public final class ItemLocationExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final TextView tvOrderText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemLocationExchangeBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivAdd, @NonNull ImageView ivScan, @NonNull RelativeLayout rlScan,
      @NonNull TextView tvOrderText) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAdd = ivAdd;
    this.ivScan = ivScan;
    this.rlScan = rlScan;
    this.tvOrderText = tvOrderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching happens below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_location_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationExchangeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and leaves id at the failed lookup; for example, a
    // missing iv_scan follows two successful lookups and is the name reported.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.tv_order_text;
      TextView tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root class surfaces
      // here as ClassCastException.
      return new ItemLocationExchangeBinding((LinearLayout) rootView, etInput, ivAdd, ivScan,
          rlScan, tvOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
