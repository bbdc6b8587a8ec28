/*
 * Uploads a Bitmap through RepoOss inside viewModelScope and publishes the resulting download URL
 * through a StateFlow, sending failures to _errorLive. init must run before uploadBitmapOss
 * because both repositories are lateinit. On an Expire result the cookie is refreshed through
 * RepoLogin, and the updated user info is saved to preferences and sent to Flutter. The upload is
 * then retried exactly once. startLoading and endLoading bracket the whole flow, including the
 * retry.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.TwUtil
import com.belralor.csp.vm.repo.RepoLogin
import com.belralor.csp.vm.repo.RepoOss
import com.`as`.adt.im.util.UserPreferencesUtils
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VMSignature(private val context: Context) : BaseViewModel() {
    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var repo: RepoOss
    private lateinit var repoLogin: RepoLogin

    // 添加一个StateFlow来保存上传结果
    private val _uploadState = MutableStateFlow<String?>(null)
    /**
     * Starts as null and then holds the downUrl of the latest successful upload, or an empty
     * string when the response has no downUrl; an unchanged URL does not re-emit to collectors.
     */
    val uploadState: StateFlow<String?> = _uploadState

    override fun init(intent: Intent) {
        repo = RepoOss()
        repoLogin = RepoLogin()
    }

    /**
     * 将 Bitmap 上传到 OSS，登录过期时刷新 cookie 后重试一次
     */
    fun uploadBitmapOss(bitmap: Bitmap) {
        viewModelScope.launch {
            startLoading()
            val state = repo.uploadOss(bitmap)
            when (state) {
                is NetResult.Success -> {
                    // 保存上传结果
                    state.data?.let {
                        // When the response data is null the state keeps its previous value.
                        _uploadState.value = it.downUrl ?: ""
                    }
                    endLoading()
                }

                is NetResult.Error -> {
                    _errorLive.postValue(state.exception)
                    endLoading()
                }

                is NetResult.Expire -> {
                    // Only code 200 continues toward a retry; any other code is treated as a
                    // common expiry.
                    val refreshState = repoLogin.refreshCookie()
                    if (refreshState.code != 200) {
                        handleCommonExpire(state.code, state.msg)
                    } else {
                        withContext(Dispatchers.Main) {
                            val cookies = refreshState.data?.cookies
                            // A refresh that returns no cookies is handled like a failed refresh.
                            if (cookies.isNullOrEmpty()) {
                                handleCommonExpire(state.code, state.msg)
                            } else {
                                val userInfo = TwUtil.getUserInfo(context.applicationContext)
                                if (userInfo == null || userInfo.isInValid()) {
                                    handleCommonExpire(state.code, state.msg)
                                    // Skips the retry, but endLoading after this block still runs.
                                    return@withContext
                                } else {
                                    // The new cookies are persisted twice: inside the user-info
                                    // JSON and joined as the access_token parameter.
                                    userInfo.cookies = refreshState.data?.cookies
                                    UserPreferencesUtils.setParam(context.applicationContext, "userInfo", GsonUtils.toJson(userInfo))
                                    UserPreferencesUtils.setParam(context.applicationContext, "access_token", userInfo.getCookiesString())
                                    HjApplication.app.sendEvent2Flutter("GetUserInfoN2F", userInfo.toMap())
                                }
                                //重试之前的业务
                                val retryState = repo.uploadOss(bitmap)
                                withContext(Dispatchers.Main) {
                                    when (retryState) {
                                        is NetResult.Success -> {
                                            retryState.data?.let {
                                                _uploadState.value = it.downUrl ?: ""
                                            }
                                        }

                                        is NetResult.Error -> {
                                            _errorLive.postValue(retryState.exception)
                                        }

                                        is NetResult.Expire -> {
                                            // A second expiry reports the first attempt's code and
                                            // message, not those of the retry.
                                            handleCommonExpire(state.code, state.msg)
                                        }
                                    }
                                }

                            }
                        }

                    }
                    // Runs after every Expire path, including the early return above.
                    endLoading()
                }

                else -> endLoading()
            }
        }
    }
}
