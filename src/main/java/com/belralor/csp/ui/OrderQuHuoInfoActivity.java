/*
 * Shows the details of one pickup work order and lets the engineer call or navigate to the
 * receiver, book or reschedule an appointment, open exception feedback and refresh the contact
 * numbers. Each server call is keyed by a request flag. doProcessing builds and sends the request
 * for that flag and stores the reply in processParams.Obj, and didProcessFinish reads the reply
 * back under the same flag to update fields and views. The INIT_DATA load fills most fields, and
 * the click handlers and popups depend on them. appointmentFlag stays null until that load
 * succeeds. Both popup submissions and a popup closed without submitting start INIT_DATA again, so
 * the screen reloads after each change.
 */
package com.belralor.csp.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.ShangPinAdapter;
import com.belralor.csp.bean.PhoneState;
import com.belralor.csp.http.HttpConfig;
import com.belralor.csp.http.model.Person;
import com.belralor.csp.util.CommonUtil;
import com.belralor.csp.util.SimpleTextWithIconHelper;
import com.belralor.csp.util.SystemUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.belralor.csp.view.AppointmentConfirmPop;
import com.belralor.csp.view.AppointmentHintPop;
import com.belralor.csp.view.AppointmentPopViewAlpha;
import com.belralor.csp.view.AppointmentRequiredInput;
import com.as.adt.base.ProcessParams;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.as.adt.service.IDataProcess;
import com.as.adt.service.TWDataThread;
import com.as.adt.util.TWException;
import com.as.adt.util.UiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IDataProcess so that TWDataThread can run its requests. didProcessBegin and
 * didProcessFinish wrap each run with a progress dialog, and doProcessing performs the request
 * itself.
 */
@Deprecated
public class OrderQuHuoInfoActivity extends BaseActivity implements IDataProcess {
    /**
     * Request codes carried in ProcessParams.Flag. Each of the six has a case in both doProcessing
     * and didProcessFinish, so their values must stay distinct.
     */
    final int INIT_DATA = 2000;
    final int SAVE_DATA = 2001;
    final int GET_YUANYIN = 2002;
    final int UPDATE_PHONE = 2003;
    final int GET_RESERVATION_REASON = 2004;
    final int RESERVATION = 2005;
    private TextView tv_stat;
    private TextView tvWaybillno;
    private TextView tv_yuyuebeizhu;
    private TextView tvOrderno;
    private TextView tvOrderNum;
    private TextView tvBagBox;
    private TextView tvDelivery;
    private TextView tvUserLevel;
    private TextView tvTime;
    private TextView tvUsername;
    private TextView tvCallphone;
    private TextView tvAddress;
    private TextView tvMap;
    private Button btnYuyue;
    private Button btnYichang;
    private LinearLayout llChargeTechnology;
    private BLTextView tvPreAppointment;
    private BLTextView tvImpreciseAppointment;
    TextView tvPayment;
    LinearLayout llLabel;
    ShangPinAdapter Sadapter;
    private LinearLayout llWaybillno;
    private LinearLayout llBagBox;

    /**
     * Parsed in INIT_DATA from string fields with a default of "0", so a missing coordinate
     * becomes 0.0. They are passed to naviMap with longitude first.
     */
    double receiverLat;
    double receiverLng;
    /**
     * Both come from intent extras. Integer.parseInt is applied to worktype in initData and
     * whenever a popup is built, so it must hold a number.
     */
    String worksubno;
    String worktype;
    private String waybillNo;
    /**
     * The watermark uses originalOrderNo when it is non-empty and falls back to orderNo otherwise.
     */
    String orderNo;
    String originalOrderNo;
    private String customerOrderNo;

    private PhoneState phoneState;
    private String workNo;
    /**
     * Both are filled by INIT_DATA. UPDATE_PHONE clears and refills phoneslist in place, and the
     * direct call path reads that same list.
     */
    String usermobile;
    ArrayList<TWDataInfo> phoneslist;
    /**
     * Both are read from the same "sourcesystem" key. systemSource goes to the goods adapter and
     * to CallPhone, while sourceSystem goes to the appointment popups.
     */
    private String systemSource;
    private String sourceSystem;
    private String orderSource;
    private String brand;
    private int serviceType;

    RecyclerView rv_sp;

    private BLTextView tv_update_phone;  //再次换号电话
    /**
     * The value 1 shows the button that requests the phone numbers again. Any other value hides
     * it.
     */
    int ecmFlag;
    /**
     * Set only when the response contains "showvirtualphone"; otherwise it keeps its previous
     * value, which starts as false.
     */
    private boolean isShowVirtualPhone; //是否隐藏真实手机号码

    /**
     * These three are only forwarded as extras to YiChangFanKuiActivity.
     */
    private boolean snFlag;
    private String snCode;
    private String deliveryType;

    LinearLayout llStatus;
    TextView tvStatus;
    TextView tvReason;
    private LinearLayout llBtn;
    /**
     * The value 120 blocks the appointment and exception buttons and shows the orange banner. The
     * value 125 shows the red banner with a reject reason.
     */
    private int workSubState;
    private LinearLayout llUpperReceiverName;
    private TextView tvUpperReceiverName;

    /**
     * Filled by INIT_DATA and passed to the reschedule popup, along with finalSignPlanTime and
     * appointmentMsg.
     */
    private String remark;
    private String finalSignPlanTime;
    private String expectArriveDate;
    private int operationType;
    private String appointmentMsg;
    private int appointmentAgeing;
    private String aliReservationMsg;
    private int preciseDeliveryFlag;
    /**
     * Reservation reasons are cached after the first fetch and requested again only while the list
     * is null or empty.
     */
    private ArrayList<TWDataInfo> reservationReasonList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_quhuo_info_view);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Finds every view once and attaches a new ShangPinAdapter. The adapter receives its
     * sourceSystem and its rows later, in INIT_DATA.
     */
    private void initView() {
        setTitle(R.string.order_info_quhuo_title);
        this.showTitleBar(true);
        llWaybillno = findViewById(R.id.ll_waybillno);
        tvWaybillno = findViewById(R.id.tv_waybillno);
        tv_yuyuebeizhu = findViewById(R.id.tv_yuyuebeizhu);
        tvOrderno = findViewById(R.id.tv_orderno);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvBagBox = findViewById(R.id.tv_bag_box);
        llBagBox = findViewById(R.id.ll_bag_box);
        tv_stat = findViewById(R.id.tv_stat);
        tvDelivery = findViewById(R.id.tv_delivery);
        tvUserLevel = findViewById(R.id.tv_user_level);
        tvTime = findViewById(R.id.tv_time);
        tvUsername = findViewById(R.id.tv_username);
        tvCallphone = findViewById(R.id.tv_callphone);
        tvAddress = findViewById(R.id.tv_address);
        tvMap = findViewById(R.id.tv_map);
        btnYuyue = findViewById(R.id.btn_yuyue);
        btnYichang = findViewById(R.id.btn_yichang);
        rv_sp = findViewById(R.id.rv_sp);
        tv_update_phone = findViewById(R.id.tv_update_phone);
        tvPayment = findViewById(R.id.tv_payment);
        Sadapter = new ShangPinAdapter();
        rv_sp.setAdapter(Sadapter);
        llChargeTechnology = findViewById(R.id.ll_charge_technology);
        tvPreAppointment = findViewById(R.id.tv_pre_appointment);
        tvImpreciseAppointment = findViewById(R.id.tv_imprecise_appointment);
        llLabel = findViewById(R.id.ll_label);
        llStatus = findViewById(R.id.ll_status);
        tvStatus = findViewById(R.id.tv_status);
        tvReason = findViewById(R.id.tv_reason);
        llBtn = findViewById(R.id.ll_btn);
        llUpperReceiverName = findViewById(R.id.ll_upper_receiver_name);
        tvUpperReceiverName = findViewById(R.id.tv_upper_receiver_name);
    }

    /**
     * All five views share one listener, which branches on the view id.
     */
    private void initListener() {
        tvCallphone.setOnClickListener(onclick);
        tvMap.setOnClickListener(onclick);
        btnYuyue.setOnClickListener(onclick);
        btnYichang.setOnClickListener(onclick);
        tv_update_phone.setOnClickListener(onclick);
    }

    /**
     * Reads the extras and starts the asynchronous load. The business type badge is drawn at once
     * from the worktype extra, and INIT_DATA may later override it. getChargeTechnology receives
     * the workNo extra, before INIT_DATA replaces workNo with the server value.
     */
    private void initData() {
        worksubno = TWUtil.nvlString(getIntent().getStringExtra("worksubno"));
        worktype = TWUtil.nvlString(getIntent().getStringExtra("worktype"));
        workNo = TWUtil.nvlString(getIntent().getStringExtra("workNo"));
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        TwUtil.getChargeTechnology(this, workNo, llChargeTechnology);
        tv_stat.setText(TwUtil.getBusinessType(context, Integer.parseInt(worktype), true));
        tv_stat.setTextColor(TwUtil.getColorForBusinessType(Integer.parseInt(worktype)));
        tv_stat.setBackgroundResource(TwUtil.getResForBusinessType(Integer.parseInt(worktype)));
    }

    /**
     * Example: with customerOrderNo "C1", originalOrderNo "" and orderNo "O9", the helper receives
     * "C1" and "O9". Before the first load, both order numbers are null and orderNo is passed.
     */
    private String getWaterMarkText() {
        return TwUtil.getWaterMarkText(customerOrderNo, !TextUtils.isEmpty(originalOrderNo) ? originalOrderNo : this.orderNo);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_callphone:
                    // appointmentFlag becomes non-null only once INIT_DATA returns a non-empty
                    // list. Until then this action only asks the user to refresh.
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    // Shows a hint popup first. Its confirm action either fetches virtual numbers
                    // or dials with the real number and phoneslist.
                    new XPopup.Builder(context)
                            .borderRadius(XPopupUtils.dp2px(context, 6))
                            .asCustom(new AppointmentHintPop(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isShowVirtualPhone) {
                                        getVirtualPhone();
                                    } else {
                                        TwUtil.CallPhone(OrderQuHuoInfoActivity.this, systemSource, waybillNo, usermobile, phoneslist, true);
                                    }
                                }
                            }))
                            .show();
                    break;
                case R.id.tv_map:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    // Uses the address as displayed in tvAddress, trimmed, plus the coordinates
                    // parsed in INIT_DATA.
                    TwUtil.naviMap(context, tvAddress.getText().toString().trim(), receiverLng, receiverLat);
                    break;
                case R.id.btn_yuyue:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    // An order whose reschedule is under review (state 120) cannot be booked or
                    // rescheduled here.
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                        return;
                    }
                    //1 未预约 需要预约 0免预约
                    if (appointmentFlag == 1 || appointmentFlag == 0) {
                        if (reservationReasonList == null || reservationReasonList.size() == 0) {
                            ProcessParams processParams = new ProcessParams(GET_RESERVATION_REASON);
                            TWDataInfo info = new TWDataInfo();
                            info.put("workNo", workNo);
                            // Reason type 45 is used for reservation reasons. INIT_DATA and
                            // GET_YUANYIN send 40.
                            info.put("reasonType", 45);
                            info.put("workType", worktype);
                            processParams.Obj = info;
                            TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, processParams);
                        } else {
                            showReservationPop();
                        }
                    } else {
                        // The cached reschedule reasons come from GET_YUANYIN and are kept in the
                        // raw grouped form that showYuYuePop flattens.
                        if (cspWorkSysReasonDtoList == null || cspWorkSysReasonDtoList.size() == 0) {
                            TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, GET_YUANYIN);
                        } else {
                            showYuYuePop();
                        }
                    }
                    break;
                case R.id.btn_yichang:
                    // Unlike the other buttons, this one does not check appointmentFlag. Before
                    // the load it forwards the intent extras with snFlag false and null sn fields.
                    if (workSubState == 120) {
                        ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单");
                        return;
                    }
                    Intent intent = new Intent(OrderQuHuoInfoActivity.this, YiChangFanKuiActivity.class);
                    intent.putExtra("worksubno", worksubno);
                    intent.putExtra("worktype", worktype);
                    intent.putExtra("snFlag", snFlag);
                    intent.putExtra("snCode", snCode);
                    intent.putExtra("deliveryType", deliveryType);
                    intent.putExtra("waterMarkText", getWaterMarkText());
                    startActivity(intent);
                    break;
                case R.id.tv_update_phone:
                    if (appointmentFlag == null) {
                        ToastUtils.showShort("请刷新详情");
                        return;
                    }
                    // The request uses orderNo from INIT_DATA. The result handler rewrites
                    // phoneslist.
                    TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, UPDATE_PHONE);
                    break;
            }
        }
    };

    /**
     * appointmentTag comes from INIT_DATA and is passed to the reservation popup.
     * appointmentAuditFlag is set when a reschedule is submitted and reset to null if SAVE_DATA
     * fails.
     */
    private int appointmentTag;
    private Integer appointmentAuditFlag;

    /**
     * Builds the reservation popup from the fields loaded by INIT_DATA and keeps a reference so
     * onActivityResult can be forwarded to it. On submit, the callback adds workNos (a one-element
     * list holding workNo) and workType to the popup data and starts RESERVATION.
     */
    private void showReservationPop() {
        reservationPopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Closing without submitting reloads the order. A submitted popup relies
                        // on the RESERVATION result handler to reload instead, so the order is not
                        // loaded twice.
                        if (popupView instanceof AppointmentPopViewAlpha && !((AppointmentPopViewAlpha) popupView).isSubmit()) {
                            //刷新数据
                            TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, INIT_DATA);
                        }
                    }
                })
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false) //弹窗默认移动到键盘上
                .popupHeight((int) (XPopupUtils.getScreenHeight(this) * 0.95))
                .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this, new AppointmentRequiredInput(orderNo, getWaterMarkText(), Integer.parseInt(worktype), aliReservationMsg, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo data) {
                        ProcessParams processParams = new ProcessParams(RESERVATION);
                        List<String> workNos = new ArrayList<>();
                        // Saved before the request because the RESERVATION result handler reads it
                        // to choose its toast. The value 50 delays the toast.
                        operationType = data.getInt("operationType");
                        workNos.add(workNo);
                        data.put("workNos", workNos);
                        data.put("workType", worktype);
                        processParams.Obj = data;
                        TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, processParams);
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
                        .build()
                ).show();
    }

    //用户改期弹窗
    private void showYuYuePop() {
        // Flattens the grouped reasons into one list, renaming itemreasonname to reasonname and
        // itemreasoncode to reasoncode. Example: groups with 2 and 1 items give 3 entries in group
        // order. A group without a sublist adds nothing.
        ArrayList<TWDataInfo> list = new ArrayList<>();
        if (cspWorkSysReasonDtoList != null) {
            for (TWDataInfo twDataInfo : cspWorkSysReasonDtoList) {
                ArrayList<TWDataInfo> cspworksysreasonitemdtolist = (ArrayList<TWDataInfo>) twDataInfo.get("cspworksysreasonitemdtolist");
                if (cspworksysreasonitemdtolist != null) {
                    for (TWDataInfo info : cspworksysreasonitemdtolist) {
                        TWDataInfo dataInfo = new TWDataInfo();
                        dataInfo.put("reasonname", info.getString("itemreasonname"));
                        dataInfo.put("reasoncode", info.getString("itemreasoncode"));
                        list.add(dataInfo);
                    }
                }
            }
        }
        // Same popup setup as the reservation popup, but appointmentFlag is fixed to 2 and the
        // popup receives the flattened reason list. Submitting it runs SAVE_DATA instead of
        // RESERVATION.
        yuYuePopView = (AppointmentPopViewAlpha) new XPopup.Builder(this)
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (popupView instanceof AppointmentPopViewAlpha && !((AppointmentPopViewAlpha) popupView).isSubmit()) {
                            //刷新数据
                            TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, INIT_DATA);
                        }
                    }
                })
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false) //弹窗默认移动到键盘上
                .popupHeight((int) (XPopupUtils.getScreenHeight(this) * 0.95))
                .asCustom(new AppointmentPopViewAlpha.Builder(this, this, this, new AppointmentRequiredInput(orderNo, getWaterMarkText(), Integer.parseInt(worktype), aliReservationMsg, new PopSaoMaBack() {
                    @Override
                    public void onClick(TWDataInfo twDataInfo) {
                        ProcessParams processParams = new ProcessParams(SAVE_DATA);
                        // Recorded before the request starts. didProcessFinish resets it to null
                        // if SAVE_DATA fails.
                        appointmentAuditFlag = twDataInfo.getInt("appointmentAuditFlag");
                        processParams.Obj = twDataInfo;
                        TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, processParams);
                    }
                }))
                        .modifyReasonList(list)
                        .finalSignPlanTime(finalSignPlanTime)
                        .remark(remark)
                        .appointmentMsg(appointmentMsg)
                        .appointmentFlag(2)
                        .workNo(workNo)
                        .sourceSystem(sourceSystem)
                        .build()
                ).show();
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Every request shows the progress dialog here, and didProcessFinish dismisses it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(ProcessParams processParams, TWException TWException) {
        // The dialog is dismissed before branching, so it closes on both failure and success. On
        // failure the exception is shown and no result case runs.
        dismissNewProjAlertDialog();
        if (TWException != null) {
            if (processParams.Flag == SAVE_DATA) {
                appointmentAuditFlag = null;
            }
            UiUtil.getInstance().showException(this, TWException);
            return;
        }
        TWDataInfo info = new TWDataInfo();
        switch (processParams.Flag) {
            case INIT_DATA:
                info = (TWDataInfo) processParams.Obj;
                // A null reply or an empty list ends the load early. In that case no field
                // changes, and on the first load appointmentFlag stays null.
                if (info == null) break;
                ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("cspworkinfodtolist");
                if (list == null || list.size() <= 0) break;
                // Every value comes from the first element of cspworkinfodtolist. The reply keys
                // are lowercase, which is why camel-case names are lowercased at 414 and 560.
                ecmFlag = list.get(0).getInt("ecmflag");  //1： ECM业务
                tv_update_phone.setVisibility(ecmFlag == 1 ? View.VISIBLE : View.GONE);  //ECM业务 才再次换号
                phoneslist = (ArrayList<TWDataInfo>) list.get(0).get("phoneslist");
                usermobile = list.get(0).getString("receivermobile");
                orderNo = list.get(0).getString("orderno");
                originalOrderNo = list.get(0).getString("originalOrderNo".toLowerCase());
                workNo = list.get(0).getString("workno");
                waybillNo = list.get(0).getString("waybillno");
                serviceType = list.get(0).getInt("servicetype");
                brand = list.get(0).getString("brand");
                finalSignPlanTime = list.get(0).getString("finalsignplantime");
                remark = list.get(0).getString("networkappointmentremark");
                expectArriveDate = list.get(0).getString("expectarrivedate");
                if (TextUtils.isEmpty(waybillNo)) {
                    llWaybillno.setVisibility(View.GONE);
                } else {
                    llWaybillno.setVisibility(View.VISIBLE);
                    tvWaybillno.setText(waybillNo);
                }
                // When no expected arrival date is sent, the final sign plan time is used instead.
                if (TextUtils.isEmpty(expectArriveDate)) {
                    expectArriveDate = list.get(0).getString("finalsignplantime");
                }
                appointmentMsg = list.get(0).getString("appointmentmsg");
                workSubState = list.get(0).getInt("worksubstate");
                // The banner appears only for states 120 and 125. Other states hide it and show
                // the action buttons again.
                if (workSubState == 120 || workSubState == 125) {
                    llStatus.setVisibility(View.VISIBLE);
                    if (workSubState == 120) {
                        llStatus.setBackgroundColor(Color.parseColor("#F49340"));
                        tvStatus.setText("用户改期审核中");
                        tvReason.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                    }
                    if (workSubState == 125) {
                        llStatus.setBackgroundColor(Color.parseColor("#E33535"));
                        tvStatus.setText("用户改期已驳回");
                        tvReason.setVisibility(View.VISIBLE);
                        tvReason.setText(list.get(0).getString("rejectreason"));
                        llBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    llStatus.setVisibility(View.GONE);
                    llBtn.setVisibility(View.VISIBLE);
                }
                // Shows the waybill number when there is one, otherwise the order number.
                if (list.get(0).getString("waybillno").equals("")) {
                    tvOrderno.setText(list.get(0).getString("orderno"));
                } else {
                    tvOrderno.setText(list.get(0).getString("waybillno"));
                }
                if (list.get(0).getString("tsflag").equals("Y")) {
                    tvDelivery.setVisibility(View.VISIBLE);
                } else {
                    tvDelivery.setVisibility(View.GONE);
                }
                // The default "0" hides the badge. Example: userlevel "2" shows "VIP2".
                if (list.get(0).getString("userlevel", "0").equals("0")) {
                    tvUserLevel.setVisibility(View.GONE);
                } else {
                    tvUserLevel.setVisibility(View.VISIBLE);
                    String vipFlag = "VIP" + list.get(0).getString("userlevel", "0");
                    tvUserLevel.setText(vipFlag);
                }

                systemSource = list.get(0).getString("sourcesystem");
                // Set before setNewData at 536, so the adapter already has the source system when
                // the new rows are bound.
                Sadapter.sourceSystem = systemSource;
                // Read as a number for the zero test and shown as text. Example: 3 shows "3" and
                // reveals the row, while 0 hides it.
                if (list.get(0).getDouble("totalpkgqty") != 0) {
                    tvBagBox.setText(list.get(0).getString("totalpkgqty", "0"));
                    llBagBox.setVisibility(View.VISIBLE);
                } else {
                    llBagBox.setVisibility(View.GONE);
                }

                if (list.get(0).containsKey("showvirtualphone")) {
                    isShowVirtualPhone = (Boolean) list.get(0).get("showvirtualphone");
                }
                customerOrderNo = list.get(0).getString("customerorderno");
                tvOrderNum.setText(list.get(0).getString("orderno"));
                // Copies the current orderNo field when clicked. The listener returns false, so
                // the long click is not consumed.
                tvOrderNum.setOnLongClickListener(view -> {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null, orderNo));
                    ToastUtils.showShort("已复制订单号");
                    return false;
                });
                tvTime.setText(list.get(0).getString("servicetime"));
                tvUsername.setText(list.get(0).getString("receivername"));
                String address = list.get(0).getString("receiverdetailaddr");
                // The icon after the address copies that address to the clipboard.
                SimpleTextWithIconHelper.setTextWithClickableIcon(this.tvAddress, address, R.mipmap.icon_site_copy, () -> SystemUtil.INSTANCE.copyToClipboard(this, address));
                receiverLng = Double.parseDouble(list.get(0).getString("receiverlng", "0"));
                receiverLat = Double.parseDouble(list.get(0).getString("receiverlat", "0"));
                tv_yuyuebeizhu.setText(list.get(0).getString("networkappointmentremark"));
                String servicetime = list.get(0).getString("servicetime");
                int productCategoryType = list.get(0).getInt("productcategorytype");

                // This is the point where appointmentFlag first becomes non-null, which lets the
                // click handlers that check it go past the refresh toast.
                appointmentFlag = list.get(0).getInt("appointmentflag");
                firstNoticeAppointmentFlag = list.get(0).getInt2("firstnoticeappointmentflag");
                // Flags 0 and 1 set is_yuyue to 1. The button label then depends on the product
                // category. Any other flag sets is_yuyue to 0 and uses the reschedule label.
                if (appointmentFlag == 1 || appointmentFlag == 0) { //需要预约 / 免约
                    is_yuyue = 1;
                    if (CommonUtil.isModifyReservationName(productCategoryType)) {
                        btnYuyue.setText("用户改期");
                    } else {
                        btnYuyue.setText(R.string.yuyue);
                    }
                } else {
                    is_yuyue = 0;
                    btnYuyue.setText("用户改期");
                }

                // These values are cached for the reservation popup, and appointmentTag also
                // chooses which appointment badge is shown below.
                appointmentTag = list.get(0).getInt("appointmenttag");
                appointmentAgeing = list.get(0).getInt("appointmentageing");
                preciseDeliveryFlag = list.get(0).getInt("precisedeliveryflag");
                aliReservationMsg = list.get(0).getString("alireservationmsg");
                //0:默认(无预约能力)  1:大致时间(不预约)  2:精准时间  3:前置预约标签(外网不可下发)
                if (appointmentTag == 2) {  //精准配送
                    tvPreAppointment.setVisibility(View.VISIBLE);
                    tvImpreciseAppointment.setVisibility(View.GONE);
                } else if (appointmentTag == 1) { //非精准配送
                    tvPreAppointment.setVisibility(View.GONE);
                    tvImpreciseAppointment.setVisibility(View.VISIBLE);
                } else {  //默认
                    tvPreAppointment.setVisibility(View.GONE);
                    tvImpreciseAppointment.setVisibility(View.GONE);
                }

                if (list.get(0).getString("collectionflag").equals("Y")) { //代收货款
                    tvPayment.setVisibility(View.VISIBLE);
                } else {
                    tvPayment.setVisibility(View.GONE);
                }
                // Replaces the goods list shown by the adapter.
                ArrayList<TWDataInfo> reslist = (ArrayList<TWDataInfo>) list.get(0).get("cspworkitemdtolist");
                Sadapter.setNewData(reslist); //设置数据
                // A typeflag of 2 on an install work type overrides the badge that initData set
                // from the worktype extra.
                if (list.get(0).getInt("typeflag") == 2 && worktype.equals(String.valueOf(WorkTypeEnum.INSTALL.getType()))) { //1：新装；2：安单
                    tv_stat.setText(R.string.fat_install);
                    tv_stat.setTextColor(Color.parseColor("#F4A460"));
                    tv_stat.setBackgroundColor(Color.parseColor("#FFF9F4"));
                }
                List<TWDataInfo> tagList = (List<TWDataInfo>) list.get(0).get("businesslabellist"); //运单标签集合
                // Labels are rebuilt only for a non-empty list. A missing or empty list leaves the
                // previous labels on screen.
                if (tagList != null && tagList.size() > 0) {
                    llLabel.removeAllViews();
                    for (int i = 0; i < tagList.size(); i++) {
                        TextView textView = CommonUtil.getLabelTextView(context, tagList.get(i).getString("name"), tagList.get(i).getString("color"));
                        llLabel.addView(textView);
                    }
                }
                if (!TextUtils.isEmpty(list.get(0).getString("upperreceivername"))) {
                    llUpperReceiverName.setVisibility(View.VISIBLE);
                    tvUpperReceiverName.setText(list.get(0).getString("upperreceivername"));
                } else {
                    llUpperReceiverName.setVisibility(View.GONE);
                }
                // Kept only to be passed on by the exception button.
                snFlag = list.get(0).getBoolean("snflag", false);
                snCode = list.get(0).getString("sncode");
                deliveryType = list.get(0).getString("deliverytype");
                orderSource = list.get(0).getString("ordersource");
                sourceSystem = list.get(0).getString("sourceSystem".toLowerCase());
                break;
            // Caches the reasons and opens the reservation popup. A null reply leaves the cache
            // empty, so the next click fetches again.
            case GET_RESERVATION_REASON:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    reservationReasonList = (ArrayList<TWDataInfo>) info.get("cspworksysreasondtolist");
                    showReservationPop();
                }
                break;
            // A successful reschedule shows a toast and reloads the order.
            case SAVE_DATA:
                info = (TWDataInfo) processParams.Obj;
                ToastUtils.showShort(R.string.success_yuyue);
                //重新刷新数据
                TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, INIT_DATA);
                break;
            // Caches the raw grouped reasons from "data" and opens the reschedule popup.
            case GET_YUANYIN:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    cspWorkSysReasonDtoList = (ArrayList<TWDataInfo>) info.get("data");
                    showYuYuePop();
                }
                break;
            case RESERVATION:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // The reply's appointmenttag 3 gets its own notice. Otherwise operationType 50
                    // shows a success toast after 2000 ms, and any other operation shows one at
                    // once. Every non-null reply reloads the order.
                    if (info.getInt("appointmenttag") == 3) { //前置预约标签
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
                    //重新刷新数据
                    TWDataThread.defaultDataThread().runProcess(OrderQuHuoInfoActivity.this, INIT_DATA);
                }
                break;
            case UPDATE_PHONE:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    String mobilephone = info.getString("consmobilephone");
                    String customerphone = info.getString("customerphone");
                    // The list is replaced when either number is non-empty. Equal numbers
                    // give one entry and different ones give two, mobile first.
                    if (!mobilephone.equals("") || !customerphone.equals("")) {
                        phoneslist.clear();
                        // Examples: mobile "A" and customer "A" give [A]. Mobile "" and customer
                        // "B" differ, giving [B]. Both empty leave the list and its contents
                        // untouched and show no toast.
                        if (mobilephone.equals(customerphone)) {
                            if (!mobilephone.equals("")) {
                                TWDataInfo twDataInfo = new TWDataInfo();
                                twDataInfo.put("phone", mobilephone);
                                phoneslist.add(twDataInfo);
                            }
                        } else {
                            if (!mobilephone.equals("")) {
                                TWDataInfo twDataInfo = new TWDataInfo();
                                twDataInfo.put("phone", mobilephone);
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
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo info = new TWDataInfo();
                    info.put("workSubNo", worksubno);
                    info.put("workType", worktype);
                    info.put("reasonType", 40);
                    // The load sends the work sub number, work type and reason type 40.
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfo", info);
                    break;
                case SAVE_DATA:
                    // The popup data is extended in place with the three identifiers before it is
                    // sent.
                    TWDataInfo info1 = (TWDataInfo) processParams.Obj;
                    info1.put("workSubNo", worksubno);
                    info1.put("workType", worktype);
                    info1.put("workNo", workNo);
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfoComit", info1);
                    break;
                case GET_YUANYIN:
                    // Unlike the other requests, this one wraps its fields under a "params" key.
                    TWDataInfo obj = new TWDataInfo();
                    obj.put("workSubNo", worksubno);
                    obj.put("workType", worktype);
                    obj.put("reasonType", 40);
                    TWDataInfo info2 = new TWDataInfo();
                    info2.put("params", obj);
                    processParams.Obj = getService().getWDData(HttpConfig.GET_REASON, info2);
                    break;
                case UPDATE_PHONE:
                    TWDataInfo updatephone = new TWDataInfo();
                    updatephone.put("workType", worktype);
                    updatephone.put("orderNo", orderNo);
                    processParams.Obj = getService().getWDData("cps/site/doUpdatePhone", updatephone);
                    break;
                case GET_RESERVATION_REASON:
                    // The payload is the one built in the appointment button handler. It is sent
                    // unchanged.
                    TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                    processParams.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", dataInfo);
                    break;
                case RESERVATION:
                    // Sends the popup data with the workNos and workType added in the submit
                    // callback.
                    TWDataInfo params = (TWDataInfo) processParams.Obj;
                    processParams.Obj = getService().getWDData("cps/appPost/doCspAppointment", params);
                    break;
            }
        } catch (TWException ex) {
            return ex;
        }
        return null;
    }

    /**
     * cspWorkSysReasonDtoList caches reschedule reasons. The two popup references let results be
     * forwarded to them. appointmentFlag is null until the first successful load. is_yuyue is 1
     * for flags 0 or 1 and 0 otherwise.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    private AppointmentPopViewAlpha yuYuePopView;
    private AppointmentPopViewAlpha reservationPopView;
    private Integer appointmentFlag;
    private int firstNoticeAppointmentFlag;
    int is_yuyue;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {// 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList.size() > 0 && data != null) {
                LocalMedia media = selectList.get(0);
            }
        }
        // Results are forwarded to whichever appointment popup is showing, so activities started
        // from inside the popup can return their data to it.
        if (reservationPopView != null && reservationPopView.isShow()) {
            reservationPopView.onActivityResult(requestCode, resultCode, data);
        }
        if (yuYuePopView != null && yuYuePopView.isShow()) {
            yuYuePopView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void playSound(PhoneState phoneState) {
        AppointmentConfirmPop pop = new AppointmentConfirmPop(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwUtil.playPhoneSound(brand, serviceType, worktype);
            }
        });
        pop.setConfirmText("确定");
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .borderRadius(XPopupUtils.dp2px(context, 6))
                .asCustom(pop)
                .show();
    }


    /**
     * Fetches virtual numbers for the current orderNo as the engineer. The call then uses the
     * returned list in place of phoneslist.
     */
    private void getVirtualPhone() {
        TwUtil.getVirtualPhone(this, orderNo, Person.ENGINEER, new TwUtil.PhoneData() {
            @Override
            public void setData(ArrayList<TWDataInfo> phoneList) {
                TwUtil.CallPhone(OrderQuHuoInfoActivity.this, systemSource, waybillNo, usermobile, phoneList);
            }
        });
    }
}
