/*
 * Binds the native handlers for app config, user info and media playback on the attached engine's
 * messenger, and unbinds them on detach by passing null. Dart-facing APIs for install progress and
 * reverse pickup are built from the constructor engine at construction. The added-service Dart API
 * and the messenger live in the companion object and are set only between attach and detach. While
 * they are set, other code can bind or unbind an added-service handler through
 * registerAddedServiceApi and unregisterAddedServiceApi; outside that window those calls do
 * nothing.
 */
package com.belralor.csp.flutter.plugin

import com.belralor.csp.base.Global
import com.belralor.csp.bean.fromUserEntity
import com.belralor.csp.flutter.pigeons.AddedServiceBridge
import com.belralor.csp.flutter.pigeons.AppConfig
import com.belralor.csp.flutter.pigeons.InstallProcessBridge
import com.belralor.csp.flutter.pigeons.MediaBridge
import com.belralor.csp.flutter.pigeons.ReversePickupBridge
import com.belralor.csp.flutter.pigeons.UserEntityBridge
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.MediaPlayerUtil
import com.belralor.csp.util.TwUtil
import com.`as`.adt.im.util.UserPreferencesUtils
import com.blankj.utilcode.util.GsonUtils

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * pigeon plugin manager
 */
class PigeonPlugin(
    val engine: FlutterEngine
) : FlutterPlugin {
    /**
     * 接受安装进度数据
     */
    val installProgressFlutterApi =
        InstallProcessBridge.InstallProcessFlutterApi(engine.dartExecutor.binaryMessenger)

    /**
     * 更新逆向揽件单据列表
     */
    val reversePickupApi = ReversePickupBridge.ReversePickupFlutterApi(engine.dartExecutor.binaryMessenger)

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        AppConfig.AppConfigApi.setup(binding.binaryMessenger, AppConfigApiImpl())
        UserEntityBridge.UserEntityApi.setup(binding.binaryMessenger, UserInfoApiImpl())
        MediaBridge.MediaHostApi.setup(binding.binaryMessenger, MediaApiImpl(engine))
        // Kept so registerAddedServiceApi can bind a handler later; a register call made before
        // this point is skipped.
        messenger = binding.binaryMessenger
        addedServiceFlutterApi = AddedServiceBridge.AddedServiceFlutterApi(binding.binaryMessenger)
    }

    /**
     * Passing null removes each handler, so Dart calls no longer reach these implementations;
     * clearing the companion state turns later register or unregister calls into no-ops.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        AppConfig.AppConfigApi.setup(binding.binaryMessenger, null)
        UserEntityBridge.UserEntityApi.setup(binding.binaryMessenger, null)
        MediaBridge.MediaHostApi.setup(binding.binaryMessenger, null)
        messenger = null
        addedServiceFlutterApi = null
    }

    companion object {
        /** The messenger of the attached engine; null while no engine is attached. */
        private var messenger: BinaryMessenger? = null

        /** 增项服务：把修改后的增项回传 Flutter；未挂载引擎时为 null */
        var addedServiceFlutterApi: AddedServiceBridge.AddedServiceFlutterApi? = null
            /**
             * Only attach and detach assign it, so callers must handle null when no engine is
             * attached.
             */
            private set

        /**
         * Binds the given handler on the current messenger, replacing any earlier one; nothing
         * happens when no engine is attached.
         */
        fun registerAddedServiceApi(api: AddedServiceBridge.AddedServiceHostApi) {
            messenger?.let { AddedServiceBridge.AddedServiceHostApi.setup(it, api) }
        }

        /**
         * Removes the added-service handler if an engine is attached; nothing happens otherwise.
         */
        fun unregisterAddedServiceApi() {
            messenger?.let { AddedServiceBridge.AddedServiceHostApi.setup(it, null) }
        }
    }

    /**
     * 提供用户信息
     */
    private class UserInfoApiImpl : UserEntityBridge.UserEntityApi {
        /**
         * Yields null when TwUtil returns no user; otherwise converts the stored user to the
         * bridge type.
         */
        override fun getUserInfo(): UserEntityBridge.UserEntity? {
            return TwUtil.getUserInfo(HjApplication.context)?.toUserEntity()
        }

        /**
         * Sets the in-memory user first, then writes that same object as JSON under the key
         * userInfo, so the memory copy and the stored copy match.
         */
        override fun setUserInfo(user: UserEntityBridge.UserEntity) {
            TwUtil.mUserInfo = fromUserEntity(user)
            UserPreferencesUtils.setParam(
                HjApplication.context,
                "userInfo",
                GsonUtils.toJson(TwUtil.mUserInfo)
            )
        }
    }

    /**
     * 本地配置
     */
    private class AppConfigApiImpl : AppConfig.AppConfigApi {
        /**
         * Falls back to a default-constructed entity when Global returns null, so Dart always
         * receives a config object.
         */
        override fun getAppConfig(): AppConfig.AppConfigEntity {
            return Global.getAppConfig() ?: AppConfig.AppConfigEntity()
        }
    }

    private class MediaApiImpl(engine: FlutterEngine) : MediaBridge.MediaHostApi {

        /**
         * Built from the constructor engine's messenger rather than the binding's, so play events
         * go to that engine.
         */
        val mediaFlutterApi = MediaBridge.MediaFlutterApi(engine.dartExecutor.binaryMessenger)

        override fun playMp3(mp3Name: String, result: MediaBridge.Result<Boolean>) {
            // Only the name 开工提醒 maps to a sound, workRemind.mp3; any other name answers false at
            // once without playing.
            if (mp3Name == "开工提醒") {
                MediaPlayerUtil.getMediaPlayer()
                    .playSound("workRemind.mp3", object : MediaPlayerUtil.OnPlayEventListener {
                        // The pending call is answered true as soon as playback starts, then a
                        // START event is pushed; the event's reply callback is ignored.
                        override fun onStart() {
                            result.success(true)
                            mediaFlutterApi.onPlayEvent(
                                MediaBridge.PlayEvent.Builder().setStateEnum(MediaBridge.PlayStateEnum.START).build()
                            ) {

                            }
                        }

                        // Completion sends only a STOP event, because the call was already
                        // answered in onStart.
                        override fun onCompleted() {
                            mediaFlutterApi.onPlayEvent(
                                MediaBridge.PlayEvent.Builder().setStateEnum(MediaBridge.PlayStateEnum.STOP).build()
                            ) {

                            }
                        }

                        // Answers false and forwards the error text inside an ERROR event.
                        override fun onError(errorMsg: String?) {
                            result.success(false)
                            mediaFlutterApi.onPlayEvent(
                                MediaBridge.PlayEvent.Builder().setStateEnum(MediaBridge.PlayStateEnum.ERROR)
                                    .setError(errorMsg)
                                    .build()
                            ) {

                            }
                        }

                    })
            } else {
                result.success(false)
            }
        }

        override fun stopPlayMp3() {
            // Delegates to MediaPlayerUtil's player; this method sends no reply or event itself.
            MediaPlayerUtil.getMediaPlayer().stopPlay()
        }
    }
}
