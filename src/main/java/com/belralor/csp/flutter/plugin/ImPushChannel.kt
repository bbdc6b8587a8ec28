/*
 * Wraps a Dart-facing API built on the constructor engine's binary messenger, through which native
 * code pushes chat messages to Flutter. The attach and detach callbacks do nothing, so the api is
 * usable from construction onward.
 */
package com.belralor.csp.flutter.plugin

import com.belralor.csp.flutter.pigeons.ImPushBridge

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * @Desc：接受密聊推送消息（push到flutter）
 */
class ImPushChannel(engine: FlutterEngine) : FlutterPlugin {

    val api: ImPushBridge.ImPushFlutterApi =
        ImPushBridge.ImPushFlutterApi(engine.dartExecutor.binaryMessenger)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

}
