/*
 * Shows an engineer's work orders in four tabs chosen by oreder_stat (reservation, pickup, handle,
 * finish), each with its own RecyclerView adapter, and lets the user scan waybills, change picked
 * quantities, book appointments, call customers and submit pickups. Most server calls use the
 * IDataProcess contract. A caller posts a flag such as INIT_DATA to TWDataThread, doProcessing
 * builds the request from the screen's fields and stores the reply in params.Obj, and
 * didProcessFinish reads that reply to fill adapters or post a follow-up reload. Badge counts
 * arrive separately, from VMOrderList LiveData and from a direct EasyHttp call. Click handlers
 * write shared fields such as oreder_stat, day_stat, time_string, siteName, orderType and
 * waybillNo, and each must be set before its flag is posted. onResume rebuilds the current tab
 * through initData unless a scan return or an open appointment popup suppresses it.
 */
package com.belralor.csp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.FurnishingsOrderAdapter;
import com.belralor.csp.adapter.OrderListAdapter;
import com.belralor.csp.adapter.OrderListAdapter2;
import com.belralor.csp.adapter.OrderReservationAdapter;
import com.belralor.csp.bean.Commodity;
import com.belralor.csp.bean.OrderListBean01;
import com.belralor.csp.bean.OrderListBean02;
import com.belralor.csp.bean.OrderListBeanLabel;
import com.belralor.csp.bean.SetActionEnum;
import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.bean.SubWaybill;
import com.belralor.csp.bean.ToastMsgEvent;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.api.AdapterApi;
import com.belralor.csp.http.api.ReservationCountApi;
import com.belralor.csp.http.model.NewData;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.util.permission.PermissionDescription;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.belralor.csp.view.BadgeView;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.EditHomeQtyPop;
import com.belralor.csp.view.EditQtyPopWindow;
import com.belralor.csp.view.FloatingServiceRemindBtn;
import com.belralor.csp.view.JuQianPopWindow;
import com.belralor.csp.view.ManalPopView;
import com.belralor.csp.view.ReservationScreenPop;
import com.belralor.csp.view.WebViewPop;
import com.belralor.csp.view.ZhanDianPopWindow;
import com.belralor.csp.vm.VMOrderList;
import com.belralor.csp.vm.VMSystem;
import com.belralor.csp.wd.ui.QianShouListActivity;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the IDataProcess worker handed to TWDataThread. Every runProcess(this,
 * flag) call in this class comes back to doProcessing and then didProcessFinish below, both of
 * which switch on ProcessParams.Flag, so a new flag needs a case in each.
 */
@Deprecated
public class OrderListActivity extends BaseActivity implements IDataProcess {

    /**
     * Tab codes held in oreder_stat and sent unchanged as deliverState in every list request.
     * handleIntent falls back to ORDER_TYPE_RESERVATION when the Intent carries none. Any other
     * value reaches the last branch of initData, which hides the scan controls but attaches no
     * adapter.
     */
    public static final String ORDER_TYPE_RESERVATION = "5";
    public static final String ORDER_TYPE_PICKUP = "10";
    public static final String ORDER_TYPE_HANDLE = "20";
    public static final String ORDER_TYPE_FINISH = "50";

    // 根据 Intent 中的 order_type 表示不同订单类型
    public static final String ORDER_TYPE = "order_type";

    public static final String ORDER_STATUS_TO_CHECK = "待验收";
    public static final String ORDER_STATUS_DEAL_SUCCESS = "交易成功";
    public static final String ORDER_STATUS_DEAL_CLOSE = "交易关闭";

    /**
     * Flags for ProcessParams.Flag. SAOMA and REASSIGNMENT are also request codes for
     * startActivityForResult. Values must stay distinct because both process callbacks switch on
     * them. INIT_DATA has the value 1999, the same literal request code that onActivityResult
     * checks for the sub-waybill result.
     */
    final int INIT_DATA = 1999;
    final int LOAD_DATA = 2000;
    public final int SAOMA = 2001;
    final int SUMBER = 2002;
    final int SHIQIAN = 2003;
    final int juQIAN = 2004;
    final int RESERVATION = 2005;
    final int HOME_SIGN = 2006;
    final int REASSIGNMENT = 2007;
    final int GET_RESERVATION_REASON = 2008;

    // 1今天，2明天/昨天，3其他，4异常
    int day_stat;
    /**
     * Current tab code. It selects the adapter, the request fields, the refresh and paging rules
     * and the detail screen opened on a tap. handleIntent overwrites it for each launching Intent
     * and the tab clicks in onclick change it.
     */
    String oreder_stat = ORDER_TYPE_RESERVATION;
    /**
     * Paging flag written by didProcessFinish: 1 when the last INIT_DATA or LOAD_DATA page held at
     * least 20 rows, which is a full page at ps=20, otherwise 0. For example 20 rows gives 1 and
     * 19 gives 0. The load-more listener posts LOAD_DATA only while it is non-zero.
     */
    int is_end;
    /**
     * Set to 1 just before the single scanner or the sub-waybill screen opens, so the next
     * onResume skips its initData reload once and then clears it. didProcessFinish also clears it
     * after every SAOMA reply, whether it succeeded or failed.
     */
    int issaoma_stat;
    /**
     * Guards against double submission. btn_sumber sets it to 1. It returns to 0 on an empty list,
     * on nothing scanned, on Back or cancel in either confirm dialog, and when a SUMBER request
     * finishes with success or error.
     */
    int is_save;

    //扫码获取的运单号
    String waybillNo;
    //取件站点名
    String siteName;
    String siteCode;
    private TextView tv_zdphone;
    private TextView tvName;
    private TextView tv_zdname;
    private TextView tvAddress;
    private TextView tv_yisao;
    private TextView tv_weisao;
    private TextView tv_view0;
    private TextView tv_view1;
    private TextView tv_view2;
    private TextView tv_view3;
    private TextView tvToday;
    private TextView tvYesterday;
    private TextView tvOtherday;
    private View tvMap;
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private Button btn_sumber;
    private LinearLayout list_layout0;
    private LinearLayout list_layout1;
    private LinearLayout list_layout2;
    private LinearLayout list_layout3;
    private LinearLayout list_layout4;
    private LinearLayout ly_sumber;
    LinearLayout llBagBox;
    TextView tvBagBox;
    TextView tvGet;
    private View llRouting;

    /**
     * Phone list of the first pickup row. It is set in the INIT_DATA handling only when that row
     * names a pickup site, and it is passed to TwUtil.CallPhone when the site phone is tapped, so
     * it stays null before such a reply.
     */
    ArrayList<TWDataInfo> phoneslist;

    private TimePickerDialog time_dialog;
    /**
     * Formats dates as yyyy-MM-dd for time_string, the value sent as deliveryStartDate.
     */
    SimpleDateFormat sdff;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvOrder;
    private ImageView ivBack;
    private EditText etSearch;
    /**
     * Date filter for the non-reservation tabs. initView sets it to today, SetDayStat shifts or
     * clears it, and time_dialog sets it to the picked date. doProcessing sends it as
     * deliveryStartDate whenever day_stat is not 4.
     */
    String time_string;
    ConstraintLayout clTime;
    BLLinearLayout llScreen;
    private BadgeView tvCount;
    private ImageView ivScreen;
    private TextView tvScreen;
    /**
     * Created in initListener by a reflective factory. Its getTotalDataLive observer drives the
     * pickup and handle badges, and getListTotalCount asks it to refresh them.
     */
    private VMOrderList viewModel;
    private VMSystem viewModelSystem;

    private BadgeView todayCount;
    private BadgeView yesterdayCount;
    private BadgeView otherDayCount;
    // 待取件数量
    private BadgeView pickUpCount;
    // 待处理数量
    private BadgeView handleCount;

    // 待预约数量
    private BadgeView pendingPreAppointmentCount;
    // 待精准预约数量
    private BadgeView pendingPreciseAppointmentCount;

    /**
     * mRvOrder shows one of these adapters at a time: Oadapter for appliance pickups, orderAdapter
     * for home and retail pickups, Oadapter2 for handle and finish, and reservationAdapter for
     * reservations. A detached adapter keeps its rows, so switching back shows old data until the
     * next INIT_DATA reply replaces it.
     */
    OrderListAdapter Oadapter;
    OrderListAdapter2 Oadapter2;
    FurnishingsOrderAdapter orderAdapter;
    OrderReservationAdapter reservationAdapter;
    /**
     * Created on the first ll_screen click and reused afterwards, so the filter choices inside it
     * persist between openings.
     */
    private ReservationScreenPop reservationScreenPop;

    CardView cardview_order;
    CardView cardview_info;
    /**
     * Pickup sites from the last pickup-tab INIT_DATA reply. It feeds the ZhanDianPopWindow site
     * picker and the lookup of the bag-box count and tvGet state for the current siteName.
     */
    ArrayList<TWDataInfo> cspWorkSiteDtoList;
    BLLinearLayout llHome;
    RelativeLayout rlAppliances;
    BLView vAppliances;
    RelativeLayout rlHome;
    BLView vHome;
    RelativeLayout rlRetail;
    BLView vRetail;
    RelativeLayout rlPreAppointment;
    BLView vPreAppointment;
    RelativeLayout rlImpreciseAppointment;
    BLView vImpreciseAppointment;
    BLLinearLayout llReservationScreen;
    /**
     * Floating scan buttons made by TwUtil.initFloatView in initView. initData hides them on every
     * tab except pickup. The pickup INIT_DATA handling shows them while the search box is empty
     * and hides them while it holds text.
     */
    private IFxScopeControl<Activity> singleScan;
    private IFxScopeControl<Activity> continueScan;
    private FloatingServiceRemindBtn floatingServiceRemindBtn;
    BLTextView tvUnusual;
    /**
     * The appointment popup most recently opened by showReservationPop. onActivityResult forwards
     * results to it while it is showing, and onResume skips its reload in that case so the popup
     * is not disturbed.
     */
    private AppointmentPopViewAlpha reservationPopView;
    /**
     * Copied from the popup's submit data before RESERVATION is posted. The RESERVATION result
     * reads it to decide whether the success toast appears at once or 2000 ms later (value 50).
     */
    private int operationType;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
            }
        }
    };
    /**
     * Adapter position of the row whose appointment button was tapped. It is stored because
     * showReservationPop may run only later, after the reason list request returns, and it reads
     * the row from reservationAdapter by this index.
     */
    private int reservationPos;
    /**
     * Appointment reasons fetched through GET_RESERVATION_REASON. Once non-empty they are reused
     * for every later appointment popup without another request. A null reply leaves the previous
     * value in place.
     */
    private ArrayList<TWDataInfo> reservationReasonList;

    /**
     * Attaches the floating service reminder to this activity. onDestroy detaches it, so it is
     * created once per onCreate.
     */
    private void initServiceRemind() {
        floatingServiceRemindBtn = new FloatingServiceRemindBtn(this);
        floatingServiceRemindBtn.attach(this);
    }

    /**
     * 默认家电单
     */
    QianShouListActivity.OrderType orderType = QianShouListActivity.OrderType.APPLIANCES;
    /**
     * Reservation filters sent as timeOrderFlag, timeSourceFlag and tagTypeFlag. The
     * ReservationScreenPop callback sets the first two. The pre-appointment and imprecise sub-tabs
     * set typeFlag to 1 or 2. Null values are left out of the request.
     */
    private Integer timeOrderFlag = 0;
    private Integer timeSourceFlag = 1;
    private Integer typeFlag = 1;
    private final GetSAFLauncher launcher = new GetSAFLauncher(this);

    /**
     * Views must be bound before listeners are attached, and initListener also builds the
     * ViewModels. handleIntent only sets oreder_stat. The first list load and count requests come
     * from initData in the onResume that follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderlist_view);

        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false).titleBar(R.id.ly_titlebar).init();

        initView();
        initServiceRemind();
        initListener();

        // Registered here and unregistered in onDestroy, so delayToast receives ToastMsgEvent
        // posts for the life of the activity.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Binds every view, creates the four adapters, sets the date filter to today, and builds the
     * date picker and the two floating scan buttons. Listeners are attached later in initListener.
     */
    private void initView() {
        llRouting = findViewById(R.id.ll_routing);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        cardview_order = findViewById(R.id.cardview_order);
        cardview_info = findViewById(R.id.cardview_info);
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        tvToday = findViewById(R.id.tv_today);
        tvYesterday = findViewById(R.id.tv_yesterday);
        tvOtherday = findViewById(R.id.tv_otherday);
        tvName = findViewById(R.id.tv_name);
        tv_zdname = findViewById(R.id.tv_zdname);
        tv_zdphone = findViewById(R.id.tv_zdphone);
        tvAddress = findViewById(R.id.tv_address);
        tv_yisao = findViewById(R.id.tv_yisao);
        tv_weisao = findViewById(R.id.tv_weisao);
        btn_sumber = findViewById(R.id.btn_sumber);
        tv_view0 = findViewById(R.id.tv_view0);
        tv_view1 = findViewById(R.id.tv_view1);
        tv_view2 = findViewById(R.id.tv_view2);
        tv_view3 = findViewById(R.id.tv_view3);
        view0 = findViewById(R.id.o_view0);
        view1 = findViewById(R.id.o_view1);
        view2 = findViewById(R.id.o_view2);
        view3 = findViewById(R.id.o_view3);
        list_layout0 = findViewById(R.id.list_layout0);
        list_layout1 = findViewById(R.id.list_layout1);
        list_layout2 = findViewById(R.id.list_layout2);
        list_layout3 = findViewById(R.id.list_layout3);
        list_layout4 = findViewById(R.id.list_layout4);
        ly_sumber = findViewById(R.id.ly_sumber);
        llBagBox = findViewById(R.id.ll_bag_box);
        tvBagBox = findViewById(R.id.tv_bag_box);
        tvGet = findViewById(R.id.tv_get);
        tvMap = findViewById(R.id.tv_map);

        rlAppliances = findViewById(R.id.rl_appliances);
        vAppliances = findViewById(R.id.v_appliances);
        rlHome = findViewById(R.id.rl_home);
        vHome = findViewById(R.id.v_home);
        rlRetail = findViewById(R.id.rl_retail);
        vRetail = findViewById(R.id.v_retail);
        llHome = findViewById(R.id.ll_home);

        rlPreAppointment = findViewById(R.id.rl_pre_appointment);
        vPreAppointment = findViewById(R.id.v_pre_appointment);
        rlImpreciseAppointment = findViewById(R.id.rl_imprecise_appointment);
        vImpreciseAppointment = findViewById(R.id.v_imprecise_appointment);

        llReservationScreen = findViewById(R.id.ll_reservation_screen);
        tvUnusual = findViewById(R.id.tv_unusual);
        tvUnusual.setSelected(false);

        mRvOrder = findViewById(R.id.rv_order);
        Oadapter = new OrderListAdapter(new ArrayList<>());

        reservationAdapter = new OrderReservationAdapter();
        orderAdapter = new FurnishingsOrderAdapter(new ArrayList<>());
        Oadapter2 = new OrderListAdapter2();
        is_end = 0;
        is_save = 0;
        // time_string starts as today's date, so the first non-reservation request filters on
        // today even before a day button is tapped, because day_stat starts at 0 and not 4.
        sdff = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date());
        time_string = sdff.format(calendar.getTime());

        // Date picker limited to dates up to the current moment. A picked date overwrites
        // time_string and posts INIT_DATA. The day buttons' highlight is not changed here.
        time_dialog = new TimePickerDialog.Builder()
                .setTitleStringId(getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        time_string = sdff.format(millseconds);
                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    }
                }).build();

        //单件扫码悬浮按钮

        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.drawable.list_icon_danjiansaoma);
        // Left-edge floating button. It requests storage and camera permission, and once both are
        // granted it sets issaoma_stat and opens ScanActivity with request code SAOMA. The scanned
        // code comes back through onActivityResult.
        singleScan = TwUtil.initFloatView(imageView, OrderListActivity.this, FxGravity.LEFT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant arrives here with all false. The scanner opens
                                // only when every requested permission is granted, and otherwise a
                                // toast asks for permission.
                                if (all) {
                                    issaoma_stat = 1;
                                    Intent intent = new Intent(context, ScanActivity.class);
                                    startActivityForResult(intent, SAOMA);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });

        //连续扫码悬浮按钮
        ImageView imageView2 = new ImageView(getApplicationContext());
        imageView2.setImageResource(R.drawable.list_icon_piliangsaoma);
        // Right-edge floating button for continuous scanning with request code REASSIGNMENT.
        // Unlike the single scan it leaves issaoma_stat alone, so the onResume after the scanner
        // closes reloads the tab.
        continueScan = TwUtil.initFloatView(imageView2, OrderListActivity.this, FxGravity.RIGHT_OR_CENTER, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .description(new PermissionDescription())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(context, ScanContinuityActivity.class);
                                    startActivityForResult(intent, REASSIGNMENT);
                                } else {
                                    ToastUtils.showShort(R.string.pl_allow_permission);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        });
            }
        });

        clTime = findViewById(R.id.cl_time);


        llScreen = findViewById(R.id.ll_screen);

        tvCount = findViewById(R.id.tv_count);
        ivScreen = findViewById(R.id.iv_screen);
        tvScreen = findViewById(R.id.tv_screen);

        todayCount = findViewById(R.id.tv_today_count);
        yesterdayCount = findViewById(R.id.tv_yesterday_count);
        otherDayCount = findViewById(R.id.tv_otherday_count);
        pickUpCount = findViewById(R.id.tv_pickup_count);
        handleCount = findViewById(R.id.tv_handle_count);
        pendingPreAppointmentCount = findViewById(R.id.tv_pending_pre_appointment_count);
        pendingPreciseAppointmentCount = findViewById(R.id.tv_pending_precise_appointment_count);
    }

    /**
     * Wires refresh and load-more, tab, filter and category clicks, the adapter item and child
     * clicks and the search key, and finally builds both ViewModels. viewModel must exist before
     * getListTotalCount runs, which first happens from initData in onResume.
     */
    private void initListener() {
        // On pickup or handle the refresh re-requests both totals through the ViewModel, and on
        // reservation it re-requests the reservation count. The finish tab refreshes only the
        // list. Every refresh reloads the first page with INIT_DATA.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (oreder_stat.equals(ORDER_TYPE_PICKUP) || oreder_stat.equals(ORDER_TYPE_HANDLE)) {
                getListTotalCount();
            } else if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                getReservationCount();
            }
            TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging is skipped on the pickup tab, which sends no pagination, and whenever the
                // last page was short (is_end 0). finishLoadMore is still called in that case so
                // the footer leaves its loading state.
                if (!oreder_stat.equals(ORDER_TYPE_PICKUP) && is_end != 0) {
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, LOAD_DATA);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        list_layout0.setOnClickListener(onclick);
        list_layout1.setOnClickListener(onclick);
        list_layout2.setOnClickListener(onclick);
        list_layout3.setOnClickListener(onclick);
        list_layout4.setOnClickListener(onclick);
        llScreen.setOnClickListener(onclick);
        btn_sumber.setOnClickListener(onclick);
        tvToday.setOnClickListener(onclick);
        tvYesterday.setOnClickListener(onclick);
        tvOtherday.setOnClickListener(onclick);
        tv_zdphone.setOnClickListener(onclick);
        ivBack.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        tvUnusual.setOnClickListener(onclick);
        rlAppliances.setOnClickListener(onclick);
        rlHome.setOnClickListener(onclick);
        rlRetail.setOnClickListener(onclick);
        llRouting.setOnClickListener(onclick);

        // Selects the pre-appointment sub-tab. The two appointment sub-tabs switch background and
        // underline as a pair, and typeFlag 1 is sent as tagTypeFlag in the reload.
        rlPreAppointment.setOnClickListener(v -> {
            Tracker.onClick(v);
            rlPreAppointment.setBackgroundResource(R.drawable.appliances_select_bg);
            vPreAppointment.setVisibility(View.VISIBLE);

            rlImpreciseAppointment.setBackground(null);
            vImpreciseAppointment.setVisibility(View.INVISIBLE);
            typeFlag = 1;

            TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
        });

        // Selects the imprecise sub-tab with typeFlag 2. The reload starts again from the first
        // page because INIT_DATA uses getFirstPageNo.
        rlImpreciseAppointment.setOnClickListener(v -> {
            Tracker.onClick(v);
            rlImpreciseAppointment.setBackgroundResource(R.drawable.home_select_bg);
            vImpreciseAppointment.setVisibility(View.VISIBLE);

            rlPreAppointment.setBackground(null);
            vPreAppointment.setVisibility(View.INVISIBLE);
            typeFlag = 2;

            TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
        });

        // Dispatches clicks on the appliance pickup list by child view id. Quantity edits post
        // SHIQIAN or juQIAN, and their results reload the whole list through INIT_DATA instead of
        // updating the row in place.
        Oadapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View v, TWDataInfo info) {
                if (v.getId() == R.id.ly_order_item) {//进入二级页面
                    Intent intent = new Intent(OrderListActivity.this, OrderQuHuoInfoActivity.class);
                    intent.putExtra("worksubno", info.getString("worksubno"));
                    intent.putExtra("worktype", info.getString("worktype"));
                    intent.putExtra("workNo", info.getString("workno"));
                    OrderListActivity.this.startActivity(intent);
                } else if (v.getId() == R.id.ly_item) {
                    // Item rows on the pickup tab carry their header map under grou_info, which
                    // the INIT_DATA handling puts there. The detail screen gets the header's
                    // worksubno and worktype but the row's own workno.
                    if (oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                        TWDataInfo group_info = (TWDataInfo) info.get("grou_info");
                        Intent intent = new Intent(OrderListActivity.this, OrderQuHuoInfoActivity.class);
                        intent.putExtra("worksubno", group_info.getString("worksubno"));
                        intent.putExtra("worktype", group_info.getString("worktype"));
                        intent.putExtra("workNo", info.getString("workno"));
                        OrderListActivity.this.startActivity(intent);
                    } else if (oreder_stat.equals(ORDER_TYPE_HANDLE)) {
                        Intent intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                        intent.putExtra("worksubno", info.getString("worksubno"));
                        intent.putExtra("worktype", info.getString("worktype"));
                        intent.putExtra("workNo", info.getString("workno"));
                        intent.putExtra("orderNo", info.getString("orderno"));
                        intent.putExtra("oreder_stat", oreder_stat);
                        // Reply maps use lowercase keys, so the camelCase name is lowered to
                        // sourcesystem before the lookup.
                        intent.putExtra("sourceSystem", info.getString("sourceSystem".toLowerCase()));
                        OrderListActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                        intent.putExtra("worksubno", info.getString("worksubno"));
                        intent.putExtra("worktype", info.getString("worktype"));
                        intent.putExtra("workNo", info.getString("workno"));
                        intent.putExtra("orderNo", info.getString("orderno"));
                        intent.putExtra("oreder_stat", oreder_stat);
                        intent.putExtra("sourceSystem", info.getString("sourceSystem".toLowerCase()));
                        OrderListActivity.this.startActivity(intent);
                    }
                } else if (v.getId() == R.id.tv_khphone) {//顾客电话
                    String usermobile = info.getString("receivermobile");

                    // When showvirtualphone is true, a virtual number list is fetched for the
                    // order and dialled with receivermobile. Otherwise the row's own phoneslist is
                    // used. The cast requires the key to hold a Boolean when it is present.
                    if (info.containsKey("showvirtualphone") && (Boolean) info.get("showvirtualphone")) {
                        TwUtil.getVirtualPhone(OrderListActivity.this, info.getString("orderno"), Person.ENGINEER, phoneList -> {
                            TwUtil.CallPhone(OrderListActivity.this, usermobile, phoneList);
                        });
                    } else {
                        ArrayList<TWDataInfo> phoneslist = (ArrayList<TWDataInfo>) info.get("phoneslist");
                        TwUtil.CallPhone(OrderListActivity.this, usermobile, phoneslist);
                    }
                } else if (v.getId() == R.id.tv_shishou) {
                    // Free quantity entry. The popup's qty and this row's sourceworkitemid are
                    // posted as SHIQIAN, and the reply triggers a full reload.
                    new XPopup.Builder(OrderListActivity.this)
                            .asCustom(new EditQtyPopWindow(OrderListActivity.this, 0, 0, info, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo datainfo) {
                                    //提交数量变化
                                    TWDataInfo dataInfo2 = new TWDataInfo();
                                    dataInfo2.put("qty", datainfo.getString("qty"));
                                    dataInfo2.put("sourceWorkItemId", info.getString("sourceworkitemid"));
                                    ProcessParams params = new ProcessParams(SHIQIAN);
                                    params.Obj = dataInfo2;
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                }
                            })).show();
                } else if (v.getId() == R.id.im_minus) {//单项减
                    // Decrease by one but not below zero. For example 2.5 becomes 1.5, 0.5 becomes
                    // 0, and 0 posts nothing at all.
                    final double scanqty = info.getDouble("scanqty");
                    double qty;
                    if (scanqty != 0) {
                        if (scanqty < 1) {
                            qty = 0;
                        } else {
                            qty = scanqty - 1;
                        }
                        TWDataInfo dataInfo2 = new TWDataInfo();
                        dataInfo2.put("qty", qty);
                        dataInfo2.put("sourceWorkItemId", info.getString("sourceworkitemid"));
                        ProcessParams params = new ProcessParams(SHIQIAN);
                        params.Obj = dataInfo2;
                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                    }
                } else if (v.getId() == R.id.im_add) {//单项加
                    // Increase by one, capped at planqty. With planqty 5, a scanqty of 4.5 becomes
                    // 5 and 3 becomes 4. When scanqty is already at or above planqty, sq_err is
                    // shown and nothing is posted.
                    final double scanqty = info.getDouble("scanqty");
                    final double planqty = info.getDouble("planqty");
                    if (scanqty >= planqty) {
                        ToastUtils.showShort(R.string.sq_err);
                        return;
                    }
                    double qty;
                    if ((planqty - scanqty) < 1) {
                        qty = planqty;
                    } else {
                        qty = scanqty + 1;
                    }
                    TWDataInfo dataInfo2 = new TWDataInfo();
                    dataInfo2.put("qty", qty);
                    dataInfo2.put("sourceWorkItemId", info.getString("sourceworkitemid"));
                    ProcessParams params = new ProcessParams(SHIQIAN);
                    params.Obj = dataInfo2;
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                } else if (v.getId() == R.id.tv_jushou
                        || v.getId() == R.id.im_minus2
                        || v.getId() == R.id.im_add2) {
                    // Refusal quantity edit for the three listed controls. The popup's data is
                    // copied, orderNo is added and the result is posted as juQIAN.
                    new XPopup.Builder(OrderListActivity.this)
                            .asCustom(new JuQianPopWindow(OrderListActivity.this, info, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo datainfo) {
                                    //提交数量变化
                                    TWDataInfo dataInfo = new TWDataInfo();
                                    dataInfo.putAll(datainfo);
                                    dataInfo.put("orderNo", info.getString("orderno"));
                                    ProcessParams params = new ProcessParams(juQIAN);
                                    params.Obj = dataInfo;
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                }
                            })).show();
                }
            }
        });

        // For view type 0 the bean is read as a header. For type 1 the parent map is read from
        // group_info. Every other type, including labels and body rows, is read as
        // OrderListBean01. All three open the pickup detail screen.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            TWDataInfo info;
            if (orderAdapter.getItemViewType(position) == 0) {
                info = ((OrderListBean01) orderAdapter.getItem(position)).getInfo();
            } else if (orderAdapter.getItemViewType(position) == 1) {
                info = (TWDataInfo) ((OrderListBean02) orderAdapter.getItem(position)).getInfo().get("group_info");
            } else {
                // 标签类型
                info = ((OrderListBean01) orderAdapter.getItem(position)).getInfo();
            }
            Intent intent = new Intent(OrderListActivity.this, OrderQuHuoInfoActivity.class);
            intent.putExtra("worksubno", info.getString("worksubno"));
            intent.putExtra("worktype", info.getString("worktype"));
            intent.putExtra("workNo", info.getString("workno"));
            OrderListActivity.this.startActivity(intent);
        });

        // Only view type 2 rows react. Quantity changes here edit scansumqty in the row map
        // locally and refresh the scanned and unscanned totals. Nothing is sent until btn_sumber
        // submits the adapter summary.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 2) {
                OrderListBean01 orderListBean01 = (OrderListBean01) adapter.getItem(position);
                if (view.getId() == R.id.tv_shishou) {
                    new XPopup.Builder(OrderListActivity.this)
                            .asCustom(new EditHomeQtyPop(OrderListActivity.this, orderListBean01.getInfo(), new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo datainfo) {
                                    orderListBean01.getInfo().put("scansumqty", datainfo.getString("qty"));
                                    adapter.notifyItemChanged(position);
                                }
                            })).show();
                } else if (view.getId() == R.id.im_minus) {//单项减
                    // Same step as the appliance list, floored at zero, but applied to scansumqty.
                    // For example 1 becomes 0 and 0 leaves the row unchanged.
                    final double scanqty = orderListBean01.getInfo().getDouble("scansumqty");
                    double qty;
                    if (scanqty != 0) {
                        if (scanqty < 1) {
                            qty = 0;
                        } else {
                            qty = scanqty - 1;
                        }
                        orderListBean01.getInfo().put("scansumqty", qty);
                        adapter.notifyItemChanged(position);
                        tv_yisao.setText(orderAdapter.GetYiSao().getString("yiqty"));
                        tv_weisao.setText(orderAdapter.GetYiSao().getString("weiqty"));
                    }
                } else if (view.getId() == R.id.im_add) {//单项加
                    final double scanqty = orderListBean01.getInfo().getDouble("scansumqty");
                    // Capped at receiversumqty. With 3 to receive, 2.5 scanned becomes 3 and 1
                    // scanned becomes 2. A count already at or above the cap only shows sq_err.
                    final double planqty = orderListBean01.getInfo().getDouble("receiversumqty");
                    if (scanqty >= planqty) {
                        ToastUtils.showShort(R.string.sq_err);
                        return;
                    }
                    double qty;
                    if ((planqty - scanqty) <= 1) {
                        qty = planqty;
                    } else {
                        qty = scanqty + 1;
                    }
                    orderListBean01.getInfo().put("scansumqty", qty);
                    adapter.notifyItemChanged(position);
                    tv_yisao.setText(orderAdapter.GetYiSao().getString("yiqty"));
                    tv_weisao.setText(orderAdapter.GetYiSao().getString("weiqty"));
                } else if (view.getId() == R.id.rl_edit || view.getId() == R.id.tv_home_sign) {
                    List<TWDataInfo> packagedetaildtolist = (List<TWDataInfo>) orderListBean01.getInfo().get("packagedetaildtolist");
                    if (packagedetaildtolist == null || packagedetaildtolist.isEmpty()) {
                        return;
                    }

                    List<TWDataInfo> orderstoragelocationlist = (List<TWDataInfo>) orderListBean01.getInfo().get("orderstoragelocationlist");

                    ArrayList<SubWaybill> subWaybills = new ArrayList<>();
                    if (orderstoragelocationlist != null && orderstoragelocationlist.size() > 0) {
                        for (int i = 0; i < orderstoragelocationlist.size(); i++) {
                            TWDataInfo twDataInfo = orderstoragelocationlist.get(i);

                            SubWaybill subWaybill = new SubWaybill();
                            subWaybill.subWaybillNo = twDataInfo.getString("subwaybillno");
                            subWaybill.isScan = twDataInfo.getInt("engineerpickflag") == 1;
                            subWaybill.siteSignFlag = twDataInfo.getInt("sitesignflag") == 1;

                            List<TWDataInfo> packageitems = (List<TWDataInfo>) twDataInfo.get("packageitems");
                            if (subWaybill.siteSignFlag) {
                                if (packageitems != null && packageitems.size() > 0) {
                                    for (int j = 0; j < packageitems.size(); j++) {
                                        TWDataInfo item = packageitems.get(j);
                                        Commodity commodity = new Commodity();
                                        commodity.itemName = item.getString("itemname");
                                        commodity.itemCode = item.getString("itemcode");
                                        commodity.totalQty = item.getString("totalqty");
                                        subWaybill.addSubItem(commodity);
                                    }
                                }
                                subWaybills.add(subWaybill);
                            }
                        }
                    }

                    // Suppresses the reload in the next onResume. onActivityResult handles request
                    // code 1999 by posting the chosen sub-waybills as HOME_SIGN.
                    issaoma_stat = 1;
                    ActSubWaybillSelect.startAct(
                            OrderListActivity.this,
                            "提货详情",
                            orderListBean01.getInfo().getString("orderno"),
                            orderListBean01.getInfo().getString("waybillno"),
                            orderListBean01.getInfo().getString("receiversumqty"),
                            false,
                            subWaybills
                    );
                }
            }
        });
        // Child clicks for the handle and finish lists. Row maps come directly from Oadapter2, not
        // from wrapper beans.
        Oadapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ly_order_item) {
                    TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                    Intent intent;

                    // Sub-state 115 opens ActMaintenanceRecord for work type 150 or
                    // ChargingPileAct otherwise, passing the sub-state, waybill and original order
                    // numbers. Every other sub-state opens OrderInfoActivity with the current tab
                    // code.
                    if (item.getInt("worksubstate") != 115) {
                        intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                        intent.putExtra("worksubno", item.getString("worksubno"));
                        intent.putExtra("worktype", item.getString("worktype"));
                        intent.putExtra("workNo", item.getString("workno"));
                        intent.putExtra("orderNo", item.getString("orderno"));
                        intent.putExtra("oreder_stat", oreder_stat);
                        intent.putExtra("sourceSystem", item.getString("sourceSystem".toLowerCase()));
                    } else {
                        if (item.getInt("worktype") == 150) {
                            intent = new Intent(OrderListActivity.this, ActMaintenanceRecord.class);
                            intent.putExtra("state", ActDetectionRecord.RecordState.PART);
                            intent.putExtra("customerOrderNo", item.getString("customerorderno", ""));
                        } else {
                            intent = new Intent(OrderListActivity.this, ChargingPileAct.class);
                        }

                        intent.putExtra("worksubno", item.getString("worksubno"));
                        intent.putExtra("worktype", item.getString("worktype"));
                        intent.putExtra("workSubState", item.getInt("worksubstate"));
                        intent.putExtra("orderNo", item.getString("orderno"));
                        intent.putExtra("originalOrderNo", item.getString("originalOrderNo".toLowerCase()));
                        intent.putExtra("workNo", item.getString("workno"));
                        intent.putExtra("waybillNo", item.getString("waybillno"));
                        intent.putExtra("sourceSystem", item.getString("sourcesystem"));
                    }
                    OrderListActivity.this.startActivity(intent);
                } else if (view.getId() == R.id.ll_disclaimers) { // 点击声明
                    // Shows the row's disclaimer text in a popup at most 70% of the screen height
                    // and 90% of its width. Empty text shows nothing.
                    TWDataInfo group_info = (TWDataInfo) adapter.getItem(position);

                    String disclaimers = group_info.getString("disclaimers");
                    if (TextUtils.isEmpty(disclaimers)) {
                        return;
                    }

                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                            .popupWidth((int) (XPopupUtils.getScreenWidth(context) * 0.9))
                            .autoFocusEditText(false)
                            .maxWidth(XPopupUtils.getScreenWidth(context))
                            .asCustom(new AlertPopupView(
                                    OrderListActivity.this,
                                    getString(R.string.title_disclaimers), disclaimers,
                                    getString(R.string.confirm),
                                    null))
                            .show();
                } else if (view.getId() == R.id.tv_web_status) {
                    // Shows a bundled asset page in a popup that neither Back nor a touch outside
                    // can close.
                    new XPopup.Builder(context)
                            .autoFocusEditText(false)
                            .autoOpenSoftInput(false)
                            .enableDrag(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new WebViewPop(context, "状态说明", "file:android_asset/web_order.html", null))
                            .show();
                } else if (view.getId() == R.id.tv_track) {
                    // Builds the tracking page address from HttpConfig.environment, adding an
                    // environment segment for sit, uat or ver and a plain dot for prod. Any other
                    // value adds no separator. The page opens in StudyAct with the row's orderno.
                    TWDataInfo item = (TWDataInfo) adapter.getItem(position);

                    StringBuilder sb = new StringBuilder();
                    sb.append("https://www");
                    if (HttpConfig.environment.equals("sit")) {
                        sb.append("-sit.");
                    } else if (HttpConfig.environment.equals("uat")) {
                        sb.append("-uat.");
                    } else if (HttpConfig.environment.equals("ver")) {
                        sb.append("-ver.");
                    } else if (HttpConfig.environment.equals("prod")) {
                        sb.append(".");
                    }
                    sb.append("portal.example/mobile/orderNew?comeFromOut=true&orderNoFormMain=");
                    sb.append(item.getString("orderno"));
                    StudyAct.startAct(OrderListActivity.this, sb.toString());
                } else {
                    // Any other child asks a yes/no question and opens OrderInfoActivity with
                    // appointment 1 for confirm and 2 for cancel. Both buttons lead to the same
                    // screen.
                    final ConfirmPopupView xPopView = new ConfirmPopupView(context);
                    xPopView.setCancelText("否");
                    xPopView.setConfirmText("是");
                    xPopView.setTitleContent("提示", "当天是否送达？", "");
                    xPopView.setListener(new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                            Intent intent;
                            intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                            intent.putExtra("worksubno", item.getString("worksubno"));
                            intent.putExtra("worktype", item.getString("worktype"));
                            intent.putExtra("workNo", item.getString("workno"));
                            intent.putExtra("orderNo", item.getString("orderno"));
                            intent.putExtra("appointment", 1);
                            intent.putExtra("oreder_stat", oreder_stat);
                            intent.putExtra("sourceSystem", item.getString("sourceSystem".toLowerCase()));
                            OrderListActivity.this.startActivity(intent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                            Intent intent;
                            intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                            intent.putExtra("worksubno", item.getString("worksubno"));
                            intent.putExtra("worktype", item.getString("worktype"));
                            intent.putExtra("workNo", item.getString("workno"));
                            intent.putExtra("orderNo", item.getString("orderno"));
                            intent.putExtra("appointment", 2);
                            intent.putExtra("oreder_stat", oreder_stat);
                            intent.putExtra("sourceSystem", item.getString("sourceSystem".toLowerCase()));
                            OrderListActivity.this.startActivity(intent);
                        }
                    });
                    new XPopup.Builder(context).asCustom(xPopView).show();
                }
            }
        });

        // A search runs on the IME search action or the Enter key. For a hardware key only
        // ACTION_DOWN proceeds, so one press reloads once. The key-up is still consumed so the
        // field does not act on it.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    return true;
                }
                return false;
            }
        });

        // A tap on a reservation row opens OrderInfoActivity with the current tab code.
        reservationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TWDataInfo item = (TWDataInfo) adapter.getItem(position);
                Intent intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
                intent.putExtra("worksubno", item.getString("worksubno"));
                intent.putExtra("worktype", item.getString("worktype"));
                intent.putExtra("workNo", item.getString("workno"));
                intent.putExtra("orderNo", item.getString("orderno"));
                intent.putExtra("oreder_stat", oreder_stat);
                intent.putExtra("sourceSystem", item.getString("sourceSystem".toLowerCase()));
                OrderListActivity.this.startActivity(intent);
            }
        });

        reservationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                // Rows with tsflag Y or an unload work type go to ActDeliveryDetail with a
                // SetDeliveryBean. Other rows open the in-page appointment popup, fetching the
                // reason list first if none is cached.
                if (view.getId() == R.id.tv_reservation) {// 预约
                    int type = info.getInt("worktype");
                    if (info.getString("tsflag").equals("Y")
                            || type == WorkTypeEnum.UNLOAD.getType()
                            || type == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()) {
                        // The expected arrival date falls back to finalsignplantime when empty.
                        // showReservationPop applies the same fallback.
                        String expectarrivedate = info.getString("expectarrivedate");
                        if (TextUtils.isEmpty(expectarrivedate)) {
                            expectarrivedate = info.getString("finalsignplantime");
                        }

                        Intent intent = new Intent(OrderListActivity.this.context, ActDeliveryDetail.class);

                        String reservationNo;
                        // Unload tasks use jporderno as the reservation number and delivery tasks
                        // use tsorderno.
                        if (type == WorkTypeEnum.UNLOAD.getType()
                                || type == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()) {
                            // 提货订单
                            reservationNo = info.getString("jporderno");
                        } else {
                            // 配送订单
                            reservationNo = info.getString("tsorderno");
                        }

                        SetDeliveryBean bean = new SetDeliveryBean(
                                reservationNo,
                                expectarrivedate,
                                info.getString("alireservationmsg"),
                                info.getInt("worktype"),
                                info.getInt("appointmenttag"),
                                info.getInt("appointmentageing"),
                                info.getInt("precisedeliveryflag"),
                                oreder_stat,
                                info.getInt2("appointmentflag"),
                                info.getInt2("firstnoticeappointmentflag"));
                        bean.setOrderNo(info.getString("orderno"));
                        bean.setWorkNo(info.getString("workno"));
                        bean.setSourceSystem(info.getString("sourcesystem"));
                        // The label list is set on the bean only when it is present and non-empty.
                        List businessLabelList = (List) info.get("businesslabellist");
                        if (businessLabelList != null && !businessLabelList.isEmpty()) {
                            bean.setBusinessLabelList(businessLabelList);
                        }
                        bean.setAction(SetActionEnum.APPOINTMENT);
                        bean.setWorkSubNo(info.getString("worksubno"));
                        bean.setWorkNo(info.getString("workno"));
                        bean.setSourceSystem(info.getString("sourceSystem".toLowerCase()));
                        intent.putExtra("set_delivery_data", bean);
                        OrderListActivity.this.startActivity(intent);
                    } else {
                        // The position is saved before the branch, because the fetch path opens
                        // the popup only after the reason list reply arrives.
                        reservationPos = position;
                        if (reservationReasonList != null && reservationReasonList.size() != 0) {
                            showReservationPop();
                        } else {
                            // 先获取预约原因列表
                            ProcessParams params = new ProcessParams(GET_RESERVATION_REASON);
                            // workNo, reasonType 45 and workType form the reason query. The reply
                            // reaches the GET_RESERVATION_REASON case, which caches the list and
                            // opens the popup for reservationPos.
                            TWDataInfo reasonInfo = new TWDataInfo();
                            reasonInfo.put("workNo", info.getString("workno"));
                            reasonInfo.put("reasonType", 45);
                            reasonInfo.put("workType", info.getInt("worktype"));
                            params.Obj = reasonInfo;
                            TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                        }
                    }
                } else if (view.getId() == R.id.tv_driver_call_phone) {
                    // Driver-call button. Unload types dial drivertel with no number list. Other
                    // types dial receivermobile with the virtual list or the row's phoneslist.
                    // Each dial's callback logs orderno and workno through viewModelSystem.
                    if (info.containsKey("showvirtualphone") && (Boolean) info.get("showvirtualphone")) {
                        TwUtil.getVirtualPhone(OrderListActivity.this, info.getString("orderno"), Person.ENGINEER, phoneList -> {
                            WorkTypeEnum type = TransExtKt.getWorkType(info.getInt("worktype"));
                            if (type == WorkTypeEnum.UNLOAD || type == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                                TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null, () -> {
                                    viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                    return null;
                                });
                            } else {
                                TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), phoneList, () -> {
                                    viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                    return null;
                                });
                            }
                        });
                    } else {
                        WorkTypeEnum type = TransExtKt.getWorkType(info.getInt("worktype"));
                        if (type == WorkTypeEnum.UNLOAD || type == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                            TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null, true, () -> {
                                viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                return null;
                            });
                        } else {
                            TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), (ArrayList<TWDataInfo>) info.get("phoneslist"), true, () -> {
                                viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                return null;
                            });
                        }
                    }
                } else if (view.getId() == R.id.tv_call_phone) {
                    // INSTALL and REPAIR always fetch a virtual number and dial only when the
                    // fetched list is non-empty. Other types make the same virtual-or-direct
                    // choice as the driver-call button.
                    WorkTypeEnum type = TransExtKt.getWorkType(info.getInt("worktype"));
                    if (type == WorkTypeEnum.INSTALL || type == WorkTypeEnum.REPAIR) {
                        TwUtil.getVirtualPhone(OrderListActivity.this, info.getString("orderno"), Person.ENGINEER, phoneList -> {
                            if (!phoneList.isEmpty()) {
                                TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), phoneList, () -> {
                                    viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                    return null;
                                });
                            }
                        });
                    } else if (info.containsKey("showvirtualphone") && (Boolean) info.get("showvirtualphone")) {
                        TwUtil.getVirtualPhone(OrderListActivity.this, info.getString("orderno"), Person.ENGINEER, phoneList -> {
                            WorkTypeEnum type2 = TransExtKt.getWorkType(info.getInt("worktype"));
                            if (type2 == WorkTypeEnum.UNLOAD || type2 == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                                TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null, () -> {
                                    viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                    return null;
                                });
                            } else {
                                TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), phoneList, () -> {
                                    viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                    return null;
                                });
                            }
                        });
                    } else {
                        WorkTypeEnum type2 = TransExtKt.getWorkType(info.getInt("worktype"));
                        if (type2 == WorkTypeEnum.UNLOAD || type2 == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                            TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null, true, () -> {
                                viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                return null;
                            });
                        } else {
                            TwUtil.CallPhoneWithCallback(OrderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), (ArrayList<TWDataInfo>) info.get("phoneslist"), true, () -> {
                                viewModelSystem.requestCallPhoneLog(info.getString("orderNo".toLowerCase()), info.getString("workNo".toLowerCase()));
                                return null;
                            });
                        }
                    }
                } else if (view.getId() == R.id.ll_disclaimers) { // 点击声明
                    // Same disclaimer popup as the handle list, sized from this activity's
                    // context.
                    String disclaimers = info.getString("disclaimers");
                    if (TextUtils.isEmpty(disclaimers)) {
                        return;
                    }

                    new XPopup.Builder(OrderListActivity.this.context)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(OrderListActivity.this.context) * 0.7))
                            .popupWidth((int) (XPopupUtils.getScreenWidth(OrderListActivity.this.context) * 0.9))
                            .autoFocusEditText(false)
                            .maxWidth(XPopupUtils.getScreenWidth(OrderListActivity.this.context))
                            .asCustom(new AlertPopupView(
                                    OrderListActivity.this,
                                    getString(R.string.title_disclaimers), disclaimers,
                                    getString(R.string.confirm),
                                    null))
                            .show();
                }
            }
        });

        // The factory builds VMOrderList through its (LifecycleOwner, OnHttpListener) constructor
        // and passes this activity for both. A missing or throwing constructor is rethrown as
        // RuntimeException while the activity is being created.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    Constructor<T> constructor = modelClass.getConstructor(LifecycleOwner.class, OnHttpListener.class);
                    return constructor.newInstance(OrderListActivity.this, OrderListActivity.this);
                } catch (InvocationTargetException | IllegalAccessException | InstantiationException |
                         NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }
            }
        }).get(VMOrderList.class);

        // Both ViewModels read the launching Intent only once, here. Intents delivered later
        // through onNewIntent update oreder_stat but do not reach them.
        viewModel.init(getIntent());
        // Each badge is shown only for a positive count, and a null total hides both. For example
        // a receive count of 3 and a handle count of 0 show only the pickup badge, with 3.
        viewModel.getTotalDataLive().observe(this, totalData -> {
            if (totalData != null) {
                if (totalData.getReceiveCount() > 0) {
                    pickUpCount.setVisibility(View.VISIBLE);
                    pickUpCount.setMCount(totalData.getReceiveCount());
                } else {
                    pickUpCount.setVisibility(View.GONE);
                }

                if (totalData.getHandleCount() > 0) {
                    handleCount.setVisibility(View.VISIBLE);
                    handleCount.setMCount(totalData.getHandleCount());
                } else {
                    handleCount.setVisibility(View.GONE);
                }
            } else {
                pickUpCount.setVisibility(View.GONE);
                handleCount.setVisibility(View.GONE);
            }
        });

        // Default-factory ViewModel, used here for the call logs sent after a dial.
        viewModelSystem = new ViewModelProvider(this).get(VMSystem.class);
        viewModelSystem.init(getIntent());
    }

    /**
     * 显示预约弹框
     */
    private void showReservationPop() {
        // Reads the row at reservationPos and shows nothing when it is null. The arrival date uses
        // the same fallback as the tsflag path.
        TWDataInfo info = reservationAdapter.getItem(reservationPos);
        if (info != null) {
            String expectarrivedate = info.getString("expectarrivedate");
            if (TextUtils.isEmpty(expectarrivedate)) {
                expectarrivedate = info.getString("finalsignplantime");
            }
            // Dismissing without submitting reloads the list. A submit instead reloads from the
            // RESERVATION result.
            reservationPopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            if (popupView instanceof AppointmentPopViewAlpha) {
                                if (!((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                                }
                            }
                        }
                    })
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .popupHeight((int) (XPopupUtils.getScreenHeight(this) * 0.95))
                    .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                            new AppointmentRequiredInput(
                                    info.getString("orderno"),
                                    TwUtil.getWaterMarkText(info.getString("customerorderno"), info.getString("orderno")),
                                    info.getInt("worktype"),
                                    info.getString("alireservationmsg"),
                                    data -> {
                                        // Submit callback. It saves operationType for the result
                                        // toast and posts RESERVATION with this row's workno
                                        // wrapped in a one-item list plus its work type.
                                        ProcessParams params = new ProcessParams(RESERVATION);
                                        // 获取预约的操作类型
                                        operationType = data.getInt("operationType");
                                        List<String> workNos = new ArrayList<>();
                                        workNos.add(info.getString("workno"));
                                        data.put("workNos", workNos);
                                        data.put("workType", info.getInt("worktype"));
                                        params.Obj = data;
                                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                    }))
                            .expectArriveDate(expectarrivedate)
                            .appointmentTag(info.getInt("appointmenttag"))
                            .appointmentAgeing(info.getInt("appointmentageing"))
                            .reservationReasonList(reservationReasonList)
                            .orderSource(info.getString("ordersource"))
                            .appointmentFlag(info.getInt2("appointmentflag"))
                            .firstNoticeAppointmentFlag(info.getInt2("firstnoticeappointmentflag"))
                            .workNo(info.getString("workno"))
                            .sourceSystem(info.getString("sourceSystem".toLowerCase()))
                            .build())
                    .show();
        }
    }

    private void initData() {
        // Applies the layout for oreder_stat: highlight colour, underline, panel and scan-button
        // visibility and the attached adapter. It then requests badge counts where the tab uses
        // them and always posts INIT_DATA at the end.
        if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
            tv_view0.setTextColor(Color.parseColor("#39ABFF"));
            tv_view1.setTextColor(Color.parseColor("#939399"));
            tv_view2.setTextColor(Color.parseColor("#939399"));
            tv_view3.setTextColor(Color.parseColor("#939399"));
            view0.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            llHome.setVisibility(View.GONE);
            singleScan.hide();
            continueScan.hide();
            btn_sumber.setVisibility(View.GONE);
            list_layout4.setVisibility(View.GONE);
            cardview_info.setVisibility(View.GONE);
            cardview_order.setVisibility(View.GONE);
            clTime.setVisibility(View.GONE);
            llScreen.setVisibility(View.VISIBLE);
            llReservationScreen.setVisibility(View.VISIBLE);
            // The reservation tab requests the reservation count and the pickup and handle totals,
            // so all three badges stay current.
            mRvOrder.setAdapter(reservationAdapter);

            getReservationCount();
            getListTotalCount();

            hideClTimeBadage();
        } else if (oreder_stat.equals(ORDER_TYPE_PICKUP)) {
            // Pickup and handle label the second day button as tomorrow, matching SetDayStat,
            // which adds a day on those tabs. Finish labels it yesterday and subtracts a day.
            tvYesterday.setText(R.string.order_tomorrow);
            tv_view0.setTextColor(Color.parseColor("#939399"));
            tv_view1.setTextColor(Color.parseColor("#39ABFF"));
            tv_view2.setTextColor(Color.parseColor("#939399"));
            tv_view3.setTextColor(Color.parseColor("#939399"));
            view0.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            // The floating buttons are shown here only with overlay permission. The pickup
            // INIT_DATA handling later shows them whenever the search box is empty, without this
            // check.
            if (XXPermissions.isGrantedPermissions(context, Permission.SYSTEM_ALERT_WINDOW)) {
                singleScan.show();
                continueScan.show();
            }
            btn_sumber.setVisibility(View.VISIBLE);
            list_layout4.setVisibility(View.VISIBLE);
            cardview_info.setVisibility(View.VISIBLE);
            cardview_order.setVisibility(View.VISIBLE);
            clTime.setVisibility(View.VISIBLE);
            llScreen.setVisibility(View.GONE);
            llReservationScreen.setVisibility(View.GONE);
            llHome.setVisibility(View.VISIBLE);
            tvUnusual.setVisibility(View.GONE);
            // The appliance category uses the expandable Oadapter. Home and retail share
            // orderAdapter, and orderType tells them apart in requests.
            if (orderType == QianShouListActivity.OrderType.APPLIANCES) {
                mRvOrder.setAdapter(Oadapter);
            } else {
                mRvOrder.setAdapter(orderAdapter);
            }

            getListTotalCount();
            showClTimeBadage();
        } else if (oreder_stat.equals(ORDER_TYPE_HANDLE)) {
            tvYesterday.setText(R.string.order_tomorrow);
            tvUnusual.setVisibility(View.VISIBLE);
            tv_view0.setTextColor(Color.parseColor("#939399"));
            tv_view1.setTextColor(Color.parseColor("#939399"));
            tv_view2.setTextColor(Color.parseColor("#39ABFF"));
            tv_view3.setTextColor(Color.parseColor("#939399"));
            view0.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.INVISIBLE);
            llHome.setVisibility(View.GONE);
            clTime.setVisibility(View.VISIBLE);
            llScreen.setVisibility(View.GONE);
            llReservationScreen.setVisibility(View.GONE);
            singleScan.hide();
            continueScan.hide();
            btn_sumber.setVisibility(View.GONE);
            list_layout4.setVisibility(View.GONE);
            cardview_info.setVisibility(View.GONE);
            cardview_order.setVisibility(View.GONE);
            mRvOrder.setAdapter(Oadapter2);

            getListTotalCount();
            showClTimeBadage();
        } else if (oreder_stat.equals(ORDER_TYPE_FINISH)) {
            tvYesterday.setText(R.string.order_yesterday);
            tv_view0.setTextColor(Color.parseColor("#939399"));
            tv_view1.setTextColor(Color.parseColor("#939399"));
            tv_view2.setTextColor(Color.parseColor("#939399"));
            tv_view3.setTextColor(Color.parseColor("#39ABFF"));
            view0.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            clTime.setVisibility(View.VISIBLE);
            llScreen.setVisibility(View.GONE);
            llReservationScreen.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            tvUnusual.setVisibility(View.GONE);
            singleScan.hide();
            continueScan.hide();
            llHome.setVisibility(View.GONE);
            btn_sumber.setVisibility(View.GONE);
            list_layout4.setVisibility(View.GONE);
            cardview_info.setVisibility(View.GONE);
            cardview_order.setVisibility(View.GONE);
            mRvOrder.setAdapter(Oadapter2);

            hideClTimeBadage();
        } else {
            // An unknown tab code only hides controls. It keeps whichever adapter was attached
            // before.
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            singleScan.hide();
            continueScan.hide();
            btn_sumber.setVisibility(View.GONE);
            hideClTimeBadage();
        }
        // Oadapter2 is given the tab code before INIT_DATA is posted.
        Oadapter2.SetOrederStat(oreder_stat);
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * Single listener for the tab, day, site, submit, filter, category and route views, dispatched
     * on view id. Each tracked click is reported to Tracker first.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);

            switch (v.getId()) {
                case R.id.iv_back:// 退出
                    back();
                    break;
                case R.id.tv_today:
                    day_stat = 1;
                    SetDayStat();
                    break;
                case R.id.tv_yesterday:
                    day_stat = 2;
                    SetDayStat();
                    break;
                case R.id.tv_otherday:
                    day_stat = 3;
                    SetDayStat();
                    break;
                // The unusual filter makes doProcessing send auditFlag 1 in place of a date.
                case R.id.tv_unusual:
                    day_stat = 4;
                    SetDayStat();
                    break;
                // The route planning entry is visible only on the handle tab, so each tab click
                // sets it.
                case R.id.list_layout0://预约
                    oreder_stat = ORDER_TYPE_RESERVATION;
                    llRouting.setVisibility(View.GONE);
                    initData();
                    break;
                case R.id.list_layout1://待取件
                    oreder_stat = ORDER_TYPE_PICKUP;
                    llRouting.setVisibility(View.GONE);
                    initData();
                    break;
                case R.id.list_layout2://待处理
                    oreder_stat = ORDER_TYPE_HANDLE;
                    llRouting.setVisibility(View.VISIBLE);
                    initData();
                    break;
                case R.id.list_layout3://已完成
                    oreder_stat = ORDER_TYPE_FINISH;
                    llRouting.setVisibility(View.GONE);
                    initData();
                    // Finish hides tvUnusual, so a day_stat of 4 is reset to today with matching
                    // styling and date. initData has already posted INIT_DATA above, and no
                    // further request is posted here.
                    if (day_stat == 4) {
                        day_stat = 1;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        tvToday.setBackgroundResource(R.drawable.order_day_bg_blue);
                        tvYesterday.setBackgroundResource(R.drawable.order_day_bg_write);
                        tvOtherday.setBackgroundResource(R.drawable.order_day_bg_write);
                        tvToday.setTextColor(Color.parseColor("#FF3FA5F3"));
                        tvYesterday.setTextColor(Color.parseColor("#909399"));
                        tvOtherday.setTextColor(Color.parseColor("#909399"));
                        time_string = sdff.format(calendar.getTime());
                        tvUnusual.setSelected(false);
                    }
                    break;
                case R.id.list_layout4://站点切换
                    // Picking a site updates siteName, the contact, the address with its copy
                    // icon, the bag-box count and tvGet, then reloads with pickAddrName filtering
                    // the list.
                    new XPopup.Builder(OrderListActivity.this)
                            .asCustom(new ZhanDianPopWindow(OrderListActivity.this, cspWorkSiteDtoList, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo datainfo) {
                                    siteName = datainfo.getString("pickaddrname");
                                    siteCode = datainfo.getString("pickaddrcode");
                                    tvName.setText(datainfo.getString("picklinkname"));
                                    tv_zdname.setText(siteName + getResources().getString(R.string.xinxi));
                                    tv_zdphone.setText(datainfo.getString("picklinkphone"));
                                    final String address = datainfo.getString("pickdetailaddr");
                                    SimpleTextWithIconHelper.setTextWithClickableIcon(
                                            tvAddress, address,
                                            R.mipmap.icon_site_copy,
                                            () -> SystemUtil.INSTANCE.copyToClipboard(OrderListActivity.this, address));
                                    if (datainfo.getInt("totalpkgqty") != 0) {
                                        llBagBox.setVisibility(View.VISIBLE);
                                        tvBagBox.setText(datainfo.getString("totalpkgqty"));
                                    } else {
                                        llBagBox.setVisibility(View.GONE);
                                    }

                                    // tvGet is shown only for the two listed source systems
                                    // combined with delivery type NET_MATCHING. The INIT_DATA
                                    // handling applies the same test.
                                    if ((datainfo.getString("sourcesystem").equals("T-OMS")
                                            || datainfo.getString("sourcesystem").equals("COP-DIO"))
                                            && datainfo.getString("deliverytype").equals("NET_MATCHING")) {
                                        tvGet.setVisibility(View.VISIBLE);
                                    } else {
                                        tvGet.setVisibility(View.GONE);
                                    }
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                                }
                            })).show();

                    break;
                case R.id.btn_sumber://一键提交
                    // Submit flow: guard with is_save, take the scanned summary from the active
                    // adapter, confirm the order count and total, run the CHECK_TS_ORDER check,
                    // confirm any warning it returns, then post SUMBER.
                    if (is_save == 1) {
                        return;
                    }
                    is_save = 1;

                    TWDataInfo saoinfo;
                    int ListSize;
                    if (orderType == QianShouListActivity.OrderType.APPLIANCES) {
                        saoinfo = Oadapter.GetYiSao();
                        ListSize = Oadapter.getData().size();
                    } else {
                        saoinfo = orderAdapter.GetYiSao();
                        ListSize = orderAdapter.getData().size();
                    }
                    // An empty list or an empty cspWorkHeadDtoList stops with a toast and resets
                    // is_save, so the button works again.
                    if (ListSize == 0) {
                        is_save = 0;
                        ToastUtils.showShort("列表没有订单，请扫描面单或手动填写数量后再行提交！");
                        return;
                    }
                    ArrayList<TWDataInfo> list1 = (ArrayList<TWDataInfo>) saoinfo.get("cspWorkHeadDtoList");
                    if (list1 == null || list1.size() == 0) {
                        is_save = 0;
                        ToastUtils.showShort(R.string.qianshoutips_err);
                        return;
                    }

                    int zonge = list1.size();
                    new XPopup.Builder(OrderListActivity.this).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            is_save = 0;
                            return false;
                        }
                    }).asConfirm(getResources().getString(R.string.tips), getString(R.string.qianshoutips).replace("{0}", zonge + "").replace("{1}", saoinfo.getString("allscansumqty")), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The summary is copied so that categoryFlag, added for the check
                            // request, does not land in saoinfo. doProcessing adds it again for
                            // SUMBER on the pickup tab.
                            HashMap<String, Object> map = new HashMap<>(saoinfo);
                            if (oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                                map.put("categoryFlag", orderType.getCategoryFlag());
                            }
                            AdapterApi adapterApi = new AdapterApi(map);
                            adapterApi.url = HttpConfig.CHECK_TS_ORDER;
                            PostRequest request = EasyHttp.post(OrderListActivity.this).api(adapterApi);
                            request.request(new HttpCallback<NewData<String>>(OrderListActivity.this) {
                                @Override
                                public void onSucceed(NewData<String> result) {
                                    super.onSucceed(result);
                                    // Non-empty data is a warning the user must confirm before
                                    // submission. Empty data submits directly.
                                    if (!TextUtils.isEmpty(result.getData())) {
                                        new XPopup.Builder(OrderListActivity.this).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
                                                    @Override
                                                    public boolean onBackPressed(BasePopupView popupView) {
                                                        is_save = 0;
                                                        return false;
                                                    }
                                                })
                                                .asConfirm(getString(R.string.tips),
                                                        result.getData(),
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                //提交验收
                                                                ProcessParams params = new ProcessParams(SUMBER);
                                                                params.Obj = saoinfo;
                                                                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                                            }
                                                        }, new OnCancelListener() {
                                                    @Override
                                                    public void onCancel() {
                                                        is_save = 0;
                                                    }
                                                })
                                                .show();
                                    } else {
                                        //提交验收
                                        ProcessParams params = new ProcessParams(SUMBER);
                                        params.Obj = saoinfo;
                                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // A failed check still submits, so the check alone never stops
                                    // a pickup submission.
                                    super.onFail(e);
                                    //提交验收
                                    ProcessParams params = new ProcessParams(SUMBER);
                                    params.Obj = saoinfo;
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                                }
                            });
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            is_save = 0;
                        }
                    }).show();
                    break;
                case R.id.im_saoma://扫码
                    XXPermissions.with(OrderListActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).permission(Permission.CAMERA).description(new PermissionDescription()).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                issaoma_stat = 1;
                                Intent intent = new Intent(OrderListActivity.this, ScanActivity.class);
                                startActivityForResult(intent, SAOMA);
                            } else {
                                ToastUtils.showShort(R.string.pl_allow_permission);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            ToastUtils.showShort(R.string.pl_allow_permission);
                        }
                    });

                    break;
                case R.id.tv_map:// 地址导航
                    // Navigation uses the displayed address text and passes 0 for both
                    // coordinates.
                    TwUtil.naviMap(context, tvAddress.getText().toString(), 0, 0);
                    break;
                case R.id.tv_zdphone:// 站点电话
                    String zdphone = tv_zdphone.getText().toString();
                    // phoneslist comes from the first pickup row of the last load. Before such a
                    // load it is null.
                    TwUtil.CallPhone(OrderListActivity.this, zdphone, phoneslist);
                    break;
                case R.id.ll_screen:
                    // The popup is anchored under llScreen. The filter icon turns blue while it is
                    // open and grey on dismiss. A chosen filter stores timeFlag and order and
                    // reloads from the first page.
                    if (reservationScreenPop == null) {
                        reservationScreenPop = (ReservationScreenPop) new XPopup.Builder(context)
                                .hasShadowBg(false)
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        ivScreen.setColorFilter(Color.parseColor("#999999"));
                                        tvScreen.setTextColor(Color.parseColor("#999999"));
                                    }
                                })
                                .atView(llScreen)
                                .asCustom(new ReservationScreenPop(context, new ReservationScreenPop.OnScreenClickListener() {
                                    @Override
                                    public void setType(Integer timeFlag, Integer order, Integer type) {
                                        timeSourceFlag = timeFlag;
                                        timeOrderFlag = order;
                                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                                    }
                                }));
                    }
                    ivScreen.setColorFilter(Color.parseColor("#3FA5F3"));
                    tvScreen.setTextColor(Color.parseColor("#3FA5F3"));
                    reservationScreenPop.show();
                    break;
                // Category switch. It sets orderType, attaches the matching adapter and restyles
                // the submit button. siteName is cleared so the reload sends no pickAddrName, and
                // the reply's first row picks the site again.
                case R.id.rl_appliances:
                    rlAppliances.setBackgroundResource(R.drawable.appliances_select_bg);
                    vAppliances.setVisibility(View.VISIBLE);

                    rlHome.setBackground(null);
                    vHome.setVisibility(View.INVISIBLE);

                    rlRetail.setBackground(null);
                    vRetail.setVisibility(View.INVISIBLE);
                    orderType = QianShouListActivity.OrderType.APPLIANCES;
                    mRvOrder.setAdapter(Oadapter);
                    btn_sumber.setText("家电取件完成   一键提交");
                    btn_sumber.setBackgroundResource(R.drawable.login_btn);
                    siteName = "";
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    break;
                case R.id.rl_home:
                    rlHome.setBackgroundResource(R.drawable.home_select_bg);
                    vHome.setVisibility(View.VISIBLE);

                    rlAppliances.setBackground(null);
                    vAppliances.setVisibility(View.INVISIBLE);

                    rlRetail.setBackground(null);
                    vRetail.setVisibility(View.INVISIBLE);
                    // Home and retail share orderAdapter. orderType.getCategoryFlag() is what
                    // separates them in the request.
                    orderType = QianShouListActivity.OrderType.HOME;
                    mRvOrder.setAdapter(orderAdapter);
                    btn_sumber.setText("取件完成   一键提交");
                    btn_sumber.setBackgroundResource(R.drawable.home_btn);
                    siteName = "";
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    break;
                case R.id.rl_retail:
                    rlRetail.setBackgroundResource(R.drawable.home_select_bg);
                    vRetail.setVisibility(View.VISIBLE);

                    rlAppliances.setBackground(null);
                    vAppliances.setVisibility(View.INVISIBLE);

                    rlHome.setBackground(null);
                    vHome.setVisibility(View.INVISIBLE);
                    orderType = QianShouListActivity.OrderType.RETAIL;
                    mRvOrder.setAdapter(orderAdapter);
                    btn_sumber.setText("取件完成   一键提交");
                    btn_sumber.setBackgroundResource(R.drawable.home_btn);
                    siteName = "";
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    break;
                // The route planning address uses the same environment rule as the tracking link
                // and opens in StudyAct.
                case R.id.ll_routing:
                    StringBuilder builder = new StringBuilder();
                    builder.append("https://addjapp");
                    if (HttpConfig.environment.equals("sit")) {
                        builder.append("-sit.");
                    } else if (HttpConfig.environment.equals("uat")) {
                        builder.append("-uat.");
                    } else if (HttpConfig.environment.equals("ver")) {
                        builder.append("-ver.");
                    } else if (HttpConfig.environment.equals("prod")) {
                        builder.append(".");
                    }
                    builder.append("portal.example/#/route-planning?pageType=oldSite&deliverStateTag=20");
                    StudyAct.startAct(OrderListActivity.this, builder.toString());
                    break;
            }
        }
    };

    void SetDayStat() {
        // Restyles the three day buttons and tvUnusual for day_stat, derives time_string from the
        // current date and reloads the first page.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if (day_stat == 1) {
            tvToday.setBackgroundResource(R.drawable.order_day_bg_blue);
            tvYesterday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvOtherday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvToday.setTextColor(Color.parseColor("#FF3FA5F3"));
            tvYesterday.setTextColor(Color.parseColor("#909399"));
            tvOtherday.setTextColor(Color.parseColor("#909399"));
            time_string = sdff.format(calendar.getTime());
            tvUnusual.setSelected(false);
        } else if (day_stat == 2) {
            tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvYesterday.setBackgroundResource(R.drawable.order_day_bg_blue);
            tvOtherday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvToday.setTextColor(Color.parseColor("#909399"));
            tvYesterday.setTextColor(Color.parseColor("#FF3FA5F3"));
            tvOtherday.setTextColor(Color.parseColor("#909399"));
            // The second button moves one day back on finish and one day forward elsewhere.
            // Calendar handles month and year rollover, so the last day of a month plus one gives
            // the first day of the next.
            if (oreder_stat.equals(ORDER_TYPE_FINISH)) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            time_string = sdff.format(calendar.getTime());
            tvUnusual.setSelected(false);
        } else if (day_stat == 3) {
            tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvYesterday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvOtherday.setBackgroundResource(R.drawable.order_day_bg_blue);
            tvToday.setTextColor(Color.parseColor("#909399"));
            tvYesterday.setTextColor(Color.parseColor("#909399"));
            tvOtherday.setTextColor(Color.parseColor("#FF3FA5F3"));
            tvUnusual.setSelected(false);
            // Other day clears time_string. Unusual clears it too and marks tvUnusual selected,
            // which makes the request carry auditFlag 1.
            time_string = "";
        } else {
            tvToday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvYesterday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvOtherday.setBackgroundResource(R.drawable.order_day_bg_write);
            tvToday.setTextColor(Color.parseColor("#909399"));
            tvYesterday.setTextColor(Color.parseColor("#909399"));
            tvOtherday.setTextColor(Color.parseColor("#909399"));
            tvUnusual.setSelected(true);
            time_string = "";
        }
        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shows the shared loading dialog for every flag. didProcessFinish dismisses it before
        // doing anything else.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // Both refresh indicators are finished for every flag, including requests that did not
        // come from a pull.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (err != null) {
            // For errors, SAOMA clears issaoma_stat. Code 10001 offers REASSIGNMENT through a
            // dialog instead of the generic error, and other SAOMA errors play the error tone
            // first. SUMBER resets is_save.
            if (params.Flag == SAOMA) {
                issaoma_stat = 0;
                if (err.Code == 10001) {
                    showReassignmentDialog(err.getMessage());
                    return;
                }
                playErrRing();
            } else if (params.Flag == SUMBER)
                is_save = 0;

            UiUtil.getInstance().showException(OrderListActivity.this, err);
            return;
        }
        TWDataInfo mInfo = new TWDataInfo();
        switch (params.Flag) {
            // Appends the next page to the current tab's adapter. is_end follows the same 20-row
            // rule as INIT_DATA, and a null reply ends paging.
            case LOAD_DATA:
                mInfo = (TWDataInfo) params.Obj;
                if (mInfo != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) mInfo.get("cspworkheaddtolist");
                    if (list != null && list.size() > 0) {
                        if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                            reservationAdapter.addData(list);
                        } else {
                            Oadapter2.addData(list);
                        }
                    }
                    if (list != null && list.size() >= 20) {
                        is_end = 1;// 加载更多
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            case INIT_DATA:
                mInfo = (TWDataInfo) params.Obj;
                if (mInfo != null) {

                    ArrayList<TWDataInfo> list = null;
                    // Pickup reply. It stores the site list, fills the site card from the first
                    // row, and converts the rows into the bean list used by Oadapter or
                    // orderAdapter.
                    if (oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                        cspWorkSiteDtoList = (ArrayList<TWDataInfo>) mInfo.get("cspworksitedtolist");
                        list = (ArrayList<TWDataInfo>) mInfo.get("cspworkheaddtolist");
                        List<MultiItemEntity> results = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            cardview_order.setVisibility(View.VISIBLE);

                            if (list.size() > 0) {
                                // An empty pickaddrname on the first row hides both cards and
                                // leaves siteName unchanged.
                                if (TextUtils.isEmpty(list.get(0).getString("pickaddrname"))) {
                                    cardview_info.setVisibility(View.GONE);
                                    cardview_order.setVisibility(View.GONE);
                                } else {
                                    cardview_info.setVisibility(View.VISIBLE);
                                    cardview_order.setVisibility(View.VISIBLE);
                                    siteName = list.get(0).getString("pickaddrname");
                                    siteCode = list.get(0).getString("pickaddrcode");
                                    tvName.setText(list.get(0).getString("picklinkname"));
                                    tv_zdname.setText(siteName + getResources().getString(R.string.xinxi));
                                    tv_zdphone.setText(list.get(0).getString("picklinkphone"));
                                    final String address = list.get(0).getString("pickdetailaddr");
                                    SimpleTextWithIconHelper.setTextWithClickableIcon(
                                            tvAddress, address,
                                            R.mipmap.icon_site_copy,
                                            () -> SystemUtil.INSTANCE.copyToClipboard(OrderListActivity.this, address));

                                    // Finds the site entry whose name equals siteName to fill the
                                    // bag-box count and tvGet. The first match wins and stops the
                                    // loop.
                                    if (cspWorkSiteDtoList != null && cspWorkSiteDtoList.size() > 0) {
                                        for (TWDataInfo twDataInfo : cspWorkSiteDtoList) {
                                            if (twDataInfo.getString("pickaddrname").equals(siteName)) {
                                                if (twDataInfo.getInt("totalpkgqty") != 0) {
                                                    llBagBox.setVisibility(View.VISIBLE);
                                                    tvBagBox.setText(twDataInfo.getString("totalpkgqty"));
                                                } else {
                                                    llBagBox.setVisibility(View.GONE);
                                                }

                                                if ((twDataInfo.getString("sourcesystem").equals("T-OMS")
                                                        || twDataInfo.getString("sourcesystem").equals("COP-DIO"))
                                                        && twDataInfo.getString("deliverytype").equals("NET_MATCHING")) {
                                                    tvGet.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvGet.setVisibility(View.GONE);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                    phoneslist = (ArrayList<TWDataInfo>) list.get(0).get("phoneslist");
                                }
                            }
                            for (int i = 0; i < list.size(); i++) {
                                mInfo = new TWDataInfo();
                                mInfo = list.get(i);
                                OrderListBean01 orderListBean01 = new OrderListBean01();
                                orderListBean01.setInfo(mInfo);
                                // Each appliance header gets its item rows as expandable children.
                                // Every child points back to its header under grou_info, and the
                                // last child gets is_last 1.
                                if (orderType == QianShouListActivity.OrderType.APPLIANCES) {
                                    ArrayList<TWDataInfo> cspworkitemdtolist = (ArrayList<TWDataInfo>) mInfo.get("cspworkitemdtolist");
                                    if (cspworkitemdtolist != null && cspworkitemdtolist.size() > 0) {
                                        for (int j = 0; j < cspworkitemdtolist.size(); j++) {
                                            TWDataInfo mInfo2 = cspworkitemdtolist.get(j);
                                            OrderListBean02 orderListBean02 = new OrderListBean02();
                                            mInfo2.put("grou_info", mInfo);
                                            if (j == cspworkitemdtolist.size() - 1) {
                                                mInfo2.put("is_last", 1);
                                            }
                                            orderListBean02.setInfo(mInfo2);
                                            orderListBean01.addSubItem(orderListBean02);
                                        }
                                    }
                                }
                                results.add(orderListBean01);

                                // Home and retail add a body row after each header (isHead false,
                                // header set). Appliances add a label row only when
                                // deliveryrequirement or zones is non-empty. For example three
                                // appliance orders, one of them with zones, give four top-level
                                // entries.
                                if (orderType != QianShouListActivity.OrderType.APPLIANCES) {
                                    OrderListBean01 bodyBean = new OrderListBean01();
                                    bodyBean.isHead = false;
                                    bodyBean.header = orderListBean01;
                                    bodyBean.setInfo(mInfo);

                                    results.add(bodyBean);
                                } else {
                                    // 标签类型
                                    String deliveryrequirement = mInfo.getString("deliveryrequirement");
                                    String zones = mInfo.getString("zones");

                                    if (!TextUtils.isEmpty(deliveryrequirement) || !TextUtils.isEmpty(zones)) {
                                        OrderListBeanLabel orderListBeanLabel = new OrderListBeanLabel(deliveryrequirement, zones, null);
                                        results.add(orderListBeanLabel);
                                    }
                                }
                            }
                        } else {
                            // With no rows, the card shows the first site only when siteName is
                            // null. After a category switch siteName is empty, so the card keeps
                            // its earlier text while the list empties.
                            if (cspWorkSiteDtoList != null && cspWorkSiteDtoList.size() != 0) {
                                cardview_order.setVisibility(View.VISIBLE);
                                if (siteName == null) {
                                    siteName = cspWorkSiteDtoList.get(0).getString("pickaddrname");
                                    siteCode = cspWorkSiteDtoList.get(0).getString("pickaddrcode");
                                    tvName.setText(cspWorkSiteDtoList.get(0).getString("picklinkname"));
                                    tv_zdname.setText(siteName + getResources().getString(R.string.xinxi));
                                    tv_zdphone.setText(cspWorkSiteDtoList.get(0).getString("picklinkphone"));
                                    final String address = cspWorkSiteDtoList.get(0).getString("pickdetailaddr");
                                    SimpleTextWithIconHelper.setTextWithClickableIcon(
                                            tvAddress, address,
                                            R.mipmap.icon_site_copy,
                                            () -> SystemUtil.INSTANCE.copyToClipboard(OrderListActivity.this, address));
                                    if (cspWorkSiteDtoList.get(0).getInt("totalpkgqty") != 0) {
                                        llBagBox.setVisibility(View.VISIBLE);
                                        tvBagBox.setText(cspWorkSiteDtoList.get(0).getString("totalpkgqty"));
                                    } else {
                                        llBagBox.setVisibility(View.GONE);
                                    }

                                    if ((cspWorkSiteDtoList.get(0).getString("sourcesystem").equals("T-OMS")
                                            || cspWorkSiteDtoList.get(0).getString("sourcesystem").equals("COP-DIO"))
                                            && cspWorkSiteDtoList.get(0).getString("deliverytype").equals("NET_MATCHING")) {
                                        tvGet.setVisibility(View.VISIBLE);
                                    } else {
                                        tvGet.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                cardview_order.setVisibility(View.GONE);
                                tvGet.setVisibility(View.GONE);
                                llBagBox.setVisibility(View.GONE);
                                tv_zdname.setText("");
                            }
                        }
                        // expandAll is needed so the children attached above appear under their
                        // headers.
                        if (orderType == QianShouListActivity.OrderType.APPLIANCES) {
                            Oadapter.setNewData(results);
                            Oadapter.expandAll();
                            tv_yisao.setText(Oadapter.GetYiSao().getString("yiqty"));
                            tv_weisao.setText(Oadapter.GetYiSao().getString("weiqty"));
                            // When the search box is empty, each floating button that is not
                            // showing is detached from its old parent and shown again, ignoring
                            // any exception from the detach. Text in the search box hides the
                            // buttons and the submit bar.
                            if (etSearch.getText().toString().trim().equals("")) {
                                if (!singleScan.isShow()) {
                                    try {
                                        if (singleScan.getManagerView() != null) {
                                            ((ViewGroup) singleScan.getManagerView().getParent()).removeView(singleScan.getManagerView());
                                        }
                                    } catch (Exception e) {
                                    }
                                    singleScan.show();
                                }
                                if (!continueScan.isShow()) {
                                    try {
                                        if (continueScan.getManagerView() != null) {
                                            ((ViewGroup) continueScan.getManagerView().getParent()).removeView(continueScan.getManagerView());
                                        }
                                    } catch (Exception e) {
                                    }

                                    continueScan.show();
                                }
                                ly_sumber.setVisibility(View.VISIBLE);
                            } else {
                                singleScan.hide();
                                continueScan.hide();
                                ly_sumber.setVisibility(View.GONE);
                            }
                        } else {
                            // Home and retail keep the submit bar visible even while a search term
                            // is set.
                            orderAdapter.setNewData(results);

                            tv_yisao.setText(orderAdapter.GetYiSao().getString("yiqty"));
                            tv_weisao.setText(orderAdapter.GetYiSao().getString("weiqty"));

                            if (etSearch.getText().toString().trim().equals("")) {
                                singleScan.show();
                                continueScan.show();
                            } else {
                                singleScan.hide();
                                continueScan.hide();
                            }

                            ly_sumber.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The other tabs replace their adapter's rows with the first page.
                        list = (ArrayList<TWDataInfo>) mInfo.get("cspworkheaddtolist");
                        if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                            reservationAdapter.setNewData(list);
                        } else {
                            Oadapter2.setNewData(list);
                        }
                    }
                    // For example a first page of 20 rows turns on load-more, and 12 rows turns it
                    // off.
                    if (list != null && list.size() >= 20) {
                        is_end = 1;// 加载更多
                    } else {
                        is_end = 0;
                    }
                } else {
                    is_end = 0;
                }
                break;
            // Quantity edits are confirmed by reloading the whole list, so the row shows the
            // server's value.
            case SHIQIAN:
                mInfo = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                break;
            case juQIAN:
                mInfo = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                break;
            case SUMBER:
                // Success re-enables submission, then reloads the list and the totals.
                is_save = 0;
                mInfo = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                getListTotalCount();
                break;
            case SAOMA:
                mInfo = (TWDataInfo) params.Obj;
                // Plays the success tone, and when the reply holds data it reloads the list and
                // totals.
                issaoma_stat = 0;
                playRing();
                if (mInfo != null) {
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                    getListTotalCount();
                }
                break;
            case RESERVATION:
                mInfo = (TWDataInfo) params.Obj;
                // An appointmenttag of 3 in the reply gets its own notice. Otherwise operationType
                // 50 delays the success toast by 2000 ms and other types show it at once. The list
                // and reservation count reload either way.
                if (mInfo != null && mInfo.getInt("appointmenttag") == 3) {
                    ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!");
                } else if (operationType == 50) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("您已成功预约1单!");
                        }
                    }, 2000);
                } else {
                    ToastUtils.showShort("您已成功预约1单!");
                }
                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                getReservationCount();
                break;
            case HOME_SIGN:
                mInfo = (TWDataInfo) params.Obj;
                TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, INIT_DATA);
                getListTotalCount();
                break;
            case REASSIGNMENT:// 提货
                mInfo = (TWDataInfo) params.Obj;
                // Success shows only a toast. The list reloads through onResume if the scanner
                // screen was open.
                ToastUtils.showShort("提货成功");
                break;
            case GET_RESERVATION_REASON:
                mInfo = (TWDataInfo) params.Obj;
                // A null reply leaves the cached reasons unchanged and opens no popup.
                if (mInfo != null) {
                    reservationReasonList = (ArrayList<TWDataInfo>) mInfo.get("cspworksysreasondtolist");
                    // 显示预约操作弹框
                    showReservationPop();
                }
                break;
        }
    }

    /**
     * The cancel button carries the affirmative label and the blue colour, and it posts
     * REASSIGNMENT with the current waybillNo. The confirm button is grey and does nothing.
     * waybillNo must be set before this opens.
     */
    private void showReassignmentDialog(String msg) {
        final ConfirmPopupView popupView = new ConfirmPopupView(context);
        popupView.setCancelText("确定");
        popupView.setConfirmText("取消");
        popupView.setTitleContent("提示", msg, "");
        popupView.setConfirmColor(Color.parseColor("#666666"));
        popupView.setCancelColor(Color.parseColor("#3FA5F3"));
        popupView.setListener(
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                },
                new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, REASSIGNMENT);
                    }
                }
        );
        new XPopup.Builder(context).asCustom(popupView).show();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        // Builds each request from the current fields and stores the reply in params.Obj. A
        // TWException is returned for didProcessFinish to report, and an unknown flag returns null
        // with no request made.
        try {
            TWDataInfo sendInfo;
            switch (params.Flag) {
                case INIT_DATA:
                    sendInfo = new TWDataInfo();
                    // Request fields: deliverState and engineerId, then pagination except on
                    // pickup, which sends categoryFlag instead. After that come the search text,
                    // the tab's filters and, on pickup, the site name.
                    sendInfo.put("deliverState", oreder_stat);
                    sendInfo.put("engineerId", TWService.getInstance().getEngineerId());

                    String pagination = "";
                    if (!oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                        if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                            // The page number comes from getFirstPageNo with size 20. If it
                            // returns 1 the string reads pn=1,ps=20,pc=0,cn=0,ci=0.
                            pagination = "pn={0},ps=20,pc=0,cn=0,ci=0".replace("{0}", reservationAdapter.getFirstPageNo() + "");
                        } else {
                            pagination = "pn={0},ps=20,pc=0,cn=0,ci=0".replace("{0}", Oadapter2.getFirstPageNo() + "");
                        }
                        sendInfo.put("pagination", pagination);
                    } else {
                        sendInfo.put("categoryFlag", orderType.getCategoryFlag());
                    }

                    // The raw search text goes into sqlWhere only when it is non-empty.
                    String sql = etSearch.getText().toString();

                    if (sql.length() != 0) {
                        sendInfo.put("sqlWhere", sql);
                    }

                    if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                        if (timeSourceFlag != null) {
                            sendInfo.put("timeSourceFlag", timeSourceFlag);
                        }
                        if (timeOrderFlag != null) {
                            sendInfo.put("timeOrderFlag", timeOrderFlag);
                        }
                        if (typeFlag != null) {
                            sendInfo.put("tagTypeFlag", typeFlag);
                        }
                    } else {
                        // Non-reservation tabs send time_string as the start date unless day_stat
                        // is 4, in which case auditFlag 1 is sent instead.
                        if (day_stat != 4) {
                            sendInfo.put("deliveryStartDate", time_string);
                        } else {
                            sendInfo.put("auditFlag", 1);
                        }
                    }

                    if (oreder_stat.equals(ORDER_TYPE_PICKUP) && !TextUtils.isEmpty(siteName)) {
                        sendInfo.put("pickAddrName", siteName);
                    }
                    TWDataInfo param = new TWDataInfo();
                    param.put("params", sendInfo);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadSearch", param);
                    break;
                case LOAD_DATA:
                    // Same fields as INIT_DATA but using getNextPageNo. The two cases build their
                    // requests separately and must be changed together.
                    sendInfo = new TWDataInfo();
                    sendInfo.put("deliverState", oreder_stat);
                    sendInfo.put("engineerId", TWService.getInstance().getEngineerId());

                    String nextPagination = "";
                    if (!oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                        if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                            nextPagination = "pn={0},ps=20,pc=0,cn=0,ci=0".replace("{0}", reservationAdapter.getNextPageNo() + "");
                        } else {
                            nextPagination = "pn={0},ps=20,pc=0,cn=0,ci=0".replace("{0}", Oadapter2.getNextPageNo() + "");
                        }
                        sendInfo.put("pagination", nextPagination);
                    } else {
                        sendInfo.put("categoryFlag", orderType.getCategoryFlag());
                    }

                    String sql2 = etSearch.getText().toString();

                    if (sql2.length() != 0) {
                        sendInfo.put("sqlWhere", sql2);
                    }
                    if (oreder_stat.equals(ORDER_TYPE_PICKUP) && !TextUtils.isEmpty(siteName)) {
                        sendInfo.put("pickAddrName", siteName);
                    }
                    if (oreder_stat.equals(ORDER_TYPE_RESERVATION)) {
                        if (timeSourceFlag != null) {
                            sendInfo.put("timeSourceFlag", timeSourceFlag);
                        }
                        if (timeOrderFlag != null) {
                            sendInfo.put("timeOrderFlag", timeOrderFlag);
                        }
                        if (typeFlag != null) {
                            sendInfo.put("tagTypeFlag", typeFlag);
                        }
                    } else {
                        if (day_stat != 4) {
                            sendInfo.put("deliveryStartDate", time_string);
                        } else {
                            sendInfo.put("auditFlag", 1);
                        }
                    }

                    TWDataInfo param2 = new TWDataInfo();
                    param2.put("params", sendInfo);
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadSearch", param2);
                    break;
                case SAOMA: {
                    TWDataInfo maps2 = new TWDataInfo();
                    // waybillNo comes from the scanner result or the manual entry popup.
                    maps2.put("waybillNo", waybillNo);
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspCodeScanningDelivery", maps2);
                    break;
                }
                case SUMBER://提交订单
                    // SUMBER receives the adapter summary itself, so categoryFlag is added to that
                    // map directly on the pickup tab.
                    sendInfo = (TWDataInfo) params.Obj;

                    if (oreder_stat.equals(ORDER_TYPE_PICKUP)) {
                        sendInfo.put("categoryFlag", orderType.getCategoryFlag());
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadDqComit", sendInfo);
                    break;
                case SHIQIAN:
                    sendInfo = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("csp/app/doPickUpChangeQty", sendInfo);
                    break;
                case juQIAN:
                    sendInfo = (TWDataInfo) params.Obj;
                    params.Obj = getService().getWDData("cps/site/doAvisaUpChangeQty", sendInfo);
                    break;
                case RESERVATION:
                    sendInfo = (TWDataInfo) params.Obj;
                    params.Obj = this.getService().getWDData("cps/appPost/doCspAppointment", sendInfo);
                    break;
                case HOME_SIGN:
                    sendInfo = (TWDataInfo) params.Obj;
                    // categoryFlag is added on every tab, not only pickup.
                    sendInfo.put("categoryFlag", orderType.getCategoryFlag());
                    params.Obj = this.getService().getWDData("cps/appPost/wayBillPick", sendInfo);
                    break;
                case REASSIGNMENT: //提货
                    // Uses the waybillNo stored by the last scan or continuous-scan result.
                    sendInfo = new TWDataInfo();
                    sendInfo.put("engineerId", TWService.getInstance().getEngineerId());
                    sendInfo.put("waybillNo", waybillNo);
                    params.Obj = getService().getWDData("cps/appPost/dispatchPick", sendInfo);
                    break;
                case GET_RESERVATION_REASON:
                    sendInfo = (TWDataInfo) params.Obj;
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", sendInfo);
                    break;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }

    // 获取待取件和待处理数量
    private void getListTotalCount() {
        // The result arrives through the getTotalDataLive observer set up in initListener.
        viewModel.requestTotalData();
    }

    /**
     * 获取预约数量
     **/
    public void getReservationCount() {
        // Shows the reservation badge for a non-zero count and hides it for null or zero. For
        // example 4 shows the badge with 4.
        ReservationCountApi reservationCountApi = new ReservationCountApi();
        reservationCountApi.url = HttpConfig.GET_RESERVATION_COUNT;
        PostRequest request = EasyHttp.post(this).api(reservationCountApi);
        request.request(new HttpCallback<NewData<Integer>>(this) {
            @Override
            public void onSucceed(NewData<Integer> result) {
                super.onSucceed(result);
                if (result.getData() != null && result.getData() != 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setMCount(result.getData());
                } else {
                    tvCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For SAOMA, a manual-entry result opens a waybill input popup whose submit posts SAOMA
        // and whose second action reopens the scanner. A scanned code posts SAOMA directly. For
        // REASSIGNMENT, waybillNo is stored and the dialog opens when a message came back.
        if (resultCode == RESULT_OK) {
            if (requestCode == SAOMA) {
                boolean isManal = data.getBooleanExtra("isManal", false);
                if (isManal) {
                    new XPopup.Builder(OrderListActivity.this)
                            .autoOpenSoftInput(true)//是否自动打开输入法
                            .autoFocusEditText(true)//是否让弹窗内的EditText自动获取焦点
                            .asCustom(new ManalPopView(this, new ManalPopView.ManalInterFace() {
                                @Override
                                public void onClick(String edittext) {
                                    waybillNo = edittext;
                                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, SAOMA);
                                }

                                @Override
                                public void onClick2() {
                                    issaoma_stat = 1;
                                    Intent intent = new Intent(OrderListActivity.this, ScanActivity.class);
                                    startActivityForResult(intent, SAOMA);
                                }
                            }))
                            .show();
                } else {
                    waybillNo = data.getStringExtra("code");
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, SAOMA);
                }
            } else if (requestCode == REASSIGNMENT) {
                String msg = data.getStringExtra("msg");
                waybillNo = data.getStringExtra("waybillNo");
                if(!TextUtils.isEmpty(msg)) {
                    showReassignmentDialog(msg);
                }
            } else if (requestCode == 1999) {
                // 子运单选择结果
                ArrayList<String> selectWayBill = data.getStringArrayListExtra("selectWayBill");
                // The chosen sub-waybills are posted as HOME_SIGN together with the order and
                // waybill numbers.
                if (selectWayBill != null) {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("orderNo", data.getStringExtra("orderNo"));
                    dataInfo.put("waybillNo", data.getStringExtra("waybillNo"));
                    dataInfo.put("subWayBillNoList", selectWayBill);

                    ProcessParams params = new ProcessParams(HOME_SIGN);
                    params.Obj = dataInfo;
                    TWDataThread.defaultDataThread().runProcess(OrderListActivity.this, params);
                }
            }
        }

        // Forwarded for every request code and result, so the appointment popup can react to
        // results while it is showing.
        if (reservationPopView != null && reservationPopView.isShow()) {
            reservationPopView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A scan return skips exactly one reload and clears the flag. A showing appointment popup
        // also skips it. Otherwise the whole tab is rebuilt and reloaded.
        if (issaoma_stat == 1) {
            issaoma_stat = 0;
        } else if (reservationPopView != null && reservationPopView.isShow()) {
        } else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and detaches the reminder before the superclass destroy.
        EventBus.getDefault().unregister(this);
        floatingServiceRemindBtn.detach();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delayToast(ToastMsgEvent msgEvent) {
        // Shows the event's message 2000 ms after it arrives on the main thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msgEvent.msg);
            }
        }, 2000);
    }

    /**
     * Callback used by Oadapter to pass the clicked child view and the row's map to the handler in
     * initListener.
     */
    public interface MultiClickListener {
        void onClick(View v, TWDataInfo info);
    }

    private void showClTimeBadage() {
    }

    private void hideClTimeBadage() {
        // Hides the three day badges. It is called on the reservation and finish tabs and for
        // unknown tab codes.
        todayCount.setVisibility(View.GONE);
        yesterdayCount.setVisibility(View.GONE);
        otherDayCount.setVisibility(View.GONE);
    }

    private void handleIntent(Intent intent) {
        // A missing or empty order_type extra falls back to the reservation tab.
        oreder_stat = intent.getStringExtra(ORDER_TYPE);

        if (TextUtils.isEmpty(oreder_stat)) {
            oreder_stat = ORDER_TYPE_RESERVATION;
        }
    }
}
