/*
 * Caches one location fix and its address for ten minutes, fetched through either the AMap or the
 * Baidu location client depending on Global.mapType. Every public entry point moves to the
 * main thread, then either answers from a valid cache or starts a single fetch; callers that
 * arrive while a fetch runs are queued in waiters. A fetch ends through finishRequest on success,
 * failure, permission denial or the eight-second timeout, whichever comes first, and every queued
 * callback then runs once. After a failure, non-forced requests skip fetching for thirty seconds
 * and call back immediately, so callers must read the getters and handle empty or zero results.
 */
package com.belralor.csp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.belralor.csp.base.Global
import com.belralor.csp.bean.MapTypeEnum
import com.belralor.csp.util.ext.locationOnceAMap
import com.baidu.location.BDLocation

/**
 * 页面级定位缓存，10分钟有效。
 */
class PageLocationCache(private val context: Context) {

    companion object {
        /**
         * Cache lifetime of 600000 ms, compared against the wall-clock updateTimestamp.
         */
        private const val CACHE_TTL = 10 * 60 * 1000L
        private const val LOCATE_TIMEOUT = 8 * 1000L
        private const val FAIL_COOL_DOWN = 30 * 1000L
    }

    /**
     * Read on each access, so the provider is chosen again for every fetch rather than fixed at
     * construction.
     */
    private val isGaode get() = Global.mapType == MapTypeEnum.GAODE

    @Volatile
    private var aMapLocation: AMapLocation? = null

    @Volatile
    private var bdLocation: BDLocation? = null

    @Volatile
    private var amapAddress: String = ""

    @Volatile
    private var baiduAddress: String = ""

    @Volatile
    private var updateTimestamp: Long = 0L

    /**
     * Guarded by the waiters lock; true from the start of a fetch until finishRequest consumes it.
     */
    private var requesting = false
    /**
     * Starting at minus the cool-down makes the first check pass, because elapsedRealtime minus
     * -30000 is always at least 30000.
     */
    private var lastFailTimestamp: Long = -FAIL_COOL_DOWN
    private val waiters = mutableListOf<() -> Unit>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reports a failure if no result finishes the fetch within LOCATE_TIMEOUT.
     */
    private val timeoutRunnable = Runnable { finishRequest(success = false) }

    fun getAMapLocation(): AMapLocation? = aMapLocation.takeIf { isAMapValid() }

    fun getBdLocation(): BDLocation? = bdLocation.takeIf { isBaiduValid() }

    /**
     * Prefers the AMap fix over the Baidu one and returns 0.0 when neither is valid.
     */
    fun getLatitude(): Double = when {
        isAMapValid() -> aMapLocation!!.latitude
        isBaiduValid() -> bdLocation!!.latitude
        else -> 0.0
    }

    fun getLongitude(): Double = when {
        isAMapValid() -> aMapLocation!!.longitude
        isBaiduValid() -> bdLocation!!.longitude
        else -> 0.0
    }

    /**
     * 有缓存直接回调，无缓存则请求定位一次。
     */
    fun requestOnce(callback: () -> Unit) {
        startRequest(force = false, callback = callback)
    }

    /**
     * 强制重新定位一次。
     */
    fun forceRefresh(callback: () -> Unit) {
        startRequest(force = true, callback = callback)
    }

    /**
     * 只有在已有有效定位结果时复用缓存；没有有效定位时主动请求一次定位。
     */
    fun requestOrRefresh(callback: () -> Unit) {
        // Reposting to the main looper keeps cache checks and fetch starts on one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                requestOrRefresh(callback)
            }
            return
        }
        if (hasValid()) {
            callback()
        } else {
            forceRefresh(callback)
        }
    }

    private fun startRequest(force: Boolean, callback: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                startRequest(force, callback)
            }
            return
        }
        if (!force && hasValid()) {
            callback()
            return
        }

        var shouldStartRequest = false
        synchronized(waiters) {
            if (requesting) {
                waiters.add(callback)
                return
            }
            // Example: a failure at 100000 ms elapsed blocks non-forced fetches until 130000 ms;
            // forced calls ignore the cool-down and reset it.
            val shouldApplyFailureCoolDown = !force && SystemClock.elapsedRealtime() - lastFailTimestamp < FAIL_COOL_DOWN
            if (!shouldApplyFailureCoolDown) {
                if (force) {
                    lastFailTimestamp = -FAIL_COOL_DOWN
                }
                requesting = true
                shouldStartRequest = true
                waiters.add(callback)
            }
        }

        // During the cool-down the callback runs at once, with no new location.
        if (!shouldStartRequest) {
            callback()
            return
        }

        // Restarts the timeout for this fetch before the provider is called.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, LOCATE_TIMEOUT)

        if (isGaode) {
            requestAMap()
        } else {
            requestBaidu()
        }
    }

    /**
     * Drops cached fixes, the in-flight flag and queued callbacks without invoking them. A
     * provider result arriving afterwards still stores its fix, but finishRequest then finds
     * requesting false and calls no one.
     */
    fun clear() {
        handler.removeCallbacks(timeoutRunnable)
        synchronized(waiters) {
            aMapLocation = null
            amapAddress = ""
            bdLocation = null
            baiduAddress = ""
            updateTimestamp = 0L
            requesting = false
            lastFailTimestamp = -FAIL_COOL_DOWN
            waiters.clear()
        }
    }

    private fun requestAMap() {
        // The first callback reports permission; only a denial ends the fetch here, while a grant
        // waits for the location callback.
        locationOnceAMap(context, true, { granted: Boolean ->
            if (!granted) {
                finishRequest(success = false)
            }
        }, { location: AMapLocation ->
            val address = amapAddressWithPoi(location)
            // A fix counts only with non-zero coordinates and a non-empty address; anything else
            // is handled as a failure.
            val valid = location.latitude != 0.0 && location.longitude != 0.0 && address.isNotEmpty()
            if (valid) {
                synchronized(waiters) {
                    aMapLocation = location
                    amapAddress = address
                    bdLocation = null
                    updateTimestamp = System.currentTimeMillis()
                }
                finishRequest(success = true)
            } else {
                finishRequest(success = false)
            }
        })
    }

    private fun requestBaidu() {
        LocationsUtils.locationOnce(context, object : LocationsUtils.ReceivePermissionLocListener {
            override fun onReceive(location: BDLocation?) {
                val address = location?.let { LocationsUtils.getAddrWithPoi(it) }.orEmpty()
                val valid = location != null && location.latitude != 0.0 && location.longitude != 0.0 && address.isNotEmpty()
                if (valid) {
                    synchronized(waiters) {
                        bdLocation = location
                        baiduAddress = address
                        aMapLocation = null
                        updateTimestamp = System.currentTimeMillis()
                    }
                    finishRequest(success = true)
                } else {
                    finishRequest(success = false)
                }
            }

            override fun onNotGranted() {
                finishRequest(success = false)
            }

            override fun onGranted() {}
        })
    }

    private fun finishRequest(success: Boolean) {
        // Posted to the main thread so that a late timeout and a provider result run one after the
        // other; the first clears requesting and the second returns early.
        handler.post {
            val copied = synchronized(waiters) {
                if (!requesting) return@post
                handler.removeCallbacks(timeoutRunnable)
                requesting = false
                if (!success) {
                    lastFailTimestamp = SystemClock.elapsedRealtime()
                }
                // The callbacks are copied and the list is cleared before they run, so a callback
                // that starts a new request adds to an empty list, not the one being iterated.
                ArrayList(waiters).also { waiters.clear() }
            }
            copied.forEach { it.invoke() }
        }
    }

    private fun hasValid(): Boolean = isAMapValid() || isBaiduValid()

    private fun isAMapValid(): Boolean {
        // updateTimestamp is shared by both providers, so storing a newer fix from either one drops
        // the other provider's fix.
        return aMapLocation != null && amapAddress.isNotEmpty() && System.currentTimeMillis() - updateTimestamp <= CACHE_TTL
    }

    private fun isBaiduValid(): Boolean {
        return bdLocation != null && baiduAddress.isNotEmpty() && System.currentTimeMillis() - updateTimestamp <= CACHE_TTL
    }

    /**
     * 地址后拼接 POI 名称（地址中已包含时不重复拼接）。
     */
    private fun amapAddressWithPoi(location: AMapLocation): String {
        val address = location.address ?: ""
        val poiName = location.poiName ?: ""
        // Example: address "X Road" and POI "Y Mall" give "X RoadY Mall" with no separator; an
        // address that already contains the POI name is returned unchanged.
        return if (!TextUtils.isEmpty(poiName) && !address.contains(poiName)) address + poiName else address
    }
}
