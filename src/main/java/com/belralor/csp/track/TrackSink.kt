/*
 * Single-method receiver of finished TrackEvents; report may throw JSONException.
 */
package com.belralor.csp.track

import org.json.JSONException

fun interface TrackSink {
    @Throws(JSONException::class)
    fun report(event: TrackEvent)
}
