/*
 * Reports network availability and loss to one NetworkCallback listener, choosing its source by
 * API level. On Android N and later it registers a default-network callback with
 * ConnectivityManager, and on older versions it registers itself as a receiver for the
 * connectivity broadcast. Registration happens in the constructor. unregister must be called with
 * the same activity to undo it, and it also clears the listener so later events are dropped.
 */
package com.belralor.csp.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Called with no arguments, so listeners learn only that a network became available or was
     * lost, not which one.
     */
    public interface NetworkCallback {
        void onAvailable();
        void onLost();
    }

    private NetworkCallback mNetworkCallback;
    private android.net.ConnectivityManager.NetworkCallback mCallback;

    public NetworkReceiver(Activity activity, NetworkCallback callback) {
        mNetworkCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            mCallback = new android.net.ConnectivityManager.NetworkCallback(){
                @Override
                public void onAvailable(Network network) {
                    // Reads the field once, so the null check and the call use the same value even
                    // if unregister clears it in between.
                    NetworkCallback listener = mNetworkCallback;
                    if (listener != null)
                        listener.onAvailable();
                }

                @Override
                public void onLost(Network network) {
                    NetworkCallback listener = mNetworkCallback;
                    if (listener != null) {
                        listener.onLost();
                    }
                }
            };
            // Only the system default network is followed; changes on other networks do not reach
            // the listener.
            connectivityManager.registerDefaultNetworkCallback(mCallback);
        } else {
            // The broadcast path only applies below API 24, where this object itself is the
            // registered receiver.
            activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        // A missing network-info extra counts as lost, just like a disconnected network, so the
        // else branch handles both cases.
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null && networkInfo.isConnected()) {
            if (mNetworkCallback != null)
                mNetworkCallback.onAvailable();
        } else {
            if (mNetworkCallback != null)
                mNetworkCallback.onLost();
        }
    }

    /**
     * The API-level check mirrors the one in the constructor, so each path undoes its own
     * registration. Below N, unregisterReceiver throws if this receiver was not registered on the
     * given activity.
     */
    public void unregister(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mCallback != null)
                connectivityManager.unregisterNetworkCallback(mCallback);
        } else {
            activity.unregisterReceiver(this);
        }
        // Cleared last, so any event that is still being delivered finds a null listener and does
        // nothing.
        mNetworkCallback = null;
    }
}
