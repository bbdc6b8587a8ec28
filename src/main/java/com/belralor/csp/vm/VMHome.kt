/*
 * Connects the home screen to RepoHome for a gray-release check and location reporting. The
 * gray-release result returns through caller callbacks, while location calls only log failures,
 * and every path sends expiry codes to handleCommonExpire. uploadLocation both reads and sets
 * lastUploadTime; uploadLocationOnce ignores it.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoHome
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch

/**
 * Minimum gap between throttled location uploads, in milliseconds.
 */
const val LOCATION_TIME_FREQUENCE: Long = 10000

class VMHome : BaseViewModel() {
    private val repo: RepoHome by lazy {
        RepoHome()
    }
    /**
     * Stamped only after a successful upload, so a failure opens no wait window; 0 lets the first
     * call through.
     */
    var lastUploadTime = 0L

    fun getGrayRelease(
        code: String?,
        success: ((Boolean) -> Unit),
        error: ((code: Int?, msg: String) -> Unit)?
    ) {
        viewModelScope.launch {

            // A null code is sent as an empty string. When the response data is null, neither
            // callback runs.
            repo.getGrayRelease(code.let { it ?: "" }).checkResult(
                success = {
                    if (it != null) {
                        success.invoke(it.track)
                    }

                }, error = { exception ->
                    if (exception is ApiException) {
                        // ApiException failures reach the error callback with their code; any other
                        // exception without one.
                        error?.invoke(exception.code, exception.message.let { it ?: "未知错误" })
                    } else {
                        error?.invoke(null, exception.message.let { it ?: "未知错误" })
                    }
                }, expire = { code, msg ->
                    handleCommonExpire(code, msg)
                })
        }

    }

    fun uploadLocation(lng: String, lat: String, address: String?) {
        // Example: with the last success at 5000 ms, a call at 12000 ms gives 7000 < 10000 and
        // returns, while one at 15000 proceeds. Calls made while an upload is still pending also
        // pass.
        if (System.currentTimeMillis() - lastUploadTime < LOCATION_TIME_FREQUENCE) {
            return
        }
        viewModelScope.launch {
            repo.uploadLocation(
                lng = lng,
                lat = lat,
                address = address
            ).checkResult(
                success = {
                    lastUploadTime = System.currentTimeMillis()
                },
                error = {
                    LogUtils.e(it)
                },
                expire = { code, msg ->
                    handleCommonExpire(
                        code,
                        msg
                    )
                }
            )
        }
    }

    /**
     * 上传经纬度一次，成功与否不处理
     */
    fun uploadLocationOnce(lng: String, lat: String, address: String?) {
        // No throttle check or timestamp update, so it neither delays nor is delayed by
        // uploadLocation.
        viewModelScope.launch {
            repo.uploadLocationOnce(
                lng = lng,
                lat = lat,
                address = address
            ).checkResult(
                success = {},
                error = {
                    //接口调用失败，仅打印异常信息
                    LogUtils.e(it)
                },
                expire = { code, msg ->
                    handleCommonExpire(
                        code,
                        msg
                    )
                }
            )
        }
    }

    /**
     * Nothing to set up, since repo is created lazily on first use.
     */
    override fun init(intent: Intent) {
    }

}
