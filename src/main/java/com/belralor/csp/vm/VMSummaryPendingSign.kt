/*
 * Loads a pending-sign summary list from the repository in pages of 10, with page 1 and later
 * pages published to separate LiveData streams and header statistics to a third. init must run
 * before any fetch because it creates the repo. fetchFirstPage resets paging and requests both
 * list and statistics, while fetchNextPage only advances the page and requests the list. Each list
 * coroutine drops its result if pageNo has moved on, and on failure steps the counter back so the
 * same page can be retried.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.repo.RepoSummaryPendingSign
import com.belralor.csp.wd.net.RespSummaryPendingSign
import kotlinx.coroutines.launch

private const val PAGE_SIZE = 10

class VMSummaryPendingSign(private val context: Context) : BaseViewModel() {
    // 第一页数据
    private val _firstPageLive = MutableLiveData<RespSummaryPendingSign>()
    val firstPageLive: LiveData<RespSummaryPendingSign> = _firstPageLive

    // 后续页数据
    private val _otherPageLive = MutableLiveData<RespSummaryPendingSign>()
    val otherPageLive: LiveData<RespSummaryPendingSign> = _otherPageLive

    // 头部统计数据
    private val _statisticLive = MutableLiveData<RespSummaryPendingSign>()
    val statisticLive: LiveData<RespSummaryPendingSign> = _statisticLive

    /**
     * Becomes true when a page returns fewer than PAGE_SIZE rows. For example, 7 rows means 7 <
     * 10.
     */
    var lastPage = false
        private set

    // 当前页
    private var pageNo = 1
    private lateinit var repo: RepoSummaryPendingSign
    override fun init(intent: Intent) {
        repo = RepoSummaryPendingSign()
    }

    // 请求第一页
    fun fetchFirstPage() {
        pageNo = 1
        lastPage = false
        fetchData()
        fetchStatistic()
    }

    // 请求后续页
    fun fetchNextPage() {
        pageNo++
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            startLoading()
            // Captures the requested page before the suspending call, so the response is checked
            // against pageNo as it stands when the response arrives.
            val page = pageNo
            val response = repo.getListData(page, PAGE_SIZE)
            response.checkResult({ respData ->
                if (page == pageNo) {
                    val currentCount = respData?.cspWorkHeadDtoList?.size ?: 0
                    lastPage = currentCount < PAGE_SIZE
                    respData?.also {
                        // The requested page decides the target, so page 1 goes to firstPageLive
                        // and later pages to otherPageLive.
                        if (page <= 1) {
                            _firstPageLive.postValue(it)
                        } else {
                            _otherPageLive.postValue(it)
                        }
                    }
                }
            }, {
                // Only a later page that is still current is stepped back, so the next
                // fetchNextPage asks for the same page again. Page 1 is never decremented.
                if (page > 1 && page == pageNo) pageNo--
                _errorLive.postValue(it)
            }) { code, msg ->
                if (page > 1 && page == pageNo) pageNo--
                handleCommonExpire(code, msg)
            }
            endLoading()
        }
    }

    // 获取总记录统计信息
    private fun fetchStatistic() {
        viewModelScope.launch {
            val response = repo.getTotalStatistic()
            response.checkResult({ respBean ->
                // 记录统计信息
                respBean?.also {
                    _statisticLive.postValue(it)
                }
            }, {}) { code, msg ->
                handleCommonExpire(code, msg)
            }
        }

    }

}
