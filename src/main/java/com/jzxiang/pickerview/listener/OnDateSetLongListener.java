/*
 * Callback that receives a picked date as a long millisecond value, with an isStart flag.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetLongListener {
    void onDateSet(TimePickerDialog timePickerDialog, boolean isStart, long millseconds);
}
