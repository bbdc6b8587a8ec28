/*
 * Shows a popup in which an engineer picks a delivery day and time slot and, where the work type
 * has one, an install day and slot, then submits them with a remark, a reason and images. onCreate
 * binds the views, fills titles and two independent day lists, wires the listeners and then
 * fetches reserve info, whose answer rebuilds the day lists. Whichever side is picked first,
 * tracked in is_frist, narrows the other side through SetSelectData so install cannot fall before
 * delivery. Day picks feed checkOMSOrderDate, which flips needCheckOMSReason and lets
 * updateReasonUI switch the reason panel between abnormal and overtime reasons. The submit button
 * validates everything, builds a TWDataInfo and hands it to popCallBack.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belralor.csp.R;
import com.belralor.csp.adapter.CurrencyImageAdapter;
import com.belralor.csp.adapter.YuYueDateAdapter;
import com.belralor.csp.adapter.YuYueTimeAdapter;
import com.belralor.csp.adapter.YuanYinAdapter;
import com.belralor.csp.ui.AppointmentExt;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.belralor.csp.util.ext.TransExtKt;
import com.belralor.csp.util.ext.WorkTypeEnum;
import com.as.adt.data.TWDataInfo;
import com.as.adt.data.TWUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Selections live inside the day and slot adapters themselves; the handlers and the submit button
 * read them back through their GetSelect methods rather than from fields.
 */
public class EngineerReservationPopView extends BaseReservationPopView {

    RecyclerView rv_type,rv_yuanyin,rv_date_ps,rv_time_ps,rv_date_az,rv_time_az;
    TextView tv_servicetype,tv_gaiyueyuanyin;

    EditText et_input;
    LinearLayout ly_gaipaiyuanyin,ly_service_type;
    LabelsView labels_type,labels_yuanyin;
    //配送日期
    YuYueDateAdapter Padapter;
    //配送时间
    YuYueTimeAdapter Aadapter;
    //安装日期
    YuYueDateAdapter Padapter2;
    //安装时间
    YuYueTimeAdapter Aadapter2;
    //原因
    YuanYinAdapter Yadapter;

    //配送、安装时间区域
    LinearLayout ly_ps, ly_az;
    //配送、安装时间选择面板
    LinearLayout ly_ps_time, ly_az_time;

    //是否已提交
    public boolean isSubmit;
    //保存第一次选择的日时分
    String select_1day, select_1time;
    /**
     * Records which side was picked first: 0 before any pick, 1 when delivery was picked first and
     * drives the install lists, 2 when install was picked first and drives the delivery lists. It
     * is only ever assigned while it is 0, so the first choice keeps control for the popup's
     * lifetime.
     */
    int is_frist;
    /**
     * Receives the assembled submission map; the submit handler calls it only after every check
     * has passed.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    TextView tvTitle, tvHint;
    TextView tvInstallType, tvReasonName, tvTypeName;
    Context context;
    //期望到达时间
    String expectArriveDate;
    /**
     * Passed to genDateList as the day offset only for pre-appointments (appointment tag 2); other
     * tags pass 0.
     */
    private final int appointmentAgeing;
    private String waterMarkText;
    //预约异常原因list
    private final List<TWDataInfo> reservationReasonList;
    /**
     * A non-empty value turns on abnormal-reason mode: it shows the attachments area, becomes the
     * hint text, and makes a reason and at least one image mandatory on submit.
     */
    private final String aliReservationMsg;
    LinearLayout llEnclosure;
    TextView tvEnclosure;
    RecyclerView rvEnclosure;
    CurrencyImageAdapter imageAdapter;
    //是否是精准交付
    public int preciseDeliveryFlag;
    //联动后的时间段数据
    ArrayList<TWDataInfo> SelectTimeData ;

    //预约超时原因
    private List<TWDataInfo> overTimeReasonList;
    //选择日期晚于OMS期望日期时需要填写原因

    private boolean needCheckOMSReason;
    //是否按网点时间计算超时
    private boolean isSite;

    /**
     * Chooses which reserve-info time isOverTime measures from: the site time when true, the net
     * dispatch time otherwise. isOverTime reads it on every call, so it should be set before slots
     * are picked.
     */
    public void setIsSite(boolean isSite){
        this.isSite = isSite;
    }

    public EngineerReservationPopView(Context context,
                                      ViewModelStoreOwner viewModelStoreOwner,
                                      LifecycleOwner lifecycleOwner,
                                      String orderNo,
                                      String workNo,
                                      String sourceSystem,
                                      int workType,
                                      String expectArriveDate,
                                      int appointmentLevel,
                                      int appointmentAgeing,
                                      String waterMarkText,
                                      String aliReservationMsg,
                                      List<TWDataInfo> reservationReasonList,
                                      int preciseDeliveryFlag,
                                      String orderSource,
                                      int firstAppointFlag,
                                      int preAppointFlag,
                                      BaseActivity.PopSaoMaBack popCallBack) {
        // Only stores order identity and flags through the base setters; no view is touched here,
        // since the views are looked up in onCreate.
        super(context, viewModelStoreOwner, lifecycleOwner);
        setOrderNo(orderNo);
        setWorkNo(workNo);
        setSourceSystem(sourceSystem);
        this.popCallBack = popCallBack;
        this.context = context;
        setWorktype(workType);
        this.expectArriveDate = expectArriveDate;
        setAppointmentTag(appointmentLevel);
        this.appointmentAgeing = appointmentAgeing;
        this.waterMarkText = waterMarkText;
        this.reservationReasonList = reservationReasonList;
        this.aliReservationMsg = aliReservationMsg;
        this.preciseDeliveryFlag = preciseDeliveryFlag;
        setOrderSource(orderSource);
        setAppointmentFlag(firstAppointFlag);
        setFirstNoticeAppointmentFlag(preAppointFlag);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Defers entirely to the base animation.
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first because every later step touches the views it looks up;
        // requestNet comes last so its callback can rebuild the day lists that initData has
        // already filled.
        initView();
        initData();
        initListen();
        requestNet();
    }

    // 请求预约详情
    private void requestNet() {
        // Uses the main view model when present and the patch model otherwise; both branches do
        // the same work. On success the reserve info is stored first, because SetTimeData and
        // isOverTime read it, and then the day lists are regenerated within its begin and end
        // times. On failure only an error toast is shown and the lists built in initData stay.
        if(getViewModel() != null){
            getViewModel().getReserveInfo(getOrderNo(), reserveInfo -> {
                setReserveInfo(reserveInfo);
                if (!TextUtils.isEmpty(reserveInfo.getAppointmentSpecialRemark())) {
                    TextView view = findViewById(R.id.tv_warn_msg);
                    view.setVisibility(VISIBLE);
                    view.setText(reserveInfo.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(GONE);
                }
                updateDateAndTimeUI(reserveInfo.getAppointmentBeginTimeMill(), reserveInfo.getAppointmentLastTimeMill());
                return null;
            }, (code, msg) -> {
                ToastUtil.showError(msg);
                return null;
            });
        } else {
            getViewModelPatch().getReserveInfo(getOrderNo(), reserveInfo -> {
                setReserveInfo(reserveInfo);
                if (!TextUtils.isEmpty(reserveInfo.getAppointmentSpecialRemark())) {
                    TextView view = findViewById(R.id.tv_warn_msg);
                    view.setVisibility(VISIBLE);
                    view.setText(reserveInfo.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(GONE);
                }
                updateDateAndTimeUI(reserveInfo.getAppointmentBeginTimeMill(), reserveInfo.getAppointmentLastTimeMill());
                return null;
            }, (code, msg) -> {
                ToastUtil.showError(msg);
                return null;
            });
        }
    }



    private void initView() {

        tv_peisong = (TextView) findViewById(R.id.tv_peisong);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        tv_servicetype = findViewById(R.id.tv_servicetype);
        tv_anzhuang = findViewById(R.id.tv_anzhuang);
        tv_gaiyueyuanyin = findViewById(R.id.tv_gaiyueyuanyin);
        et_input = findViewById(R.id.et_input);
        ly_gaipaiyuanyin = findViewById(R.id.ly_gaipaiyuanyin);
        ly_service_type = findViewById(R.id.ly_service_type);
        ly_ps = findViewById(R.id.ly_ps);
        ly_az = findViewById(R.id.ly_az);
        labels_type = findViewById(R.id.labels_type);
        labels_yuanyin = findViewById(R.id.labels_yuanyin);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);
        // Reasons are laid out three per row with 10dp spacing.
        rv_yuanyin.setLayoutManager(new FullyGridLayoutManager(context, 3));
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 10), false));

        Yadapter = new YuanYinAdapter();
        rv_yuanyin.setAdapter(Yadapter);

        ly_ps_time = findViewById(R.id.ly_ps_time);
        rv_date_ps = findViewById(R.id.rv_date_ps);
        rv_time_ps = findViewById(R.id.rv_time_ps);

        ly_az_time = findViewById(R.id.ly_az_time);
        rv_date_az = findViewById(R.id.rv_date_az);
        rv_time_az = findViewById(R.id.rv_time_az);

        tvReasonName = findViewById(R.id.tv_reason_name);
        tvTypeName = findViewById(R.id.tv_type_name);
        tvInstallType = findViewById(R.id.tv_install_type);

        Padapter = new YuYueDateAdapter();
        rv_date_ps.setLayoutManager(new LinearLayoutManager(context));
        rv_date_ps.setAdapter(Padapter);

        Aadapter = new YuYueTimeAdapter();
        rv_time_ps.setLayoutManager(new LinearLayoutManager(context));
        rv_time_ps.setAdapter(Aadapter);

        Padapter2 = new YuYueDateAdapter();
        rv_date_az.setLayoutManager(new LinearLayoutManager(context));
        rv_date_az.setAdapter(Padapter2);

        Aadapter2 = new YuYueTimeAdapter();
        rv_time_az.setLayoutManager(new LinearLayoutManager(context));
        rv_time_az.setAdapter(Aadapter2);

        llEnclosure = findViewById(R.id.ll_enclosure);
        tvEnclosure = findViewById(R.id.tv_enclosure);
        rvEnclosure = findViewById(R.id.rv_enclosure);
        // Attachment thumbnails are laid out four per row with 8dp spacing.
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));

        ly_service_type.setVisibility(GONE);

        // Relies on Yadapter, tvReasonName, tvHint and the reason row being bound above, so it
        // cannot move earlier in this method.
        updateReasonUI();

        // 附件
        if (!TextUtils.isEmpty(aliReservationMsg)) {
            llEnclosure.setVisibility(View.VISIBLE);
        } else {
            llEnclosure.setVisibility(View.GONE);
        }

        // Editable, at most six images, with waterMarkText handed over; the submit handler reads
        // the images back through TwUtil.getImageList.
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);

        //判断是否需要显示安装调试
        if (this.isInstallTime()) {
            ly_az.setVisibility(View.VISIBLE);
        } else {
            ly_az.setVisibility(View.GONE);
        }
        //是否需要显示配送时间
        if (this.isDisPatchingTime()) {
            ly_ps.setVisibility(View.VISIBLE);
        } else {
            ly_ps.setVisibility(View.GONE);
        }
        // Bound before initData runs, where updateInstallOrNotUI is called.
        clInstallType = findViewById(R.id.cl_install_type);

    }

    /**
     * Also gates the delivery-day validation on submit and whether an install day pick may make
     * install the leading side.
     */
    private boolean isDisPatchingTime(){
        //工单类型为20时没有配送时间
        return getWorktype() != 20;
    }

    @Override
    protected void initData() {
        super.initData();

        // First pass with zero bounds, before reserve info has been fetched; the callback in
        // requestNet rebuilds the same lists. Because getReserveInfo is still null here,
        // SetTimeData and SetTimeData2 fall back to the time_array resources.
        updateDateAndTimeUI(0, 0);

        // For these work codes and unload orders the labels take the business-type name from
        // TwUtil; punch orders get generic service wording. Work type 50 then overrides both the
        // delivery and install labels below, so its block must stay after this one.
        if (getWorktype() == 120 ||
                getWorktype() == 130 ||
                getWorktype() == 140 ||
                getWorktype() == 110 ||
                getWorktype() == 150 ||
                isUnload()) {
            tvTypeName.setText(TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
            tv_peisong.setText("请选择" + TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
        } else if (isPunch()) {
            tvTypeName.setText("服务时间");
            tv_peisong.setText("请选择服务时间");
        }

        if (getWorktype() == 50) {
            tvTypeName.setText("检测时间");
            tv_peisong.setText("请选择检测时间");

            tvInstallType.setText(TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
            tv_anzhuang.setText("请选择" + TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
        }

        // Tag 2 titles the popup as a pre-appointment and tag 1 as a precise one; any other tag
        // keeps the layout's title.
        if (this.getAppointmentTag() == 2) {
            tvTitle.setText("前置预约");
        } else if (this.getAppointmentTag() == 1) {
            tvTitle.setText("精准预约");
        }

        updateInstallOrNotUI();
    }

    private void updateDateAndTimeUI(long r_start_time, long r_end_time) {
        String time = "";
        int appointmentTag = getAppointmentTag();
        // Pre-appointments (tag 2) offset the generated days by appointmentAgeing; other tags use
        // 0.
        List<TWDataInfo> date = this.genDateList((appointmentTag == 2 ? this.appointmentAgeing : 0), r_start_time, r_end_time);

        ArrayList<TWDataInfo> newList = new ArrayList<>();
        ArrayList<TWDataInfo> newList2 = new ArrayList<>();
        // Only the first ten characters, the yyyy-MM-dd part, are compared with each day's time
        // key.
        if (!TextUtils.isEmpty(this.expectArriveDate)) {
            time = this.expectArriveDate.trim().substring(0, 10);
        }

        for (TWDataInfo child : date) {
            // Each day is copied into two separate maps so marking is_select on the delivery list
            // can never change the install list. The expected arrival day is preselected on both
            // only for pre-appointments.
            TWDataInfo PS = new TWDataInfo();
            TWDataInfo AZ = new TWDataInfo();
            PS.putAll(child);
            AZ.putAll(child);
            if (time.equals(child.getString("time")) && this.getAppointmentTag() == 2) {
                PS.put("is_select", 1);
                AZ.put("is_select", 1);
            } else {
                PS.put("is_select", 0);
                AZ.put("is_select", 0);
            }
            newList.add(PS);
            newList2.add(AZ);
        }

        Padapter.setNewData(newList);
        // The slot list follows the first day in the list: when that day is today, slots whose
        // hour has passed are dropped by SetTimeData; otherwise SetTimeData2 offers every slot.
        if (newList.size() > 0 && isToday(newList.get(0).getString("time"))) {
            Aadapter.setNewData(SetTimeData());
        } else {
            Aadapter.setNewData(SetTimeData2());
        }

        Padapter2.setNewData(newList2);
        if (newList2.size() > 0 && isToday(newList2.get(0).getString("time"))) {
            Aadapter2.setNewData(SetTimeData());
        } else {
            Aadapter2.setNewData(SetTimeData2());
        }

        // When a day was preselected above, its text replaces the prompt and the OMS lateness
        // check runs at once, so the reason panel is correct before the user touches anything.
        String psDate = Padapter.GetSelect();
        if (!TextUtils.isEmpty(psDate)) {
            tv_peisong.setText(psDate);
            checkOMSOrderDate(psDate);
        }
        String azDate = Padapter.GetSelect();
        if (!TextUtils.isEmpty(azDate)) {
            tv_anzhuang.setText(azDate);
        }
    }

    private void initListen() {

        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice among the reasons; the submit handler reads it back through
                // Yadapter.GetSelect.
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
            }
        });


        Padapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Padapter.SetSelect(position);
                Padapter.notifyDataSetChanged();

                // time is read before any slot list is rebuilt below, so it holds the slot chosen
                // before this day change.
                String date = Padapter.GetSelect();
                String time = Aadapter.GetSelect();

                //首次选择配送日期时，记录选择并联动安装日期
                if (isInstallTime() && is_frist == 0 && !date.equals("")) {
                    // Without the install panel this branch is skipped, leaving is_frist as it
                    // was.
                    is_frist = 1;
                    select_1day = date;
                    select_1time = time;
                    SetSelectData();
                }

                // Delivery leads: the slot list is rebuilt for the new day, the install label
                // mirrors the delivery choice and SetSelectData recomputes the install lists so
                // they start from this day and slot. The rebuilt slot list marks the slot still
                // held in select_1time, which is updated only afterwards.
                if (is_frist == 1) {
                    if (isToday(date)) {
                        Aadapter.setNewData(SetTimeData());
                    } else {
                        Aadapter.setNewData(SetTimeData2());
                    }

                    select_1day = date;
                    select_1time = time;

                    if (!date.equals("")) {
                        tv_anzhuang.setText(Padapter.GetSelect() + " " + Aadapter.GetSelect());
                    }

                    SetSelectData();

                } else if (is_frist == 2) {
                    // Install leads: on the same day as the install pick, delivery slots are
                    // limited to SelectTimeData, which ends at the install slot; on any other day
                    // the full list for that day is offered.
                    if (select_1day.equals(date)) {
                        Aadapter.setNewData(SetSelectTimeData(SelectTimeData, time));

                    } else {
                        if (isToday(date)) {
                            Aadapter.setNewData(SetSelectTimeData(SetTimeData(), time));
                        } else {
                            Aadapter.setNewData(SetSelectTimeData(SetTimeData2(), time));
                        }
                    }
                } else {
                    // No side leads yet: the slots are rebuilt for the day and the previously
                    // chosen slot stays marked if it is still offered.
                    if (isToday(date)) {
                        Aadapter.setNewData(SetSelectTimeData(SetTimeData(), time));
                    } else {
                        Aadapter.setNewData(SetSelectTimeData(SetTimeData2(), time));
                    }
                }
                // The label shows day and slot; isHint then toasts when the slot starts after the
                // expected arrival time, and the OMS lateness check and checkWebOrderTime
                // re-evaluate this pick.
                tv_peisong.setText(Padapter.GetSelect() + " " + Aadapter.GetSelect());
                isHint(tv_peisong.getText().toString());

                checkOMSOrderDate(Padapter.GetSelect());
                checkWebOrderTime(date, time);
            }
        });


        Padapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Padapter2.SetSelect(position);
                Padapter2.notifyDataSetChanged();

                // Mirrors the delivery-day handler with the roles of the two sides swapped.
                String date = Padapter2.GetSelect();
                String time = Aadapter2.GetSelect();

                // Install may become the leader from a day pick only when a delivery panel exists;
                // for work type 20 this path leaves is_frist at 0.
                if (isDisPatchingTime()) {
                    if (is_frist == 0 && !date.equals("")) {
                        is_frist = 2;
                        select_1day = date;
                        select_1time = time;
                        SetSelectData();
                    }
                }

                // Delivery led: on the delivery day, install slots are limited to SelectTimeData,
                // which begins at the delivery slot; on any other day every slot from SetTimeData2
                // is offered without dropping past hours.
                if (is_frist == 1) {

                    if (select_1day.equals(date)) {
                        Aadapter2.setNewData(SetSelectTimeData(SelectTimeData, time));
                    } else {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData2(), time));
                    }

                } else if (is_frist == 2) {

                    // Install leads: its own slots are rebuilt, then SetSelectData pushes the new
                    // bounds into the delivery lists and the delivery label is updated.
                    // checkOMSOrderDate reads Padapter, which SetSelectData has just refilled, so
                    // it must follow that call.
                    if (isToday(date)) {
                        Aadapter2.setNewData(SetTimeData());
                    } else {
                        Aadapter2.setNewData(SetTimeData2());
                    }
                    select_1day = date;
                    select_1time = time;

                    if (!date.equals("")) {
                        tv_peisong.setText(Padapter2.GetSelect() + " " + Aadapter2.GetSelect());
                    }

                    SetSelectData();
                    checkOMSOrderDate(Padapter.GetSelect());

                } else {
                    // No side leads yet: plain rebuild with the previous slot kept marked when
                    // still offered.
                    if (isToday(date)) {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData(), time));
                    } else {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData2(), time));
                    }
                }
                // The install label is rewritten last, so it reflects the install lists after any
                // rebuild above.
                tv_anzhuang.setText(Padapter2.GetSelect() + " " + Aadapter2.GetSelect());
                isHint(tv_anzhuang.getText().toString());
                checkWebOrderTime(date, time);
            }
        });

        Aadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delivery slot pick. Unlike the day handler, this path makes delivery the leader
                // without checking isInstallTime, provided a delivery day is already chosen.
                Aadapter.SetSelect(position);
                Aadapter.notifyDataSetChanged();

                String date = Padapter.GetSelect();
                String time = Aadapter.GetSelect();

                tv_peisong.setText(date + " " + time);
                isHint(tv_peisong.getText().toString());

                if (is_frist == 0 && !date.equals("")) {
                    is_frist = 1;
                    select_1day = date;
                    select_1time = time;
                    SetSelectData();

                }

                // While delivery leads, the install label copies this day and slot and
                // SetSelectData narrows the install slots to this one and the ones after it.
                if (is_frist == 1) {
                    select_1day = date;
                    select_1time = time;

                    if (!date.equals("")) {
                        tv_anzhuang.setText(date + " " + time);
                    }

                    SetSelectData();

                }
                checkWebOrderTime(date, time);

            }
        });

        Aadapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Install slot pick; it makes install the leader once an install day is chosen,
                // without the isDisPatchingTime guard that the install-day handler has.
                Aadapter2.SetSelect(position);
                Aadapter2.notifyDataSetChanged();

                String date = Padapter2.GetSelect();
                String time = Aadapter2.GetSelect();
                tv_anzhuang.setText(date + " " + time);
                isHint(tv_anzhuang.getText().toString());

                if (is_frist == 0 && !date.equals("")) {
                    is_frist = 2;
                    select_1day = date;
                    select_1time = time;
                    SetSelectData();

                }

                // While install leads, delivery mirrors this choice and is narrowed to days and
                // slots up to this one; the OMS check follows because the selected delivery day
                // may have changed.
                if (is_frist == 2) {
                    select_1day = date;
                    select_1time = time;
                    if (!date.equals("")) {
                        tv_peisong.setText(date + " " + time);
                    }
                    SetSelectData();
                    checkOMSOrderDate(Padapter.GetSelect());
                }
                checkWebOrderTime(date, time);
            }
        });



        findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Closes without calling popCallBack, so isSubmit stays false.
                dismiss();
            }
        });


        findViewById(R.id.btn_sumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Collects appointmentDate, installationDate, reason fields, uploadList, remark
                // and operationType as each check passes; any failed check shows a toast and
                // returns with nothing sent.
                TWDataInfo data = new TWDataInfo();
                String ps_date = Padapter.GetSelect();
                String az_date = Padapter2.GetSelect();
                String ps_time = Aadapter.GetSelect();
                String az_time = Aadapter2.GetSelect();

                // Delivery checks apply only when the work type has delivery. A day is required; a
                // slot is optional only for pre-appointments, where appointmentDate is then the
                // bare day.
                if (isDisPatchingTime()) {
                    if (TextUtils.isEmpty(ps_date)) {
                        ToastUtils.showShort(R.string.appointment_day);
                        return;
                    }

                    if (getAppointmentTag() != 2 && TextUtils.isEmpty(ps_time)) {
                        ToastUtils.showShort(R.string.appointment_time);
                        return;
                    }
                    if (!TextUtils.isEmpty(ps_time)) {
                        data.put("appointmentDate", ps_date + " " + ps_time);
                    } else {
                        data.put("appointmentDate", ps_date);
                    }
                }

                if (isInstallTime()) {
                    // The install pick is required unless the install-or-not option is active with
                    // DELIVERY_ONLY selected. Because && binds tighter than ||, the second half
                    // reads: no day, or not a pre-appointment and no slot.
                    if ((!isInstallOrNot() || getSelectedInstallType() == null || getSelectedInstallType() != AppointmentExt.DeliveryInstallEnum.DELIVERY_ONLY)
                            && (TextUtils.isEmpty(az_date) || getAppointmentTag() != 2 && TextUtils.isEmpty(az_time))
                    ) {

                        ToastUtils.showShort("请选择" + tvInstallType.getText().toString());
                        return;
                    }

                    // A partial install pick that passed the check, such as a day without a slot
                    // on a pre-appointment, is still sent; with no day nothing is sent.
                    if (!TextUtils.isEmpty(az_date)) {
                        if (!TextUtils.isEmpty(az_time)) {
                            data.put("installationDate", az_date + " " + az_time);
                        } else {
                            data.put("installationDate", az_date);
                        }
                    }
                }

                //精准预约计算间隔
                if (data.containsKey("appointmentDate") && data.containsKey("installationDate")) {
                    // Identical strings skip the check. Otherwise, with both slots present, each
                    // side is reduced to its day plus the end hour of its slot: a slot 09:00-12:00
                    // splits on '-' to 12:00 and on ':' to 12. Delivery must then be strictly
                    // earlier, so delivery ending at 12 and install ending at 18 on the same day
                    // passes, while equal end hours fail.
                    if (!data.getString("appointmentDate").equals(data.getString("installationDate"))) {

                        if (!ps_time.equals("") && !az_time.equals("")) {
                            int ps_hour = TWUtil.nvlInteger(ps_time.split("-")[1].split(":")[0]);
                            int az_hour = TWUtil.nvlInteger(az_time.split("-")[1].split(":")[0]);
                            if (!compareDate(ps_date + " " + ps_hour, az_date + " " + az_hour)) {
                                ToastUtils.showShort(R.string.an_ps_time_err);
                                return;
                            }
                        }  else {
                            // With a slot missing on either side both are compared at hour 0, so
                            // the delivery day must be strictly before the install day.
                            if (!compareDate(ps_date + " " + 0, az_date + " " + 0)) {
                                ToastUtils.showShort(R.string.an_ps_time_err);
                                return;
                            }
                        }
                    }
                }


                // Reason handling has three exclusive modes, checked in order: abnormal reason
                // with attachments, OMS lateness reason, then web overtime reason.
                if (!TextUtils.isEmpty(aliReservationMsg)) {
                    TWDataInfo reason = Yadapter.GetSelect();
                    if (reason != null && reason.size() > 0) {
                        data.put("reasonCode", reason.getString("reasoncode"));
                        data.put("reasonName", reason.getString("reasonname"));
                    } else {
                        ToastUtils.showShort("请选择预约异常原因");
                        return;
                    }
                    // At least one attachment is required in abnormal-reason mode.
                    List<TWDataInfo> imageList = TwUtil.getImageList(imageAdapter);
                    if (imageList.size() == 0) {
                        ToastUtils.showShort("请上传附件");
                        return;
                    }
                    data.put("uploadList", imageList);

                } else {
                    // The OMS lateness reason uses the same keys as the abnormal reason; only when
                    // neither applies is the overtime reason checked, and it is stored under its
                    // own keys.
                    if (isNeedCheckOMSReason()) {
                        TWDataInfo reason = Yadapter.GetSelect();
                        if (reason != null && reason.size() > 0) {
                            data.put("reasonCode", reason.getString("reasoncode"));
                            data.put("reasonName", reason.getString("reasonname"));
                        } else {
                            ToastUtils.showShort("请选择预约异常原因");
                            return;
                        }
                    } else {
                        if (getShowWebOverTime()) {
                            TWDataInfo reason = Yadapter.GetSelect();
                            if (reason != null && !reason.isEmpty()) {
                                data.put("overTimeReason", reason.getString("reasonname"));
                                data.put("overTimeReasonCode", reason.getString("reasoncode"));
                            } else {
                                ToastUtils.showShort("请选择预约超时原因");
                                return;
                            }
                        }
                    }
                }

                data.put("remark", et_input.getText().toString().trim());
                // Pre-appointments are tagged with operationType 50 and get a long notice whose
                // wording depends on whether a delivery slot was chosen and on unload or punch
                // orders. The notice is shown before checkIsInstallOrNot, so it appears even when
                // that check then stops the submit.
                if (getAppointmentTag() == 2) {
                    data.put("operationType", 50);

                    if (!TextUtils.isEmpty(ps_time)) {
                        String serverTime;
                        if (isUnload()){
                            serverTime = "卸货";
                        } else if (!isPunch()) {
                            serverTime = "配送";
                        } else {
                            serverTime = "服务";
                        }
                        ToastUtils.showLong("该工单已预约具体"+ serverTime + "时间段，将可能作为预约考核首约时间");
                    } else {
                        String serverTime;
                        if (isUnload()){
                            serverTime = "卸货";
                        } else if (!isPunch()) {
                            serverTime = "配送安装";
                        } else {
                            serverTime = "服务";
                        }
                        ToastUtils.showLong("该工单已做前置预约，请于" + serverTime + "时和客户确认具体上门时间，做精准预约");
                    }
                }

                // A false result from the base class's final check aborts before the callback.
                if (!checkIsInstallOrNot(data)) {
                    return;
                }

                popCallBack.onClick(data);
                // Set only after the callback, so it is true only when a submit has completed.
                isSubmit = true;
                dismiss();
            }
        });

        tv_peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Tapping the delivery label toggles the delivery picker panel.
                if (ly_ps_time.getVisibility() == View.VISIBLE) {
                    ly_ps_time.setVisibility(GONE);
                } else {
                    ly_ps_time.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_servicetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (rv_type.getVisibility() == View.VISIBLE) {
                    rv_type.setVisibility(GONE);
                } else {
                    rv_type.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the install label toggles the install picker panel.
        tv_anzhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (ly_az_time.getVisibility() == View.VISIBLE) {
                    ly_az_time.setVisibility(GONE);
                } else {
                    ly_az_time.setVisibility(View.VISIBLE);
                }

            }
        });

        tv_gaiyueyuanyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (rv_yuanyin.getVisibility() == View.VISIBLE) {
                    rv_yuanyin.setVisibility(GONE);
                } else {
                    // Overtime reasons are fetched lazily, only when the panel is in overtime
                    // mode, recognised by the label text set in updateReasonUI, and no list is
                    // cached; the panel opens in the success callback. A missing work number stops
                    // the request with an error, and both view-model branches do the same work.
                    CharSequence txt = tvReasonName.getText();
                    if (txt != null && txt.toString().equals("预约超时原因") && (overTimeReasonList == null || overTimeReasonList.isEmpty())) {
                        if(getViewModel() != null){
                            if (TextUtils.isEmpty(getWorkNo())) {
                                ToastUtil.showError("WorkNo不能为空");
                                return;
                            }
                            getViewModel().getOverTimeReason(getWorkNo(), getWorktype(), (reason) -> {
                                overTimeReasonList = reason.getCspWorkSysReasonDtoList();
                                Yadapter.setNewData(overTimeReasonList);
                                rv_yuanyin.setVisibility(VISIBLE);
                                return null;
                            }, (code, msg) -> {
                                ToastUtil.showError(msg);
                                return null;
                            });
                        } else {
                            if (TextUtils.isEmpty(getWorkNo())) {
                                ToastUtil.showError("WorkNo不能为空");
                                return;
                            }
                            getViewModelPatch().getOverTimeReason(getWorkNo(), getWorktype(), (reason) -> {
                                overTimeReasonList = reason.getCspWorkSysReasonDtoList();
                                Yadapter.setNewData(overTimeReasonList);
                                rv_yuanyin.setVisibility(VISIBLE);
                                return null;
                            }, (code, msg) -> {
                                ToastUtil.showError(msg);
                                return null;
                            });
                        }
                    } else {
                        rv_yuanyin.setVisibility(VISIBLE);
                    }
                }
            }
        });

        // Toggles the attachment grid.
        tvEnclosure.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (rvEnclosure.getVisibility() == View.VISIBLE) {
                rvEnclosure.setVisibility(View.GONE);
            } else {
                rvEnclosure.setVisibility(View.VISIBLE);
            }
        });
    }

    //根据首次选择联动另一组日期和时间段
    @SuppressWarnings("unchecked")
    void SetSelectData() {
        // Builds the follower side's day and slot lists from the leader's current pick in
        // select_1day and select_1time, stores the narrowed slots in SelectTimeData for the day
        // handlers, and pushes both lists to the follower's adapters.
        TWDataInfo selectData = new TWDataInfo();
        ArrayList<TWDataInfo> days = new ArrayList<>();
        ArrayList<TWDataInfo> times = new ArrayList<>();


        if (is_frist == 1) {
            // The leader's own day list is the source; the narrowed copy goes to the other side.
            days = (ArrayList<TWDataInfo>) Padapter.getData();
        } else if (is_frist == 2) {
            days = (ArrayList<TWDataInfo>) Padapter2.getData();
        }

        int k1 = -1;
        // isNextday returns true here when both strings are the same calendar day, so k1 becomes
        // the index of the chosen day. When delivery leads, days from k1 onward are kept: with
        // days 0 to 6 and day 2 chosen, the install list becomes days 2 to 6 with day 2 marked.
        // When install leads, days before k1 plus k1 itself are kept, so install day 2 leaves
        // delivery days 0 to 2.
        for (int i = 0; i < days.size(); i++) {
            boolean flag = false;

            if (is_frist == 1) {
                if (k1 == -1 && isNextday(select_1day, days.get(i).getString("time"))) {
                    k1 = i;
                }
                flag = k1 == -1 ? false : true;
                if (!flag && !select_1day.equals(days.get(i).getString("time"))) {
                    flag = false;
                } else {
                    flag = true;
                    TWDataInfo day = new TWDataInfo();
                    day.putAll(days.get(i));
                    if (select_1day.equals(day.getString("time"))) {
                        day.put("is_select", 1);
                    } else {
                        day.put("is_select", 0);
                    }
                    times.add(day);
                }

            } else {
                if (k1 == -1 && isNextday(days.get(i).getString("time"), select_1day)) {
                    k1 = i;
                }

                flag = k1 == -1 ? false : true;
                if (flag && !select_1day.equals(days.get(i).getString("time"))) {
                    flag = false;
                } else {
                    flag = true;
                    TWDataInfo day = new TWDataInfo();
                    day.putAll(days.get(i));
                    if (select_1day.equals(day.getString("time"))) {
                        day.put("is_select", 1);
                    } else {
                        day.put("is_select", 0);
                    }
                    times.add(day);
                }
            }

        }
        selectData.put("select_date", times);

        // 当天只保留尚未过去的时间段
        ArrayList<TWDataInfo> TData;
        if (isToday(select_1day)) {
            TData = SetTimeData();
        } else {
            TData = SetTimeData2();
        }

        SelectTimeData = new ArrayList<>();

        k1 = -1;
        // Slots get the same treatment: with slots A, B, C, D and B chosen, delivery leading
        // yields B, C, D for install and install leading yields A, B for delivery. When the chosen
        // slot is not in the list, the delivery-leads branch keeps nothing and falls back to the
        // full list below, while the install-leads branch keeps every slot unmarked.
        for (int i = 0; i < TData.size(); i++) {
            boolean flag2 = false;

            if (is_frist == 1) {
                if (k1 == -1 && select_1time.equals(TData.get(i).getString("tv_name"))) {
                    k1 = i;
                }

                flag2 = k1 == -1 ? false : true;
                if (flag2) {
                    TWDataInfo al = new TWDataInfo();
                    al.put("tv_name", TData.get(i).getString("tv_name"));
                    if (select_1time.equals(TData.get(i).getString("tv_name"))) {
                        al.put("is_select", 1);
                    } else {
                        al.put("is_select", 0);
                    }
                    SelectTimeData.add(al);
                }

            } else {
                if (k1 == -1 && select_1time.equals(TData.get(i).getString("tv_name"))) {
                    k1 = i;
                }

                flag2 = k1 == -1 ? false : true;
                if (flag2 && !select_1time.equals(TData.get(i).getString("tv_name"))) {
                    // 已选时间段之后的不加入
                } else {
                    TWDataInfo al = new TWDataInfo();
                    al.put("tv_name", TData.get(i).getString("tv_name"));
                    if (select_1time.equals(TData.get(i).getString("tv_name"))) {
                        al.put("is_select", 1);
                    } else {
                        al.put("is_select", 0);
                    }
                    SelectTimeData.add(al);
                }
            }

        }
        // Guarantees the follower a non-empty slot list whenever the leader's day has any slots.
        if (SelectTimeData.size() == 0) {
            SelectTimeData.addAll(TData);
        }

        // The adapters receive a new list object, while SelectTimeData itself is kept for the day
        // handlers, which reuse it when the leader's day is picked again.
        ArrayList<TWDataInfo> info2 = new ArrayList<TWDataInfo>();
        info2.addAll(SelectTimeData);
        selectData.put("select_time", info2);


        if (is_frist == 1) {
            Padapter2.setNewData(times);
            Aadapter2.setNewData(info2);
        } else if (is_frist == 2) {
            Padapter.setNewData(times);
            Aadapter.setNewData(info2);
        }
    }

    /**
     * Compares the yyyy-MM-dd form of the parsed day with today's in the device time zone. Text
     * that does not parse gives false; because DateFormat.parse(String) may stop before the end of
     * the text, a day followed by a slot is read as just its day.
     */
    public static boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);

        Date today = new Date();

        if (time != null) {
            String today0 = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (today0.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Despite its name it returns true when both strings parse to the same calendar day;
     * SetSelectData uses it to find the chosen day's index. A first argument that does not parse
     * gives false.
     */
    public static boolean isNextday(String sdate, String sdate2) {
        boolean b = false;
        Date time = toDate(sdate);

        Date today = toDate(sdate2);

        if (time != null) {
            String today0 = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (today0.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * One formatter per thread, because SimpleDateFormat is not thread-safe and these helpers are
     * static.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Used for parsing in toDate; same pattern as dateFormater2.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns null instead of throwing when the text does not start with a yyyy-MM-dd date.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * Slots for today: names come from time_array, or time_array_cainiao when the reserve info has
     * timeSplit set, paired index by index with the matching value arrays. A slot is kept while
     * the current hour is below its value, so at hour 14 a value of 14 is dropped and 18 kept; at
     * hour 23 a slot valued 23 is still kept. The slot held in select_1time is marked, the others
     * get no is_select key.
     */
    ArrayList<TWDataInfo> SetTimeData() {

        ArrayList<TWDataInfo> data = new ArrayList<>();

        boolean a = getReserveInfo() != null && getReserveInfo().getTimeSplit();

        String[] tv_name = a ? context.getResources().getStringArray(R.array.time_array_cainiao) : context.getResources().getStringArray(R.array.time_array);

        int[] stm_hour = a ? context.getResources().getIntArray(R.array.time_array_cainiao_values) : context.getResources().getIntArray(R.array.time_array_values);

        Time time = new Time();
        time.setToNow();
        int h = time.hour;
        //查询是否已经过了今天的时间段
        for (int i = 0; i < tv_name.length; i++) {
            if (h == 23 && stm_hour[i] == 23) {
                TWDataInfo mdata = new TWDataInfo();
                mdata.put("tv_name", tv_name[i]);
                mdata.put("stm_hour", stm_hour[i]);
                if (select_1time != null && !select_1time.equals("")) {
                    if (select_1time.equals(tv_name[i])) {
                        mdata.put("is_select", 1);
                    }
                }
                data.add(mdata);
            } else {
                if (h < stm_hour[i]) {
                    TWDataInfo mdata = new TWDataInfo();
                    mdata.put("tv_name", tv_name[i]);
                    mdata.put("stm_hour", stm_hour[i]);
                    if (select_1time != null && !select_1time.equals("")) {
                        if (select_1time.equals(tv_name[i])) {
                            mdata.put("is_select", 1);
                        }
                    }
                    data.add(mdata);
                }
            }
        }

        return data;
    }

    /**
     * Every slot for a day other than today, from the same name arrays as SetTimeData but without
     * hour values or filtering.
     */
    ArrayList<TWDataInfo> SetTimeData2() {
        ArrayList<TWDataInfo> data = new ArrayList<>();
        boolean a = getReserveInfo() != null && getReserveInfo().getTimeSplit();
        String[] tv_name = a ? context.getResources().getStringArray(R.array.time_array_cainiao) : context.getResources().getStringArray(R.array.time_array);
        for (String tvName : tv_name) {
            TWDataInfo mdata = new TWDataInfo();
            mdata.put("tv_name", tvName);
            if (select_1time != null && !select_1time.equals("")) {
                if (select_1time.equals(tvName)) {
                    mdata.put("is_select", 1);
                }
            }
            data.add(mdata);
        }
        return data;

    }

    /**
     * The returned list is new, but its maps are the ones in times, so the is_select marks are
     * written into the passed entries too; passing SelectTimeData changes its marks as well. The
     * parameter shadows the select_1time field.
     */
    ArrayList<TWDataInfo> SetSelectTimeData(ArrayList<TWDataInfo> times, String select_1time) {

        ArrayList<TWDataInfo> data = new ArrayList<>();
        data.addAll(times);

        for (TWDataInfo tTime : data) {
            if (tTime.getString("tv_name").equals(select_1time)) {
                tTime.put("is_select", 1);
            } else {
                tTime.put("is_select", 0);
            }
        }
        return data;

    }

    /**
     * Parses both as yyyy-MM-dd HH and returns true only when the first is strictly earlier; equal
     * values and parse failures give false.
     */
    public boolean compareDate(String date1, String date2) {
        boolean b = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date dt1 = dateFormat.parse(date1);
            Date dt2 = dateFormat.parse(date2);

            if (dt1.before(dt2)) {
                return true;
            }

        } catch (ParseException ex) {

            ex.printStackTrace();
        }
        return b;
    }

    /**
     * 判断预约的时间和OMS的期望时间的关系，逾期的话需要填逾期原因
     */
    private void checkOMSOrderDate(String selectDateStr) {
        // Runs only for OMS orders with an expected arrival date, comparing by day; a selection
        // carrying a slot after its day still parses. A day strictly later than the expected day
        // sets needCheckOMSReason, an equal or earlier day clears it, and the reason panel is
        // redrawn either way. Empty or unparseable text leaves the flag unchanged.
        if (isOMS() && !TextUtils.isEmpty(expectArriveDate)) {
            String expectArriveDateStr = expectArriveDate;
            if (expectArriveDateStr.length() > 10) {
                expectArriveDateStr = expectArriveDate.trim().substring(0, 10);
            }
            LogUtils.e(expectArriveDateStr);
            LogUtils.e(selectDateStr);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date expectDate = format.parse(expectArriveDateStr);
                Date selectDate = format.parse(selectDateStr);
                if (selectDate != null && selectDate.after(expectDate)) { //选择的时间晚于期望时间
                    // 逾期，需要填原因
                    needCheckOMSReason = true;
                    updateReasonUI();
                } else {
                    needCheckOMSReason = false;
                    updateReasonUI();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void isHint(String time) {
        // Advisory only: it toasts and never blocks. The label must be longer than 19 characters,
        // as a day plus an hh:mm-hh:mm slot (22) is; a bare day or the prompt is ignored. The
        // selected start, characters 11 to 16, is compared with the expected time. An expected
        // value longer than 19 characters becomes its day plus everything from index 17, so a day
        // with 09:00-12:00 becomes that day at 12:00, the window end.
        if (!TextUtils.isEmpty(expectArriveDate)) {
            if (time.length() > 19) {
                String expectArriveDateStr = expectArriveDate;
                if (expectArriveDateStr.length() > 19) {
                    expectArriveDateStr = expectArriveDate.trim().substring(0, 10) + " " + expectArriveDate.trim().substring(17);
                }
                String selectDateStr = time.trim().substring(0, 10) + " " + time.trim().substring(11, 16);
                LogUtils.e(expectArriveDateStr);
                LogUtils.e(selectDateStr);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date expectDate;
                    // Expected values of up to 16 characters parse without seconds; 17 to 19
                    // characters parse with seconds.
                    if (expectArriveDateStr.length() <= 16) {
                        expectDate = format1.parse(expectArriveDateStr);
                    } else {
                        expectDate = format.parse(expectArriveDateStr);
                    }
                    Date selectDate = format1.parse(selectDateStr);
                    if (selectDate != null) { //选择的时间晚于期望时间
                        if (selectDate.after(expectDate)) {
                            // 逾期
                            ToastUtils.showShort("预约时间晚于期望时间，确认继续预约？");
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isOMS() {
        return "OMS".equals(getOrderSource());
    }

    /**
     * Used only by isNeedCheckOMSReason to limit the lateness reason to delivery-type work.
     */
    private boolean isDeliveryTypes() {
        WorkTypeEnum workType = TransExtKt.getWorkType(getWorktype());
        return workType == WorkTypeEnum.DISTRIBUTION || workType == WorkTypeEnum.DISTRIBUTION_AND_INSTALL || workType == WorkTypeEnum.TAKE;
    }

    private boolean isNeedCheckOMSReason() {
        // The lateness flag alone is not enough: the order must also be OMS, a delivery type, and
        // a precise first appointment or a pre-appointment.
        return needCheckOMSReason && isOMS() && isDeliveryTypes() && (isPreciseFirstAppoint() || isPreAppoint());
    }

    @Override
    public void updateReasonUI() {
        // Three modes: abnormal reasons from reservationReasonList when aliReservationMsg is set
        // or an OMS lateness reason is needed; overtime reasons, possibly not fetched yet, when
        // the base reports web overtime; otherwise the panel is hidden. The label text set here is
        // what the reason button checks before fetching overtime reasons.
        if (!TextUtils.isEmpty(aliReservationMsg) || isNeedCheckOMSReason()) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
            tvReasonName.setText("预约异常原因");
            tv_gaiyueyuanyin.setText("请选择预约原因");
            Yadapter.setNewData(reservationReasonList);
        } else {
            if (getShowWebOverTime()) {
                ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
                tvReasonName.setText("预约超时原因");
                tv_gaiyueyuanyin.setText("请选择预约原因");
                Yadapter.setNewData(overTimeReasonList);
            } else {
                ly_gaipaiyuanyin.setVisibility(View.GONE);
            }

        }

        // The hint stacks aliReservationMsg, or for pre-appointments the whole-day default notice,
        // then the lateness notice on a new line; with nothing to say it is hidden.
        StringBuilder hintMsg = new StringBuilder();
        if (!TextUtils.isEmpty(aliReservationMsg)) {
            hintMsg.append(aliReservationMsg);
        } else if (this.getAppointmentTag() == 2) {
            hintMsg.append("如果没有选择具体时间段，默认为全天");
        }

        if (isNeedCheckOMSReason()) {
            if (hintMsg.length() > 0) {
                hintMsg.append("\n");
            }
            hintMsg.append(context.getString(R.string.appointment_late_reason_hint));
        }

        String msg = hintMsg.toString();

        if (!TextUtils.isEmpty(msg)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(msg);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDismiss() {
        // Clears the is_select mark on every reason entry; reservationReasonList comes from the
        // caller and overTimeReasonList is cached, so without this a later display built on the
        // same entries could start with an old mark.
        if (reservationReasonList != null) {
            for (TWDataInfo info : reservationReasonList) {
                info.put("is_select", 0);
            }
        }
        if (overTimeReasonList != null) {
            for (TWDataInfo info : overTimeReasonList) {
                info.put("is_select", 0);
            }
        }
        super.onDismiss();
    }

    @Override
    public boolean isOverTime(String date, String time) {
        // Only when the reserve info has a positive overTimeNumber and a reference time. The
        // slot's start, the part before '-', is joined to the day and compared with the reference;
        // the pick is over when the gap exceeds overTimeNumber seconds, so with 3600 a slot
        // starting more than one hour after the reference counts. Any parse or split error gives
        // false.
        boolean over = false;
        if (getReserveInfo() != null && getReserveInfo().getOverTimeNumber() != null && getReserveInfo().getOverTimeNumber() > 0) {
            String time2 = isSite ? getReserveInfo().getSitTime() : getReserveInfo().getNetDispatchTime();
            if (time2 != null) {
                try {
                    String begin = time.split("-")[0];
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date1 = format.parse(date + " " + begin);
                    Date date2 = format.parse(time2);

                    if (date1.getTime() - date2.getTime() > getReserveInfo().getOverTimeNumber() * 1000) {
                        over = true;
                    }
                } catch (Exception e) {

                }
            }
        }
        return over;
    }


    @Override
    public void updateBottomHint(String msg) {
        // Writes the same warning line that requestNet fills with the special remark, so a later
        // call replaces that text.
        if (!TextUtils.isEmpty(msg)) {
            TextView view = findViewById(R.id.tv_warn_msg);
            view.setVisibility(VISIBLE);
            view.setText(msg);
        } else {
            findViewById(R.id.tv_warn_msg).setVisibility(GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by the popup base class for this view.
        return R.layout.wd_yuyue_pop_view;
    }

}
