// Stand-in for EasyHttp (not served by any registry): a request listener that also hears how much of the body has been sent.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** Bytes of the request body: the total, and how many are sent so far. */
    default void onByte(long totalByte, long updateByte) {
    }

    /** Percent of the request body sent, 0 to 100. */
    void onProgress(int progress);
}
