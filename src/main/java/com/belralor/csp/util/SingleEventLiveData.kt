package com.belralor.csp.util

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleEventLiveData"
    }

    /**
     * One flag serves all observers, so only the first wrapped observer to run consumes a value.
     * The others skip it.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Only forward a value once after it has been set
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                // A value set while no observer is active stays pending and is delivered once when
                // one becomes active.
                observer.onChanged(t)
            }
        }
    }


    @MainThread
    public override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        value = null
    }


    /**
     * The flag is set at once, but the value arrives later on the main thread. Two quick posts
     * deliver only the last value, once.
     */
    public override fun postValue(value: T?) {
        mPending.set(true)
        super.postValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun postCall() {
        postValue(null)
    }

}
