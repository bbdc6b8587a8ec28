// Stand-in for Tencent TIMPush (not served by any registry): a push service with no server; a test hands it the pushes to deliver.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration always succeeds (its data is the registration ID). While registered,
 * {@link #receivePush} and {@link #clickNotification} deliver to the listeners, in the order they
 * were added; when not registered they deliver nothing and return false.
 */
public class TIMPushManager {

    private static final TIMPushManager INSTANCE = new TIMPushManager();

    private final List<TIMPushListener> listeners = new ArrayList<>();
    private String registrationID;
    private boolean registered;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public void setRegistrationID(String registrationID, TIMPushCallback<Object> callback) {
        this.registrationID = registrationID;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void registerPush(Context context, int sdkAppId, String appKey,
            TIMPushCallback<Object> callback) {
        registered = true;
        if (callback != null) {
            callback.onSuccess(registrationID);
        }
    }

    public void unRegisterPush(TIMPushCallback<Object> callback) {
        registered = false;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public synchronized void addPushListener(TIMPushListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in shows no notification of its own in any case. */
    public void disablePostNotificationInForeground(boolean disable) {
    }

    /** A push arrives from the service. */
    public boolean receivePush(TIMPushMessage message) {
        if (!registered) {
            return false;
        }
        for (TIMPushListener listener : snapshot()) {
            listener.onRecvPushMessage(message);
        }
        return true;
    }

    /** The user taps the notification of a push carrying ext. */
    public boolean clickNotification(String ext) {
        if (!registered) {
            return false;
        }
        for (TIMPushListener listener : snapshot()) {
            listener.onNotificationClicked(ext);
        }
        return true;
    }

    private synchronized List<TIMPushListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
