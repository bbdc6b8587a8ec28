/*
 * Binds the eight required children of the pop_maintenance_symptom layout to typed fields under a
 * ConstraintLayout root: a submit button, a close image, two FrameLayouts, a refresh layout, two
 * RecyclerViews and a title TextView. Both inflate overloads route through bind, which looks each
 * id up in field order and throws a NullPointerException naming the first one absent. Only after
 * every lookup succeeds is the private constructor reached, so no field is ever null.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PopMaintenanceSymptomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed FrameLayout, like flClose. The ll_submit element must be a FrameLayout, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llSubmit;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Like any RecyclerView, rvContent and rvTitle list nothing until an adapter and layout manager
   * are set, and this class sets neither.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView tvTitle;

  private PopMaintenanceSymptomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull FrameLayout flClose, @NonNull ImageView ivClose,
      @NonNull FrameLayout llSubmit, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.llSubmit = llSubmit;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.rvTitle = rvTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMaintenanceSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMaintenanceSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the root take the parent's
    // LayoutParams, yet keeps the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.pop_maintenance_symptom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMaintenanceSymptomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      FrameLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      // The id refreshLayout keeps camel case, unlike the other ids here, and must match that
      // spelling in the layout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException at this
      // cast.
      return new PopMaintenanceSymptomBinding((ConstraintLayout) rootView, btnSubmit, flClose,
          ivClose, llSubmit, refreshLayout, rvContent, rvTitle, tvTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
