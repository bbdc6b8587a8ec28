// Stand-in for EasyHttp (not served by any registry): a request object; its declared fields are the parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** Path appended to the host. */
    String getApi();
}
