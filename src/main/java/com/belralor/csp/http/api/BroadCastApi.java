/*
 * Parameters for fetching broadcast message reminders for one engineer.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

public
/**
 * desc : 广播消息提醒
 */
class BroadCastApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    public String engineerId;
}
