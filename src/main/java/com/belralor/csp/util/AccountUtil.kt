/*
 * Handles sign-out, login checks, token updates and cookie refresh through one shared instance.
 * Network calls run in a coroutine scope on the IO dispatcher, and refresh results are applied on
 * the main thread. refreshCookie depends on isLogin and on the last refresh time in
 * CommPreferences, and a 401 reply leads back into logout. The repositories used by refreshCookie
 * are set only inside getInstance, so the object must be obtained through it.
 */
package com.belralor.csp.util

import android.content.Context
import android.content.Intent
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.belralor.csp.manager.push.ServiceRemindListManager
import com.belralor.csp.ui.ActLogin
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.RespRefreshCookie
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.repo.RepoLogin
import com.belralor.csp.vm.repo.RepoOss
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 账号登录清除token的工具
 *
 */
class AccountUtil private constructor() {
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    companion object {
        @Volatile
        private var instance: AccountUtil? = null
        private lateinit var repo: RepoLogin
        private lateinit var repoOss: RepoOss
        fun getInstance(): AccountUtil {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second null check stops two threads from each building an instance and
            // resetting repo.
            return instance ?: synchronized(this) {
                instance ?: AccountUtil().also {
                    instance = it
                    repo = RepoLogin()
                    repoOss = RepoOss()
                }
            }
        }

        //用户类型-系统用户
        const val USER_TYPE_SITE = 2
    }

    fun logout(context: Context) {
        logout(context, true)
    }

    fun logout(context: Context, isGotoLogin: Boolean) {
        TWService.getInstance().config.isLogin = false
        // The token is read before the preferences are cleared below, so the request sends the old
        // value. Sign-out does not wait for that request, and any failure of the request is
        // ignored.
        var token = UserPreferencesUtils.getParam(context.applicationContext, "token", "") as String
        scope.launch {
            val login = RepoLogin()
            try {
                val result = EngineerRetrofit.apiService.logout(login.headerMap, BaseRequest().apply {
                    this.token = token
                })
            } catch (e: Exception) {
            }
        }
        UserPreferencesUtils.clear(context.applicationContext)
        PushUtil.unregister(context.applicationContext)
        ServiceRemindListManager.logout()
        HjApplication.app.sendEvent2Flutter("logoutN2F")
        if (isGotoLogin) {
            val intent = Intent(context, ActLogin::class.java)
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the
            // existing task so Back cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    fun isLogin(): Boolean {
        //添加是否已经登录的判断
        val token = UserPreferencesUtils.getParam(HjApplication.app.applicationContext, "token", "")
        var type = UserPreferencesUtils.getParam(HjApplication.app.applicationContext, "loginUserType", 0)

        // Both a non-empty String token and a non-zero loginUserType are required, so a stored
        // token with type 0 still counts as logged out.
        return (token is String) && token.isNotEmpty() && type != 0
    }
    fun isSite(): Boolean = TWService.getInstance().config.loginUserType == USER_TYPE_SITE

    /**
     * If no user info is stored, only the stored token and the service token change, and Flutter
     * is not notified.
     */
    fun updateToken(context: Context, newToken: String) {
        UserPreferencesUtils.setParam(context, "token", newToken)
        TWService.getInstance().config.token = newToken
        val userInfo: com.belralor.csp.bean.UserInfo? = TwUtil.getUserInfo(HjApplication.context)
        if (userInfo != null) {
            userInfo.token = newToken
            UserPreferencesUtils.setParam(context, "userInfo", GsonUtils.toJson(userInfo))
            HjApplication.app.sendEvent2Flutter("GetUserInfoN2F", userInfo.toMap())
        }
    }


    /**
     * 全局只刷新一次token
     */
    private var refreshJob : Job? = null
    //防止多次刷新
    private val MIN_REFRESH_TIME_INTERVAL = 60 * 60 * 1000
    fun refreshCookie() {
        if (!isLogin()) return
        val lastTime = CommPreferences.getInstance().refreshTokenTime
        // Allows at most one refresh per hour (3,600,000 ms). With the last refresh at 10:00 and a
        // call at 10:30, the gap is 1,800,000 ms, so the call returns early. A stored time of 0
        // means no refresh yet, so the call goes ahead.
        if (lastTime > 0 && System.currentTimeMillis() - lastTime < MIN_REFRESH_TIME_INTERVAL) {
            LogUtils.d("刷新token时间小于MIN_REFRESH_TIME_INTERVAL: " + (System.currentTimeMillis() - lastTime))
            return
        }
        refreshJob?.cancel()
        refreshJob = scope.launch {
            val bean = try {
                EngineerRetrofit.apiService.refreshCookie(repo.headerMap, BaseRequest().apply { token = TWService.getInstance().token })
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception becomes a 504 wrapper. That code matches neither branch below, so
                // the cookies and the refresh time stay unchanged and the next call tries again.
                WrapperBean(
                    code = 504,
                    msg = repo.handleExceptionMessage(e).message ?: "",
                    data = RespRefreshCookie(listOf())
                )
            }
            when (bean.code) {
                200 -> {
                    withContext(Dispatchers.Main) {
                        if (bean.data?.cookies?.isNotEmpty() == true) {
                            val userInfo = TwUtil.getUserInfo(HjApplication.app.applicationContext)
                            if (userInfo != null && !userInfo.isInValid()) {
                                // The time is stamped only when the cookies are non-empty and the
                                // stored user info is valid, so any other outcome leaves the next
                                // call free to refresh.
                                CommPreferences.getInstance().refreshTokenTime = System.currentTimeMillis()
                                userInfo.cookies = bean.data?.cookies
                                UserPreferencesUtils.setParam(HjApplication.app.applicationContext, "userInfo", GsonUtils.toJson(userInfo))
                                UserPreferencesUtils.setParam(HjApplication.app.applicationContext, "access_token", userInfo.getCookiesString())

                                HjApplication.app.sendEvent2Flutter("GetUserInfoN2F", userInfo.toMap())
                            }
                        }
                    }
                }
                401 -> {
                    // Switches to the main thread for the toast and the Activity start. Here
                    // logout always opens the login screen.
                    withContext(Dispatchers.Main) {
                        toastError("Cookie过期，请重新登录")
                        logout(HjApplication.context)
                    }
                }
            }
        }
    }


}
