/*
 * Speaks push messages aloud. It handles TIM push messages whose ext JSON has msgType VOICE_PLAY
 * and whose description is not blank, and speaks that description with quickSpeakSync. It ignores
 * any other, unparsable or blank message.
 */
package com.belralor.csp.manager.push

import android.os.Handler
import android.os.Looper
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.PushUtil
import com.belralor.csp.util.quickSpeakSync
import com.`as`.adt.data.JSONObject
import com.tencent.qcloud.tim.push.TIMPushMessage

/**
 * 语音播报推送消息：在主线程使用 [quickSpeakSync] 播报，无需Toast。
 */
object VoicePlayPushManager : PushUtil.PushListener {
    override fun onPushMessage(message: TIMPushMessage): Boolean {
        val extStr = message.ext
        if (extStr.isNullOrEmpty()) return false
        // A malformed ext string becomes null instead of throwing, so bad payloads fall through to
        // return false.
        val json = runCatching { JSONObject(extStr) }.getOrNull() ?: return false
        val msgType = json.optString("msgType")
        if (msgType != "VOICE_PLAY") {
            return false
        }
        val content = message.desc ?: ""
        if (content.isBlank()) {
            return false
        }
        // Posting to the main looper runs the speech on the UI thread whichever thread delivered
        // the push.
        Handler(Looper.getMainLooper()).post {
            HjApplication.context.quickSpeakSync(content)
        }
        return false
    }
}
