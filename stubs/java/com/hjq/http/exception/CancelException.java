// Stand-in for EasyHttp (not served by any registry): the call was cancelled.
package com.hjq.http.exception;

public final class CancelException extends HttpException {

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
