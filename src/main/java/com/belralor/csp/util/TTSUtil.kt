/*
 * Wraps one shared Android TextToSpeech engine behind a lazily created singleton. init stores the
 * config and starts the engine; the engine's asynchronous callback applies language, rate, pitch
 * and a progress listener, then sets isInitialized and reports to the current TTSListener. speak
 * and the setters reach the engine only while isInitialized is true, though the setters always
 * record their values. initAsync resumes on onInit. speakAsync swaps ttsListener for a wrapper
 * that resumes when its own utterance finishes, fails or stops, and pendingSpeakId lets release
 * resume it.
 */
package com.belralor.csp.util

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.blankj.utilcode.util.LogUtils
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * TTS语音工具类
 * TTS是英文Text To Speech不是Time To Speech通过 android:speech.tts.TextToSpeech实现的文字转语音
 *
 */
class TTSUtil private constructor() {

    companion object {
        private const val TAG = "TTSUtil"

        @Volatile
        private var INSTANCE: TTSUtil? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): TTSUtil {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TTSUtil().also { INSTANCE = it }
            }
        }
    }

    private var tts: TextToSpeech? = null
    private var isInitialized = false
    private var context: Context? = null
    private var ttsListener: TTSListener? = null
    /**
     * Set only by speakAsync while its utterance is outstanding, so release can report that
     * utterance as stopped.
     */
    private var pendingSpeakId: String? = null

    // 配置参数
    private var speechRate = 1.0f
    private var pitch = 1.0f
    private var language = Locale.CHINESE

    /**
     * 初始化配置类
     */
    data class TTSConfig(
        val speechRate: Float = 1.0f,
        val pitch: Float = 1.0f,
        val language: Locale = Locale.CHINESE
    )

    /**
     * TTS回调接口
     */
    interface TTSListener {
        /**
         * Progress callbacks arrive from the engine's listener, not from the calling thread; stops
         * are reported through onError with TextToSpeech.STOPPED.
         */
        fun onInit(success: Boolean)
        fun onStart(utteranceId: String?)
        fun onDone(utteranceId: String?)
        fun onError(utteranceId: String?, errorCode: Int)
    }


    // suspend函数支持
    suspend fun initAsync(context: Context, config: TTSConfig = TTSConfig()): Boolean {
        // The listener installed here stays as ttsListener after init completes, with empty
        // progress callbacks.
        return suspendCoroutine { continuation ->
            init(context, config, object : TTSListener {
                override fun onInit(success: Boolean) {
                    continuation.resume(success)
                }

                override fun onStart(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) {}
                override fun onError(utteranceId: String?, errorCode: Int) {}
            })
        }
    }

    /**
     * 初始化TTS
     */
    fun init(
        context: Context,
        config: TTSConfig = TTSConfig(),
        listener: TTSListener? = null
    ) {
        this.context = context.applicationContext
        // Replaces any earlier listener, so a listener passed to a previous init stops receiving
        // callbacks.
        this.ttsListener = listener

        // 应用配置
        this.speechRate = config.speechRate
        this.pitch = config.pitch
        this.language = config.language

        // The previous engine is shut down before a new one is built; isInitialized is not cleared
        // here and keeps its old value until the new callback runs.
        tts?.shutdown()
        tts = TextToSpeech(this.context) { status ->
            handleInitResult(status)
        }
    }

    /**
     * 处理初始化结果
     */
    private fun handleInitResult(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Engine settings are applied before isInitialized becomes true, so a speak issued
            // from onInit already uses them.
            setupTTSEngine()
            isInitialized = true
            LogUtils.i(TAG, "TTS初始化成功")
            ttsListener?.onInit(true)
        } else {
            isInitialized = false
            LogUtils.e(TAG, "TTS初始化失败")
            ttsListener?.onInit(false)
        }
    }

    /**
     * 配置TTS引擎
     */
    private fun setupTTSEngine() {
        tts?.apply {
            // 设置语言
            val result = setLanguage(this@TTSUtil.language)
            // On a missing or unsupported language the device default locale is used, but the
            // language field still holds the requested locale.
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                result == TextToSpeech.LANG_NOT_SUPPORTED) {
                LogUtils.w(TAG, "语言不支持，使用默认语言")
                setLanguage(Locale.getDefault())
            }

            // 设置语速和音调
            setSpeechRate(speechRate)
            setPitch(pitch)

            // 设置进度监听器
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    ttsListener?.onStart(utteranceId)
                }

                override fun onDone(utteranceId: String?) {
                    ttsListener?.onDone(utteranceId)
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    ttsListener?.onError(utteranceId, TextToSpeech.ERROR)
                }

                override fun onError(utteranceId: String?, errorCode: Int) {
                    ttsListener?.onError(utteranceId, errorCode)
                }

                // A stop or interruption is reported as an error with STOPPED, so speakAsync
                // resolves to false when its utterance is flushed.
                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    ttsListener?.onError(utteranceId, TextToSpeech.STOPPED)
                }
            })
        }
    }

    /**
     * 朗读文本
     * @param text 要朗读的文本
     * @param queueMode 队列模式，QUEUE_FLUSH会打断当前朗读，QUEUE_ADD会加入队列
     * @param utteranceId 语音ID
     */
    fun speak(
        text: String,
        queueMode: Int = TextToSpeech.QUEUE_FLUSH,
        utteranceId: String? = null
    ): Boolean {
        // Both checks are needed because setInitialized can set the flag without an engine.
        if (!isInitialized || tts == null) {
            LogUtils.w(TAG, "TTS未初始化")
            return false
        }

        if (text.isBlank()) {
            LogUtils.w(TAG, "朗读文本为空")
            return false
        }

        // Without an utteranceId the map stays empty, so progress callbacks for this text carry no
        // id that speakAsync could match.
        val params = HashMap<String, String>().apply {
            if (utteranceId != null) {
                put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId)
            }
        }

        val result = tts?.speak(text, queueMode, params)
        // true means the text was queued, not that it was spoken.
        return result != TextToSpeech.ERROR
    }

    /**
     * 停止朗读
     */
    fun stop() {
        tts?.apply {
            if (isInitialized) {
                stop()
            }
        }
    }

    /**
     * 是否正在朗读
     */
    val isSpeaking: Boolean
        get() = tts?.isSpeaking == true

    /**
     * 设置语速
     * @param rate 0.1-2.0之间，默认1.0
     */
    fun setSpeechRate(rate: Float): Boolean {
        // Clamped before storing, e.g. 3.0 becomes 2.0 and 0.05 becomes 0.1; before initialization
        // only the field changes and false is returned.
        speechRate = rate.coerceIn(0.1f, 2.0f)
        return tts?.let {
            if (isInitialized) {
                it.setSpeechRate(speechRate) == TextToSpeech.SUCCESS
            } else false
        } ?: false
    }

    /**
     * 设置音调
     * @param pitch 0.5-2.0之间，默认1.0
     */
    fun setPitch(pitch: Float): Boolean {
        // Clamped to 0.5–2.0, e.g. 0.2 becomes 0.5; the value is kept even when the engine is
        // absent or not ready.
        this.pitch = pitch.coerceIn(0.5f, 2.0f)
        return tts?.let {
            if (isInitialized) {
                it.setPitch(this.pitch) == TextToSpeech.SUCCESS
            } else false
        } ?: false
    }

    /**
     * 设置语言
     */
    fun setLanguage(locale: Locale): Boolean {
        // Stored before the engine is asked, so an unsupported locale still becomes the value
        // getLanguage returns.
        language = locale
        return tts?.let {
            if (isInitialized) {
                val result = it.setLanguage(locale)
                when (result) {
                    TextToSpeech.LANG_MISSING_DATA,
                    TextToSpeech.LANG_NOT_SUPPORTED -> {
                        LogUtils.w(TAG, "语言不支持: $locale")
                        false
                    }
                    else -> true
                }
            } else false
        } ?: false
    }

    /**
     * 检查语言是否可用
     */
    fun isLanguageAvailable(locale: Locale): Boolean {
        return tts?.let {
            if (isInitialized) {
                val result = it.isLanguageAvailable(locale)
                // Any of the three availability levels counts as usable.
                result == TextToSpeech.LANG_AVAILABLE ||
                        result == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                        result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE
            } else false
        } ?: false
    }

    /**
     * 获取当前可用的引擎
     */
    fun getAvailableEngines(): List<TextToSpeech.EngineInfo> {
        return tts?.engines ?: emptyList()
    }

    /**
     * 获取当前语言
     */
    fun getLanguage(): Locale {
        return language
    }

    /**
     * 获取当前语速
     */
    fun getSpeechRate(): Float {
        return speechRate
    }

    /**
     * 获取当前音调
     */
    fun getPitch(): Float {
        return pitch
    }

    /**
     * 是否已初始化
     */
    fun isInitialized(): Boolean {
        return isInitialized
    }

    /**
     * 设置初始化状态
     */
    fun setInitialized(isInitialized: Boolean) {
        // Changes only the flag; the engine and its settings are left as they are.
        this.isInitialized = isInitialized
    }

    /**
     * 释放资源
     */
    fun release() {
        // Reported before ttsListener is cleared, so a speakAsync wrapper still installed resumes
        // with false instead of waiting.
        pendingSpeakId?.let { ttsListener?.onError(it, TextToSpeech.STOPPED) }
        tts?.apply {
            stop()
            shutdown()
        }
        // After release, every speak and setter call returns false until init runs again.
        tts = null
        isInitialized = false
        context = null
        ttsListener = null
        LogUtils.i(TAG, "TTS资源已释放")
    }

    /**
     * 异步朗读，等待完成
     */
    suspend fun speakAsync(text: String, queueMode: Int = TextToSpeech.QUEUE_FLUSH): Boolean {
        return suspendCoroutine { continuation ->
            val utteranceId = "speak_${System.currentTimeMillis()}"
            // Captured so the wrapper can forward every callback and be swapped back out
            // afterwards.
            val originalListener = ttsListener

            ttsListener = object : TTSListener {
                override fun onInit(success: Boolean) {
                    originalListener?.onInit(success)
                }

                override fun onStart(utteranceId: String?) {
                    originalListener?.onStart(utteranceId)
                }

                override fun onDone(doneUtteranceId: String?) {
                    if (doneUtteranceId == utteranceId) {
                        // Restored only if no later code has replaced the wrapper, so a newer
                        // listener is not overwritten.
                        if (ttsListener === this) ttsListener = originalListener
                        if (pendingSpeakId == utteranceId) pendingSpeakId = null
                        continuation.resume(true)
                    }
                    // The original listener also receives callbacks for this utterance, after the
                    // coroutine is resumed.
                    originalListener?.onDone(doneUtteranceId)
                }

                override fun onError(errorUtteranceId: String?, errorCode: Int) {
                    if (errorUtteranceId == utteranceId) {
                        if (ttsListener === this) ttsListener = originalListener
                        if (pendingSpeakId == utteranceId) pendingSpeakId = null
                        continuation.resume(false)
                    }
                    originalListener?.onError(errorUtteranceId, errorCode)
                }
            }

            // Set before speak, because the utterance can start and finish on the engine's thread
            // before speak returns.
            pendingSpeakId = utteranceId
            // When speak rejects the text (not initialized or blank), no callback will come, so
            // the swap is undone and the coroutine resumes with false at once.
            if (!speak(text, queueMode, utteranceId)) {
                ttsListener = originalListener
                pendingSpeakId = null
                continuation.resume(false)
            }
        }
    }
}

/**
 * TTS工具类的扩展函数，方便在需要的地方调用
 */

// 协程版本
suspend fun Context.quickSpeak(text: String): Boolean {
    val ttsUtil = TTSUtil.getInstance()
    if (!ttsUtil.isInitialized()) {
        // Uses the default config, and its listener replaces any existing ttsListener.
        val initSuccess = ttsUtil.initAsync(this)
        if (!initSuccess) {
            return false
        }
    }
    // Suspends until this utterance finishes, errors or is stopped, and flushes whatever was
    // queued before it.
    return ttsUtil.speakAsync(text)
}


/**
 * 便捷语音播放函数
 * 自动初始化并播放语音
 */
fun Context.quickSpeakSync(text: String) {
    val ttsUtil = TTSUtil.getInstance()

    if (!ttsUtil.isInitialized()) {
        // The text is spoken from onInit, once the engine is ready; on failed initialization it is
        // dropped silently.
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
        // The result of speak is discarded, so a blank text or a rejected call goes unnoticed by
        // the caller.
        ttsUtil.speak(text)
    }
}
