// Stand-in for TimePickerDialog (not served by any registry): a dialog fragment with year/month/day wheels between a minimum and maximum time; confirm hands the picked time to the listener.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.listener.OnDateSetLongListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private String title;
    /**
     * Stored but never read by this stub, which always shows year, month and day wheels; in the
     * library the type picks the wheels, and Type.ALL adds hour and minute.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private long minMillseconds;
    private long maxMillseconds;
    private boolean cyclic = true;
    private boolean showLong;
    private int themeColor;
    private OnDateSetListener callBack;
    private OnDateSetLongListener callBackLong;
    /**
     * The library's Builder has setCurrentMillseconds, but this stub's Builder does not, so 0
     * means unset: the wheels open on today clamped into min..max, or on the date that confirm()
     * last stored here.
     */
    private long currentMillseconds;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private CheckBox longCheck;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        dayPicker = new NumberPicker(requireContext());
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            picker.setOnValueChangedListener((p, oldVal, newVal) -> updateRanges());
        }
        root.addView(wheels);
        if (showLong) {
            longCheck = new CheckBox(requireContext());
            longCheck.setText("长期");
            root.addView(longCheck);
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(Math.max(minMillseconds, Math.min(maxMillseconds,
                currentMillseconds != 0 ? currentMillseconds : System.currentTimeMillis())));
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        yearPicker.setValue(current.get(Calendar.YEAR));
        updateRanges();
        monthPicker.setValue(current.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));

        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        if (themeColor != 0) titleView.setTextColor(themeColor);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> confirm())
                .create();
        if (themeColor != 0) {
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor));
        }
        return dialog;
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Keeps month and day inside the days that exist and inside the min/max bounds. */
    private void updateRanges() {
        Calendar min = calendar(minMillseconds);
        Calendar max = calendar(maxMillseconds);
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int minMonth = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        month = Math.max(minMonth, Math.min(maxMonth, month));
        monthPicker.setValue(month);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int minDay = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1
                ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.max(minDay, Math.min(maxDay, dayPicker.getValue()));
        dayPicker.setMinValue(minDay);
        dayPicker.setMaxValue(maxDay);
        dayPicker.setValue(day);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    private void confirm() {
        Calendar picked = Calendar.getInstance();
        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        currentMillseconds = picked.getTimeInMillis();
        if (callBackLong != null) {
            callBackLong.onDateSet(this, longCheck != null && longCheck.isChecked(), currentMillseconds);
        } else if (callBack != null) {
            callBack.onDateSet(this, currentMillseconds);
        }
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder() {
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(1900, Calendar.JANUARY, 1);
            dialog.minMillseconds = min.getTimeInMillis();
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(2100, Calendar.DECEMBER, 31);
            dialog.maxMillseconds = max.getTimeInMillis();
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        /** Whether the wheels wrap around at their ends. */
        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        /** Adds a "long-term" check box, whose state goes to the OnDateSetLongListener. */
        public Builder setLong(boolean showLong) {
            dialog.showLong = showLong;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCallBackLong(OnDateSetLongListener listener) {
            dialog.callBackLong = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
