/*
 * Gives typed, null-checked access to every view a reservation list row needs, built from the
 * item_reservation_list layout. The inflate overloads create the row's views and hand them to
 * bind, and bind is also usable on its own for a view tree that already exists. bind looks up each
 * child id in a fixed order and stops at the first one that is absent. The absent id's resource
 * name goes into a NullPointerException. When every lookup succeeds, bind passes all the views,
 * plus bindings for the two included sub-layouts, to the private constructor, so each public field
 * is set once and never null.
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
import com.belralor.csp.ui.compose.OrderItemUI4j;
import com.belralor.csp.view.LeanTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, because the constructor is private; inflate also ends in bind, so
 * every binding has passed the full set of lookups.
 */
public final class ItemReservationListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that type; getRoot hands back this
   * same object on every call.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a holder can keep the binding
   * and read the fields any number of times without repeating lookups.
   */
  @NonNull
  public final OrderItemUI4j composeAppointRemark;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final ImageView ivMessageNext;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llArriveTime;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llCustomerMessage;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llDeliveryRequirements;

  @NonNull
  public final LinearLayout llDisclaimers;

  @NonNull
  public final LinearLayout llDoor2doorFinishTime;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCustomerMessage;

  /**
   * Several fields use BLTextView or LeanTextView rather than TextView; bind's generic lookup
   * casts the found view to the declared type, so if the layout used another class bind would fail
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final BLTextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryNumber;

  @NonNull
  public final TextView tvDeliveryNumberPre;

  @NonNull
  public final TextView tvDeliveryRequirements;

  @NonNull
  public final TextView tvDisclaimers;

  @NonNull
  public final TextView tvDoor2doorFinishTime;

  @NonNull
  public final BLTextView tvImpreciseAppointment;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final LeanTextView tvMode;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final BLTextView tvPreAppointment;

  @NonNull
  public final BLTextView tvPreciseDelivery;

  @NonNull
  public final BLTextView tvReservation;

  @NonNull
  public final TextView tvSourceSystem;

  @NonNull
  public final BLTextView tvStat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BLTextView tvUnload;

  /**
   * These last two fields hold nested bindings, not views: the included layouts' own children are
   * reached through them, for example viewDriverBasicInfo.getRoot() for the included root.
   */
  @NonNull
  public final ViewDriverBasicInfoBinding viewDriverBasicInfo;

  @NonNull
  public final ViewUserBasicInfoBinding viewUserBasicInfo;

  /**
   * Receives already-checked references from bind and only stores them; no lookup, check or
   * copying happens here.
   */
  private ItemReservationListBinding(@NonNull FrameLayout rootView,
      @NonNull OrderItemUI4j composeAppointRemark, @NonNull FlowLayout flLabel,
      @NonNull ImageView ivMessageNext, @NonNull ImageView ivSelect, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llArriveTime, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llCustomerMessage, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llDeliveryRequirements, @NonNull LinearLayout llDisclaimers,
      @NonNull LinearLayout llDoor2doorFinishTime, @NonNull LinearLayout llLabel,
      @NonNull LinearLayout llTime, @NonNull TextView tvAddress, @NonNull TextView tvArriveTime,
      @NonNull TextView tvCategory, @NonNull TextView tvCopy, @NonNull TextView tvCustomerMessage,
      @NonNull BLTextView tvDelivery, @NonNull TextView tvDeliveryNumber,
      @NonNull TextView tvDeliveryNumberPre, @NonNull TextView tvDeliveryRequirements,
      @NonNull TextView tvDisclaimers, @NonNull TextView tvDoor2doorFinishTime,
      @NonNull BLTextView tvImpreciseAppointment, @NonNull TextView tvMap, @NonNull LeanTextView tvMode,
      @NonNull TextView tvOrderNo, @NonNull BLTextView tvPreAppointment,
      @NonNull BLTextView tvPreciseDelivery, @NonNull BLTextView tvReservation,
      @NonNull TextView tvSourceSystem, @NonNull BLTextView tvStat, @NonNull TextView tvTime,
      @NonNull BLTextView tvUnload, @NonNull ViewDriverBasicInfoBinding viewDriverBasicInfo,
      @NonNull ViewUserBasicInfoBinding viewUserBasicInfo) {
    this.rootView = rootView;
    this.composeAppointRemark = composeAppointRemark;
    this.flLabel = flLabel;
    this.ivMessageNext = ivMessageNext;
    this.ivSelect = ivSelect;
    this.llAddress = llAddress;
    this.llArriveTime = llArriveTime;
    this.llCategory = llCategory;
    this.llCustomerMessage = llCustomerMessage;
    this.llDelivery = llDelivery;
    this.llDeliveryRequirements = llDeliveryRequirements;
    this.llDisclaimers = llDisclaimers;
    this.llDoor2doorFinishTime = llDoor2doorFinishTime;
    this.llLabel = llLabel;
    this.llTime = llTime;
    this.tvAddress = tvAddress;
    this.tvArriveTime = tvArriveTime;
    this.tvCategory = tvCategory;
    this.tvCopy = tvCopy;
    this.tvCustomerMessage = tvCustomerMessage;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryNumber = tvDeliveryNumber;
    this.tvDeliveryNumberPre = tvDeliveryNumberPre;
    this.tvDeliveryRequirements = tvDeliveryRequirements;
    this.tvDisclaimers = tvDisclaimers;
    this.tvDoor2doorFinishTime = tvDoor2doorFinishTime;
    this.tvImpreciseAppointment = tvImpreciseAppointment;
    this.tvMap = tvMap;
    this.tvMode = tvMode;
    this.tvOrderNo = tvOrderNo;
    this.tvPreAppointment = tvPreAppointment;
    this.tvPreciseDelivery = tvPreciseDelivery;
    this.tvReservation = tvReservation;
    this.tvSourceSystem = tvSourceSystem;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvUnload = tvUnload;
    this.viewDriverBasicInfo = viewDriverBasicInfo;
    this.viewUserBasicInfo = viewUserBasicInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was inflated or passed to bind, which is the object to add to a list
    // or parent.
    return rootView;
  }

  @NonNull
  public static ItemReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means no parent is available to turn the root's layout
    // attributes into layout params, so a caller that needs them should use the three-argument
    // overload with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // only supplies layout params here; attaching is done on the next lines. A true flag with a
    // null parent reaches parent.addView and throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_reservation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same lookups as any other view tree, so a layout missing one
    // of the ids fails here straight after inflation.
    return bind(root);
  }

  @NonNull
  public static ItemReservationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this labeled block, which skips the return and lands on the
    // exception code below it; the only normal exit from the block is the return, so reaching the
    // code after it always means a lookup failed.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when there is none. The checks run in the order written, so with several ids absent
      // the message names the first in this order: if tv_copy and tv_map were both absent, tv_copy
      // would be reported.
      id = R.id.compose_appoint_remark;
      OrderItemUI4j composeAppointRemark = ViewBindings.findChildViewById(rootView, id);
      if (composeAppointRemark == null) {
        break missingId;
      }

      id = R.id.fl_label;
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.iv_message_next;
      ImageView ivMessageNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNext == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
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

      id = R.id.ll_customer_message;
      LinearLayout llCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerMessage == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_delivery_requirements;
      LinearLayout llDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.ll_disclaimers;
      LinearLayout llDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimers == null) {
        break missingId;
      }

      id = R.id.ll_door2door_finish_time;
      LinearLayout llDoor2doorFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (llDoor2doorFinishTime == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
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
      // The generic result is cast to BLTextView as it is assigned, so the view with this id must
      // be that class or a subclass.
      BLTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_number;
      TextView tvDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.tv_delivery_number_pre;
      TextView tvDeliveryNumberPre = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNumberPre == null) {
        break missingId;
      }

      id = R.id.tv_delivery_requirements;
      TextView tvDeliveryRequirements = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryRequirements == null) {
        break missingId;
      }

      id = R.id.tv_disclaimers;
      TextView tvDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimers == null) {
        break missingId;
      }

      id = R.id.tv_door2door_finish_time;
      TextView tvDoor2doorFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoor2doorFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_imprecise_appointment;
      BLTextView tvImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      LeanTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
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

      id = R.id.tv_precise_delivery;
      BLTextView tvPreciseDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvPreciseDelivery == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unload;
      BLTextView tvUnload = ViewBindings.findChildViewById(rootView, id);
      if (tvUnload == null) {
        break missingId;
      }

      id = R.id.view_driver_basic_info;
      // An included layout is looked up as a plain View, because its type is settled by the
      // included layout's own binding, not by this one.
      View viewDriverBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDriverBasicInfo == null) {
        break missingId;
      }
      // The nested binding is built at once, before the next id is tried; if view_user_basic_info
      // then turns out to be absent, this binding is dropped along with the rest and only the
      // exception leaves the method.
      ViewDriverBasicInfoBinding binding_viewDriverBasicInfo = ViewDriverBasicInfoBinding.bind(viewDriverBasicInfo);

      id = R.id.view_user_basic_info;
      View viewUserBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBasicInfo == null) {
        break missingId;
      }
      // Same pattern as the driver block: find the include's root by id, stop on null, then build
      // its binding with ViewUserBasicInfoBinding.bind.
      ViewUserBasicInfoBinding binding_viewUserBasicInfo = ViewUserBasicInfoBinding.bind(viewUserBasicInfo);

      // The cast to FrameLayout happens only after all lookups passed, so a wrong root type shows
      // up as a ClassCastException here, not as a missing id. The argument order must match the
      // constructor's parameter list, since many parameters share a type and a swap would still
      // compile.
      return new ItemReservationListBinding((FrameLayout) rootView, composeAppointRemark, flLabel,
          ivMessageNext, ivSelect, llAddress, llArriveTime, llCategory, llCustomerMessage,
          llDelivery, llDeliveryRequirements, llDisclaimers, llDoor2doorFinishTime, llLabel, llTime,
          tvAddress, tvArriveTime, tvCategory, tvCopy, tvCustomerMessage, tvDelivery,
          tvDeliveryNumber, tvDeliveryNumberPre, tvDeliveryRequirements, tvDisclaimers,
          tvDoor2doorFinishTime, tvImpreciseAppointment, tvMap, tvMode, tvOrderNo,
          tvPreAppointment, tvPreciseDelivery, tvReservation, tvSourceSystem, tvStat, tvTime,
          tvUnload, binding_viewDriverBasicInfo, binding_viewUserBasicInfo);
    }
    // id still holds the last id tried, which is the one that failed. The name comes back as
    // package:type/entry, for example "com.belralor.csp:id/tv_map", so the message points at the
    // exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this is thrown, so callers never see one with some fields
    // unset; the exception type matches the @NonNull promise made on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
