/*
 * Lazily creates one instance each of the three channel plugins and returns them as a set for
 * engine registration. Each field is assigned only while uninitialized, so the first engine passed
 * in is kept; later calls return the same instances, still bound to that first engine's messenger.
 */
package com.belralor.csp.flutter.plugin

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * @Desc：Flutter和Android 端之间的通道通讯管理
 */
object ChannelManager {

    lateinit var imPushChannel: ImPushChannel //接受密聊推送消息（push到flutter）
    lateinit var guangQiChannel: GuangQiChannel //接受广祺灯设备数据（push到flutter）
    lateinit var pigeonPlugin: PigeonPlugin

    fun plugin(engine: FlutterEngine): Set<FlutterPlugin> {
        // The isInitialized checks make repeated calls reuse the existing objects instead of
        // building new bridges.
        if (!::imPushChannel.isInitialized) {
            imPushChannel = ImPushChannel(engine)
        }
        if (!::guangQiChannel.isInitialized) {
            guangQiChannel = GuangQiChannel(engine)
        }
        if (!::pigeonPlugin.isInitialized) {
            pigeonPlugin = PigeonPlugin(engine)
        }
        return setOf(
            imPushChannel,
            guangQiChannel,
            pigeonPlugin,
        )
    }

}
