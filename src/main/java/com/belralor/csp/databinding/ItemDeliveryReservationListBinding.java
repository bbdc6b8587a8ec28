/*
 * Binds the item_delivery_reservation_list layout, whose FrameLayout root contains twenty child
 * views: a FlowLayout, an image view, plain and BL-styled linear layouts, and plain and BL-styled
 * text views. inflate creates the tree and passes the root to bind. bind searches for each child
 * by ID and stops at the first one it cannot find, throwing with that ID's resource name;
 * otherwise it hands all twenty to the private constructor. Every field is final and non-null once
 * construction succeeds, so code filling a row reads views straight off the binding with no
 * further lookups or null checks.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemDeliveryReservationListBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout. getRoot exposes it, and bind only produces a binding
   * when the bound view can be cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FlowLayout, so the view carrying fl_label must be that class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llArriveTime;

  @NonNull
  public final LinearLayout llCategory;

  /**
   * llContent and the BL-prefixed text views use the BL view types. Plain views under those IDs
   * would make their assignments in bind throw ClassCastException rather than take the missing-ID
   * path.
   */
  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final LinearLayout llCustomerMessage;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvArriveTimePre;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCustomerMessage;

  @NonNull
  public final BLTextView tvDelivery;

  @NonNull
  public final BLTextView tvImpreciseAppointment;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final BLTextView tvPreAppointment;

  @NonNull
  public final BLTextView tvReservation;

  @NonNull
  public final TextView tvSourceSystem;

  @NonNull
  public final BLTextView tvStat;

  @NonNull
  public final BLTextView tvUnload;

  /**
   * Parameter order must match the argument order in bind's return statement. Several neighbours
   * share a type, so a swap such as tvArriveTime and tvArriveTimePre would compile and bind the
   * wrong view.
   */
  private ItemDeliveryReservationListBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLayout flLabel, @NonNull ImageView ivSelect, @NonNull LinearLayout llArriveTime,
      @NonNull LinearLayout llCategory, @NonNull BLLinearLayout llContent,
      @NonNull LinearLayout llCustomerMessage, @NonNull LinearLayout llLabel,
      @NonNull TextView tvArriveTime, @NonNull TextView tvArriveTimePre,
      @NonNull TextView tvCategory, @NonNull TextView tvCopy, @NonNull TextView tvCustomerMessage,
      @NonNull BLTextView tvDelivery, @NonNull BLTextView tvImpreciseAppointment,
      @NonNull TextView tvOrderNo, @NonNull BLTextView tvPreAppointment,
      @NonNull BLTextView tvReservation, @NonNull TextView tvSourceSystem,
      @NonNull BLTextView tvStat, @NonNull BLTextView tvUnload) {
    this.rootView = rootView;
    this.flLabel = flLabel;
    this.ivSelect = ivSelect;
    this.llArriveTime = llArriveTime;
    this.llCategory = llCategory;
    this.llContent = llContent;
    this.llCustomerMessage = llCustomerMessage;
    this.llLabel = llLabel;
    this.tvArriveTime = tvArriveTime;
    this.tvArriveTimePre = tvArriveTimePre;
    this.tvCategory = tvCategory;
    this.tvCopy = tvCopy;
    this.tvCustomerMessage = tvCustomerMessage;
    this.tvDelivery = tvDelivery;
    this.tvImpreciseAppointment = tvImpreciseAppointment;
    this.tvOrderNo = tvOrderNo;
    this.tvPreAppointment = tvPreAppointment;
    this.tvReservation = tvReservation;
    this.tvSourceSystem = tvSourceSystem;
    this.tvStat = tvStat;
    this.tvUnload = tvUnload;
  }

  /**
   * The return type is narrowed from ViewBinding's View to FrameLayout, so callers get the root's
   * exact type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params; a container that adds it later
   * supplies default params unless the caller sets its own.
   */
  @NonNull
  public static ItemDeliveryReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done below by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_delivery_reservation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryReservationListBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block because the code after the block reads the last ID
    // tried once a lookup breaks out.
    int id;
    missingId: {
      // Lookups run in field order. For a layout missing both ll_content and tv_stat, the fifth
      // lookup breaks first, so the message names ll_content and tv_stat is never searched.
      id = R.id.fl_label;
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_arrive_time;
      LinearLayout llArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (llArriveTime == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BLLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_customer_message;
      LinearLayout llCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerMessage == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time_pre;
      TextView tvArriveTimePre = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTimePre == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_customer_message;
      TextView tvCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerMessage == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      BLTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_imprecise_appointment;
      BLTextView tvImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pre_appointment;
      BLTextView tvPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvPreAppointment == null) {
        break missingId;
      }

      id = R.id.tv_reservation;
      BLTextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
        break missingId;
      }

      id = R.id.tv_source_system;
      TextView tvSourceSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSystem == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      BLTextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_unload;
      BLTextView tvUnload = ViewBindings.findChildViewById(rootView, id);
      if (tvUnload == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the FrameLayout cast requires the bound
      // view to be this layout's root.
      return new ItemDeliveryReservationListBinding((FrameLayout) rootView, flLabel, ivSelect,
          llArriveTime, llCategory, llContent, llCustomerMessage, llLabel, tvArriveTime,
          tvArriveTimePre, tvCategory, tvCopy, tvCustomerMessage, tvDelivery,
          tvImpreciseAppointment, tvOrderNo, tvPreAppointment, tvReservation, tvSourceSystem,
          tvStat, tvUnload);
    }
    // Runs only after a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
