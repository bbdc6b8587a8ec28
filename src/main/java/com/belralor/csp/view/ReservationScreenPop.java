/*
 * A drop-down filter panel for a reservation list with three choices: which time to use
 * (timeFlag), sort order (order) and appointment type (type). Each choice lives twice, as an int
 * field and as the selected state of a group of text views. onCreate copies the fields into the
 * views. Each tap handler then keeps its group to a single selected view and updates the matching
 * field. Confirm hands the three current values to the listener and closes; setTimeFlag and
 * setOrder shape the starting selection only if called before onCreate runs.
 */
package com.belralor.csp.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.belralor.csp.R;
import com.bytedance.applog.tracker.Tracker;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * The views and the three ints describe the same state, and each handler below changes both
 * together, so confirm reports what the user sees selected.
 */
public class ReservationScreenPop extends PartShadowPopupView {

    private Button btnReset;

    private Button btnConfirm;

    private TextView tvVisitTime;

    private TextView tvAccessTime;

    private TextView tvPositive;

    private TextView tvReverse;

    private TextView tvPreAppointment;

    private TextView tvImpreciseAppointment;

    private TextView tvAll;

    /**
     * May be null: both buttons check it before calling, and the popup still closes.
     */
    private OnScreenClickListener onScreenClickListener;

    //1到访 0入场
    private int timeFlag = 1;

    //0 正序 1 倒序
    private int order = 0;

    //0全部 1预约 2未预约
    private int type = 0;

    public ReservationScreenPop(Context context, OnScreenClickListener onScreenClickListener) {
        super(context);
        this.onScreenClickListener = onScreenClickListener;
    }

    /**
     * Read into the views only in onCreate; a later call changes what confirm reports but not
     * which view looks selected.
     */
    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvVisitTime = findViewById(R.id.tv_visit_time);
        tvAccessTime = findViewById(R.id.tv_access_time);
        tvPositive = findViewById(R.id.tv_positive);
        tvReverse = findViewById(R.id.tv_reverse);
        tvPreAppointment = findViewById(R.id.tv_pre_appointment);
        tvImpreciseAppointment = findViewById(R.id.tv_imprecise_appointment);
        tvAll = findViewById(R.id.tv_all);
        btnReset = findViewById(R.id.btn_reset);
        btnConfirm = findViewById(R.id.btn_confirm);

        // Any timeFlag other than 1 shows as access time, e.g. 5 highlights the access view yet is
        // reported as 5 unless the user taps the visit option.
        if (timeFlag == 1){
            tvVisitTime.setSelected(true);
            tvAccessTime.setSelected(false);
        } else {
            tvVisitTime.setSelected(false);
            tvAccessTime.setSelected(true);
        }
        // Likewise any order other than 0 shows as reverse.
        if (order == 0){
            tvPositive.setSelected(true);
            tvReverse.setSelected(false);
        } else {
            tvPositive.setSelected(false);
            tvReverse.setSelected(true);
        }
        // type has no setter, so this starts from 0 unless a tap has already changed it.
        if (type == 0){
            tvPreAppointment.setSelected(false);
            tvImpreciseAppointment.setSelected(false);
            tvAll.setSelected(true);
        } else if (type == 1){
            tvPreAppointment.setSelected(true);
            tvImpreciseAppointment.setSelected(false);
            tvAll.setSelected(false);
        } else {
            tvPreAppointment.setSelected(false);
            tvImpreciseAppointment.setSelected(true);
            tvAll.setSelected(false);
        }

        // Acting only when the partner view is selected makes a tap on the current choice a no-op
        // and keeps exactly one of the pair selected.
        tvVisitTime.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (tvAccessTime.isSelected()){
                tvAccessTime.setSelected(false);
                tvVisitTime.setSelected(true);
                timeFlag = 1;
            }
        });

        tvAccessTime.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (tvVisitTime.isSelected()){
                tvVisitTime.setSelected(false);
                tvAccessTime.setSelected(true);
                timeFlag = 0;
            }
        });

        tvPositive.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (tvReverse.isSelected()){
                tvReverse.setSelected(false);
                tvPositive.setSelected(true);
                order = 0;
            }
        });

        tvReverse.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (tvPositive.isSelected()){
                tvPositive.setSelected(false);
                tvReverse.setSelected(true);
                order = 1;
            }
        });

        // With three options there is no single partner to test, so the guard compares the field;
        // tapping the current type changes nothing.
        tvPreAppointment.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (type != 1) {
                tvPreAppointment.setSelected(true);
                tvImpreciseAppointment.setSelected(false);
                tvAll.setSelected(false);
                type = 1;
            }
        });

        tvImpreciseAppointment.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (type != 2) {
                tvPreAppointment.setSelected(false);
                tvImpreciseAppointment.setSelected(true);
                tvAll.setSelected(false);
                type = 2;
            }
        });

        tvAll.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (type != 0) {
                tvPreAppointment.setSelected(false);
                tvImpreciseAppointment.setSelected(false);
                tvAll.setSelected(true);
                type = 0;
            }
        });
        // Reset restores the views and reports the defaults 1, 0, 0, which match the initial field
        // values, then closes without waiting for confirm. It also writes those defaults back to
        // timeFlag, order and type.
        btnReset.setOnClickListener(view -> {
            Tracker.onClick(view);
            timeFlag = 1;
            order = 0;
            type = 0;
            tvVisitTime.setSelected(true);
            tvAccessTime.setSelected(false);
            tvPositive.setSelected(true);
            tvReverse.setSelected(false);
            tvPreAppointment.setSelected(false);
            tvImpreciseAppointment.setSelected(false);
            tvAll.setSelected(true);
            if (onScreenClickListener != null){
                onScreenClickListener.setType(1, 0, 0);
            }
            dismiss();
        });

        // Sends the fields as the taps left them, auto-boxed to Integer for the listener, then
        // closes whether or not a listener is set.
        btnConfirm.setOnClickListener(view -> {
            Tracker.onClick(view);
            if (onScreenClickListener != null){
                onScreenClickListener.setType(timeFlag, order, type);
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_reservation_screen;
    }

    /**
     * Called by both reset and confirm, with values in the same encodings as the three fields.
     */
    public interface OnScreenClickListener {
        void setType(Integer timeFlag, Integer order, Integer type);
    }
}
