/*
 * Forwards OkHttp call lifecycle events to one static callback, passing the call id and a
 * System.nanoTime reading. The id comes from TrackEventListenerFactory, which creates one listener
 * per call. When callback is null, every event is dropped. Events that are not overridden here
 * keep EventListener's default no-op behaviour.
 */
package com.belralor.csp.http.okhttp

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class TrackEventListener(private val callId: String) : EventListener() {

    companion object {
        /**
         * Shared by every listener instance, so one assignment receives events from all calls made
         * through clients that use TrackEventListenerFactory.
         */
        var callback: NetworkTrackCallback? = null
    }

    override fun callStart(call: Call) {
        // The time passed is an absolute monotonic reading rather than a duration; subtracting the
        // callStart value from a later event gives its elapsed time.
        callback?.callStart(callId, System.nanoTime(), call)
    }

    override fun callEnd(call: Call) {
        callback?.callEnd(callId, System.nanoTime(), call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // The IOException is not passed on; the callback receives only the id, the timestamp and
        // the call.
        callback?.callFail(callId, System.nanoTime(), call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        callback?.dnsStart(callId, System.nanoTime(), call, domainName)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        callback?.dnsEnd(callId, System.nanoTime(), call, domainName, inetAddressList)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        callback?.connectStart(callId, System.nanoTime(), call, inetSocketAddress, proxy)

    }

    override fun secureConnectStart(call: Call) {
        callback?.secureConnectStart(callId, System.nanoTime(), call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // The handshake can be null, and it is passed through unchanged.
        callback?.secureConnectEnd(callId, System.nanoTime(), call, handshake)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // Unlike callFailed, this forwards the exception and the possibly null protocol.
        callback?.connectFailed(
            callId,
            System.nanoTime(),
            call,
            inetSocketAddress,
            proxy,
            protocol,
            ioe
        )
    }

    /**
     * Receives the forwarded events; each elapsedNanos or nanoTime argument is the raw
     * System.nanoTime value taken at the moment of the event.
     */
    interface NetworkTrackCallback {
        fun callStart(callId: String, elapsedNanos: Long, call: Call)
        fun callEnd(callId: String, elapsedNanos: Long, call: Call)
        fun callFail(callId: String, elapsedNanos: Long, call: Call)
        fun dnsStart(
            callId: String, elapsedNanos: Long, call: Call,
            domainName: String
        )

        fun dnsEnd(
            callId: String,
            elapsedNanos: Long,
            call: Call,
            domainName: String,
            inetAddressList: List<InetAddress>
        )

        fun connectStart(
            callId: String,
            nanoTime: Long,
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy
        )

        fun secureConnectStart(callId: String, nanoTime: Long, call: Call)
        fun secureConnectEnd(callId: String, nanoTime: Long, call: Call, handshake: Handshake?)
        fun connectFailed(
            callId: String,
            nanoTime: Long,
            call: Call, inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
        )
    }


}
