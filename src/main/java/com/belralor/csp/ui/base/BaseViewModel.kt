/*
 * Base ViewModel that screens extend to get three LiveData streams: errors, loading start and end
 * markers, and login-expiry notices carried as a code and message pair. Subclasses call
 * startLoading and endLoading around their work. When a session lapses they call handleOssExpire
 * from a coroutine. It tries a cookie refresh and stores the new cookies if that succeeds.
 * Otherwise it falls back to handleCommonExpire, which posts the expiry notice after a delay.
 */
package com.belralor.csp.ui.base

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.UserInfo
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.RespRefreshCookie
import com.belralor.csp.util.TwUtil
import com.belralor.csp.vm.repo.RepoLogin
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught", "PrintStackTrace")
abstract class BaseViewModel : ViewModel() {

    companion object {
        /**
         * Observers of loadActionLiveData compare the values they receive against these two
         * constants.
         */
        const val STATE_LOADING_START = 1
        const val STATE_LOADING_END = 2
    }

    //错误消息
    val _errorLive = MutableLiveData<Exception>()
    /**
     * _errorLive is public and mutable, so both subclasses and outside callers can post errors,
     * while observers read this LiveData view.
     */
    val errorLive: LiveData<Exception> = _errorLive

    //加载动作
    private var _mLoadActionLiveData = MutableLiveData<Int>()
    val loadActionLiveData: LiveData<Int> = _mLoadActionLiveData

    //登录过期通知
    private var _expireLiveData = MutableLiveData<Pair<Int, String>>()
    val expireLiveData: LiveData<Pair<Int, String>> = _expireLiveData

    /**
     * 初始化方法
     */
    abstract fun init(intent: Intent)

    protected open fun startLoading() {
        // postValue lets this run off the main thread, but if START and END are both posted before
        // the main thread dispatches, observers may see only END.
        _mLoadActionLiveData.postValue(STATE_LOADING_START)
    }

    // end load data
    protected open fun endLoading() {
        _mLoadActionLiveData.postValue(STATE_LOADING_END)
    }

    /**
     * 延迟后发出过期通知
     */
    open fun handleCommonExpire(code: Int, msg: String) {
        // The coroutine runs in viewModelScope, so if the ViewModel is cleared during the 1500 ms
        // delay, no notice is posted.
        viewModelScope.launch {
            delay(1500)
            _expireLiveData.postValue(Pair(code, msg))
        }
    }


    private val repoLogin by lazy {
        RepoLogin()
    }

    /**
     * 刷新cookie，成功写入新的用户信息时返回true，否则发出过期通知
     */
    protected open suspend fun handleOssExpire(code: Int, msg: String): Boolean {
        // Any exception from the refresh call becomes a 504 wrapper with an empty cookie list, so
        // it falls through to the non-200 branch below.
        val pair = try {
            EngineerRetrofit.apiService.refreshCookie(
                repoLogin.headerMap,
                BaseRequest().apply { token = TWService.getInstance().token }
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            WrapperBean(
                code = 504,
                msg = repoLogin.handleExceptionMessage(e).message ?: "",
                data = RespRefreshCookie(emptyList())
            )
        }

        var newUserInfoCookie = false
        if (pair.code == 200) {
            // Reading the stored user info, saving it and sending the event all happen on the main
            // thread.
            withContext(Dispatchers.Main) {
                // A 200 reply that carries no cookies stores nothing and posts no notice, so the
                // method returns false.
                if (pair.data?.cookies.isNullOrEmpty()) {
                } else {
                    val userInfo: UserInfo? =
                        TwUtil.getUserInfo(HjApplication.context.applicationContext)
                    if (userInfo == null || userInfo.isInValid()) {
                        // The expiry notice uses the caller's code and msg, not those of the
                        // refresh reply.
                        handleCommonExpire(code, msg)
                    } else {
                        //刷新新数据
                        userInfo.cookies = pair.data?.cookies
                        // The cookies are stored in two places: inside the serialized user info,
                        // and as a joined string under access_token.
                        UserPreferencesUtils.setParam(
                            HjApplication.context.applicationContext,
                            "userInfo",
                            GsonUtils.toJson(userInfo)
                        )
                        UserPreferencesUtils.setParam(
                            HjApplication.context.applicationContext,
                            "access_token", userInfo.getCookiesString()
                        )
                        // The updated user info is sent to the Flutter side as a map.
                        HjApplication.app.sendEvent2Flutter(
                            "GetUserInfoN2F",
                            userInfo.toMap()
                        )
                        newUserInfoCookie = true
                    }
                }
            }
        } else {
            // This branch covers both a non-200 reply and a caught exception.
            handleCommonExpire(code, msg)
        }

        return newUserInfoCookie

    }

}
