package com.belralor.csp.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Tells Flutter the device's HTTP proxy, so Dart requests go through the same proxy as native
 * ones. Host and port are null when no proxy is set.
 */
class HttpProxyPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "http_proxy")
        channel!!.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getProxyHost" -> result.success(System.getProperty("http.proxyHost"))
            "getProxyPort" -> result.success(System.getProperty("http.proxyPort"))
            else -> result.notImplemented()
        }
    }
}
