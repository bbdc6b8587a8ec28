/*
 * Shows a site's work orders as a refreshable, paged list whose layout, data source and actions
 * depend on the order type passed in the launching intent. Most modes load pages through the
 * IDataProcess callbacks: doProcessing builds a request for each ProcessParams flag and stores the
 * reply in param.Obj, and didProcessFinish reads it back by the same flag and fills one of two
 * adapters. The to-reserve mode lists flat rows in the reservation adapter and adds filter and
 * precise/rough tabs; the other modes show header rows with expandable item rows and label rows in
 * the multi-type adapter. The reserve-not-finished mode instead pages through a view model with
 * its own date range and work-type tabs. Row buttons open detail screens, start calls, show
 * disclaimers or open a reservation popup, and most changes reload the first page.
 */
package com.belralor.csp.wd.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belralor.csp.R;
import com.belralor.csp.adapter.OrderReservationAdapter;
import com.belralor.csp.bean.ListBean01;
import com.belralor.csp.bean.ListBean02;
import com.belralor.csp.bean.OrderListBeanLabel;
import com.belralor.csp.bean.SetActionEnum;
import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.bean.ToastMsgEvent;
import com.belralor.csp.bean.push.BaseImPushInfo;
import com.belralor.csp.bean.push.ModifyPhonePushInfo;
import com.belralor.csp.databinding.NorderListActivityBinding;
import com.belralor.csp.databinding.ViewReserveNoFinishBinding;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.manager.push.ModifyPhonePushManager;
import com.belralor.csp.ui.ActDeliveryDetail;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.TwActivity;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.belralor.csp.view.ConfirmPopupView;
import com.belralor.csp.view.ReservationScreenPop;
import com.belralor.csp.view.ZhanDianPopWindow;
import com.belralor.csp.vm.VMReserveNoFinish;
import com.belralor.csp.wd.adapter.NorderListAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IDataProcess, so every runProcess call below passes this activity and one of the
 * flag constants, and the same ProcessParams object carries the request in and the reply out.
 */
public class NorderListActivity extends TwActivity<NorderListActivityBinding> implements IDataProcess {
    /**
     * Flag for loading the first page; its result replaces the adapter contents.
     */
    final int INIT_DATA = 1999;
    /**
     * Flag for loading the next page; its result is appended to the adapter.
     */
    final int LOAD_DATA = 2000;
    /**
     * Flag for submitting a reservation from the popup.
     */
    final int RESERVATION = 2001;
    /**
     * Flag for fetching the reservation reason list that the popup needs before it can open.
     */
    final int GET_RESERVATION_REASON = 2002;
    /**
     * Mode read from the intent in initData; each branch below compares it against the ORDER_TYPE_
     * constants, and it defaults to ORDER_TYPE_RECEIVED.
     */
    int order_type;
    /**
     * Set to 1 when the last page returned at least 10 rows, meaning another page may exist, and
     * to 0 otherwise, in which case load-more finishes without a request.
     */
    int is_end;
    private NorderListAdapter mAdapter;
    /**
     * Site currently chosen for the dispatch view; a non-empty siteName is sent as pickAddrName,
     * so picking a site narrows every later page request.
     */
    String siteName, siteCode;
    /**
     * Site list from the latest page reply, fed to the site picker and used to fill the site
     * header and bag count.
     */
    ArrayList<TWDataInfo> cspWorkSiteDtoList;

    /**
     * Filter values sent with to-reserve requests: the first two come from the filter popup and
     * typeFlag is 1 for the precise tab or 2 for the rough tab.
     */
    private Integer timeOrderFlag = 0, timeSourceFlag = 1, typeFlag = 1;
    private final GetSAFLauncher launcher = new GetSAFLauncher(this);
    private OrderReservationAdapter reservationAdapter;
    /**
     * Adapter position of the row whose reservation button was tapped, kept so showReservationPop
     * can read that row after the reason list arrives.
     */
    private int reservationPos;
    /**
     * Operation chosen in the reservation popup, kept until the RESERVATION reply so the success
     * toast can be delayed when it is 50.
     */
    private int operationType;
    /**
     * Emitter of the Single returned by the latest popupTimeDialog call; the shared picker
     * callback completes whichever emitter is stored here.
     */
    private SingleEmitter<String> emitter;
    public static final int ORDER_TYPE_TO_RESERVE = 20;
    public static final int ORDER_TYPE_DISPATCHED = 40;

    /**
     * Guard so that only one phone-change dialog is open at a time; it is cleared by the confirm
     * and close actions of that dialog.
     */
    private boolean isShowingModifyPhoneDialog;

    public static final int ORDER_TYPE_RECEIVED = 10;
    public static final int ORDER_TYPE_RECEIVE_TO_RESERVE = 60;
    public static final int ORDER_TYPE_TO_DISPATCH = 30;
    public static final int ORDER_TYPE_TO_INSTALL = 50;
    public static final int ORDER_TYPE_EXCEPTION_RESCHEDULE = 70;
    public static final int ORDER_TYPE_RESERVE_NO_FINISH = 80;

    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_KEYWORDS = "order_keywords";
    public static final String ORDER_TYPE_TO_RESERVE_TYPE = "order_to_reserve_type";
    public static final String FRONT_PAGE = "front_page";
    /**
     * 预约未完成 Tab位置
     */
    public static final String ORDER_TYPE_RESERVE_NO_FINISH_TAB_INDEX = "RESERVE_NO_FINISH_TAB_INDEX";
    public static final String ORDER_TYPE_RESERVE_NO_FINISH_TIME_START = "RESERVE_NO_FINISH_TIME_START";
    public static final String ORDER_TYPE_RESERVE_NO_FINISH_TIME_END = "RESERVE_NO_FINISH_TIME_END";
    public static final int RESERVE_NO_FINISH_TAB_DELIVERY = 0;
    public static final int RESERVE_NO_FINISH_TAB_DOOR2DOOR = 1;
    public static final int RESERVE_NO_FINISH_TAB_OTHER = 2;

    private AppointmentPopViewAlpha reservationPopView;
    private ReservationScreenPop reservationScreenPop;

    private TimePickerDialog timeDialog;
    //预约未完成列表
    private VMReserveNoFinish vmRnf;
    /**
     * Work type sent in reserve-not-finished requests, chosen by the tab: tab 0 gives 10, tab 1
     * gives 40 and any other tab gives 20.
     */
    private int rnfWorkType = 10;
    /**
     * Date range for reserve-not-finished requests in yyyy-MM-dd form; both are filled when the
     * range view inflates, from the intent or else today's date.
     */
    private String rnfStartTime = "", rnfEndTime = "";
    /**
     * Shared format for the picker result and for the default dates, so both produce the same
     * text, such as 2024-03-05 for the fifth of March.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Name of the page that opened this screen, forwarded to detail screens and to the view model.
     */
    private String frontPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates both adapters, which initData and
        // initListener then configure; initData also sets order_type before listenModifyPhone
        // checks it.
        initView();
        initData();
        initListener();
        // Registration here is balanced by the unregister call in onDestroy and lets delayToast
        // receive ToastMsgEvent posts.
        EventBus.getDefault().register(this);
        listenModifyPhone();
    }

    /**
     * Watches the phone-change push list and, for a matching mode, opens one dialog whose confirm
     * action refreshes the list.
     */
    private void listenModifyPhone() {
        // Only the to-reserve and reserve-not-finished modes react to phone-change pushes.
        if (!(order_type == ORDER_TYPE_TO_RESERVE || order_type == ORDER_TYPE_RESERVE_NO_FINISH)) {
            return;
        }
        // Clears earlier pushes so that only those arriving while this screen is alive can open
        // the dialog.
        ModifyPhonePushManager.INSTANCE.clear();
        ModifyPhonePushManager.INSTANCE.getLiveData().observe(this, baseImPushInfos -> {
            if (!baseImPushInfos.isEmpty() && !isShowingModifyPhoneDialog) {
                // Only the newest push is shown; older ones in the list are dropped when either
                // dialog action clears the manager.
                BaseImPushInfo<ModifyPhonePushInfo> info = baseImPushInfos.get(baseImPushInfos.size() - 1);
                Integer appointmentFlag = info.getExt().getAppointmentFlag();
                // Flag 1 matches the to-reserve list and flag 2 the reserve-not-finished list; a
                // push for the other mode is ignored here and stays queued until a later push or a
                // clear.
                if ((appointmentFlag == 1 && order_type == ORDER_TYPE_TO_RESERVE) || (appointmentFlag == 2 && order_type == ORDER_TYPE_RESERVE_NO_FINISH)) {
                    isShowingModifyPhoneDialog = true;
                    ConfirmPopupView confirmPopupView = new ConfirmPopupView(this);
                    confirmPopupView.setHideCancel(true);
                    confirmPopupView.setHideClose(false);
                    confirmPopupView.setConfirmText("刷新");
                    confirmPopupView.setTitleContent(info.getTitle(), info.getContent(), "");
                    // Confirm reloads the list through the refresh layout, which fires the refresh
                    // listener below, then allows the next dialog and drops the handled pushes.
                    confirmPopupView.setListener(() -> {
                        viewBinding.refreshLayout.autoRefresh();
                        isShowingModifyPhoneDialog = false;
                        ModifyPhonePushManager.INSTANCE.clear();
                    }, () -> {

                    }, () -> {
                        isShowingModifyPhoneDialog = false;
                        ModifyPhonePushManager.INSTANCE.clear();
                    });
                    // Outside touches are disabled so the dialog closes only through one of its
                    // own actions, which are the only places that reset the guard flag.
                    new XPopup.Builder(NorderListActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(confirmPopupView)
                            .show();
                }
            }
        });
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        //刷新
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh goes to the view model in the reserve-not-finished mode and to the
            // INIT_DATA process in every other mode.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                    doRnfFirstPageRequest();
                } else {
                    TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                }
            }
        });

        //加载更多
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more checks the last-page state first so an exhausted list just stops the
            // spinner without a request.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                    if (vmRnf.getLastPage())
                        refreshLayout.finishLoadMore();
                    else
                        doRnfNextPageRequest();
                } else {
                    // is_end is 0 when the previous page held fewer than 10 rows, so no further
                    // page is asked for.
                    if (is_end == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, LOAD_DATA);
                    }
                }
            }
        });


        //列表详情
        mAdapter.setClickListener(new MultiClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The header row carries its data directly, while an item row reaches its parent
                // header through the g_info key set when the list was built.
                TWDataInfo info = new TWDataInfo();
                MultiItemEntity multiItem = mAdapter.getItem(position);
                if (multiItem instanceof ListBean01) {
                    info = ((ListBean01) multiItem).getInfo();
                } else if (multiItem instanceof ListBean02) {
                    info = (TWDataInfo) ((ListBean02) multiItem).getInfo().get("g_info");
                } else if (v.getId() == R.id.ll_disclaimers && multiItem instanceof OrderListBeanLabel) {
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(NorderListActivity.this.context) * 0.7))
                            .popupWidth((int) (XPopupUtils.getScreenWidth(NorderListActivity.this.context) * 0.9))
                            .autoFocusEditText(false)
                            .maxWidth((int) XPopupUtils.getScreenWidth(NorderListActivity.this.context))
                            .asCustom(new AlertPopupView(NorderListActivity.this, getString(R.string.title_disclaimers), ((OrderListBeanLabel) multiItem).getDisclaimers(), getString(R.string.confirm), null))
                            .show();
                    return;
                } else {
                    return;
                }
                // Detail screen receives the order keys of the tapped header and the current mode,
                // as text, under the extra name that screen reads.
                Intent intent = new Intent(NorderListActivity.this, WdOrderInfoActivity.class);
                intent.putExtra("workno", info.getString("workno"));
                intent.putExtra("worksubno", info.getString("worksubno"));
                intent.putExtra("worktype", info.getInt("worktype"));
                intent.putExtra("sourceSystem", info.getString("sourcesystem"));
                intent.putExtra("oreder_stat", String.valueOf(order_type));
                intent.putExtra(FRONT_PAGE, frontPage);
                startActivity(intent);
            }
        });

        //搜索按钮
        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            // The search button and the keyboard search action both restart from the first page of
            // the current mode.
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                    doRnfFirstPageRequest();
                } else {
                    TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                }
            }
        });

        //键盘搜索
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard search action or a hardware Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For a key event only the press triggers a search; the release is consumed
                    // with no action so one Enter does not search twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before searching so the results are not covered.
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                        doRnfFirstPageRequest();
                    } else {
                        TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                    }
                    return true;
                }
                return false;
            }
        });

        //站点
        viewBinding.listLayout4.setOnClickListener(view -> {
            Tracker.onClick(view);
            new XPopup.Builder(context)
                    .asCustom(new ZhanDianPopWindow(context, cspWorkSiteDtoList, new BaseActivity.PopSaoMaBack() {
                        @Override
                        public void onClick(TWDataInfo info) {
                            // Choosing a site updates the header card from the chosen entry and
                            // then reloads with the new site name as a filter.
                            siteName = info.getString("pickaddrname");
                            siteCode = info.getString("pickaddrcode");
                            viewBinding.tvName.setText(info.getString("picklinkname"));
                            viewBinding.tvZdname.setText(siteName + getResources().getString(R.string.xinxi));
                            viewBinding.tvZdphone.setText(info.getString("picklinkphone"));
                            viewBinding.tvAddress.setText(info.getString("pickdetailaddr"));
                            // The bag count line is shown only when the site reports a non-zero
                            // package total.
                            if (info.getDouble("totalpkgqty") != 0) {
                                viewBinding.llBagBox.setVisibility(View.VISIBLE);
                                viewBinding.tvBagBox.setText(info.getString("totalpkgqty"));
                            } else {
                                viewBinding.llBagBox.setVisibility(View.GONE);
                            }
                            // The received tag depends on both the source system and the delivery
                            // type; a missing value for either key would fail the equals call.
                            if ((info.getString("sourcesystem").equals("T-OMS")
                                    || info.getString("sourcesystem").equals("COP-DIO"))
                                    && info.getString("deliverytype").equals("NET_MATCHING")) {
                                //只有是T-OMS\COP DIO且值为NET_MATCHING才展示网点已收件tag
                                viewBinding.tvGet.setVisibility(View.VISIBLE);
                            } else {
                                viewBinding.tvGet.setVisibility(View.GONE);
                            }
                            TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                        }
                    }))
                    .show();
        });

        //地图
        viewBinding.tvMap.setOnClickListener(view -> {
            Tracker.onClick(view);
            // Opens navigation with the address currently displayed in the site card, passing zero
            // for the two numeric arguments.
            TwUtil.naviMap(context, viewBinding.tvAddress.getText().toString(), 0, 0);
        });

        //预约
        reservationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap anywhere on a reservation row opens the same detail screen as the multi-type
            // list, built from the flat row data.
            TWDataInfo info = (TWDataInfo) adapter.getItem(position);
            Intent intent = new Intent(NorderListActivity.this, WdOrderInfoActivity.class);
            intent.putExtra("worksubno", info.getString("worksubno"));
            intent.putExtra("worktype", info.getInt("worktype"));
            intent.putExtra("workno", info.getString("workno"));
            intent.putExtra("sourceSystem", info.getString("sourcesystem"));
            intent.putExtra("oreder_stat", String.valueOf(order_type));
            intent.putExtra(FRONT_PAGE, frontPage);
            startActivity(intent);
        });
        reservationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TWDataInfo info = (TWDataInfo) adapter.getItem(position);
            // The reservation button takes one of two paths: some rows go to the delivery detail
            // screen, the rest open the reservation popup here.
            if (view.getId() == R.id.tv_reservation) {
                int workType = info.getInt("worktype");
                // Rows with tsflag Y or an unload work type are booked on the delivery detail
                // screen instead of the popup.
                if (info.getString("tsflag").equals("Y")
                        || workType == WorkTypeEnum.UNLOAD.getType()
                        || workType == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()) {
                    Intent deliveryIntent = new Intent(context, ActDeliveryDetail.class);
                    // The inside date falls back to finalsignplantime when expectarrivedate is
                    // empty.
                    String insideView = info.getString("expectarrivedate");
                    if (TextUtils.isEmpty(insideView)) {
                        insideView = info.getString("finalsignplantime");
                    }
                    String carrierOrderNo;
                    // Unload types use jporderno as the carrier order number; all other types use
                    // tsorderno.
                    if (workType == WorkTypeEnum.UNLOAD.getType() || workType == WorkTypeEnum.UNLOAD_UPSTAIRS.getType()) {
                        carrierOrderNo = info.getString("jporderno");
                    } else {
                        carrierOrderNo = info.getString("tsorderno");
                    }
                    SetDeliveryBean bean = new SetDeliveryBean(carrierOrderNo, insideView, info.getString("alireservationmsg"),
                            info.getInt("worktype"), info.getInt("appointmenttag"),
                            info.getInt("appointmentageing"), info.getInt("precisedeliveryflag"),
                            String.valueOf(order_type), info.getInt2("appointmentflag"),
                            info.getInt2("firstnoticeappointmentflag"));
                    // The business label list is attached only when present and non-empty, so the
                    // bean keeps its own default otherwise.
                    List labels = (List) info.get("businesslabellist");
                    if (labels != null && !labels.isEmpty()) {
                        bean.setBusinessLabelList(labels);
                    }
                    bean.setSite(true);
                    bean.setOrderNo(info.getString("orderno"));
                    bean.setAction(SetActionEnum.APPOINTMENT);
                    bean.setWorkSubNo(info.getString("worksubno"));
                    bean.setWorkNo(info.getString("workno"));

                    // Reply keys are stored in lowercase, so these camel-case names are lowered
                    // before lookup, for example sourceSystem becomes sourcesystem.
                    bean.setSourceSystem(info.getString("sourceSystem".toLowerCase()));
                    bean.setReceiverName(info.getString("receiverName".toLowerCase()));
                    bean.setReceiverMobile(info.getString("receiverMobile".toLowerCase()));
                    bean.setReceiverDetailAddr(info.getString("receiverDetailAddr".toLowerCase()));

                    deliveryIntent.putExtra("set_delivery_data", bean);
                    startActivity(deliveryIntent);
                    return;
                }
                // The tapped position is saved before any request so the popup can find the row
                // when the reason reply returns.
                reservationPos = position;
                // Reasons are fetched once and cached in reservationReasonList; later taps open
                // the popup straight away with the cached list.
                if (reservationReasonList == null || reservationReasonList.size() == 0) {
                    ProcessParams params = new ProcessParams(GET_RESERVATION_REASON);
                    TWDataInfo param = new TWDataInfo();
                    param.put("workNo", info.getString("workno"));
                    // Reason type 45 selects which reason list the server returns for this
                    // request.
                    param.put("reasonType", 45);
                    param.put("workType", info.getInt("worktype"));
                    params.Obj = param;
                    TWDataThread.defaultDataThread().runProcess(this, params);
                } else {
                    showReservationPop();
                }
            } else if (view.getId() == R.id.tv_driver_call_phone) {
                // 需要时取虚拟号
                if (info.containsKey("showvirtualphone") && (boolean) info.get("showvirtualphone")) {
                    // When the row asks for a virtual number, the call starts only after the
                    // number list arrives; unload types still dial the driver phone and pass no
                    // list.
                    TwUtil.getVirtualPhone(NorderListActivity.this, info.getString("orderno"), Person.SITE, new TwUtil.PhoneData() {
                        @Override
                        public void setData(ArrayList<TWDataInfo> list) {
                            WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(info.getInt("worktype"));
                            if (workTypeEnum == WorkTypeEnum.UNLOAD || workTypeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                                TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null);
                            } else {
                                TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), list);
                            }
                        }
                    });
                } else {
                    WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(info.getInt("worktype"));
                    if (workTypeEnum == WorkTypeEnum.UNLOAD || workTypeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                        TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null);
                    } else {
                        // Without virtual numbers the receiver mobile is dialled with the phone
                        // list carried on the row itself.
                        TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), (ArrayList<TWDataInfo>) info.get("phoneslist"));
                    }
                }
            } else if (view.getId() == R.id.tv_call_phone) {
                // The customer call button always fetches virtual numbers for install and repair
                // work.
                WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(info.getInt("worktype"));
                if (workTypeEnum == WorkTypeEnum.INSTALL || workTypeEnum == WorkTypeEnum.REPAIR) {
                    //联系客户取虚拟号
                    TwUtil.getVirtualPhone(NorderListActivity.this, info.getString("orderno"), Person.SITE, new TwUtil.PhoneData() {
                        @Override
                        public void setData(ArrayList<TWDataInfo> list) {
                            TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), list);
                        }
                    });
                } else {
                    // 需要时取虚拟号
                    if (info.containsKey("showvirtualphone") && (boolean) info.get("showvirtualphone")) {
                        // Other types follow the same virtual-number rule as the driver call
                        // button above.
                        TwUtil.getVirtualPhone(NorderListActivity.this, info.getString("orderno"), Person.SITE, new TwUtil.PhoneData() {
                            @Override
                            public void setData(ArrayList<TWDataInfo> list) {
                                WorkTypeEnum workTypeEnum = TransExtKt.getWorkType(info.getInt("worktype"));
                                if (workTypeEnum == WorkTypeEnum.UNLOAD || workTypeEnum == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                                    TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null);
                                } else {
                                    TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), list);
                                }
                            }
                        });
                    } else {
                        WorkTypeEnum workTypeE = TransExtKt.getWorkType(info.getInt("worktype"));
                        if (workTypeE == WorkTypeEnum.UNLOAD || workTypeE == WorkTypeEnum.UNLOAD_UPSTAIRS) {
                            TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("drivertel"), null);
                        } else {
                            TwUtil.CallPhone(NorderListActivity.this, info.getString("sourcesystem"), info.getString("waybillno"), info.getString("receivermobile"), (ArrayList<TWDataInfo>) info.get("phoneslist"));
                        }
                    }
                }
            } else if (view.getId() == R.id.ll_disclaimers) {
                // Nothing opens when the row has no disclaimer text.
                String disclaimers = info.getString("disclaimers");
                if (TextUtils.isEmpty(disclaimers)) {
                    return;
                }
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .enableDrag(false)
                        .maxHeight((int) (XPopupUtils.getScreenHeight(NorderListActivity.this.context) * 0.7))
                        .popupWidth((int) (XPopupUtils.getScreenWidth(NorderListActivity.this.context) * 0.9))
                        .autoFocusEditText(false)
                        .maxWidth((int) XPopupUtils.getScreenWidth(NorderListActivity.this.context))
                        .asCustom(new AlertPopupView(NorderListActivity.this, getString(R.string.title_disclaimers), disclaimers, getString(R.string.confirm), null))
                        .show();
            }
        });

        //筛选
        viewBinding.llScreen.setOnClickListener(view -> {
            Tracker.onClick(view);
            // The filter popup is built once and reused, so the filter values it shows persist
            // between openings.
            if (reservationScreenPop == null) {
                reservationScreenPop = (ReservationScreenPop) new XPopup.Builder(context)
                        .hasShadowBg(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                viewBinding.ivScreen.setColorFilter(Color.parseColor("#999999"));
                                viewBinding.tvScreen.setTextColor(Color.parseColor("#999999"));
                            }
                        })
                        .atView(viewBinding.llScreen)
                        .asCustom(new ReservationScreenPop(context, new ReservationScreenPop.OnScreenClickListener() {
                            @Override
                            public void setType(Integer i, Integer j, Integer k) {
                                // Only the first two filter values are stored; the third argument
                                // is not used, and the new filters apply to a fresh first page.
                                timeSourceFlag = i;
                                timeOrderFlag = j;
                                TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                            }
                        }));
            }
            // The filter button turns blue while the popup is open, and the dismiss callback above
            // returns it to grey.
            viewBinding.ivScreen.setColorFilter(Color.parseColor("#3FA5F3"));
            viewBinding.tvScreen.setTextColor(Color.parseColor("#3FA5F3"));
            reservationScreenPop.show();
        });

        //精准预约
        viewBinding.rlPreAppointment.setOnClickListener(view -> {
            Tracker.onClick(view);
            viewBinding.rlPreAppointment.setBackgroundResource(R.drawable.appliances_select_bg);
            viewBinding.vPreAppointment.setVisibility(View.VISIBLE);
            viewBinding.rlImpreciseAppointment.setBackground(null);
            viewBinding.vImpreciseAppointment.setVisibility(View.INVISIBLE);
            // Precise tab sends tagTypeFlag 1 and reloads; the rough tab below sends 2.
            typeFlag = 1;
            TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
        });

        //粗略预约
        viewBinding.rlImpreciseAppointment.setOnClickListener(view -> {
            Tracker.onClick(view);
            viewBinding.rlImpreciseAppointment.setBackgroundResource(R.drawable.home_select_bg);
            viewBinding.vImpreciseAppointment.setVisibility(View.VISIBLE);
            viewBinding.rlPreAppointment.setBackground(null);
            viewBinding.vPreAppointment.setVisibility(View.INVISIBLE);
            typeFlag = 2;
            TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
        });
    }

    /**
     * Builds the reservation popup for the row at reservationPos with the cached reason list and
     * shows it at 95 percent of screen height.
     */
    private void showReservationPop() {
        // A null row, for example after the list was replaced during the reason request, means no
        // popup opens.
        TWDataInfo info = reservationAdapter.getItem(reservationPos);
        if (info != null) {
            // Same date fallback as the delivery path: expectarrivedate, else finalsignplantime.
            String insideDate = info.getString("expectarrivedate");
            if (TextUtils.isEmpty(insideDate)) {
                insideDate = info.getString("finalsignplantime");
            }
            reservationPopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Closing the popup without submitting reloads the list; a submit
                            // reloads through the RESERVATION reply instead, so the list is not
                            // fetched twice.
                            if (popupView instanceof AppointmentPopViewAlpha) {
                                AppointmentPopViewAlpha pop = (AppointmentPopViewAlpha) popupView;
                                if (!pop.isSubmit()) {
                                    if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                                        doRnfFirstPageRequest();
                                    } else {
                                        TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                                    }
                                }
                            }
                        }
                    })
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .popupHeight((int) (XPopupUtils.getScreenHeight(this) * .95))
                    .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this, new AppointmentRequiredInput(
                            info.getString("orderno"), TwUtil.getWaterMarkText(info.getString("customerorderno"), info.getString("orderno")), info.getInt("worktype"), info.getString("alireservationmsg"), new BaseActivity.PopSaoMaBack() {
                        @Override
                        public void onClick(TWDataInfo data) {
                            // Submitting copies the row's work keys into the popup's data and
                            // sends it as the RESERVATION process, remembering operationType for
                            // the toast choice.
                            ProcessParams params = new ProcessParams(RESERVATION);
                            operationType = data.getInt("operationType");
                            data.put("workNo", info.getString("workno"));
                            data.put("workType", info.getInt("worktype"));
                            data.put("workSubNo", info.getString("worksubno"));
                            params.Obj = data;
                            TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, params);
                        }
                    }, 2))
                            .appointmentFlag(info.getInt2("appointmentflag"))
                            .appointmentTag(info.getInt("appointmenttag"))
                            .appointmentAgeing(info.getInt("appointmentageing"))
                            .expectArriveDate(insideDate)
                            .reservationReasonList(reservationReasonList)
                            .orderSource(info.getString("ordersource"))
                            .firstNoticeAppointmentFlag(info.getInt2("firstnoticeappointmentflag"))
                            .workNo(info.getString("workno"))

                            .sourceSystem(info.getString("sourceSystem".toLowerCase()))
                            .isSite(true)
                            .userName(info.getString("receiverName".toLowerCase()))
                            .userPhone(info.getString("receiverMobile".toLowerCase()))
                            .userAddress(info.getString("receiverDetailAddr".toLowerCase()))
                    .build())
                    .show();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the intent once to set the title, mode, search text and page origin, then shapes
        // the layout for that mode.
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        showTitleBar(true);
        // Any missing or unknown mode value falls back to the received list.
        order_type = getIntent().getIntExtra(ORDER_TYPE, ORDER_TYPE_RECEIVED);
        String orderKeywords = getIntent().getStringExtra(ORDER_KEYWORDS);
        if (!TextUtils.isEmpty(orderKeywords)) {
            viewBinding.etSearch.setText(orderKeywords);
        }

        frontPage = getIntent().getStringExtra(FRONT_PAGE);
        // Only the to-dispatch mode shows the site header cards and the site picker row.
        if (order_type == ORDER_TYPE_TO_DISPATCH) {
            viewBinding.cardviewInfo.setVisibility(View.VISIBLE);
            viewBinding.cardviewOrder.setVisibility(View.VISIBLE);
            viewBinding.listLayout4.setVisibility(View.VISIBLE);
        } else {
            viewBinding.cardviewInfo.setVisibility(View.GONE);
            viewBinding.cardviewOrder.setVisibility(View.GONE);
            viewBinding.listLayout4.setVisibility(View.GONE);
        }
        // To-reserve swaps in the reservation adapter and shows its filter controls.
        if (order_type == ORDER_TYPE_TO_RESERVE) {
            viewBinding.orderRecy.setAdapter(reservationAdapter);
            viewBinding.llScreen.setVisibility(View.VISIBLE);
            viewBinding.llReservationScreen.setVisibility(View.VISIBLE);
        } else if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
            // The reserve-not-finished mode is the only one that creates the view model, so vmRnf
            // stays null elsewhere and the doRnf methods do nothing there.
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory(this));
            vmRnf = viewModelProvider.get(VMReserveNoFinish.class);
            vmRnf.init(getIntent());
            // A missing origin is replaced with biz_wd before it reaches the view model.
            vmRnf.setFrontPage(TextUtils.isEmpty(frontPage) ? "biz_wd" : frontPage);
            reservationAdapter.setOrderType(order_type);

            // 请求数据分页
            vmRnf.getFirstPageLive().observe(this, data -> {
                // First-page data replaces the list, later pages are appended, and both stop the
                // refresh and load-more spinners.
                reservationAdapter.setNewData(data);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            });
            vmRnf.getOtherPageLive().observe(this, data -> {
                reservationAdapter.addData(data);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            });
            // Action 1 shows the loading dialog and action 2 hides it; other values are ignored.
            vmRnf.getLoadActionLiveData().observe(this, action -> {
                if (action == 1) {
                    showNewProjAlertDialog();
                } else if (action == 2) {
                    dismissNewProjAlertDialog();
                }
            });
            // An expiry result stops the spinners, shows its message and logs the account out.
            vmRnf.getExpireLiveData().observe(this, data -> {
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
                ToastUtil.showError(data.getSecond());
                AccountUtil.Companion.getInstance().logout(this);
            });
            // Errors stop the spinners and show a toast only when there is message text.
            vmRnf.getErrorLive().observe(this, data -> {
                if (!TextUtils.isEmpty(data.getMessage()))
                    ToastUtil.showError(data.getMessage());
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            });

            viewBinding.orderRecy.setAdapter(reservationAdapter);
            viewBinding.llScreen.setVisibility(View.GONE);
            viewBinding.llReservationScreen.setVisibility(View.GONE);

            // The listener is attached before the inflate call below so it runs for that inflation
            // and can bind the date and tab views.
            viewBinding.viewReserveNoFinish.setOnInflateListener((stub, inflated) -> {
                ViewReserveNoFinishBinding rnfBinding = ViewReserveNoFinishBinding.bind(inflated);
                // Start and end dates come from the intent, or from today's date when absent or
                // empty.
                rnfStartTime = getIntent().getStringExtra(ORDER_TYPE_RESERVE_NO_FINISH_TIME_START);
                if (TextUtils.isEmpty(rnfStartTime)) {
                    rnfStartTime = TimeUtils.date2String(new Date(), sdf);
                }
                rnfBinding.tvStartTime.setText(rnfStartTime);

                rnfEndTime = getIntent().getStringExtra(ORDER_TYPE_RESERVE_NO_FINISH_TIME_END);
                if (TextUtils.isEmpty(rnfEndTime)) {
                    rnfEndTime = TimeUtils.date2String(new Date(), sdf);
                }
                rnfBinding.tvEndTime.setText(rnfEndTime);
                // Each date view opens the shared picker; a chosen date updates the view and the
                // stored range and reloads the first page.
                rnfBinding.tvStartTime.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    popupTimeDialog().safeSubscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull String s) {
                            rnfBinding.tvStartTime.setText(s);
                            rnfStartTime = s;
                            doRnfFirstPageRequest();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                });
                rnfBinding.tvEndTime.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    popupTimeDialog().safeSubscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull String s) {
                            rnfBinding.tvEndTime.setText(s);
                            rnfEndTime = s;
                            doRnfFirstPageRequest();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                });

                rnfBinding.tabLayout.setLongClickable(false);
                // Tooltip text is cleared only above API 26, where the TabLayout tooltip call
                // exists.
                if (android.os.Build.VERSION.SDK_INT  > android.os.Build.VERSION_CODES.O) {
                    rnfBinding.tabLayout.setTooltipText("");
                }

                rnfBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tab positions map to work types: 0 to 10, 1 to 40, any other to 20;
                        // every selection reloads the first page.
                        if (tab.getPosition() == 0) {
                            rnfWorkType = 10;
                        } else if (tab.getPosition() == 1) {
                            rnfWorkType = 40;
                        } else {
                            rnfWorkType = 20;
                        }
                        doRnfFirstPageRequest();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) { }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) { }
                });

                // The starting tab comes from the intent; an index with no tab leaves the default
                // selection, and selecting the tab that is already current reports a reselection,
                // which is ignored here, while onResume still requests data.
                int tabIndex = getIntent().getIntExtra(ORDER_TYPE_RESERVE_NO_FINISH_TAB_INDEX, RESERVE_NO_FINISH_TAB_DELIVERY);
                TabLayout.Tab tab = rnfBinding.tabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            });
            // Inflation triggers the listener above, which fills the range views and selects the
            // starting tab.
            viewBinding.viewReserveNoFinish.inflate();
        }

        //精准预约选中
        if (getIntent().getIntExtra(ORDER_TYPE_TO_RESERVE_TYPE, 2) == 2) {
            // The to-reserve type extra defaults to 2, which selects the precise tab with typeFlag
            // 1; any other value, such as 1, selects the rough tab with typeFlag 2.
            viewBinding.rlPreAppointment.setBackgroundResource(R.drawable.appliances_select_bg);
            viewBinding.vPreAppointment.setVisibility(View.VISIBLE);
            viewBinding.rlImpreciseAppointment.setBackground(null);
            viewBinding.vImpreciseAppointment.setVisibility(View.INVISIBLE);
            typeFlag = 1;
        } else {
            viewBinding.rlImpreciseAppointment.setBackgroundResource(R.drawable.home_select_bg);
            viewBinding.vImpreciseAppointment.setVisibility(View.VISIBLE);
            viewBinding.rlPreAppointment.setBackground(null);
            viewBinding.vPreAppointment.setVisibility(View.INVISIBLE);
            typeFlag = 2;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Creates both adapters before anything else touches them; the multi-type adapter is
        // attached by default and initData swaps in the reservation adapter where needed.
        viewBinding.orderRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NorderListAdapter(new ArrayList<>());
        reservationAdapter = new OrderReservationAdapter();
        viewBinding.orderRecy.setAdapter(mAdapter);
    }

    /**
     * Cached reason list for the reservation popup, filled by the GET_RESERVATION_REASON reply.
     */
    private ArrayList<TWDataInfo> reservationReasonList;

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Shows the loading dialog for every process; didProcessFinish hides it for both success
        // and error.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams param) {
        try {
            // Builds the request for each flag and stores the server reply in param.Obj; a
            // TWException is returned rather than thrown so didProcessFinish receives it.
            switch (param.Flag) {
                case INIT_DATA:
                    TWDataInfo initInfo = new TWDataInfo();
                    // The page number comes from whichever adapter the current mode displays;
                    // INIT_DATA asks for the first page.
                    if (order_type == ORDER_TYPE_TO_RESERVE) {
                        initInfo.put("pagination", TwUtil.PageNo(reservationAdapter.getFirstPageNo()));
                    } else {
                        initInfo.put("pagination", TwUtil.PageNo(mAdapter.getFirstPageNo()));
                    }
                    initInfo.put("type", order_type);
                    // Filter and tab flags are sent only in the to-reserve mode; each is skipped
                    // when null.
                    if (order_type == ORDER_TYPE_TO_RESERVE) {
                        if (timeSourceFlag != null) {
                            initInfo.put("timeSourceFlag", timeSourceFlag);
                        }
                        if (timeOrderFlag != null) {
                            initInfo.put("timeOrderFlag", timeOrderFlag);
                        }
                        if (typeFlag != null) {
                            initInfo.put("tagTypeFlag", typeFlag);
                        }
                    }
                    // The search text is read at request time, so an empty box sends no
                    // searchValue and returns the unfiltered list.
                    String keyword = viewBinding.etSearch.getText().toString();
                    if (keyword.length() != 0) {
                        initInfo.put("searchValue", keyword);
                    }
                    // A site chosen earlier keeps narrowing the list until another site is picked.
                    if (!TextUtils.isEmpty(siteName)) {
                        initInfo.put("pickAddrName", siteName);
                    }
                    param.Obj = getService().getWDData("cps/site/doWorkersList", initInfo);
                    break;
                case LOAD_DATA:
                    TWDataInfo loadInfo = new TWDataInfo();
                    // LOAD_DATA builds the same request as INIT_DATA except that it asks for the
                    // adapter's next page number.
                    if (order_type == ORDER_TYPE_TO_RESERVE) {
                        loadInfo.put("pagination", TwUtil.PageNo(reservationAdapter.getNextPageNo()));
                    } else {
                        loadInfo.put("pagination", TwUtil.PageNo(mAdapter.getNextPageNo()));
                    }
                    loadInfo.put("type", order_type);
                    if (order_type == ORDER_TYPE_TO_RESERVE) {
                        if (timeSourceFlag != null) {
                            loadInfo.put("timeSourceFlag", timeSourceFlag);
                        }
                        if (timeOrderFlag != null) {
                            loadInfo.put("timeOrderFlag", timeOrderFlag);
                        }
                        if (typeFlag != null) {
                            loadInfo.put("tagTypeFlag", typeFlag);
                        }
                    }
                    String search = viewBinding.etSearch.getText().toString();
                    if (search.length() != 0) {
                        loadInfo.put("searchValue", search);
                    }
                    if (!TextUtils.isEmpty(siteName)) {
                        loadInfo.put("pickAddrName", siteName);
                    }
                    param.Obj = getService().getWDData("cps/site/doWorkersList", loadInfo);
                    break;
                case RESERVATION:
                    TWDataInfo resInfo = (TWDataInfo) param.Obj;
                    // The popup's data object is sent as it is to the appointment endpoint.
                    param.Obj = getService().getWDData("cps/site/doAppointment", resInfo);
                    break;
                case GET_RESERVATION_REASON:
                    TWDataInfo reasonInfo = (TWDataInfo) param.Obj;
                    // Reasons come from a different service method, addressed by interface and
                    // method name.
                    param.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer",
                            "doCspSysReason", reasonInfo);
                    break;
                default:
                    break;
            }
            return null;
        } catch (TWException err) {
            return err;
        }
    }

    @Override
    public void didProcessFinish(ProcessParams param, TWException err) {
        // The dialog and both spinners are stopped before the result is examined, so they also
        // stop after an error.
        dismissNewProjAlertDialog();
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // An error is shown to the user and no list or state changes happen.
        if (err != null) {
            UiUtil.getInstance().showException(this, err);
        } else {
            ArrayList<TWDataInfo> resultset;
            TWDataInfo dataInfo;
            switch (param.Flag) {
                case INIT_DATA:
                    dataInfo = (TWDataInfo) param.Obj;
                    if (dataInfo != null) {
                        // Both lists are read from the reply; the site list is kept even if the
                        // order list is missing.
                        cspWorkSiteDtoList = (ArrayList<TWDataInfo>) dataInfo.get("cspworksitedtolist");
                        resultset = (ArrayList<TWDataInfo>) dataInfo.get("sitecspworkheaddtolist");
                        if (resultset != null) {
                            ArrayList<MultiItemEntity> list = new ArrayList<>();
                            // To-reserve uses the flat row list directly; every other mode builds
                            // grouped rows below.
                            if (order_type == ORDER_TYPE_TO_RESERVE) {
                                reservationAdapter.setNewData(resultset);
                            } else {
                                // In the to-dispatch mode the first row decides the site header:
                                // an empty pickaddrname hides the cards, otherwise the header is
                                // filled from that row.
                                if (resultset.size() > 0 && order_type == ORDER_TYPE_TO_DISPATCH) {
                                    if (TextUtils.isEmpty(resultset.get(0).getString("pickaddrname"))) {
                                        viewBinding.cardviewOrder.setVisibility(View.GONE);
                                        viewBinding.cardviewInfo.setVisibility(View.GONE);
                                    } else {
                                        viewBinding.cardviewOrder.setVisibility(View.VISIBLE);
                                        viewBinding.cardviewInfo.setVisibility(View.VISIBLE);
                                        siteName = resultset.get(0).getString("pickaddrname");
                                        siteCode = resultset.get(0).getString("pickaddrcode");
                                        viewBinding.tvName.setText(resultset.get(0).getString("picklinkname"));
                                        viewBinding.tvZdname.setText(siteName + getResources().getString(R.string.xinxi));
                                        viewBinding.tvZdphone.setText(resultset.get(0).getString("picklinkphone"));
                                        final String address = resultset.get(0).getString("pickdetailaddr");
                                        // The address gets a tappable icon that copies the address
                                        // text to the clipboard.
                                        SimpleTextWithIconHelper.setTextWithClickableIcon(viewBinding.tvAddress, address, R.mipmap.icon_site_copy, () -> {
                                            SystemUtil.INSTANCE.copyToClipboard(NorderListActivity.this, address);
                                        });

                                        if (cspWorkSiteDtoList != null && cspWorkSiteDtoList.size() > 0) {
                                            for (TWDataInfo item : cspWorkSiteDtoList) {
                                                // The bag count and received tag come from the site
                                                // list entry whose name equals the first row's site;
                                                // the loop stops at the first match and leaves both
                                                // views unchanged when none matches.
                                                if (item.getString("pickaddrname").equals(siteName)) {
                                                    if (item.getDouble("totalpkgqty") != 0) {
                                                        viewBinding.llBagBox.setVisibility(View.VISIBLE);
                                                        viewBinding.tvBagBox.setText(item.getString("totalpkgqty"));
                                                    } else {
                                                        viewBinding.llBagBox.setVisibility(View.GONE);
                                                    }
                                                    if ((item.getString("sourcesystem").equals("T-OMS")
                                                            || item.getString("sourcesystem").equals("COP-DIO"))
                                                            && item.getString("deliverytype").equals("NET_MATCHING")) {
                                                        //只有是T-OMS\COP DIO且值为NET_MATCHING才展示网点已收件tag
                                                        viewBinding.tvGet.setVisibility(View.VISIBLE);
                                                    } else {
                                                        viewBinding.tvGet.setVisibility(View.GONE);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                                // Each header row becomes one parent entry, its items become
                                // children and an optional label row follows it, so the adapter
                                // gets a flat list in display order.
                                for (TWDataInfo info : resultset) {
                                    ListBean01 listBean01 = new ListBean01();
                                    listBean01.setInfo(info);
                                    // A header with no items still gets its parent entry and
                                    // optional label.
                                    ArrayList<TWDataInfo> item = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                                    if (item != null && item.size() > 0) {
                                        for (int i = 0; i < item.size(); i++) {
                                            TWDataInfo info2 = item.get(i);
                                            ListBean02 listBean02 = new ListBean02();
                                            // Only the last child gets is_last, for example index
                                            // 2 of three items, so the adapter can style the end
                                            // of a group.
                                            if (i == item.size() - 1) {
                                                info2.put("is_last", 1);
                                            }
                                            // The back reference lets a tap on a child open the
                                            // parent's detail screen.
                                            info2.put("g_info", info);
                                            listBean02.setInfo(info2);
                                            listBean01.addSubItem(listBean02);
                                        }
                                    }
                                    list.add(listBean01);
                                    String disclaimers = info.getString("disclaimers");
                                    String lastAppointmentRemark = info.getString("lastAppointmentRemark".toLowerCase());
                                    String deliveryrequirement = info.getString("deliveryrequirement");
                                    // Received, to-reserve, dispatched and receive-to-reserve
                                    // modes add a label when there is a disclaimer or a latest
                                    // appointment remark.
                                    if (order_type == ORDER_TYPE_RECEIVED
                                            || order_type == ORDER_TYPE_TO_RESERVE
                                            || order_type == ORDER_TYPE_DISPATCHED
                                            || order_type == ORDER_TYPE_RECEIVE_TO_RESERVE) {
                                        if(!TextUtils.isEmpty(disclaimers) || !TextUtils.isEmpty(lastAppointmentRemark)) {
                                            OrderListBeanLabel label = new OrderListBeanLabel(null, null, disclaimers);
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    } else if (order_type == ORDER_TYPE_TO_DISPATCH) {
                                        //待派件-配送要求+备注
                                        if(!TextUtils.isEmpty(deliveryrequirement) || !TextUtils.isEmpty(disclaimers) || !TextUtils.isEmpty(lastAppointmentRemark)) {
                                            // To-dispatch also counts the delivery requirement and
                                            // passes it to the label.
                                            OrderListBeanLabel label = new OrderListBeanLabel(deliveryrequirement, null, disclaimers);
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    } else {
                                        //待安装、改期-最新预约
                                        if(!TextUtils.isEmpty(lastAppointmentRemark)) {
                                            // Remaining modes add an empty label whenever a latest
                                            // appointment remark exists.
                                            OrderListBeanLabel label = OrderListBeanLabel.Companion.getEmpty();
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    }
                                }
                                // Children are expanded at once so every item row is visible
                                // without a tap.
                                mAdapter.setNewData((ArrayList<MultiItemEntity>) list);
                                mAdapter.expandAll();
                            }
                        } else {
                            // With no order list, the site header still shows the first site when
                            // a site list exists and no site has been chosen yet.
                            if (cspWorkSiteDtoList == null || cspWorkSiteDtoList.size() == 0) {
                                viewBinding.cardviewOrder.setVisibility(View.GONE);
                                viewBinding.llBagBox.setVisibility(View.GONE);
                                viewBinding.tvGet.setVisibility(View.GONE);
                            } else {
                                viewBinding.cardviewOrder.setVisibility(View.VISIBLE);
                                // siteName is set only when empty so a site picked by the user is
                                // not overwritten on reload.
                                if (siteName == null) {
                                    siteName = cspWorkSiteDtoList.get(0).getString("pickaddrname");
                                    siteCode = cspWorkSiteDtoList.get(0).getString("pickaddrcode");
                                    viewBinding.tvName.setText(cspWorkSiteDtoList.get(0).getString("picklinkname"));
                                    viewBinding.tvZdname.setText(siteName + getResources().getString(R.string.xinxi));
                                    viewBinding.tvZdphone.setText(cspWorkSiteDtoList.get(0).getString("picklinkphone"));
                                    final String address = cspWorkSiteDtoList.get(0).getString("pickdetailaddr");
                                    SimpleTextWithIconHelper.setTextWithClickableIcon(viewBinding.tvAddress, address, R.mipmap.icon_site_copy, () -> {
                                        SystemUtil.INSTANCE.copyToClipboard(NorderListActivity.this, address);
                                    });
                                    if (cspWorkSiteDtoList.get(0).getDouble("totalpkgqty") != 0) {
                                        viewBinding.llBagBox.setVisibility(View.VISIBLE);
                                        viewBinding.tvBagBox.setText(cspWorkSiteDtoList.get(0).getString("totalpkgqty"));
                                    } else {
                                        viewBinding.llBagBox.setVisibility(View.GONE);
                                    }
                                    if ((cspWorkSiteDtoList.get(0).getString("sourcesystem").equals("T-OMS")
                                            || cspWorkSiteDtoList.get(0).getString("sourcesystem").equals("COP-DIO"))
                                            && cspWorkSiteDtoList.get(0).getString("deliverytype").equals("NET_MATCHING")) {
                                        //只有是T-OMS\COP DIO且值为NET_MATCHING才展示网点已收件tag
                                        viewBinding.tvGet.setVisibility(View.VISIBLE);
                                    } else {
                                        viewBinding.tvGet.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The displayed adapter is cleared because the reply held no order
                            // rows.
                            if (order_type == ORDER_TYPE_TO_RESERVE) {
                                reservationAdapter.setNewData(new ArrayList<TWDataInfo>());
                            } else {
                                mAdapter.setNewData(new ArrayList<MultiItemEntity>());
                            }
                        }
                        dataInfo.getString("pagination");
                        // A full page of 10 or more rows enables load-more; for example 10 rows
                        // sets is_end to 1 and 7 rows sets it to 0.
                        if (resultset != null && resultset.size() >= 10) {
                            is_end = 1;
                        } else {
                            is_end = 0;
                        }
                    } else {
                        // A null reply clears the list and stops paging.
                        if (order_type == ORDER_TYPE_TO_RESERVE) {
                            reservationAdapter.setNewData(new ArrayList<TWDataInfo>());
                        } else {
                            mAdapter.setNewData(new ArrayList<MultiItemEntity>());
                        }
                        is_end = 0;
                    }
                    break;
                case LOAD_DATA:
                    dataInfo = (TWDataInfo) param.Obj;
                    if (dataInfo != null) {
                        // Next-page replies also refresh the site list used by the site picker.
                        cspWorkSiteDtoList = (ArrayList<TWDataInfo>) dataInfo.get("cspworksitedtolist");
                        resultset = (ArrayList<TWDataInfo>) dataInfo.get("sitecspworkheaddtolist");
                        if (resultset != null) {
                            if (order_type == ORDER_TYPE_TO_RESERVE) {
                                // Rows are appended; the grouping below matches the first-page
                                // branch so both pages look the same.
                                reservationAdapter.addData(resultset);
                            } else {
                                ArrayList<MultiItemEntity> list = new ArrayList<>();
                                for (TWDataInfo info : resultset) {
                                    ListBean01 listBean01 = new ListBean01();
                                    listBean01.setInfo(info);
                                    ArrayList<TWDataInfo> item = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                                    if (item != null && item.size() > 0) {
                                        for (int i = 0; i < item.size(); i++) {
                                            TWDataInfo info2 = item.get(i);
                                            ListBean02 listBean02 = new ListBean02();
                                            if (i == item.size() - 1) {
                                                info2.put("is_last", 1);
                                            }
                                            info2.put("g_info", info);
                                            listBean02.setInfo(info2);
                                            listBean01.addSubItem(listBean02);
                                        }
                                    }
                                    list.add(listBean01);
                                    String disclaimers = info.getString("disclaimers");
                                    String lastAppointmentRemark = info.getString("lastAppointmentRemark".toLowerCase());
                                    String deliveryrequirement = info.getString("deliveryrequirement");
                                    if (order_type == ORDER_TYPE_RECEIVED
                                            || order_type == ORDER_TYPE_TO_RESERVE
                                            || order_type == ORDER_TYPE_DISPATCHED
                                            || order_type == ORDER_TYPE_RECEIVE_TO_RESERVE) {
                                        if(!TextUtils.isEmpty(disclaimers) || !TextUtils.isEmpty(lastAppointmentRemark)) {
                                            OrderListBeanLabel label = new OrderListBeanLabel(null, null, disclaimers);
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    } else if (order_type == ORDER_TYPE_TO_DISPATCH) {
                                        //待派件-配送要求+备注
                                        if(!TextUtils.isEmpty(deliveryrequirement) || !TextUtils.isEmpty(disclaimers) || !TextUtils.isEmpty(lastAppointmentRemark)) {
                                            OrderListBeanLabel label = new OrderListBeanLabel(deliveryrequirement, null, disclaimers);
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    } else {
                                        //待安装、改期-最新预约
                                        if(!TextUtils.isEmpty(lastAppointmentRemark)) {
                                            OrderListBeanLabel label = OrderListBeanLabel.Companion.getEmpty();
                                            label.setParentData(info);
                                            list.add(label);
                                        }
                                    }
                                }
                                // New groups are added and expanded like the first page.
                                mAdapter.addData((ArrayList<MultiItemEntity>) list);
                                mAdapter.expandAll();
                            }
                        }
                        // Paging continues only while pages stay full, with the same 10-row
                        // threshold as INIT_DATA.
                        if (resultset != null && resultset.size() >= 10) {
                            is_end = 1;
                        } else {
                            is_end = 0;
                        }
                    } else {
                        is_end = 0;
                    }
                    break;
                case RESERVATION:
                    dataInfo = (TWDataInfo) param.Obj;
                    // Tag 3 in the reply shows a notice about a new pre-appointment task instead
                    // of the success toast.
                    if (dataInfo != null && dataInfo.getInt("appointmenttag") == 3) {
                        ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!");
                    } else {
                        // Operation type 50 delays the success toast by 2000 ms; other types show
                        // it at once.
                        if (operationType == 50) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("您已成功预约1单!");
                                }
                            }, 2000);
                        } else {
                            ToastUtils.showShort("您已成功预约1单!");
                        }
                    }
                    // After any successful reservation the current mode's list is reloaded from
                    // its first page.
                    if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
                        doRnfFirstPageRequest();
                    } else {
                        TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
                    }
                    break;
                case GET_RESERVATION_REASON:
                    dataInfo = (TWDataInfo) param.Obj;
                    if (dataInfo != null) {
                        // Caches the reason list and opens the popup for the row saved in
                        // reservationPos.
                        reservationReasonList = (ArrayList<TWDataInfo>) dataInfo.get("cspworksysreasondtolist");
                        showReservationPop();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No reload while the reservation popup is open, so returning from a screen it started
        // does not reset the list under it.
        if (reservationPopView != null && reservationPopView.isShow()) {
            return;
        }
        // Otherwise each return to this screen reloads the first page, picking up changes made on
        // detail screens.
        if (order_type == ORDER_TYPE_RESERVE_NO_FINISH) {
            doRnfFirstPageRequest();
        } else {
            TWDataThread.defaultDataThread().runProcess(NorderListActivity.this, INIT_DATA);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Click callback used by the multi-type adapter, passing the tapped view and its adapter
     * position.
     */
    public interface MultiClickListener {
        void onClick(View view, int position);
    }

    /**
     * Runs on the main thread and shows the event's message 2000 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delayToast(ToastMsgEvent msgEvent) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(msgEvent.msg);
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while the reservation popup is showing.
        if (reservationPopView != null && reservationPopView.isShow()) {
            reservationPopView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the date picker and returns a Single that emits the chosen date as yyyy-MM-dd text; a
     * closed picker without a choice emits nothing.
     */
    private Single<String> popupTimeDialog() {
        // The dialog is built once and reused, so its callback always reaches the emitter stored
        // in the field.
        if (timeDialog == null) {
            timeDialog = new TimePickerDialog.Builder()
                    .setTitleStringId(getResources().getString(R.string.select_time))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCallBack((timePickerView, l) -> {
                        // The picked time in milliseconds is formatted with the shared format
                        // before it is emitted.
                        emitter.onSuccess(sdf.format(l));
                    })
                    .build();
        }
        timeDialog.show(getSupportFragmentManager(), null);
        // The emitter is stored on subscription, which the callers do right after this returns, so
        // a later pick completes that subscriber.
        return Single.create(emitter -> {
            this.emitter = emitter;
        });
    }

    /**
     * Reloads the reserve-not-finished list from the first page with the current tab, date range
     * and search text.
     */
    private void doRnfFirstPageRequest() {
        if (vmRnf != null) {
            // Page numbers come from the reservation adapter, the same adapter the view model
            // results fill.
            vmRnf.requestList(rnfWorkType, rnfStartTime, rnfEndTime, reservationAdapter.getFirstPageNo(), viewBinding.etSearch.getText().toString());
        }
    }

    /**
     * Same request as the first page but with the adapter's next page number, used by load-more.
     */
    private void doRnfNextPageRequest() {
        if (vmRnf != null) {
            vmRnf.requestList(rnfWorkType, rnfStartTime, rnfEndTime, reservationAdapter.getNextPageNo(), viewBinding.etSearch.getText().toString());
        }
    }
}
