/*
 * Lets the user pick an appointment day and time slot for one order, plus a reason, a remark and
 * attachments when those tabs are shown, then hands the result to popCallBack as one TWDataInfo.
 * onCreate runs initView, initData, initListen and requestNet in that order: views and adapters
 * must exist before lists are filled and listeners attached, and the server reply later replaces
 * the first day and slot lists with ones bounded by the reserve info. The day and slot adapters
 * share state through their selections, which the summary text, the hint and the submit checks all
 * read. SetSelect switches among the three tab panels by index 0, 1 and 2.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Color;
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
import com.belralor.csp.adapter.ReasonAdapter;
import com.belralor.csp.adapter.YuYueDateAdapter;
import com.belralor.csp.adapter.YuYueTimeAdapter;
import com.belralor.csp.bean.ModifyAppointPopBean;
import com.belralor.csp.bean.Reason;
import com.belralor.csp.ui.BaseActivity;
import com.belralor.csp.util.FullyGridLayoutManager;
import com.belralor.csp.util.ToastUtil;
import com.belralor.csp.util.TwUtil;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.donkingliang.labels.LabelsView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.XPopupUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YuYuePopWindow extends BaseReservationPopView {

    /**
     * Dadapter holds the day rows (key "time") and Tadapter the slot rows (key "tv_name"); their
     * GetSelect results are joined for the summary text and for serviceTime.
     */
    YuYueDateAdapter Dadapter;
    YuYueTimeAdapter Tadapter;
    TextView tv_select;
    RecyclerView rv_date;
    RecyclerView rv_time;
    LinearLayout llSelectTime;
    TextView tv_select_time;
    EditText et_input;
    TextView tvSelectEnclosure;
    LabelsView labels;
    LinearLayout ly_select_time;
    TextView tv_select_yuanyin;
    /**
     * Set to true just before dismiss on every submit path, so code reacting to the dismissal can
     * tell a submit from a close.
     */
    public boolean isSubmit;

    RecyclerView rv_yuanyin;
    ReasonAdapter reasonAdapter;

    LinearLayout ly_select_yuanyin;
    LinearLayout llSelectReason;
    LinearLayout lySelectEnclosure;
    LinearLayout llSelectEnclosure;
    TextView tvRequired;
    RecyclerView rvEnclosure;
    /**
     * Created only when the attachment tab is visible, so it stays null when is_yuyue is 1.
     */
    CurrencyImageAdapter imageAdapter;
    private ModifyAppointPopBean popBean;

    /**
     * Receives the collected TWDataInfo on submit, directly or through the confirm popup.
     */
    BaseActivity.PopSaoMaBack popCallBack;
    /**
     * Each entry is a reason category that may carry a nested item list; initData flattens these
     * for the grid.
     */
    ArrayList<TWDataInfo> cspWorkSysReasonDtoList;
    TextView tvHint;
    String waterMarkText;
    String finalSignPlanTime;
    /**
     * A value of 1 hides the reason and attachment tabs, which also skips the reason check on
     * submit.
     */
    int is_yuyue;
    /**
     * A value of 2 opens on the reason panel, and a value of 1 keeps getDateList from adding 30
     * days to its end.
     */
    int isAppointment;
    private final String remark;
    String appointmentMsg;
    String aliReservationMsg;

    public YuYuePopWindow(Context context, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner,
                          String orderNo, String waterMarkText, ArrayList<TWDataInfo> cspWorkSysReasonDtoList,
                          int is_yuyue, int isAppointment, String finalSignPlanTime, String remark,
                          String appointmentMsg, String aliReservationMsg, BaseActivity.PopSaoMaBack popCallBack) {
        super(context, viewModelStoreOwner, lifecycleOwner);
        // The stored order number is what requestNet sends to fetch the reserve info.
        setOrderNo(orderNo);
        this.waterMarkText = waterMarkText;
        this.popCallBack = popCallBack;
        this.is_yuyue = is_yuyue;
        this.isAppointment = isAppointment;
        this.finalSignPlanTime = finalSignPlanTime;
        this.cspWorkSysReasonDtoList = cspWorkSysReasonDtoList;
        this.remark = remark;
        this.appointmentMsg = appointmentMsg;
        this.aliReservationMsg = aliReservationMsg;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        // Order matters: initView creates the adapters that initData fills and initListen attaches
        // to, and requestNet's reply overwrites the lists initData built.
        super.onCreate();
        initView();
        initData();
        initListen();
        requestNet();
    }

    private void initView() {
        labels = findViewById(R.id.labels);
        ly_select_time = findViewById(R.id.ly_select_time);
        llSelectTime = findViewById(R.id.ll_select_time);
        ly_select_yuanyin = findViewById(R.id.ly_select_yuanyin);
        llSelectReason = findViewById(R.id.ll_select_reason);
        lySelectEnclosure = findViewById(R.id.ly_enclosure);

        tv_select = findViewById(R.id.tv_select);
        tv_select_time = findViewById(R.id.tv_select_time);
        tv_select_yuanyin = findViewById(R.id.tv_select_yuanyin);
        tvSelectEnclosure = findViewById(R.id.tv_select_enclosure);
        llSelectEnclosure = findViewById(R.id.ll_select_enclosure);
        tvRequired = findViewById(R.id.tv_required);
        et_input = findViewById(R.id.et_input);
        rv_yuanyin = findViewById(R.id.rv_yuanyin);

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(), 3);
        rv_yuanyin.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 6), false));
        rv_yuanyin.setLayoutManager(gridLayoutManager);
        reasonAdapter = new ReasonAdapter(new ArrayList());
        rv_yuanyin.setAdapter(reasonAdapter);
        // Reason items take one of the three columns each; the view types here match the itemType
        // values set in initData.
        reasonAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 分类标题占满一行
                if (reasonAdapter.getItemViewType(position) == 0)
                    return 3;
                return 1;
            }
        });

        // Pre-fills the remark box so a remark given by the caller is edited rather than retyped;
        // an empty or null remark leaves it blank.
        if (!TextUtils.isEmpty(remark))
            et_input.setText(remark);


        //日期
        rv_date = findViewById(R.id.rv_date);

        Dadapter = new YuYueDateAdapter();
        rv_date.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_date.setAdapter(Dadapter);
        //时间
        rv_time = findViewById(R.id.rv_time);

        Tadapter = new YuYueTimeAdapter();
        rv_time.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_time.setAdapter(Tadapter);

        rvEnclosure = findViewById(R.id.rv_enclosure);
        rvEnclosure.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        rvEnclosure.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));

        // Only is_yuyue 1 hides both the reason and attachment tabs; any other value shows them.
        if (is_yuyue == 1) {
            tv_select_yuanyin.setVisibility(View.GONE);
            llSelectEnclosure.setVisibility(View.GONE);
        } else {
            tv_select_yuanyin.setVisibility(View.VISIBLE);
            llSelectEnclosure.setVisibility(View.VISIBLE);
        }

        // The image adapter is built only after the visibility decision, so the submit handler
        // must guard against null; with it the user can add at most six images, and the adapter is
        // given waterMarkText.
        if (llSelectEnclosure.getVisibility() == View.VISIBLE) {
            imageAdapter = new CurrencyImageAdapter(this);
            imageAdapter.setEdit(true);
            imageAdapter.setSelectMax(6);
            imageAdapter.setWaterMarkText(waterMarkText);
            rvEnclosure.setAdapter(imageAdapter);
        }

        tvHint = findViewById(R.id.tv_hint);

        // isAppointment 2 opens on the reason panel; every other value opens on the time panel.
        if (isAppointment == 2)
            SetSelect(1);
        else
            SetSelect(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Passing 0 and 0 makes getDateList start at the current moment with no server end bound,
        // so the popup has usable days before the reserve info arrives.
        Dadapter.setNewData(getDateList(0, 0));
        Tadapter.setNewData(SetTimeData());

        // Each category becomes a header Reason with itemType 0, followed by its items with
        // itemType 1; the span lookup and the click handler both rely on these two types.
        if (cspWorkSysReasonDtoList != null && cspWorkSysReasonDtoList.size() > 0) {
            List<MultiItemEntity> list = new ArrayList<>();
            Reason reason;
            for (TWDataInfo twDataInfo : cspWorkSysReasonDtoList) {
                reason = new Reason();
                reason.reasonCode = twDataInfo.getString("reasoncode");
                reason.reasonName = twDataInfo.getString("reasonname");
                reason.itemType = 0;
                list.add(reason);

                // A category whose nested list is missing or empty still adds its header row.
                ArrayList itemReasonList = (ArrayList) twDataInfo.get("cspworksysreasonitemdtolist");
                if (itemReasonList != null && itemReasonList.size() > 0) {
                    for (Object obj : itemReasonList) {
                        TWDataInfo itemReasonInfo = (TWDataInfo) obj;
                        reason = new Reason();
                        reason.reasonCode = itemReasonInfo.getString("itemreasoncode");
                        reason.reasonName = itemReasonInfo.getString("itemreasonname");
                        reason.itemType = 1;
                        list.add(reason);
                    }
                }
            }
            reasonAdapter.setNewData(list);
        }

        tv_select.setText(
                Dadapter.GetSelect() + "  " + Tadapter.GetSelect()
        );

        // The hint and the required marker start hidden, whatever the first day is; only a day tap
        // re-evaluates them.
        setHint(false);
    }

    private void requestNet() {
        // Both branches do the same work; getViewModelPatch is used only when getViewModel returns
        // null.
        if (getViewModel() != null) {
            getViewModel().getReserveInfo(getOrderNo(), respReserveInfo -> {
                // Stored first because SetTimeData reads getTimeSplit from the saved reserve info
                // to choose the slot array.
                setReserveInfo(respReserveInfo);

                if (!TextUtils.isEmpty(respReserveInfo.getAppointmentSpecialRemark())) {
                    TextView tvWarnMsg = findViewById(R.id.tv_warn_msg);
                    tvWarnMsg.setVisibility(View.VISIBLE);
                    tvWarnMsg.setText(respReserveInfo.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(View.GONE);
                }

                // Rebuilds the days inside the server's begin and last bounds and resets the slot
                // list, which also drops any choice made before the reply arrived.
                Dadapter.setNewData(getDateList(respReserveInfo.getAppointmentBeginTimeMill(), respReserveInfo.getAppointmentLastTimeMill()));
                Tadapter.setNewData(SetTimeData());
                tv_select.setText(Dadapter.GetSelect() + "  " + Tadapter.GetSelect());
                return null;
            }, (integer, s) -> {
                // On failure only a toast is shown, and the lists built in initData stay in use.
                ToastUtil.showError(s);
                return null;
            });
        } else {
            getViewModelPatch().getReserveInfo(getOrderNo(), respReserveInfo -> {
                setReserveInfo(respReserveInfo);

                if (!TextUtils.isEmpty(respReserveInfo.getAppointmentSpecialRemark())) {
                    TextView tvWarnMsg = findViewById(R.id.tv_warn_msg);
                    tvWarnMsg.setVisibility(View.VISIBLE);
                    tvWarnMsg.setText(respReserveInfo.getAppointmentSpecialRemark());
                } else {
                    findViewById(R.id.tv_warn_msg).setVisibility(View.GONE);
                }

                Dadapter.setNewData(getDateList(respReserveInfo.getAppointmentBeginTimeMill(), respReserveInfo.getAppointmentLastTimeMill()));
                Tadapter.setNewData(SetTimeData());
                tv_select.setText(Dadapter.GetSelect() + "  " + Tadapter.GetSelect());
                return null;
            }, (integer, s) -> {
                ToastUtil.showError(s);
                return null;
            });
        }
    }

    private void setHint(boolean isShow) {
        // The hint shows only when asked and at least one message is non-empty, and
        // aliReservationMsg wins when both are set. A visible tvRequired makes attachments
        // mandatory on submit, and INVISIBLE rather than GONE keeps its space in the layout.
        if (isShow && (!TextUtils.isEmpty(appointmentMsg) || !TextUtils.isEmpty(aliReservationMsg))) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(
                    !TextUtils.isEmpty(aliReservationMsg) ? aliReservationMsg : appointmentMsg
            );
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
            tvRequired.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one row per day, from the later of now and beginTime to an end 30 days on (or the
     * start itself when isAppointment is 1), cut short by endTime when that is positive and
     * earlier.
     */
    private ArrayList<TWDataInfo> getDateList(long beginTime, long endTime) {
        ArrayList<TWDataInfo> list = new ArrayList<>();
        Date date = new Date();
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.setTime(date);

        // A beginTime that is 0 or already past is ignored, so the list never starts before the
        // current moment.
        if (beginTime > beginCalendar.getTimeInMillis())
            beginCalendar.setTimeInMillis(beginTime);

        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(beginCalendar.getTime());

        // Example: beginTime 0, endTime 0 and isAppointment 0 give now through now plus 30 days,
        // which is 31 rows; with isAppointment 1 the end equals the start and one row is produced.
        if (isAppointment != 1)
            lastCalendar.add(Calendar.DAY_OF_MONTH, 30);

        // endTime 0 means no bound; an endTime before the start leaves the list empty.
        if (endTime > 0 && endTime < lastCalendar.getTimeInMillis())
            lastCalendar.setTimeInMillis(endTime);

        Long mBeginTime = beginCalendar.getTimeInMillis();
        Long mLastTime = lastCalendar.getTimeInMillis();
        // Rows step in fixed 24-hour millisecond intervals from the start moment, keeping its time
        // of day.
        Long day = 24L * 60 * 60 * 1000;

        while (mBeginTime <= mLastTime) {
            TWDataInfo tt = new TWDataInfo();
            tt.put("time", TwUtil.dateToStr(new Date(mBeginTime)));
            list.add(tt);

            mBeginTime += day;
        }

        // Only the first day is preselected; an empty list gets no selection.
        if (!list.isEmpty())
            list.get(0).put("is_select", 1);

        return list;
    }

    private void initListen() {
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only reason items react to taps; header rows are ignored.
                if (adapter.getItemViewType(position) == 1) {
                    Reason item = (Reason) reasonAdapter.getItem(position);
                    // The map holds at most one entry: tapping the chosen reason removes it, and
                    // tapping another clears the map first, so the submit can read valueAt(0).
                    if (reasonAdapter.map.size() != 0) {
                        if (reasonAdapter.map.containsKey(item.reasonCode)) {
                            reasonAdapter.map.remove(item.reasonCode);
                            reasonAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            reasonAdapter.map.clear();
                        }
                    }
                    reasonAdapter.map.put(item.reasonCode, item);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        Dadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After the day selection moves, the slot list is rebuilt: today keeps only the
                // slots after the current hour through SetTimeData, and other days get every slot
                // through SetTimeData2.
                Dadapter.SetSelect(position);
                Dadapter.notifyDataSetChanged();
                String date = Dadapter.GetSelect();

                if (isToday(date)) {
                    Tadapter.setNewData(SetSelectTimeData(SetTimeData(), date));
                } else {
                    Tadapter.setNewData(SetSelectTimeData(SetTimeData2(), date));
                }

                // The hint is re-evaluated only when a message exists: a day other than today
                // shows it and today hides it.
                if (!TextUtils.isEmpty(appointmentMsg) || !TextUtils.isEmpty(aliReservationMsg))
                    setHint(!isToday(date));

                tv_select.setText(
                        date + "  " + Tadapter.GetSelect()
                );
            }
        });


        Tadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a slot also moves the user on to the reason panel.
                Tadapter.SetSelect(position);
                Tadapter.notifyDataSetChanged();


                tv_select.setText(
                        Dadapter.GetSelect() + "  " + Tadapter.GetSelect()
                );

                SetSelect(1);


            }
        });


        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                TWDataInfo tt = (TWDataInfo) data;

            }
        });


        findViewById(R.id.im_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The close icon dismisses without calling popCallBack, so isSubmit stays false.
                dismiss();
            }
        });

        findViewById(R.id.btn_sumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                String timestr = Tadapter.GetSelect();

                if (TextUtils.isEmpty(timestr)) {
                    ToastUtils.showShort("请选择时间");
                    return;
                }

                // The part after the dash is joined to the selected day and parsed as yyyy-MM-dd
                // HH:mm, so the submit is refused unless that moment is after now, and it is also
                // refused when the text fails to parse.
                String[] split = timestr.split("-");
                if (!belongCalendarBefore(Dadapter.GetSelect() + " " + split[1])) {
                    ToastUtils.showShort("选中时间必须大于当前时间");
                    return;
                }

                TWDataInfo twDataInfo = new TWDataInfo();
                // serviceTime keeps the whole slot text, not only the part after the dash.
                twDataInfo.put("serviceTime", Dadapter.GetSelect() + " " + Tadapter.GetSelect());

                // The reason and remark are collected only when the reason tab is shown, and the
                // remark is sent only when it is non-blank after trimming.
                if (tv_select_yuanyin.getVisibility() == View.VISIBLE) {
                    if (reasonAdapter.map.size() == 0) {
                        ToastUtils.showShort(R.string.yuanyin_err);
                        return;
                    }

                    // valueAt(0) is the single chosen reason, since the click handler keeps at
                    // most one entry.
                    Reason reason = reasonAdapter.map.valueAt(0);
                    twDataInfo.put("reasonName", reason.reasonName);
                    twDataInfo.put("reasonCode", reason.reasonCode);

                    String input = et_input.getText().toString().trim();
                    if (!input.equals("")) {
                        twDataInfo.put("remark", input);
                    }

                }

                // imageAdapter exists only when the attachment section is shown (is_yuyue not 1).
                List<TWDataInfo> images = imageAdapter != null ? TwUtil.getImageList(imageAdapter) : new ArrayList<>();
                // tvRequired becomes visible only through setHint(true), that is on a day other
                // than today with a hint message, so only then is at least one attachment
                // required.
                if (tvRequired.getVisibility() == View.VISIBLE && images.size() == 0) {
                    ToastUtils.showShort("请上传附件");
                    return;
                }

                if (images.size() > 0) {
                    twDataInfo.put("uploadList", images);
                }

                // The flag 1 is sent whenever appointmentMsg is set, whatever day is chosen.
                if (!TextUtils.isEmpty(appointmentMsg))
                    twDataInfo.put("appointmentAuditFlag", 1);

                // finalSignPlanTime is parsed as yyyy-MM-dd HH:mm:ss and cut down to its day, so
                // time of day is ignored: a selected day equal to the sign day passes, and only an
                // earlier day asks for confirmation.
                if (!TextUtils.isEmpty(finalSignPlanTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String format = sdf2.format(sdf.parse(finalSignPlanTime));

                        Date selectDate = sdf2.parse(Dadapter.GetSelect());
                        Date signDate = sdf2.parse(format);

                        // A date earlier than the sign day needs confirmation. The popup's
                        // callback forwards the same data, marks the submit and closes this
                        // window.
                        if (selectDate != null && selectDate.before(signDate)) {
                            // Outside touches are turned off so the user must answer the popup;
                            // the empty lambda given to the constructor does nothing, and the real
                            // handler comes from setBack.
                            AppointmentHintPop hintPop = (AppointmentHintPop) new XPopup.Builder(getContext())
                                    .borderRadius(XPopupUtils.dp2px(getContext(), 6))
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new AppointmentHintPop(getContext(), v1 -> {
                                    }));

                            hintPop.setTitle("预约提醒");
                            hintPop.setContent("预约时间早于终端应签收时间" + finalSignPlanTime + "，请确认！");
                            hintPop.setConfirmText("确定");
                            hintPop.setBack(new BaseActivity.PopSaoMaBack() {
                                @Override
                                public void onClick(TWDataInfo obj) {
                                    popCallBack.onClick(obj);
                                    isSubmit = true;
                                    dismiss();
                                }
                            });
                            hintPop.setData(twDataInfo);
                            hintPop.show();
                            // Returning here leaves this window open until the user confirms in
                            // the hint popup.
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The callback runs first, then isSubmit is set, then the window closes, the same
                // order as on the confirm path.
                popCallBack.onClick(twDataInfo);
                isSubmit = true;

                dismiss();
            }
        });

        // The three tab labels map to panel indexes 0, 1 and 2 of SetSelect.
        tv_select_time.setOnClickListener(view -> {
            Tracker.onClick(view);
            SetSelect(0);
        });
        tv_select_yuanyin.setOnClickListener(view -> {
            Tracker.onClick(view);
            SetSelect(1);
        });
        tvSelectEnclosure.setOnClickListener(view -> {
            Tracker.onClick(view);
            SetSelect(2);
        });
    }


    /**
     * The new ArrayList shares its TWDataInfo rows with the list passed in, so the is_select flags
     * written here also change that list; a row is marked 1 only when its tv_name equals
     * Select_time exactly, and every other row is set to 0.
     */
    ArrayList<TWDataInfo> SetSelectTimeData(ArrayList<TWDataInfo> SelectTime1Data, String Select_time) {
        ArrayList<TWDataInfo> tt = new ArrayList<>();
        tt.addAll(SelectTime1Data);
        for (TWDataInfo twDataInfo : tt) {
            if ((twDataInfo.getString("tv_name")).equals(Select_time)) {
                twDataInfo.put("is_select", 1);
            } else {
                twDataInfo.put("is_select", 0);
            }
        }


        return tt;
    }

    /**
     * 判断当前时间是否早于给定时间
     *
     * @param tagDateTime 需要比较的时间，必须为yyyy-MM-dd HH:mm格式
     */
    public static boolean belongCalendarBefore(String tagDateTime) {
        // The check is strict, so a time equal to now returns false, and a string that fails to
        // parse returns false too; tag is a clone of now whose instant setTime then replaces.
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar date = Calendar.getInstance();
            Calendar tag = (Calendar) date.clone();
            tag.setTime(sdf.parse(tagDateTime));
            return date.before(tag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Highlights tab i and shows only its panel; an index outside 0 to 2 greys every tab and hides
     * every panel.
     */
    void SetSelect(int i) {
        tv_select_time.setTextColor(i == 0 ? Color.parseColor("#FF39ABFF") : Color.parseColor("#FF606266"));
        llSelectTime.setBackgroundColor(i == 0 ? Color.parseColor("#FFFAFAFA") : Color.parseColor("#FFEEF0F2"));
        tv_select_yuanyin.setTextColor(i == 1 ? Color.parseColor("#FF39ABFF") : Color.parseColor("#FF606266"));
        llSelectReason.setBackgroundColor(i == 1 ? Color.parseColor("#FFFAFAFA") : Color.parseColor("#FFEEF0F2"));
        tvSelectEnclosure.setTextColor(i == 2 ? Color.parseColor("#FF39ABFF") : Color.parseColor("#FF606266"));
        llSelectEnclosure.setBackgroundColor(i == 2 ? Color.parseColor("#FFFAFAFA") : Color.parseColor("#FFEEF0F2"));

        ly_select_time.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        ly_select_yuanyin.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        lySelectEnclosure.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
    }


    ArrayList<TWDataInfo> SetTimeData() {
        boolean time = false;
        // Before the reserve info arrives, time stays false and the default arrays are used.
        if (getReserveInfo() != null) {
            time = getReserveInfo().getTimeSplit();
        }

        ArrayList<TWDataInfo> list = new ArrayList<>();
        Time t = new Time();
        t.setToNow();
        int hour = t.hour;
        String[] time_array = null;
        int[] time_array_values = null;

        if (time) {
            time_array = getContext().getResources().getStringArray(R.array.time_array_cainiao);
            time_array_values = getContext().getResources().getIntArray(R.array.time_array_cainiao_values);
        } else {
            time_array = getContext().getResources().getStringArray(R.array.time_array);
            time_array_values = getContext().getResources().getIntArray(R.array.time_array_values);
        }


        // The label and value arrays are read by the same index, so they must line up and the
        // value array must be at least as long. A slot is kept when the current hour is below its
        // value; at hour 14, a slot valued 14 is dropped and one valued 18 is kept.
        for (int i = 0; i < time_array.length; i++) {
            // At hour 23 a slot valued 23 is kept as well, so the late evening still offers one
            // slot.
            if (hour == 23 && time_array_values[i] == 23) {
                TWDataInfo tt = new TWDataInfo();
                tt.put("tv_name", time_array[i]);
                list.add(tt);
                continue;
            }
            if (hour < time_array_values[i]) {
                TWDataInfo tt = new TWDataInfo();
                tt.put("tv_name", time_array[i]);
                list.add(tt);
            }
        }
        // Marks the first remaining slot, which requires at least one slot to pass the hour
        // filter.
        list.get(0).put("is_select", 1);
        return list;
    }

    /**
     * Lists every slot without the hour filter, for days other than today, choosing the array the
     * same way as SetTimeData but without the value array.
     */
    ArrayList<TWDataInfo> SetTimeData2() {
        boolean time = false;
        if (getReserveInfo() != null) {
            time = getReserveInfo().getTimeSplit();
        }

        ArrayList<TWDataInfo> list = new ArrayList<>();
        String[] time_array;
        if (time)
            time_array = getContext().getResources().getStringArray(R.array.time_array_cainiao);
        else
            time_array = getContext().getResources().getStringArray(R.array.time_array);

        for (String timeArray : time_array) {
            TWDataInfo tt = new TWDataInfo();
            tt.put("tv_name", timeArray);
            list.add(tt);
        }
        list.get(0).put("is_select", 1);
        return list;
    }

    //判断日期是否为今天
    public static boolean isToday(String sdate) {
        // A string that does not parse as yyyy-MM-dd counts as not today, and comparing the
        // formatted days ignores time of day.
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            return dateFormater2.get().format(today).equals(dateFormater2.get().format(time));
        }
        return false;
    }

    /**
     * 将字符串转为日期类型
     *
     * @param sdate yyyy-MM-dd格式的日期
     */
    public static Date toDate(String sdate) {
        try {
            // Returns null instead of throwing on a bad string, and isToday depends on that to
            // return false.
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 线程安全的日期格式
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // toDate parses with this instance.
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 线程安全的日期格式
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // isToday formats both dates with this instance, so days compare as yyyy-MM-dd text.
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };



    @Override
    protected int getImplLayoutId() {
        // The layout must contain every id looked up in initView, requestNet and initListen.
        return R.layout.pop_yuyue_view;
    }

    /**
     * Does nothing here; the reason rows are filled only by initData.
     */
    @Override
    public void updateReasonUI() {

    }

    @Override
    public void updateBottomHint(String bottomHint) {

    }

    /**
     * Always returns false in this popup.
     */
    @Override
    public boolean isOverTime(String begin, String last) {
        return false;
    }
}
