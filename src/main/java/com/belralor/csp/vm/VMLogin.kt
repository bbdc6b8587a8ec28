/*
 * Drives login by password or by SMS code through RepoLogin, and after a successful login fetches
 * the app config through RepoStart into Global.appConfig. sendMessageCode must succeed before
 * loginByCode, because it stores the key that the code login sends. Without that key, loginByCode
 * fails locally with 504. Each network call wraps startLoading/endLoading around the request and
 * reports to optional callbacks. A 401 reaches neither callback. checkAppUpdate hands the work to
 * a VMStart built on the same context.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.base.Global
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.RespLogin
import com.belralor.csp.vm.repo.RepoLogin
import com.belralor.csp.vm.repo.RepoStart
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import kotlinx.coroutines.launch

/**
 * Top-level constant, visible across the package as com.belralor.csp.vm.CODE.
 */
const val CODE = "code"

class VMLogin(private val context: Context) : BaseViewModel() {

    /**
     * Set only when a code send returns 200 with success true and a non-null key; each later
     * successful send overwrites it.
     */
    private var mobileKey: String? = null // 驗證碼key
    private lateinit var repo: RepoLogin
    private lateinit var repoStart: RepoStart
    var loginType = LoginType.NONE//登入選擇

    override fun init(intent: Intent) {
        repo = RepoLogin()
        repoStart = RepoStart()
    }

    enum class LoginType {
        NONE,//未知
        PASSWORD,//密碼
        MSG_CODE,//驗證碼
    }

    /**
     * Cycles NONE to PASSWORD, PASSWORD to MSG_CODE and MSG_CODE back to PASSWORD, so NONE is
     * never reached again.
     */
    fun changeLoginType() {
        if (loginType == LoginType.NONE) {
            loginType = LoginType.PASSWORD
        } else if (loginType == LoginType.PASSWORD) {
            loginType = LoginType.MSG_CODE
        } else {
            loginType = LoginType.PASSWORD
        }
    }

    fun sendMessageCode(phone: String, token: String? = null, success: ((String?)->Unit)? = null, fail: ((ApiException)->Unit)? = null) {
        viewModelScope.launch {
            startLoading()
            val resp = repo.sendMessageCode(userId = phone, appVersion = AppUtils.getAppVersionName(), messageCodeToken = token)
            when(resp.code) {
                200 -> {
                    // success is a nullable Boolean, so the null check must come first. The key is
                    // stored only after the success callback returns, so code inside the callback
                    // still sees the previous key.
                    if (resp.success!=null && resp.success && resp.key != null) {
                        success?.invoke(resp.msg)
                        mobileKey = resp.key
                    } else {
                        //成功，但success为false或没有key,数据错误
                        fail?.invoke(ApiException(resp.code, resp.msg))
                    }
                }
                // Neither callback runs, but endLoading below still does.
                401 -> {
                    //未登录，此处不处理
                }
                else -> {
                    fail?.invoke(ApiException(resp.code, resp.msg))
                }
            }
            endLoading()
        }
    }

    fun loginByPass(userId: String, userPass: String, privacyAgreementVersion: String, userAgreementVersion: String,success: ((RespLogin)->Unit)? = null, fail: ((ApiException)->Unit)? = null) {
        viewModelScope.launch {
            startLoading()
            val login = repo.loginPwd(userId, AppUtils.getAppVersionName(), userPass, DeviceUtils.getUniqueDeviceId(), privacyAgreementVersion, userAgreementVersion)
            when(login.code) {
                200 -> {
                    // Config is fetched only when a token came back, and its errors and expiry
                    // codes are dropped by the empty handlers. success runs afterwards either way,
                    // even with a null token.
                    login.token?.run {
                        repoStart.getConfig(this).checkResult({
                            Global.appConfig = it//获取配置成功
                        }, {}, { _, _ -> })
                    }
                    success?.invoke(login)
                }
                401 -> {
                    //未登录，此处不处理
                }
                else -> {
                    fail?.invoke(ApiException(login.code, login.msg))
                }
            }
            endLoading()
        }
    }

    fun loginByCode(userId: String, mobileCode: String, privacyAgreementVersion: String, userAgreementVersion: String,
                    success: ((RespLogin)->Unit)? = null, fail: ((ApiException)->Unit)? = null) {
        // This check runs before the coroutine starts, so fail is called at once on the caller's
        // thread and no loading indicator is shown.
        if (mobileKey.isNullOrEmpty()) {
            //需要先获取验证码;
            fail?.invoke(ApiException(504,"请先获取验证码"))
            return
        }
        viewModelScope.launch {
            startLoading()
            val login = repo.loginCode(userId, AppUtils.getAppVersionName(), mobileCode, mobileKey!!, DeviceUtils.getUniqueDeviceId(), privacyAgreementVersion, userAgreementVersion)
            when(login.code) {
                200 -> {
                    login.token?.run {
                        repoStart.getConfig(this).checkResult({
                            Global.appConfig = it//获取配置成功
                        }, {}, { _, _ -> })
                    }
                    success?.invoke(login)
                }
                401 -> {
                    //未登录，此处不处理
                }
                else -> {
                    fail?.invoke(ApiException(login.code, login.msg))
                }
            }
            endLoading()
        }
    }

    /** The server's 1002 (version too old): when a newer version exists, hands on its must_upload and starts its download. */
    fun checkAppUpdate(mustUpload: ((Int) -> Unit)?) {
        // A new VMStart is created and initialised with an empty Intent on every call.
        val startVM = VMStart(context).apply { init(Intent()) }
        // When canUpdate is false nothing happens. Otherwise the must flag is forwarded first,
        // then the download starts with an empty completion callback.
        startVM.checkAppUpdate({ canUpdate, must ->
            if (canUpdate) {
                mustUpload?.invoke(must)
                startVM.uploadAPK {}
            }
        })
    }
}
