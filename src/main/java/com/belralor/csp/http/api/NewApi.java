/*
 * Base request for these APIs: the endpoint path comes from url, the body is always JSON, and the
 * host is read from the TWService config on each getHost call, not cached.
 */
package com.belralor.csp.http.api;

import com.as.adt.service.TWService;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class NewApi implements IRequestApi, IRequestType, IRequestServer {

    /**
     * HttpIgnore keeps it out of the request parameters; it only supplies the path getApi returns.
     */
    @HttpIgnore
    public String url;
    public String params;
    /**
     * Subclasses redeclare token and hide this field; each copy is read once, when the object is
     * built.
     */
    public String token = TWService.getInstance().getToken();

    @Override
    public String getApi() {
        return url;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getHost() {
        return TWService.getInstance().getConfig().getActionUrl();
    }
}
