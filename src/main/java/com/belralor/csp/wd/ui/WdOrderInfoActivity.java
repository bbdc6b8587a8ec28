/*
 * Shows one work order to a site user and runs the actions that can be taken on it: appointment,
 * dispatch, exception report, cancellation, refusal, pickup failure and phone update. Detail data
 * comes either from VMReserveNoFinish (for isFgsRnf orders) or from an INIT_DATA request, and
 * handlePageData copies it into views and into cached fields. Those fields decide which buttons
 * show and what the popups receive. Each action follows one loop: onclick checks the cached reason
 * or engineer lists, and runProcess asks for any that are missing. doProcessing builds each
 * request and swaps params.Obj for the response, and didProcessFinish caches the result and opens
 * the popup. Submitting the popup starts the next runProcess, and for unload work types an
 * ActDeliveryDetail screen must first return RESULT_OK.
 */
package com.belralor.csp.wd.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.DetailProductInfoAdapter;
import com.belralor.csp.bean.DispatchWorker;
import com.belralor.csp.bean.ExceptionData;
import com.belralor.csp.bean.ModifyAppointPopBean;
import com.belralor.csp.bean.SetActionEnum;
import com.belralor.csp.bean.SetDeliveryBean;
import com.belralor.csp.bean.UserInfo;
import com.belralor.csp.http.api.UpFileApi;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.http.model.Product;
import com.belralor.csp.http.model.RepairProduct;
import com.belralor.csp.http.model.UpLoadBean;
import com.belralor.csp.ui.ActDeliveryDetail;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.ui.base.ViewModelFactory;
import com.belralor.csp.util.AccountUtil;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.GetSAFLauncher;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.RouteExtKt;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.view.AlertPopupView;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.belralor.csp.view.JuShouPopWindow;
import com.belralor.csp.view.OrderNewOldPop;
import com.belralor.csp.view.QuJianPopWindow;
import com.belralor.csp.view.ServiceCancleWindow;
import com.belralor.csp.view.SignedQuantityPop;
import com.belralor.csp.view.WdGaiPaiPopWindow;
import com.belralor.csp.view.WdOrderInfoYiChangPopWindow;
import com.belralor.csp.vm.VMReserveNoFinish;
import com.belralor.csp.wd.adapter.WDShangPinAdapter;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.service.TWService;
import com.as.adt.util.DisplayUtil;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IDataProcess so that TWDataThread.runProcess can call back into didProcessBegin,
 * doProcessing and didProcessFinish with the same ProcessParams object, keyed by the int flag
 * constants declared near the end of the class.
 */
public class WdOrderInfoActivity extends BaseActivity implements IDataProcess {

    /**
     * llWarrantyType is shown only when initData sees worktype 150. llUpperReceiverName follows
     * whether the detail response carries a non-empty upperreceivername.
     */
    private LinearLayout llUpperReceiverName, llWarrantyType;
    TextView tvExpectTime;
    private TextView tvUpperReceiverName, tvWarrantyType;
    private LinearLayout llLabel;
    LinearLayout llStatus;
    TextView tvStatus, tvReason;
    private BLTextView tvPreAppointment, tvImpreciseAppointment;
    private TextView tv_order_create_time;
    /**
     * These values are copied from each detail response and forwarded into SetDeliveryBean and the
     * appointment popup. finalSignPlanTime is assigned only when expectarrivedate is empty, and
     * then both take the finalsignplantime value; otherwise finalSignPlanTime keeps whatever it
     * held before.
     */
    private String expectArriveDate, aliReservationMsg, finalSignPlanTime, appointmentMsg, sourceSystem;
    /**
     * appointmentTag selects the precise label (2), the imprecise label (1) or neither. The other
     * three are passed through unchanged to the appointment and delivery screens.
     */
    private int appointmentTag, appointmentAgeing, preciseDeliveryFlag, firstNoticeAppointmentFlag;
    /**
     * appointmentflag drives the appointment flow: 0 or 1 needs reservationReasonList before the
     * popup opens, 2 needs cspWorkSysReasonItemDtoList and switches the unload flow to
     * MODIFY_APPOINTMENT. The two time flags only feed the popup builder.
     */
    int appointmentflag, installTimeFlag, dispatchingTimeFlag;
    /**
     * orderType is read from the intent key "oreder_stat" and defaults to "20". It is sent as
     * "type" in the INIT_DATA request, and "80" combined with frontPage "biz_fgs" makes isFgsRnf
     * true.
     */
    private String orderType;
    /**
     * orderNo is set only by handlePageData. Until the first detail load it is null, so the
     * title-bar log action stops with an error toast and getVirtualPhone has no order to ask
     * about.
     */
    String orderNo;
    private TextView tvCallphone, tvPinpai, tvPinlei, tvUsername, tvAddress, tvMap, tv_yuyuetime,
            tv_gongchengshi_ps, tv_gongchengshi_az, tv_yuyuebeizhu,
            tv_khyq_time_ps, tv_khyq_time_az;
    TextView tv_stat;
    BLTextView tvGet, tvOnlySendNotPack;
    private TextView tvNewOld;
    private LinearLayout lyBtns, ly_gongchengshi_ps, ly_gongchengshi_az;
    LinearLayout llInstall;
    private Button btn_yuyue, btn_paigong, btn_yichang;
    /**
     * imgPos holds the img_position the fail or refusal popup sent with its camera request
     * (is_camera = 1).
     */
    private int imgPos;
    /**
     * cancelInfo holds the last form submitted from the cancellation popup, the same object that
     * is sent as params.Obj for CANCEL.
     */
    private TWDataInfo cancelInfo;
    /**
     * vmRnf is created only in the isFgsRnf branch of initData, which is why refreshData checks it
     * for null as well as checking isFgsRnf.
     */
    private VMReserveNoFinish vmRnf;
    private SmartRefreshLayout refreshLayout;
    /**
     * frontPage comes from the intent key "front_page". It is passed on to related orders in
     * jump2WdOrderInfoActivity, and the view model receives "biz_wd" when it is empty.
     */
    private String frontPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wd_order_info_view);
        // Order matters: initView binds every view, initListener attaches listeners to those bound
        // views, and initData reads the intent and starts the first load, whose response is
        // written into the same views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setTitle(R.string.gongdaninfo);
        showTitleBar(true);
        mTitleBar.init(this, true);

        // The "日志" action opens a Flutter web page showing the order's route log. It needs orderNo
        // from a loaded detail and stored user info; for orderNo "A1" the url becomes
        // "order-log?orderNo=A1&tabCode=route", with the user map passed alongside.
        mTitleBar.showOtherTxtView("日志", "#333333", view -> {
            Tracker.onClick(view);
            if (TextUtils.isEmpty(orderNo)) {
                ToastUtil.showError("未获取到订单号");
                return;
            }
            UserInfo userInfo = TwUtil.getUserInfo(getApplicationContext());
            if (userInfo == null) {
                ToastUtils.showShort("未获取到用户信息，请重新登录");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("url", String.format("order-log?orderNo=%s&tabCode=route", orderNo));
            params.put("userInfo", userInfo.toMap());
            RouteExtKt.jump2FlutterPage("WebViewPage", null, params);
        });

        // Every view used later is bound here. initListener, handlePageData and the popups
        // dereference these fields without null checks, so a view added to the layout must also be
        // bound in this method.
        tv_stat = findViewById(R.id.tv_stat);
        tvOrdercode = findViewById(R.id.tv_ordercode);
        tvLaiyuan = findViewById(R.id.tv_laiyuan);
        tvPinpai = findViewById(R.id.tv_pinpai);
        tvPinlei = findViewById(R.id.tv_pinlei);
        rvSp = findViewById(R.id.rv_sp);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tvMap = findViewById(R.id.tv_map);
        tvGet = findViewById(R.id.tv_get);
        tvOnlySendNotPack = findViewById(R.id.tv_only_send_not_pack);
        tvNewOld = findViewById(R.id.tv_new_old);
        tv_yuyuetime = findViewById(R.id.tv_yuyuetime);
        tv_gongchengshi_ps = findViewById(R.id.tv_gongchengshi_ps);
        tv_gongchengshi_az = findViewById(R.id.tv_gongchengshi_az);
        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);
        tv_khyq_time_ps = findViewById(R.id.tv_khyq_time_ps);
        tv_khyq_time_az = findViewById(R.id.tv_khyq_time_az);

        ly_gongchengshi_ps = findViewById(R.id.ly_gongchengshi_ps);
        ly_gongchengshi_az = findViewById(R.id.ly_gongchengshi_az);

        lyBtns = findViewById(R.id.ly_btns);
        btn_yuyue = findViewById(R.id.btn_yuyue);
        btn_paigong = findViewById(R.id.btn_paigong);
        btn_yichang = findViewById(R.id.btn_yichang);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tvName = findViewById(R.id.tv_name);
        tvLinkName = findViewById(R.id.tv_link_name);
        tvLinkPhone = findViewById(R.id.tv_link_phone);
        tvLinkAddress = findViewById(R.id.tv_link_address);
        tvBagBox = findViewById(R.id.tv_bag_box);
        llBagBox = findViewById(R.id.ll_bag_box);
        llPickUp = findViewById(R.id.ll_pick_up);
        tvOrderName = findViewById(R.id.tv_order_name);
        llChargingPileEngineer = findViewById(R.id.ll_charging_pile_engineer);
        tvChargingPileName = findViewById(R.id.tv_charging_pile_name);
        tvChargingPileEngineer = findViewById(R.id.tv_charging_pile_engineer);
        llInspectionCode = findViewById(R.id.ll_inspection_code);
        tvTipsCode = findViewById(R.id.tv_tips_code);
        llRepairCode = findViewById(R.id.ll_repair_code);
        tvNewTipsCode = findViewById(R.id.tv_new_tips_code);
        tvOldTipsCode = findViewById(R.id.tv_old_tips_code);
        tvEngineerName = findViewById(R.id.tv_engineer_name);
        llMethod = findViewById(R.id.ll_method);
        tvMethod = findViewById(R.id.tv_method);
        tvAppointmentName = findViewById(R.id.tv_appointment_name);
        llInstall = findViewById(R.id.ll_install);
        llInstallMethod = findViewById(R.id.ll_install_method);
        tvInstallMethod = findViewById(R.id.tv_install_method);
        tvPartExchange = findViewById(R.id.tv_part_exchange);
        llRepair = findViewById(R.id.ll_repair);
        tvServiceName = findViewById(R.id.tv_service_name);
        tvProductName = findViewById(R.id.tv_product_name);
        tvRepairCount = findViewById(R.id.tv_repair_count);
        tvExpectTime = findViewById(R.id.tv_expect_time);
        rvRepairProduct = findViewById(R.id.rv_repair_product);
        // The goods list gets its layout manager and adapter once. handlePageData replaces the
        // adapter's rows only when cspworkitemdtolist is non-empty, so an empty list leaves the
        // previous rows on screen.
        rvSp.setLayoutManager(new LinearLayoutManager(this));
        Sadapter = new WDShangPinAdapter();
        rvSp.setAdapter(Sadapter);
        tvCustomerOrder = findViewById(R.id.tv_customer_order);
        btnFail = findViewById(R.id.btn_fail);
        btnCancel = findViewById(R.id.btn_cancel);
        btnRefused = findViewById(R.id.btn_refused);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        tvPreAppointment = findViewById(R.id.tv_pre_appointment);
        tvImpreciseAppointment = findViewById(R.id.tv_imprecise_appointment);
        llLabel = findViewById(R.id.ll_label);
        llStatus = findViewById(R.id.ll_status);
        tvStatus = findViewById(R.id.tv_status);
        tvReason = findViewById(R.id.tv_reason);
        llUpperReceiverName = findViewById(R.id.ll_upper_receiver_name);
        tvUpperReceiverName = findViewById(R.id.tv_upper_receiver_name);
        llWarrantyType = findViewById(R.id.ll_warranty_type);
        tvWarrantyType = findViewById(R.id.tv_warranty_type);
        refreshLayout = findViewById(R.id.refreshLayout);

        tv_order_create_time = findViewById(R.id.tv_order_create_time);
    }

    private JuShouPopWindow juShouPopWindow;
    /**
     * handlePageData overwrites this only when the response contains "showvirtualphone", so a
     * response without that key keeps the value from the previous load.
     */
    private boolean isShowVirtualPhone;//默认false
    private QuJianPopWindow quJianPopWindow;
    /**
     * phoneslist is replaced by each detail load, and a successful UPDATE_PHONE response rewrites
     * it in place. The call button passes it to TwUtil.CallPhone along with usermobile.
     */
    ArrayList<TWDataInfo> phoneslist;
    /**
     * workno and worksubno come from the intent. They are sent as workNo and workSubNo in every
     * request built by doProcessing except UPDATE_PHONE, and they also go into each
     * SetDeliveryBean.
     */
    String workno, worksubno;
    /**
     * jpOrderNo starts as "" and is replaced by "jporderno" from each detail response. It is the
     * first argument of every SetDeliveryBean built for the unload flow.
     */
    private String tsOrderNo, jpOrderNo = "";

    /**
     * All clickable views share the single onclick listener, which dispatches on view id.
     * tv_driver_phone is not registered here; handlePageData registers it only for unload work
     * types.
     */
    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        btn_yuyue.setOnClickListener(onclick);
        btn_paigong.setOnClickListener(onclick);
        btn_yichang.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
        btnRefused.setOnClickListener(onclick);
        btnFail.setOnClickListener(onclick);
        btnCancel.setOnClickListener(onclick);
        findViewById(R.id.ll_disclaimers).setOnClickListener(onclick);
    }

    /**
     * ecmFlag is refreshed on each load, and only the value 1 makes the update-phone button
     * visible.
     */
    int ecmFlag;

    private void initData() {
        // These keys are lower case to match startAct, which writes "workSubNo".toLowerCase()
        // (that is, "worksubno"), and also jump2WdOrderInfoActivity.
        workno = TWUtil.nvlString(getIntent().getStringExtra("workno"));
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        sourceSystem = TWUtil.nvlString(getIntent().getStringExtra("sourceSystem"));
        // worktype defaults to 10 when the intent has none. handlePageData later overwrites it
        // with the response's worktype, but the section visibility decided below in initData uses
        // only this intent value.
        worktype = getIntent().getIntExtra("worktype", 10);
        // The key really is spelled "oreder_stat", and startAct and jump2WdOrderInfoActivity write
        // it with the same spelling, so all three must change together.
        orderType = getIntent().getStringExtra("oreder_stat");
        if (TextUtils.isEmpty(orderType)) {
            orderType = "20";
        }
        frontPage = getIntent().getStringExtra("front_page");

        // The type badge's text, color and background all come from TwUtil lookups on the same
        // worktype, so they stay consistent with each other.
        tv_stat.setVisibility(View.VISIBLE);
        tv_stat.setText(TwUtil.getBusinessType(context, worktype, true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(worktype));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(worktype));

        // BORE and DISMANTLE use a fixed "服务" label; every other type builds the labels from the
        // short business-type name, for example "预约" + name + "时间:".
        if (worktype == WorkTypeEnum.BORE.getType() || worktype == WorkTypeEnum.DISMANTLE.getType()) {
            tvAppointmentName.setText("预约服务时间:");
            tvEngineerName.setText("服务工程师:");
        } else {
            tvAppointmentName.setText("预约" + TwUtil.getBusinessType(context, worktype, false) + "时间:");
            tvEngineerName.setText(TwUtil.getBusinessType(context, worktype, false) + "工程师:");
        }

        // The inspection, method and repair-code rows are set once here from the intent worktype.
        // handlePageData fills their text but never changes their visibility again.
        if (worktype == 140) {
            llInspectionCode.setVisibility(View.VISIBLE);
            llMethod.setVisibility(View.VISIBLE);
            llRepairCode.setVisibility(View.GONE);
        } else if (worktype == 130) {
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.VISIBLE);
        } else {
            llInspectionCode.setVisibility(View.GONE);
            llMethod.setVisibility(View.GONE);
            llRepairCode.setVisibility(View.GONE);
        }

        // The repair adapter is created only in this branch. handlePageData fills it when the
        // response carries repairinfo with a non-empty servicelist.
        if (worktype == 50) {
            llRepair.setVisibility(View.VISIBLE);
            productInfoAdapter = new DetailProductInfoAdapter();
            rvRepairProduct.setLayoutManager(new LinearLayoutManager(context));
            rvRepairProduct.setAdapter(productInfoAdapter);
        } else {
            llRepair.setVisibility(View.GONE);
        }
        if (worktype == 150) {
            llWarrantyType.setVisibility(View.VISIBLE);
        } else {
            llWarrantyType.setVisibility(View.GONE);
        }
        TwUtil.getChargeTechnology(this, workno, llChargeTechnology);
        // Load-more is off; pull-to-refresh calls refreshData, and every completion path
        // (didProcessFinish and the view-model observers) calls finishRefresh to stop the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // In the isFgsRnf case the detail comes from VMReserveNoFinish, not from INIT_DATA. Its
        // detail LiveData feeds the same handlePageData as the INIT_DATA path, so the page renders
        // the same way from either source.
        if (isFgsRnf()) {
            vmRnf = new ViewModelProvider(this, new ViewModelFactory(this)).get(VMReserveNoFinish.class);
            vmRnf.init(getIntent());
            vmRnf.setFrontPage(TextUtils.isEmpty(frontPage) ? "biz_wd" : frontPage);

            vmRnf.getDetailLive().observe(this, info -> {
                // 详情数据
                handlePageData(info);
                refreshLayout.finishRefresh();
            });

            // 操作按钮的loading
            vmRnf.getLoadActionLiveData().observe(this, integer -> {
                // Only 1 shows the loading dialog and only 2 dismisses it; any other value leaves
                // the dialog as it is.
                if (integer == 1) {
                    showNewProjAlertDialog();
                } else if (integer == 2) {
                    dismissNewProjAlertDialog();
                }
            });

            // 掉线
            vmRnf.getExpireLiveData().observe(this, pair -> {
                refreshLayout.finishRefresh();
                ToastUtil.showError(pair.getSecond());
                // When the session expires, the spinner is stopped and the message (the pair's
                // second value) is shown before the account is logged out.
                AccountUtil.Companion.getInstance().logout(this);
            });
            vmRnf.getErrorLive().observe(this, exception -> {
                ToastUtil.showError(exception.getMessage());
                refreshLayout.finishRefresh();
            });

            // FGS 过来的工单，都不是可操作的，隐藏按钮
            lyBtns.setVisibility(View.GONE);
        }
        // refreshData is called after the view model has been created, so an isFgsRnf order is
        // loaded through vmRnf and any other order through INIT_DATA.
        refreshData();
    }

    /**
     * 失败原因Pop
     */
    private void showFailPop() {
        // The fail popup is capped at 70% of screen height. Its callback either forwards a camera
        // request (is_camera = 1, with img_position kept in imgPos) or takes the filled form and
        // submits it through cancelData.
        quJianPopWindow = (QuJianPopWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .autoFocusEditText(false)
                .asCustom(new QuJianPopWindow(this,  getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo editInfo) {
                        if (editInfo.getInt("is_camera") == 1) {
                            imgPos = editInfo.getInt("img_position");
                            openCamera();
                        } else {
                            quJianPopWindow.dismiss();
                            // cancelDataInfo is rebuilt as a new object for each submission, so
                            // keys from an earlier form are not carried into this one.
                            cancelDataInfo = new TWDataInfo();
                            cancelDataInfo.putAll(editInfo);
                            cancelData();
                        }
                    }
                }));
        // failReasonList was filled by the GET_REASON result when reasonType was 30 or 35. The
        // click handler fetches it only while it is null or empty.
        quJianPopWindow.SetData(failReasonList);
        // reasonType is set back to 30 even when the list was fetched with 35, so that cancelData
        // sends this form as FAIL rather than REFUSED.
        reasonType = 30;
        quJianPopWindow.show();
    }

    private void showCancelPop() {
        // The cancellation popup is 90% of screen width and at most 70% of its height. On submit
        // it stores the form in cancelInfo and sends it as a CANCEL request; doProcessing adds
        // workType, workSubNo and workNo before posting.
        serviceCancleWindow = (ServiceCancleWindow) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .popupWidth((int) ((XPopupUtils.getScreenWidth(context) * 0.9)))
                .autoFocusEditText(false)
                .maxWidth(XPopupUtils.getScreenWidth(context))
                .asCustom(new ServiceCancleWindow(this, cancelReasonList, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo editInfo) {
                        cancelInfo = editInfo;
                        ProcessParams params = new ProcessParams(CANCEL);
                        params.Obj = editInfo;
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params);
                    }
                }));
        serviceCancleWindow.show();
    }

    /**
     * The watermark pairs customerOrderNo with originalOrderNo, falling back to orderNo when
     * originalOrderNo is empty. For example, original "" and orderNo "B7" gives
     * TwUtil.getWaterMarkText(customerOrderNo, "B7").
     */
    private String getWaterMarkText() {
        return TwUtil.getWaterMarkText(customerOrderNo, TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo);
    }

    /**
     * 拒收Pop
     */
    private void showRefusedPop() {
        // The refusal popup mirrors the fail popup: it has the same camera and submit split, but
        // it is filled from refusedReasonList and sets reasonType to 20, so the submission goes
        // out as REFUSED. The dismiss callback adds nothing beyond super.
        juShouPopWindow = (JuShouPopWindow) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                .autoFocusEditText(false)
                .asCustom(new JuShouPopWindow(this, getWaterMarkText(), new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo editInfo) {
                        if (editInfo.getInt("is_camera") == 1) {
                            imgPos = editInfo.getInt("img_position");
                            openCamera();
                        } else {
                            juShouPopWindow.dismiss();
                            cancelDataInfo = new TWDataInfo();
                            cancelDataInfo.putAll(editInfo);
                            cancelData();
                        }
                    }
                }));
        juShouPopWindow.SetData(refusedReasonList);
        reasonType = 20;
        juShouPopWindow.show();
    }

    private void cancelData() {
        ProcessParams params1;
        // reasonType is a shared field, set by whichever button last asked for reasons. Only 20
        // sends the submission as REFUSED; every other value sends it as FAIL. The refusal pop
        // sets it to 20 when shown and the fail pop to 30.
        if (reasonType == 20) {
            params1 = new ProcessParams(REFUSED);
        } else {
            params1 = new ProcessParams(FAIL);
        }

        // doProcessing adds the identifying keys (and, for refusals, the product quantities) onto
        // this same cancelDataInfo object before sending it.
        params1.Obj = cancelDataInfo;
        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params1);
    }

    void CheckImage(String imge) {
        // 本地图片才需要上传
        if (imge.indexOf("http") == -1) {
            UpFileApi api = new UpFileApi();
            File f = new File(imge);
            if (!f.exists()) {
                ToastUtils.showShort("图片已被删除，请重新拍照上传");
                return;
            }
            api.setFile(f);
            api.setToken(TWService.getInstance().getToken());
            EasyHttp.post(this)
                    .api(api)
                    .request(new HttpCallback<UpLoadBean>(this) {
                        @Override
                        public void onSucceed(UpLoadBean result) {
                            super.onSucceed(result);
                            String docid = result.getMsg();
                            LogUtils.d(TWService.getInstance().getConfig().getActionUrl() + "downloadfile.do?docid=" + docid);
                            cancelDataInfo.put("exceptionImg" + (imgPos + 1), docid);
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

    private void openCamera() {
        // The picker is opened through TwUtil.selectMethod with the same watermark text as the
        // forms.
        TwUtil.selectMethod(context, 1, getWaterMarkText(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> localMediaList) {
                if (localMediaList != null && localMediaList.size() > 0) {
                    LocalMedia localMedia = localMediaList.get(0);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each click is reported to the applog Tracker first, then dispatched by view id.
            Tracker.onClick(v);
            switch (v.getId()) {
                case R.id.tv_map:   //地图导航
                    // Navigation uses the address text and the coordinates parsed in
                    // handlePageData, which are 0 when the response lacks receiverlng or
                    // receiverlat.
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), longitude, latitude);//地图导航
                    break;
                case R.id.tv_update_phone:
                    // The request sends the text currently in tvOrdercode. That is the waybill
                    // number when the detail had one, and otherwise the relation order number from
                    // TwUtil.getRelationOrderNo.
                    TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, UPDATE_PHONE);
                    break;
                case R.id.tv_callphone:

                    // worktype 20 and 150 always dial through a virtual number. Other types do so
                    // only when the response set showvirtualphone to true, and otherwise call
                    // usermobile directly, offering phoneslist.
                    if (worktype == 20 || worktype == 150) {
                        getVirtualPhone();
                    } else if (isShowVirtualPhone) {
                        getVirtualPhone();
                    } else {
                        TwUtil.CallPhone(WdOrderInfoActivity.this, usermobile, phoneslist);
                    }

                    break;
                case R.id.tv_driver_phone:
                    TwUtil.CallPhone(WdOrderInfoActivity.this, driverMobile, null);
                    break;
                case R.id.btn_yuyue:

                    // Every action case starts with this same guard for workSubState 120, the
                    // state in which handlePageData shows the orange banner and hides lyBtns.
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // When appointmentflag is 0 or 1, reservationReasonList (reasonType 45) must
                    // be loaded first. When it is 2, cspWorkSysReasonItemDtoList (reasonType 40)
                    // must be loaded first. The matching result branch in didProcessFinish stores
                    // the list and calls showYuYuePop, so a single tap ends in the popup.
                    if (appointmentflag == 0 || appointmentflag == 1) {
                        // 预约按钮显示，但是原因没拿到
                        if (reservationReasonList == null || reservationReasonList.size() == 0) {
                            TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_RESERVATION_REASON);
                            return;
                        }
                        showYuYuePop();
                    } else if (appointmentflag == 2 && (cspWorkSysReasonItemDtoList == null || cspWorkSysReasonItemDtoList.size() == 0)) {
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_YUYUE_YUANYIN);
                    } else {
                        showYuYuePop();
                    }
                    break;
                case R.id.btn_yichang:
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // The exception popup needs cspWorkSysReasonDtoList. If that list is missing,
                    // GET_YUANYIN fetches it and its result branch opens the popup.
                    if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_YUANYIN);
                    } else {
                        showYiChangPop();
                    }

                    break;
                case R.id.btn_paigong:
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // Up to three lists are needed before the dispatch popup opens, and they are
                    // checked in this fixed order: delivery engineers, install engineers, reasons.
                    // Each result branch continues the chain. With all three flags set to 2 and
                    // nothing cached, one tap runs GET_SHIFU_PEISONG, then GET_SHIFU_ANZHUANG,
                    // then GET_YUYUE_YUANYIN2, then showPaiGongPop. refreshList forces the install
                    // list to be fetched again.
                    if (dispatchingEngFlag == 2 && (engineer_infos_ps == null || engineer_infos_ps.size() == 0)) { //请求配送工程师列表
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_SHIFU_PEISONG);
                    } else if (installEngFlag == 2 && (engineer_infos_az == null || engineer_infos_az.size() == 0 || refreshList)) {
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_SHIFU_ANZHUANG);
                    } else if (dispatchingflag == 2 && (cspWorkSysReasonItemDtoList2 == null || cspWorkSysReasonItemDtoList2.size() == 0)) {
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_YUYUE_YUANYIN2);
                    } else {
                        showPaiGongPop();
                    }

                    break;
                case R.id.btn_fail:
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // reasonType is chosen before fetching so that GET_REASON asks for the right
                    // set of reasons: 30 normally, and 35 for one source system when worktype is
                    // 45. Both values route the result into failReasonList.
                    if (failReasonList == null || failReasonList.size() == 0) {
                        reasonType = 30;

                        if (sourceSystem != null && sourceSystem.equals("XIANYU") && worktype == 45) {
                            reasonType = 35;
                        }

                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_REASON);
                    } else {
                        showFailPop();
                    }
                    break;
                case R.id.btn_cancel:
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // Cancellation reasons are fetched only once per screen. The two source-system
                    // checks come before any worktype check. For example, another source with
                    // worktype 110 sends reasonType 160, and an unmatched worktype falls back to
                    // 50.
                    if (cancelReasonList != null && cancelReasonList.size() != 0) {
                        showCancelPop();
                    } else {
                        if (sourceSystem != null && sourceSystem.equals("XiaoMi")) { //取消原因逻辑
                            reasonType = 55;
                        } else if (sourceSystem != null && sourceSystem.equals("JDUE")) {
                            reasonType = 240;
                        } else if (worktype == 110) {
                            reasonType = 160;
                        } else if (worktype == 120) {
                            reasonType = 150;
                        } else if (worktype == 130) {
                            reasonType = 165;
                        } else if (worktype == 140) {
                            reasonType = 155;
                        } else if (worktype == 50) {
                            reasonType = 210;
                        } else if (worktype == 150) {
                            reasonType = 300;
                        } else {
                            reasonType = 50;
                        }
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_REASON);
                    }
                    break;
                case R.id.btn_refused:

                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中，" +
                                " 请联系中心信息员审核，" +
                                " 审核通过后才可继续操作订单");
                        return;
                    }

                    // When signInGrayRang is 1, SignedQuantityPop is shown first over the products
                    // list built in handlePageData. Its confirm button then continues into the
                    // same fetch-or-show refusal flow as the plain branch below.
                    if (signInGrayRang == 1) {

                        // 执行拉起界面
                        new XPopup.Builder(context)
                                .autoOpenSoftInput(false)
                                .autoFocusEditText(false)
                                .asCustom(new SignedQuantityPop(context, products, false, sourceSystem, worktype,
                                                view -> {
                                                    Tracker.onClick(view);
                                                    if (null == refusedReasonList || refusedReasonList.size() == 0) {
                                                        reasonType = 20;
                                                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_REASON);
                                                    } else {
                                                        showRefusedPop();
                                                    }
                                                }
                                        )
                                ).show();
                        return;
                    }

                    if (refusedReasonList == null || refusedReasonList.size() == 0) {
                        reasonType = 20;
                        TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, GET_REASON);
                    } else {
                        showRefusedPop();
                    }
                    break;
                case R.id.ll_disclaimers:
                    // The disclaimers row does nothing until a load has supplied non-empty
                    // disclaimers text. It then shows that text in an alert sized like the
                    // cancellation popup.
                    if (TextUtils.isEmpty(disclaimers)) {
                        return;
                    }
                    new XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .enableDrag(false)
                            .maxHeight((int) (XPopupUtils.getScreenHeight(context) * 0.7))
                            .popupWidth((int) ((XPopupUtils.getScreenWidth(context) * 0.9)))
                            .autoFocusEditText(false)
                            .maxWidth(XPopupUtils.getScreenWidth(context))
                            .asCustom(new AlertPopupView(WdOrderInfoActivity.this,
                                    getString(R.string.title_disclaimers), disclaimers, getString(R.string.confirm),
                                    null
                            ))
                            .show();
                    break;
            }
        }
    };

    /**
     * 获取虚拟号码
     */
    private void getVirtualPhone() {
        // Virtual numbers are requested for the current orderNo as Person.SITE. The returned list
        // is handed to CallPhone together with the real usermobile.
        TwUtil.getVirtualPhone(this, orderNo, Person.SITE, new TwUtil.PhoneData() {
            @Override
            public void setData(ArrayList<TWDataInfo> list) {
                TwUtil.CallPhone(WdOrderInfoActivity.this, usermobile, list);
            }

        });
    }

    /**
     * usermobile comes from receivermobile. siteCode is sent with both engineer-list requests.
     * latitude and longitude default to 0 when the response lacks them.
     */
    String usermobile;
    private String receiverName, receiverMobile, receiverDetailAddr;
    private String customerOrderNo;
    String siteCode;
    double latitude, longitude;
    Button btnRefused, btnFail, btnCancel;
    private String waybillNo;

    /**
     * operationType is taken from the submitted appointment form. A successful YUYUE with value 50
     * delays the success toast by 2,000 ms.
     */
    private int operationType;

    /**
     * 预约面板
     */
    private void showYuYuePop() {
        // Unload orders first launch ActDeliveryDetail with a SetDeliveryBean and show the
        // appointment popup only if that screen returns RESULT_OK. Other orders open the popup
        // directly. The popup's dismiss callback reloads the page only when nothing was submitted,
        // because a submission is followed by the YUYUE request.
        if (isUnload()) {
            Intent intent = new Intent(context, ActDeliveryDetail.class);
            SetDeliveryBean bean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg,
                    worktype, appointmentTag, appointmentAgeing, preciseDeliveryFlag, orderType,
                    appointmentflag, firstNoticeAppointmentFlag);
            // appointmentflag 2 marks the action as a modification and also passes the current
            // remark text, finalSignPlanTime and the two appointment messages into
            // ModifyAppointPopBean.
            if (appointmentflag == 2) {
                bean.setAction(SetActionEnum.MODIFY_APPOINTMENT); // 动作 预约 或者 修改预约
                bean.setModifyAppointPopBean(new ModifyAppointPopBean(getWaterMarkText(), 0, 0,
                        finalSignPlanTime, tv_yuyuebeizhu.getText().toString(),
                        appointmentMsg, aliReservationMsg));
            } else {
                bean.setAction(SetActionEnum.APPOINTMENT); // 动作 预约 或者 修改预约
            }
            bean.setBusinessLabelList(businessLabelList);
            bean.setWorkSubNo(worksubno);
            bean.setWorkNo(workno);
            bean.setOrderNo(orderNo);
            bean.setSourceSystem(sourceSystem);
            bean.setReceiverName(receiverName);
            bean.setReceiverMobile(receiverMobile);
            bean.setReceiverDetailAddr(receiverDetailAddr);
            bean.setSite(true);
            intent.putExtra("set_delivery_data", bean);
            // launcher is built in the constructor, before onCreate runs, and returns
            // ActDeliveryDetail's result to this callback.
            launcher.launch(intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    yuYuePopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                            .autoFocusEditText(false)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    if (popupView instanceof AppointmentPopViewAlpha
                                            && !((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                        refreshData();
                                    }
                                }
                            })
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(false)
                            .popupHeight((int) (XPopupUtils.getScreenHeight(this) * 0.95))
                            .autoFocusEditText(false)
                            .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                                    new AppointmentRequiredInput(orderNo, getWaterMarkText(), worktype, aliReservationMsg,
                                            new PopSaoMaBack() {
                                                @Override
                                                public void onClick(TWDataInfo editInfo) {
                                                    ProcessParams params2 = new ProcessParams(YUYUE);
                                                    // appointmentAuditFlag and operationType are
                                                    // recorded before the request starts, because
                                                    // didProcessFinish reads operationType on success
                                                    // and clears appointmentAuditFlag on error.
                                                    appointmentAuditFlag = editInfo.getInt("appointmentAuditFlag");
                                                    operationType = editInfo.getInt("operationType");
                                                    //预约数据
                                                    params2.Obj = editInfo;
                                                    TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params2);
                                                }
                                            }, 2))
                                    .dispatchingTimeFlag(dispatchingTimeFlag)
                                    .installTimeFlag(installTimeFlag)
                                    .appointmentFlag(appointmentflag)
                                    .modifyReasonList(cspWorkSysReasonItemDtoList)
                                    .remark(tv_yuyuebeizhu.getText().toString())
                                    .appointmentTag(appointmentTag)
                                    .appointmentAgeing(appointmentAgeing)
                                    .expectArriveDate(expectArriveDate)
                                    .appointmentMsg(appointmentMsg)
                                    .reservationReasonList(reservationReasonList)
                                    .orderSource(orderSource)
                                    .firstNoticeAppointmentFlag(firstNoticeAppointmentFlag)
                                    .workNo(workno).sourceSystem(sourceSystem)
                                    .isSite(true)
                                    .userName(receiverName)
                                    .userPhone(receiverMobile)
                                    .userAddress(receiverDetailAddr)
                                    .build());
                    yuYuePopView.show();
                }
            });
        } else {
            // Non-unload path: the same appointment popup, with the same arguments, built without
            // the ActDeliveryDetail step.
            yuYuePopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                    .autoFocusEditText(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            if (popupView instanceof AppointmentPopViewAlpha
                                    && !((AppointmentPopViewAlpha) popupView).isSubmit()) {
                                refreshData();
                            }
                        }
                    })
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .popupHeight((int) (XPopupUtils.getScreenHeight(this) * 0.95))
                    .autoFocusEditText(false)
                    .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this,
                            new AppointmentRequiredInput(orderNo, getWaterMarkText(), worktype, aliReservationMsg,
                                    new PopSaoMaBack() {
                                        @Override
                                        public void onClick(TWDataInfo editInfo) {
                                            ProcessParams params = new ProcessParams(YUYUE);
                                            appointmentAuditFlag = editInfo.getInt("appointmentAuditFlag");
                                            operationType = editInfo.getInt("operationType");
                                            //预约数据
                                            params.Obj = editInfo;
                                            TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params);
                                        }
                                    }, 2))
                            .dispatchingTimeFlag(dispatchingTimeFlag)
                            .installTimeFlag(installTimeFlag)
                            .appointmentFlag(appointmentflag)
                            .modifyReasonList(cspWorkSysReasonItemDtoList)
                            .remark(tv_yuyuebeizhu.getText().toString())
                            .appointmentTag(appointmentTag)
                            .appointmentAgeing(appointmentAgeing)
                            .expectArriveDate(expectArriveDate)
                            .appointmentMsg(appointmentMsg)
                            .reservationReasonList(reservationReasonList)
                            .orderSource(orderSource)
                            .firstNoticeAppointmentFlag(firstNoticeAppointmentFlag)
                            .workNo(workno).sourceSystem(sourceSystem)
                            .isSite(true)
                            .userName(receiverName)
                            .userPhone(receiverMobile)
                            .userAddress(receiverDetailAddr)
                            .build()
                    );
            yuYuePopView.show();
        }
    }

    /**
     * Every request started through runProcess shows the loading dialog here; didProcessFinish
     * dismisses it.
     */
    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // The refresh spinner and loading dialog are cleared for every flag, on both success and
        // error, before any branch-specific handling.
        refreshLayout.finishRefresh();
        dismissNewProjAlertDialog();
        if (err != null) {
            // For one source system, error code 307 on any request shows the error and closes this
            // screen. Code 3001 on a dispatch request also returns early after setting
            // refreshList.
            if (!TextUtils.isEmpty(sourceSystem) && sourceSystem.equals("JDUE")) {
                if (err.Code == 307) {
                    UiUtil.getInstance().showException(this, err);
                    this.finish();
                    return;
                }

                // 派工返回 3001 时提示异常，下次派工重新获取安装工程师列表
                if (err.Code == 3001 && params.Flag == PAIGONG) {
                    UiUtil.getInstance().showException(this, err);
                    refreshList = true;
                    return;
                }
            }
            // A failed appointment clears the audit flag recorded by the submit callback, then the
            // error is shown as usual.
            if (params.Flag == YUYUE) {
                appointmentAuditFlag = null;
            }
            UiUtil.getInstance().showException(this, err);
            return;
        }
        // _info is only a placeholder; each case assigns it from params.Obj, which doProcessing
        // replaced with the service response.
        TWDataInfo _info = new TWDataInfo();
        switch (params.Flag) {
            case UPDATE_PHONE:
                TWDataInfo info2 = (TWDataInfo) params.Obj;
                if (info2 != null) {
                    String consmobilephone = info2.getString("consmobilephone");
                    String customerphone = info2.getString("customerphone");

                    // If both numbers are empty, the phone list is left unchanged and no toast
                    // shows. Equal numbers are stored once.
                    if (consmobilephone.equals("") && customerphone.equals(""))
                        break;
                    // The existing list object is cleared and refilled, consumer number first. For
                    // example, "138" and "" store one entry, "138" and "139" store two in that
                    // order, and "138" and "138" store one.
                    phoneslist.clear();
                    if (consmobilephone.equals(customerphone)) {
                        if (!consmobilephone.equals("")) {
                            TWDataInfo twDataInfo = new TWDataInfo();
                            twDataInfo.put("phone", consmobilephone);
                            phoneslist.add(twDataInfo);
                        }

                    } else {
                        if (!consmobilephone.equals("")) {
                            TWDataInfo twDataInfo = new TWDataInfo();
                            twDataInfo.put("phone", consmobilephone);
                            phoneslist.add(twDataInfo);
                        }

                        if (!customerphone.equals("")) {
                            TWDataInfo twDataInfo = new TWDataInfo();
                            twDataInfo.put("phone", customerphone);
                            phoneslist.add(twDataInfo);
                        }

                    }
                    ToastUtils.showLong(R.string.updatephone1);
                }

                break;
            // The exception reasons are read from the response's "data" key. A null response
            // leaves the list unset and opens nothing.
            case GET_YUANYIN: {
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) _info.get("data");
                    showYiChangPop();
                }


            }
            break;
            // After a successful exception report the page is reloaded, so the buttons reflect the
            // new state.
            case BTN_YICHANG: {
                _info = (TWDataInfo) params.Obj;

                ToastUtils.showShort(R.string.success_yichangfankui);
                refreshData();

            }
            break;
            case GET_YUYUE_YUANYIN: //请求预约原因列表
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    cspWorkSysReasonItemDtoList = (ArrayList<TWDataInfo>) _info.get("data");
                    showYuYuePop();
                }
                break;
            // If the related-order header has appointmentflag 1, the user is offered that order
            // instead of a reload. Otherwise the toast depends on the response: appointmenttag 3
            // gets its own message, and operationType 50 delays the standard toast. Then the page
            // reloads.
            case YUYUE://网点预约
                _info = (TWDataInfo) params.Obj;
                if (oldNewRelateHead != null && oldNewRelateHead.getInt("appointmentflag") == 1) {
                    handleOldNew(StringUtils.getString(R.string.success_yuyue));
                } else {
                    if (_info != null && _info.getInt("appointmenttag") == 3) {
                        ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!");
                    } else {
                        if (operationType == 50) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(R.string.success_yuyue);
                                }
                            }, 2_000);
                        } else {
                            ToastUtils.showShort(R.string.success_yuyue);
                        }
                    }
                    refreshData();
                }
                break;
            // After the delivery engineers arrive, the chain continues just as in the click
            // handler: install engineers next if installEngFlag is 2, otherwise reasons if
            // dispatchingflag is 2, otherwise the popup.
            case GET_SHIFU_PEISONG:
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    engineer_infos_ps = (ArrayList<TWDataInfo>) _info.get("data");
                    if (installEngFlag == 2) {
                        TWDataThread.defaultDataThread().runProcess(this, GET_SHIFU_ANZHUANG);
                    } else if (dispatchingflag == 2) {
                        TWDataThread.defaultDataThread().runProcess(this, GET_YUYUE_YUANYIN2);
                    } else {
                        showPaiGongPop();
                    }
                }
                break;
            // A fresh install-engineer list clears refreshList, so the next dispatch tap can reuse
            // it.
            case GET_SHIFU_ANZHUANG:
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    engineer_infos_az = (ArrayList<TWDataInfo>) _info.get("data");
                    refreshList = false;
                    if (dispatchingflag == 2) {
                        TWDataThread.defaultDataThread().runProcess(this, GET_YUYUE_YUANYIN2);
                    } else {
                        showPaiGongPop();
                    }
                }
                break;
            // A successful dispatch follows the same pattern as an appointment, but is keyed on
            // the header's dispatchingflag: it either offers the related order or shows a toast
            // and reloads.
            case PAIGONG: {
                _info = (TWDataInfo) params.Obj;
                if (oldNewRelateHead != null && oldNewRelateHead.getInt("dispatchingflag") == 1) {
                    handleOldNew(StringUtils.getString(R.string.success_paigong));
                } else {
                    ToastUtils.showShort(R.string.success_paigong);
                    refreshData();
                }

            }
            break;
            case GET_YUYUE_YUANYIN2:
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    cspWorkSysReasonItemDtoList2 = (ArrayList<TWDataInfo>) _info.get("data");
                    showPaiGongPop();
                }
                break;
            // GET_REASON routes its result by the current value of the shared reasonType: 20 fills
            // the refusal list, 30 or 35 the fail list, and anything else the cancellation list.
            // All three read "cspworksysreasondtolist" and then open their popup.
            case GET_REASON:
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    if (reasonType == 20) {
                        refusedReasonList = (ArrayList<TWDataInfo>) _info.get("cspworksysreasondtolist");
                        showRefusedPop();
                    } else if (reasonType == 30 || reasonType == 35) {
                        failReasonList = (ArrayList<TWDataInfo>) _info.get("cspworksysreasondtolist");
                        showFailPop();
                    } else {
                        cancelReasonList = (ArrayList<TWDataInfo>) _info.get("cspworksysreasondtolist");
                        showCancelPop();
                    }
                }
                break;
            // Cancellation, fail and refusal all end the same way: a toast, then leaving this
            // screen through back().
            case CANCEL:
                _info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.service_cancle1);
                back();
                break;
            case FAIL:
                _info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                back();
                break;
            case REFUSED:
                _info = (TWDataInfo) params.Obj;
                ToastUtils.showShort(R.string.caozuo_success);
                back();
                break;
            // handlePageData ignores a null response, so a load that returns nothing leaves the
            // page as it was.
            case INIT_DATA:
                _info = (TWDataInfo) params.Obj;
                handlePageData(_info);
                break;
            case GET_RESERVATION_REASON:
                _info = (TWDataInfo) params.Obj;
                if (_info != null) {
                    reservationReasonList = (ArrayList<TWDataInfo>) _info.get("data");
                    showYuYuePop();
                }
                break;
        }
    }

    /**
     * Kept as a field so that onResume can check whether this popup is still showing.
     */
    WdOrderInfoYiChangPopWindow yiChangPopWindow;

    /**
     * The unload detour is the same as in showYuYuePop, with the EXCEPTION action and an
     * ExceptionData carrying the exception reasons. Submitting the popup sends BTN_YICHANG with
     * the form as its payload.
     */
    private void showYiChangPop() {
        if (isUnload()) {
            Intent intent = new Intent(context, ActDeliveryDetail.class);
            SetDeliveryBean bean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg,
                    worktype, appointmentTag, appointmentAgeing, preciseDeliveryFlag, orderType,
                    appointmentflag, firstNoticeAppointmentFlag);
            bean.setBusinessLabelList(businessLabelList);
            bean.setAction(SetActionEnum.EXCEPTION);
            bean.setExceptionData(new ExceptionData(getWaterMarkText(), cspWorkSysReasonDtoList));
            bean.setSite(true);
            bean.setWorkSubNo(worksubno);
            bean.setWorkNo(workno);
            bean.setOrderNo(orderNo);
            bean.setSourceSystem(sourceSystem);
            bean.setReceiverName(receiverName);
            bean.setReceiverMobile(receiverMobile);
            bean.setReceiverDetailAddr(receiverDetailAddr);
            intent.putExtra("set_delivery_data", bean);
            launcher.launch(intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    yiChangPopWindow = (WdOrderInfoYiChangPopWindow) new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .autoFocusEditText(false)
                            .asCustom(new WdOrderInfoYiChangPopWindow(this, getWaterMarkText(),
                                    cspWorkSysReasonDtoList, new PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo editInfo) {
                                    ProcessParams params = new ProcessParams(BTN_YICHANG);
                                    params.Obj = editInfo;
                                    TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params);
                                }
                            }));
                    yiChangPopWindow.show();
                }
            });
        } else {
            yiChangPopWindow = (WdOrderInfoYiChangPopWindow) new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .autoFocusEditText(false)
                    .asCustom(new WdOrderInfoYiChangPopWindow(this, getWaterMarkText(), cspWorkSysReasonDtoList, new PopSaoMaBack() {
                        @Override
                        public void onClick(TWDataInfo editInfo) {
                            ProcessParams params = new ProcessParams(BTN_YICHANG);
                            params.Obj = editInfo;
                            TWDataThread.defaultDataThread().runProcess(WdOrderInfoActivity.this, params);
                        }
                    }));

            yiChangPopWindow.show();
        }

    }

    private WdGaiPaiPopWindow wdGaiPaiPopWindow;

    /**
     * From the detail response. A value of 2 makes the dispatch flow fetch the delivery engineers
     * (dispatchingEngFlag), install engineers (installEngFlag) or reasons (dispatchingflag) before
     * the popup opens.
     */
    int installEngFlag, dispatchingflag, dispatchingEngFlag;

    /**
     * The dispatch popup receives the three flags, both engineer lists, the reasons and the
     * related-order fields from the last load. The unload path additionally wraps most of them in
     * a DispatchWorker for ActDeliveryDetail.
     */
    private void showPaiGongPop() {
        if (isUnload()) {
            Intent intent = new Intent(context, ActDeliveryDetail.class);
            SetDeliveryBean bean = new SetDeliveryBean(jpOrderNo, expectArriveDate, aliReservationMsg,
                    worktype, appointmentTag, appointmentAgeing, preciseDeliveryFlag, orderType,
                    appointmentflag, firstNoticeAppointmentFlag);
            bean.setBusinessLabelList(businessLabelList);
            bean.setAction(SetActionEnum.DISPATCH_WORK);
            bean.setWorkSubNo(worksubno);
            bean.setWorkNo(workno);
            bean.setOrderNo(orderNo);
            bean.setSourceSystem(sourceSystem);
            bean.setReceiverName(receiverName);
            bean.setReceiverMobile(receiverMobile);
            bean.setReceiverDetailAddr(receiverDetailAddr);
            bean.setSite(true);
            bean.setDispatchWorkerBean(new DispatchWorker(
                    engineer_infos_ps, engineer_infos_az, getWaterMarkText(),
                    cspWorkSysReasonItemDtoList2, dispatchingEngFlag, dispatchingflag,
                    installEngFlag, worktype, tv_yuyuebeizhu.getText().toString(),
                    sourceSystem));
            intent.putExtra("set_delivery_data", bean);
            launcher.launch(intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    wdGaiPaiPopWindow = (WdGaiPaiPopWindow) new XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .autoFocusEditText(false)
                            .asCustom(new WdGaiPaiPopWindow(this, worktype, installEngFlag, dispatchingflag, dispatchingEngFlag,
                                    getWaterMarkText(), cspWorkSysReasonItemDtoList2,
                                    engineer_infos_ps, engineer_infos_az,
                                    tv_yuyuebeizhu.getText().toString(), sourceSystem,
                                    sameSupplierFlag, relationDispatchingFlag, relationOrderNo,
                                    workSource, relationEngineer, installWithDelivery, info -> {
                                        // The popup's result is sent as the PAIGONG payload;
                                        // doProcessing adds workNo, workSubNo and workType and
                                        // posts it to doDispatching.
                                        ProcessParams params = new ProcessParams(PAIGONG);
                                        params.Obj = info;
                                        TWDataThread.defaultDataThread().runProcess(this, params);
                                    }));
                    wdGaiPaiPopWindow.show();
                }
            });
        } else {
            wdGaiPaiPopWindow = (WdGaiPaiPopWindow) new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .autoFocusEditText(false)
                    .asCustom(new WdGaiPaiPopWindow(this, worktype, installEngFlag, dispatchingflag, dispatchingEngFlag,
                            getWaterMarkText(), cspWorkSysReasonItemDtoList2,
                            engineer_infos_ps, engineer_infos_az,
                            tv_yuyuebeizhu.getText().toString(), sourceSystem,
                            sameSupplierFlag, relationDispatchingFlag, relationOrderNo,
                            workSource, relationEngineer, installWithDelivery, info -> {
                                ProcessParams params = new ProcessParams(PAIGONG);
                                params.Obj = info;
                                TWDataThread.defaultDataThread().runProcess(this, params);
                            }));

            wdGaiPaiPopWindow.show();
        }
    }

    /**
     * The message is built as the tip, "!\n", this order's number (originalOrderNo or orderNo), a
     * question and a newline. The related order number is appended last, and start records the
     * length just before it, so both spans cover only that number.
     */
    private void handleOldNew(String tip) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(tip).append("!\n").append(TextUtils.isEmpty(originalOrderNo) ? orderNo : originalOrderNo).append("您有一张关联订单是否处理？");
        sp.append("\n");
        int start = sp.length();
        sp.append(oldNewRelateHead.getString("orderno"));
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                jump2WdOrderInfoActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The clickable span draws in the paint's link color without an underline, and the
                // ForegroundColorSpan over the same range sets a fixed blue.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#39ABFF")), start, sp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Any dismissal of this popup finishes the activity. Tapping the number or the positive
        // button first opens the related order, so either way this screen closes.
        pop = (OrderNewOldPop) new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                finish();
            }
        }).asCustom(new OrderNewOldPop(context, sp));
        pop.setPositiveListener(view -> {
            Tracker.onClick(view);
            pop.dismiss();
            jump2WdOrderInfoActivity();
        });
        pop.show();
    }

    /**
     * Held in a field because the span's onClick and the positive listener call pop.dismiss()
     * after the popup has been built.
     */
    OrderNewOldPop pop;

    /**
     * Opens another instance of this screen for the related order, using the header's worksubno,
     * worktype and workno under the same lower-case keys that initData reads. It carries over
     * orderType and frontPage, then finishes this one.
     */
    private void jump2WdOrderInfoActivity() {
        Intent intent = new Intent(this, WdOrderInfoActivity.class);
        intent.putExtra("worksubno", oldNewRelateHead.getString("worksubno"));
        intent.putExtra("worktype", oldNewRelateHead.getInt("worktype"));
        intent.putExtra("workno", oldNewRelateHead.getString("workno"));
        intent.putExtra("oreder_stat", orderType);
        intent.putExtra("front_page", frontPage);
        startActivity(intent);
        finish();
    }

    /**
     * Each case builds its request from the cached fields, calls the service, and replaces
     * params.Obj with the response for didProcessFinish. A TWException is returned rather than
     * thrown, and null means success; a flag with no case leaves params.Obj unchanged.
     */
    @Override
    public TWException doProcessing(ProcessParams params) {
        try {
            switch (params.Flag) {
                case UPDATE_PHONE: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("workType", worktype);
                    // orderNo here is the text shown in tvOrdercode, not the orderNo field.
                    info.put("orderNo", tvOrdercode.getText().toString());
                    params.Obj = getService().getWDData("cps/site/" + "doUpdatePhone", info);
                }
                break;
                case CANCEL: {
                    TWDataInfo editInfo = (TWDataInfo) params.Obj;
                    editInfo.put("workType", worktype);
                    editInfo.put("workSubNo", worksubno);
                    editInfo.put("workNo", workno);
                    params.Obj = getService().getWDData("cps/site/" + "serviceCancel", editInfo);
                }
                break;
                case GET_YUYUE_YUANYIN: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    // All three reason lookups use doAppointmentReason and differ only by
                    // reasonType: 40 fills cspWorkSysReasonItemDtoList, 70 fills
                    // cspWorkSysReasonItemDtoList2, and 45 fills reservationReasonList.
                    data.put("reasonType", 40);
                    params.Obj = getService().getWDData("cps/site/" + "doAppointmentReason", data);
                }
                break;
                case GET_YUANYIN: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    params.Obj = getService().getWDData("cps/site/doSiteReasonList", data);
                }
                break;
                case YUYUE: {//网点预约
                    TWDataInfo editInfo = (TWDataInfo) params.Obj;
                    editInfo.put("workNo", workno);
                    editInfo.put("workSubNo", worksubno);
                    editInfo.put("workType", worktype);
                    params.Obj = getService().getWDData("cps/site/" + "doAppointment", editInfo);
                }
                break;
                case GET_SHIFU_PEISONG: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    // Both engineer-list requests also carry siteCode, orderNo and workSource from
                    // the last detail load.
                    data.put("siteCode", siteCode);
                    data.put("orderNo", orderNo);
                    data.put("workSource", workSource);
                    params.Obj = getService().getWDData("cps/site/doCspDeliverEngineer", data);
                }
                break;

                case GET_SHIFU_ANZHUANG: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    data.put("siteCode", siteCode);
                    data.put("orderNo", orderNo);
                    data.put("workSource", workSource);
                    params.Obj = getService().getWDData("cps/site/doCspInstallEngineer", data);
                }
                break;
                case PAIGONG: {
                    TWDataInfo editInfo = (TWDataInfo) params.Obj;
                    editInfo.put("workNo", workno);
                    editInfo.put("workSubNo", worksubno);
                    editInfo.put("workType", worktype);
                    params.Obj = getService().getWDData("cps/site/doDispatching", editInfo);
                }
                break;
                case GET_YUYUE_YUANYIN2: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    data.put("reasonType", 70);
                    params.Obj = getService().getWDData("cps/site/doAppointmentReason", data);
                }
                break;
                case GET_REASON: {
                    TWDataInfo data2 = new TWDataInfo();
                    data2.put("workSubNo", worksubno);
                    data2.put("workNo", workno);
                    data2.put("workType", worktype);
                    data2.put("reasonType", reasonType);
                    // GET_REASON goes through getNewData on a separate interface class rather than
                    // through a "cps/site/" path, and it sends whatever reasonType the click
                    // handler set.
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", data2);
                }
                break;
                case FAIL: {
                    TWDataInfo fail = (TWDataInfo) params.Obj;
                    fail.put("workType", worktype);
                    fail.put("workSubNo", worksubno);
                    fail.put("workNo", workno);
                    // FAIL posts to workTakeRefuse with isTakeFail set to 2, while REFUSED posts
                    // to userRefuse.
                    fail.put("isTakeFail", 2);
                    params.Obj = getService().getWDData("cps/site/" + "workTakeRefuse", fail);
                }
                break;
                case REFUSED: {
                    TWDataInfo refused = (TWDataInfo) params.Obj;

                    refused.put("workSubNo", worksubno);
                    refused.put("workType", worktype);
                    refused.put("orderNo", orderNo);
                    refused.put("workNo", workno);

                    // When signInGrayRang is 1, one item per product is attached with its five
                    // reject quantities, itemCode, planQty and itemId. For example, a product with
                    // planqty 3 starts with goodRejectQty 3 from handlePageData.
                    if (signInGrayRang == 1) {
                        List<TWDataInfo> cspWorkItemList;
                        cspWorkItemList = new ArrayList<>();

                        for (Product product : products) {
                            TWDataInfo item = new TWDataInfo();

                            item.put("goodRejectQty", product.goodRejectQty);
                            item.put("packingDmgRejectQty", product.packingDmgRejectQty);
                            item.put("machineDmgRejectQty", product.machineDmgRejectQty);
                            item.put("fittingShortRejectQty", product.fittingShortRejectQty);
                            item.put("performRejectQty", product.performRejectQty);
                            item.put("itemCode", product.itemCode);
                            item.put("planQty", product.planQty);
                            item.put("itemId", product.itemId);

                            cspWorkItemList.add(item);
                        }

                        refused.put("cspWorkItemList", cspWorkItemList);
                    }

                    params.Obj = getService().getWDData("cps/site/" + "userRefuse", refused);
                }
                break;
                case INIT_DATA: {//初始化数据
                    TWDataInfo info = new TWDataInfo();
                    info.put("workNo", workno);
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);
                    // type is orderType from the intent, "20" when none was given.
                    info.put("type", orderType);
                    params.Obj = getService().getWDData("cps/site/doWorkersListDetails", info);
                }
                break;
                case GET_RESERVATION_REASON: {
                    TWDataInfo data = new TWDataInfo();
                    data.put("workNo", workno);
                    data.put("workSubNo", worksubno);
                    data.put("workType", worktype);
                    data.put("reasonType", 45);
                    params.Obj = getService().getWDData("cps/site/doAppointmentReason", data);
                }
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
        if (yiChangPopWindow != null && yiChangPopWindow.isShow()) {
            return;
        }

        if (yuYuePopView != null && yuYuePopView.isShow()) {
            return;
        }

        if (wdGaiPaiPopWindow != null && wdGaiPaiPopWindow.isShow()) {
            return;
        }

        if (serviceCancleWindow != null && serviceCancleWindow.isShow()) {
            return;
        }

        if (juShouPopWindow != null && juShouPopWindow.isShow()) {
            return;
        }

        if (quJianPopWindow != null && quJianPopWindow.isShow()) {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
            if (data != null && resultList.size() > 0) {
                LocalMedia localMedia = resultList.get(0);
            }
        }
        // Results are forwarded to the appointment popup only while it is showing.
        if (yuYuePopView != null && yuYuePopView.isShow()) {
            yuYuePopView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 是否是 FGS 网点 RNF 工单
     */
    private boolean isFgsRnf() {
        // Both inputs come from the intent, so the result stays the same for the life of the
        // activity. Only orderType "80" together with frontPage "biz_fgs" is true; startAct sets
        // no front_page, so screens it opens are never in this mode.
        return !TextUtils.isEmpty(orderType) && orderType.equals(String.valueOf(80))
                && !TextUtils.isEmpty(frontPage)
                && frontPage.equals("biz_fgs");
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // A pull-to-refresh or post-action reload takes the same route as the first load.
        if (isFgsRnf() && vmRnf != null) {
            vmRnf.requestDetail(workno, worksubno, worktype);
        } else {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }

    /**
     * Runs on every load from either source and rewrites views and cached fields. Most response
     * keys are looked up in lower case, for example "originalOrderNo".toLowerCase() gives
     * "originalorderno".
     */
    private void handlePageData(TWDataInfo info) {
        if (info != null) {
            ArrayList arrlist = (ArrayList) info.get("cspworkitemdtolist");
            if (arrlist != null && arrlist.size() > 0) {
                Sadapter.setNewData(arrlist);
            }
            ecmFlag = info.getInt("ecmflag");
            if (info.containsKey("showvirtualphone")) {
                isShowVirtualPhone = (boolean) info.get("showvirtualphone");
            }
            tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);
            phoneslist = (ArrayList<TWDataInfo>) info.get("phoneslist");
            // A missing coordinate becomes 0 through the "0" default passed to getString.
            longitude = Double.parseDouble(info.getString("receiverlng", "0"));
            latitude = Double.parseDouble(info.getString("receiverlat", "0"));
            usermobile = info.getString("receivermobile");
            siteCode = info.getString("sitecode");
            waybillNo = info.getString("waybillno");
            expectArriveDate = info.getString("expectarrivedate");
            // When expectarrivedate is empty, finalsignplantime fills both expectArriveDate and
            // finalSignPlanTime.
            if (TextUtils.isEmpty(expectArriveDate)) {
                finalSignPlanTime = expectArriveDate = info.getString("finalsignplantime");
            }
            appointmentMsg = info.getString("appointmentmsg");
            aliReservationMsg = info.getString("alireservationmsg");
            // With a waybill number, the main row shows it and the second row shows the relation
            // order number. Without one, the main row shows the relation order number and the
            // second row is hidden.
            if (!info.getString("waybillno").equals("")) {
                tvOrdercode.setText(info.getString("waybillno"));
                tvOrderName.setText("运  单  号:");
                findViewById(R.id.cl_order_name_2).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_ordercode_2)).setText(TwUtil.getRelationOrderNo(info));
            } else {
                tvOrdercode.setText(TwUtil.getRelationOrderNo(info));
                tvOrderName.setText("订  单  号:");
                findViewById(R.id.cl_order_name_2).setVisibility(View.GONE);
            }
            orderNo = info.getString("orderno");
            originalOrderNo = info.getString("originalOrderNo".toLowerCase());
            tvLaiyuan.setText(info.getString("sourceoforder"));
            tv_order_create_time.setText(info.getString("orderTime".toLowerCase()));
            tvPinpai.setText(info.getString("brandname"));
            tvPinlei.setText(info.getString("categoryname"));
            tvUsername.setText(info.getString("username"));
            String userAddr = info.getString("useraddr");
            // The address gets a copy icon; tapping the icon copies the raw useraddr text to the
            // clipboard.
            SimpleTextWithIconHelper.setTextWithClickableIcon(tvAddress, userAddr, R.mipmap.icon_site_copy, () -> {
                SystemUtil.INSTANCE.copyToClipboard(this, userAddr);
            });
            tv_gongchengshi_ps.setText(info.getString("deliverengineername"));
            tv_gongchengshi_az.setText(info.getString("installengineername"));
            tv_yuyuebeizhu.setText(info.getString("networkappointmentremark"));
            tv_yuyuetime.setText(info.getString("appointmenttime"));
            tv_khyq_time_ps.setText(info.getString("distributiontime"));
            // The install-time row appears only when installationtime is non-empty.
            if (TextUtils.isEmpty(info.getString("installationtime"))) {
                llInstall.setVisibility(View.GONE);
            } else {
                llInstall.setVisibility(View.VISIBLE);
                tv_khyq_time_az.setText(info.getString("installationtime"));
            }

            signInGrayRang = info.getInt("signingrayrang");

            ArrayList<TWDataInfo> results = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
            if (results != null && results.size() > 0) {
                // products is rebuilt whenever the item list is non-empty, but it gets entries
                // only when signInGrayRang is 1; otherwise it ends up empty. An empty or missing
                // item list keeps the previous products.
                products = new ArrayList<Product>();

                for (int i = 0; i < results.size(); i++) {
                    if (1 != signInGrayRang) {
                        continue;
                    }
                    Product product = new Product();

                    product.itemName = results.get(i).getString("itemname");
                    product.planQty = results.get(i).getDouble("planqty");
                    product.itemCode = results.get(i).getString("itemcode");
                    // goodSignQty and goodRejectQty both start at the planned quantity; itemId is
                    // parsed from its string form, defaulting to "0".
                    product.goodSignQty = results.get(i).getDouble("planqty");

                    product.itemId = Long.parseLong(results.get(i).getString("itemid", "0"));
                    product.goodRejectQty = results.get(i).getDouble("planqty");

                    products.add(product);
                }
            }

            customerOrderNo = info.getString("customerorderno");
            tvCustomerOrder.setText(customerOrderNo);
            // A long press copies the customer order number. Returning false leaves the long click
            // unconsumed.
            tvCustomerOrder.setOnLongClickListener(v -> {
                ClipboardManager cm = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, customerOrderNo));
                ToastUtils.showShort("已复制客户订单号");
                return false;
            });

            // These flags are re-read on every load; the button labels below and all three popups
            // depend on them.
            installTimeFlag = info.getInt("installtimeflag");
            dispatchingTimeFlag = info.getInt("dispatchingtimeflag");
            appointmentflag = info.getInt("appointmentflag");
            dispatchingflag = info.getInt("dispatchingflag");
            installEngFlag = info.getInt("installengflag");
            firstNoticeAppointmentFlag = info.getInt2("firstnoticeappointmentflag");
            dispatchingEngFlag = info.getInt("dispatchingengflag");
            oldNewRelateHead = (TWDataInfo) info.get("oldnewrelatehead");
            sameSupplierFlag = info.getInt2("sameSupplierFlag".toLowerCase());
            relationDispatchingFlag = info.getInt2("relationDispatchingFlag".toLowerCase());
            relationOrderNo = info.getString("relationOrderNo".toLowerCase());
            relationEngineer = (TWDataInfo) info.get("relationEngineer".toLowerCase());
            // Each engineer row shows only when its flag is 2, and worktype 50 hides the
            // install-engineer row regardless of its flag.
            ly_gongchengshi_ps.setVisibility(dispatchingEngFlag == 2 ? View.VISIBLE : View.GONE);
            ly_gongchengshi_az.setVisibility(worktype == 50 ? View.GONE : (installEngFlag == 2 ? View.VISIBLE : View.GONE));
            tvNewTipsCode.setText(info.getString("newevcsn"));
            tvOldTipsCode.setText(info.getString("oldevcsn"));
            tvTipsCode.setText(info.getString("oldevcsn"));
            tvMethod.setText(TwUtil.getInspectionMethod(info.getString("servicemethod")));
            // The pickup block is filled only when cspworksitedto is present. totalpkgqty is
            // compared as the string "0.0", so only that exact text hides the package row.
            TWDataInfo cspworksitedto = (TWDataInfo) info.get("cspworksitedto");
            if (cspworksitedto != null) {
                tvName.setText(cspworksitedto.getString("pickaddrname"));
                tvLinkName.setText(cspworksitedto.getString("picklinkname"));
                tvLinkPhone.setText(cspworksitedto.getString("picklinkphone"));
                tvLinkAddress.setText(cspworksitedto.getString("pickdetailaddr"));
                if (!cspworksitedto.getString("totalpkgqty", "0.0").equals("0.0")) {
                    llBagBox.setVisibility(View.VISIBLE);
                    tvBagBox.setText(cspworksitedto.getString("totalpkgqty"));
                } else {
                    llBagBox.setVisibility(View.GONE);
                }

                // tvGet shows only when sourcesystem is one of the two listed values and
                // deliverytype is NET_MATCHING; any other combination hides it.
                if (!(cspworksitedto.getString("sourcesystem").equals("T-OMS") || cspworksitedto.getString("sourcesystem").equals("COP-DIO")) || !cspworksitedto.getString("deliverytype").equals("NET_MATCHING")) {
                    tvGet.setVisibility(View.GONE);
                } else {
                    tvGet.setVisibility(View.VISIBLE);
                }
            }
            // State 120 shows the orange banner and hides every action button. State 125 shows the
            // red banner with rejectreason and restores the buttons unless isFgsRnf. Any other
            // state hides the banner and applies the same isFgsRnf rule.
            workSubState = info.getInt("worksubstate");  // 状态值为120 或 125 显示
            if (workSubState == 120 || workSubState == 125) {
                llStatus.setVisibility(View.VISIBLE);
                if (workSubState == 120) {
                    llStatus.setBackgroundColor(Color.parseColor("#F49340"));
                    tvStatus.setText("用户改期审核中");
                    tvReason.setVisibility(View.GONE);
                    lyBtns.setVisibility(View.GONE);
                }
                if (workSubState == 125) {
                    llStatus.setBackgroundColor(Color.parseColor("#E33535"));
                    tvStatus.setText("用户改期已驳回");
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText(info.getString("rejectreason"));

                    // FGS过来的不能处理按钮
                    lyBtns.setVisibility(isFgsRnf() ? View.GONE : View.VISIBLE);
                }

            } else {
                llStatus.setVisibility(View.GONE);
                // FGS过来的不能处理按钮
                lyBtns.setVisibility(isFgsRnf() ? View.GONE : View.VISIBLE);
            }

            // The appointment button shows only for appointmentbtnflag 2. With appointmentflag 1
            // its label depends on the product category; with any other appointmentflag it reads
            // "用户改期".
            int appointmentbtnflag = info.getInt("appointmentbtnflag");

            if (appointmentbtnflag == 2) {
                btn_yuyue.setVisibility(View.VISIBLE);
                int productCategoryType = info.getInt("productcategorytype");

                if (appointmentflag == 1) {
                    if (CommonUtil.isModifyReservationName(productCategoryType)) {
                        btn_yuyue.setText("用户改期");
                    } else {
                        btn_yuyue.setText(R.string.yuyue);
                    }
                } else {
                    btn_yuyue.setText("用户改期");
                }
            } else {
                btn_yuyue.setVisibility(View.GONE);
            }

            appointmentTag = info.getInt("appointmenttag");
            appointmentAgeing = info.getInt("appointmentageing");
            preciseDeliveryFlag = info.getInt("precisedeliveryflag");

            if (appointmentTag == 2) { //预约标签：2.精准时效
                tvPreAppointment.setVisibility(View.VISIBLE);
                tvImpreciseAppointment.setVisibility(View.GONE);
            } else if (appointmentTag == 1) {  //预约标签：1.模糊时效
                tvPreAppointment.setVisibility(View.GONE);
                tvImpreciseAppointment.setVisibility(View.VISIBLE);
            } else {
                tvPreAppointment.setVisibility(View.GONE);
                tvImpreciseAppointment.setVisibility(View.GONE);
            }

            /*
            忽略配货
             */
            if (info.containsKey("onlysendnotpack") && (boolean) info.get("onlysendnotpack")) {
                tvOnlySendNotPack.setVisibility(View.VISIBLE);
            } else {
                tvOnlySendNotPack.setVisibility(View.GONE);
            }
            // The dispatch button shows only for dispatchingbtnflag 2, labelled paigong when
            // dispatchingflag is 1 and gaipai otherwise.
            int dispatchingbtnflag = info.getInt("dispatchingbtnflag");
            if (dispatchingbtnflag == 2) {
                btn_paigong.setVisibility(View.VISIBLE);
                if (dispatchingflag == 1) { //==1 全新派工  2改派
                    btn_paigong.setText(R.string.paigong);
                } else {
                    btn_paigong.setText(R.string.gaipai);
                }
            } else {
                btn_paigong.setVisibility(View.GONE);
            }

            int exceptionbtnflag = info.getInt("exceptionbtnflag");

            if (exceptionbtnflag == 2) {
                btn_yichang.setVisibility(View.VISIBLE);
            } else {
                btn_yichang.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(info.getString("oldnewcustomno"))) {
                tvNewOld.setVisibility(View.GONE);
            } else {
                tvNewOld.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(info.getString("installmethod"))) {
                llInstallMethod.setVisibility(View.VISIBLE);
                tvInstallMethod.setText(info.getString("installmethod"));
            } else {
                llInstallMethod.setVisibility(View.GONE);
            }

            // The refuse, cancel and fail buttons each appear only when their own response flag is
            // exactly 1.
            if (info.getInt("userrefuseflag") == 1) {
                btnRefused.setVisibility(View.VISIBLE);
            } else {
                btnRefused.setVisibility(View.GONE);
            }

            if (info.getInt("servicecancelflag") == 1) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                btnCancel.setVisibility(View.GONE);
            }

            if (info.getInt("rjpickcancelflag") == 1) {
                btnFail.setVisibility(View.VISIBLE);
            } else {
                btnFail.setVisibility(View.GONE);
            }

            // sourceSystem and worktype 45 use the same test here as the fail-reason choice in the
            // click handler.
            if (sourceSystem.equals("XIANYU") && worktype == 45) {
                tvPartExchange.setVisibility(View.VISIBLE);
            } else {
                tvPartExchange.setVisibility(View.GONE);
            }

            tvExpectTime.setText(info.getString("expectarrivetime"));
            // With repairinfo present, the service name comes from the first order item, and the
            // repair product rows come from repairinfo's servicelist.
            TWDataInfo repairInfo = (TWDataInfo) info.get("repairinfo");
            if (repairInfo != null) {
                ArrayList<TWDataInfo> orderInfoList = (ArrayList<TWDataInfo>) info.get("cspworkitemdtolist");
                if (orderInfoList != null && orderInfoList.size() > 0) {
                    tvServiceName.setText(orderInfoList.get(0).getString("itemname"));
                }
                tvProductName.setText(repairInfo.getString("itemname"));
                tvRepairCount.setText(repairInfo.getString("totalqty"));
                ArrayList<TWDataInfo> serviceList = (ArrayList<TWDataInfo>) repairInfo.get("servicelist");
                if (serviceList != null && serviceList.size() > 0) {
                    List<RepairProduct> products = new ArrayList<>();
                    for (TWDataInfo productInfo : serviceList) {
                        RepairProduct product = new RepairProduct();
                        product.assetNumber = productInfo.getString("assetnumber");
                        product.brand = productInfo.getString("brand");
                        product.itemDescription = productInfo.getString("itemdescription");
                        product.faultDescription = productInfo.getString("faultdescription");
                        product.remark = productInfo.getString("remark");
                        product.placeFlag = productInfo.getInt("placeflag");
                        product.purchaseTime = productInfo.getString("purchasetime");
                        products.add(product);
                    }
                    productInfoAdapter.setNewData(products);
                }
            }
            // worktype is replaced by the response value here. Checks earlier in this method used
            // the previous value; isUnload below and all later actions use the new one.
            worktype = info.getInt("worktype");

            /*
            业务标签
             */
            List<TWDataInfo> labelList = (List) info.get("businesslabellist");
            // businessLabelList is stored even when null. The label views are rebuilt only for a
            // non-empty list, with a top margin of 90 dp when the part-exchange tag shows and 70
            // dp otherwise, converted to pixels.
            businessLabelList = labelList;
            if (labelList != null && !labelList.isEmpty()) {
                llLabel.removeAllViews();

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llLabel.getLayoutParams();
                int topMargin;
                if (tvPartExchange.getVisibility() == View.VISIBLE) {
                    topMargin = 90;
                } else {
                    topMargin = 70;
                }
                lp.topMargin = DisplayUtil.dip2px(context, topMargin);
                llLabel.setLayoutParams(lp);

                for (int i = 0; i < labelList.size(); i++) {
                    TextView textView = CommonUtil.getLabelTextView(context,
                            labelList.get(i).getString("name"), labelList.get(i).getString("color"));
                    llLabel.addView(textView);
                }
            }

            // 上位收件人姓名
            String upperReceiverName = info.getString("upperreceivername");
            if (!TextUtils.isEmpty(upperReceiverName)) {
                llUpperReceiverName.setVisibility(View.VISIBLE);
                tvUpperReceiverName.setText(upperReceiverName);
            } else {
                llUpperReceiverName.setVisibility(View.GONE);
            }

            // 保修类型
            tvWarrantyType.setText(info.getString("warrantytype"));

            // disclaimers feeds both this row and the ll_disclaimers click handler, which does
            // nothing while it is empty.
            disclaimers = info.getString("disclaimers");
            if (!TextUtils.isEmpty(disclaimers)) {
                findViewById(R.id.ll_disclaimers).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_disclaimers)).setText(disclaimers);
            } else {
                findViewById(R.id.ll_disclaimers).setVisibility(View.GONE);
            }

            orderSource = info.getString("ordersource");
            tsOrderNo = info.getString("tsorderno");
            jpOrderNo = info.getString("jporderno");

            // For unload work types the driver block is filled and the driver phone gets the
            // shared listener; other types hide the block.
            if (isUnload()) {
                findViewById(R.id.cl_driver).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_driver_name)).setText(info.getString("drivername"));
                ((TextView) findViewById(R.id.tv_driver_plate)).setText(info.getString("vehiclecard"));
                driverMobile = info.getString("drivertel");
                findViewById(R.id.tv_driver_phone).setOnClickListener(onclick);
            } else {
                findViewById(R.id.cl_driver).setVisibility(View.GONE);
            }

            String buyerRemark = info.getString("buyerremark");
            if (!TextUtils.isEmpty(buyerRemark)) {
                findViewById(R.id.ll_buyerRemark).setVisibility(View.VISIBLE);
                findViewById(R.id.line_buyerRemark).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_buyerRemark)).setText(buyerRemark);
            } else {
                findViewById(R.id.ll_buyerRemark).setVisibility(View.GONE);
                findViewById(R.id.line_buyerRemark).setVisibility(View.GONE);
            }

            // workSource is sent with both engineer-list requests and passed to the dispatch
            // popup.
            workSource = info.getString("workSource".toLowerCase());

            String initFinalSignPlanTime = info.getString("initFinalSignPlanTime".toLowerCase());
            if (!TextUtils.isEmpty(initFinalSignPlanTime)) {
                findViewById(R.id.ll_whole_journey_time).setVisibility(View.VISIBLE);
                findViewById(R.id.line_whole_journey_time).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_whole_journey_time)).setText(initFinalSignPlanTime);
            } else {
                findViewById(R.id.ll_whole_journey_time).setVisibility(View.GONE);
                findViewById(R.id.line_whole_journey_time).setVisibility(View.GONE);
            }

            // The receiver fields are read last; the appointment, exception and dispatch flows
            // pass them on.
            installWithDelivery = info.getInt2("installWithDelivery".toLowerCase());
            receiverName = info.getString("userName".toLowerCase());
            receiverMobile = info.getString("receiverMobile".toLowerCase());
            receiverDetailAddr = info.getString("userAddr".toLowerCase());
        }
    }

    /**
     * 是否卸货单
     */
    private boolean isUnload() {
        // isUnload maps worktype through TransExtKt.getWorkType and accepts only UNLOAD and
        // UNLOAD_UPSTAIRS. It decides whether an action first goes through ActDeliveryDetail.
        return TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD ||
                TransExtKt.getWorkType(worktype) == WorkTypeEnum.UNLOAD_UPSTAIRS;
    }

    private TextView tvLaiyuan, tvOrdercode;
    TextView tvName, tvLinkName,
            tvLinkPhone, tvLinkAddress, tvBagBox, tvOrderName, tvEngineerName, tvChargingPileName, tvChargingPileEngineer,
            tvTipsCode, tvNewTipsCode, tvOldTipsCode, tvMethod, tvInstallMethod,
            tvServiceName, tvProductName, tvRepairCount, tvCustomerOrder,
            tvAppointmentName, tvPartExchange;
    private BLTextView tv_update_phone;
    LinearLayout llPickUp, llInspectionCode, llRepairCode, llMethod, llInstallMethod, llRepair;
    LinearLayout llBagBox, llChargingPileEngineer;
    private LinearLayout llChargeTechnology;

    ArrayList<TWDataInfo> reservationReasonList;
    ArrayList<TWDataInfo> service_type_infos;
    ArrayList<TWDataInfo> engineer_infos_az; //安装
    ArrayList<TWDataInfo> engineer_infos_ps; //配送
    ArrayList<TWDataInfo> failReasonList;
    WDShangPinAdapter Sadapter;
    ArrayList<TWDataInfo> cancelReasonList;
    DetailProductInfoAdapter productInfoAdapter;
    ArrayList<TWDataInfo> refusedReasonList;
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    ArrayList<TWDataInfo> cspWorkSysReasonItemDtoList;
    ArrayList<TWDataInfo> cspWorkSysReasonItemDtoList2;
    RecyclerView rvRepairProduct;
    private RecyclerView rvSp;
    private TWDataInfo cancelDataInfo;
    int worktype;
    private int sameSupplierFlag, relationDispatchingFlag, signInGrayRang;
    private int installWithDelivery;

    private String workSource;
    AppointmentPopViewAlpha yuYuePopView;
    private String disclaimers;

    private int workSubState;
    private String driverMobile;

    private ServiceCancleWindow serviceCancleWindow;

    /**
     * launcher is final and assigned in the constructor, so it exists before any lifecycle
     * callback runs.
     */
    private final GetSAFLauncher launcher;

    /**
     * reasonType is shared by the fail, refusal and cancellation flows. It is read both when
     * GET_REASON is built and when its result is routed.
     */
    int reasonType;
    /**
     * Each flag names one request case in doProcessing and one result case in didProcessFinish.
     * They are final with constant initializers, which lets them serve as switch case labels, and
     * they must stay distinct.
     */
    final int INIT_DATA = 2000;
    final int GET_YUANYIN = 2001;
    final int BTN_YICHANG = 2002;
    final int GET_YUYUE_YUANYIN = 2003;
    final int YUYUE = 2004;
    final int GET_SHIFU_PEISONG = 2005;
    final int GET_SHIFU_ANZHUANG = 2006;
    final int PAIGONG = 2007;
    final int GET_YUYUE_YUANYIN2 = 2009;
    final int UPDATE_PHONE = 2010;
    final int GET_REASON = 2011;
    final int CANCEL = 2012;
    final int FAIL = 2013;
    final int REFUSED = 2014;
    /**
     * appointmentAuditFlag is an Integer so that it can be null; it is set from the appointment
     * form and cleared after a failed YUYUE.
     */
    private Integer appointmentAuditFlag;
    final int GET_RESERVATION_REASON = 2015;
    private List<TWDataInfo> businessLabelList;
    private List<Product> products;
    /**
     * oldNewRelateHead is the related-order header from the last load. Its appointmentflag or
     * dispatchingflag of 1 routes a successful action to handleOldNew.
     */
    TWDataInfo oldNewRelateHead;
    private String orderSource;
    private String originalOrderNo;
    /**
     * refreshList is set by error 3001 on dispatch and cleared when a new install-engineer list
     * arrives.
     */
    private boolean refreshList;
    private TWDataInfo relationEngineer;
    String relationOrderNo;

    public WdOrderInfoActivity() {
        launcher = new GetSAFLauncher(this);
    }


    /**
     * startAct lower-cases the keys to match initData, for example "workType" becomes "worktype".
     * It sets no front_page, so isFgsRnf is false for the screen it opens.
     */
    public static void startAct(Context context, String workSubNo, String workNo, int workType,
                                String sourceSystem, String type) {
        Intent intent = new Intent();
        intent.putExtra(("workSubNo").toLowerCase(), workSubNo);
        intent.putExtra(("workType").toLowerCase(), workType);
        intent.putExtra(("workNo").toLowerCase(), workNo);
        intent.putExtra("sourceSystem", sourceSystem);
        intent.putExtra("oreder_stat", type);
        intent.setClass(context, WdOrderInfoActivity.class);
        context.startActivity(intent);
    }

}
