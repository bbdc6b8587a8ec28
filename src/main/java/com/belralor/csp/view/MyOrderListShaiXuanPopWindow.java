/*
 * A full-screen filter popup for an order list that collects one label choice and an optional date
 * range, then hands them back through popCallBack. The main constructor inflates the layout, and
 * initView finds the views and builds two date pickers. setPopup then configures the window and
 * initListent wires the clicks. SetData fills the label group, and the pickers write the range
 * ends into time_begin and time_end. On submit, a TWDataInfo is built from the first selected
 * label and a valid range and passed to the callback, and the popup is dismissed. show places the
 * popup under an anchor view.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belralor.csp.R;
import com.belralor.csp.ui.BaseActivity;
import com.as.adt.data.TWDataInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.applog.tracker.Tracker;
import com.donkingliang.labels.LabelsView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyOrderListShaiXuanPopWindow extends PopupWindow {
    private View myMenuView;
    private EditText etInput;
    private Button btnSumber;
    Context context;
    AppCompatActivity activity;
    BaseActivity.PopSaoMaBack popCallBack;
    LinearLayout ly_pop,ly_zdy;
    LabelsView labels;
    ArrayList<TWDataInfo> stat_infos;
    /**
     * Empty means "not picked yet". Each value otherwise holds a yyyy-MM-dd string, which is the
     * form belongCalendarBefore parses.
     */
    String time_begin = "", time_end = "";
    TextView tv_begin_time, tv_end_time;
    /**
     * sdf formats the date shown in the text views, while sdf2 formats the value that is stored,
     * compared and sent. Both use Locale.CHINA.
     */
    private SimpleDateFormat sdf, sdf2;
    private TimePickerDialog time_dialog, time_dialog2;

    public MyOrderListShaiXuanPopWindow(Context mContext) {

    }

    private LayoutInflater inflater = null;

    /**
     * The activity must be an AppCompatActivity because the pickers are shown through its support
     * fragment manager. The call order matters: initView must run before setPopup, whose touch
     * listener reads ly_pop, and before initListent, which attaches listeners to the views it
     * finds.
     */
    public MyOrderListShaiXuanPopWindow(AppCompatActivity mContext, BaseActivity.PopSaoMaBack popCallBack) {
        super(mContext);
        this.context = mContext;
        this.activity = mContext;
        this.popCallBack = popCallBack;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.pop_myorderlist_shaixuan_view, null);
        // 初始化显示View
        initView();
        // 设置弹出窗体
        setPopup();

        initData();

        //调用监听
        initListent();
    }

    private void initView() {
        // 获取此view里的控件
        etInput = myMenuView.findViewById(R.id.et_input);
        btnSumber = myMenuView.findViewById(R.id.btn_sumber);
        ly_pop = myMenuView.findViewById(R.id.ly_pop);
        labels = myMenuView.findViewById(R.id.labels);
        ly_zdy = myMenuView.findViewById(R.id.ly_zdy);
        tv_begin_time = myMenuView.findViewById(R.id.tv_begin_time);
        tv_end_time = myMenuView.findViewById(R.id.tv_end_time);
        sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Each picker's callback sets only its own end of the range. Picking the same day in both
        // pickers gives equal strings, which submit accepts as a one-day range.
        time_dialog = new TimePickerDialog.Builder()
                .setTitleStringId(activity.getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(activity.getResources().getColor(R.color.color_blue))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        time_begin = sdf2.format(millseconds);
                        tv_begin_time.setText(sdf.format(millseconds));
                    }
                }).build();
        time_dialog2 = new TimePickerDialog.Builder()
                .setTitleStringId(activity.getResources().getString(R.string.select_time))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(activity.getResources().getColor(R.color.color_blue))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        time_end = sdf2.format(millseconds);
                        tv_end_time.setText(sdf.format(millseconds));
                    }
                }).build();
    }

    /**
     * SetData works only after construction, because labels is assigned in initView. The entries
     * are copied into a fresh list, and each label shows the entry's "name" field.
     */
    public void SetData(ArrayList<TWDataInfo> infos) {
        stat_infos = new ArrayList<>();
        stat_infos.addAll(infos);
        labels.setLabels(stat_infos, new LabelsView.LabelTextProvider<TWDataInfo>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TWDataInfo data) {
                return data.getString("name");
            }
        });
    }

    private void initListent() {
        btnSumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                TWDataInfo tw_info = new TWDataInfo();
                // Only the first selected label is sent, with its "name" as typeName and its "id"
                // as typeId. With nothing selected, both keys are left out of the result.
                List<TWDataInfo> selects = labels.getSelectLabelDatas();
                if (selects != null && selects.size() != 0) {
                    tw_info.put("typeName", selects.get(0).getString("name"));
                    tw_info.put("typeId", selects.get(0).getString("id"));
                }
                // If either date is still empty, no range is sent, but the callback still fires
                // with whatever label data was gathered.
                if (!time_begin.equals("") && !time_end.equals("")) {
                    if (time_begin.equals(time_end)) {
                        tw_info.put("begintime", time_begin);
                        tw_info.put("endtime", time_end);
                    } else {
                        // Equal dates were handled above, so here begin must be strictly earlier
                        // than end. Otherwise a toast is shown and the method returns before the
                        // callback and dismiss, leaving the popup open.
                        if (belongCalendarBefore(time_begin, time_end)) {
                            tw_info.put("begintime", time_begin);
                            tw_info.put("endtime", time_end);
                        } else {
                            ToastUtils.showShort("开始时间必须大于结束时间");
                            return;
                        }
                    }
                }
                popCallBack.onClick(tw_info);
                dismiss();
            }
        });
        tv_begin_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                time_dialog.show(activity.getSupportFragmentManager(), null);
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                time_dialog2.show(activity.getSupportFragmentManager(), null);
            }
        });
    }

    private void initData() {

    }

    /**
     * The window fills its parent and is focusable. The 0x33000000 background is black at low
     * alpha, which dims the screen behind the panel.
     */
    private void setPopup() {
        MyOrderListShaiXuanPopWindow.this.setContentView(myMenuView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Tapping the dimmed area around the ly_pop panel dismisses the popup. On ACTION_UP, a
        // point below the panel's bottom, left of its left edge or right of its right edge
        // triggers dismiss. Points above its top are not checked. Returning true consumes every
        // touch that reaches the root view.
        myMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = ly_pop.getBottom();
                int Left = ly_pop.getLeft();
                int Right = ly_pop.getRight();


                System.out.println("--popupLL.getBottom()--:"
                        + ly_pop.getBottom());

                // The event coordinates are relative to myMenuView, and they are compared against
                // ly_pop's edges as reported by its own layout position.
                int y = (int) event.getY();
                int x = (int) event.getX();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y > height || x < Left || x > Right) {
                        System.out.println("---点击位置在列表下方--");
                        dismiss();
                    }

                }
                return true;
            }
        });

    }


    /**
     * 在anchor下方显示，API 24及以上按anchor可见区域以下的屏幕高度设置窗体高度
     *
     * @param anchor 下拉插值衔接的View
     */
    public void show(View anchor) {

        // On API 24 and above, the height becomes the screen height minus the anchor's visible
        // bottom. For example, a 2340 px display with the anchor ending at 400 gives 1940 px, so
        // the overlay starts just under the anchor. Below API 24, the MATCH_PARENT height from
        // setPopup is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);

            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }

        showAsDropDown(anchor, 0, 0);
    }

    /**
     * @param StartTime
     * @param EndTime
     * @Title: belongCalendarBefore
     * @Description: 比较哪个日期大
     * @return: boolean 前面的日期小 返回true
     */
    public static boolean belongCalendarBefore(String StartTime, String EndTime) {
        // The method returns true only when StartTime parses to a strictly earlier day than
        // EndTime. Equal dates, or a ParseException on either string, leave the result false.
        boolean date = false;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(format.parse(StartTime));
            beginTime = (Calendar) beginTime.clone();

            Calendar endTime = Calendar.getInstance();
            endTime.setTime(format.parse(EndTime));
            endTime = (Calendar) endTime.clone();

            date = beginTime.before(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
