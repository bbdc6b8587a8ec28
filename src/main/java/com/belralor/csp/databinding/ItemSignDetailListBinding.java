/*
 * Maps the item_sign_detail_list layout onto a LinearLayout root and eight required descendants: a
 * FrameLayout, two BLTextViews and five TextViews. Callers get a binding through either inflate
 * overload, which forwards to bind, or by calling bind directly on a view they already have. bind
 * walks the ids in a fixed sequence and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id, so the public fields are never null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLTextView;

public final class ItemSignDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQrCode;

  @NonNull
  public final TextView tvAllqty;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final BLTextView tvSigned;

  @NonNull
  public final BLTextView tvSigning;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeiqian;

  @NonNull
  public final TextView tvYiqian;

  /**
   * Takes the root and the eight children in the same order bind resolves them.
   */
  private ItemSignDetailListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flQrCode,
      @NonNull TextView tvAllqty, @NonNull TextView tvCode, @NonNull BLTextView tvSigned,
      @NonNull BLTextView tvSigning, @NonNull TextView tvTime, @NonNull TextView tvWeiqian,
      @NonNull TextView tvYiqian) {
    this.rootView = rootView;
    this.flQrCode = flQrCode;
    this.tvAllqty = tvAllqty;
    this.tvCode = tvCode;
    this.tvSigned = tvSigned;
    this.tvSigning = tvSigning;
    this.tvTime = tvTime;
    this.tvWeiqian = tvWeiqian;
    this.tvYiqian = tvYiqian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // while still returning the item root.
    View root = inflater.inflate(R.layout.item_sign_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup so the failure branch below knows which view
      // was missing. For example, a layout that has everything before tv_time but lacks tv_time
      // reports tv_time.
      id = R.id.fl_qr_code;
      FrameLayout flQrCode = ViewBindings.findChildViewById(rootView, R.id.fl_qr_code);
      if (flQrCode == null) {
        break missingId;
      }
      id = R.id.tv_allqty;
      TextView tvAllqty = ViewBindings.findChildViewById(rootView, R.id.tv_allqty);
      if (tvAllqty == null) {
        break missingId;
      }
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }
      id = R.id.tv_signed;
      BLTextView tvSigned = ViewBindings.findChildViewById(rootView, R.id.tv_signed);
      if (tvSigned == null) {
        break missingId;
      }
      id = R.id.tv_signing;
      // tvSigned and tvSigning use separate ids, and both must exist for binding to succeed.
      BLTextView tvSigning = ViewBindings.findChildViewById(rootView, R.id.tv_signing);
      if (tvSigning == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_weiqian;
      TextView tvWeiqian = ViewBindings.findChildViewById(rootView, R.id.tv_weiqian);
      if (tvWeiqian == null) {
        break missingId;
      }
      id = R.id.tv_yiqian;
      TextView tvYiqian = ViewBindings.findChildViewById(rootView, R.id.tv_yiqian);
      if (tvYiqian == null) {
        break missingId;
      }
      // Casting rootView to LinearLayout is the last check. A root of another type fails here with
      // ClassCastException.
      return new ItemSignDetailListBinding((LinearLayout) rootView, flQrCode, tvAllqty, tvCode,
          tvSigned, tvSigning, tvTime, tvWeiqian, tvYiqian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
