/*
 * Binds the act_delivery_detail layout, whose root is a ConstraintLayout, into 23 typed fields.
 * These mix platform widgets, library views such as FlowLayout, SmartRefreshLayout and BLTextView,
 * a LeanTextView, and three nested bindings for the title bar, the driver info section and the
 * user info section. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the 23 child ids in one fixed order, building each nested binding as soon as its view
 * is found. It returns a complete instance only when every lookup succeeds; otherwise it throws,
 * naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.LeanTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the private constructor, so the object is a fixed snapshot
 * of the views found at bind time.
 */
public final class ActDeliveryDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so that getRoot returns the root without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llDeliveryNumber;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llTime;

  /**
   * The title bar, driver info and user info sections are exposed as bindings, not raw views, so
   * their children are reached through those bindings' own fields.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  /**
   * Held with its library type so that its own methods are reachable without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeliveryNumber;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final LeanTextView tvMode;

  @NonNull
  public final BLTextView tvReservation;

  @NonNull
  public final BLTextView tvStat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDelivery;

  @NonNull
  public final ViewDriverBasicInfoBinding viewDriverBasicInfo;

  @NonNull
  public final ViewUserBasicInfoBinding viewUserBasicInfo;

  /**
   * Private, so the only way to get an instance is through bind, after all 23 views and nested
   * bindings exist.
   */
  private ActDeliveryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FlowLayout flLabel, @NonNull ImageView ivSelectAll,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDelivery, @NonNull LinearLayout llDeliveryNumber,
      @NonNull LinearLayout llSelectAll, @NonNull LinearLayout llTime,
      @NonNull TitlebarBinding lyTitlebar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvAddress, @NonNull TextView tvCopy,
      @NonNull TextView tvDeliveryNumber, @NonNull TextView tvMap, @NonNull LeanTextView tvMode,
      @NonNull BLTextView tvReservation, @NonNull BLTextView tvStat, @NonNull TextView tvTime,
      @NonNull TextView tvTitleDelivery, @NonNull ViewDriverBasicInfoBinding viewDriverBasicInfo,
      @NonNull ViewUserBasicInfoBinding viewUserBasicInfo) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flLabel = flLabel;
    this.ivSelectAll = ivSelectAll;
    this.llAddress = llAddress;
    this.llBottom = llBottom;
    this.llDelivery = llDelivery;
    this.llDeliveryNumber = llDeliveryNumber;
    this.llSelectAll = llSelectAll;
    this.llTime = llTime;
    this.lyTitlebar = lyTitlebar;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.tvAddress = tvAddress;
    this.tvCopy = tvCopy;
    this.tvDeliveryNumber = tvDeliveryNumber;
    this.tvMap = tvMap;
    this.tvMode = tvMode;
    this.tvReservation = tvReservation;
    this.tvStat = tvStat;
    this.tvTime = tvTime;
    this.tvTitleDelivery = tvTitleDelivery;
    this.viewDriverBasicInfo = viewDriverBasicInfo;
    this.viewUserBasicInfo = viewUserBasicInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.act_delivery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object describes the same view tree that
    // is now in the parent.
    return bind(root);
  }

  @NonNull
  public static ActDeliveryDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every step sets id first and breaks on null, so the catch-all below always reports the exact
    // missing id. The order matters for the message: with fl_label and tv_map both missing,
    // fl_label is named because it is checked earlier.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_label;
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_delivery_number;
      LinearLayout llDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // The title bar binding is built right after its view is found. If a later lookup fails,
      // this binding is dropped along with the rest.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // Unlike the other ids this one is written in camel case, so its R field is
      // R.id.refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delivery_number;
      TextView tvDeliveryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNumber == null) {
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

      id = R.id.tv_reservation;
      // The lookup's generic return takes the declared type here. A view of a different class
      // under tv_reservation would fail with a ClassCastException at this assignment rather than
      // take the missing-view path.
      BLTextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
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

      id = R.id.tv_title_delivery;
      TextView tvTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDelivery == null) {
        break missingId;
      }

      id = R.id.view_driver_basic_info;
      View viewDriverBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDriverBasicInfo == null) {
        break missingId;
      }
      // Built immediately from the found view. It reaches the constructor only if the user info
      // lookup that follows also succeeds.
      ViewDriverBasicInfoBinding binding_viewDriverBasicInfo = ViewDriverBasicInfoBinding.bind(viewDriverBasicInfo);

      id = R.id.view_user_basic_info;
      View viewUserBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBasicInfo == null) {
        break missingId;
      }
      // This is the last lookup; once it passes, all 23 views and all three nested bindings are in
      // hand.
      ViewUserBasicInfoBinding binding_viewUserBasicInfo = ViewUserBasicInfoBinding.bind(viewUserBasicInfo);

      // The cast to ConstraintLayout throws a ClassCastException if the layout's root is any other
      // type, even when every child was found.
      return new ActDeliveryDetailBinding((ConstraintLayout) rootView, flContent, flLabel,
          ivSelectAll, llAddress, llBottom, llDelivery, llDeliveryNumber, llSelectAll, llTime,
          binding_lyTitlebar, refreshLayout, rvOrder, tvAddress, tvCopy, tvDeliveryNumber, tvMap,
          tvMode, tvReservation, tvStat, tvTime, tvTitleDelivery, binding_viewDriverBasicInfo,
          binding_viewUserBasicInfo);
    }
    // Reports the resource name of the first missing id, such as "com.belralor.csp:id/tv_map". An
    // unknown id would make getResourceName throw a Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns; a missing view is signalled as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
