/*
 * Marks an engineer notice as read through the repository and reports the outcome as LiveData.
 * Success goes to readNoticeLive, failures to the base error stream, and expiry codes to the
 * shared handler.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoEngineerNotice
import kotlinx.coroutines.launch

class VMEngineerNotice : BaseViewModel() {
    /**
     * Assigned only in init, so init must run before doCspNoticeRead or the access throws.
     */
    private lateinit var repo: RepoEngineerNotice
    private val _readNoticeLive = MutableLiveData<Any?>()
    val readNoticeLive: LiveData<Any?> = _readNoticeLive

    override fun init(intent: Intent) {
        repo = RepoEngineerNotice()
    }

    /**
     * 已读工程师告知函
     */
    fun doCspNoticeRead(
        noticeUniId: Long,
        noticeType: Int
    ) {
        viewModelScope.launch {
            // Each success posts a new Any(), so observers see every read as a fresh event rather
            // than a payload.
            repo.doCspNoticeRead(noticeUniId, noticeType).checkResult(
                success = { _readNoticeLive.postValue(Any()) },
                error = {
                    _errorLive.postValue(it)
                },
                expire = { code, msg ->
                    handleCommonExpire(code, msg)
                }
            )
        }
    }
}
