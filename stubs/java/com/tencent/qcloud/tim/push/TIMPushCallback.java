// Stand-in for Tencent TIMPush (not served by any registry): the outcome of a push-service call.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback<T> {

    public abstract void onSuccess(T data);

    public void onError(int errCode, String errMsg, T data) {
    }
}
