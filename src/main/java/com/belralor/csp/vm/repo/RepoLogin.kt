/*
 * Wraps the login-related calls to the engineer API: requesting an SMS code, logging in by code or
 * by password, refreshing the cookie and logging out. Each suspend method builds a request body,
 * sends it with headerMap through EngineerRetrofit.apiService and returns the server's response
 * object. The methods that send a user id encrypt it first with the public key from TwUtil. Each
 * method catches exceptions, so callers never see a throw: logout returns null on failure, and
 * every other method returns a response with code 504 and a message from handleExceptionMessage.
 */
package com.belralor.csp.vm.repo

import android.os.Build
import com.belralor.csp.http.okhttp.bean.BaseRequest
import com.belralor.csp.http.okhttp.bean.WrapperBean
import com.belralor.csp.ui.base.BaseRepository
import com.belralor.csp.ui.net.EngineerRetrofit
import com.belralor.csp.ui.net.ReqLoginCode
import com.belralor.csp.ui.net.ReqLoginPwd
import com.belralor.csp.ui.net.ReqSendMsgCode
import com.belralor.csp.ui.net.RespLogin
import com.belralor.csp.ui.net.RespRefreshCookie
import com.belralor.csp.ui.net.RespSendMsgCode
import com.belralor.csp.util.EncryptUtil
import com.belralor.csp.util.TwUtil
import com.`as`.adt.service.TWService

class RepoLogin : BaseRepository(){


    /**
     * 调用获取手机验证码
     */
    suspend fun sendMessageCode(
        userId: String,
        appVersion: String,
        messageCodeToken: String? = null
    ): RespSendMsgCode {
        return try {
            // Encryption runs inside the try, so a failure here also ends in the 504 response
            // instead of propagating.
            val encryptUid = EncryptUtil.encrypt(userId, TwUtil.getPublicKey())
            EngineerRetrofit.apiService.appSendMassage(
                headerMap, ReqSendMsgCode(
                    userId = encryptUid,
                    appType = "Android",
                    appVersion = appVersion,
                    messageCodeToken = messageCodeToken
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
            // The 504 code is set locally, not received from the server, and success = false marks
            // the call as failed for callers that check that flag.
            RespSendMsgCode(504, msg = handleExceptionMessage(e).message, success = false)
        }
    }


    /**
     * 验证码登陆
     * @param userId String
     * @param appVersion String
     * @param mobileCode String
     * @param key String
     * @param deviceId String
     * @param privacyAgreementVersion String?
     * @param userAgreementVersion String?
     * @return RespLogin
     */
    suspend fun loginCode(
        userId: String,
        appVersion: String,
        mobileCode: String,
        key: String,
        deviceId: String,
        privacyAgreementVersion: String?,
        userAgreementVersion: String?,
    ): RespLogin {
        return try {
            // Only the user id is encrypted; mobileCode and key are sent as given.
            val encryptUid = EncryptUtil.encrypt(userId, TwUtil.getPublicKey())
            // phoneModel joins Build.MANUFACTURER and Build.MODEL with one space. A null agreement
            // version is sent as an empty string, not omitted.
            EngineerRetrofit.apiService.appLoginCode(
                headerMap, ReqLoginCode(
                    userId = encryptUid,
                    appType = "Android",
                    appVersion = appVersion,
                    mobileCode = mobileCode,
                    key = key,
                    phoneModel = "${Build.MANUFACTURER} ${Build.MODEL}",
                    deviceId = deviceId,
                    privacyAgreementVersion = privacyAgreementVersion ?: "",
                    userAgreementVersion = userAgreementVersion ?: "",
                )
            )


        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback sets only the code and the message, leaving every other RespLogin field
            // at its default.
            RespLogin(504,msg = handleExceptionMessage(e).message)
        }
    }

    /**
     * 账号登陆
     * @param userId String
     * @param userPass String
     * @param appVersion String
     * @param deviceId String
     * @param privacyAgreementVersion String?
     * @param userAgreementVersion String?
     * @return RespLogin
     */
    suspend fun loginPwd(
        userId: String,
        appVersion: String,
        userPass: String,
        deviceId: String,
        privacyAgreementVersion: String?,
        userAgreementVersion: String?,
    ): RespLogin {
        return try {
            // The id is encrypted the same way as in the code-login path, while userPass below is
            // passed through unchanged.
            val encryptUid = EncryptUtil.encrypt(userId, TwUtil.getPublicKey())

            EngineerRetrofit.apiService.appLoginPwd(
                headerMap, ReqLoginPwd(
                    userId = encryptUid, //账号
                    appType = "Android",
                    appVersion = appVersion,
                    userPass = userPass,
                    phoneModel = "${Build.MANUFACTURER} ${Build.MODEL}",
                    deviceId = deviceId,
                    privacyAgreementVersion = privacyAgreementVersion ?: "",
                    userAgreementVersion = userAgreementVersion ?: "",
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
            RespLogin(504,msg = handleExceptionMessage(e).message)
        }
    }


    /**
     * 刷新Cookie接口
     */
    suspend fun refreshCookie(): WrapperBean<RespRefreshCookie> {
        return try {
            EngineerRetrofit.apiService.refreshCookie(
                headerMap,
                BaseRequest().apply {
                    // The token is read from the TWService singleton on each call, not passed in,
                    // so the request uses whatever token that service holds at that moment.
                    token = TWService.getInstance().token
                })
        } catch (e: Exception) {
            e.printStackTrace()
            // The message falls back to an empty string, and the body is a RespRefreshCookie with
            // an empty list, so callers get a non-null payload even on failure.
            WrapperBean(504, handleExceptionMessage(e).message ?: "", RespRefreshCookie(emptyList()))
        }

    }

    /**
     * 退出登录
     * @return WrapperBean<Any>?
     */
    suspend fun logout(tokenInput : String): WrapperBean<Any>? {
        return try {
            EngineerRetrofit.apiService.logout(headerMap, BaseRequest().apply {
                token = tokenInput
            })
        } catch (e: Exception) {
            // Unlike the other methods, this one returns null on failure without printing the
            // stack trace, so callers must handle a null result.
            null
        }
    }

    
}
