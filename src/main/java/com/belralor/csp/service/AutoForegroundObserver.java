package com.belralor.csp.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the process lifecycle: the app is in the foreground from the first activity started to
 * the last one stopped.
 */
public class AutoForegroundObserver implements DefaultLifecycleObserver {
    private volatile boolean isForeGround = false;

    public boolean isForeGround() {
        return isForeGround;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        isForeGround = true;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        isForeGround = false;
    }
}
