// Stand-in for EasyHttp (not served by any registry): base of the exceptions a request's onFail receives.
package com.hjq.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
