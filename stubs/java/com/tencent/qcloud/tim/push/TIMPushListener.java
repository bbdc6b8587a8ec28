// Stand-in for Tencent TIMPush (not served by any registry): hears pushes and notification clicks.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {

    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onNotificationClicked(String ext) {
    }
}
