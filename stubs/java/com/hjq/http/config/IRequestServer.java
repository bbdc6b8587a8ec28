// Stand-in for EasyHttp (not served by any registry): the host a request goes to.
package com.hjq.http.config;

public interface IRequestServer {

    /** Base URL that the api path is appended to. */
    String getHost();
}
