// Stand-in for EasyHttp (not served by any registry): how a request's parameters are sent.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getType();
}
