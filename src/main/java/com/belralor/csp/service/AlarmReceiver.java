/*
 * Starts OverTimeService whenever this receiver's broadcast arrives, which is how that service's
 * alarms re-run it; an IllegalStateException from a refused start is printed and dropped.
 */
package com.belralor.csp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("启动服务");
        Intent startServiceIntent = new Intent(context, OverTimeService.class);
        try {
            context.startService(startServiceIntent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
