package com.belralor.csp.util

import android.content.Context

/**
 * TTS工具类的扩展函数，方便在需要的地方调用
 */

// 协程版本
suspend fun Context.quickSpeak(text: String): Boolean {
    val ttsUtil = TTSUtil.getInstance()
    if (!ttsUtil.isInitialized()) {
        // If initialization fails this returns false and the text is never spoken.
        val initSuccess = ttsUtil.initAsync(this)
        if (!initSuccess) {
            return false
        }
    }
    return ttsUtil.speakAsync(text)
}


/**
 * 便捷语音播放函数
 * 自动初始化并播放语音
 */
fun Context.quickSpeakSync(text: String) {
    val ttsUtil = TTSUtil.getInstance()

    if (!ttsUtil.isInitialized()) {
        // Speaking waits for onInit; if initialization fails the text is dropped silently and the
        // caller is never told.
        ttsUtil.init(this, listener = object : TTSUtil.TTSListener {
            override fun onInit(success: Boolean) {
                if (success) {
                    ttsUtil.speak(text)
                }
            }

            override fun onStart(utteranceId: String?) {
            }

            override fun onDone(utteranceId: String?) {
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
            }
        })
    } else {
        ttsUtil.speak(text)
    }
}
