/*
 * Registers the device with the TIM push service under an ID built from a prefix, the HTTP
 * environment and a user id, and registers the push channel itself only after that ID is accepted.
 * All incoming traffic goes through one shared TIMPushListener. A tapped notification leads to the
 * login screen, the home screen or a Flutter event. A received message is forwarded to Flutter,
 * then offered to an ordered list of PushListener handlers, and a system notification is shown
 * only if none of them claims it and the app is in the foreground. registerPush fills the handler
 * list and listener, and unregister clears handlers, notifications and Flutter-side push state.
 */
package com.belralor.csp.util

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Pair
import com.belralor.csp.base.Global
import com.belralor.csp.flutter.pigeons.ImPushBridge
import com.belralor.csp.flutter.plugin.ChannelManager
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.manager.push.ModifyPhonePushManager
import com.belralor.csp.manager.push.ServiceRemindListManager
import com.belralor.csp.manager.push.VoicePlayPushManager
import com.belralor.csp.ui.ActLogin
import com.belralor.csp.ui.ActStartHome
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.ext.showNotification
import com.blankj.utilcode.util.LogUtils
import com.idlefish.flutterboost.FlutterBoost
import com.tencent.qcloud.tim.push.TIMPushCallback
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import com.tencent.qcloud.tim.push.config.TIMPushConfig

object PushUtil {

    /**
     * Only unregister calls this, so after logout no handler sees messages until registerPush adds
     * them again.
     */
    private fun clearPushListeners() {
        pushListeners.clear()
    }

    /**
     * Does nothing for a null or empty id. For id "42" with environment "test", the registration
     * ID becomes "CSP_test_42".
     */
    fun registerPush(context: Context, id: String?) {
        if (!id.isNullOrEmpty()) {

            LogUtils.d("注册UD=" + PREFIX_PUSH + "_" + HttpConfig.environment + "_" + id)

            // registerPushIntern runs only from the success callback, so if the ID is rejected the
            // channel is never registered and the error is only logged.
            TIMPushManager.getInstance().setRegistrationID(
                PREFIX_PUSH + "_" + HttpConfig.environment + "_" + id,
                object : TIMPushCallback<Any>() {
                    override fun onSuccess(data: Any?) {
                        LogUtils.d("PUSH", "setRegistrationID Callback:$data")
                        registerPushIntern(context)
                    }

                    override fun onError(errCode: Int, errMsg: String, data: Any?) {
                        LogUtils.d(
                            "PUSH",
                            "setRegistrationID失败errCode:" + errCode + ",errMsg:" + errMsg
                        )
                    }
                }
            )

            // A null index appends, so these handlers run after any handler that was already in
            // the list.
            addPushListener(ServiceRemindListManager, null)
            addPushListener(ModifyPhonePushManager, null)
            addPushListener(VoicePlayPushManager, null)

            // The listener is built once and reused by later calls, so its callbacks keep using
            // the context passed to the first registerPush that created it.
            if (timPushListener == null) {
                timPushListener = object : TIMPushListener() {
                    // An empty or null ext is ignored, so only taps that carry a payload trigger
                    // navigation.
                    override fun onNotificationClicked(ext: String?) {
                        LogUtils.d("PUSH", "onNotificationClicked=$ext")
                        if (ext.isNullOrEmpty()) {
                            return
                        }
                        var userInfo = TwUtil.getUserInfo(HjApplication.context)
                        // With no valid user, the login screen replaces the whole task, so the
                        // back stack is cleared.
                        if (userInfo == null || userInfo.isInValid()) {
                            LogUtils.d("PUSH", "没有登录")
                            ToastUtil.showError("登录信息无效，请重新登录")
                            var intent = Intent(context, ActLogin::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            context.startActivity(intent)
                        } else {
                            // engineerType 1 takes this branch; every other value takes the else
                            // branch below.
                            if (userInfo.engineerType == 1) {
                                //社会工程师
                                var currentActivity = FlutterBoost.instance().currentActivity()
                                if (currentActivity != null) {
                                    LogUtils.d("PUSH", "currentActivity=" + currentActivity.getComponentName())
                                    // If the social home page is already open, the payload goes to
                                    // Flutter as an "OpenPush" event under the key "extString"
                                    // instead of restarting the app.
                                    if (Global.isSocialHomePageOpened()) {
                                        HjApplication.app.sendEvent2Flutter(
                                            "OpenPush",
                                            Pair("extString", ext)
                                        )
                                    } else {
                                        // The payload is stored in Global before ActStartHome is
                                        // started, and the new task replaces the current one.
                                        Global.setPushData(ext)
                                        var intent = Intent(context, ActStartHome::class.java)
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                                        if (context !is Activity) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                        context.startActivity(intent)
                                    }
                                } else {
                                    // Without a current Flutter activity, the payload is handed
                                    // over the same way as when the home page is closed.
                                    LogUtils.d("PUSH", "currentActivity=null}")
                                    Global.setPushData(ext)
                                    var intent = Intent(context, ActStartHome::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    context.startActivity(intent)
                                }
                            } else {
                                //站点工程师
                                if (Global.isNormalHomePageOpened()) {
                                    // With the normal home page open, the event is sent only when
                                    // inConfigSite is 1; otherwise the tap does nothing.
                                    if (UserPreferences.getInstance().inConfigSite == 1) {
                                        HjApplication.app.sendEvent2Flutter(
                                            "OpenPush",
                                            Pair("extString", ext)
                                        )
                                    }
                                } else {
                                    Global.setPushData(ext)
                                    var intent = Intent(context, ActStartHome::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }

                    // Runs three stages in order: forward to Flutter, offer to the handlers, then
                    // possibly show a system notification.
                    override fun onRecvPushMessage(message: TIMPushMessage?) {
                        LogUtils.d("PUSH", "onRecvPushMessage=" + message)
                        if (null != message) {
                            var userInfo = TwUtil.getUserInfo(HjApplication.context)
                            // A null user makes all three flags false. For example, engineerType 0
                            // with inConfigSite 0 also gives all false.
                            var isOnLineOp =
                                userInfo != null && userInfo.engineerType == 0 && userInfo.inConfigSite == 1
                            var isLineOp =
                                userInfo != null && userInfo.engineerType == 3
                            var isSocialOp =
                                userInfo != null && userInfo.engineerType == 1

                            val ext = message?.ext
                            // The message is forwarded to Flutter only if it has an ext payload
                            // and one of the flags holds; later stages run either way.
                            if (!ext.isNullOrEmpty() && (isOnLineOp || isSocialOp || isLineOp)) {
                                val data = ImPushBridge.FlutterImPushData.Builder()
                                    .setTitle(message.title)
                                    .setContent(message.desc)
                                    .setExt(message.ext)
                                    .build()
                                // The reply callback is empty, so the Flutter-side result is
                                // ignored.
                                ChannelManager.imPushChannel.api.onReceiveImPush(data) {

                                }
                            }

                            var needShowNotify = false
                            // Every handler is called even after one returns true. An exception
                            // from one handler is swallowed, so later handlers still run.
                            for (l in pushListeners) {
                                try {
                                    if (l.onPushMessage(message)) {
                                        needShowNotify = true
                                    }
                                } catch (e: Throwable) {
                                }
                            }

                            // If any handler returns true, no system notification is shown.
                            if (needShowNotify) {
                                //UI可以显示自定义的,就不显示系统的了
                                return
                            }

                            try {
                                // In the background nothing is posted here.
                                if (HjApplication.foregroundObserver.isForeGround) {
                                    // While the normal home page is open, even a foreground
                                    // message gets no notification.
                                    if (Global.isNormalHomePageOpened()) {
                                        //站点工程师在线的先不处理
                                        LogUtils.file("PUSH", "站点工程师在线的先不处理")
                                        return
                                    }
                                    // Passes the message ID along with title, text and payload to
                                    // the notification helper.
                                    showNotification(
                                        context,
                                        message.title,
                                        message.desc,
                                        message.ext,
                                        message.messageID
                                    )
                                } else {
                                    LogUtils.file("PUSH", "不在前台则不需要自己弹出notify")
                                }
                            } catch (e: Exception) {
                                LogUtils.d("PUSH", "Exception=" + e)
                            }
                        }
                    }

                }
            }
            // Called on every registerPush with a non-empty id, using the single shared listener.
            registerNotificationCallback(
                timPushListener!!
            )
        }
    }

    /**
     * Clears handlers first, so no handler runs for messages that arrive while unregistering. The
     * unregister result is ignored. timPushListener is not reset, so a later registerPush reuses
     * the same object.
     */
    fun unregister(context: Context) {
        clearPushListeners()
        TIMPushManager.getInstance().unRegisterPush(object : TIMPushCallback<Any>() {
            override fun onSuccess(data: Any?) {
            }
        })
        clearNotifications(context)
        if (null != timPushListener) {
            TIMPushManager.getInstance().removePushListener(timPushListener)
        }
    }

    /**
     * Null until the first registerPush with a non-empty id.
     */
    var timPushListener: TIMPushListener? = null

    /**
     * Turning off SDK posting in the foreground leaves that decision to onRecvPushMessage.
     */
    fun registerNotificationCallback(listener: TIMPushListener) {
        //禁止前台弹消息弹出
        TIMPushManager.getInstance().disablePostNotificationInForeground(true)
        TIMPushManager.getInstance().addPushListener(listener)
    }

    /**
     * Backup channels are enabled before registerPush, so the setting is in place when
     * registration starts.
     */
    private fun registerPushIntern(context: Context) {
        //开启备用推送通道
        TIMPushConfig.getInstance().enableBackupChannels(true)
        LogUtils.d("PUSH", "开始注册PUSH")
        TIMPushManager.getInstance().registerPush(
            context,
            0,
            "YOUR_TIM_PUSH_APP_KEY",
            object : TIMPushCallback<Any>() {

                override fun onSuccess(data: Any?) {
                    LogUtils.d("PUSH", "注册成功Callback:$data")
                }

                override fun onError(errCode: Int, errMsg: String, data: Any?) {
                    LogUtils.d("PUSH", "注册失败errCode:" + errCode + ",errMsg:" + errMsg)
                }

            })
    }

    /**
     * Order matters: handlers are consulted front to back for each message.
     */
    private val pushListeners: MutableList<PushListener> = mutableListOf()

    /**
     * A non-null index inserts at that position and shifts later handlers back. An index outside
     * 0..size throws IndexOutOfBoundsException.
     */
    fun addPushListener(listener: PushListener, index: Int?) {
        if (index != null) {
            pushListeners.add(index, listener)
        } else {
            pushListeners.add(listener)
        }
    }

    /**
     * Removes only the first equal entry; a listener that is not in the list is ignored.
     */
    fun removePushListener(listener: PushListener) {
        pushListeners.remove(listener)
    }

    /**
     * Cancels every notification this app has posted, clears the two managers' state and tells
     * Flutter about the logout, ignoring its reply.
     */
    fun clearNotifications(context: Context) {
        var nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()

        ModifyPhonePushManager.clear()
        ServiceRemindListManager.clear()

        var api = ChannelManager.imPushChannel.api;
        api.onLogout() {

        }
    }

    /**
     * Returning true claims the message and suppresses the system notification for it.
     */
    interface PushListener {
        fun onPushMessage(message: TIMPushMessage): Boolean
    }

}
