/*
 * Adds a commDeviceInfo parameter, taken from TWConfig's device-info JSON, to each intercepted
 * request; nothing is added when params is null.
 */
package com.belralor.csp.http

import com.`as`.adt.service.TWConfig
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams

class EasyRequestInterceptor : IRequestInterceptor {
    override fun intercept(url: String?, tag: String?, params: HttpParams?, headers: HttpHeaders?) {
        params?.put("commDeviceInfo", TWConfig.getDeviceInfoJson())
    }
}
