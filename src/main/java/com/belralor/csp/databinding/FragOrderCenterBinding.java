/*
 * Gives typed, non-null access to thirty-eight views of the frag_order_center layout, whose root
 * is a FrameLayout. Callers get an instance through an inflate overload, which inflates the layout
 * and passes its root to bind, or call bind on a root they already inflated. bind looks up each
 * view by id in a fixed order. It then either passes them all to the private constructor or
 * throws, naming the first id it could not find.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private and inflate delegates to bind, so bind is the only way an instance is created.
 */
public final class FragOrderCenterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to FrameLayout, so binding a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.booking_num_layout. It is typed as the noober background library's
   * BLLinearLayout, so callers can use that subclass without a cast.
   */
  @NonNull
  public final BLLinearLayout bookingNumLayout;

  /**
   * ivDispatched through ivSign are the eight ImageViews. Each is found under the snake_case form
   * of its name, for example R.id.iv_received_for_appointment for ivReceivedForAppointment.
   */
  @NonNull
  public final ImageView ivDispatched;

  @NonNull
  public final ImageView ivDispatching;

  @NonNull
  public final ImageView ivReceivedForAppointment;

  @NonNull
  public final ImageView ivReceivedForInstall;

  @NonNull
  public final ImageView ivReceiving;

  @NonNull
  public final ImageView ivReservation;

  @NonNull
  public final ImageView ivReserveNoFinish;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final BLLinearLayout llReserveNoFinish;

  @NonNull
  public final BLLinearLayout lyRuku;

  @NonNull
  public final BLLinearLayout lyTuicang;

  /**
   * The six orderLayout fields map to R.id.order_layout01 through R.id.order_layout06, keeping the
   * two-digit suffix.
   */
  @NonNull
  public final BLLinearLayout orderLayout01;

  @NonNull
  public final BLLinearLayout orderLayout02;

  @NonNull
  public final BLLinearLayout orderLayout03;

  @NonNull
  public final BLLinearLayout orderLayout04;

  @NonNull
  public final BLLinearLayout orderLayout05;

  @NonNull
  public final BLLinearLayout orderLayout06;

  /**
   * Maps to R.id.refreshLayout, the only id here written in camelCase rather than snake_case.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvNowT01;

  @NonNull
  public final TextView tvNowT02;

  @NonNull
  public final TextView tvNowT03;

  @NonNull
  public final TextView tvNowT04;

  /**
   * tvNum01 to tvNum06 come from R.id.tv_num01 to R.id.tv_num06 and share the suffixes used by the
   * orderLayout fields.
   */
  @NonNull
  public final TextView tvNum01;

  @NonNull
  public final TextView tvNum02;

  @NonNull
  public final TextView tvNum03;

  @NonNull
  public final TextView tvNum04;

  @NonNull
  public final TextView tvNum05;

  @NonNull
  public final TextView tvNum06;

  @NonNull
  public final TextView tvNumReserveNoFinish;

  @NonNull
  public final TextView tvReserveNoFinish;

  @NonNull
  public final TextView tvRuku;

  /**
   * tvT00 to tvT02 are declared as BLTextView rather than TextView, so code needing the library
   * subclass can use these three directly.
   */
  @NonNull
  public final BLTextView tvT00;

  @NonNull
  public final BLTextView tvT01;

  @NonNull
  public final BLTextView tvT02;

  @NonNull
  public final TextView tvTuicang;

  @NonNull
  public final TextView tvUnitReserveNoFinish;

  private FragOrderCenterBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout bookingNumLayout, @NonNull ImageView ivDispatched,
      @NonNull ImageView ivDispatching, @NonNull ImageView ivReceivedForAppointment,
      @NonNull ImageView ivReceivedForInstall, @NonNull ImageView ivReceiving,
      @NonNull ImageView ivReservation, @NonNull ImageView ivReserveNoFinish,
      @NonNull ImageView ivSign, @NonNull BLLinearLayout llReserveNoFinish,
      @NonNull BLLinearLayout lyRuku, @NonNull BLLinearLayout lyTuicang,
      @NonNull BLLinearLayout orderLayout01, @NonNull BLLinearLayout orderLayout02,
      @NonNull BLLinearLayout orderLayout03, @NonNull BLLinearLayout orderLayout04,
      @NonNull BLLinearLayout orderLayout05, @NonNull BLLinearLayout orderLayout06,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBookingNum,
      @NonNull TextView tvNowT01, @NonNull TextView tvNowT02, @NonNull TextView tvNowT03,
      @NonNull TextView tvNowT04, @NonNull TextView tvNum01, @NonNull TextView tvNum02,
      @NonNull TextView tvNum03, @NonNull TextView tvNum04, @NonNull TextView tvNum05,
      @NonNull TextView tvNum06, @NonNull TextView tvNumReserveNoFinish,
      @NonNull TextView tvReserveNoFinish, @NonNull TextView tvRuku, @NonNull BLTextView tvT00,
      @NonNull BLTextView tvT01, @NonNull BLTextView tvT02, @NonNull TextView tvTuicang,
      @NonNull TextView tvUnitReserveNoFinish) {
    this.rootView = rootView;
    this.bookingNumLayout = bookingNumLayout;
    this.ivDispatched = ivDispatched;
    this.ivDispatching = ivDispatching;
    this.ivReceivedForAppointment = ivReceivedForAppointment;
    this.ivReceivedForInstall = ivReceivedForInstall;
    this.ivReceiving = ivReceiving;
    this.ivReservation = ivReservation;
    this.ivReserveNoFinish = ivReserveNoFinish;
    this.ivSign = ivSign;
    this.llReserveNoFinish = llReserveNoFinish;
    this.lyRuku = lyRuku;
    this.lyTuicang = lyTuicang;
    this.orderLayout01 = orderLayout01;
    this.orderLayout02 = orderLayout02;
    this.orderLayout03 = orderLayout03;
    this.orderLayout04 = orderLayout04;
    this.orderLayout05 = orderLayout05;
    this.orderLayout06 = orderLayout06;
    this.refreshLayout = refreshLayout;
    this.tvBookingNum = tvBookingNum;
    this.tvNowT01 = tvNowT01;
    this.tvNowT02 = tvNowT02;
    this.tvNowT03 = tvNowT03;
    this.tvNowT04 = tvNowT04;
    this.tvNum01 = tvNum01;
    this.tvNum02 = tvNum02;
    this.tvNum03 = tvNum03;
    this.tvNum04 = tvNum04;
    this.tvNum05 = tvNum05;
    this.tvNum06 = tvNum06;
    this.tvNumReserveNoFinish = tvNumReserveNoFinish;
    this.tvReserveNoFinish = tvReserveNoFinish;
    this.tvRuku = tvRuku;
    this.tvT00 = tvT00;
    this.tvT01 = tvT01;
    this.tvT02 = tvT02;
    this.tvTuicang = tvTuicang;
    this.tvUnitReserveNoFinish = tvUnitReserveNoFinish;
  }

  /**
   * Returns the FrameLayout that was passed to bind, the view to hand back as a fragment's or
   * activity's content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it through
   * addView. When it is false, parent only supplies layout params.
   */
  @NonNull
  public static FragOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which is the view
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks each required id under rootView in declaration order and stops at the first absent one.
   * For example, if R.id.iv_dispatched were missing, the second lookup returns null and id still
   * holds R.id.iv_dispatched. The remaining thirty-six lookups never run, and the message names
   * that id.
   */
  @NonNull
  public static FragOrderCenterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw below. Only the path
    // where all lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.booking_num_layout;
      // The generic result is assigned to BLLinearLayout without an explicit cast. So a view of a
      // different class under this id raises ClassCastException here instead of being reported as
      // missing.
      BLLinearLayout bookingNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumLayout == null) {
        break missingId;
      }

      id = R.id.iv_dispatched;
      ImageView ivDispatched = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatched == null) {
        break missingId;
      }

      id = R.id.iv_dispatching;
      ImageView ivDispatching = ViewBindings.findChildViewById(rootView, id);
      if (ivDispatching == null) {
        break missingId;
      }

      id = R.id.iv_received_for_appointment;
      ImageView ivReceivedForAppointment = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivedForAppointment == null) {
        break missingId;
      }

      id = R.id.iv_received_for_install;
      ImageView ivReceivedForInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivedForInstall == null) {
        break missingId;
      }

      id = R.id.iv_receiving;
      ImageView ivReceiving = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiving == null) {
        break missingId;
      }

      id = R.id.iv_reservation;
      ImageView ivReservation = ViewBindings.findChildViewById(rootView, id);
      if (ivReservation == null) {
        break missingId;
      }

      id = R.id.iv_reserve_no_finish;
      ImageView ivReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivReserveNoFinish == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ll_reserve_no_finish;
      BLLinearLayout llReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (llReserveNoFinish == null) {
        break missingId;
      }

      id = R.id.ly_ruku;
      BLLinearLayout lyRuku = ViewBindings.findChildViewById(rootView, id);
      if (lyRuku == null) {
        break missingId;
      }

      id = R.id.ly_tuicang;
      BLLinearLayout lyTuicang = ViewBindings.findChildViewById(rootView, id);
      if (lyTuicang == null) {
        break missingId;
      }

      id = R.id.order_layout01;
      BLLinearLayout orderLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout01 == null) {
        break missingId;
      }

      id = R.id.order_layout02;
      BLLinearLayout orderLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout02 == null) {
        break missingId;
      }

      id = R.id.order_layout03;
      BLLinearLayout orderLayout03 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout03 == null) {
        break missingId;
      }

      id = R.id.order_layout04;
      BLLinearLayout orderLayout04 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout04 == null) {
        break missingId;
      }

      id = R.id.order_layout05;
      BLLinearLayout orderLayout05 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout05 == null) {
        break missingId;
      }

      id = R.id.order_layout06;
      BLLinearLayout orderLayout06 = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout06 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_booking_num;
      TextView tvBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNum == null) {
        break missingId;
      }

      id = R.id.tv_now_t01;
      TextView tvNowT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNowT01 == null) {
        break missingId;
      }

      id = R.id.tv_now_t02;
      TextView tvNowT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNowT02 == null) {
        break missingId;
      }

      id = R.id.tv_now_t03;
      TextView tvNowT03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNowT03 == null) {
        break missingId;
      }

      id = R.id.tv_now_t04;
      TextView tvNowT04 = ViewBindings.findChildViewById(rootView, id);
      if (tvNowT04 == null) {
        break missingId;
      }

      id = R.id.tv_num01;
      TextView tvNum01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum01 == null) {
        break missingId;
      }

      id = R.id.tv_num02;
      TextView tvNum02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum02 == null) {
        break missingId;
      }

      id = R.id.tv_num03;
      TextView tvNum03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum03 == null) {
        break missingId;
      }

      id = R.id.tv_num04;
      TextView tvNum04 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum04 == null) {
        break missingId;
      }

      id = R.id.tv_num05;
      TextView tvNum05 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum05 == null) {
        break missingId;
      }

      id = R.id.tv_num06;
      TextView tvNum06 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum06 == null) {
        break missingId;
      }

      id = R.id.tv_num_reserve_no_finish;
      TextView tvNumReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNumReserveNoFinish == null) {
        break missingId;
      }

      id = R.id.tv_reserve_no_finish;
      TextView tvReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveNoFinish == null) {
        break missingId;
      }

      id = R.id.tv_ruku;
      TextView tvRuku = ViewBindings.findChildViewById(rootView, id);
      if (tvRuku == null) {
        break missingId;
      }

      // These three lookups expect BLTextView; a plain TextView under tv_t00, tv_t01 or tv_t02
      // fails the implicit cast, not the null check.
      id = R.id.tv_t00;
      BLTextView tvT00 = ViewBindings.findChildViewById(rootView, id);
      if (tvT00 == null) {
        break missingId;
      }

      id = R.id.tv_t01;
      BLTextView tvT01 = ViewBindings.findChildViewById(rootView, id);
      if (tvT01 == null) {
        break missingId;
      }

      id = R.id.tv_t02;
      BLTextView tvT02 = ViewBindings.findChildViewById(rootView, id);
      if (tvT02 == null) {
        break missingId;
      }

      id = R.id.tv_tuicang;
      TextView tvTuicang = ViewBindings.findChildViewById(rootView, id);
      if (tvTuicang == null) {
        break missingId;
      }

      id = R.id.tv_unit_reserve_no_finish;
      TextView tvUnitReserveNoFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitReserveNoFinish == null) {
        break missingId;
      }

      // Reached only once all thirty-eight views were found. The cast requires the layout root to
      // be the FrameLayout that getRoot promises.
      return new FragOrderCenterBinding((FrameLayout) rootView, bookingNumLayout, ivDispatched,
          ivDispatching, ivReceivedForAppointment, ivReceivedForInstall, ivReceiving, ivReservation,
          ivReserveNoFinish, ivSign, llReserveNoFinish, lyRuku, lyTuicang, orderLayout01,
          orderLayout02, orderLayout03, orderLayout04, orderLayout05, orderLayout06, refreshLayout,
          tvBookingNum, tvNowT01, tvNowT02, tvNowT03, tvNowT04, tvNum01, tvNum02, tvNum03, tvNum04,
          tvNum05, tvNum06, tvNumReserveNoFinish, tvReserveNoFinish, tvRuku, tvT00, tvT01, tvT02,
          tvTuicang, tvUnitReserveNoFinish);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // readable package:type/entry name, and throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
