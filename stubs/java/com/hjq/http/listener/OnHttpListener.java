// Stand-in for EasyHttp (not served by any registry): a request's callbacks, all on the main thread; T is the type the response is turned into.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
