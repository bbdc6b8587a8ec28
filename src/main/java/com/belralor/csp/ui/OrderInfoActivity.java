/*
 * Shows the detail of one work order and lets the engineer act on it: book or change an
 * appointment, arrive, start on-site handling, refuse, cancel, report a pickup failure or an
 * exception. initData reads the opener's extras and then either hands orders from the web source
 * to a Flutter web page or queues an INIT_DATA load. The activity implements IDataProcess.
 * TWDataThread runs doProcessing for a numeric flag and reports back through didProcessBegin and
 * didProcessFinish, where each flag's reply updates shared fields, view visibility and button
 * states. Click handlers set reasonType, fetch reason lists once and cache them, and open XPopup
 * dialogs whose submits queue more flags; most successful submits reload through INIT_DATA. Many
 * fields filled by the load (appointmentFlag, workSubState, arrive_flag, the order numbers) gate
 * later clicks, so actions taken before the first reply see defaults.
 */
package com.belralor.csp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ChargingPileDetailAdapter;
import com.belralor.csp.adapter.CommonPhotoAdapter;
import com.belralor.csp.adapter.DetailProductInfoAdapter;
import com.belralor.csp.adapter.InstallPhotoAdapter;
import com.belralor.csp.adapter.PhotoAdapter;
import com.belralor.csp.adapter.ShangPinAdapter;
import com.belralor.csp.bean.ArriveEvent;
import com.belralor.csp.bean.ExceptionData;
import com.belralor.csp.bean.ModifyAppointPopBean;
import com.belralor.csp.bean.OrderQianshouInfoInputBean;
import com.belralor.csp.bean.PhoneState;
import com.belralor.csp.bean.SetActionEnum;
import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.constant.MapKey;
import com.belralor.csp.flutter.pigeons.GuangQiBridge;
import com.belralor.csp.flutter.plugin.ChannelManager;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.LatLngApi;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.CustomLatLng;
import com.belralor.csp.http.model.ExemptInfo;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.adapter.ExemptAdapter;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.LocationsUtils;
import com.belralor.csp.util.MediaPlayerUtil;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.CommExtKt;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AppointmentConfirmPop;
import com.belralor.csp.view.AppointmentHintPop;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.belralor.csp.view.JuShouPopWindow;
import com.belralor.csp.view.OrderInfoChargePop;
import com.belralor.csp.view.QuHuoYiChangPopWindow;
import com.belralor.csp.view.QuJianPopWindow;
import com.belralor.csp.view.ServiceCancleWindow;
import com.belralor.csp.view.SignedQuantityPop;
import com.belralor.csp.vm.VMDetection;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述： 详情页面
 */
@Deprecated
public class OrderInfoActivity extends BaseActivity implements IDataProcess {
    /**
     * Shows the loaded networkappointmentremark. showYuYuePop reads this view's current text back
     * as the remark it pre-fills in the reschedule pop, so the text has to be loaded before that
     * pop opens.
     */
    private TextView tv_yuyuebeizhu;
    private TextView tv_order_stat;
    /**
     * Made visible only for archived orders (oreder_stat "50") whose signingrayrang is 1. Tapping
     * it rebuilds Product objects from the item adapter's rows and opens GoodsStatusAct with them.
     */
    TextView tvLookCount;
    /**
     * Visible only when the loaded tsflag is exactly "Y"; any other value hides it.
     */
    private TextView tvDelivery;
    /**
     * Hidden when userlevel is "0" or absent, since "0" is the default passed to getString.
     * Otherwise it shows "VIP" followed by the value, so a level of "3" reads "VIP3".
     */
    private TextView tvUserLevel;
    //袋箱数量
    private TextView tvBagBox;
    //袋箱
    private LinearLayout llBagBox;
    //代收
    private LinearLayout llCollect;
    /**
     * tvCollect follows only the freight check: visible when freighttype is 20, hidden otherwise.
     * The later collection check does not touch it.
     */
    private TextView tvCollect;
    //新旧标识
    private TextView tvNewOld;
    //付款方式
    private TextView tvPayment;
    private TextView tvPayName;
    //代收金额
    private TextView tvCollectMoney;
    //小件送货不带包装
    private TextView tvOnlySendNotPack;
    /**
     * Label and value of this date row switch together on oreder_stat. Archived orders ("50") show
     * the finish-time label with finishdate; all others show the expected-time label with
     * expectarrivetime.
     */
    private TextView tv_change_time_name;
    private TextView tv_change_time_value;
    private TextView tvWaybillno;
    /**
     * Hidden when the loaded waybill number is empty. When it is shown, long-pressing tvWaybillno
     * copies the number to the clipboard.
     */
    private LinearLayout llWaybillno;
    /**
     * Displays originalOrderNo when that is non-empty, else orderNo. The long-press copy and
     * getWaterMarkText make the same choice, so the number shown, copied and watermarked is always
     * the same.
     */
    private TextView tvOrderNum;
    private TextView tvTime;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private TextView tvMap;
    /**
     * Business-type badge set from worktype in initData. For an install order whose typeflag is 2,
     * every load replaces its text and colors.
     */
    private TextView tv_stat;
    private TextView tv_finishtime;
    //预约按钮
    private Button btnYuyue;

    //拒收
    Button btnRefused;
    //服务取消
    Button btnCancel;
    //取件失败
    Button btnFail;

    //到达按钮
    private Button btn_daoda;
    //返回按钮
    private Button btn_return;
    //现场按钮
    private Button btn_xianchang;
    /**
     * Replaces the arrive and on-site buttons when feedbackprogressflag is 1. It opens a Flutter
     * page with request code 9527, and onActivityResult checks that page's result for a re-arrive
     * request.
     */
    private Button btnFeedbackProgress;
    //入仓按钮
    private Button btn_rucang;
    //异常反馈
    private Button btnYichang;
    /**
     * Container of the action buttons. It is hidden for archived orders, for sub-states 110 and
     * 120, and whenever prohibitoperationsflag is 1. The prohibit check runs late in the load, so
     * it overrides the earlier status logic.
     */
    LinearLayout ly_btns;
    /**
     * Visible only when the loaded ecmflag is 1. Tapping it queues UPDATE_PHONE, but only after a
     * detail has loaded.
     */
    private BLTextView tv_update_phone;


    private LinearLayout otherLayout;
    private TextView tv_client_h;


    /**
     * Three-column grid filled from the loaded imgurl list. Tapping a photo opens a zoomable
     * viewer whose URL joins the service action URL, "csp/downloadFile/" and the item's imgurl.
     */
    private RecyclerView rlPhoto;
    /**
     * The sign and install photo sections are made visible for archived orders and then hidden
     * again when their lists arrive empty.
     */
    private LinearLayout llSignPhoto;
    private LinearLayout llInstallPhoto;
    private RecyclerView rlSignPhoto;
    private RecyclerView rlInstallPhoto;
    TextView tvPhoneName;
    /**
     * Visible only when ordermaterials is non-empty. Tapping it opens the charge pop with the
     * package list, the material list and totalMoney.
     */
    TextView tvCheck;
    /**
     * llCode and llMethod show only for worktype 140 and llRepairCode only for worktype 130; every
     * other type hides all three. initData sets this before any load.
     */
    LinearLayout llCode;
    TextView tvTipsCode;
    LinearLayout llRepairCode;
    TextView tvNewTipsCode;
    TextView tvOldTipsCode;
    LinearLayout llMethod;
    TextView tvMethod;

    /**
     * Package section filled from materiallist. packageAdapter is switched to package mode before
     * its rows are set.
     */
    LinearLayout llPackage;
    //耗材
    RecyclerView rvPackage;
    /**
     * Extra-charge section filled from ordermaterials. The same list drives totalMoney and whether
     * tvCheck shows.
     */
    LinearLayout llExtra;
    //收费
    RecyclerView rvExtra;

    /**
     * Return-to-warehouse photos, filled only for archived orders from returnwarehousepictures,
     * which holds plain strings rather than records.
     */
    private LinearLayout llPutPhoto;
    private RecyclerView rlPutPhoto;
    //订单备注信息
    private View llOrderNotes;
    private TextView tvOrderNotes;

    //订单异常故障记录
    private TextView tvOrderError;
    private View llOrderError;

    /**
     * Lists the outer added-service items under an inflated header row. The enclosing ll_exempt
     * block shows only when outeraddedexemptflag is 1.
     */
    private RecyclerView rvExempt;

    /**
     * Product item list bound to Sadapter. Its rows are also the source for the tvLookCount
     * conversion and for the repair block's service name.
     */
    RecyclerView rv_sp;
    /**
     * Shown for archived orders whose isconforminstall is 1. It opens ChargingPileAct and then
     * leaves this screen through back().
     */
    Button btnApply;
    LinearLayout llInstallMethod;
    TextView tvInstallMethod;
    TextView tvPartExchange;
    /**
     * Repair block, shown only when repairinfo exists and the order is not archived. A new adapter
     * is created for it on each such load.
     */
    LinearLayout llRepair;
    TextView tvServiceName;
    TextView tvProductName;
    TextView tvRepairCount;
    /**
     * Settlement link shown only for archived orders of worktype 50. It opens SettlementDetailAct
     * with orderNo and workNo.
     */
    private LinearLayout llSettlement;
    private TextView tvSettlement;
    //下单来源
    private TextView tvSource;
    //服务时间
    private TextView tvExpectTime;
    RecyclerView rvRepairProduct;

    /**
     * Its visibility is decided only for one source system, where it shows unless arrive_flag is
     * 2, 3 or 4. Tapping it queues SET_OUT, and success reloads the detail.
     */
    private Button btnSetOut;

    /**
     * Return-warehouse rows. Each row is hidden on its own when the matching loaded field is
     * empty, so any subset can appear.
     */
    private LinearLayout llWhName;
    private LinearLayout llWhAddress;
    private LinearLayout llWhContact;
    private LinearLayout llWhContactPhone;
    private LinearLayout llPutTime;
    private TextView tvWhName;
    private TextView tvWhAddress;
    private TextView tvWhContact;
    private TextView tvWhContactPhone;
    private TextView tvPutTime;
    /**
     * Item adapter. Its sourceSystem is copied in initView, before initData has read the Intent,
     * and copied again from the loaded record, so it carries a value only after a load.
     */
    ShangPinAdapter Sadapter;
    /**
     * Process flags handed to TWDataThread. doProcessing and didProcessFinish both switch on them,
     * so every value must stay distinct from the others.
     */
    final int INIT_DATA = 2000;
    final int DAODA = 2001;
    final int GET_YUANYIN = 2002;
    final int YUYUE = 2003;
    final int BTN_YICHANG = 2004;
    final int UPDATE_PHONE = 2005;
    final int SET_OUT = 2006;
    final int GET_REASON = 2011;
    final int CANCEL = 2012;
    final int FAIL = 2013;
    final int REFUSED = 2014;
    final int RESERVATION = 2015;
    final int GET_RESERVATION_REASON = 2016;
    /**
     * ARRIVE sends the arrive request built from the fix taken in doLocationRequest. Its success
     * goes straight to on-site handling.
     */
    final int ARRIVE = 10000;
    /**
     * Request code for the refused-delivery Flutter page opened from btn_return. This activity
     * finishes right after opening that page, so the result is not read here.
     */
    final int requestCodeReturn = 100000;
    private PhotoAdapter mAdapter;

    /**
     * Last fix taken by doLocationRequest. A zero in either coordinate means no usable fix. ARRIVE
     * sends these values together with thisAddress.
     */
    private double thisLat;
    private double thisLng;
    /**
     * Sum of payamount over ordermaterials, reset before each sum. Payamounts "12.5" and "7.5"
     * give 20.0, which the charge pop shows as "20.00".
     */
    private double totalMoney;
    /**
     * Loaded typeflag, forwarded as the "typeflag" extra to the install-archive and punch screens.
     */
    private int mTypeFlag;
    private String businessMode;
    /**
     * Receiver mobile from the load. The phone button dials it unless a virtual number or the
     * driver number is used instead.
     */
    String userMobile;
    /**
     * Shown in a popup from ll_disclaimers. That row appears only for states "5", "20" and "50"
     * when the text is non-empty.
     */
    private String disclaimers;
    private int preciseDeliveryFlag;
    /**
     * Passed unchanged into SetDeliveryBean and AppointmentRequiredInput by the appointment,
     * reschedule and exception flows.
     */
    private String aliReservationMsg;

    /**
     * Loaded customer order number. It is the first argument of getWaterMarkText, is copied on
     * long press and is passed to the record and map screens.
     */
    private String customerOrderNo;

    private SmartRefreshLayout refreshLayout;
    /**
     * A value of 2 sends worktype 30 on-site handling to AnZhuangDangAnActivity instead of the
     * sign-in screens.
     */
    int sceneToInstallFlag;
    private String thisAddress;
    /**
     * Distance in meters between centerLatLng and the engineer's fix. DistanceUtil computes it in
     * doLocationRequest, and it is forwarded inside OrderQianshouInfoInputBean.
     */
    private double distance;
    /**
     * Built from receiverLat and receiverLng by initCenter. It is a separate LatLng built from
     * those values, so initCenter must run again whenever they change.
     */
    private LatLng centerLatLng;
    /**
     * A value of 2 routes worktype 10 and 30 on-site handling to OrderQianshouInfoTobActivity.
     */
    int businessModeFlag;
    /**
     * Exception reasons cached by the first GET_YUANYIN reply with a reasonType other than 40.
     * Once the list is non-empty, later exception clicks show the pop without fetching again.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    // 用户审核中, 用户改期审核中, 用户改期已驳回 状态
    LinearLayout llStatus;
    TextView tvStatus;
    TextView tvReason;

    /**
     * Reason code shared by several flows. A click sets it, doProcessing sends it, and
     * didProcessFinish reads it again to decide which list and pop the reply belongs to. It must
     * therefore not change between a request and its reply. cancelData also reads it to choose
     * REFUSED or FAIL.
     */
    int reasonType;

    /**
     * Exception-feedback pop. Its submit queues BTN_YICHANG with the data the pop returns.
     */
    private QuHuoYiChangPopWindow popWindow;

    TextView tvCustomerOrder;
    TextView tvCustomerName;
    BLTextView tvSku;
    LinearLayout llLabel;

    private LinearLayout llChargeTechnology;
    private BLTextView tvPreAppointment;//前置预约标签
    private BLTextView tvImpreciseAppointment;//精准投递标签
    private LinearLayout llInfo;//签收信息
    private LinearLayout llUpperReceiverName;//上级收货人
    private TextView tvUpperReceiverName;
    private String productCategoryCode;
    /**
     * Compared by exact text in isReturnToWarehouse and isShowReturnBtn. The empty start value
     * makes both return false before the first load.
     */
    private String showMsg = ""; // 配送类业务状态

    private int detectionState;//检测记录状态:50-完成并已维护
    /**
     * Created lazily by getDetectionViewModel, so its observers are attached only once.
     */
    private VMDetection vmDetection;
    /**
     * Both appointment pops are kept in fields so onActivityResult can pass results on to them
     * while they are showing.
     */
    private AppointmentPopViewAlpha reservationPopView;
    private ArrayList<TWDataInfo> reservationReasonList;
    private LinearLayout llDetectionRecord; //检测记录
    private String receiverName;
    /**
     * Loaded original order number. When non-empty, it is displayed, copied and watermarked in
     * place of orderNo.
     */
    String originalOrderNo;
    /**
     * Shown when the loaded record contains exchangegoodsflag and its value is 0. An absent key
     * hides it.
     */
    private ConstraintLayout clExchangeAlert;
    private String orderSource;

    private int appointmentAgeing;
    /**
     * Taken from the reschedule pop's submit data. It is set back to null when the YUYUE request
     * fails.
     */
    private Integer appointmentAuditFlag;
    /**
     * Null until the first successful load, so every action that depends on it first checks for
     * null and asks the user to refresh. With 0 or 1 the appointment button starts a new
     * appointment and doArrive refuses. Any other value lets arrive proceed and makes the button
     * reschedule.
     */
    private Integer appointmentFlag;
    private String appointmentMsg;
    /**
     * A value of 2 shows the pre-appointment tag and 1 shows the precise-delivery tag; any other
     * value shows neither.
     */
    private int appointmentTag;
    private int arriveDistance;
    /**
     * isFeedback is derived from it as flag == 1 when the arrive action starts.
     */
    private int arriveExceptionFlag;
    /**
     * Loaded arrive state. For ordinary orders, 2 or 4 hides the arrive button, and on-site
     * handling requires 2.
     */
    int arrive_flag;
    private String brand;
    List<TWDataInfo> businessLabelList;
    /**
     * Payload for FAIL and REFUSED, rebuilt from the pop's data on each submit. CheckImage adds
     * uploaded image ids to it before it is sent again.
     */
    private TWDataInfo cancelDataInfo;
    private TWDataInfo cancelInfo;
    /**
     * Cancel reasons fetched once through GET_REASON. Later cancel clicks reuse them without a
     * request.
     */
    ArrayList<TWDataInfo> cancelReasonList;
    /**
     * Created on first use and then reused. Its package, extra and fee data are set again before
     * every show, so reloads show fresh values.
     */
    private OrderInfoChargePop chargePop;
    /**
     * Driver phone from drivertel. Unload work types dial it instead of the receiver.
     */
    String driverMobile;
    int ecmFlag;
    private ExemptAdapter exemptAdapter;
    /**
     * Loaded expectarrivedate. When it is empty, finalsignplantime is used instead.
     */
    private String expectArriveDate;
    ChargingPileDetailAdapter extraAdapter;
    /**
     * Pickup-fail reasons fetched once through GET_REASON and reused by later fail clicks.
     */
    ArrayList<TWDataInfo> failReasonList;
    private String finalSignPlanTime;
    private int firstNoticeAppointmentFlag;
    /**
     * Photo slot index reported by the pop. CheckImage stores the upload under "exceptionImg" plus
     * imgPos + 1, so slot 0 becomes exceptionImg1.
     */
    private int imgPos;
    InstallPhotoAdapter installAdapter;
    /**
     * Read from the "appointment" extra. When it is non-zero, the first successful load opens the
     * reschedule flow once.
     */
    private int isAppointment;
    private boolean isFeedback;
    private boolean isShowVirtualPhone;
    int is_finish;
    int is_yuyue;
    private JuShouPopWindow juShouPopWindow;
    private LinearLayout llMaintenanceRecord;
    private LinearLayout llWarrantyType;
    private ArrayList<TWDataInfo> materials;
    /**
     * Taken from the reservation submit. When the RESERVATION reply arrives, 50 delays the success
     * toast by 2000 ms.
     */
    private int operationType;
    String orderNo;
    /**
     * State passed by the opener and sent as deliverState. "50" selects the archived layout, and
     * "5" lets the load decide the refuse, cancel and fail buttons.
     */
    String oreder_stat;
    ChargingPileDetailAdapter packageAdapter;
    private ArrayList<TWDataInfo> packages;
    /**
     * First record of the latest load. isFeedbackProgress and doArrive read flags from it and
     * treat null as not yet loaded.
     */
    private TWDataInfo pageData;
    private PhoneState phoneState;
    /**
     * Loaded phone list handed to the dialer. UPDATE_PHONE rewrites this same list in place.
     */
    ArrayList<TWDataInfo> phoneslist;
    private DetailProductInfoAdapter productInfoAdapter;
    /**
     * Rebuilt on each load with item rows, and only when signingrayrang is 1. Each item becomes
     * one Product with planqty copied into the plan, good-sign and good-reject quantities.
     * SignedQuantityPop edits these objects, and REFUSED sends them.
     */
    private List<Product> products;
    private CommonPhotoAdapter putAdapter;
    private QuJianPopWindow quJianPopWindow;
    /**
     * A value of 4 sends worktype 45 on-site handling to OrderShangMenActivity instead of
     * QualityAct.
     */
    private int qualityTestStatus;
    String receiverCityName;
    /**
     * Parsed from text with "0" as the default. A value of 0.0 in either coordinate makes
     * doArriveAction fetch the coordinates through getLatLng first.
     */
    double receiverLat;
    double receiverLng;
    ArrayList<TWDataInfo> refusedReasonList;
    int rejectedFlag;
    private ServiceCancleWindow serviceCancleWindow;
    private String serviceFee;
    private int serviceType;
    String servicetime;
    InstallPhotoAdapter signAdapter;
    /**
     * Loaded signingrayrang. A value of 1 turns on the quantity pop before refusal, the item list
     * in the REFUSED payload and tvLookCount on archived orders.
     */
    private int signInGrayRang;
    private String sourceSystem;
    ArrayList<TWDataInfo> timecspWorkSysReasonDtoList;
    String tsOrderNo;
    private TextView tvWarrantyType;
    String waybillNo;
    /**
     * At most one countdown runs. It is canceled before being replaced, when the remaining time
     * hides it, and in onDestroy.
     */
    private CountDownTimer webOrderTimer;
    String workNo;
    /**
     * Loaded sub-state. 120 blocks the appointment, exception, on-site and arrive actions with a
     * toast. 110, 120 and 125 drive the status banner.
     */
    private int workSubState;
    String worksubno;
    String worktype;
    /**
     * Loaded xcxpayflag. A value of 2 makes worktype 150 on-site handling check the appointment
     * state through the view model first.
     */
    private int xcxPayFlag;
    private AppointmentPopViewAlpha yuyuePopWindow;
    String jpOrderNo = "";
    /**
     * Loaded showpomsg. When it is empty, on-site handling starts without a confirmation dialog.
     */
    String showPoMsg = "";
    /**
     * Limits the automatic reschedule after a load to the first load.
     */
    private boolean isFirst = true;
    /**
     * Opens ActDeliveryDetail from showExceptionPop and showYuYuePop and passes its result back.
     * That result decides whether the follow-up pop opens.
     */
    private final GetSAFLauncher launcher = new GetSAFLauncher(this);

    /**
     * Shared click handler for most views, dispatching on view id. Tracker.onClick is reported
     * before any branch runs.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);
            switch (v.getId()) {
                // Request code 9527 ties this page's result to the reArrive check in
                // onActivityResult.
                case R.id.btn_FeedbackProgress: {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("workNo", workNo);
                    map.put("workSubNo", worksubno);
                    map.put("userInfo", TwUtil.getUserInfo(getApplicationContext()).toMap());
                    RouteExtKt.jump2FlutterPage("ArriveExceptionAudit", 9527, map);
                    break;
                }
                // With cached reasons the pop opens at once. Otherwise the reason code is chosen
                // first by source system and then by worktype, and the list is fetched through
                // GET_REASON. For example, worktype "130" from another source gives 165, and an
                // unlisted worktype gives 50. Integer.parseInt throws on a non-numeric worktype.
                case R.id.btn_cancel:
                    if (cancelReasonList != null && cancelReasonList.size() != 0) {
                        showCancelPop();
                        break;
                    }
                    if (sourceSystem != null && sourceSystem.equals("XiaoMi")) {
                        reasonType = 55;
                    } else if (sourceSystem != null && sourceSystem.equals("JDUE")) {
                        reasonType = 240;
                    } else if (Integer.parseInt(worktype) == 110) {
                        reasonType = 160;
                    } else if (Integer.parseInt(worktype) == 120) {
                        reasonType = 150;
                    } else if (Integer.parseInt(worktype) == 130) {
                        reasonType = 165;
                    } else if (Integer.parseInt(worktype) == 140) {
                        reasonType = 155;
                    } else if (Integer.parseInt(worktype) == 50) {
                        reasonType = 210;
                    } else if (Integer.parseInt(worktype) == 150) {
                        reasonType = 300;
                    } else {
                        reasonType = 50;
                    }
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_REASON);
                    break;
                case R.id.btn_daoda:
                    doArrive();
                    break;
                // The code is 30, or 35 for one source system with worktype 45. It is set before
                // the cache check because cancelData later reads reasonType to pick FAIL.
                case R.id.btn_fail:
                    reasonType = 30;
                    if (sourceSystem != null && sourceSystem.equals("XIANYU") && Integer.parseInt(worktype) == 45) {
                        reasonType = 35;
                    }
                    if (failReasonList != null && failReasonList.size() != 0) {
                        showFailPop();
                        break;
                    }
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_REASON);
                    break;
                // With signingrayrang 1 the quantity pop opens first, and its confirm continues
                // into the refusal pop or the reason fetch. The return stops the plain path below
                // from also running. A worktype that cannot be parsed is passed to the pop as 0.
                case R.id.btn_refused:
                    if (signInGrayRang == 1) {
                        int workTypeValue = 0;
                        try {
                            workTypeValue = Integer.parseInt(worktype);
                        } catch (Exception e) {
                        }
                        new XPopup.Builder(context)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .asCustom(new SignedQuantityPop(context, products, false, sourceSystem, workTypeValue,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Tracker.onClick(view);
                                                if (refusedReasonList != null && refusedReasonList.size() != 0) {
                                                    showRefusedPop();
                                                } else {
                                                    reasonType = 20;
                                                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_REASON);
                                                }
                                            }
                                        })).show();
                        return;
                    }
                    if (refusedReasonList != null && refusedReasonList.size() != 0) {
                        showRefusedPop();
                        break;
                    }
                    reasonType = 20;
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_REASON);
                    break;
                // Takes one location fix before opening the refused-delivery Flutter page. A fix
                // with a zero coordinate stops with a toast. A null fix still opens the page, just
                // without address and coordinates. finish() runs right after the page opens.
                case R.id.btn_return:
                    LocationsUtils.locationOnce(OrderInfoActivity.this, new LocationsUtils.ReceiveLocListener() {
                        @Override
                        public void onReceive(BDLocation location) {
                            HashMap<String, Object> map = new HashMap<>();
                            UserInfo userInfo = TwUtil.getUserInfo(OrderInfoActivity.this);
                            if (location != null) {
                                if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
                                    ToastUtils.showShort("没获取到定位信息");
                                    return;
                                }
                                map.put("address", location.getAddress().address);
                                map.put("latitude", location.getLatitude());
                                map.put("longitude", location.getLongitude());
                            }
                            map.put("workType", worktype);
                            map.put("orderNo", orderNo);
                            map.put("customerOrderNo", customerOrderNo);
                            map.put("source", "native");
                            if (userInfo != null) {
                                map.put("userInfo", userInfo.toMap());
                            }
                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                    .pageName("DeliveryRefused")
                                    .arguments(map)
                                    .requestCode(requestCodeReturn)
                                    .build();
                            FlutterBoost.instance().open(options);
                            finish();
                        }
                    });
                    break;
                // Needs a loaded detail. It passes the work and order numbers to
                // RuCangInfoActivity and closes this screen.
                case R.id.btn_rucang: {
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("workno", workNo);
                    intent.putExtra("worktype", worktype);
                    intent.putExtra("orderno", orderNo);
                    intent.setClass(OrderInfoActivity.this, RuCangInfoActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                }
                case R.id.btn_set_out:
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, SET_OUT);
                    break;
                // After the loaded and sub-state 120 checks, arrive_flag must equal 2. A non-empty
                // showPoMsg then asks for confirmation before XianChangChuLiTiaoZhuan(false); an
                // empty one goes straight there.
                case R.id.btn_xianchang: {
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                        return;
                    }
                    if (isDeliveryOrder()) {
                        if (appointmentFlag != 0 && appointmentFlag != 1) {
                            doArriveAction();
                            break;
                        }
                        ToastUtils.showShort(R.string.yuyue_err);
                        return;
                    }
                    if (arrive_flag != 2) {
                        ToastUtils.showShort(R.string.daoda_err);
                        return;
                    }
                    if (showPoMsg.equals("")) {
                        XianChangChuLiTiaoZhuan(false);
                        break;
                    }
                    new XPopup.Builder(OrderInfoActivity.this)
                            .asConfirm(getResources().getString(R.string.tips), showPoMsg, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    XianChangChuLiTiaoZhuan(false);
                                }
                            }).show();
                    break;
                }
                // The reason code is mapped from worktype before the 120 check; for example "45"
                // gives 100 and "150" gives 310. Once exception reasons are cached the pop opens
                // without a fetch, so the code matters only for the first GET_YUANYIN.
                case R.id.btn_yichang:
                    if (worktype.equals("10")) {
                        reasonType = 80;
                    } else if (worktype.equals("20")) {
                        reasonType = 90;
                    } else if (worktype.equals("30")) {
                        reasonType = 80;
                    } else if (worktype.equals("40") || worktype.equals("45")) {
                        reasonType = 100;
                    } else if (worktype.equals("110")) {
                        reasonType = 135;
                    } else if (worktype.equals("120")) {
                        reasonType = 115;
                    } else if (worktype.equals("130")) {
                        reasonType = 145;
                    } else if (worktype.equals("140")) {
                        reasonType = 125;
                    } else if (worktype.equals("50")) {
                        reasonType = 230;
                    } else if (worktype.equals("150")) {
                        reasonType = 310;
                    } else if (worktype.equals(String.valueOf(WorkTypeEnum.UNLOAD.getType()))) {
                        reasonType = 320;
                    } else if (worktype.equals(String.valueOf(WorkTypeEnum.UNLOAD_UPSTAIRS.getType()))) {
                        reasonType = 330;
                    } else if (worktype.equals(String.valueOf(WorkTypeEnum.BORE.getType()))) {
                        reasonType = 348;
                    } else if (worktype.equals(String.valueOf(WorkTypeEnum.DISMANTLE.getType()))) {
                        reasonType = 349;
                    }
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                        return;
                    }
                    if (cspWorkSysReasonDtoList != null && cspWorkSysReasonDtoList.size() > 0) {
                        showExceptionPop();
                        break;
                    }
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_YUANYIN);
                    break;
                // There are three paths. A flag other than 0 or 1 reschedules with reason code 40.
                // Otherwise unload types open ActDeliveryDetail with the APPOINTMENT action, and
                // other types show the reservation pop. That pop's reasons are fetched with code
                // 45 carried in the request's own data, so reasonType stays untouched. The return
                // skips the trailing break.
                case R.id.btn_yuyue:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("预约失败,请刷新详情");
                        return;
                    }
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                        return;
                    }
                    if (appointmentFlag != 0 && appointmentFlag != 1) {
                        reasonType = 40;
                        if (timecspWorkSysReasonDtoList != null && timecspWorkSysReasonDtoList.size() > 0) {
                            showYuYuePop();
                            break;
                        }
                        TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, GET_YUANYIN);
                        break;
                    }
                    if (isUnload()) {
                        Intent intent = new Intent(context, ActDeliveryDetail.class);
                        SetDeliveryBean bean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg,
                                Integer.parseInt(worktype), appointmentTag, appointmentAgeing, preciseDeliveryFlag,
                                oreder_stat, appointmentFlag, firstNoticeAppointmentFlag);
                        bean.setBusinessLabelList(businessLabelList);
                        bean.setAction(SetActionEnum.APPOINTMENT);
                        bean.setWorkSubNo(worksubno);
                        bean.setWorkNo(workNo);
                        bean.setOrderNo(orderNo);
                        bean.setSourceSystem(sourceSystem);
                        intent.putExtra("set_delivery_data", bean);
                        startActivity(intent);
                    } else if (reservationReasonList != null && reservationReasonList.size() != 0) {
                        showReservationPop();
                    } else {
                        ProcessParams params = new ProcessParams(GET_RESERVATION_REASON);
                        TWDataInfo info = new TWDataInfo();
                        info.put("workNo", workNo);
                        info.put("reasonType", 45);
                        info.put("workType", worktype);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);
                    }
                    return;
                // Opens the loaded disclaimer text in a popup at most 70% of screen height and 90%
                // of screen width. Empty text does nothing.
                case R.id.ll_disclaimers:
                    if (TextUtils.isEmpty(disclaimers)) {
                        return;
                    }
                    new XPopup.Builder(context).isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                            .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                            .autoFocusEditText(false)
                            .maxWidth(XPopupUtils.getScreenWidth(context))
                            .asCustom(new AlertPopupView(OrderInfoActivity.this,
                                    getString(R.string.title_disclaimers),
                                    disclaimers,
                                    getString(R.string.confirm),
                                    null)).show();
                    break;
                // Dials only after the hint pop's confirm. Worktypes 20 and 150 always use a
                // virtual number. Other types use one when isShowVirtualPhone is set; otherwise
                // they dial the driver for unload types, or the receiver with phoneslist.
                case R.id.tv_callphone:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    new XPopup.Builder(context)
                            .borderRadius(XPopupUtils.dp2px(context, 6))
                            .asCustom(new AppointmentHintPop(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Tracker.onClick(view);
                                    if (!"20".equals(worktype) && !"150".equals(worktype)) {
                                        if (isShowVirtualPhone) {
                                            getVirtualPhone();
                                        } else if (isUnload()) {
                                            TwUtil.CallPhone(OrderInfoActivity.this, sourceSystem, waybillNo, driverMobile, null, true);
                                        } else {
                                            TwUtil.CallPhone(OrderInfoActivity.this, sourceSystem, waybillNo, userMobile, phoneslist, true);
                                        }
                                    } else {
                                        getVirtualPhone();
                                    }
                                }
                            })).show();
                    break;
                // One pop is reused. The fee is formatted with two decimals, so 7.5 becomes "7.50"
                // and 0 becomes "0.00".
                case R.id.tv_check:
                    if (chargePop == null) {
                        chargePop = (OrderInfoChargePop) new XPopup.Builder(context)
                                .asCustom(new OrderInfoChargePop(context));
                    }
                    chargePop.setPackageInfo(packages);
                    chargePop.setExtraInfo(materials);
                    chargePop.setRealFee("" + new DecimalFormat("0.00").format(totalMoney));
                    chargePop.show();
                    break;
                // Copies each item row's sign, reject and shortage counts into a Product, with
                // finalstockoutcount becoming shortQty, and passes the list as a parcelable extra.
                // An empty adapter opens nothing.
                case R.id.tv_look_count:
                    if (Sadapter != null && Sadapter.getData().size() > 0) {
                        ArrayList<Product> list = new ArrayList<>();
                        for (TWDataInfo info : Sadapter.getData()) {
                            Product product = new Product();
                            product.goodRejectQty = info.getDouble("goodrejectqty");
                            product.packingDmgRejectQty = info.getDouble("packingdmgrejectqty");
                            product.machineDmgRejectQty = info.getDouble("machinedmgrejectqty");
                            product.fittingShortRejectQty = info.getDouble("fittingshortrejectqty");
                            product.performRejectQty = info.getDouble("performrejectqty");
                            product.goodSignQty = info.getDouble("goodsignqty");
                            product.packingDmgSignQty = info.getDouble("packingdmgsignqty");
                            product.machineDmgSignQty = info.getDouble("machinedmgsignqty");
                            product.fittingShortSignQty = info.getDouble("fittingshortsignqty");
                            product.shortQty = info.getDouble("finalstockoutcount");
                            product.itemCode = info.getString("itemcode");
                            product.planQty = info.getDouble("planqty");
                            product.itemId = info.getInt("itemid");
                            product.itemName = info.getString("itemname");
                            list.add(product);
                        }
                        Intent intent = new Intent(context, GoodsStatusAct.class);
                        intent.putParcelableArrayListExtra("product", list);
                        startActivity(intent);
                    }
                    break;
                // Navigation uses the displayed address text and the receiver coordinates, with
                // longitude passed before latitude.
                case R.id.tv_map:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("预约失败,请刷新详情");
                        return;
                    }
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), receiverLng, receiverLat);
                    break;
                case R.id.tv_settlement: {
                    Intent intent = new Intent(context, SettlementDetailAct.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("workNo", workNo);
                    startActivity(intent);
                    break;
                }
                // Queues UPDATE_PHONE, whose reply can rewrite phoneslist in place.
                case R.id.tv_update_phone:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, UPDATE_PHONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the detail screen without the automatic reschedule (appointment 0).
     */
    public static void startAct(Context context, String workSubNo, String workNo, String workType, String state, String sourceSystem) {
        startAct(context, workSubNo, workNo, workType, state, sourceSystem, 0);
    }

    /**
     * Keys are lowercased where initData reads them in lowercase ("worksubno", "worktype",
     * "oreder_stat", "appointment"), while "workNo" and "sourceSystem" keep their case. No orderNo
     * extra is added, so orderNo stays null until the load replies.
     */
    public static void startAct(Context context, String workSubNo, String workNo, String workType, String state, String sourceSystem, int appointment) {
        Intent intent = new Intent();
        intent.putExtra("workSubNo".toLowerCase(), workSubNo);
        intent.putExtra("workNo", workNo);
        intent.putExtra("workType".toLowerCase(), workType);
        intent.putExtra("oreder_stat".toLowerCase(), state);
        intent.putExtra("appointment".toLowerCase(), appointment);
        intent.putExtra("sourceSystem", sourceSystem);
        intent.setClass(context, OrderInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * requestWindowFeature must come before setContentView. Views are bound before listeners are
     * attached, and both before initData reads the Intent and queues the load. The
     * charge-technology call runs while workNo still holds the Intent value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info_view);
        initView();
        initListener();
        initData();
        // Registration lets ArriveEvent, RefreshEvent and PhoneState posts reach this screen until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        TwUtil.getChargeTechnology(this, workNo,llChargeTechnology);
    }

    /**
     * Binds views and sets up adapters and layout managers. No order data is read here.
     */
    private void initView() {
        setTitle(R.string.gongdaninfo);
        showTitleBar(true);
        //重要须知
        rvExempt = findViewById(R.id.rv_exempt);
        rvExempt.setLayoutManager(new LinearLayoutManager(this));
        exemptAdapter = new ExemptAdapter();
        // The header is inflated without a parent and added to the exempt adapter, so it sits
        // above the service rows.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_exempt, null);
        exemptAdapter.addHeaderView(headerView);
        rvExempt.setAdapter(exemptAdapter);

        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);
        tv_order_stat = findViewById(R.id.tv_order_stat);
        tvDelivery = findViewById(R.id.tv_delivery);
        tvUserLevel = findViewById(R.id.tv_user_level);

        tvBagBox = findViewById(R.id.tv_bag_box);
        llBagBox = findViewById(R.id.ll_bag_box);
        llCollect = findViewById(R.id.ll_collect);
        tvCollect = findViewById(R.id.tv_collect);
        tvNewOld = findViewById(R.id.tv_new_old);
        tvPayment = findViewById(R.id.tv_payment);
        tvPayName = findViewById(R.id.tv_pay_name);
        tvCollectMoney = findViewById(R.id.tv_collect_money);
        tvOnlySendNotPack = findViewById(R.id.tv_only_send_not_pack);

        tv_change_time_name = findViewById(R.id.tv_change_time_name);
        tv_change_time_value = findViewById(R.id.tv_change_time_value);
        tvWaybillno = findViewById(R.id.tv_waybillno);
        llWaybillno = findViewById(R.id.ll_waybillno);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvTime = findViewById(R.id.tv_time);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tvMap = findViewById(R.id.tv_map);
        tv_stat = findViewById(R.id.tv_stat);
        tv_finishtime = findViewById(R.id.tv_finishtime);
        btnYuyue = findViewById(R.id.btn_yuyue);
        btn_daoda = findViewById(R.id.btn_daoda);
        btn_return = findViewById(R.id.btn_return);
        btn_xianchang = findViewById(R.id.btn_xianchang);
        btnFeedbackProgress = findViewById(R.id.btn_FeedbackProgress);
        btn_rucang = findViewById(R.id.btn_rucang);
        btnYichang = findViewById(R.id.btn_yichang);
        ly_btns = findViewById(R.id.ly_btns);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        otherLayout = findViewById(R.id.otherLayout);
        tv_client_h = findViewById(R.id.tv_client_h);
        rlPhoto = findViewById(R.id.rlPhoto);
        llSignPhoto = findViewById(R.id.ll_sign_photo);
        llInstallPhoto = findViewById(R.id.ll_install_photo);
        rlSignPhoto = findViewById(R.id.rl_sign_photo);
        rlInstallPhoto = findViewById(R.id.rl_install_photo);
        tvPhoneName = findViewById(R.id.tv_photo_name);
        tvCheck = findViewById(R.id.tv_check);
        llCode = findViewById(R.id.ll_code);
        tvTipsCode = findViewById(R.id.tv_tips_code);
        llRepairCode = findViewById(R.id.ll_repair_code);
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);

        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);

        llPackage = findViewById(R.id.ll_package);
        rvPackage = findViewById(R.id.rv_package);
        llExtra = findViewById(R.id.ll_extra);
        rvPackage.setLayoutManager(new LinearLayoutManager(context));
        packageAdapter = new ChargingPileDetailAdapter();
        rvPackage.setAdapter(packageAdapter);
        rvExtra = findViewById(R.id.rv_extra);
        rvExtra.setLayoutManager(new LinearLayoutManager(context));
        extraAdapter = new ChargingPileDetailAdapter();
        rvExtra.setAdapter(extraAdapter);

        llPutPhoto = findViewById(R.id.ll_put_photo);
        rlPutPhoto = findViewById(R.id.rl_put_photo);
        llOrderNotes = findViewById(R.id.ll_order_notes);
        tvOrderNotes = findViewById(R.id.tv_order_notes);
        //订单异常故障记录
        tvOrderError = findViewById(R.id.tv_order_error);
        llOrderError = findViewById(R.id.ll_order_error);

        // The sign, put and install photo grids use four columns with 8 dp spacing and
        // FullyGridLayoutManager.
        rlSignPhoto.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rlSignPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        signAdapter = new InstallPhotoAdapter();
        rlSignPhoto.setAdapter(signAdapter);

        rlPutPhoto.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rlPutPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        putAdapter = new CommonPhotoAdapter();
        rlPutPhoto.setAdapter(putAdapter);

        rlInstallPhoto.setLayoutManager(new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        rlInstallPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8), false));
        installAdapter = new InstallPhotoAdapter();
        rlInstallPhoto.setAdapter(installAdapter);

        rlPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PhotoAdapter();
        rlPhoto.setAdapter(mAdapter);
        // Only a tap on the ivPhoto child opens the viewer; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TWDataInfo info = mAdapter.getItem(position);
                if (view.getId() == R.id.ivPhoto) {
                    String url = TWService.getInstance().getConfig().getActionUrl() + "csp/downloadFile/" + info.getString("imgurl");
                    new XPopup.Builder(OrderInfoActivity.this)
                            .asImageViewer((ImageView) view, url, new SmartGlideImageLoader())
                            .show();
                }
            }
        });

        rv_sp = findViewById(R.id.rv_sp);
        btnApply = findViewById(R.id.btn_apply);

        llInstallMethod = findViewById(R.id.ll_install_method);
        tvInstallMethod = findViewById(R.id.tv_install_method);
        tvPartExchange = findViewById(R.id.tv_part_exchange);

        llRepair = findViewById(R.id.ll_repair);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvProductName = findViewById(R.id.tv_product_name);
        tvRepairCount = findViewById(R.id.tv_repair_count);

        llSettlement = findViewById(R.id.ll_settlement);
        tvSettlement = findViewById(R.id.tv_settlement);

        tvSource = findViewById(R.id.tv_source);
        tvExpectTime = findViewById(R.id.tv_expect_time);
        rvRepairProduct = findViewById(R.id.rv_repair_product);
        btnSetOut = findViewById(R.id.btn_set_out);
        //代收退货信息
        llWhName = findViewById(R.id.ll_wh_name);
        llWhAddress = findViewById(R.id.ll_wh_address);
        llWhContact = findViewById(R.id.ll_wh_contact);
        llWhContactPhone = findViewById(R.id.ll_wh_contact_phone);
        llPutTime = findViewById(R.id.ll_put_time);

        tvWhName = findViewById(R.id.tv_wh_name);
        tvWhAddress = findViewById(R.id.tv_wh_address);
        tvWhContact = findViewById(R.id.tv_wh_contact);
        tvWhContactPhone = findViewById(R.id.tv_wh_contact_phone);
        tvPutTime = findViewById(R.id.tv_put_time);


        // sourceSystem is still null here because initData has not run yet. INIT_DATA sets it on
        // the adapter later.
        Sadapter = new ShangPinAdapter();
        Sadapter.sourceSystem = sourceSystem;
        rv_sp.setAdapter(Sadapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        llStatus = findViewById(R.id.ll_status);
        tvStatus = findViewById(R.id.tv_status);
        tvReason = findViewById(R.id.tv_reason);
        tvLookCount = findViewById(R.id.tv_look_count);
        tvCustomerOrder = findViewById(R.id.tv_customer_order);
        tvCustomerName = findViewById(R.id.tv_customer_name);
        tvSku = findViewById(R.id.tv_sku);
        llLabel = findViewById(R.id.ll_label);
        btnFail = findViewById(R.id.btn_fail);
        btnCancel = findViewById(R.id.btn_cancel);
        btnRefused = findViewById(R.id.btn_refused);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        tvPreAppointment = findViewById(R.id.tv_pre_appointment);//前置预约标签
        tvImpreciseAppointment = findViewById(R.id.tv_imprecise_appointment);//精准投递标签
        llInfo = findViewById(R.id.ll_info);
        llUpperReceiverName = findViewById(R.id.ll_upper_receiver_name);
        tvUpperReceiverName = findViewById(R.id.tv_upper_receiver_name);
        llWarrantyType = findViewById(R.id.ll_warranty_type);
        tvWarrantyType = findViewById(R.id.tv_warranty_type);

        llDetectionRecord = findViewById(R.id.ll_detection_record);
        llMaintenanceRecord = findViewById(R.id.ll_maintenance_record);
        clExchangeAlert = findViewById(R.id.cl_exchange_alert);
    }

    /**
     * Wires the click listeners. The record links pass the NOT_EDITABLE record state along with
     * the order identifiers.
     */
    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        btnYuyue.setOnClickListener(onclick);
        btn_daoda.setOnClickListener(onclick);
        btn_return.setOnClickListener(onclick);
        btn_xianchang.setOnClickListener(onclick);
        btnFeedbackProgress.setOnClickListener(onclick);
        btn_rucang.setOnClickListener(onclick);
        btnYichang.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
        tvCheck.setOnClickListener(onclick);
        tvSettlement.setOnClickListener(onclick);
        btnSetOut.setOnClickListener(onclick);
        tvLookCount.setOnClickListener(onclick);
        btnRefused.setOnClickListener(onclick);
        btnFail.setOnClickListener(onclick);
        btnCancel.setOnClickListener(onclick);
        llMaintenanceRecord.setOnClickListener(v -> {
            Tracker.onClick(v);
            Intent intent = new Intent();
            intent.putExtra("worksubno", worksubno);
            intent.putExtra("worktype", worktype);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("workNo", workNo);
            intent.putExtra("waybillNo", waybillNo);
            intent.putExtra("sourceSystem", sourceSystem);
            intent.putExtra("userMobile", userMobile);
            intent.putExtra("showVirtualPhone", isShowVirtualPhone);
            intent.putExtra("customerOrderNo", customerOrderNo);
            intent.putExtra("state", ActDetectionRecord.RecordState.NOT_EDITABLE);
            intent.setClass(this, ActMaintenanceRecord.class);
            startActivity(intent);
        });
        llDetectionRecord.setOnClickListener(v -> {
            Tracker.onClick(v);
            Intent intent = new Intent();
            intent.putExtra("worksubno", worksubno);
            intent.putExtra("worktype", worktype);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("workNo", workNo);
            intent.putExtra("waybillNo", waybillNo);
            intent.putExtra("sourceSystem", sourceSystem);
            intent.putExtra("customerOrderNo", customerOrderNo);
            intent.putExtra("state", ActDetectionRecord.RecordState.NOT_EDITABLE);
            intent.setClass(this, ActDetectionRecord.class);
            startActivity(intent);
        });
        // back() closes this screen right after ChargingPileAct is started.
        btnApply.setOnClickListener(v -> {
            Tracker.onClick(v);
            Intent intent = new Intent();
            intent.putExtra("worksubno", worksubno);
            intent.putExtra("worktype", worktype);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("originalOrderNo", originalOrderNo);
            intent.putExtra("workNo", workNo);
            intent.putExtra("waybillNo", waybillNo);
            intent.putExtra("sourceSystem", sourceSystem);
            intent.setClass(this, ChargingPileAct.class);
            startActivity(intent);
            back();
        });

        // Load-more is off. Pulling down reruns INIT_DATA, and didProcessFinish ends the refresh
        // for every flag, including errors.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, INIT_DATA);
            }
        });
        // 免责申明
        findViewById(R.id.ll_disclaimers).setOnClickListener(onclick);
    }

    /**
     * Reads the opener's extras. worktype must be a decimal integer string, because
     * Integer.parseInt here throws otherwise. Sections for worktypes 130, 140 and 150 are switched
     * before any load.
     */
    private void initData() {
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        orderNo = getIntent().getStringExtra("orderNo");
        oreder_stat = TWUtil.nvlString(getIntent().getStringExtra("oreder_stat"));
        isAppointment = getIntent().getIntExtra("appointment", 0);
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));

        tv_order_stat.setVisibility(View.VISIBLE);

        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));

        if (Integer.parseInt(worktype) == 140) {
            llCode.setVisibility(View.VISIBLE);
            llMethod.setVisibility(View.VISIBLE);
            llRepairCode.setVisibility(View.GONE);
        } else if (Integer.parseInt(worktype) == 130) {
            llCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.VISIBLE);
        } else {
            llCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.GONE);
        }

        if (Integer.parseInt(worktype) == 150) {
            llWarrantyType.setVisibility(View.VISIBLE);
        } else {
            llWarrantyType.setVisibility(View.GONE);
        }

        // Detection (20) and warranty (150) orders from the web source open a Flutter web page
        // instead, for example
        // "order-detail?orderNo=A&workNo=B&workType=20&workSubNo=C&isOldVersion=1". This screen
        // then finishes without loading.
        if (("20".equals(worktype) || "150".equals(worktype)) && "C-WEB".equals(sourceSystem)) {
            HashMap<String, Object> data = new HashMap<>();
            String url = String.format("order-detail?orderNo=%s&workNo=%s&workType=%s&workSubNo=%s&isOldVersion=%d",
                    orderNo, workNo, worktype, worksubno, 1);
            data.put("url", url);
            data.put("userInfo", TwUtil.getUserInfo(getApplicationContext()).toMap());
            RouteExtKt.jump2FlutterPage("WebViewPage", null, data);
            finish();
        } else {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    /**
     * Dismissing without a submit reloads the detail. A submit wraps workNo in a one-element
     * workNos list, records operationType and queues RESERVATION. The pop is 95% of screen height.
     */
    private void showReservationPop() {
        reservationPopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (popupView instanceof AppointmentPopViewAlpha) {
                            if (!((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, INIT_DATA);
                            }
                        }
                    }
                })
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .popupHeight((int) (XPopupUtils.getScreenHeight(this) * .95))
                .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                        new AppointmentRequiredInput(orderNo, getWaterMarkText(), Integer.parseInt(worktype), aliReservationMsg, new PopSaoMaBack() {
                            @Override
                            public void onClick(TWDataInfo data) {
                                ProcessParams params = new ProcessParams(RESERVATION);
                                List<String> workNos = new ArrayList<>();
                                workNos.add(workNo);
                                operationType = data.getInt("operationType");
                                data.put("workNos", workNos);
                                data.put("workType", worktype);
                                params.Obj = data;
                                TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);
                            }
                        }))
                        .expectArriveDate(expectArriveDate)
                        .appointmentTag(appointmentTag)
                        .appointmentAgeing(appointmentAgeing)
                        .reservationReasonList(reservationReasonList)
                        .orderSource(orderSource)
                        .appointmentFlag(appointmentFlag)
                        .firstNoticeAppointmentFlag(firstNoticeAppointmentFlag)
                        .workNo(workNo)
                        .sourceSystem(sourceSystem)
                        .build());
        reservationPopView.show();
    }

    /**
     * A camera request keeps the pop open and records the photo slot. A submit dismisses the pop,
     * copies its data into a new cancelDataInfo and sends it through cancelData.
     */
    private void showFailPop() {
        quJianPopWindow = (QuJianPopWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .autoFocusEditText(false)
                .asCustom(new QuJianPopWindow(this, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        if (info.getInt("is_camera") == 1) {
                            imgPos = info.getInt("img_position");
                            OrderInfoActivity.this.openCamera();
                        } else {
                            quJianPopWindow.dismiss();
                            cancelDataInfo = new TWDataInfo();
                            cancelDataInfo.putAll(info);
                            cancelData();
                        }
                    }
                }));
        quJianPopWindow.SetData(failReasonList);
        quJianPopWindow.show();
    }

    /**
     * A submit keeps the data in cancelInfo and queues CANCEL; success leaves the screen through
     * back().
     */
    private void showCancelPop() {
        serviceCancleWindow = (ServiceCancleWindow) new XPopup.Builder(this)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .popupWidth((int) (XPopupUtils.getScreenWidth(context) * 0.9))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(this, cancelReasonList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        cancelInfo = info;
                        ProcessParams params = new ProcessParams(CANCEL);
                        params.Obj = info;
                        TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);
                    }
                }));
        serviceCancleWindow.show();
    }

        /**
         * Uses originalOrderNo when present, otherwise orderNo, matching the number shown in
         * tvOrderNum. Both come from INIT_DATA; before the first load only the orderNo the opener
         * passed is set.
         */
        private String getWaterMarkText() {
            return TwUtil.getWaterMarkText(customerOrderNo, TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo);
        }

        /**
         * Works like the fail pop, except that the submit sets reasonType to 20 so cancelData
         * sends REFUSED.
         */
        private void showRefusedPop() {
        juShouPopWindow = (JuShouPopWindow) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .autoFocusEditText(false)
                .asCustom(new JuShouPopWindow(this, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo info) {
                        if (info.getInt("is_camera") == 1) {
                            imgPos = info.getInt("img_position");
                            openCamera();
                        } else {
                            juShouPopWindow.dismiss();
                            reasonType = 20;
                            cancelDataInfo = new TWDataInfo();
                            cancelDataInfo.putAll(info);
                            cancelData();
                        }
                    }
                }));
        juShouPopWindow.SetData(refusedReasonList);
        juShouPopWindow.show();
    }

    /**
     * Chooses the submit flag from whatever reasonType holds right now. Only 20 sends REFUSED;
     * every other value, including the fail codes 30 and 35, sends FAIL. reasonType must therefore
     * still hold the code of the pop being submitted. The fail button and the refusal pop's submit
     * write reasonType again before this is reached.
     */
    private void cancelData() {
        ProcessParams params;
        if (reasonType == 20) {
            params = new ProcessParams(REFUSED);
        } else {
            params = new ProcessParams(FAIL);
        }
        params.Obj = cancelDataInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    /**
     * Uploads only paths without "http"; a missing file gives a toast and stops. On success the
     * returned id is stored under "exceptionImg" plus imgPos + 1 in cancelDataInfo, and the
     * submission is sent again. On failure the loading dialog is dismissed. cancelDataInfo must
     * already exist.
     */
    void CheckImage(String imge) {
        if (!imge.contains("http")) {
            UpFileApi upFileApi = new UpFileApi();
            File img = new File(imge);
            if (!img.exists()) {
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            upFileApi.setFile(img);
            upFileApi.setToken(TWService.getInstance().getToken());
            EasyHttp.post(this)
                    .api(upFileApi)
                    .request(new HttpCallback<UpLoadBean>(this) {
                        @Override
                        public void onSucceed(UpLoadBean result) {
                            super.onSucceed(result);
                            String url = result.getMsg();
                            LogUtils.d(TWService.getInstance().getConfig().getActionUrl() + "downloadfile.do?docid=" + url);
                            cancelDataInfo.put("exceptionImg" + (imgPos + 1), url);
                            cancelData();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            ToastUtils.showShort(e.getMessage() + "(0)");
                            dismissNewProjAlertDialog();
                        }
                    });
        }
    }

    /**
     * Opens the picker for one item, stamped with the order watermark.
     */
    private void openCamera() {
        TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fetches virtual numbers for the engineer role, then dials the driver for unload types, or
     * the receiver with the returned list otherwise.
     */
    private void getVirtualPhone() {
        TwUtil.getVirtualPhone(this, orderNo, Person.ENGINEER, new TwUtil.PhoneData() {
            @Override
            public void setData(ArrayList<TWDataInfo> datas) {
                if(isUnload()){
                    TwUtil.CallPhone(OrderInfoActivity.this,sourceSystem,waybillNo,driverMobile,null);
                }else{
                    TwUtil.CallPhone(OrderInfoActivity.this, sourceSystem, waybillNo, userMobile, datas);
                }
            }
        });
    }

    /**
     * Routes on-site handling by worktype and loaded flags. For example, worktype "30" with
     * sceneToInstallFlag 2 opens AnZhuangDangAnActivity, and "45" with qualityTestStatus other
     * than 4 opens QualityAct with the fee and receiver name.
     */
    void XianChangChuLiTiaoZhuan(boolean showDistance) {
        Intent intent = new Intent();
        intent.putExtra("worksubno", worksubno);
        intent.putExtra("worktype", worktype);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("originalOrderNo", originalOrderNo);
        intent.putExtra("workNo", workNo);
        intent.putExtra("waybillNo", waybillNo);
        intent.putExtra("sourceSystem", sourceSystem);
        intent.putExtra("customerOrderNo", customerOrderNo);
        intent.putExtra("waterMarkText", getWaterMarkText());

        // Routes that wait for an asynchronous answer clear isJump or return early and start the
        // screen themselves. The shared start-and-finish at the end serves the others.
        boolean isJump = true;
        if (isDeliveryOrder()) {
            intent.putExtra("input_data", new OrderQianshouInfoInputBean(showDistance, isFeedback, worksubno,
                    workNo, worktype, thisAddress, distance, thisLat, thisLng, orderNo, sourceSystem, receiverLat, receiverLng,
                    customerOrderNo,arriveDistance));
        }
        // Worktype 10 opens OrderQianshouInfoTobActivity when businessModeFlag is 2 and
        // OrderQianshouInfoActivity otherwise.
        if (worktype.equals("10")) { // 配送
            if (businessModeFlag == 2) {
                intent.setClass(this, OrderQianshouInfoTobActivity.class);
            } else {
                intent.setClass(this, OrderQianshouInfoActivity.class);
            }
        } else if (worktype.equals("30")) { // 安装

            if (sceneToInstallFlag == 2) {
                intent.putExtra("businessMode", businessMode);
                intent.putExtra("userMobile", userMobile);
                intent.putExtra("showVirtualPhone", isShowVirtualPhone);
                intent.setClass(this, AnZhuangDangAnActivity.class);
            } else if (businessModeFlag == 2) {
                intent.setClass(this, OrderQianshouInfoTobActivity.class);
            } else {
                intent.setClass(this, OrderQianshouInfoActivity.class);
            }
        } else if (worktype.equals("20")) { // 检测
            intent.putExtra("typeflag", mTypeFlag);
            intent.putExtra("businessMode", businessMode);
            intent.putExtra("userMobile", userMobile);
            intent.putExtra("showVirtualPhone", isShowVirtualPhone);
            intent.setClass(this, AnZhuangDangAnActivity.class);
        } else if (worktype.equals("40") || worktype.equals("45")) { // 试机
            if (worktype.equals("40") || qualityTestStatus == 4) {
                intent.setClass(this, OrderShangMenActivity.class);
            } else {
                intent.putExtra("serviceFee", serviceFee);
                intent.putExtra("receiverName", receiverName);
                intent.setClass(this, QualityAct.class);
            }

        } else if (worktype.equals("110") || worktype.equals("120") || worktype.equals("130") || worktype.equals("140")) { // 收费
            // For worktype 120 or 130 from one source system, a Flutter option page decides the
            // route: true opens ChargingPileAct with the prepared extras, and false just closes
            // this screen.
            if ((worktype.equals("120") || worktype.equals("130")) && "GAC".equals(sourceSystem)
            ) {
                isJump = false;
                UserInfo userInfo = TwUtil.getUserInfo(this);
                Map<String, Object> userInfoMap = userInfo != null ? userInfo.toMap() : new HashMap<>();
                ChannelManager.INSTANCE.getGuangQiChannel().getApi()
                        .jumpToGuangQiOptionPage(orderNo, userInfoMap, new GuangQiBridge.GuangQiFlutterApi.Reply<Boolean>() {
                            @Override
                            public void reply(Boolean aBoolean) {
                                if (aBoolean) {
                                    intent.setClass(context, ChargingPileAct.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }
                        });
            } else {
                intent.setClass(context, ChargingPileAct.class);

            }
        } else if (worktype.equals("50")) {
            intent.setClass(context, BYDRepairAct.class);
        } else if (worktype.equals("150")) { //质保检测
            intent.putExtra("userMobile", userMobile);
            intent.putExtra("showVirtualPhone", isShowVirtualPhone);
            if (sourceSystem.equals("XCX")) {
                if (xcxPayFlag == 2) {
                    // A result of 1 only shows a toast asking the user to reschedule. Any other
                    // value opens the maintenance record and finishes this screen. Errors show
                    // their message.
                    getDetectionViewModel().checkAppointmentDeal(orderNo, integer -> {
                        if (integer == 1) { //check undeal:1-未处理，0-已处理
                            ToastUtil.showSuccess("请您重新改约");
                        } else {
                            intent.setClass(OrderInfoActivity.this, ActMaintenanceRecord.class);
                            startActivity(intent);
                            finish();
                        }
                        return null;
                    }, (integer, s) -> {
                        ToastUtil.showError(s);
                        return null;
                    });
                    return;

                } else {
                    intent.setClass(OrderInfoActivity.this, ActDetectionRecord.class);
                }

            } else if (detectionState == 50) {
                intent.setClass(OrderInfoActivity.this, ActMaintenanceRecord.class);
            } else {
                intent.setClass(OrderInfoActivity.this, ActDetectionRecord.class);
            }

        } else if (isUnload()) {
            intent.putExtra("deliverState", oreder_stat);
            intent.setClass(this, ActUnload.class);
        } else if (isPunch()) {
            // 打孔
            intent.putExtra("typeflag", mTypeFlag);
            intent.putExtra("businessMode", businessMode);
            intent.putExtra("userMobile", userMobile);
            intent.putExtra("showVirtualPhone", isShowVirtualPhone);
            intent.putExtra("deliverState", oreder_stat);
            intent.setClass(this, ActPunch.class);
        }
        if (isJump) {
            startActivity(intent);
            finish();
        }

    }

    /**
     * Shows the loading dialog for every queued flag.
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    /**
     * Every reply first dismisses the loading dialog and ends the pull refresh, errors included.
     * Error code 307 from one source system closes the screen, and a failed YUYUE clears
     * appointmentAuditFlag. Any error skips the flag handling below.
     */
    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        refreshLayout.finishRefresh();
        if (err != null) {
            if (err.Code == 307 && sourceSystem.equals("JDUE")) {
                UiUtil.getInstance().showException(this, err);
                finish();
                return;
            }
            if (params.Flag==YUYUE){
                appointmentAuditFlag=null;
            }
            UiUtil.getInstance().showException(this, err);
            return;
        }

        int Flag = params.Flag;
        switch (Flag) {
            // Applies the first record of cspworkinfodtolist to the whole page. A null reply or an
            // empty list leaves the screen unchanged. Fields set here gate the click handlers.
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) params.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) info.get("cspworkinfodtolist");
                    if (datas != null && datas.size() > 0) {
                        // Archived orders hide the contact, map and action views and show the
                        // photo sections. Other orders show the contact, map and actions and the
                        // expected-time label.
                        if (oreder_stat.equals("50")) {
                            tvCallphone.setVisibility(View.GONE);
                            tvMap.setVisibility(View.GONE);
                            ly_btns.setVisibility(View.GONE);
                            tv_change_time_name.setText(R.string.order_info_finishtime);
                            llSignPhoto.setVisibility(View.VISIBLE);
                            llInstallPhoto.setVisibility(View.VISIBLE);
                        } else {
                            initLocal1();
                            tvCallphone.setVisibility(View.VISIBLE);
                            tvMap.setVisibility(View.VISIBLE);
                            ly_btns.setVisibility(View.VISIBLE);
                            tv_change_time_name.setText(R.string.order_info_qiwangtime);
                        }
                        pageData = datas.get(0);
                        // A failure while reading the service items is swallowed. The section
                        // stays visible with whatever rows it already had.
                        if (datas.get(0).getInt("outerAddedExemptFlag".toLowerCase()) == 1) {
                            try {
                                findViewById(R.id.ll_exempt).setVisibility(View.VISIBLE);
                                List<TWDataInfo> list = (List<TWDataInfo>) datas.get(0).get("outerAddedServiceItems".toLowerCase());
                                List<ExemptInfo> exemptInfoList = new ArrayList<>();
                                for (TWDataInfo data : list) {
                                    String addedServiceName = data.getString("addedServiceName".toLowerCase());
                                    String downPrice = data.getString("downPrice".toLowerCase());
                                    ExemptInfo exemptInfo = new ExemptInfo(addedServiceName, downPrice);
                                    exemptInfoList.add(exemptInfo);
                                }
                                exemptAdapter.setNewData(exemptInfoList);
                            } catch (Exception e) {
                            }
                        } else {
                            findViewById(R.id.ll_exempt).setVisibility(View.GONE);
                        }
                        ecmFlag = datas.get(0).getInt("ecmflag");
                        tv_update_phone.setVisibility((ecmFlag == 1) ? View.VISIBLE : View.GONE);
                        businessModeFlag = datas.get(0).getInt("businessmodeflag");
                        businessMode = datas.get(0).getString("businessmode");
                        servicetime = datas.get(0).getString("servicetime");
                        showPoMsg = datas.get(0).getString("showpomsg");
                        arriveExceptionFlag = datas.get(0).getInt("arriveexceptionflag");
                        arriveDistance=datas.get(0).getInt("arrivedistance");
                        // getInt's result is boxed into appointmentFlag, so after any successful
                        // load it is no longer null.
                        appointmentFlag = datas.get(0).getInt("appointmentflag");
                        firstNoticeAppointmentFlag = datas.get(0).getInt2("firstnoticeappointmentflag");
                        arrive_flag = datas.get(0).getInt("arriveflag");
                        // worksubno is overwritten with the server value, and every later request
                        // uses it.
                        worksubno = datas.get(0).getString("worksubno");
                        int productCategoryType = datas.get(0).getInt("productcategorytype");
                        appointmentMsg = datas.get(0).getString("appointmentmsg");
                        workSubState = datas.get(0).getInt("worksubstate");
                        showMsg = datas.get(0).getString("showmsg");
                        String ycFaultDesc = datas.get(0).getString(MapKey.TWDataInfoKey.INSTANCE.getYcFaultDesc());
                        if (!TextUtils.isEmpty(ycFaultDesc)) {
                            llOrderError.setVisibility(View.VISIBLE);
                            tvOrderError.setText(ycFaultDesc);
                        } else {
                            llOrderError.setVisibility(View.GONE);
                        }
                        String remark = datas.get(0).getString(MapKey.TWDataInfoKey.INSTANCE.getOrderRemark());
                        if (!TextUtils.isEmpty(remark)) {
                            llOrderNotes.setVisibility(View.VISIBLE);
                            tvOrderNotes.setText(remark);
                        } else {
                            llOrderNotes.setVisibility(View.GONE);
                        }

                        // Status banner for non-archived orders. Sub-states 110 and 120 show an
                        // orange under-review text and hide the actions. 125 shows a red rejection
                        // with rejectreason and restores the actions. Any other sub-state hides
                        // the banner and shows the actions.
                        if (!oreder_stat.equals("50")) { //非归档状态
                            if (workSubState == 120 || workSubState == 125 || workSubState == 110) {
                                llStatus.setVisibility(View.VISIBLE);
                                if (workSubState == 120 || workSubState == 110) {
                                    llStatus.setBackgroundColor(Color.parseColor("#F49340"));
                                    tvReason.setVisibility(View.GONE);
                                    tvStatus.setText(workSubState == 120 ? "用户改期审核中" : "用户审核中");
                                    ly_btns.setVisibility(View.GONE);
                                }
                                if (workSubState == 125) {
                                    llStatus.setBackgroundColor(Color.parseColor("#E33535"));
                                    tvStatus.setText("用户改期已驳回");
                                    tvReason.setVisibility(View.VISIBLE);
                                    tvReason.setText(datas.get(0).getString("rejectreason"));
                                    ly_btns.setVisibility(View.VISIBLE);
                                }
                            } else {
                                llStatus.setVisibility(View.GONE);
                                ly_btns.setVisibility(View.VISIBLE);
                            }
                        }

                        // With flag 0 or 1 the button reads "用户改期" only for categories that
                        // CommonUtil.isModifyReservationName accepts, and the appointment string
                        // otherwise. Any other flag always gives "用户改期".
                        if (appointmentFlag == 0 || appointmentFlag == 1) {
                            is_yuyue = 1;
                            if (CommonUtil.isModifyReservationName(productCategoryType)){
                                btnYuyue.setText("用户改期");
                            }else {

                                btnYuyue.setText(R.string.yuyue);
                            }
                        } else {
                            is_yuyue = 0;
                            btnYuyue.setText("用户改期");
                        }
                        // Only in state "5" are the refuse, cancel and pickup-fail buttons set
                        // from their loaded flags. Other states leave them as they were.
                        if (oreder_stat.equals("5")) {
                            if (datas.get(0).getInt("userrefuseflag") == 1) {
                                btnRefused.setVisibility(View.VISIBLE);
                            } else {
                                btnRefused.setVisibility(View.GONE);
                            }
                            if (datas.get(0).getInt("servicecancelflag") == 1) {
                                btnCancel.setVisibility(View.VISIBLE);
                            } else {
                                btnCancel.setVisibility(View.GONE);
                            }
                            if (datas.get(0).getInt("rjpickcancelflag") == 1) {
                                btnFail.setVisibility(View.VISIBLE);
                            } else {
                                btnFail.setVisibility(View.GONE);
                            }
                        }
                        appointmentTag = datas.get(0).getInt("appointmenttag");
                        appointmentAgeing = datas.get(0).getInt("appointmentageing");
                        preciseDeliveryFlag = datas.get(0).getInt("precisedeliveryflag");
                        aliReservationMsg = datas.get(0).getString("alireservationmsg");
                        if (appointmentTag == 2) {
                            tvPreAppointment.setVisibility(View.VISIBLE);
                            tvImpreciseAppointment.setVisibility(View.GONE);
                        } else if (appointmentTag == 1) {
                            tvPreAppointment.setVisibility(View.GONE);
                            tvImpreciseAppointment.setVisibility(View.VISIBLE);
                        } else {
                            tvPreAppointment.setVisibility(View.GONE);
                            tvImpreciseAppointment.setVisibility(View.GONE);
                        }
                        productCategoryCode = datas.get(0).getString("productcategorycode");
                        // From here the work, order and waybill numbers come from the server,
                        // replacing the Intent values. Every later request, watermark and route
                        // uses these values; before this point orderNo is the one the opener
                        // passed.
                        workNo = datas.get(0).getString("workno");
                        orderNo = datas.get(0).getString("orderno");
                        originalOrderNo = datas.get(0).getString("originalOrderNo".toLowerCase());
                        waybillNo = datas.get(0).getString("waybillno");
                        tsOrderNo = datas.get(0).getString("tsorderno");
                        jpOrderNo = datas.get(0).getString("jporderno");
                        receiverCityName = datas.get(0).getString("receivercityname");
                        // The coordinates arrive as text with "0" as the default, so a missing
                        // value parses to 0.0 and later triggers getLatLng.
                        receiverLng = Double.parseDouble(datas.get(0).getString("receiverlng", "0"));
                        receiverLat = Double.parseDouble(datas.get(0).getString("receiverlat", "0"));
                        rejectedFlag = datas.get(0).getInt("rejectedflag");
                        sceneToInstallFlag = datas.get(0).getInt("scenetoinstallflag");
                        userMobile = datas.get(0).getString("receivermobile");
                        driverMobile = datas.get(0).getString("drivertel");
                        phoneslist = (ArrayList<TWDataInfo>) datas.get(0).get("phoneslist");
                        tv_order_stat.setText(datas.get(0).getString("orderstatus"));
                        serviceType = datas.get(0).getInt("servicetype");
                        brand = datas.get(0).getString("brand");
                        serviceFee = datas.get(0).getString("servicefee");
                        receiverName = datas.get(0).getString("receivername");
                        finalSignPlanTime = datas.get(0).getString("finalsignplantime");
                        tvSource.setText(datas.get(0).getString("sourceoforder"));
                        tvExpectTime.setText(datas.get(0).getString("expectarrivetime"));
                        expectArriveDate = datas.get(0).getString("expectarrivedate");
                        xcxPayFlag = datas.get(0).getInt2("xcxpayflag");
                        if (TextUtils.isEmpty(expectArriveDate)) {
                            expectArriveDate = datas.get(0).getString("finalsignplantime");
                        }
                        // The key is checked first because the value is cast straight to Boolean.
                        // An absent key keeps the previous value.
                        if (datas.get(0).containsKey("showvirtualphone")) {
                            isShowVirtualPhone = (Boolean) datas.get(0).get("showvirtualphone");
                        }
                        // A local copy shadows the field, so the long-press lambda copies this
                        // load's number.
                        String waybillNo = datas.get(0).getString("waybillno");
                        if (TextUtils.isEmpty(waybillNo)) {
                            llWaybillno.setVisibility(View.GONE);
                        } else {
                            llWaybillno.setVisibility(View.VISIBLE);
                            tvWaybillno.setText(waybillNo);
                            tvWaybillno.setOnLongClickListener(v -> {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText(null, waybillNo);
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.showShort("已复制运单号");
                                return false;
                            });
                        }
                        if (datas.get(0).getString("tsflag").equals("Y")) {
                            tvDelivery.setVisibility(View.VISIBLE);
                        } else {
                            tvDelivery.setVisibility(View.GONE);
                        }
                        if (datas.get(0).getString("userlevel", "0").equals("0")) {
                            tvUserLevel.setVisibility(View.GONE);
                        } else {
                            tvUserLevel.setVisibility(View.VISIBLE);
                            String level = "VIP" + datas.get(0).getString("userlevel", "0");
                            tvUserLevel.setText(level);
                        }
                        // sourceSystem is replaced by the loaded value. Later checks in this
                        // method and in the click handlers call equals on it.
                        sourceSystem = datas.get(0).getString("sourcesystem");
                        Sadapter.sourceSystem = sourceSystem;
                        // The bag and box count shows only when totalpkgqty is non-zero; the text
                        // is the raw loaded string.
                        if (datas.get(0).getDouble("totalpkgqty") != 0) {
                            tvBagBox.setText(datas.get(0).getString("totalpkgqty", "0"));
                            llBagBox.setVisibility(View.VISIBLE);
                        } else {
                            llBagBox.setVisibility(View.GONE);
                        }
                        packages = (ArrayList<TWDataInfo>) datas.get(0).get("materiallist");
                        if (packages != null && packages.size() > 0) {
                            llPackage.setVisibility(View.VISIBLE);
                            packageAdapter.isPackage = true;
                            packageAdapter.setNewData(packages);
                        } else {
                            llPackage.setVisibility(View.GONE);
                        }
                        materials = (ArrayList<TWDataInfo>) datas.get(0).get("ordermaterials");
                        if (materials != null && materials.size() > 0) {
                            llExtra.setVisibility(View.VISIBLE);
                            extraAdapter.setNewData(materials);
                            tvCheck.setVisibility(View.VISIBLE);
                            // totalMoney is zeroed before summing so repeated loads do not add up.
                            // Each payamount must parse as a number.
                            totalMoney = 0;
                            for (TWDataInfo m : materials) {
                                totalMoney += Double.parseDouble(m.getString("payamount"));
                            }
                        } else {
                            tvCheck.setVisibility(View.GONE);
                            llExtra.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("whname"))) {
                            llWhName.setVisibility(View.VISIBLE);
                            tvWhName.setText(datas.get(0).getString("whname"));
                        } else {
                            llWhName.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("warehouseaddress"))) {
                            llWhAddress.setVisibility(View.VISIBLE);
                            tvWhAddress.setText(datas.get(0).getString("warehouseaddress"));
                        } else {
                            llWhAddress.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("warehousecontact"))) {
                            llWhContact.setVisibility(View.VISIBLE);
                            tvWhContact.setText(datas.get(0).getString("warehousecontact"));
                        } else {
                            llWhContact.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("warehousecontactphone"))) {
                            llWhContactPhone.setVisibility(View.VISIBLE);
                            tvWhContactPhone.setText(datas.get(0).getString("warehousecontactphone"));
                        } else {
                            llWhContactPhone.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("returnwarehousecomittime"))) {
                            llPutTime.setVisibility(View.VISIBLE);
                            tvPutTime.setText(datas.get(0).getString("returnwarehousecomittime"));
                        } else {
                            llPutTime.setVisibility(View.GONE);
                        }


                        // An order status containing "拒签" hides both the appointment and exception
                        // buttons; any other status shows them.
                        if (datas.get(0).getString("orderstatus").contains("拒签")) {
                            btnYuyue.setVisibility(View.GONE);
                            btnYichang.setVisibility(View.GONE);
                        } else {
                            btnYuyue.setVisibility(View.VISIBLE);
                            btnYichang.setVisibility(View.VISIBLE);
                        }

                        if (TextUtils.isEmpty(datas.get(0).getString("oldnewcustomno"))) {
                            tvNewOld.setVisibility(View.GONE);
                        } else {
                            tvNewOld.setVisibility(View.VISIBLE);
                        }
                        if (datas.get(0).containsKey("onlysendnotpack") && (boolean) datas.get(0).get("onlysendnotpack")) {
                            tvOnlySendNotPack.setVisibility(View.VISIBLE);
                        } else {
                            tvOnlySendNotPack.setVisibility(View.GONE);
                        }

                        tvOrderNum.setText(TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo);
                        tvOrderNum.setOnLongClickListener(v -> {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText(null, TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showShort("已复制订单号");
                            return false;
                        });
                        tvTime.setText(servicetime);
                        tv_yuyuebeizhu.setText(datas.get(0).getString("networkappointmentremark"));
                        tvUsername.setText(datas.get(0).getString("receivername"));
                        String address = datas.get(0).getString("receiverdetailaddr");
                        if (TextUtils.isEmpty(address)) {
                            findViewById(R.id.cl_address).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.cl_address).setVisibility(View.VISIBLE);
                            SimpleTextWithIconHelper.setTextWithClickableIcon(tvAddress, address, R.mipmap.icon_site_copy,
                                    () -> SystemUtil.INSTANCE.copyToClipboard(this, address));
                        }

                        tv_finishtime.setText(datas.get(0).getString("finishdate"));
                        tvNewTipsCode.setText(datas.get(0).getString("newevcsn"));
                        tvOldTipsCode.setText(datas.get(0).getString("oldevcsn"));
                        tvTipsCode.setText(datas.get(0).getString("oldevcsn"));
                        tvMethod.setText(TwUtil.getInspectionMethod(datas.get(0).getString("servicemethod")));
                        // For one source system with worktype 20, the on-site button also needs
                        // arrive_flag 2 or 3. Every case needs ditstate 20 and a status other than
                        // "服务取消审核".
                        if (sourceSystem.equals("JDUE") && worktype.equals("20")) {
                            if ((arrive_flag == 3 || arrive_flag == 2) && datas.get(0).getInt("ditstate") == 20 && !datas.get(0).getString("orderstatus").equals("服务取消审核")) {
                                btn_xianchang.setVisibility(View.VISIBLE);
                            } else {
                                btn_xianchang.setVisibility(View.GONE);
                            }
                        } else {
                            if (datas.get(0).getInt("ditstate") == 20 && !datas.get(0).getString("orderstatus").equals("服务取消审核")) {
                                btn_xianchang.setVisibility(View.VISIBLE);
                            } else {
                                btn_xianchang.setVisibility(View.GONE);
                            }
                        }

                        // A displayflag of 1 shows the warehouse-entry button; any other value
                        // hides it.
                        if (datas.get(0).getInt("displayflag") == 1) {
                            btn_rucang.setVisibility(View.VISIBLE);
                        } else {
                            btn_rucang.setVisibility(View.GONE);
                        }

                        if (oreder_stat.equals("50")) {
                            tv_change_time_value.setText(datas.get(0).getString("finishdate"));
                        } else {
                            tv_change_time_value.setText(datas.get(0).getString("expectarrivetime"));
                        }

                        // The freight block sets llCollect and tvCollect. The collection block
                        // below then decides llCollect again, so a "Y" collectionflag shows the
                        // collection amount, and any other value hides the row.
                        if (datas.get(0).getInt("freighttype") == 20) { //运费到付
                            llCollect.setVisibility(View.VISIBLE);
                            tvCollect.setVisibility(View.VISIBLE);
                            tvCollectMoney.setText("￥" + datas.get(0).getString("realfee", "0"));
                        } else {
                            llCollect.setVisibility(View.GONE);
                            tvCollect.setVisibility(View.GONE);
                        }
                        if (datas.get(0).getString("collectionflag").equals("Y")) {
                            llCollect.setVisibility(View.VISIBLE);
                            tvCollectMoney.setText("￥" + datas.get(0).getString("collectionamount", "0"));
                            tvPayment.setVisibility(View.VISIBLE);
                            tvPayName.setText("代收贷款金额：");
                        } else {
                            llCollect.setVisibility(View.GONE);
                            tvPayment.setVisibility(View.GONE);
                        }

                        // The return button is only ever made visible here, never hidden, so
                        // otherwise it keeps its earlier visibility.
                        if (isShowReturnBtn()) {
                            btn_return.setVisibility(View.VISIBLE);
                        }

                        // Return-to-warehouse tasks always show the arrive button, relabeled. One
                        // source system shows it only for arrive_flag 3. Other orders hide it for
                        // 2 or 4, so arrive_flag 1 on an ordinary order shows it.
                        if (isReturnToWarehouse()) {
                            btn_daoda.setVisibility(View.VISIBLE);
                            btn_daoda.setText("抵达仓库");
                        } else if (isDeliveryOrder()) {
                            if (arrive_flag == 2 || arrive_flag == 4) {
                                btn_daoda.setVisibility(View.GONE);
                            } else {
                                btn_daoda.setVisibility(View.GONE);
                            }
                        } else if (sourceSystem.equals("JDUE")) {
                            if (arrive_flag == 3) {
                                btn_daoda.setVisibility(View.VISIBLE);
                            } else if (arrive_flag == 2 || arrive_flag == 4) {
                                btn_daoda.setVisibility(View.GONE);
                            } else {
                                btn_daoda.setVisibility(View.GONE);
                            }
                        } else { // 非配送类
                            if (arrive_flag == 2 || arrive_flag == 4) {
                                btn_daoda.setVisibility(View.GONE);
                            } else {
                                btn_daoda.setVisibility(View.VISIBLE);
                            }
                        }

                        // The progress-feedback button overrides the arrive and on-site visibility
                        // decided above.
                        if (isFeedbackProgress()) {
                            btn_daoda.setVisibility(View.GONE);
                            btn_xianchang.setVisibility(View.GONE);
                            btnFeedbackProgress.setVisibility(View.VISIBLE);
                        } else {
                            btnFeedbackProgress.setVisibility(View.GONE);
                        }

                        // The set-out button is only touched for one source system; for others it
                        // keeps its earlier visibility.
                        if (sourceSystem.equals("JDUE")) {
                            if (arrive_flag == 3) {
                                btnSetOut.setVisibility(View.GONE);
                            } else if (arrive_flag == 2 || arrive_flag == 4) {
                                btnSetOut.setVisibility(View.GONE);
                            } else {
                                btnSetOut.setVisibility(View.VISIBLE);
                            }
                        }

                        // Items are bound before products is rebuilt. llInfo shows only when the
                        // first item has no images.
                        ArrayList<TWDataInfo> itemDatas = (ArrayList<TWDataInfo>) datas.get(0).get("cspworkitemdtolist");
                        Sadapter.setNewData(itemDatas);
                        signInGrayRang = datas.get(0).getInt("signingrayrang");

                        if (itemDatas != null && itemDatas.size() > 0) {
                            ArrayList<TWDataInfo> imgUrlList = (ArrayList<TWDataInfo>) itemDatas.get(0).get("imglist");
                            if (imgUrlList != null && imgUrlList.size() > 0) {
                                llInfo.setVisibility(View.GONE);
                            } else {
                                llInfo.setVisibility(View.VISIBLE);
                            }
                            // products is rebuilt only when there are item rows, and it is filled
                            // only when signingrayrang is 1.
                            products = new ArrayList<>();
                            for (int j = 0; j < itemDatas.size(); j++) {
                                if (signInGrayRang == 1) {
                                    Product product = new Product();
                                    product.itemName = itemDatas.get(j).getString("itemname");
                                    product.planQty = itemDatas.get(j).getDouble("planqty");
                                    product.itemCode = itemDatas.get(j).getString("itemcode");
                                    product.goodSignQty = itemDatas.get(j).getDouble("planqty");
                                    product.itemId = Long.parseLong(itemDatas.get(j).getString("itemid", "0"));
                                    product.goodRejectQty = itemDatas.get(j).getDouble("planqty");
                                    products.add(product);
                                }
                            }
                        }
                        tv_client_h.setText(datas.get(0).getString("buyerremark"));
                        disclaimers = datas.get(0).getString("disclaimers");
                        // The disclaimer row shows only in states "5", "20" and "50"; its text
                        // also feeds the popup from ll_disclaimers.
                        if (!TextUtils.isEmpty(disclaimers) && ("5".equals(oreder_stat) || "20".equals(oreder_stat) || "50".equals(oreder_stat))) {
                            findViewById(R.id.ll_disclaimers).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_disclaimers)).setText(disclaimers);
                        } else {
                            findViewById(R.id.ll_disclaimers).setVisibility(View.GONE);
                        }
                        // An empty or missing list clears the grid, so photos from an earlier load
                        // do not remain.
                        ArrayList<TWDataInfo> imgUrlList = (ArrayList<TWDataInfo>) datas.get(0).get("imgurl");
                        if (imgUrlList != null && !imgUrlList.isEmpty()) {
                            mAdapter.setNewData(imgUrlList);
                        } else {
                            mAdapter.setNewData(new ArrayList<>());
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("installmethod"))) {
                            llInstallMethod.setVisibility(View.VISIBLE);
                            tvInstallMethod.setText(datas.get(0).getString("installmethod"));
                        } else {
                            llInstallMethod.setVisibility(View.GONE);
                        }
                        customerOrderNo = datas.get(0).getString("customerorderno");
                        tvCustomerOrder.setText(customerOrderNo);
                        tvCustomerOrder.setOnLongClickListener(v -> {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText(null, customerOrderNo);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showShort("已复制客户订单号");
                            return false;
                        });
                        String name = datas.get(0).getString("contractcustomername");
                        tvCustomerName.setText(name);

                        if (sourceSystem.equals("XIANYU") && Integer.parseInt(worktype) == 45) {
                            tvPartExchange.setVisibility(View.VISIBLE);
                        } else {
                            tvPartExchange.setVisibility(View.GONE);
                        }

                        String sku = datas.get(0).getString("sku");
                        if (!TextUtils.isEmpty(sku)) {
                            tvSku.setVisibility(View.VISIBLE);
                            tvSku.setText(sku);
                        } else {
                            tvSku.setVisibility(View.GONE);
                        }

                        // When items exist, the first item's name becomes the service name.
                        // repairinfo's servicelist fills the product rows.
                        TWDataInfo repairInfo = (TWDataInfo) datas.get(0).get("repairinfo");
                        if (repairInfo != null && !oreder_stat.equals("50")) {//非归档状态展示
                            llRepair.setVisibility(View.VISIBLE);
                            productInfoAdapter = new DetailProductInfoAdapter();
                            productInfoAdapter.isShow = false;
                            rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
                            rvRepairProduct.setAdapter(productInfoAdapter);
                            if (itemDatas != null && itemDatas.size() > 0) {
                                tvServiceName.setText(itemDatas.get(0).getString("itemname"));
                            }
                            tvProductName.setText(repairInfo.getString("itemname"));
                            tvRepairCount.setText(repairInfo.getString("totalqty"));

                            ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) repairInfo.get("servicelist");
                            if (list != null && list.size() > 0) {
                                List<RepairProduct> listData = new ArrayList<>();
                                for (TWDataInfo data : list) {
                                    RepairProduct product = new RepairProduct();
                                    product.assetNumber = data.getString("assetnumber");
                                    product.brand = data.getString("brand");
                                    product.itemDescription = data.getString("itemdescription");
                                    product.faultDescription = data.getString("faultdescription");
                                    product.remark = data.getString("remark");
                                    product.placeFlag = data.getInt("placeflag");
                                    product.purchaseTime = data.getString("purchasetime");
                                    listData.add(product);
                                }
                                productInfoAdapter.setNewData(listData);
                            }

                        } else {
                            llRepair.setVisibility(View.GONE);
                        }
                        qualityTestStatus = datas.get(0).getInt("qualityteststatus");
                        // These sections apply only to archived orders. The sign and install
                        // sections hide when their lists are empty, and the put section shows only
                        // when its list is non-empty.
                        if (oreder_stat.equals("50")) { //归档状态
                            ArrayList<TWDataInfo> signImgList = (ArrayList<TWDataInfo>) datas.get(0).get("signimglist");
                            ArrayList<TWDataInfo> installImgList = (ArrayList<TWDataInfo>) datas.get(0).get("installimglist");
                            ArrayList<String> putImgList = (ArrayList<String>) datas.get(0).get("returnwarehousepictures");
                            if (signImgList != null && signImgList.size() > 0) {
                                signAdapter.setNewData(signImgList);
                            } else {
                                llSignPhoto.setVisibility(View.GONE);
                            }
                            if (putImgList != null && putImgList.size() > 0) {
                                putAdapter.setNewData(putImgList);
                                llPutPhoto.setVisibility(View.VISIBLE);
                            } else {
                                llPutPhoto.setVisibility(View.GONE);
                            }
                            if (installImgList != null && installImgList.size() > 0) {
                                installAdapter.setNewData(installImgList);
                                tvPhoneName.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), false) + "照片");
                            } else {
                                llInstallPhoto.setVisibility(View.GONE);
                            }
                            if (datas.get(0).getInt("isconforminstall") == 1) {
                                btnApply.setVisibility(View.VISIBLE);
                            } else {
                                btnApply.setVisibility(View.GONE);
                            }

                            if (worktype.equals("50")) {
                                llSettlement.setVisibility(View.VISIBLE);
                            } else {
                                llSettlement.setVisibility(View.GONE);
                            }
                            if (signInGrayRang == 1) {
                                tvLookCount.setVisibility(View.VISIBLE);
                            } else {
                                tvLookCount.setVisibility(View.GONE);
                            }
                        }
                        mTypeFlag = datas.get(0).getInt("typeflag");
                        // Install orders with typeflag 2 get a different badge text and colors,
                        // replacing what initData set.
                        if (datas.get(0).getInt("typeflag") == 2 && worktype.equals(String.valueOf(WorkTypeEnum.INSTALL.getType()))) {
                            tv_stat.setText(R.string.fat_install);
                            tv_stat.setTextColor(Color.parseColor("#F4A460"));
                            tv_stat.setBackgroundColor(Color.parseColor("#FFF9F4"));
                        }
                        // isFirst is cleared before the request is queued, so later reloads do not
                        // reopen the reschedule flow.
                        if (isAppointment != 0 && isFirst) {
                            reasonType = 40;
                            isFirst = false;
                            TWDataThread.defaultDataThread().runProcess(this, GET_YUANYIN);
                        }
                        // The label row is cleared and refilled only when the new list is
                        // non-empty. An empty list keeps the previous labels.
                        businessLabelList = (List<TWDataInfo>) datas.get(0).get("businesslabellist");
                        if (businessLabelList != null && businessLabelList.size() > 0) {
                            llLabel.removeAllViews();
                            for (int i = 0; i < businessLabelList.size(); i++) {
                                TextView textView = CommonUtil.getLabelTextView(context,
                                        businessLabelList.get(i).getString("name"), businessLabelList.get(i).getString("color"));
                                llLabel.addView(textView);
                            }
                        }
                        if (!TextUtils.isEmpty(datas.get(0).getString("upperreceivername"))) {
                            llUpperReceiverName.setVisibility(View.VISIBLE);
                            tvUpperReceiverName.setText(datas.get(0).getString("upperreceivername"));
                        } else {
                            llUpperReceiverName.setVisibility(View.GONE);
                        }
                        // Repair orders from the web source get a no-charge note appended to the
                        // warranty type.
                        if ("C-WEB".equals(datas.get(0).getString("sourcesystem")) && String.valueOf(WorkTypeEnum.REPAIR.getType()).equals(datas.get(0).getString("worktype"))) {
                            tvWarrantyType.setText(datas.get(0).getString("warrantytype") + "（无需向客户收费）");
                        } else {
                            tvWarrantyType.setText(datas.get(0).getString("warrantytype"));
                        }
                        detectionState = datas.get(0).getInt("detectionstate");
                        if(detectionState==50){
                            llDetectionRecord.setVisibility(View.VISIBLE);
                        }else {
                            llDetectionRecord.setVisibility(View.GONE);

                        }
                        // The maintenance record shows only for worktype 150 in sub-states 100,
                        // 110 or 115.
                        if (Integer.parseInt(worktype) == 150) {
                            if (workSubState == 110 || workSubState == 115 || workSubState == 100) {
                                llMaintenanceRecord.setVisibility(View.VISIBLE);
                            } else {
                                llMaintenanceRecord.setVisibility(View.GONE);
                            }

                        } else {
                            llMaintenanceRecord.setVisibility(View.GONE);

                        }
                        orderSource = datas.get(0).getString("ordersource");
                        boolean isPackTricycle =  datas.get(0).containsKey("exchangegoodsflag") && (datas.get(0).getInt2("exchangegoodsflag") == 0);
                        clExchangeAlert.setVisibility(isPackTricycle ? View.VISIBLE: View.GONE);

                        // Runs after the status logic, so this flag hides the actions whatever the
                        // sub-state decided.
                        if(datas.get(0).getInt("prohibitoperationsflag")==1){
                            ly_btns.setVisibility(View.GONE);
                        }

                        // Unload types show the plate number and driver name in the user row.
                        // Other types restore the receiver label and name.
                        if(isUnload()){
                            findViewById(R.id.ll_service_announce).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_plate_num).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.tv_plate_num)).setText(datas.get(0).getString("vehiclecard"));
                            ((TextView)findViewById(R.id.tv_username_title)).setText("司机姓名:");
                            tvUsername.setText(datas.get(0).getString("drivername"));
                        }else {
                            findViewById(R.id.ll_service_announce).setVisibility(View.GONE);
                            findViewById(R.id.ll_plate_num).setVisibility(View.GONE);
                            ((TextView)findViewById(R.id.tv_username_title)).setText(R.string.order_info_username);
                            tvUsername.setText(datas.get(0).getString("receivername"));
                        }

                        // Archived web orders show the acceptance row. When the status is "待验收"
                        // and time remains, a one-second countdown replaces any earlier one. For
                        // example, 90,061,000 ms left displays "剩余25时1分1秒".
                        if (isWeb() && "50".equals(oreder_stat)) {
                            findViewById(R.id.cl_web_check).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.tv_check_time)).setText(datas.get(0).getString("accepttime"));
                            String status = datas.get(0).getString("acceptstatus");
                            ((TextView) findViewById(R.id.tv_check_status)).setText(status);
                            TextView tvCheckStatusTime = findViewById(R.id.tv_check_status_tail);
                            long restTime = datas.get(0).getLong("acceptendtime") - System.currentTimeMillis();

                            if (status.equals("待验收") && restTime > 0) {
                                if (webOrderTimer != null) {
                                    webOrderTimer.cancel();
                                }
                                webOrderTimer = new CountDownTimer(restTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        tvCheckStatusTime.setText("（" + "剩余" + transRestTime(millisUntilFinished) + "）");
                                    }

                                    @Override
                                    public void onFinish() {
                                        tvCheckStatusTime.setText("（剩余0时0分0秒）");
                                    }
                                }.start();
                                tvCheckStatusTime.setVisibility(View.VISIBLE);
                            } else {
                                if (webOrderTimer != null) {
                                    webOrderTimer.cancel();
                                }
                                tvCheckStatusTime.setVisibility(View.GONE);
                            }
                        }


                        //左上角顶部提示
                        String hintText = datas.get(0).getString("tophint");
                        TextView hintView = findViewById(R.id.tv_top_hint);
                        if (!TextUtils.isEmpty(hintText)) {
                            // The color defaults to "#FFFF0000" and must be a string
                            // Color.parseColor accepts.
                            String color = datas.get(0).getString("tophintcolor", "#FFFF0000");
                            hintView.setVisibility(View.VISIBLE);
                            hintView.setText(hintText);
                            hintView.setTextColor(Color.parseColor(color));
                        } else {
                            hintView.setVisibility(View.GONE);
                        }

                        // Tapping the memo row shows the remark and remarktime in a scrollable
                        // popup. The listener captures this load's strings.
                        String remarks = datas.get(0).getString("remark");
                        String remarksTime = datas.get(0).getString("remarktime");
                        if (!TextUtils.isEmpty(remarks)) {
                            findViewById(R.id.ll_site_memo).setVisibility(View.VISIBLE);
                            findViewById(R.id.ll_site_memo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Tracker.onClick(view);
                                    new XPopup.Builder(context).isDestroyOnDismiss(true)
                                            .enableDrag(false)
                                            .maxHeight((int) (XPopupUtils.getScreenHeight(context) * .7))
                                            .popupWidth((int) (XPopupUtils.getScreenWidth(context) * .9))
                                            .autoFocusEditText(false)
                                            .maxWidth(XPopupUtils.getScreenWidth(context))
                                            .asCustom(new AlertPopupView(
                                                    OrderInfoActivity.this,
                                                    "网点备注",
                                                    remarks + "\n" + remarksTime,
                                                    "关闭",
                                                    null
                                            ).setContentScrollable(true)).show();
                                }
                            });
                            ((TextView) findViewById(R.id.tv_site_memo)).setText(remarks);
                        } else {
                            findViewById(R.id.ll_site_memo).setVisibility(View.GONE);
                        }


                    }
                }
                break;
            // Arrival succeeded. The sound plays unless the category code is empty or "SQ000003",
            // and then the detail reloads.
            case DAODA:
                ToastUtils.showShort(R.string.daoda_success);
                if (!TextUtils.isEmpty(productCategoryCode) && !"SQ000003".equals(productCategoryCode)) {
                    MediaPlayerUtil.getMediaPlayer().playSound("arrive.mp3");
                }
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            // Which list is read depends on reasonType when the reply arrives. 40 reads "data"
            // into the reschedule reasons; anything else reads the exception reasons.
            case GET_YUANYIN:
                TWDataInfo dataReason = (TWDataInfo) params.Obj;
                if (dataReason != null) {
                    if (reasonType == 40) {
                        timecspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) dataReason.get("data");
                        showYuYuePop();
                    } else {
                        cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) dataReason.get("cspworksysreasondtolist");
                        showExceptionPop();
                    }
                }
                break;

            case YUYUE:
                ToastUtils.showShort(R.string.success_yuyue);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            case BTN_YICHANG:
                ToastUtils.showShort(R.string.success_yichangfankui);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            // The change is made to the same list object the dialer receives, so no reload is
            // needed for the new numbers to be used.
            case UPDATE_PHONE:
                TWDataInfo infoPhone = (TWDataInfo) params.Obj;
                if (infoPhone != null) {
                    String consmobilephone = infoPhone.getString("consmobilephone");
                    String customerphone = infoPhone.getString("customerphone");
                    // phoneslist is replaced when either number comes back non-empty. Equal
                    // numbers collapse into one entry. If both numbers are empty, the old list
                    // stays and no toast appears.
                    if (!consmobilephone.equals("") || !customerphone.equals("")) {
                        phoneslist.clear();
                        if (consmobilephone.equals(customerphone)) {
                            if (!consmobilephone.equals("")) {
                                TWDataInfo moreInfo = new TWDataInfo();
                                moreInfo.put("phone", consmobilephone);
                                phoneslist.add(moreInfo);
                            }
                        } else {
                            if (!consmobilephone.equals("")) {
                                TWDataInfo moreInfo = new TWDataInfo();
                                moreInfo.put("phone", consmobilephone);
                                phoneslist.add(moreInfo);
                            }
                            if (!customerphone.equals("")) {
                                TWDataInfo moreInfo = new TWDataInfo();
                                moreInfo.put("phone", customerphone);
                                phoneslist.add(moreInfo);
                            }
                        }
                        ToastUtils.showLong(R.string.updatephone1);
                    }
                }
                break;
            case SET_OUT:
                ToastUtils.showShort("操作成功");
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            // reasonType 20 fills the refusal list, 30 or 35 the fail list, and anything else the
            // cancel list; the matching pop then opens.
            case GET_REASON:
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    if (reasonType == 20) { // 拒收
                        refusedReasonList = (ArrayList<TWDataInfo>) data.get("cspworksysreasondtolist");
                        showRefusedPop();
                    } else if (reasonType == 30 || reasonType == 35) { // 取件失败
                        failReasonList = (ArrayList<TWDataInfo>) data.get("cspworksysreasondtolist");
                        showFailPop();
                    } else { // 服务取消
                        cancelReasonList = (ArrayList<TWDataInfo>) data.get("cspworksysreasondtolist");
                        showCancelPop();
                    }
                }
                break;

            // Successful cancel, refusal and fail submissions all leave the screen with back()
            // instead of reloading.
            case CANCEL:
                TWDataInfo dcancel = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.service_cancle1);
                back();
                break;

            case REFUSED:
                TWDataInfo dataRefused = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                back();
                break;

            case FAIL:
                TWDataInfo dfail = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                back();
                break;
            // A reply tag of 3 shows the new-task warning. Otherwise operationType 50 shows the
            // appointment-success string after 2000 ms, and other types show "预约成功" at once. Every
            // non-null reply reloads the detail.
            case RESERVATION:
                TWDataInfo reservationData = (TWDataInfo) params.Obj;
                if (reservationData != null) {
                    if (reservationData.getInt("appointmenttag") == 3) {
                        ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!");

                    } else {
                        if (operationType == 50) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(R.string.success_yuyue);
                                }
                            }, 2000);
                        } else {
                            ToastUtils.showShort("预约成功");
                        }
                    }
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                }
                break;
            case GET_RESERVATION_REASON:
                TWDataInfo reservationReason = (TWDataInfo) params.Obj;
                if (reservationReason != null) {
                    reservationReasonList = (ArrayList<TWDataInfo>) reservationReason.get("cspworksysreasondtolist");
                    showReservationPop();
                }
                break;
            // A successful arrive opens on-site handling with showDistance set to true.
            case ARRIVE:
                XianChangChuLiTiaoZhuan(true);
                break;
        }
    }

    /**
     * Unload types first open ActDeliveryDetail with the EXCEPTION action and the reasons, and
     * show the exception pop only if it returns RESULT_OK. Other types show the pop directly.
     * Either pop submits BTN_YICHANG.
     */
    private void showExceptionPop() {
        //物流派送类，需要跳转一个页面
        if (isUnload()) {
            Intent intent = new Intent(context, ActDeliveryDetail.class);
            SetDeliveryBean bean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg, Integer.parseInt(worktype),
                    appointmentTag,
                    appointmentAgeing, preciseDeliveryFlag, oreder_stat, appointmentFlag, firstNoticeAppointmentFlag);
            bean.setBusinessLabelList(businessLabelList);
            bean.setAction(SetActionEnum.EXCEPTION);
            bean.setExceptionData(new ExceptionData(getWaterMarkText(), cspWorkSysReasonDtoList));
            bean.setWorkSubNo(worksubno);
            bean.setWorkNo(workNo);
            bean.setOrderNo(orderNo);
            bean.setSourceSystem(sourceSystem);
            intent.putExtra("set_delivery_data", bean);
            //监听返回结果，如果是OK则弹出popupView
            launcher.launch(intent, result -> {
                if (result.getResultCode() == RESULT_OK) {
                    popWindow = (QuHuoYiChangPopWindow) new XPopup.Builder(this)
                            .autoFocusEditText(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(new QuHuoYiChangPopWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo info) {
                                    ProcessParams params = new ProcessParams(BTN_YICHANG);
                                    params.Obj = info;
                                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);
                                }
                            }));
                    popWindow.show();

                }
            });

        } else {
            popWindow = (QuHuoYiChangPopWindow) new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(new QuHuoYiChangPopWindow(this, cspWorkSysReasonDtoList, getWaterMarkText(), new PopSaoMaBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            ProcessParams params = new ProcessParams(BTN_YICHANG);
                            params.Obj = info;
                            TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);
                        }
                    }));
            popWindow.show();
        }
    }


    /**
     * Flattens the nested reason groups into one list of reasonname and reasoncode pairs; two
     * groups with 3 and 1 items give 4 entries. It then opens the reschedule pop with a fixed
     * appointmentFlag of 2. For unload types the pop opens only after ActDeliveryDetail returns
     * RESULT_OK.
     */
    private void showYuYuePop() {
        ArrayList<TWDataInfo> modifyReasonInfoList = new ArrayList<>();
        if (timecspWorkSysReasonDtoList != null) {
            for (TWDataInfo twDataInfo : timecspWorkSysReasonDtoList) {
                ArrayList<TWDataInfo> cspworksysreasonitemdtolist = (ArrayList<TWDataInfo>) twDataInfo.get("cspworksysreasonitemdtolist");
                if (cspworksysreasonitemdtolist != null) {
                    for (TWDataInfo ti : cspworksysreasonitemdtolist) {
                        TWDataInfo info = new TWDataInfo();
                        info.put("reasonname", ti.getString("itemreasonname"));
                        info.put("reasoncode", ti.getString("itemreasoncode"));
                        modifyReasonInfoList.add(info);
                    }
                }
            }
        }
        if (isUnload()) {
            Intent intent = new Intent(context, ActDeliveryDetail.class);
            SetDeliveryBean deliveryBean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg,
                    Integer.parseInt(worktype),
                    appointmentTag, appointmentAgeing, preciseDeliveryFlag, oreder_stat,
                    appointmentFlag, firstNoticeAppointmentFlag);
            deliveryBean.setBusinessLabelList(businessLabelList);
            deliveryBean.setAction(SetActionEnum.MODIFY_APPOINTMENT);
            deliveryBean.setWorkSubNo(worksubno);
            deliveryBean.setWorkNo(workNo);
            deliveryBean.setOrderNo(orderNo);
            deliveryBean.setSourceSystem(sourceSystem);
            deliveryBean.setModifyAppointPopBean(new ModifyAppointPopBean(getWaterMarkText(), 0, 0, finalSignPlanTime,
                    tv_yuyuebeizhu.getText().toString(), appointmentMsg, aliReservationMsg));
            intent.putExtra("set_delivery_data", deliveryBean);
            //返回结果，如果是OK则弹出popupView
            launcher.launch(intent, result -> {
                if (result.getResultCode() == RESULT_OK) {
                    yuyuePopWindow = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                            .autoFocusEditText(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    if (popupView instanceof AppointmentPopViewAlpha) {
                                        if (!((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                            TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, INIT_DATA);
                                        }
                                    }

                                }
                            })
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .popupHeight((int) (XPopupUtils.getScreenHeight(this) * .95))
                            .autoFocusEditText(false)
                            .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                                    new AppointmentRequiredInput(orderNo, getWaterMarkText(), Integer.parseInt(worktype), aliReservationMsg, new PopSaoMaBack() {
                                        @Override
                                        public void onClick(TWDataInfo info) {
                                            appointmentAuditFlag = info.getInt("appointmentAuditFlag");
                                            ProcessParams params = new ProcessParams(YUYUE);
                                            params.Obj = info;
                                            TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);

                                        }
                                    }))
                                    .modifyReasonList(modifyReasonInfoList)
                                    .finalSignPlanTime(finalSignPlanTime)
                                    .remark(tv_yuyuebeizhu.getText().toString())
                                    .appointmentMsg(appointmentMsg)
                                    .appointmentFlag(2).workNo(workNo)
                                    .sourceSystem(sourceSystem)
                                    .build());
                    yuyuePopWindow.show();
                }
            });
        } else {
            yuyuePopWindow = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            if (popupView instanceof AppointmentPopViewAlpha) {
                                if (!((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, INIT_DATA);
                                }
                            }

                        }
                    })
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .popupHeight((int) (XPopupUtils.getScreenHeight(this) * .95))
                    .autoFocusEditText(false)
                    .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                            new AppointmentRequiredInput(orderNo, getWaterMarkText(), Integer.parseInt(worktype), aliReservationMsg, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo info) {
                                    appointmentAuditFlag = info.getInt("appointmentAuditFlag");
                                    ProcessParams params = new ProcessParams(YUYUE);
                                    params.Obj = info;
                                    TWDataThread.defaultDataThread().runProcess(OrderInfoActivity.this, params);

                                }
                            }))
                            .modifyReasonList(modifyReasonInfoList)
                            .finalSignPlanTime(finalSignPlanTime)
                            .remark(tv_yuyuebeizhu.getText().toString())
                            .appointmentMsg(appointmentMsg)
                            .appointmentFlag(2).workNo(workNo)
                            .sourceSystem(sourceSystem)
                            .build());
            yuyuePopWindow.show();
        }
    }

    /**
     * Runs the network call for a flag and stores the reply in params.Obj for didProcessFinish.
     * Flags that carry pop data extend params.Obj before replacing it with the reply. A
     * TWException is returned rather than thrown. Unknown flags leave params unchanged and return
     * null.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);
                    info.put("workNo", workNo);
                    info.put("deliverState", oreder_stat);
                    params.Obj = getService()
                            .getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfo", info);
                    break;
                // DAODA sends latitude and longitude from MyLocationListener, not the thisLat and
                // thisLng that ARRIVE sends.
                case DAODA:
                    TWDataInfo outer = new TWDataInfo();
                    outer.put("workSubNo", worksubno);
                    outer.put("workType", worktype);
                    outer.put("currentLat", latitude);
                    outer.put("currentLng", longitude);
                    outer.put("receiverLat", receiverLat);
                    outer.put("receiverLng", receiverLng);
                    outer.put("orderNo", orderNo);
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("params", outer);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadArrive", info1);

                    break;
                case GET_YUANYIN: // 原因码
                    TWDataInfo common = new TWDataInfo();
                    common.put("workSubNo", worksubno);
                    common.put("workType", worktype);
                    common.put("reasonType", reasonType);
                    // Reschedule reasons (code 40) go to HttpConfig.GET_REASON wrapped in
                    // "params"; other codes call doCspSysReason directly.
                    if (reasonType == 40) {
                        TWDataInfo request1 = new TWDataInfo();
                        request1.put("params", common);
                        params.Obj = getService().getWDData(HttpConfig.GET_REASON, request1);
                    } else {
                        params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                                "doCspSysReason", common);
                    }
                    break;
                case YUYUE:
                    // Adds the order identifiers to the pop's own data map before sending it.
                    TWDataInfo obj = (TWDataInfo) params.Obj;
                    obj.put("workSubNo", worksubno);
                    obj.put("workType", worktype);
                    obj.put("workNo", workNo);
                    obj.put("orderNo", orderNo);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfoComit", obj);
                    break;
                case BTN_YICHANG:
                    TWDataInfo objException = (TWDataInfo) params.Obj;
                    objException.put("workType", worktype);
                    objException.put("workSubNo", worksubno);
                    objException.put("workNo", workNo);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkSysReasonComit", objException);
                    break;
                case UPDATE_PHONE:
                    TWDataInfo obj1 = new TWDataInfo();
                    obj1.put("workNo", workNo);
                    obj1.put("workType", worktype);
                    obj1.put("orderNo", orderNo);
                    params.Obj = getService().getWDData("cps/site/doUpdatePhone", obj1);
                    break;
                case SET_OUT:
                    TWDataInfo temp = new TWDataInfo();
                    temp.put("orderNo", orderNo);
                    temp.put("workSubNo", worksubno);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadLeaveFor", temp);
                    break;
                case GET_REASON:
                    TWDataInfo reasonParam = new TWDataInfo();
                    reasonParam.put("workSubNo", worksubno);
                    reasonParam.put("workType", worktype);
                    reasonParam.put("reasonType", reasonType);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspSysReason", reasonParam);

                    break;

                case CANCEL: // 中止任务
                    TWDataInfo dataCancel = (TWDataInfo) params.Obj;
                    dataCancel.put("workType", worktype);
                    dataCancel.put("workSubNo", worksubno);
                    dataCancel.put("workNo", workNo);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspWorkHeadInstallCancel", dataCancel);
                    break;

                case FAIL: // 取件失败
                    TWDataInfo dataFail = (TWDataInfo) params.Obj;
                    dataFail.put("workType", worktype);
                    dataFail.put("workSubNo", worksubno);
                    dataFail.put("workNo", workNo);
                    // BTN_YICHANG uses the same commit endpoint; isTakeFail 2 is the field this
                    // payload adds on top of the shared identifiers.
                    dataFail.put("isTakeFail", 2);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspWorkSysReasonComit", dataFail);

                    break;

                case REFUSED: // 拒收
                    TWDataInfo dataRefused = (TWDataInfo) params.Obj;
                    dataRefused.put("workSubNo", worksubno);
                    dataRefused.put("workType", worktype);
                    dataRefused.put("workNo", workNo);
                    dataRefused.put("orderNo", orderNo);
                    // With signingrayrang 1, each product's reject counts, code, plan quantity and
                    // id are sent. products must have been built by a load that had item rows.
                    if (signInGrayRang == 1) {
                        List<TWDataInfo> list = new ArrayList<>();
                        for (Product product : products) {
                            TWDataInfo data = new TWDataInfo();
                            data.put("goodRejectQty", product.goodRejectQty);
                            data.put("packingDmgRejectQty", product.packingDmgRejectQty);
                            data.put("machineDmgRejectQty", product.machineDmgRejectQty);
                            data.put("fittingShortRejectQty", product.fittingShortRejectQty);
                            data.put("performRejectQty", product.performRejectQty);
                            data.put("itemCode", product.itemCode);
                            data.put("planQty", product.planQty);
                            data.put("itemId", product.itemId);
                            list.add(data);
                        }
                        dataRefused.put("cspWorkItemList", list);
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspWorkHeadRefuse", dataRefused);
                    break;

                case RESERVATION: // 预约
                    TWDataInfo reservationInfo = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/appPost/doCspAppointment", reservationInfo);
                    break;


                case GET_RESERVATION_REASON: // 原因码
                    TWDataInfo commonReservation = (TWDataInfo) params.Obj;
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspSysReason", commonReservation);

                    break;

                case ARRIVE: // 到达
                    TWDataInfo arriveInfo = new TWDataInfo();
                    arriveInfo.put("workSubNo", worksubno);
                    arriveInfo.put("workType", worktype);
                    arriveInfo.put("currentLat", thisLat);
                    arriveInfo.put("currentLng", thisLng);
                    arriveInfo.put("receiverLat", receiverLat);
                    arriveInfo.put("receiverLng", receiverLng);
                    arriveInfo.put("orderNo", orderNo);
                    arriveInfo.put("engineerActualDetailAddr", thisAddress);
                    TWDataInfo arriveParams = new TWDataInfo();
                    arriveParams.put("params", arriveInfo);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadArrive", arriveParams);
                    break;
            }

        } catch (TWException e) {
            return e;
        }
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Results for request code 9527 carry an "ActivityResult" map, and reArrive 1 restarts the
     * arrive flow; any parse problem is ignored. Results are also passed on to whichever
     * appointment pop is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片、视频、音频选择结果回调
            final List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (data != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
            }
        } else if (9527 == requestCode && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                try {
                    Map<String,Object> resultMap = (Map<String, Object>) extras.getSerializable("ActivityResult");
                    int reArrive = Integer.parseInt(resultMap.get("reArrive").toString());
                    if (reArrive == 1) {
                        doArrive();
                    }
                }catch (Exception e){
                }
            }
        }

        if(yuyuePopWindow !=null&&yuyuePopWindow.isShow()){
            yuyuePopWindow.onActivityResult(requestCode,resultCode, data);
        }
        if(reservationPopView !=null&&reservationPopView.isShow()){
            reservationPopView.onActivityResult(requestCode,resultCode, data);
        }

    }

    /**
     * Unregisters from EventBus and cancels any running countdown, so no event or tick reaches
     * this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(webOrderTimer!=null){
            webOrderTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A PhoneState post opens a confirm pop that neither an outside touch nor back can close. Its
     * confirm plays the phone sound for the loaded brand, serviceType and worktype.
     */
    @Subscribe
    public void playSound(PhoneState state) {
        AppointmentConfirmPop pop = new AppointmentConfirmPop(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TwUtil.playPhoneSound(brand, serviceType, worktype);
            }
        });
        pop.setConfirmText("确定");
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .borderRadius(XPopupUtils.dp2px(context, 6))
                .asCustom(pop).show();
    }

    /**
     * An arrival event with isArrive true reloads the detail; false closes the screen.
     */
    @Subscribe
    public void refresh(final ArriveEvent event) {
        if (event.isArrive) {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        } else {
            finish();
        }
    }

    /**
     * Reloads only when refresh is true.
     */
    @Subscribe
    public void refresh2(RefreshEvent event) {
        if (event.refresh) {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    //申请到达
    private void doArriveAction() {
        // Missing receiver coordinates (either one 0.0) are fetched first, and getLatLng then
        // continues into doLocationRequest.
        isFeedback = arriveExceptionFlag == 1;
        if (receiverLat == 0.0 || receiverLng == 0.0) {
            getLatLng();
        } else {
            doLocationRequest();
        }
    }

    /**
     * Checks location services, then takes one fix. If getLatLng found no receiver coordinates,
     * the fix itself becomes the receiver point, so distance is 0. An arrive_flag other than 2 or
     * 4 sends ARRIVE first; otherwise on-site handling opens at once.
     */
    private void doLocationRequest() {
        initCenter();

        if (!LocationsUtils.isLocationEnabled(context.getApplicationContext())) {
            ToastUtils.showLong("请开启定位");
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            LocationsUtils.locationOnce(this, new LocationsUtils.ReceivePermissionLocListener() {
                @Override
                public void onReceive(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    thisLat = location.getLatitude();
                    thisLng = location.getLongitude();
                    thisAddress = TWUtil.nvlString(location.getAddrStr());
                    if (thisLat == 0.0 || thisLng == 0.0) {
                        ToastUtils.showShort("定位失败，请检查您的定位或网络后重试~");
                        return;
                    }
                    //如果没有经纬度，取系统直接获取的经纬度进行计算
                    if (LocationsUtils.isLocationEnabled(context.getApplicationContext())) {
                        if (isSetLatLng) {
                            receiverLat = thisLat;
                            receiverLng = thisLng;
                            initCenter();
                            isSetLatLng=false;
                        }
                        distance = DistanceUtil.getDistance(centerLatLng, new LatLng(thisLat, thisLng));
                    }

                    if (arrive_flag != 2 && arrive_flag != 4) { //先到达，再弹提示, 否则直接XC
                        apiArrive();
                    } else {
                        XianChangChuLiTiaoZhuan(true);
                    }
                }


                @Override
                public void onNotGranted() {

                }

                @Override
                public void onGranted() {

                }
            });
        }

    }

    private void apiArrive() {
        TWDataThread.defaultDataThread().runProcess(this, ARRIVE);
    }

    /**
     * Event posted to make this screen reload; refresh false is ignored.
     */
    public static class RefreshEvent {
        public boolean refresh;
    }

    // 是否显示进度反馈按钮
    private boolean isFeedbackProgress() {
        // Reads feedbackprogressflag through getInt2 and returns false before any load.
        return pageData != null && pageData.getInt2("feedbackProgressFlag".toLowerCase()) == 1;
    }

    // 是否是退回仓库任务
    private boolean isReturnToWarehouse() {
        // Exact string match, so any other server wording turns the return-to-warehouse arrive
        // mode off.
        return showMsg.equals("网点直配拒签待退回仓库");
    }

    // 是否显示退回仓库按钮
    private boolean isShowReturnBtn() {
        return showMsg.equals("退回仓库");
    }

    /**
     * Set when getLatLng returns no data. doLocationRequest then copies the fix into the receiver
     * coordinates once and clears it.
     */
    private boolean isSetLatLng = false;

    /**
     * Asks the server for the receiver coordinates by orderNo. On success it stores them, or sets
     * isSetLatLng when the data is null, and then continues to doLocationRequest.
     */
    private void getLatLng() {
        LatLngApi api = new LatLngApi();
        api.orderNo = orderNo;
        api.url = HttpConfig.GET_LAT_LNG;
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<NewData<CustomLatLng>>(this) {
                    @Override
                    public void onSucceed(NewData<CustomLatLng> result) {
                        super.onSucceed(result);
                        if (result.getData() != null) {
                            receiverLat = result.getData().receiverLat;
                            receiverLng = result.getData().receiverLng;
                        }else {
                            isSetLatLng = true;
                        }
                        doLocationRequest();
                    }
                });
    }

    /**
     * Rebuilds centerLatLng from the current receiver coordinates.
     */
    private void initCenter() {
        centerLatLng = new LatLng(receiverLat, receiverLng);
    }

    //物流派送类
    private boolean isUnload() {
        // True only for UNLOAD and UNLOAD_UPSTAIRS. A non-numeric worktype or a failed lookup
        // gives false.
        try {
            WorkTypeEnum typeEnum = TransExtKt.getWorkType(Integer.parseInt(worktype));
            if (typeEnum == WorkTypeEnum.UNLOAD || typeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    //打孔服务
    private boolean isPunch() {
        // True only for BORE and DISMANTLE, with the same false result on a parse or lookup
        // failure.
        try {
            WorkTypeEnum typeEnum = TransExtKt.getWorkType(Integer.parseInt(worktype));
            if (typeEnum == WorkTypeEnum.BORE || typeEnum == WorkTypeEnum.DISMANTLE) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    //是否是配送类
    private boolean isDeliveryOrder() {
        return false;
    }

    /**
     * Uses the current sourceSystem, which the load replaces with the server value.
     */
    private boolean isWeb(){
        return "C-WEB".equals(sourceSystem);
    }

    /**
     * Formats a countdown. Whole days are shown only from 3 days up; below that they fold into the
     * hours. For example, 266,400,000 ms gives "3天2时0分0秒", and 183,600,000 ms (2 days 3 hours)
     * gives "51时0分0秒".
     */
    private String transRestTime(long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        // 不足3天时把天数折算进小时
        if (days >= 3) {
            millis -= TimeUnit.DAYS.toMillis(days);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long withoutHours = millis - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(withoutHours);
        long withoutMinutes = withoutHours - TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(withoutMinutes);
        if (days >= 3) {
            return String.format("%d天%d时%d分%d秒",days, hours, minutes, seconds);
        }
        return String.format("%d时%d分%d秒", hours, minutes, seconds);
    }

    /**
     * Needs a loaded detail with an appointmentFlag other than 0 or 1 and a sub-state other than
     * 120. Opens MapAct with the receiver coordinates and identifiers; pageData flags set the
     * audit options, and return-to-warehouse tasks add arrive_type 246.
     */
    private void doArrive() {
        if (appointmentFlag == null) {
            ToastUtils.showShort("请刷新详情");
            return;
        }
        if (appointmentFlag != 0 && appointmentFlag != 1) {
            if (workSubState == 120) {
                ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                return;
            }
            Intent intent = new Intent(context, MapAct.class);
            if (pageData != null) {
                intent.putExtra("no_need_file", pageData.getInt2("arriveExceptionAuditFlag".toLowerCase()) != 1);
                intent.putExtra("arriveExceptionAuditFlag", pageData.getInt2("arriveExceptionAuditFlag".toLowerCase()) == 1);
                intent.putExtra("dialog_string", pageData.getString("arriveSubmitTips".toLowerCase()));
            }
            intent.putExtra("receiverLat", receiverLat);
            intent.putExtra("receiverLng", receiverLng);
            intent.putExtra("worksubno", worksubno);
            intent.putExtra("workType", worktype);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("originalOrderNo", originalOrderNo);
            intent.putExtra("customerOrderNo", customerOrderNo);
            intent.putExtra("workNo", workNo);
            intent.putExtra("receiverAddress", tvAddress.getText().toString());
            intent.putExtra("systemSource", sourceSystem);
            intent.putExtra("arriveDistance", arriveDistance);
            intent.putExtra("arriveExceptionFlag", arriveExceptionFlag);
            intent.putExtra("productCategoryCode", productCategoryCode);
            if (isReturnToWarehouse()) {
                intent.putExtra("arrive_type", 246);
            }
            startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.yuyue_err);
        }
    }

    /**
     * Creates the view model once. Its error, loading and expiry observers are attached on that
     * first call only, and expiry shows the message and logs the user out.
     */
    private VMDetection getDetectionViewModel() {
        if (vmDetection == null) {
            vmDetection = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMDetection.class);
            vmDetection.init(getIntent());
            vmDetection.getErrorLive().observe(this, e -> {
                CommExtKt.toastError(OrderInfoActivity.this, e.getMessage());
            });

            // 1-开始加载，2-加载结束
            vmDetection.getLoadActionLiveData().observe(this, load -> {
                if (load == 1) {
                    showNewProjAlertDialog();
                } else if (load == 2) {
                    dismissNewProjAlertDialog();
                }
            });

            vmDetection.getExpireLiveData().observe(this, pair -> {
                CommExtKt.toastError(OrderInfoActivity.this, pair.getSecond());
                AccountUtil.Companion.getInstance().logout(this);
            });
        }
        return vmDetection;
    }

    private void initLocal1() {
    }

    /**
     * latitude and longitude are written by MyLocationListener and read by the DAODA request.
     */
    LocationClient mLocClient;
    double latitude;
    double longitude;
    MyLocationListener locLister = new MyLocationListener();

    /**
     * Stores each fix's coordinates. Once a fix carries a non-empty address, it stops the client,
     * unregisters itself and clears mLocClient.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        TWDataInfo info;
        ProcessParams params;
        String addr;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) { // 更新经纬度
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                addr = TWUtil.nvlString(location.getAddrStr());
                info = new TWDataInfo();
                info.put("latitude", latitude);    // 纬度
                info.put("longitude", longitude);    // 经度
                info.put("useraddress", addr);    // 位置描述信息
                if (TextUtils.isEmpty(addr)) {
                    return;
                }
                if (mLocClient != null) {
                    mLocClient.stop();
                    mLocClient.unRegisterLocationListener(locLister);
                    mLocClient = null;
                }
            }
        }
    }
}
