/*
 * Creates one TrackEventListener per call, using the request tag's string form as its id.
 */
package com.belralor.csp.http.okhttp

import okhttp3.Call
import okhttp3.EventListener

object TrackEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return TrackEventListener(call.request().tag().toString())
    }
}
