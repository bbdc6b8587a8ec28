/*
 * Binds the view_driver_basic_info layout to three LinearLayout rows and four TextViews, so
 * callers can fill in and show or hide each row through typed fields. Both inflate overloads build
 * the tree and then call bind, which looks up all seven ids in a fixed order. Binding succeeds
 * only if every one is present; the first absent id is reported in a NullPointerException.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;

public final class ViewDriverBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the seven child fields is optional; removing any of their ids from the layout makes
   * bind throw instead of leaving a null field.
   */
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPlateNum;

  @NonNull
  public final TextView tvDriverCallPhone;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvPlateNum;

  private ViewDriverBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llPlateNum, @NonNull TextView tvDriverCallPhone,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverPhone,
      @NonNull TextView tvPlateNum) {
    this.rootView = rootView;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llPlateNum = llPlateNum;
    this.tvDriverCallPhone = tvDriverCallPhone;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvPlateNum = tvPlateNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; addView does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_driver_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id names the first missing view and
    // nothing after it is searched.
    missingId: {
      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_plate_num;
      LinearLayout llPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlateNum == null) {
        break missingId;
      }

      // The TextView lookups begin only after all three LinearLayouts were found, so a missing row
      // id is reported before any missing text id.
      id = R.id.tv_driver_call_phone;
      TextView tvDriverCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_phone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_plate_num;
      TextView tvPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNum == null) {
        break missingId;
      }

      // The root cast requires view_driver_basic_info's top element to be a LinearLayout, or this
      // throws ClassCastException.
      return new ViewDriverBasicInfoBinding((LinearLayout) rootView, llName, llPhone, llPlateNum,
          tvDriverCallPhone, tvDriverName, tvDriverPhone, tvPlateNum);
    }
    // If tv_driver_phone is absent, for example, the first five lookups pass, the break happens at
    // the sixth step and the message ends with <package>:id/tv_driver_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
