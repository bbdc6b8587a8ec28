// Stand-in for EasyHttp (not served by any registry): the server's answer parsed but reports a failure; it carries that answer.
package com.hjq.http.exception;

public final class ResultException extends HttpException {

    private final Object mData;

    public ResultException(String message, Object data) {
        super(message);
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
