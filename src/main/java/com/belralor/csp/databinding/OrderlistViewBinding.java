/*
 * Gives typed, non-null access to the views of the orderlist_view layout, so callers can reach
 * each view without searching by ID themselves. The inflate methods build the tree from
 * R.layout.orderlist_view, attach it to a parent if asked, and pass the root to bind. bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each required descendant in
 * a fixed order; the first absent one stops it with a NullPointerException naming that resource
 * ID, and only when all are present does it call the private constructor. Each call to bind
 * returns a new instance holding final references only, so two bindings over one root share the
 * same views.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralor.csp.R;
import com.belralor.csp.view.BadgeView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding for orderlist_view, and instances come only from the static inflate and
 * bind methods. The fields are references into the live view tree, not copies, so a change made
 * through any field shows in the displayed layout.
 */
public final class OrderlistViewBinding implements ViewBinding {
  /**
   * The root of the tree, cast to LinearLayout in bind. It is exposed through getRoot rather than
   * as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSumber;

  @NonNull
  public final CardView cardviewInfo;

  @NonNull
  public final CardView cardviewOrder;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivScreen;

  @NonNull
  public final LinearLayout listLayout0;

  @NonNull
  public final LinearLayout listLayout1;

  @NonNull
  public final LinearLayout listLayout2;

  @NonNull
  public final LinearLayout listLayout3;

  /**
   * Unlike listLayout0 to listLayout3, this is typed BLLinearLayout, so the element with id
   * list_layout4 must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BLLinearLayout listLayout4;

  @NonNull
  public final LinearLayout llBagBox;

  @NonNull
  public final BLLinearLayout llHome;

  @NonNull
  public final BLLinearLayout llReservationScreen;

  @NonNull
  public final LinearLayout llRouting;

  @NonNull
  public final BLLinearLayout llScreen;

  @NonNull
  public final LinearLayout lySumber;

  @NonNull
  public final LinearLayout lyTitlebar;

  /**
   * Typed as plain View, like oView1 to oView4, so any view class with this ID satisfies bind;
   * only its presence is checked.
   */
  @NonNull
  public final View oView0;

  @NonNull
  public final View oView1;

  @NonNull
  public final View oView2;

  @NonNull
  public final View oView3;

  @NonNull
  public final View oView4;

  /**
   * SmartRefreshLayout from the imported library; bind requires the element with id refreshLayout
   * to be that class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAppliances;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlImpreciseAppointment;

  @NonNull
  public final RelativeLayout rlPreAppointment;

  @NonNull
  public final RelativeLayout rlRetail;

  /**
   * Only the reference is bound here; no adapter or layout manager is set on it in this class, so
   * a caller has to supply those before the list can show items.
   */
  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBagBox;

  /**
   * Named like a text view but typed as the app's BadgeView, so the layout element must be a
   * BadgeView. The same holds for every field below whose name ends in Count.
   */
  @NonNull
  public final BadgeView tvCount;

  /**
   * Typed BLTextView, as is tvUnusual; the other tv fields that do not end in Count are plain
   * TextView.
   */
  @NonNull
  public final BLTextView tvGet;

  @NonNull
  public final BadgeView tvHandleCount;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOtherday;

  @NonNull
  public final BadgeView tvOtherdayCount;

  @NonNull
  public final TextView tvPendingPreAppointment;

  @NonNull
  public final BadgeView tvPendingPreAppointmentCount;

  @NonNull
  public final TextView tvPendingPreciseAppointment;

  @NonNull
  public final BadgeView tvPendingPreciseAppointmentCount;

  @NonNull
  public final BadgeView tvPickupCount;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final BadgeView tvTodayCount;

  @NonNull
  public final BLTextView tvUnusual;

  @NonNull
  public final TextView tvView0;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvView2;

  @NonNull
  public final TextView tvView3;

  @NonNull
  public final TextView tvWeisao;

  @NonNull
  public final TextView tvYesterday;

  @NonNull
  public final BadgeView tvYesterdayCount;

  @NonNull
  public final TextView tvYisao;

  @NonNull
  public final TextView tvZdname;

  @NonNull
  public final TextView tvZdphone;

  /**
   * The five v fields are BLView and share name stems with the five rl RelativeLayout fields
   * (appliances, home, imprecise appointment, pre appointment, retail). bind checks each one
   * separately, and nothing in this class links a v view to its rl view.
   */
  @NonNull
  public final BLView vAppliances;

  @NonNull
  public final BLView vHome;

  @NonNull
  public final BLView vImpreciseAppointment;

  @NonNull
  public final BLView vPreAppointment;

  @NonNull
  public final BLView vRetail;

  private OrderlistViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSumber,
      @NonNull CardView cardviewInfo, @NonNull CardView cardviewOrder,
      @NonNull ConstraintLayout clTime, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivOther, @NonNull ImageView ivScreen, @NonNull LinearLayout listLayout0,
      @NonNull LinearLayout listLayout1, @NonNull LinearLayout listLayout2,
      @NonNull LinearLayout listLayout3, @NonNull BLLinearLayout listLayout4,
      @NonNull LinearLayout llBagBox, @NonNull BLLinearLayout llHome,
      @NonNull BLLinearLayout llReservationScreen, @NonNull LinearLayout llRouting,
      @NonNull BLLinearLayout llScreen, @NonNull LinearLayout lySumber,
      @NonNull LinearLayout lyTitlebar, @NonNull View oView0, @NonNull View oView1,
      @NonNull View oView2, @NonNull View oView3, @NonNull View oView4,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlAppliances,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlImpreciseAppointment,
      @NonNull RelativeLayout rlPreAppointment, @NonNull RelativeLayout rlRetail,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvAddress, @NonNull TextView tvBagBox,
      @NonNull BadgeView tvCount, @NonNull BLTextView tvGet, @NonNull BadgeView tvHandleCount,
      @NonNull TextView tvMap, @NonNull TextView tvName, @NonNull TextView tvOther,
      @NonNull TextView tvOtherday, @NonNull BadgeView tvOtherdayCount,
      @NonNull TextView tvPendingPreAppointment,
      @NonNull BadgeView tvPendingPreAppointmentCount,
      @NonNull TextView tvPendingPreciseAppointment,
      @NonNull BadgeView tvPendingPreciseAppointmentCount, @NonNull BadgeView tvPickupCount,
      @NonNull TextView tvScreen, @NonNull TextView tvToday, @NonNull BadgeView tvTodayCount,
      @NonNull BLTextView tvUnusual, @NonNull TextView tvView0, @NonNull TextView tvView1,
      @NonNull TextView tvView2, @NonNull TextView tvView3, @NonNull TextView tvWeisao,
      @NonNull TextView tvYesterday, @NonNull BadgeView tvYesterdayCount,
      @NonNull TextView tvYisao, @NonNull TextView tvZdname, @NonNull TextView tvZdphone,
      @NonNull BLView vAppliances, @NonNull BLView vHome,
      @NonNull BLView vImpreciseAppointment, @NonNull BLView vPreAppointment,
      @NonNull BLView vRetail) {
    // Only stores references and changes no view, so building the binding has no visible effect on
    // the UI.
    this.rootView = rootView;
    this.btnSumber = btnSumber;
    this.cardviewInfo = cardviewInfo;
    this.cardviewOrder = cardviewOrder;
    this.clTime = clTime;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.ivScreen = ivScreen;
    this.listLayout0 = listLayout0;
    this.listLayout1 = listLayout1;
    this.listLayout2 = listLayout2;
    this.listLayout3 = listLayout3;
    this.listLayout4 = listLayout4;
    this.llBagBox = llBagBox;
    this.llHome = llHome;
    this.llReservationScreen = llReservationScreen;
    this.llRouting = llRouting;
    this.llScreen = llScreen;
    this.lySumber = lySumber;
    this.lyTitlebar = lyTitlebar;
    this.oView0 = oView0;
    this.oView1 = oView1;
    this.oView2 = oView2;
    this.oView3 = oView3;
    this.oView4 = oView4;
    this.refreshLayout = refreshLayout;
    this.rlAppliances = rlAppliances;
    this.rlHome = rlHome;
    this.rlImpreciseAppointment = rlImpreciseAppointment;
    this.rlPreAppointment = rlPreAppointment;
    this.rlRetail = rlRetail;
    this.rvOrder = rvOrder;
    this.tvAddress = tvAddress;
    this.tvBagBox = tvBagBox;
    this.tvCount = tvCount;
    this.tvGet = tvGet;
    this.tvHandleCount = tvHandleCount;
    this.tvMap = tvMap;
    this.tvName = tvName;
    this.tvOther = tvOther;
    this.tvOtherday = tvOtherday;
    this.tvOtherdayCount = tvOtherdayCount;
    this.tvPendingPreAppointment = tvPendingPreAppointment;
    this.tvPendingPreAppointmentCount = tvPendingPreAppointmentCount;
    this.tvPendingPreciseAppointment = tvPendingPreciseAppointment;
    this.tvPendingPreciseAppointmentCount = tvPendingPreciseAppointmentCount;
    this.tvPickupCount = tvPickupCount;
    this.tvScreen = tvScreen;
    this.tvToday = tvToday;
    this.tvTodayCount = tvTodayCount;
    this.tvUnusual = tvUnusual;
    this.tvView0 = tvView0;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
    this.tvView3 = tvView3;
    this.tvWeisao = tvWeisao;
    this.tvYesterday = tvYesterday;
    this.tvYesterdayCount = tvYesterdayCount;
    this.tvYisao = tvYisao;
    this.tvZdname = tvZdname;
    this.tvZdphone = tvZdphone;
    this.vAppliances = vAppliances;
    this.vHome = vHome;
    this.vImpreciseAppointment = vImpreciseAppointment;
    this.vPreAppointment = vPreAppointment;
    this.vRetail = vRetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind. The return type is narrower than the View
    // that ViewBinding declares, so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  /**
   * For use when no parent is known yet; it behaves exactly like inflate(inflater, null, false).
   */
  @NonNull
  public static OrderlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root
    // element's layout_ attributes are ignored until whoever adds the root supplies parameters.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call dereferences null and throws NullPointerException.
   */
  @NonNull
  public static OrderlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root, not parent. Passing true
    // would return parent, which bind would then try to search and cast as this layout's root.
    // When a parent is given, it still supplies LayoutParams built from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.orderlist_view, parent, false);
    // Attaching after inflation adds the root as the last child of parent, using the parameters
    // set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the descendants of root, so it gives the same result whether or not root has
    // just been attached.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a LinearLayout containing every ID
   * below. A found view whose class does not match its field type throws ClassCastException during
   * the lookups. A root that is not a LinearLayout throws ClassCastException too, but only at the
   * final cast, after all lookups.
   */
  @NonNull
  public static OrderlistViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block lets every failed lookup jump to the same error path without nesting. The
    // block cannot end normally, because its last statement is a return.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the lookup that
      // failed.
      id = R.id.btn_sumber;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match it reaches. The generic result is checked against the declared type at
      // this assignment, so a view of the wrong class throws ClassCastException here instead of
      // giving null.
      Button btnSumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSumber == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, and that order decides which ID
      // is reported when several are missing. If both tv_map and v_home were absent, the block
      // would break at tv_map, and only that name would appear in the exception.
      id = R.id.cardview_info;
      CardView cardviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInfo == null) {
        break missingId;
      }

      id = R.id.cardview_order;
      CardView cardviewOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOrder == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.list_layout0;
      LinearLayout listLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout0 == null) {
        break missingId;
      }

      id = R.id.list_layout1;
      LinearLayout listLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout1 == null) {
        break missingId;
      }

      id = R.id.list_layout2;
      LinearLayout listLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout2 == null) {
        break missingId;
      }

      id = R.id.list_layout3;
      LinearLayout listLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout3 == null) {
        break missingId;
      }

      id = R.id.list_layout4;
      BLLinearLayout listLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (listLayout4 == null) {
        break missingId;
      }

      id = R.id.ll_bag_box;
      LinearLayout llBagBox = ViewBindings.findChildViewById(rootView, id);
      if (llBagBox == null) {
        break missingId;
      }

      id = R.id.ll_home;
      BLLinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_reservation_screen;
      BLLinearLayout llReservationScreen = ViewBindings.findChildViewById(rootView, id);
      if (llReservationScreen == null) {
        break missingId;
      }

      id = R.id.ll_routing;
      LinearLayout llRouting = ViewBindings.findChildViewById(rootView, id);
      if (llRouting == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      BLLinearLayout llScreen = ViewBindings.findChildViewById(rootView, id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ly_sumber;
      LinearLayout lySumber = ViewBindings.findChildViewById(rootView, id);
      if (lySumber == null) {
        break missingId;
      }

      id = R.id.ly_titlebar;
      LinearLayout lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }

      // Each ID is looked up once. If the layout reused o_view0 on several elements, only the
      // first one findChildViewById reaches would be bound, and the rest stay unreachable through
      // this binding.
      id = R.id.o_view0;
      View oView0 = ViewBindings.findChildViewById(rootView, id);
      if (oView0 == null) {
        break missingId;
      }

      id = R.id.o_view1;
      View oView1 = ViewBindings.findChildViewById(rootView, id);
      if (oView1 == null) {
        break missingId;
      }

      id = R.id.o_view2;
      View oView2 = ViewBindings.findChildViewById(rootView, id);
      if (oView2 == null) {
        break missingId;
      }

      id = R.id.o_view3;
      View oView3 = ViewBindings.findChildViewById(rootView, id);
      if (oView3 == null) {
        break missingId;
      }

      id = R.id.o_view4;
      View oView4 = ViewBindings.findChildViewById(rootView, id);
      if (oView4 == null) {
        break missingId;
      }

      // The ID refreshLayout keeps its camelCase form in R.id, unlike the snake_case IDs around
      // it, so the field name and the ID are spelled the same.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_appliances;
      RelativeLayout rlAppliances = ViewBindings.findChildViewById(rootView, id);
      if (rlAppliances == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_imprecise_appointment;
      RelativeLayout rlImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.rl_pre_appointment;
      RelativeLayout rlPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlPreAppointment == null) {
        break missingId;
      }

      id = R.id.rl_retail;
      RelativeLayout rlRetail = ViewBindings.findChildViewById(rootView, id);
      if (rlRetail == null) {
        break missingId;
      }

      // Only presence and class are checked; the RecyclerView comes back with whatever state the
      // layout gave it.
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

      id = R.id.tv_bag_box;
      TextView tvBagBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBagBox == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BadgeView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_get;
      BLTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_handle_count;
      BadgeView tvHandleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleCount == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_otherday;
      TextView tvOtherday = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherday == null) {
        break missingId;
      }

      id = R.id.tv_otherday_count;
      BadgeView tvOtherdayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherdayCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_pre_appointment;
      TextView tvPendingPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPreAppointment == null) {
        break missingId;
      }

      id = R.id.tv_pending_pre_appointment_count;
      BadgeView tvPendingPreAppointmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPreAppointmentCount == null) {
        break missingId;
      }

      id = R.id.tv_pending_precise_appointment;
      TextView tvPendingPreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPreciseAppointment == null) {
        break missingId;
      }

      id = R.id.tv_pending_precise_appointment_count;
      BadgeView tvPendingPreciseAppointmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPreciseAppointmentCount == null) {
        break missingId;
      }

      id = R.id.tv_pickup_count;
      BadgeView tvPickupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupCount == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      BadgeView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount == null) {
        break missingId;
      }

      id = R.id.tv_unusual;
      BLTextView tvUnusual = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusual == null) {
        break missingId;
      }

      id = R.id.tv_view0;
      TextView tvView0 = ViewBindings.findChildViewById(rootView, id);
      if (tvView0 == null) {
        break missingId;
      }

      id = R.id.tv_view1;
      TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvView1 == null) {
        break missingId;
      }

      id = R.id.tv_view2;
      TextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      id = R.id.tv_view3;
      TextView tvView3 = ViewBindings.findChildViewById(rootView, id);
      if (tvView3 == null) {
        break missingId;
      }

      id = R.id.tv_weisao;
      TextView tvWeisao = ViewBindings.findChildViewById(rootView, id);
      if (tvWeisao == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_count;
      BadgeView tvYesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayCount == null) {
        break missingId;
      }

      id = R.id.tv_yisao;
      TextView tvYisao = ViewBindings.findChildViewById(rootView, id);
      if (tvYisao == null) {
        break missingId;
      }

      id = R.id.tv_zdname;
      TextView tvZdname = ViewBindings.findChildViewById(rootView, id);
      if (tvZdname == null) {
        break missingId;
      }

      id = R.id.tv_zdphone;
      TextView tvZdphone = ViewBindings.findChildViewById(rootView, id);
      if (tvZdphone == null) {
        break missingId;
      }

      id = R.id.v_appliances;
      BLView vAppliances = ViewBindings.findChildViewById(rootView, id);
      if (vAppliances == null) {
        break missingId;
      }

      id = R.id.v_home;
      BLView vHome = ViewBindings.findChildViewById(rootView, id);
      if (vHome == null) {
        break missingId;
      }

      id = R.id.v_imprecise_appointment;
      BLView vImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (vImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.v_pre_appointment;
      BLView vPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (vPreAppointment == null) {
        break missingId;
      }

      // The last lookup. Getting past it means every required view exists with the expected class.
      id = R.id.v_retail;
      BLView vRetail = ViewBindings.findChildViewById(rootView, id);
      if (vRetail == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. If the root is not a LinearLayout and an ID
      // is also missing, the missing-ID exception is thrown first. Arguments follow the
      // constructor's parameter order exactly.
      return new OrderlistViewBinding((LinearLayout) rootView, btnSumber, cardviewInfo,
          cardviewOrder, clTime, etSearch, ivBack, ivOther, ivScreen, listLayout0, listLayout1,
          listLayout2, listLayout3, listLayout4, llBagBox, llHome, llReservationScreen, llRouting,
          llScreen, lySumber, lyTitlebar, oView0, oView1, oView2, oView3, oView4, refreshLayout,
          rlAppliances, rlHome, rlImpreciseAppointment, rlPreAppointment, rlRetail, rvOrder,
          tvAddress, tvBagBox, tvCount, tvGet, tvHandleCount, tvMap, tvName, tvOther, tvOtherday,
          tvOtherdayCount, tvPendingPreAppointment, tvPendingPreAppointmentCount,
          tvPendingPreciseAppointment, tvPendingPreciseAppointmentCount, tvPickupCount, tvScreen,
          tvToday, tvTodayCount, tvUnusual, tvView0, tvView1, tvView2, tvView3, tvWeisao,
          tvYesterday, tvYesterdayCount, tvYisao, tvZdname, tvZdphone, vAppliances, vHome,
          vImpreciseAppointment, vPreAppointment, vRetail);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry; for example, it ends in id/tv_map when tv_map is absent. That name is
    // readable in a crash log, where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. NullPointerException is
    // unchecked, so neither bind nor inflate declares it, and a caller that wants to recover from
    // a layout lacking one of these IDs has to catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
