/*
 * Parameters for reading broadcast messages, with a flag that selects all of them.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;

/**
 * @Description 读取广播消息
 */
public class NoticeApi extends NewApi {
    public String token = TWService.getInstance().getToken();
    //是否全部（0 不是，1是）
    public int isAll;
}
