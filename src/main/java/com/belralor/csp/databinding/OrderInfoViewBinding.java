/*
 * Gives typed, final references to the views of the order_info_view layout, so callers reach them
 * directly instead of repeating findViewById. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or calls bind on a root that was inflated some
 * other way. bind looks up each required id under the root in a fixed order, stops at the first
 * one that is absent and throws a NullPointerException naming it. Only when every lookup succeeds
 * does it call the private constructor, which only stores what it is given. The title bar is
 * wrapped in its own TitlebarBinding, and the root is returned by getRoot as a LinearLayout.
 * Nothing here changes after construction; the views themselves stay part of the inflated
 * hierarchy and can still be changed through these references.
 */
package com.belralor.csp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Meets the ViewBinding contract by returning the root from getRoot. The constructor is private,
 * so bind is the only way to get an instance, and a binding therefore exists only for a root that
 * passed every lookup in bind.
 */
public final class OrderInfoViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root to that class when it builds the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of the public view fields. Each one is final and set once in the
   * constructor, so callers cannot point it at another view, but they can still change the view
   * itself, for example its text, visibility or listeners.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDaoda;

  @NonNull
  public final Button btnFail;

  @NonNull
  public final Button btnFeedbackProgress;

  @NonNull
  public final Button btnRefused;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnRucang;

  @NonNull
  public final Button btnSetOut;

  @NonNull
  public final Button btnXianchang;

  @NonNull
  public final Button btnYichang;

  @NonNull
  public final Button btnYuyue;

  /**
   * The three ConstraintLayout fields are declared with that exact class, so callers can use its
   * API without a cast. The matching views in the layout must be ConstraintLayout or a subclass of
   * it, or bind fails.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clExchangeAlert;

  @NonNull
  public final ConstraintLayout clWebCheck;

  /**
   * This is the only ImageView field. Like the others, it is found by id anywhere under the root,
   * not only among the root's direct children.
   */
  @NonNull
  public final ImageView ivExchangeAlert;

  /**
   * Many ll fields share a suffix with a tv field, such as llBagBox and tvBagBox. bind looks up
   * each of the pair separately, and the code here does not link the two in any way.
   */
  @NonNull
  public final LinearLayout llBagBox;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDetectionRecord;

  @NonNull
  public final LinearLayout llDisclaimers;

  @NonNull
  public final LinearLayout llExempt;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInstallMethod;

  @NonNull
  public final LinearLayout llInstallPhoto;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llMaintenanceRecord;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llOrderError;

  @NonNull
  public final LinearLayout llOrderNotes;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llPlateNum;

  @NonNull
  public final LinearLayout llPutPhoto;

  @NonNull
  public final LinearLayout llPutTime;

  @NonNull
  public final LinearLayout llRepair;

  @NonNull
  public final LinearLayout llRepairCode;

  @NonNull
  public final LinearLayout llServiceAnnounce;

  @NonNull
  public final LinearLayout llSettlement;

  @NonNull
  public final LinearLayout llSignPhoto;

  @NonNull
  public final LinearLayout llSiteMemo;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUpperReceiverName;

  @NonNull
  public final LinearLayout llWarrantyType;

  @NonNull
  public final LinearLayout llWaybillno;

  @NonNull
  public final LinearLayout llWhAddress;

  @NonNull
  public final LinearLayout llWhContact;

  @NonNull
  public final LinearLayout llWhContactPhone;

  @NonNull
  public final LinearLayout llWhName;

  /**
   * This field is a LinearLayout like the root, but it is a separate descendant found by its own
   * id. It is not the same object as getRoot().
   */
  @NonNull
  public final LinearLayout lyBtns;

  /**
   * Unlike the other fields, this one holds a nested binding rather than a View. Callers reach the
   * title bar's contents through the members of TitlebarBinding.
   */
  @NonNull
  public final TitlebarBinding lyTitlebar;

  @NonNull
  public final LinearLayout otherLayout;

  /**
   * Typed to the SmartRefreshLayout class from the scwang library. The layout must declare that
   * class, or a subclass of it, under refreshLayout for the cast in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * These four rl fields and the five rv fields that follow are all RecyclerView. The prefix alone
   * does not tell the type, so check the declared type when adding a new field.
   */
  @NonNull
  public final RecyclerView rlInstallPhoto;

  @NonNull
  public final RecyclerView rlPhoto;

  @NonNull
  public final RecyclerView rlPutPhoto;

  @NonNull
  public final RecyclerView rlSignPhoto;

  @NonNull
  public final RecyclerView rvExempt;

  @NonNull
  public final RecyclerView rvExtra;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final RecyclerView rvRepairProduct;

  @NonNull
  public final RecyclerView rvSp;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressPre;

  @NonNull
  public final TextView tvBagBox;

  @NonNull
  public final TextView tvCallphone;

  @NonNull
  public final TextView tvChangeTimeName;

  @NonNull
  public final TextView tvChangeTimeValue;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCheckStatus;

  @NonNull
  public final TextView tvCheckStatusPre;

  @NonNull
  public final TextView tvCheckStatusTail;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvCheckTimePre;

  @NonNull
  public final TextView tvClientH;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectMoney;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerOrder;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDisclaimers;

  @NonNull
  public final TextView tvExchangeAlert;

  @NonNull
  public final TextView tvExpectTime;

  @NonNull
  public final TextView tvFinishtime;

  /**
   * A few tv fields are declared as BLTextView rather than TextView. For those ids the layout has
   * to use BLTextView, because bind casts to the declared field type.
   */
  @NonNull
  public final BLTextView tvImpreciseAppointment;

  @NonNull
  public final TextView tvInstallMethod;

  @NonNull
  public final TextView tvLookCount;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvNewOld;

  @NonNull
  public final TextView tvNewTipsCode;

  @NonNull
  public final TextView tvOldTipsCode;

  @NonNull
  public final BLTextView tvOnlySendNotPack;

  @NonNull
  public final TextView tvOrderError;

  @NonNull
  public final TextView tvOrderNotes;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderStat;

  @NonNull
  public final BLTextView tvPartExchange;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayState;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhotoName;

  @NonNull
  public final TextView tvPlateNum;

  @NonNull
  public final BLTextView tvPreAppointment;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPutTime;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRepairCount;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvSettlement;

  @NonNull
  public final TextView tvSiteMemo;

  @NonNull
  public final BLTextView tvSku;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTipsCode;

  @NonNull
  public final TextView tvTopHint;

  @NonNull
  public final BLTextView tvUpdatePhone;

  @NonNull
  public final TextView tvUpperReceiverName;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvUsernameTitle;

  @NonNull
  public final TextView tvWarrantyType;

  @NonNull
  public final TextView tvWaybillno;

  @NonNull
  public final TextView tvWhAddress;

  @NonNull
  public final TextView tvWhContact;

  @NonNull
  public final TextView tvWhContactPhone;

  @NonNull
  public final TextView tvWhName;

  @NonNull
  public final TextView tvYuyuebeizhu;

  /**
   * Declared as a plain View, so whatever view class sits under v_method passes bind. Callers need
   * their own cast if they want a more specific API.
   */
  @NonNull
  public final View vMethod;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view. Many
   * parameters share a type, so swapping two TextView arguments in the call would still compile
   * but would wire the wrong views. Keep this order and the order of the call in bind the same.
   */
  private OrderInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCancel, @NonNull Button btnDaoda, @NonNull Button btnFail,
      @NonNull Button btnFeedbackProgress, @NonNull Button btnRefused, @NonNull Button btnReturn,
      @NonNull Button btnRucang, @NonNull Button btnSetOut, @NonNull Button btnXianchang,
      @NonNull Button btnYichang, @NonNull Button btnYuyue, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clExchangeAlert, @NonNull ConstraintLayout clWebCheck,
      @NonNull ImageView ivExchangeAlert, @NonNull LinearLayout llBagBox,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDetectionRecord, @NonNull LinearLayout llDisclaimers,
      @NonNull LinearLayout llExempt, @NonNull LinearLayout llExtra, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llInstallMethod, @NonNull LinearLayout llInstallPhoto,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout llMaintenanceRecord,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llOrderError,
      @NonNull LinearLayout llOrderNotes, @NonNull LinearLayout llPackage,
      @NonNull LinearLayout llPlateNum, @NonNull LinearLayout llPutPhoto,
      @NonNull LinearLayout llPutTime, @NonNull LinearLayout llRepair,
      @NonNull LinearLayout llRepairCode, @NonNull LinearLayout llServiceAnnounce,
      @NonNull LinearLayout llSettlement, @NonNull LinearLayout llSignPhoto,
      @NonNull LinearLayout llSiteMemo, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llUpperReceiverName, @NonNull LinearLayout llWarrantyType,
      @NonNull LinearLayout llWaybillno, @NonNull LinearLayout llWhAddress,
      @NonNull LinearLayout llWhContact, @NonNull LinearLayout llWhContactPhone,
      @NonNull LinearLayout llWhName, @NonNull LinearLayout lyBtns,
      @NonNull TitlebarBinding lyTitlebar, @NonNull LinearLayout otherLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlInstallPhoto,
      @NonNull RecyclerView rlPhoto, @NonNull RecyclerView rlPutPhoto,
      @NonNull RecyclerView rlSignPhoto, @NonNull RecyclerView rvExempt,
      @NonNull RecyclerView rvExtra, @NonNull RecyclerView rvPackage,
      @NonNull RecyclerView rvRepairProduct, @NonNull RecyclerView rvSp,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressPre, @NonNull TextView tvBagBox,
      @NonNull TextView tvCallphone, @NonNull TextView tvChangeTimeName,
      @NonNull TextView tvChangeTimeValue, @NonNull TextView tvCheck, @NonNull TextView tvCheckStatus,
      @NonNull TextView tvCheckStatusPre, @NonNull TextView tvCheckStatusTail,
      @NonNull TextView tvCheckTime, @NonNull TextView tvCheckTimePre,
      @NonNull TextView tvClientH, @NonNull TextView tvCollect, @NonNull TextView tvCollectMoney,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerOrder,
      @NonNull TextView tvDelivery, @NonNull TextView tvDisclaimers,
      @NonNull TextView tvExchangeAlert, @NonNull TextView tvExpectTime,
      @NonNull TextView tvFinishtime, @NonNull BLTextView tvImpreciseAppointment,
      @NonNull TextView tvInstallMethod, @NonNull TextView tvLookCount, @NonNull TextView tvMap,
      @NonNull TextView tvMethod, @NonNull TextView tvNewOld, @NonNull TextView tvNewTipsCode,
      @NonNull TextView tvOldTipsCode, @NonNull BLTextView tvOnlySendNotPack,
      @NonNull TextView tvOrderError, @NonNull TextView tvOrderNotes, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderStat, @NonNull BLTextView tvPartExchange,
      @NonNull TextView tvPayName, @NonNull TextView tvPayState, @NonNull TextView tvPayment,
      @NonNull TextView tvPhotoName, @NonNull TextView tvPlateNum,
      @NonNull BLTextView tvPreAppointment, @NonNull TextView tvProductName,
      @NonNull TextView tvPutTime, @NonNull TextView tvReason, @NonNull TextView tvRepairCount,
      @NonNull TextView tvServiceName, @NonNull TextView tvSettlement,
      @NonNull TextView tvSiteMemo, @NonNull BLTextView tvSku, @NonNull TextView tvSource,
      @NonNull TextView tvStat, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTipsCode, @NonNull TextView tvTopHint,
      @NonNull BLTextView tvUpdatePhone, @NonNull TextView tvUpperReceiverName,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUsername, @NonNull TextView tvUsernameTitle,
      @NonNull TextView tvWarrantyType, @NonNull TextView tvWaybillno,
      @NonNull TextView tvWhAddress, @NonNull TextView tvWhContact,
      @NonNull TextView tvWhContactPhone, @NonNull TextView tvWhName,
      @NonNull TextView tvYuyuebeizhu, @NonNull View vMethod) {
    // These are plain copies with no checks of their own. The @NonNull annotations are not
    // enforced at run time, so non-null values rest entirely on the checks in bind.
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnDaoda = btnDaoda;
    this.btnFail = btnFail;
    this.btnFeedbackProgress = btnFeedbackProgress;
    this.btnRefused = btnRefused;
    this.btnReturn = btnReturn;
    this.btnRucang = btnRucang;
    this.btnSetOut = btnSetOut;
    this.btnXianchang = btnXianchang;
    this.btnYichang = btnYichang;
    this.btnYuyue = btnYuyue;
    this.clAddress = clAddress;
    this.clExchangeAlert = clExchangeAlert;
    this.clWebCheck = clWebCheck;
    this.ivExchangeAlert = ivExchangeAlert;
    this.llBagBox = llBagBox;
    this.llCode = llCode;
    this.llCollect = llCollect;
    this.llDetectionRecord = llDetectionRecord;
    this.llDisclaimers = llDisclaimers;
    this.llExempt = llExempt;
    this.llExtra = llExtra;
    this.llInfo = llInfo;
    this.llInstallMethod = llInstallMethod;
    this.llInstallPhoto = llInstallPhoto;
    this.llLabel = llLabel;
    this.llMaintenanceRecord = llMaintenanceRecord;
    this.llMethod = llMethod;
    this.llOrderError = llOrderError;
    this.llOrderNotes = llOrderNotes;
    this.llPackage = llPackage;
    this.llPlateNum = llPlateNum;
    this.llPutPhoto = llPutPhoto;
    this.llPutTime = llPutTime;
    this.llRepair = llRepair;
    this.llRepairCode = llRepairCode;
    this.llServiceAnnounce = llServiceAnnounce;
    this.llSettlement = llSettlement;
    this.llSignPhoto = llSignPhoto;
    this.llSiteMemo = llSiteMemo;
    this.llStatus = llStatus;
    this.llUpperReceiverName = llUpperReceiverName;
    this.llWarrantyType = llWarrantyType;
    this.llWaybillno = llWaybillno;
    this.llWhAddress = llWhAddress;
    this.llWhContact = llWhContact;
    this.llWhContactPhone = llWhContactPhone;
    this.llWhName = llWhName;
    this.lyBtns = lyBtns;
    // This stores the TitlebarBinding that bind built from the ly_titlebar view, not the raw view.
    this.lyTitlebar = lyTitlebar;
    this.otherLayout = otherLayout;
    this.refreshLayout = refreshLayout;
    this.rlInstallPhoto = rlInstallPhoto;
    this.rlPhoto = rlPhoto;
    this.rlPutPhoto = rlPutPhoto;
    this.rlSignPhoto = rlSignPhoto;
    this.rvExempt = rvExempt;
    this.rvExtra = rvExtra;
    this.rvPackage = rvPackage;
    this.rvRepairProduct = rvRepairProduct;
    this.rvSp = rvSp;
    this.tvAddress = tvAddress;
    this.tvAddressPre = tvAddressPre;
    this.tvBagBox = tvBagBox;
    this.tvCallphone = tvCallphone;
    this.tvChangeTimeName = tvChangeTimeName;
    this.tvChangeTimeValue = tvChangeTimeValue;
    this.tvCheck = tvCheck;
    this.tvCheckStatus = tvCheckStatus;
    this.tvCheckStatusPre = tvCheckStatusPre;
    this.tvCheckStatusTail = tvCheckStatusTail;
    this.tvCheckTime = tvCheckTime;
    this.tvCheckTimePre = tvCheckTimePre;
    this.tvClientH = tvClientH;
    this.tvCollect = tvCollect;
    this.tvCollectMoney = tvCollectMoney;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerOrder = tvCustomerOrder;
    this.tvDelivery = tvDelivery;
    this.tvDisclaimers = tvDisclaimers;
    this.tvExchangeAlert = tvExchangeAlert;
    this.tvExpectTime = tvExpectTime;
    this.tvFinishtime = tvFinishtime;
    this.tvImpreciseAppointment = tvImpreciseAppointment;
    this.tvInstallMethod = tvInstallMethod;
    this.tvLookCount = tvLookCount;
    this.tvMap = tvMap;
    this.tvMethod = tvMethod;
    this.tvNewOld = tvNewOld;
    this.tvNewTipsCode = tvNewTipsCode;
    this.tvOldTipsCode = tvOldTipsCode;
    this.tvOnlySendNotPack = tvOnlySendNotPack;
    this.tvOrderError = tvOrderError;
    this.tvOrderNotes = tvOrderNotes;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStat = tvOrderStat;
    this.tvPartExchange = tvPartExchange;
    this.tvPayName = tvPayName;
    this.tvPayState = tvPayState;
    this.tvPayment = tvPayment;
    this.tvPhotoName = tvPhotoName;
    this.tvPlateNum = tvPlateNum;
    this.tvPreAppointment = tvPreAppointment;
    this.tvProductName = tvProductName;
    this.tvPutTime = tvPutTime;
    this.tvReason = tvReason;
    this.tvRepairCount = tvRepairCount;
    this.tvServiceName = tvServiceName;
    this.tvSettlement = tvSettlement;
    this.tvSiteMemo = tvSiteMemo;
    this.tvSku = tvSku;
    this.tvSource = tvSource;
    this.tvStat = tvStat;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTipsCode = tvTipsCode;
    this.tvTopHint = tvTopHint;
    this.tvUpdatePhone = tvUpdatePhone;
    this.tvUpperReceiverName = tvUpperReceiverName;
    this.tvUserLevel = tvUserLevel;
    this.tvUsername = tvUsername;
    this.tvUsernameTitle = tvUsernameTitle;
    this.tvWarrantyType = tvWarrantyType;
    this.tvWaybillno = tvWaybillno;
    this.tvWhAddress = tvWhAddress;
    this.tvWhContact = tvWhContact;
    this.tvWhContactPhone = tvWhContactPhone;
    this.tvWhName = tvWhName;
    this.tvYuyuebeizhu = tvYuyuebeizhu;
    this.vMethod = vMethod;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to LinearLayout. It returns the same
   * instance that was handed to bind, so a caller can pass it to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With a null parent, the layout_ attributes on
   * the layout's root get no parent LayoutParams built from them. Whoever later adds getRoot() to
   * a container supplies the sizing.
   */
  @NonNull
  public static OrderInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates order_info_view and then binds it, so the returned binding always wraps a freshly
   * created hierarchy. Any exception from bind leaves the new views unused, and also already added
   * to parent when attachToParent is true.
   */
  @NonNull
  public static OrderInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent, which
    // bind needs. A non-null parent is still used to build the root's LayoutParams, so its layout_
    // attributes take effect before the explicit addView below.
    View root = inflater.inflate(R.layout.order_info_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. A null parent with true throws a NullPointerException here, before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached. Attaching first means the views are
    // already in parent if bind then throws for a missing id.
    return bind(root);
  }

  /**
   * Walks the hierarchy under rootView once per required id and collects each typed view into a
   * local variable. It returns a new binding when all are present. The first absent id sends
   * control to the throw at the end instead. Calling it twice on the same root gives two bindings
   * that point to the same views.
   */
  @NonNull
  public static OrderInfoViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    // This labeled block ends in a return, so the only way past its closing brace is a break.
    // Reaching the lines after the block therefore always means a lookup failed, and id still
    // holds the id that failed.
    missingId: {
      // id is assigned before each lookup so that a break carries the current id out of the block.
      // For example, if btn_apply is found but btn_cancel is not, id equals R.id.btn_cancel when
      // the error message is built.
      id = R.id.btn_apply;
      // findChildViewById is generic in its return type, so the variable type here acts as the
      // cast. If the view with this id is not a Button, this assignment throws ClassCastException
      // rather than taking the null branch.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      // null means no descendant of rootView has this id. findChildViewById searches the children
      // of rootView, not rootView itself, so an id placed on the root would also end up here.
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_daoda;
      Button btnDaoda = ViewBindings.findChildViewById(rootView, id);
      if (btnDaoda == null) {
        break missingId;
      }

      id = R.id.btn_fail;
      Button btnFail = ViewBindings.findChildViewById(rootView, id);
      if (btnFail == null) {
        break missingId;
      }

      // Ids are used exactly as they are written in the layout, mixed case included, so renaming
      // an id in the XML means renaming the R.id reference on this line as well.
      id = R.id.btn_FeedbackProgress;
      Button btnFeedbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackProgress == null) {
        break missingId;
      }

      id = R.id.btn_refused;
      Button btnRefused = ViewBindings.findChildViewById(rootView, id);
      if (btnRefused == null) {
        break missingId;
      }

      id = R.id.btn_return;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_rucang;
      Button btnRucang = ViewBindings.findChildViewById(rootView, id);
      if (btnRucang == null) {
        break missingId;
      }

      id = R.id.btn_set_out;
      Button btnSetOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSetOut == null) {
        break missingId;
      }

      id = R.id.btn_xianchang;
      Button btnXianchang = ViewBindings.findChildViewById(rootView, id);
      if (btnXianchang == null) {
        break missingId;
      }

      id = R.id.btn_yichang;
      Button btnYichang = ViewBindings.findChildViewById(rootView, id);
      if (btnYichang == null) {
        break missingId;
      }

      id = R.id.btn_yuyue;
      Button btnYuyue = ViewBindings.findChildViewById(rootView, id);
      if (btnYuyue == null) {
        break missingId;
      }

      // The ConstraintLayout cast works the same way as the Button cast above. A view of another
      // class under cl_address stops bind with ClassCastException, not with the missing-id
      // message.
      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_exchange_alert;
      ConstraintLayout clExchangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (clExchangeAlert == null) {
        break missingId;
      }

      id = R.id.cl_web_check;
      ConstraintLayout clWebCheck = ViewBindings.findChildViewById(rootView, id);
      if (clWebCheck == null) {
        break missingId;
      }

      // If the view under iv_exchange_alert is not an ImageView, bind fails on this line with
      // ClassCastException.
      id = R.id.iv_exchange_alert;
      ImageView ivExchangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeAlert == null) {
        break missingId;
      }

      id = R.id.ll_bag_box;
      LinearLayout llBagBox = ViewBindings.findChildViewById(rootView, id);
      if (llBagBox == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_detection_record;
      LinearLayout llDetectionRecord = ViewBindings.findChildViewById(rootView, id);
      if (llDetectionRecord == null) {
        break missingId;
      }

      id = R.id.ll_disclaimers;
      LinearLayout llDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimers == null) {
        break missingId;
      }

      id = R.id.ll_exempt;
      LinearLayout llExempt = ViewBindings.findChildViewById(rootView, id);
      if (llExempt == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      // The lookups do not depend on one another. Their order only decides which id is named when
      // several are missing, since the message reports only the first one reached.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_install_method;
      LinearLayout llInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (llInstallMethod == null) {
        break missingId;
      }

      id = R.id.ll_install_photo;
      LinearLayout llInstallPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llInstallPhoto == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_record;
      LinearLayout llMaintenanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceRecord == null) {
        break missingId;
      }

      id = R.id.ll_method;
      LinearLayout llMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMethod == null) {
        break missingId;
      }

      id = R.id.ll_order_error;
      LinearLayout llOrderError = ViewBindings.findChildViewById(rootView, id);
      if (llOrderError == null) {
        break missingId;
      }

      id = R.id.ll_order_notes;
      LinearLayout llOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNotes == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_plate_num;
      LinearLayout llPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlateNum == null) {
        break missingId;
      }

      id = R.id.ll_put_photo;
      LinearLayout llPutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPutPhoto == null) {
        break missingId;
      }

      id = R.id.ll_put_time;
      LinearLayout llPutTime = ViewBindings.findChildViewById(rootView, id);
      if (llPutTime == null) {
        break missingId;
      }

      id = R.id.ll_repair;
      LinearLayout llRepair = ViewBindings.findChildViewById(rootView, id);
      if (llRepair == null) {
        break missingId;
      }

      id = R.id.ll_repair_code;
      LinearLayout llRepairCode = ViewBindings.findChildViewById(rootView, id);
      if (llRepairCode == null) {
        break missingId;
      }

      id = R.id.ll_service_announce;
      LinearLayout llServiceAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (llServiceAnnounce == null) {
        break missingId;
      }

      id = R.id.ll_settlement;
      LinearLayout llSettlement = ViewBindings.findChildViewById(rootView, id);
      if (llSettlement == null) {
        break missingId;
      }

      id = R.id.ll_sign_photo;
      LinearLayout llSignPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSignPhoto == null) {
        break missingId;
      }

      id = R.id.ll_site_memo;
      LinearLayout llSiteMemo = ViewBindings.findChildViewById(rootView, id);
      if (llSiteMemo == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_upper_receiver_name;
      LinearLayout llUpperReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (llUpperReceiverName == null) {
        break missingId;
      }

      id = R.id.ll_warranty_type;
      LinearLayout llWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (llWarrantyType == null) {
        break missingId;
      }

      id = R.id.ll_waybillno;
      LinearLayout llWaybillno = ViewBindings.findChildViewById(rootView, id);
      if (llWaybillno == null) {
        break missingId;
      }

      id = R.id.ll_wh_address;
      LinearLayout llWhAddress = ViewBindings.findChildViewById(rootView, id);
      if (llWhAddress == null) {
        break missingId;
      }

      id = R.id.ll_wh_contact;
      LinearLayout llWhContact = ViewBindings.findChildViewById(rootView, id);
      if (llWhContact == null) {
        break missingId;
      }

      id = R.id.ll_wh_contact_phone;
      LinearLayout llWhContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llWhContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_wh_name;
      LinearLayout llWhName = ViewBindings.findChildViewById(rootView, id);
      if (llWhName == null) {
        break missingId;
      }

      // Each lookup walks the hierarchy under rootView again, so the cost of bind grows with both
      // the number of ids and the size of the tree.
      id = R.id.ly_btns;
      LinearLayout lyBtns = ViewBindings.findChildViewById(rootView, id);
      if (lyBtns == null) {
        break missingId;
      }

      // This lookup asks only for a View, because the typed wrapper is built on the next line
      // instead of casting to a concrete class here.
      id = R.id.ly_titlebar;
      View lyTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlebar == null) {
        break missingId;
      }
      // This line runs only after the null check above, so TitlebarBinding.bind never receives
      // null. Any exception it throws for its own contents passes straight out of this bind,
      // without going through the missing-id message below.
      TitlebarBinding binding_lyTitlebar = TitlebarBinding.bind(lyTitlebar);

      // The id here is camelCase, unlike most ids in this method, and matches the field name
      // unchanged.
      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      // The layout must declare the library's SmartRefreshLayout class under refreshLayout, or
      // this assignment fails with ClassCastException.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rl_install_photo uses the snake_case form while rlPhoto below does not. Each reference
      // must match its layout id exactly.
      id = R.id.rl_install_photo;
      RecyclerView rlInstallPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallPhoto == null) {
        break missingId;
      }

      // Both the id and the field are rlPhoto, so here the name needed no conversion from snake
      // case.
      id = R.id.rlPhoto;
      RecyclerView rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rl_put_photo;
      RecyclerView rlPutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPutPhoto == null) {
        break missingId;
      }

      id = R.id.rl_sign_photo;
      RecyclerView rlSignPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlSignPhoto == null) {
        break missingId;
      }

      id = R.id.rv_exempt;
      RecyclerView rvExempt = ViewBindings.findChildViewById(rootView, id);
      if (rvExempt == null) {
        break missingId;
      }

      id = R.id.rv_extra;
      RecyclerView rvExtra = ViewBindings.findChildViewById(rootView, id);
      if (rvExtra == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.rv_repair_product;
      RecyclerView rvRepairProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvRepairProduct == null) {
        break missingId;
      }

      id = R.id.rv_sp;
      RecyclerView rvSp = ViewBindings.findChildViewById(rootView, id);
      if (rvSp == null) {
        break missingId;
      }

      // A TextView variable accepts any TextView subclass, so the plain TextView lookups succeed
      // even if the layout uses a more specialised class for these ids.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_pre;
      TextView tvAddressPre = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPre == null) {
        break missingId;
      }

      id = R.id.tv_bag_box;
      TextView tvBagBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBagBox == null) {
        break missingId;
      }

      id = R.id.tv_callphone;
      TextView tvCallphone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallphone == null) {
        break missingId;
      }

      id = R.id.tv_change_time_name;
      TextView tvChangeTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTimeName == null) {
        break missingId;
      }

      id = R.id.tv_change_time_value;
      TextView tvChangeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_status;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      id = R.id.tv_check_status_pre;
      TextView tvCheckStatusPre = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatusPre == null) {
        break missingId;
      }

      id = R.id.tv_check_status_tail;
      TextView tvCheckStatusTail = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatusTail == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_check_time_pre;
      TextView tvCheckTimePre = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTimePre == null) {
        break missingId;
      }

      id = R.id.tv_client_h;
      TextView tvClientH = ViewBindings.findChildViewById(rootView, id);
      if (tvClientH == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_money;
      TextView tvCollectMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectMoney == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_order;
      TextView tvCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerOrder == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_disclaimers;
      TextView tvDisclaimers = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimers == null) {
        break missingId;
      }

      id = R.id.tv_exchange_alert;
      TextView tvExchangeAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAlert == null) {
        break missingId;
      }

      id = R.id.tv_expect_time;
      TextView tvExpectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectTime == null) {
        break missingId;
      }

      id = R.id.tv_finishtime;
      TextView tvFinishtime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishtime == null) {
        break missingId;
      }

      // This lookup is narrower than the TextView ones. Only a BLTextView, or a subclass of it,
      // under tv_imprecise_appointment passes the cast.
      id = R.id.tv_imprecise_appointment;
      BLTextView tvImpreciseAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvImpreciseAppointment == null) {
        break missingId;
      }

      id = R.id.tv_install_method;
      TextView tvInstallMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMethod == null) {
        break missingId;
      }

      id = R.id.tv_look_count;
      TextView tvLookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCount == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_new_old;
      TextView tvNewOld = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOld == null) {
        break missingId;
      }

      id = R.id.tv_new_tips_code;
      TextView tvNewTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_old_tips_code;
      TextView tvOldTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOldTipsCode == null) {
        break missingId;
      }

      // The BLTextView requirement applies here as well. Changing this view to a plain TextView in
      // the layout would compile but fail at this assignment when bind runs.
      id = R.id.tv_only_send_not_pack;
      BLTextView tvOnlySendNotPack = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySendNotPack == null) {
        break missingId;
      }

      id = R.id.tv_order_error;
      TextView tvOrderError = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderError == null) {
        break missingId;
      }

      id = R.id.tv_order_notes;
      TextView tvOrderNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNotes == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_stat;
      TextView tvOrderStat = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStat == null) {
        break missingId;
      }

      id = R.id.tv_part_exchange;
      BLTextView tvPartExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvPartExchange == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      TextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_photo_name;
      TextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_plate_num;
      TextView tvPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNum == null) {
        break missingId;
      }

      id = R.id.tv_pre_appointment;
      BLTextView tvPreAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvPreAppointment == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_put_time;
      TextView tvPutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPutTime == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_repair_count;
      TextView tvRepairCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairCount == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_settlement;
      TextView tvSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tv_site_memo;
      TextView tvSiteMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteMemo == null) {
        break missingId;
      }

      // tv_sku is another BLTextView lookup with the same narrower type rule as
      // tv_imprecise_appointment.
      id = R.id.tv_sku;
      BLTextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = ViewBindings.findChildViewById(rootView, id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips_code;
      TextView tvTipsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCode == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      // tv_update_phone is the last of the BLTextView lookups in this method.
      id = R.id.tv_update_phone;
      BLTextView tvUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhone == null) {
        break missingId;
      }

      id = R.id.tv_upper_receiver_name;
      TextView tvUpperReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_title;
      TextView tvUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameTitle == null) {
        break missingId;
      }

      id = R.id.tv_warranty_type;
      TextView tvWarrantyType = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrantyType == null) {
        break missingId;
      }

      id = R.id.tv_waybillno;
      TextView tvWaybillno = ViewBindings.findChildViewById(rootView, id);
      if (tvWaybillno == null) {
        break missingId;
      }

      id = R.id.tv_wh_address;
      TextView tvWhAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWhAddress == null) {
        break missingId;
      }

      id = R.id.tv_wh_contact;
      TextView tvWhContact = ViewBindings.findChildViewById(rootView, id);
      if (tvWhContact == null) {
        break missingId;
      }

      id = R.id.tv_wh_contact_phone;
      TextView tvWhContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvWhContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_wh_name;
      TextView tvWhName = ViewBindings.findChildViewById(rootView, id);
      if (tvWhName == null) {
        break missingId;
      }

      id = R.id.tv_yuyuebeizhu;
      TextView tvYuyuebeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvYuyuebeizhu == null) {
        break missingId;
      }

      // This is the last lookup. Because it asks only for View, any class under v_method passes,
      // and only a missing id can stop the method at this step.
      id = R.id.v_method;
      View vMethod = ViewBindings.findChildViewById(rootView, id);
      if (vMethod == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded. The cast to LinearLayout
      // requires the root passed to bind to be a LinearLayout; any other root class throws
      // ClassCastException here, after all the lookups have already run.
      return new OrderInfoViewBinding((LinearLayout) rootView, btnApply, btnCancel, btnDaoda,
          btnFail, btnFeedbackProgress, btnRefused, btnReturn, btnRucang, btnSetOut, btnXianchang,
          btnYichang, btnYuyue, clAddress, clExchangeAlert, clWebCheck, ivExchangeAlert, llBagBox,
          llCode, llCollect, llDetectionRecord, llDisclaimers, llExempt, llExtra, llInfo,
          llInstallMethod, llInstallPhoto, llLabel, llMaintenanceRecord, llMethod, llOrderError,
          llOrderNotes, llPackage, llPlateNum, llPutPhoto, llPutTime, llRepair, llRepairCode,
          llServiceAnnounce, llSettlement, llSignPhoto, llSiteMemo, llStatus, llUpperReceiverName,
          llWarrantyType, llWaybillno, llWhAddress, llWhContact, llWhContactPhone, llWhName,
          lyBtns, binding_lyTitlebar, otherLayout, refreshLayout, rlInstallPhoto, rlPhoto,
          rlPutPhoto, rlSignPhoto, rvExempt, rvExtra, rvPackage, rvRepairProduct, rvSp, tvAddress,
          tvAddressPre, tvBagBox, tvCallphone, tvChangeTimeName, tvChangeTimeValue, tvCheck,
          tvCheckStatus, tvCheckStatusPre, tvCheckStatusTail, tvCheckTime, tvCheckTimePre,
          tvClientH, tvCollect, tvCollectMoney, tvCustomerName, tvCustomerOrder, tvDelivery,
          tvDisclaimers, tvExchangeAlert, tvExpectTime, tvFinishtime, tvImpreciseAppointment,
          tvInstallMethod, tvLookCount, tvMap, tvMethod, tvNewOld, tvNewTipsCode, tvOldTipsCode,
          tvOnlySendNotPack, tvOrderError, tvOrderNotes, tvOrderNum, tvOrderStat, tvPartExchange,
          tvPayName, tvPayState, tvPayment, tvPhotoName, tvPlateNum, tvPreAppointment,
          tvProductName, tvPutTime, tvReason, tvRepairCount, tvServiceName, tvSettlement,
          tvSiteMemo, tvSku, tvSource, tvStat, tvStatus, tvTime, tvTipsCode, tvTopHint,
          tvUpdatePhone, tvUpperReceiverName, tvUserLevel, tvUsername, tvUsernameTitle,
          tvWarrantyType, tvWaybillno, tvWhAddress, tvWhContact, tvWhContactPhone, tvWhName,
          tvYuyuebeizhu, vMethod);
    }
    // This line runs only after a break, with id holding the first missing view. getResourceName
    // returns the full package:type/entry form, for example com.belralor.csp:id/btn_cancel, so the
    // message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so callers that want to tell this
    // failure apart from a wrong view class must catch NullPointerException and ClassCastException
    // separately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
