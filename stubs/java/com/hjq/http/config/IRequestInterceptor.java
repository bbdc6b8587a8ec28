// Stand-in for EasyHttp (not served by any registry): sees and may change every request's parameters and headers before it is sent.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

public interface IRequestInterceptor {

    void intercept(String url, String tag, HttpParams params, HttpHeaders headers);
}
