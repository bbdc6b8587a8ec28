/*
 * Drives the startup screen: it checks the server for a newer app revision, downloads the update
 * package through AllenVersionChecker, loads the start advertisement together with the app config,
 * and reports ad statistics. init must run before any request, because both repositories are
 * lateinit and any call made earlier fails on first access. checkAppUpdate stores the download URL
 * and the force flag that uploadAPK reads later, so the check should finish before the download
 * starts. Each request shows the loading state and hides it once its responses arrive.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope

import com.allenliu.versionchecklib.callback.OnCancelListener
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.belralor.csp.R
import com.belralor.csp.base.Global
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.AdvertisementType
import com.belralor.csp.ui.net.RespAdItem
import com.belralor.csp.util.UserPreferences
import com.belralor.csp.util.ext.version
import com.belralor.csp.vm.repo.RepoLogin
import com.belralor.csp.vm.repo.RepoStart
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds the context it was built with, which is used for strings, toasts and finishing the screen.
 */
class VMStart(val context: Context) : BaseViewModel() {

    private lateinit var repo: RepoStart
    private lateinit var repoLogin: RepoLogin
    override fun init(intent: Intent) {
        repo = RepoStart()
        repoLogin = RepoLogin()
    }

    /**
     * Keeps the first item of the last successful ad list, or null until one arrives.
     */
    var adData: RespAdItem? = null
    // app 新版本的下载地址
    private var appDownloadUrl = "https://files.example/api-oss/public/oss/file/hashDownload/1729215391392_66f20983-8cf1-11ef-beed-54c6ff1a61eb.apk"
    /**
     * True only when the last check found a newer revision with must_upload equal to 1; uploadAPK
     * uses it to decide whether the update is forced.
     */
    var mustUpload: Boolean = false
    fun checkAppUpdate(success: ((Boolean, Int) -> Unit)? = null, error: ((Int) -> Unit)? = null) {
        viewModelScope.launch {
            startLoading()
            val resp = repo.appUpdate()
            endLoading()
            resp.checkResult(success = {
                if (it != null) {
                    // A revision of 0 or less means no update. For example, installed version 12
                    // and rev 15 reports true, while rev 12 or rev 0 reports false.
                    if (it.rev > 0 && context.version < it.rev) {
                        // When the server gives no URL, this becomes an empty string rather than
                        // keeping the earlier value.
                        appDownloadUrl = it.appDownUrl ?: ""
                        mustUpload = it.must_upload == 1
                        success?.invoke(true, it.must_upload)
                    } else {
                        mustUpload = false
                        success?.invoke(false, it.must_upload)
                    }
                } else {
                    // A success response with a null body is handled the same way as a failure.
                    error?.invoke(0)
                }
            }, expire = { _, _ -> error?.invoke(0) }, error = { error?.invoke(0) })
        }
    }

    fun uploadAPK(cancelListener: OnCancelListener? = null) {
        AllenVersionChecker
            .getInstance()
            .downloadOnly(
                UIData.create()
                    .setDownloadUrl(appDownloadUrl)
                    .setTitle(context.getString(R.string.alert_title))
                    .setContent(context.resources.getString(R.string.update_rev))
            ).also {
                // Without the force flag no listener is set, so the download stays optional.
                if (mustUpload) {
                    it.setForceUpdateListener {
                        Toast.makeText(context, "请更新版本", Toast.LENGTH_SHORT).show()
                        val activity = context
                        // When the context is not an activity, only the toast is shown.
                        if (activity is AppCompatActivity) {
                            activity.finish()
                        }
                    }
                }
                if (cancelListener != null)
                    it.setOnCancelListener(cancelListener)
            }.setApkName(AppUtils.getAppName())
            .setDownloadAPKPath(PathUtils.getExternalDownloadsPath() + "/")
            .setForceRedownload(true)
            .executeMission(context)
    }

    /**
     * 获取广告数据
     */
    fun getAdData(success: (RespAdItem) -> Unit, error: ((code: Int?, message: String?) -> Unit)? = null) {
        // The ad and config requests run at the same time, and loading ends only after both have
        // returned.
        viewModelScope.launch {
            startLoading()
            // 并行请求广告和配置
            val adAsync = async {
                repo.getAdData(AdvertisementType.AD_START)
            }
            val configAsync = async {
                repo.getConfig(TWService.getInstance().token ?: "")
            }
            val ad = adAsync.await()
            val config = configAsync.await()
            endLoading()
            // Config failures are ignored, so the ad result is still reported even when the config
            // could not be loaded.
            config.checkResult(success = {
                Global.appConfig = it
                it?.inConfigSite?.let { UserPreferences.getInstance().inConfigSite = it.toInt() }
                it?.inNoPaperSite?.let { UserPreferences.getInstance().inNoPaperSite = it.toInt() }
                it?.inNetMatchingSite?.let { UserPreferences.getInstance().inNetMatchingSite = it.toInt() }
                it?.siteSearchFlag?.let { UserPreferences.getInstance().siteSearchFlag = it.toInt() }
            }, error = {}, expire = { _, _ -> })

            ad.checkResult(success = {
                if (it.isNullOrEmpty()) {
                    error?.invoke(null, null)
                } else {
                    // Only the first ad is used.
                    adData = it[0]
                    success(adData!!)
                }
            }, error = {
                if (it is ApiException) {
                    // Only ApiException carries a code; any other failure, or an expired session,
                    // is reported with nulls.
                    error?.invoke(it.code, it.message ?: "未知错误")
                } else {
                    error?.invoke(null, null)
                }
            }, expire = { _, _ -> error?.invoke(null, null) })
        }
    }

    /**
     * 统计广告数据
     */
    fun statisticAdData(id: Int) {
        viewModelScope.launch {
            startLoading()
            // The result is checked only so it can be consumed; nothing is reported back to the
            // caller.
            repo.statisticAdData(id, 0).run {
                endLoading()
                // 忽略这个请求返回
                checkResult(
                    success = { },
                    expire = { _, _ -> },
                    error = { }
                )
            }
        }
    }
}
