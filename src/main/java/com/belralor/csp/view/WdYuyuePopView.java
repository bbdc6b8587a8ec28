/*
 * Presents an appointment popup where the user picks a delivery date and time slot, an
 * installation date and slot, a reason and attachments, then passes the chosen values to a
 * callback as one TWDataInfo. onCreate binds the views, fills the pickers with default lists,
 * attaches the listeners and last asks a view model for reservation info; that reply rebuilds the
 * date and slot lists. The delivery and installation pickers are linked through is_frist,
 * select_1day, select_1time and SelectTimeData: whichever side is chosen first limits the other,
 * so installation choices start at or after the delivery choice. Which reason, hint and attachment
 * blocks are shown depends on the constructor flags and on the OMS lateness check.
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

public class WdYuyuePopView extends BaseReservationPopView {
    /**
     * SimpleDateFormat keeps mutable parse state, so ThreadLocal gives each thread its own
     * instance instead of sharing one. dateFormater parses strings in toDate, and dateFormater2
     * formats Dates for the same-day comparisons. Both use the day-only pattern yyyy-MM-dd.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Receives the assembled result on submit. It is called only after every check in the submit
     * handler passes.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    /**
     * Set to true only on the submit path, right after the callback runs and before dismiss. A
     * close through the delete button leaves it false.
     */
    public boolean isSubmit;
    /**
     * Written by setHint. When it is true, a reschedule (appointmentFlag 2) cannot be submitted
     * without at least one attachment.
     */
    private boolean isShow;
    Context context;
    LinearLayout ly_gaipaiyuanyin;
    LinearLayout ly_service_type;
    LinearLayout ly_ps;
    LinearLayout ly_az;
    TextView tvHint;
    /**
     * Reason choices for reschedules, also shown as items in the label view. onDismiss resets
     * their is_select flags.
     */
    ArrayList<TWDataInfo> infos;
    ArrayList<TWDataInfo> infos_type;

    LabelsView labels_type;
    LabelsView labels_yuanyin;
    RecyclerView rv_type;
    RecyclerView rv_yuanyin;
    TextView tv_servicetype;
    TextView tvTypeName;
    TextView tvInstallType;
    TextView tvTitle;
    String waterMarkText;
    String remark;
    String expectArriveDate;
    String appointmentMsg;
    String aliReservationMsg;
    RecyclerView rvEnclosure;
    LinearLayout llEnclosure;
    TextView tvEnclosure;
    /**
     * Reason list offered outside reschedules. It is held by reference from the constructor and
     * cleared of selections in onDismiss.
     */
    private final List<TWDataInfo> reservationReasonList;
    /**
     * Loaded lazily from the view model the first time the overtime reason list is opened, then
     * reused while it is non-empty.
     */
    private List<TWDataInfo> overTimeReasonList;
    private TextView tvReasonName;
    LinearLayout ly_ps_time;
    LinearLayout ly_az_time;
    TextView tv_gaiyueyuanyin;
    RecyclerView rv_date_ps;
    RecyclerView rv_time_ps;
    RecyclerView rv_date_az;
    RecyclerView rv_time_az;
    EditText et_input;
    CurrencyImageAdapter imageAdapter;
    YuanYinAdapter Yadapter;
    YuYueDateAdapter Padapter;
    YuYueTimeAdapter Aadapter;
    YuYueDateAdapter Padapter2;
    YuYueTimeAdapter Aadapter2;
    /**
     * Slots offered to the following picker on the leading day, rebuilt by each SetSelectData
     * call. The date handlers reuse it when the following picker is set to select_1day.
     */
    ArrayList<TWDataInfo> SelectTimeData;
    /**
     * For dispatchingTimeFlag and installTimeFlag, the value 2 means that picker is shown and
     * checked on submit, and that a date tap on the other picker may link to it. Any other value
     * hides the picker.
     */
    int dispatchingTimeFlag;
    int installTimeFlag;
    /**
     * Once set to 1 or 2 it stays there for the life of the popup, because nothing in this class
     * sets it back to 0.
     */
    int is_frist;//0未选择：デフォルトでスタート時間に戻る.1配送のデータ変化.2据え付けのデータ変化
    /**
     * Day and slot of whichever picker leads. SetSelectData trims the other picker with them, and
     * SetTimeData and SetTimeData2 pre-mark the slot whose text equals select_1time.
     */
    String select_1day;
    String select_1time;
    /**
     * Passed to genDateList only for pre-appointments (appointmentTag 2); every other tag passes
     * 0.
     */
    int appointmentAgeing;
    public int preciseDeliveryFlag;
    /**
     * Set by checkOMSOrderDate when the chosen delivery date is after the expected arrival day,
     * and read through isNeedCheckOMSReason.
     */
    private boolean needCheckOMSReason;


    /**
     * Only stores the arguments, partly through base-class setters, because no view exists yet and
     * all view work waits for onCreate. The reason lists are kept by reference, which is why
     * onDismiss clears their is_select flags.
     */
    public WdYuyuePopView(Context context, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, String orderNo, String workNo, String sourceSystem, int dispatchingTimeFlag, int installTimeFlag, int appointmentFlag, String waterMarkText, int worktype, ArrayList<TWDataInfo> infos, ArrayList<TWDataInfo> infos_type, String remark, int appointmentTag, int appointmentAgeing, String expectArriveDate,
                          String appointmentMsg, String aliReservationMsg, List<TWDataInfo> reservationReasonList, int preciseDeliveryFlag, String orderSource,
                          int firstNoticeAppointmentFlag, BaseActivity.PopSaoMaBack popCallBack) {
        super(context, viewModelStoreOwner, lifecycleOwner);

        setOrderNo(orderNo);
        setWorkNo(workNo);
        setSourceSystem(sourceSystem);
        this.popCallBack = popCallBack;
        this.context = context;
        this.infos = infos;
        this.infos_type = infos_type;
        this.waterMarkText = waterMarkText;
        setWorktype(worktype);
        setAppointmentFlag(appointmentFlag);
        this.installTimeFlag = installTimeFlag;
        this.dispatchingTimeFlag = dispatchingTimeFlag;
        this.remark = remark;
        setAppointmentTag(appointmentTag);
        this.expectArriveDate = expectArriveDate;
        this.appointmentAgeing = appointmentAgeing;
        this.appointmentMsg = appointmentMsg;
        this.aliReservationMsg = aliReservationMsg;
        this.reservationReasonList = reservationReasonList;
        this.preciseDeliveryFlag = preciseDeliveryFlag;
        setOrderSource(orderSource);
        setFirstNoticeAppointmentFlag(firstNoticeAppointmentFlag);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * The order matters. initData fills the adapters that initView creates, and initListen
     * attaches handlers to those adapters. requestNet runs last because its reply calls
     * updateDateAndTimeUI again and replaces the default lists.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        initListen();
        requestNet();
    }

    /**
     * Binds the views and creates one date adapter and one slot adapter per picker. It also sets
     * each section's visibility from the constructor flags before any data is loaded.
     */
    private void initView() {
        tv_peisong = findViewById(R.id.tv_peisong);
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
        // Reason choices are laid out in a 3-column grid with 10dp gaps.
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
        // Attachments are laid out in a 4-column vertical grid with 8dp gaps.
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(getContext(), 8), false));


        ly_service_type.setVisibility(View.GONE);
        // A reschedule always shows the reason section; otherwise a non-empty aliReservationMsg
        // shows it under the abnormal-reason label. updateReasonUI repeats this choice later and
        // adds further cases.
        if (getAppointmentFlag() == 2) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(aliReservationMsg)) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
            tvReasonName.setText("预约异常原因");
            tv_gaiyueyuanyin.setText("请选择预约原因");
        } else {
            ly_gaipaiyuanyin.setVisibility(View.GONE);
        }

        // Editable image picker capped at six images, each stamped with waterMarkText. Submit
        // reads its images through TwUtil.getImageList.
        imageAdapter = new CurrencyImageAdapter(this);
        imageAdapter.setEdit(true);
        imageAdapter.setSelectMax(6);
        imageAdapter.setWaterMarkText(waterMarkText);
        rvEnclosure.setAdapter(imageAdapter);

        // Each picker is visible only when its flag equals 2, and submit checks the same flags
        // before requiring a choice.
        if (installTimeFlag == 2) {
            ly_az.setVisibility(View.VISIBLE);
        } else {
            ly_az.setVisibility(View.GONE);
        }
        if (dispatchingTimeFlag == 2) {
            ly_ps.setVisibility(View.VISIBLE);
        } else {
            ly_ps.setVisibility(View.GONE);
        }
        // Prefills the remark box only when a remark was passed. Submit trims whatever text the
        // box then holds.
        if (!TextUtils.isEmpty(remark)) {
            et_input.setText(remark);
        }

        clInstallType = findViewById(R.id.cl_install_type);
    }

    /**
     * Fills the pickers with a default date range that has no server bounds yet. It then chooses
     * the reason list and sets the labels and title from the work type and the appointment tags.
     */
    @Override
    protected void initData() {
        super.initData();
        // Called with 0 and 0 because reservation info has not arrived yet. requestNet calls it
        // again with the server's begin and end times.
        updateDateAndTimeUI(0,0);

        labels_yuanyin.setLabels(infos, new LabelsView.LabelTextProvider<TWDataInfo>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TWDataInfo data) {
                return data.getString("reasonname");
            }
        });
        // A reschedule offers infos as reasons. Every other case starts with
        // reservationReasonList, which updateReasonUI may later replace with overTimeReasonList.
        if (getAppointmentFlag() == 2) {
            Yadapter.setNewData(infos);
        } else {
            Yadapter.setNewData(reservationReasonList);
        }

        // Work types 110 to 150 in steps of ten, and unload orders, name the delivery label after
        // the business type from TwUtil. Punch orders get a generic service-time label instead.
        if (getWorktype() == 120 || getWorktype() == 130 || getWorktype() == 140 || getWorktype() == 110 || getWorktype() == 150
                || isUnload()) {
            tvTypeName.setText(TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
            tv_peisong.setText("请选择" + TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
        } else if (isPunch()) {
            tvTypeName.setText("服务时间");
            tv_peisong.setText("请选择服务时间");
        }
        // Work type 50 sets both labels: delivery becomes a detection time, and installation is
        // named after the business type. Because it runs after the block above, its text wins if
        // both apply.
        if (getWorktype() == 50) {
            tvTypeName.setText("检测时间");
            tv_peisong.setText("请选择检测时间");

            tvInstallType.setText(TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
            tv_anzhuang.setText("请选择" + TwUtil.getBusinessType(context, getWorktype(), false) + "时间");
        }

        // Title precedence is appointmentTag 2 first, then tag 1, then a reschedule. If none of
        // these holds, the title keeps the layout's text.
        if (getAppointmentTag() == 2) {
            tvTitle.setText("前置预约");
        } else if (getAppointmentTag() == 1) {
            tvTitle.setText("精准预约");
        } else if (getAppointmentFlag() == 2) {
            tvTitle.setText("用户改期");
        }

        // With both arguments false, the second message branch of setHint cannot fire, so only the
        // other branches and the OMS hint can produce text here.
        setHint(false, false);
        updateInstallOrNotUI();
    }

    /**
     * Rebuilds both pickers from genDateList, dropping earlier selections except the
     * pre-appointment default day. It then refreshes the delivery label and runs the OMS lateness
     * check for that day.
     */
    private void updateDateAndTimeUI(long appointmentBeginTime, long appointmentEndTime) {
        ArrayList<TWDataInfo> PSinfos = new ArrayList<>();
        ArrayList<TWDataInfo> AZinfos = new ArrayList<>();
        String expectedDate = "";
        // Only the yyyy-MM-dd part of the expected arrival is compared with each date's time
        // field.
        if (!TextUtils.isEmpty(expectArriveDate)) {
            expectedDate = expectArriveDate.trim().substring(0, 10);
        }

        ArrayList<TWDataInfo> DateTimeList = genDateList(getAppointmentTag() == 2 ? appointmentAgeing : 0, appointmentBeginTime, appointmentEndTime);
        // Each generated date is copied into two separate TWDataInfo objects, so marking a day in
        // one picker's list does not mark it in the other.
        for (TWDataInfo o : DateTimeList) {
            TWDataInfo PSinfo = new TWDataInfo();
            TWDataInfo AZinfo = new TWDataInfo();
            PSinfo.putAll(o);
            AZinfo.putAll(o);
            //前置预约时，期望到达时间为预约日期默认选择
            if (expectedDate.equals(o.getString("time")) && getAppointmentTag() == 2) {
                PSinfo.put("is_select", 1);
                AZinfo.put("is_select", 1);
            } else {
                // Writing is_select explicitly overrides any flag copied from the generated entry
                // by putAll.
                PSinfo.put("is_select", 0);
                AZinfo.put("is_select", 0);
            }
            PSinfos.add(PSinfo);
            AZinfos.add(AZinfo);
        }

        Padapter.setNewData(PSinfos);
        // The slot list follows the first date. If that date is today, SetTimeData drops past
        // hours; otherwise SetTimeData2 supplies all slots. The size check keeps get(0) from
        // running on an empty range.
        if (PSinfos.size() > 0 && isToday(PSinfos.get(0).getString("time"))) {
            Aadapter.setNewData(SetTimeData());
        } else {
            Aadapter.setNewData(SetTimeData2());
        }

        Padapter2.setNewData(AZinfos);
        if (AZinfos.size() > 0 && isToday(AZinfos.get(0).getString("time"))) {
            Aadapter2.setNewData(SetTimeData());
        } else {
            Aadapter2.setNewData(SetTimeData2());
        }

        // A preselected pre-appointment day is shown on the label and run through the OMS lateness
        // check at once, without waiting for a tap.
        String ps_date = Padapter.GetSelect();
        if (!TextUtils.isEmpty(ps_date)) {
            tv_peisong.setText(ps_date);
            checkOMSOrderDate(ps_date);
        }

        String az_date = Padapter.GetSelect();
        if (!TextUtils.isEmpty(az_date)) {
            tv_anzhuang.setText(az_date);
        }
    }

    /**
     * Fetches reservation info for the order from getViewModel, or from getViewModelPatch when the
     * first is null; both branches do the same work. On success the info is stored, the warning
     * line is shown or hidden, and the pickers are rebuilt within the server's begin and end
     * times. On failure the message appears as an error toast.
     */
    private void requestNet() {
        if (getViewModel() != null) {
            getViewModel().getReserveInfo(getOrderNo(), info -> {
                // setReserveInfo must run before updateDateAndTimeUI, because SetTimeData and
                // SetTimeData2 read getTimeSplit from the stored info to choose their slot arrays.
                // isOverTime reads the same info.
                setReserveInfo(info);
                if (!TextUtils.isEmpty(info.getAppointmentSpecialRemark())) {
                    TextView tv_warn_msg = findViewById(R.id.tv_warn_msg);
                    tv_warn_msg.setVisibility(View.VISIBLE);
                    tv_warn_msg.setText(info.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(View.GONE);
                }

                // This rebuild replaces the lists and selections in both pickers. is_frist,
                // select_1day and select_1time are not reset, so an earlier link still steers
                // later taps.
                updateDateAndTimeUI(info.getAppointmentBeginTimeMill(), info.getAppointmentLastTimeMill());

                return null;
            }, (code, s) -> {
                ToastUtil.showError(s);
                return null;
            });
        } else {
            getViewModelPatch().getReserveInfo(getOrderNo(), info -> {
                setReserveInfo(info);
                if (!TextUtils.isEmpty(info.getAppointmentSpecialRemark())) {
                    TextView tv_warn_msg = findViewById(R.id.tv_warn_msg);
                    tv_warn_msg.setVisibility(View.VISIBLE);
                    tv_warn_msg.setText(info.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(View.GONE);
                }

                updateDateAndTimeUI(info.getAppointmentBeginTimeMill(), info.getAppointmentLastTimeMill());

                return null;
            }, (code, s) -> {
                ToastUtil.showError(s);
                return null;
            });
        }
    }

    /**
     * Builds the hint from at most one message branch, plus the OMS lateness hint. Outside a
     * reschedule, a non-empty aliReservationMsg always wins. Otherwise either message shows when a
     * visible picker's argument is true, and failing that, a pre-appointment gets the whole-day
     * default. Callers pass !isToday(date), so an argument is true when that picker's date is not
     * today or is empty.
     */
    private void setHint(boolean isDistribution, boolean isInstall) {
        StringBuilder hint = new StringBuilder();
        if (getAppointmentFlag() != 2 && !TextUtils.isEmpty(aliReservationMsg)) {
            hint.append(aliReservationMsg);
            // The attachment block is only made visible here; updateReasonUI is the place that
            // hides it.
            llEnclosure.setVisibility(View.VISIBLE);
            isShow = true;
        } else if (((dispatchingTimeFlag == 2 && isDistribution) || (installTimeFlag == 2 && isInstall))
                && (!TextUtils.isEmpty(appointmentMsg) || !TextUtils.isEmpty(aliReservationMsg))) {
            // aliReservationMsg takes precedence over appointmentMsg when both are set.
            hint.append(!TextUtils.isEmpty(aliReservationMsg) ? aliReservationMsg : appointmentMsg);
            llEnclosure.setVisibility(View.VISIBLE);
            isShow = true;
        } else if (getAppointmentTag() == 2) {
            hint.append("如果没有选择具体时间段，默认为全天");
            isShow = false;
        } else {
            isShow = false;
        }

        // The lateness hint goes on its own line after any earlier text, or stands alone when
        // there is none.
        if (isNeedCheckOMSReason()) {
            if (hint.length() > 0) {
                hint.append("\n");
            }
            hint.append(context.getString(R.string.appointment_late_reason_hint));
        }

        String hintMsg = hint.toString();
        // An empty result hides the hint view rather than showing a blank line.
        if (!TextUtils.isEmpty(hintMsg)) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(hintMsg);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }


    /**
     * Wires selection handlers for the reason, date and slot lists, the close and submit buttons,
     * and the tap-to-expand headers. The four picker handlers share is_frist. The first delivery
     * or installation choice fixes which picker leads, and each later tap on the leading picker
     * pushes its day and slot into the other through SetSelectData.
     */
    private void initListen() {

        Yadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Yadapter.SetSelect(position);
                Yadapter.notifyDataSetChanged();
            }
        });

        // Delivery date tapped. For example, with delivery dates D0 to D3 and installation shown,
        // choosing D1 first sets is_frist to 1. The installation picker is then cut to D1 to D3
        // with D1 marked, and its slots to the delivery slot and later.
        Padapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Padapter.SetSelect(position);
                Padapter.notifyDataSetChanged();
                String ps_date = Padapter.GetSelect();
                String ps_time = Aadapter.GetSelect();
                // Linking from a delivery date tap needs the installation picker shown; otherwise
                // the delivery picker works alone.
                if (installTimeFlag == 2) {
                    if (is_frist == 0 && !ps_date.equals("")) {
                        is_frist = 1;
                        select_1day = ps_date;
                        select_1time = ps_time;
                        SetSelectData();
                    }
                }
                // Delivery leads: its slots are rebuilt for the new day, with past hours dropped
                // if it is today and select_1time pre-marked. The choice is then mirrored to the
                // installation label and lists.
                if (is_frist == 1) {
                    if (isToday(ps_date)) {
                        Aadapter.setNewData(SetTimeData());
                    } else {
                        Aadapter.setNewData(SetTimeData2());
                    }
                    // Stored after the rebuild, so the slot marked there is the one recorded by
                    // the previous tap. SetSelectData then reads the new values.
                    select_1day = ps_date;
                    select_1time = ps_time;
                    if (!ps_date.equals("")) {
                        tv_anzhuang.setText(Padapter.GetSelect() + " " + Aadapter.GetSelect());
                    }
                    SetSelectData();
                } else if (is_frist == 2) {
                    if (select_1day.equals(ps_date)) {
                        Aadapter.setNewData(SetSelectTimeData(SelectTimeData, ps_time));
                    } else {
                        if (isToday(ps_date)) {
                            Aadapter.setNewData(SetSelectTimeData(SetTimeData(), ps_time));
                        } else {
                            Aadapter.setNewData(SetSelectTimeData(SetTimeData2(), ps_time));
                        }
                    }
                } else {
                    if (isToday(ps_date)) {
                        Aadapter.setNewData(SetSelectTimeData(SetTimeData(), ps_time));
                    } else {
                        Aadapter.setNewData(SetSelectTimeData(SetTimeData2(), ps_time));
                    }
                }


                // The hint is recomputed only when one of the two messages exists, since the other
                // setHint branches do not depend on the chosen dates.
                if (!TextUtils.isEmpty(appointmentMsg) || !TextUtils.isEmpty(aliReservationMsg)) {
                    setHint(!isToday(ps_date), !isToday(Padapter2.GetSelect()));
                }
                tv_peisong.setText(Padapter.GetSelect() + " " + Aadapter.GetSelect());

                // Runs after the label update, so the OMS reason section reflects the final
                // delivery date. checkWebOrderTime receives the date and the slot read before the
                // slot list was rebuilt.
                checkOMSOrderDate(Padapter.GetSelect());
                checkWebOrderTime(ps_date, ps_time);
            }
        });

        // Installation date tapped. It mirrors the delivery date handler with the roles swapped:
        // is_frist 2 means installation leads.
        Padapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Padapter2.SetSelect(position);
                Padapter2.notifyDataSetChanged();
                String az_date = Padapter2.GetSelect();
                String az_time = Aadapter2.GetSelect();
                // Linking from an installation date tap needs the delivery picker shown.
                if (dispatchingTimeFlag == 2) {
                    if (is_frist == 0 && !az_date.equals("")) {
                        is_frist = 2;
                        select_1day = az_date;
                        select_1time = az_time;
                        SetSelectData();
                    }
                }
                // Delivery leads. On the delivery day, installation may only use SelectTimeData,
                // the delivery slot and later. Any other day gets the full slot list without the
                // past-hour filter.
                if (is_frist == 1) {
                    if (select_1day.equals(az_date)) {
                        Aadapter2.setNewData(SetSelectTimeData(SelectTimeData, az_time));
                    } else {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData2(), az_time));
                    }
                } else if (is_frist == 2) {
                    if (isToday(az_date)) {
                        Aadapter2.setNewData(SetTimeData());
                    } else {
                        Aadapter2.setNewData(SetTimeData2());
                    }
                    select_1day = az_date;
                    select_1time = az_time;
                    if (!az_date.equals("")) {
                        tv_peisong.setText(Padapter2.GetSelect() + " " + Aadapter2.GetSelect());
                    }
                    SetSelectData();
                    // SetSelectData has just rewritten the delivery date list, so reading Padapter
                    // here gives the installation day for the OMS check.
                    checkOMSOrderDate(Padapter.GetSelect());
                } else {
                    if (isToday(az_date)) {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData(), az_time));
                    } else {
                        Aadapter2.setNewData(SetSelectTimeData(SetTimeData2(), az_time));
                    }
                }
                if (!TextUtils.isEmpty(appointmentMsg) || !TextUtils.isEmpty(aliReservationMsg)) {
                    setHint(!isToday(Padapter.GetSelect()), !isToday(az_date));
                }
                tv_anzhuang.setText(Padapter2.GetSelect() + " " + Aadapter2.GetSelect());

                checkWebOrderTime(az_date, az_time);
            }
        });

        // Delivery slot tapped. Unlike the date handler, this links the pickers as is_frist 1
        // whenever a delivery date is chosen, without checking installTimeFlag.
        Aadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Aadapter.SetSelect(position);
                Aadapter.notifyDataSetChanged();
                String ps_date = Padapter.GetSelect();
                String ps_time = Aadapter.GetSelect();
                tv_peisong.setText(ps_date + " " + ps_time);
                if (is_frist == 0 && !ps_date.equals("")) {
                    is_frist = 1;
                    select_1day = ps_date;
                    select_1time = ps_time;
                    SetSelectData();
                }
                // Every slot change on the leading delivery picker re-trims the installation lists
                // and copies the text to the installation label.
                if (is_frist == 1) {
                    select_1day = ps_date;
                    select_1time = ps_time;
                    if (!ps_date.equals("")) {
                        tv_anzhuang.setText(ps_date + " " + ps_time);
                    }
                    SetSelectData();
                }
                checkWebOrderTime(ps_date, ps_time);
            }
        });

        // Installation slot tapped. It mirrors the delivery slot handler with is_frist 2, and
        // rechecks OMS lateness because SetSelectData rewrites the delivery picker.
        Aadapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Aadapter2.SetSelect(position);
                Aadapter2.notifyDataSetChanged();
                String az_date = Padapter2.GetSelect();
                String az_time = Aadapter2.GetSelect();
                tv_anzhuang.setText(az_date + " " + az_time);
                if (is_frist == 0 && !az_date.equals("")) {
                    is_frist = 2;
                    select_1day = az_date;
                    select_1time = az_time;
                    SetSelectData();
                }
                if (is_frist == 2) {
                    select_1day = az_date;
                    select_1time = az_time;
                    if (!az_date.equals("")) {
                        tv_peisong.setText(az_date + " " + az_time);
                    }
                    SetSelectData();
                    checkOMSOrderDate(Padapter.GetSelect());
                }
                checkWebOrderTime(az_date, az_time);
            }
        });

        // Closing here skips popCallBack, so no result is delivered and isSubmit stays false.
        findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        // Validates and assembles the result: dates and slots, delivery before installation, the
        // reason and attachments for the active reason mode, the remark, the pre-appointment
        // marker and the audit flag. Any failed check shows a toast and returns, leaving the popup
        // open.
        findViewById(R.id.btn_sumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo resultInfo = new TWDataInfo();
                String ps_date = Padapter.GetSelect();
                String az_date = Padapter2.GetSelect();

                String ps_time = Aadapter.GetSelect();
                String az_time = Aadapter2.GetSelect();

                // A shown delivery picker needs a date, and also a slot unless this is a
                // pre-appointment (tag 2). In that case a date alone is stored as appointmentDate.
                if (dispatchingTimeFlag == 2) {
                    if (TextUtils.isEmpty(ps_date)) {
                        ToastUtils.showShort(R.string.appointment_day);
                        return;
                    }
                    
                    if (getAppointmentTag() != 2 && TextUtils.isEmpty(ps_time)) {
                        ToastUtils.showShort(R.string.appointment_time);
                        return;
                    }

                    if (!TextUtils.isEmpty(ps_time)) {
                        resultInfo.put("appointmentDate", ps_date + " " + ps_time);
                    } else {
                        resultInfo.put("appointmentDate", ps_date);
                    }
                }

                if (installTimeFlag == 2) {
                    // The installation check is skipped only when the install-or-not choice is
                    // delivery only. Otherwise it needs a date and, outside pre-appointments, a
                    // slot. installationDate is written only when a date exists.
                    if (!(isInstallOrNot() && getSelectedInstallType() != null && getSelectedInstallType() == AppointmentExt.DeliveryInstallEnum.DELIVERY_ONLY)
                            && (TextUtils.isEmpty(az_date) || (getAppointmentTag() != 2 && TextUtils.isEmpty(az_time)))) {
                        ToastUtils.showShort("请选择" + tvInstallType.getText().toString());
                        return;
                    }
                    if (!TextUtils.isEmpty(az_date)) {
                        if (!TextUtils.isEmpty(az_time)) {
                            resultInfo.put("installationDate", az_date + " " + az_time);
                        } else {
                            resultInfo.put("installationDate", az_date);
                        }
                    }
                }

                // The ordering check applies only when both values exist and differ, so identical
                // date-and-slot strings pass.
                if (resultInfo.containsKey("appointmentDate") && resultInfo.containsKey("installationDate") &&
                        !resultInfo.getString("appointmentDate").equals(resultInfo.getString("installationDate"))) {

                    // Compares end hours: a slot text such as 09:00-12:00 yields 12 from the part
                    // after the dash. On the same day, delivery 09:00-12:00 and installation
                    // 13:00-18:00 compare 12 with 18 and pass. Installation 10:00-12:00 gives 12
                    // against 12, which compareDate rejects because it needs strictly earlier.
                    if (!ps_time.equals("") && !az_time.equals("")) {

                        String[] ps_time2 = ps_time.split("-");
                        int psTime = TWUtil.nvlInteger(ps_time2[1].split(":")[0]);

                        String[] az_time2 = az_time.split("-");
                        int azTime = TWUtil.nvlInteger(az_time2[1].split(":")[0]);
                        if (!compareDate(ps_date + " " + psTime, az_date + " " + azTime)) {
                            ToastUtils.showShort(R.string.an_ps_time_err);

                            return;
                        }
                    } else {
                        // Without both slots the days are compared at hour 0, so installation must
                        // fall on a later day than delivery.
                        if (!compareDate(ps_date + " " + 0, az_date + " " + 0)) {
                            ToastUtils.showShort(R.string.an_ps_time_err);
                            return;
                        }

                    }

                }
                // Reason mode follows the same precedence as updateReasonUI: reschedule, then
                // aliReservationMsg, then OMS lateness, then web overtime. Only the first matching
                // branch adds fields.
                if (getAppointmentFlag() == 2) {
                    TWDataInfo item = Yadapter.GetSelect();
                    if (item == null || item.size() <= 0) {
                        ToastUtils.showShort(R.string.gaiyueyuanyin1);
                        return;
                    }

                    // The reason item's lowercase keys reasoncode and reasonname are copied into
                    // reasonCode and reasonName.
                    resultInfo.put("reasonCode", item.getString("reasoncode"));
                    resultInfo.put("reasonName", item.getString("reasonname"));

                    // For a reschedule, attachments are required only when setHint set isShow, but
                    // any images present are still sent.
                    List<TWDataInfo> fileList = TwUtil.getImageList(imageAdapter);
                    if (isShow && fileList.size() == 0) {
                        ToastUtils.showShort("请上传附件");
                        return;
                    }
                    if (fileList.size() > 0) {
                        resultInfo.put("uploadList", fileList);
                    }

                } else if (!TextUtils.isEmpty(aliReservationMsg)) {

                    TWDataInfo item = Yadapter.GetSelect();
                    if (item == null || item.size() <= 0) {
                        ToastUtils.showShort("请选择预约异常原因");
                        return;
                    }

                    resultInfo.put("reasonCode", item.getString("reasoncode"));
                    resultInfo.put("reasonName", item.getString("reasonname"));

                    // With an abnormal-reservation message, at least one attachment is always
                    // required.
                    List<TWDataInfo> fileList = TwUtil.getImageList(imageAdapter);

                    if (fileList.size() == 0) {
                        ToastUtils.showShort("请上传附件");
                        return;
                    }
                    resultInfo.put("uploadList", fileList);
                    
                } else if (isNeedCheckOMSReason()) {
                    TWDataInfo item = Yadapter.GetSelect();
                    if (item == null || item.size() <= 0) {
                        ToastUtils.showShort("请选择预约异常原因");
                        return;
                    }

                    resultInfo.put("reasonCode", item.getString("reasoncode"));
                    resultInfo.put("reasonName", item.getString("reasonname"));
                } else if (getShowWebOverTime()) {
                    TWDataInfo reason = Yadapter.GetSelect();
                    if (reason == null || reason.isEmpty()) {
                        ToastUtils.showShort("请选择预约超时原因");
                        return;
                    }
                    resultInfo.put("overTimeReason", reason.getString("reasonname"));
                    resultInfo.put("overTimeReasonCode", reason.getString("reasoncode"));
                }

                // remark is always sent, trimmed, and may be empty.
                resultInfo.put("remark", et_input.getText().toString().trim());

                // Pre-appointments are marked with operationType 50. A long toast then tells the
                // user either that the chosen slot may count as the first appointment, or that a
                // precise appointment is still needed. The wording changes for unload and punch
                // orders.
                if (getAppointmentTag() == 2) {
                    resultInfo.put("operationType", 50);
                    if (!TextUtils.isEmpty(ps_time)) {
                        String timeStr = "服务";
                        if (isUnload()) {
                            timeStr = "卸货";
                        } else if (!isPunch()) {
                            timeStr = "配送";
                        }
                        ToastUtils.showLong("该工单已预约具体" + timeStr + "时间段，将可能作为预约考核首约时间");
                    } else {
                        String timeStr = "服务";
                        if (isUnload()) {
                            timeStr = "卸货";
                        } else if (!isPunch()) {
                            timeStr = "配送安装";
                        }
                        ToastUtils.showLong("该工单已做前置预约，请于" + timeStr + "时和客户确认具体上门时间，做精准预约");
                    }
                }

                // appointmentAuditFlag 1 is sent whenever appointmentMsg is non-empty, whichever
                // hint was shown.
                if (!TextUtils.isEmpty(appointmentMsg)) {
                    resultInfo.put("appointmentAuditFlag", 1);
                }

                // The install-or-not check has the last word and can still keep the popup open.
                if (!checkIsInstallOrNot(resultInfo)) {
                    return;
                }

                // Callback first, then isSubmit, then dismiss, so the result is handed over before
                // dismissal starts.
                popCallBack.onClick(resultInfo);
                isSubmit = true;
                dismiss();
            }
        });


        // Tapping a picker header toggles that picker's date and slot panel.
        tv_peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (ly_ps_time.getVisibility() == View.VISIBLE) {
                    ly_ps_time.setVisibility(View.GONE);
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
                    rv_type.setVisibility(View.GONE);
                } else {
                    rv_type.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_anzhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (ly_az_time.getVisibility() == View.VISIBLE) {
                    ly_az_time.setVisibility(View.GONE);
                } else {
                    ly_az_time.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hides an open reason list, otherwise opens it. Under the overtime label with no loaded
        // list, it first fetches reasons for the work number and type. It refuses to request with
        // an empty work number and shows the list only when the reply arrives.
        tv_gaiyueyuanyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (rv_yuanyin.getVisibility() == View.VISIBLE) {
                    rv_yuanyin.setVisibility(View.GONE);
                } else {
                    CharSequence name = tvReasonName.getText();
                    // The label text is checked because updateReasonUI marks the overtime mode
                    // only through that text.
                    if (name != null && name.toString().equals("预约超时原因") && (overTimeReasonList == null || overTimeReasonList.isEmpty())) {
                        if (getViewModel() != null) {
                            if (TextUtils.isEmpty(getWorkNo())) {
                                ToastUtil.showError("WorkNo不能为空");
                                return;
                            }
                            getViewModel().getOverTimeReason(getWorkNo(), getWorktype(), reason -> {
                                overTimeReasonList = reason.getCspWorkSysReasonDtoList();
                                Yadapter.setNewData(overTimeReasonList);
                                rv_yuanyin.setVisibility(View.VISIBLE);
                                return null;
                            }, (code, s) -> {
                                ToastUtil.showError(s);
                                return null;
                            });
                        } else {
                            if (TextUtils.isEmpty(getWorkNo())) {
                                ToastUtil.showError("WorkNo不能为空");
                                return;
                            }
                            getViewModelPatch().getOverTimeReason(getWorkNo(), getWorktype(), reason -> {
                                overTimeReasonList = reason.getCspWorkSysReasonDtoList();
                                Yadapter.setNewData(overTimeReasonList);
                                rv_yuanyin.setVisibility(View.VISIBLE);
                                return null;
                            }, (code, s) -> {
                                ToastUtil.showError(s);
                                return null;
                            });
                        }
                    } else {
                        rv_yuanyin.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tvEnclosure.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (rvEnclosure.getVisibility() == View.VISIBLE) {
                rvEnclosure.setVisibility(View.GONE);
            } else {
                rvEnclosure.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Returns a new list that holds the same item objects, marking only the item whose tv_name
     * equals Select_time. Because the items are shared, the flags are also written into the source
     * list, for example SelectTimeData.
     */
    ArrayList<TWDataInfo> SetSelectTimeData(ArrayList<TWDataInfo> SelectTime1Data, String Select_time) {
        ArrayList<TWDataInfo> infos = new ArrayList<>();
        infos.addAll(SelectTime1Data);
        for (TWDataInfo s : infos) {
            if (s.getString("tv_name").equals(Select_time)) {
                s.put("is_select", 1);
            } else {
                s.put("is_select", 0);
            }
        }
        return infos;
    }

    /**
     * Slot list for today. It keeps only slots whose hour value is above the current hour, plus
     * the slot valued 23 when the hour is already 23. For example, at hour 14 a slot valued 14 is
     * dropped and one valued 18 is kept. Items carry tv_name and stm_hour, and the slot equal to
     * select_1time is pre-marked.
     */
    ArrayList<TWDataInfo> SetTimeData() {
        boolean timeSplit = false;
        if (getReserveInfo() != null) {
            timeSplit = getReserveInfo().getTimeSplit();
        }

        ArrayList<TWDataInfo> arrayList = new ArrayList<>();
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour;

//        当前日期是今天，显示时间段不能早于当前小时，但排除23点
        String[] time_arrays;
        int[] time_arrayValues;
        // The split arrays are used when the reserve info asks for split time. Each value array
        // must be at least as long as its string array, since both are read with the same index.
        if (timeSplit) {
            time_arrays = context.getResources().getStringArray(R.array.time_array_cainiao);
            time_arrayValues = context.getResources().getIntArray(R.array.time_array_cainiao_values);
        } else {
            time_arrays = context.getResources().getStringArray(R.array.time_array);
            time_arrayValues = context.getResources().getIntArray(R.array.time_array_values);
        }
        for (int j = 0; j < time_arrays.length; j++) {
            if (hour == 23 && time_arrayValues[j] == 23) {
                TWDataInfo info = new TWDataInfo();
                info.put("tv_name", time_arrays[j]);
                info.put("stm_hour", time_arrayValues[j]);
                if (select_1time != null && !select_1time.equals("") && select_1time.equals(time_arrays[j])) {
                    info.put("is_select", 1);
                }
                arrayList.add(info);
            } else if (hour < time_arrayValues[j]) {
                TWDataInfo info = new TWDataInfo();
                info.put("tv_name", time_arrays[j]);
                info.put("stm_hour", time_arrayValues[j]);
                if (select_1time != null && !select_1time.equals("") && select_1time.equals(time_arrays[j])) {
                    info.put("is_select", 1);
                }
                arrayList.add(info);
            }
        }
        return arrayList;
    }

    /**
     * Full slot list for days other than today: every slot text, with no hour filter and no
     * stm_hour. It picks the split array under the same condition as SetTimeData.
     */
    ArrayList<TWDataInfo> SetTimeData2() {
        boolean timeSplit = false;
        if (getReserveInfo() != null) {
            timeSplit = getReserveInfo().getTimeSplit();
        }

        ArrayList<TWDataInfo> arrayList = new ArrayList<>();
        String[] time_arrays = time_arrays = context.getResources().getStringArray(R.array.time_array);
        if (timeSplit) {
            time_arrays = context.getResources().getStringArray(R.array.time_array_cainiao);
        }
        for (String s : time_arrays) {
            TWDataInfo info = new TWDataInfo();
            info.put("tv_name", s);
            if (select_1time != null && !select_1time.equals("") && select_1time.equals(s)) {
                info.put("is_select", 1);
            }
            arrayList.add(info);
        }
        return arrayList;
    }

    /**
     * Pushes the leading picker's day and slot into the following picker. With delivery leading
     * (is_frist 1), installation dates run from select_1day to the end of the delivery list, and
     * slots from select_1time to the end. With installation leading (is_frist 2), delivery dates
     * run from the start up to select_1day, and slots up to select_1time. The chosen day and slot
     * are marked in the copies.
     */
    void SetSelectData() {
        TWDataInfo item = new TWDataInfo();
        ArrayList<TWDataInfo> day_infoArrayList = new ArrayList<>();
        ArrayList<TWDataInfo> now_infoArrayList = new ArrayList<>();
        if (is_frist == 1) {
            now_infoArrayList = (ArrayList<TWDataInfo>) Padapter.getData();
        } else if (is_frist == 2) {
            now_infoArrayList = (ArrayList<TWDataInfo>) Padapter2.getData();
        }
        // Select_num holds the index of the leading day once it is found; isNextday compares two
        // dates by calendar day.
        int Select_num = -1;
        for (int j = 0; j < now_infoArrayList.size(); j++) {
            if (is_frist == 1) {
                if (Select_num == -1 &&
                        (isNextday(select_1day, now_infoArrayList.get(j).getString("time")))
                ) {
                    Select_num = j;
                }
                // Delivery leads: entries from the matching day onward. With days D0 to D3 and D1
                // chosen, the result is D1, D2, D3.
                if (Select_num != -1 || select_1day.equals(now_infoArrayList.get(j).getString("time"))) {
                    TWDataInfo info = new TWDataInfo();
                    info.putAll(now_infoArrayList.get(j));
                    if (select_1day.equals(info.getString("time"))) {
                        info.put("is_select", 1);
                    } else {
                        info.put("is_select", 0);
                    }
                    day_infoArrayList.add(info);
                }

            } else {
                if (Select_num == -1 &&
                        (isNextday(now_infoArrayList.get(j).getString("time"), select_1day))
                ) {
                    Select_num = j;
                }
                // Installation leads: the entries before the match plus the match itself. With D0
                // to D3 and D2 chosen, the result is D0, D1, D2.
                if (Select_num == -1 || select_1day.equals(now_infoArrayList.get(j).getString("time"))) {
                    TWDataInfo info = new TWDataInfo();
                    info.putAll(now_infoArrayList.get(j));
                    if (select_1day.equals(info.getString("time"))) {
                        info.put("is_select", 1);
                    } else {
                        info.put("is_select", 0);
                    }
                    day_infoArrayList.add(info);
                }

            }
        }
        item.put("select_date", day_infoArrayList);
        ArrayList<TWDataInfo> arrayList;
        if (isToday(select_1day)) {
            arrayList = SetTimeData();
        } else {
            arrayList = SetTimeData2();
        }
        // SelectTimeData is rebuilt on every call. The date handlers use it when the following
        // picker is set to the leading day.
        SelectTimeData = new ArrayList<>();
        int time_num = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if (is_frist == 1) {
                if (time_num == -1 && select_1time.equals(arrayList.get(i).getString("tv_name"))) {
                    time_num = i;
                }
                // Delivery leads: the matching slot and the ones after it. With no match nothing
                // is collected, and the fallback below fills the list.
                if (time_num != -1) {
                    TWDataInfo info = new TWDataInfo();
                    info.put("tv_name", arrayList.get(i).getString("tv_name"));
                    if (select_1time.equals(arrayList.get(i).getString("tv_name"))) {
                        info.put("is_select", 1);
                    } else {
                        info.put("is_select", 0);
                    }
                    SelectTimeData.add(info);
                }
            } else {
                if (time_num == -1 && select_1time.equals(arrayList.get(i).getString("tv_name"))) {
                    time_num = i;
                }
                // Installation leads: every slot up to and including select_1time. If select_1time
                // is not in the list, time_num stays -1 and all slots are kept.
                if (time_num == -1 || select_1time.equals(arrayList.get(i).getString("tv_name"))) {
                    TWDataInfo info = new TWDataInfo();
                    info.put("tv_name", arrayList.get(i).getString("tv_name"));
                    if (select_1time.equals(arrayList.get(i).getString("tv_name"))) {
                        info.put("is_select", 1);
                    } else {
                        info.put("is_select", 0);
                    }
                    SelectTimeData.add(info);
                }
            }
        }
        // A missing match while delivery leads leaves the list empty, so the full list for the day
        // is offered instead.
        if (SelectTimeData.size() == 0) {
            SelectTimeData.addAll(arrayList);
        }
        ArrayList<TWDataInfo> day_infoArrayList2 = new ArrayList<>();
        day_infoArrayList2.addAll(SelectTimeData);
        item.put("select_time", day_infoArrayList2);

        //配送时间已选，赋值到安装
        if (is_frist == 1) {
            Padapter2.setNewData(day_infoArrayList);
            Aadapter2.setNewData(day_infoArrayList2);

        } else if (is_frist == 2) {//安装时间已选，赋值到配送
            Padapter.setNewData(day_infoArrayList);
            Aadapter.setNewData(day_infoArrayList2);
        }
    }

    /**
     * True when the string parses as yyyy-MM-dd and names the current calendar day. Parsing reads
     * only the leading part, so a longer date-time string also works, while an empty or unparsable
     * string gives false.
     */
    public static boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeNow = dateFormater2.get().format(time);
            if (nowDate.equals(timeNow)) {
                b = true;
            }
        }
        return b;
    }

    //判断a和b是否为同一天
    public static boolean isNextday(String a, String b) {
        // Returns false when a does not parse. The comparison uses the formatted yyyy-MM-dd text,
        // so the time of day is ignored.
        boolean b2 = false;
        Date a_time = toDate(a);
        Date b_time = toDate(b);
        if (a_time != null) {
            String nowDate = dateFormater2.get().format(b_time);
            String timeNow = dateFormater2.get().format(a_time);
            if (nowDate.equals(timeNow)) {
                b2 = true;
            }
        }
        return b2;
    }


    /**
     * 字符串转换成日期
     *
     * @param str
     * @return date
     */
    public static Date toDate(String str) {
        // Returns null instead of throwing when the text does not start with a yyyy-MM-dd date.
        try {
            return dateFormater.get().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 比较时间大小
     *
     * @param nowTime
     * @param endTime
     * @return 结束时间大小大于开始时间返回true
     */
    public boolean compareDate(String nowTime, String endTime) {
        // True only when the first value is strictly earlier at hour resolution. Equal hours, or
        // text that does not parse as yyyy-MM-dd HH, give false. A new formatter is made on each
        // call, so no parse state is shared.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH");
        //设置时间格式
        Date c;
        Date d;
        try {
            c = df.parse(nowTime);
            d = df.parse(endTime);
            if (c.before(d)) {
                return true;
                //返回true，说明结束时间大
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Exact, case-sensitive match, so a null order source yields false.
     */
    private boolean isOMS() {
        return "OMS".equals(getOrderSource());
    }

    /**
     * 配送类型
     */
    private boolean isDeliveryTypes() {
        // Only distribution, distribution with install, and take count as delivery types.
        WorkTypeEnum type = TransExtKt.getWorkType(getWorktype());
        return type == WorkTypeEnum.DISTRIBUTION || type == WorkTypeEnum.DISTRIBUTION_AND_INSTALL || type == WorkTypeEnum.TAKE;
    }

    /**
     * Needs the lateness flag from checkOMSOrderDate, an OMS order, a delivery-type work type, and
     * a precise first appointment or a pre-appointment.
     */
    private boolean isNeedCheckOMSReason() {
        return needCheckOMSReason && isOMS() && isDeliveryTypes() && (isPreciseFirstAppoint() || isPreAppoint());
    }

    /**
     * Re-decides the reason section in priority order: reschedule, abnormal-reservation message,
     * OMS lateness, web overtime, else hidden. It then refreshes the hint from the current day
     * choices. The OMS lateness case and every case after it hide the attachment block.
     */
    @Override
    public void updateReasonUI() {
        if (getAppointmentFlag() == 2) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(aliReservationMsg)) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
            tvReasonName.setText("预约异常原因");
            tv_gaiyueyuanyin.setText("请选择预约原因");
        } else if (isNeedCheckOMSReason()) {
            ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
            tvReasonName.setText("预约异常原因");
            tv_gaiyueyuanyin.setText("请选择预约原因");

            llEnclosure.setVisibility(View.GONE);
        } else {
            llEnclosure.setVisibility(View.GONE);
            if (getShowWebOverTime()) {
                ly_gaipaiyuanyin.setVisibility(View.VISIBLE);
                tvReasonName.setText("预约超时原因");
                tv_gaiyueyuanyin.setText("请选择预约原因");

                // The overtime list may still be null here; tapping the reason header loads it.
                Yadapter.setNewData(overTimeReasonList);
            } else {
                ly_gaipaiyuanyin.setVisibility(View.GONE);
            }
        }

        setHint(!isToday(Padapter.GetSelect()), !isToday(Padapter2.GetSelect()));
    }

    /**
     * OMS工单改约时间超过预约时间提示选择原因
     */
    private void checkOMSOrderDate(String selectDateStr) {
        // Only OMS orders with an expected arrival are checked, and both values are compared by
        // day. With expected day D, choosing D+1 sets the flag, while D or earlier clears it;
        // either way updateReasonUI refreshes the section. An empty or unparsable selection throws
        // ParseException, which is logged and leaves the flag unchanged.
        if (!isOMS() || TextUtils.isEmpty(expectArriveDate)) {
            return;
        }
        String expectTimeStr = expectArriveDate;
        // Longer values are cut to their yyyy-MM-dd part, and only this branch trims them.
        if (expectTimeStr.length() > 10) {
            expectTimeStr = expectTimeStr.trim().substring(0, 10);
        }

        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date expectTime = myFmt.parse(expectTimeStr);
            Date selectTime = myFmt.parse(selectDateStr);
            if (selectTime != null && selectTime.after(expectTime)) {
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

    /**
     * The reason lists are the caller's objects, held by reference, so clearing is_select here
     * means a popup built later from them starts with no reason marked. The base dismissal runs
     * after the reset.
     */
    @Override
    protected void onDismiss() {
        if (this.reservationReasonList != null) {
            for (TWDataInfo info : reservationReasonList) {
                info.put("is_select", 0);
            }
        }

        if (this.overTimeReasonList != null) {
            for (TWDataInfo info : overTimeReasonList) {
                info.put("is_select", 0);
            }
        }

        if (this.infos != null) {
            for (TWDataInfo info : infos) {
                info.put("is_select", 0);
            }
        }
        super.onDismiss();
    }

    /**
     * True when the start of the chosen slot lies more than getOverTimeNumber seconds after
     * getSitTime, both read as yyyy-MM-dd HH:mm. For example, sit time 10:00, a limit of 7200
     * seconds and slot 13:00-15:00 on the same day give 10800000 ms, above 7200000, so the result
     * is true. Missing info, a non-positive limit or any parse failure gives false.
     */
    @Override
    public boolean isOverTime(String selectedDate, String selectedTimeSlot) {
        if (getReserveInfo() == null ||
                TextUtils.isEmpty(getReserveInfo().getSitTime()) ||
                getReserveInfo().getOverTimeNumber() == null ||
                getReserveInfo().getOverTimeNumber() <= 0) {
            return false;
        }

        try {
            String time = selectedTimeSlot.split("-")[0];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date selectedTime = sdf.parse(selectedDate + " " + time);
            Date reserveTime = sdf.parse(getReserveInfo().getSitTime());
            long diff = selectedTime.getTime() - reserveTime.getTime();
            if (diff > getReserveInfo().getOverTimeNumber() * 1000) { // OverTimeNumber:秒
                return true;
            }
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Uses the same warning line that requestNet fills with the special remark, hiding it when the
     * hint is empty.
     */
    @Override
    public void updateBottomHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            TextView tv_warn_msg = findViewById(R.id.tv_warn_msg);
            tv_warn_msg.setVisibility(View.VISIBLE);
            tv_warn_msg.setText(hint);
        } else {
            findViewById(R.id.tv_warn_msg).setVisibility(View.GONE);
        }
    }

    /**
     * The layout must contain every view id looked up in initView, initListen, requestNet and
     * updateBottomHint.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.wd_yuyue_pop_view;
    }

}
