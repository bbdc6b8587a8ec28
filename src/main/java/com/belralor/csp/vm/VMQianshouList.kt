/*
 * Uploads one picked image to object storage, then sends the resulting download URL to the
 * compliance-picture endpoint for an order, all in one coroutine on the view model scope. Loading
 * is started once and ended on every exit path before any caller callback runs. The storage result
 * branches three ways: success continues to the compliance call, error reports code -1, and expiry
 * refreshes credentials and retries the upload once.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.http.HttpUtil
import com.belralor.csp.http.model.ReqCompliancePic
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoOss
import com.belralor.csp.vm.repo.RepoQianshouList
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

class VMQianshouList : BaseViewModel() {

    /**
     * Both repositories are built lazily, on first use by an upload.
     */
    private val repo by lazy { RepoQianshouList() }
    private val repoOss by lazy { RepoOss() }

    override fun init(intent: Intent) {}

    fun uploadCompliancePic(
        media: LocalMedia?,
        jpOrderNo: String,
        uploadType: ReqCompliancePic.UploadType,
        success: ((Any?) -> Unit)?,
        error: ((Int, String) -> Unit)?
    ) {
        // A null media returns silently, with no loading shown and no callback invoked.
        if (media == null) return
        viewModelScope.launch {
            startLoading()
            // If no upload file can be prepared, loading ends and neither callback is invoked.
            val file = HttpUtil.getOssUploadFile(media, true, false) ?: run {
                endLoading()
                return@launch
            }

            val respOss = repoOss.uploadOss(file)
            when (respOss) {
                is NetResult.Success -> {
                    val data = respOss.data
                    val downUrl = data?.downUrl
                    // A missing or empty download URL counts as failure with code -1, since the
                    // compliance call needs that URL.
                    if (data == null || downUrl.isNullOrEmpty()) {
                        endLoading()
                        error?.invoke(-1, "OSS 数据为空") ?: endLoading()
                        return@launch
                    }
                    val resp = repo.hasCompliancePic(jpOrderNo, downUrl, uploadType)
                    endLoading()
                    // An ApiException keeps its server code, any other throwable maps to -1, and a
                    // null message falls back to default text.
                    resp.checkResult(
                        success = { success?.invoke(it) },
                        error = { t -> if (t is ApiException) error?.invoke(t.code, t.message ?: "未知错误") else error?.invoke(-1, t.message ?: "未知错误") },
                        expire = { code, msg -> handleCommonExpire(code, msg) }
                    )
                }
                is NetResult.Error -> {
                    endLoading()
                    error?.invoke(-1, respOss.exception.message ?: "OSS 未知错误") ?: endLoading()
                }
                is NetResult.Expire -> {
                    // OSS credentials expired: refresh them and retry the upload once
                    val refreshed = handleOssExpire(respOss.code, respOss.msg)
                    // If the credential refresh fails, loading ends without invoking either
                    // callback.
                    if (!refreshed) {
                        endLoading()
                        return@launch
                    }
                    // The retry reuses the same prepared file.
                    val retry = repoOss.uploadOss(file)
                    when (retry) {
                        is NetResult.Success -> {
                            val data = retry.data
                            val downUrl = data?.downUrl
                            if (data == null || downUrl.isNullOrEmpty()) {
                                endLoading()
                                error?.invoke(-1, "OSS 数据为空") ?: endLoading()
                                return@launch
                            }
                            val resp = repo.hasCompliancePic(jpOrderNo, downUrl, uploadType)
                            endLoading()
                            resp.checkResult(
                                success = { success?.invoke(it) },
                                error = { t -> if (t is ApiException) error?.invoke(t.code, t.message ?: "未知错误") else error?.invoke(-1, t.message ?: "未知错误") },
                                expire = { code, msg -> handleCommonExpire(code, msg) }
                            )
                        }
                        is NetResult.Error -> {
                            endLoading()
                            error?.invoke(-1, retry.exception.message ?: "OSS 未知错误") ?: endLoading()
                        }
                        is NetResult.Expire -> {
                            // A second expiry is not retried but goes to the common expire
                            // handler, so the retry cannot loop.
                            endLoading()
                            handleCommonExpire(retry.code, retry.msg)
                        }
                    }
                }
            }
        }
    }

}
