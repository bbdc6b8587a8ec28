/*
 * Parameters for reporting a click that opens the dashboard, identified by a numeric event type.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public
/**
 * desc : 点击首页/模块/tab 打点上传接口
 */
class DashboardApi extends NewApi {
    public String token = TWService.getInstance().getToken();

    public int eventType;

    /**
     * Each constant pairs a code from 1 to 4 with a note on where the click happened; eventType is
     * a plain int, so a constant's type value has to be copied into it.
     */
    public enum EventType {
        INDEX_DASHBOARD(1, "点击首页-banner图,跳转到送装罗盘"),
        MODULE_DASHBOARD(2, "点击送装罗盘模块,跳转到送装罗盘"),
        TAB_DASHBOARD(3, "点击tab-送装罗盘,跳转到送装罗盘"),
        PERSONAL_CENTER(4, "点击我的个人中心-送装罗盘,跳转到送装罗盘");

        public int type;
        public String illustrate;

        EventType(int type, String illustrate) {
            this.type = type;
            this.illustrate = illustrate;
        }
    }
}
