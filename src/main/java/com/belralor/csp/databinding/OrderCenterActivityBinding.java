/*
 * Gives typed access to the views in the order_center_activity layout, so callers need not search
 * for each view by id themselves. Callers use inflate to build the view tree from that layout,
 * which passes the tree's root to bind. bind looks up each required child by id in a fixed order
 * and, once all are found, hands them with the root to the private constructor. If a required view
 * is not found, bind throws instead and the message names that view. The title bar child is stored
 * as a TitlebarBinding rather than a raw view, and every field is final once built.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so instances only come from bind, either called directly on an
 * existing root or reached through inflate.
 */
public final class OrderCenterActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout bookingNumLayout;

  @NonNull
  public final BLLinearLayout lyRuku;

  /**
   * Not a view itself: bind wraps the child with id ly_titlebar through TitlebarBinding.bind, so
   * the title bar's own children are reached through this object.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final BLLinearLayout lyTuicang;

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
  public final TextView tvRuku;

  @NonNull
  public final BLTextView tvT01;

  @NonNull
  public final BLTextView tvT02;

  @NonNull
  public final TextView tvTuicang;

  /**
   * Only stores references; no null checks are needed here because bind reaches this call only
   * after every lookup returned a non-null view.
   */
  private OrderCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout bookingNumLayout, @NonNull BLLinearLayout lyRuku,
      @NonNull TitlebarBinding lyTitlebar, @NonNull BLLinearLayout lyTuicang,
      @NonNull BLLinearLayout orderLayout01, @NonNull BLLinearLayout orderLayout02,
      @NonNull BLLinearLayout orderLayout03, @NonNull BLLinearLayout orderLayout04,
      @NonNull BLLinearLayout orderLayout05, @NonNull BLLinearLayout orderLayout06,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBookingNum,
      @NonNull TextView tvNowT01, @NonNull TextView tvNowT02, @NonNull TextView tvNowT03,
      @NonNull TextView tvNowT04, @NonNull TextView tvNum01, @NonNull TextView tvNum02,
      @NonNull TextView tvNum03, @NonNull TextView tvNum04, @NonNull TextView tvNum05,
      @NonNull TextView tvNum06, @NonNull TextView tvRuku, @NonNull BLTextView tvT01,
      @NonNull BLTextView tvT02, @NonNull TextView tvTuicang) {
    this.rootView = rootView;
    this.bookingNumLayout = bookingNumLayout;
    this.lyRuku = lyRuku;
    this.lyTitlebar = lyTitlebar;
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
    this.tvRuku = tvRuku;
    this.tvT01 = tvT01;
    this.tvT02 = tvT02;
    this.tvTuicang = tvTuicang;
  }

  /**
   * Returns the same view that was passed to bind, which is what a caller adds to the screen or to
   * a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the layout's root is inflated without a parent to
   * resolve its layout parameters against.
   */
  @NonNull
  public static OrderCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build the root's layout parameters; if
   * attachToParent is true the parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static OrderCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // instead of the new root when attaching, and bind needs the layout's own root; attaching is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.order_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 26 lookups beneath rootView, one per public field, and either returns a complete
   * binding or throws; there is no partially filled result.
   */
  @NonNull
  public static OrderCenterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when a lookup comes back null the break leaves id
    // holding that view's id for the message below. Because checks run in field order, only the
    // first missing view is reported: if both ly_ruku and tv_num03 are absent, the message names
    // ly_ruku.
    missingId: {
      id = R.id.booking_num_layout;
      // findChildViewById returns the result typed to the variable, so a view found under this id
      // but of another class fails with ClassCastException on assignment rather than being
      // reported as missing.
      BLLinearLayout bookingNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumLayout == null) {
        break missingId;
      }

      id = R.id.ly_ruku;
      BLLinearLayout lyRuku = ViewBindings.findChildViewById(rootView, id);
      if (lyRuku == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      // Fetched as a plain View because it is not stored directly; it is only wrapped after the
      // null check passes.
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it exists even if a later lookup breaks out; in
      // that case it is simply discarded.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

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

      id = R.id.tv_ruku;
      TextView tvRuku = ViewBindings.findChildViewById(rootView, id);
      if (tvRuku == null) {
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

      // Reached only when all 26 lookups succeeded; the arguments follow the constructor's
      // parameter order exactly, so adding a view means changing both lists in step.
      return new OrderCenterActivityBinding((LinearLayout) rootView, bookingNumLayout, lyRuku,
          binding_lyTitlebar, lyTuicang, orderLayout01, orderLayout02, orderLayout03, orderLayout04,
          orderLayout05, orderLayout06, refreshLayout, tvBookingNum, tvNowT01, tvNowT02, tvNowT03,
          tvNowT04, tvNum01, tvNum02, tvNum03, tvNum04, tvNum05, tvNum06, tvRuku, tvT01, tvT02,
          tvTuicang);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name, so the
    // message shows the id of the first missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view this binding requires; nothing is caught here, so the
    // exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
