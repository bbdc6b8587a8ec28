/*
 * Loads the home popup notices through RepoHome and publishes one PopupBean that holds their
 * combined HTML text and the longest notice duration. init must run before fetchData, because init
 * creates the repository. Failures go to the inherited error LiveData, and expired-session codes
 * go to handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.HtmlUtil
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.vm.repo.RepoHome
import kotlinx.coroutines.launch

class VMHomePopup : BaseViewModel() {
    private lateinit var repo: RepoHome

    private val _dataLive = SingleEventLiveData<PopupBean>()
    val dataLive: SingleEventLiveData<PopupBean>
        get() = _dataLive

    override fun init(intent: Intent) {
        repo = RepoHome()
    }

    fun fetchData() {
        viewModelScope.launch {
            repo.fetchPopup().checkResult({
                // A null or empty notice list posts nothing, so observers get no event at all.
                if (!it.isNullOrEmpty()) {
                    // Fall back to the file url when no preview url is set
                    it.forEach { item ->
                        item.noticeAttachmentList?.forEach { item ->
                            if (item.passUrl.isNullOrEmpty()) {
                                item.passUrl = item.fileUrl
                            }
                        }
                        item.attachmentList?.forEach { item ->
                            if (item.passUrl.isNullOrEmpty()) {
                                item.passUrl = item.fileUrl
                            }
                        }
                    }
                    // This runs after the passUrl fallback, so htmlText receives the patched
                    // items.
                    val value = HtmlUtil.htmlText(it)
                    var seconds = 0
                    // seconds is the largest noticeDuration, starting from 0. For example,
                    // durations 3, 8 and 5 give 8, and durations that are all negative give 0.
                    for (i in it.indices) {
                        seconds = seconds.coerceAtLeast(it[i].noticeDuration)
                    }
                    dataLive.postValue(PopupBean(seconds, value))
                }
            }, {
                _errorLive.postValue(it)
            }, { code, msg ->
                handleCommonExpire(code, msg)
            })
        }
    }
}
