/*
 * Wraps a Dart-facing API built on the constructor engine's binary messenger, through which native
 * code pushes device data to Flutter. The attach and detach callbacks do nothing, so the api is
 * usable from construction onward.
 */
package com.belralor.csp.flutter.plugin

import com.belralor.csp.flutter.pigeons.GuangQiBridge

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * @Desc：接受广祺灯设备数据（push到flutter）
 */
class GuangQiChannel(engine: FlutterEngine) : FlutterPlugin {

    val api: GuangQiBridge.GuangQiFlutterApi =
        GuangQiBridge.GuangQiFlutterApi(engine.dartExecutor.binaryMessenger)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
