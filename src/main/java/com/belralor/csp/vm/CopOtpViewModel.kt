/*
 * Drives three selection dialogs: a spec list, a fault-reason list and a maintenance-measure list.
 * It fetches each list through RepoSpec, maps every row into a SingleSelectItem, and publishes the
 * result as LiveData UI state plus a one-shot CopOtpEvent that opens the dialog. Spec data is
 * fetched once and filtered locally by specSearch. Reasons and measures are paged on the server: a
 * full load fetches page 1 and emits a dialog event, a load-more appends the next page, and a
 * search refetches page 1 in place without an event. Each paged list keeps its own load-more Job
 * so a full load or search can cancel a pending append before it writes state. Every request
 * branches on NetResult Success, Error and Expire; errors are also posted to _errorLive, and
 * expiry goes to handleCommonExpire.
 */
package com.belralor.csp.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.SingleSelectItem
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.vm.repo.RepoSpec
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CopOtpViewModel : BaseViewModel() {
    /**
     * Each list has its own state holder, starting from the state class defaults; the public
     * getters expose them read-only.
     */
    private val _specState = MutableLiveData(SpecUiState())
    fun getSpecState(): LiveData<SpecUiState> = _specState

    private val _reasonState = MutableLiveData(ReasonUiState())
    fun getReasonState(): LiveData<ReasonUiState> = _reasonState

    private val _measureState = MutableLiveData(MeasureUiState())
    fun getMeasureState(): LiveData<MeasureUiState> = _measureState

    /**
     * Holds the next dialog to open; null means nothing is pending, which clearEvent restores
     * after the screen has handled an event.
     */
    private val _copOtpEvent = MutableLiveData<CopOtpEvent?>()
    fun getCopOtpEvent(): LiveData<CopOtpEvent?> = _copOtpEvent

    private val repoSpec = RepoSpec()

    /**
     * Remembered so a full load or search can cancel a pending append; only the isLoadMore
     * branches assign these.
     */
    private var reasonLoadMoreJob: Job? = null
    private var measureLoadMoreJob: Job? = null

    /**
     * Fetches specs for the category and order and resets any previous keyword filter; position is
     * passed back unchanged inside ShowSpecDialog.
     */
    fun loadSpecData(position: Int, itemCategoryCode: String, orderNo: String) {
        viewModelScope.launch {
            // isSpecLoading reads this flag, and every result branch below clears it again.
            _specState.value = _specState.value?.copy(isLoading = true)
            startLoading()
            val result = repoSpec.querySpecByFaultReason(
                itemCategoryCode,
                orderNo
            )
            // Called before branching, so the loader is ended for Success, Error and Expire alike.
            endLoading()
            when (result) {
                is NetResult.Success -> {
                    // A null data list becomes empty, and a null name or code becomes an empty
                    // string, so the dialog never gets nulls.
                    val list = result.data?.map {
                        SingleSelectItem(it.specName ?: "", it.specCode ?: "")
                    }
                        ?: emptyList()
                    // 在主线程刷新列表与事件
                    withContext(Dispatchers.Main) {
                        _specState.value = _specState.value?.copy(
                            data = list,
                            filteredData = list,
                            errorMessage = null,
                            keyword = "",
                            isLoading = false
                        )
                        // An empty result leaves the cleared state in place but emits no event, so
                        // no dialog opens.
                        if (list.isEmpty()) {
                            // 无维修措施时仅提示，不弹出选择框
                            ToastUtil.showError("该商品未维护维修措施，请联系客服处理")
                        } else {
                            _copOtpEvent.value = CopOtpEvent.ShowSpecDialog(list, position)
                        }
                    }
                }

                is NetResult.Error -> {
                    withContext(Dispatchers.Main) {
                        // Previous spec rows are dropped, and the message falls back to a fixed
                        // text when the exception has none.
                        _specState.value = _specState.value?.copy(
                            data = emptyList(),
                            errorMessage = result.exception.message ?: "请求失败",
                            isLoading = false
                        )
                        _errorLive.postValue(result.exception)
                    }
                }

                is NetResult.Expire -> {
                    // Only the loading flag is cleared, so the last successful list stays in
                    // state.
                    _specState.value = _specState.value?.copy(isLoading = false)
                    handleCommonExpire(result.code, result.msg)
                }
            }
        }
    }

    /**
     * This is a local filter over data, the full list from the last load; filteredData is only the shown
     * subset. A blank keyword restores the full list, and nothing happens if there is no state
     * yet.
     */
    fun specSearch(keyword: String) {
        val current = _specState.value
        // data is the unfiltered list, so each search starts from all rows rather than narrowing
        // the previous result.
        val allData = current?.data ?: return
        val filteredData = if (keyword.isBlank()) {
            allData
        } else {
            // Matches on name or code, case-insensitive: with rows (Screen, S01) and (Battery,
            // B02), keyword "s0" matches the code S01 and keeps only the first row.
            allData.filter { it.name.contains(keyword, ignoreCase = true) || it.code.contains(keyword, ignoreCase = true) }
        }
        _specState.value = current.copy(
            filteredData = filteredData,
            keyword = keyword
        )
    }

    /**
     * Two modes share one entry point: isLoadMore appends the next page to the current state, and
     * otherwise page 1 is fetched, the state is replaced and a dialog event is emitted.
     */
    fun loadFaultReasonList(
        productPos: Int,
        faultPos: Int,
        specCode: String,
        orderNo: String,
        keyword: String = "",
        isLoadMore: Boolean = false
    ) {
        if (isLoadMore) {
            val current = _reasonState.value ?: return
            // Ignores a second append while one is in flight, and any append after a short page
            // has set hasMore to false.
            if (current.isLoadingMore || !current.hasMore) return
            // Set before launching, so a repeat call in the same frame already fails the guard
            // above.
            _reasonState.value = current.copy(isLoadingMore = true)
            reasonLoadMoreJob = viewModelScope.launch {
                // The page number and the rows being appended to come from the snapshot taken
                // before the request.
                val nextPage = current.currentPage + 1
                val result = repoSpec.queryFaultReasonList(
                    specCode,
                    orderNo,
                    current.pageSize,
                    nextPage,
                    keyword
                )
                // A cancelled request comes back as an Error; a newer load or search owns the state.
                ensureActive()
                when (result) {
                    is NetResult.Success -> {
                        val newList = result.data?.map {
                            SingleSelectItem(it.name ?: "", it.code ?: "")
                        } ?: emptyList()
                        // New rows are appended to data, the list on screen, and the merged list
                        // becomes both data and filteredData. With pageSize 10, a full page of 10 keeps
                        // hasMore true, while a page of 7 sets it false and ends paging.
                        val mergedData = current.data + newList
                        // Unlike the full load, no dialog event is sent; the open dialog picks up
                        // the longer list from state.
                        _reasonState.value = current.copy(
                            data = mergedData,
                            filteredData = mergedData,
                            isLoadingMore = false,
                            hasMore = newList.size >= current.pageSize,
                            currentPage = nextPage
                        )
                    }
                    is NetResult.Error -> {
                        // Rows already loaded are kept and currentPage is not advanced, so the
                        // next load-more retries the same page.
                        _reasonState.value = current.copy(
                            isLoadingMore = false,
                            errorMessage = result.exception.message
                        )
                        _errorLive.postValue(result.exception)
                    }
                    is NetResult.Expire -> {
                        _reasonState.value = current.copy(isLoadingMore = false)
                        handleCommonExpire(result.code, result.msg)
                    }
                }
            }
        } else {
            // Reuses the page size already in state so later appends page consistently; 10 applies
            // only when there is no state.
            val pageSize = _reasonState.value?.pageSize ?: 10
            // Cancelled before anything else, so an older page cannot be appended onto the fresh
            // page-1 list.
            reasonLoadMoreJob?.cancel()
            // Clears isLoadingMore because the cancelled job stops at ensureActive without
            // resetting it, which would block every later append.
            _reasonState.value = _reasonState.value?.copy(isLoading = true, isLoadingMore = false)
            viewModelScope.launch {
                startLoading()
                val result = repoSpec.queryFaultReasonList(
                    specCode,
                    orderNo,
                    pageSize,
                    1,
                    keyword
                )
                endLoading()
                when (result) {
                    is NetResult.Success -> {
                        val list = result.data?.map {
                            SingleSelectItem(it.name ?: "", it.code ?: "")
                        }?.toList() ?: emptyList()
                        withContext(Dispatchers.Main) {
                            // Builds a new state object instead of copying, so the keyword, page
                            // and error of the last dialog are all replaced.
                            _reasonState.value = ReasonUiState(
                                data = list,
                                filteredData = list,
                                errorMessage = null,
                                keyword = keyword,
                                isLoading = false,
                                isLoadingMore = false,
                                hasMore = list.size >= pageSize,
                                currentPage = 1,
                                pageSize = pageSize
                            )
                            // productPos and faultPos travel back unchanged with the list so the
                            // screen can apply the choice to the right row.
                            _copOtpEvent.value = CopOtpEvent.ShowReasonDialog(list, productPos, faultPos)
                        }
                    }
                    is NetResult.Error -> {
                        withContext(Dispatchers.Main) {
                            // Fields not named here take the state class defaults, so the previous
                            // keyword and paging are dropped.
                            _reasonState.value = ReasonUiState(
                                data = emptyList(),
                                errorMessage = result.exception.message ?: "请求失败",
                                isLoading = false
                            )
                            _errorLive.postValue(result.exception)
                        }
                    }
                    is NetResult.Expire -> {
                        _reasonState.value = _reasonState.value?.copy(isLoading = false)
                        handleCommonExpire(result.code, result.msg)
                    }
                }
            }
        }
    }

    /**
     * Server-side keyword search for the open reason dialog: refetches page 1 and swaps the rows
     * in place, with no loader and no event.
     */
    fun reasonSearch(specCode: String, orderNo: String, keyword: String) {
        reasonLoadMoreJob?.cancel()
        // Returns when there is no state yet; isLoadingMore is cleared for the same reason as in
        // the full load.
        val current = _reasonState.value?.copy(isLoadingMore = false) ?: return
        _reasonState.value = current
        viewModelScope.launch {
            val pageSize = current.pageSize
            val result = repoSpec.queryFaultReasonList(
                specCode,
                orderNo,
                pageSize,
                1,
                keyword
            )
            when (result) {
                is NetResult.Success -> {
                    val list = result.data?.map {
                        SingleSelectItem(it.name ?: "", it.code ?: "")
                    } ?: emptyList()
                    // Built from the snapshot, so isLoading and errorMessage keep the values they
                    // had when the search started.
                    _reasonState.value = current.copy(
                        data = list,
                        filteredData = list,
                        keyword = keyword,
                        currentPage = 1,
                        hasMore = list.size >= current.pageSize
                    )
                }
                is NetResult.Error -> {
                    // The state is left untouched; only a toast is shown, with a fixed fallback
                    // text when the exception has no message.
                    ToastUtils.showShort(result.exception.message ?: "搜索失败")
                }
                is NetResult.Expire -> {
                    handleCommonExpire(result.code, result.msg)
                }
            }
        }
    }

    /**
     * The intent is not read; all data arrives through the load methods.
     */
    override fun init(intent: Intent) {}

    /**
     * LiveData delivers its last value to new observers, so clearing it after handling stops the
     * same dialog from being sent again.
     */
    fun clearEvent() {
        _copOtpEvent.value = null
    }

    /**
     * Each check is false when its state is null.
     */
    fun isSpecLoading(): Boolean = _specState.value?.isLoading == true
    fun isReasonLoading(): Boolean = _reasonState.value?.isLoading == true
    fun isMeasureLoading(): Boolean = _measureState.value?.isLoading == true

    /**
     * Mirrors loadFaultReasonList, with faultReasonCode added to the query and a fallback page
     * size of 20.
     */
    fun loadMaintainMeasureList(
        productPos: Int,
        faultPos: Int,
        specCode: String,
        orderNo: String,
        faultReasonCode: String,
        keyword: String = "",
        isLoadMore: Boolean = false
    ) {
        if (isLoadMore) {
            val current = _measureState.value ?: return
            // Same guard as for reasons: no parallel appends and none after the last page.
            if (current.isLoadingMore || !current.hasMore) return
            _measureState.value = current.copy(isLoadingMore = true)
            measureLoadMoreJob = viewModelScope.launch {
                val nextPage = current.currentPage + 1
                val result = repoSpec.queryMaintainMeasureList(
                    specCode,
                    orderNo,
                    faultReasonCode,
                    current.pageSize,
                    nextPage,
                    keyword
                )
                // A cancelled request comes back as an Error; a newer load or search owns the state.
                ensureActive()
                when (result) {
                    is NetResult.Success -> {
                        val newList = result.data?.map {
                            SingleSelectItem(it.name ?: "", it.code ?: "")
                        } ?: emptyList()
                        // With pageSize 20, a page of 20 keeps hasMore true and a page of 13 ends
                        // paging. If the final page is exactly 20, one more append returns nothing
                        // and then sets hasMore to false.
                        val mergedData = current.data + newList
                        _measureState.value = current.copy(
                            data = mergedData,
                            filteredData = mergedData,
                            isLoadingMore = false,
                            hasMore = newList.size >= current.pageSize,
                            currentPage = nextPage
                        )
                    }
                    is NetResult.Error -> {
                        // Loaded rows and currentPage stay, so a retry requests the same page
                        // again.
                        _measureState.value = current.copy(
                            isLoadingMore = false,
                            errorMessage = result.exception.message
                        )
                        _errorLive.postValue(result.exception)
                    }
                    is NetResult.Expire -> {
                        _measureState.value = current.copy(isLoadingMore = false)
                        handleCommonExpire(result.code, result.msg)
                    }
                }
            }
        } else {
            val pageSize = _measureState.value?.pageSize ?: 20
            // Cancelling first keeps a late append from landing on the new page-1 list.
            measureLoadMoreJob?.cancel()
            // Reset here because a cancelled append never clears isLoadingMore itself.
            _measureState.value = _measureState.value?.copy(isLoading = true, isLoadingMore = false)
            viewModelScope.launch {
                startLoading()
                val result = repoSpec.queryMaintainMeasureList(
                    specCode,
                    orderNo,
                    faultReasonCode,
                    pageSize,
                    1,
                    keyword
                )
                endLoading()
                when (result) {
                    is NetResult.Success -> {
                        val list = result.data?.map {
                            SingleSelectItem(it.name ?: "", it.code ?: "")
                        }?.toList() ?: emptyList()
                        withContext(Dispatchers.Main) {
                            _measureState.value = MeasureUiState(
                                data = list,
                                filteredData = list,
                                errorMessage = null,
                                keyword = keyword,
                                isLoading = false,
                                isLoadingMore = false,
                                hasMore = list.size >= pageSize,
                                currentPage = 1,
                                pageSize = pageSize
                            )
                            // Sent only after the state is set, so the dialog opens with the new
                            // measure list already in state.
                            _copOtpEvent.value = CopOtpEvent.ShowMeasureDialog(list, productPos, faultPos)
                        }
                    }
                    is NetResult.Error -> {
                        withContext(Dispatchers.Main) {
                            // Other fields fall back to the state class defaults, so keyword and
                            // paging reset.
                            _measureState.value = MeasureUiState(
                                data = emptyList(),
                                errorMessage = result.exception.message ?: "请求失败",
                                isLoading = false
                            )
                            _errorLive.postValue(result.exception)
                        }
                    }
                    is NetResult.Expire -> {
                        _measureState.value = _measureState.value?.copy(isLoading = false)
                        handleCommonExpire(result.code, result.msg)
                    }
                }
            }
        }
    }

    /**
     * Refetches page 1 for the keyword while the measure dialog stays open; it emits no event and
     * no loader.
     */
    fun measureSearch(specCode: String, orderNo: String, faultReasonCode: String, keyword: String) {
        measureLoadMoreJob?.cancel()
        val current = _measureState.value?.copy(isLoadingMore = false) ?: return
        _measureState.value = current
        viewModelScope.launch {
            val pageSize = current.pageSize
            val result = repoSpec.queryMaintainMeasureList(
                specCode,
                orderNo,
                faultReasonCode,
                pageSize,
                1,
                keyword
            )
            when (result) {
                is NetResult.Success -> {
                    val list = result.data?.map {
                        SingleSelectItem(it.name ?: "", it.code ?: "")
                    } ?: emptyList()
                    // hasMore is recomputed from the new first page, so paging can resume for the
                    // filtered results.
                    _measureState.value = current.copy(
                        data = list,
                        filteredData = list,
                        keyword = keyword,
                        currentPage = 1,
                        hasMore = list.size >= current.pageSize
                    )
                }
                is NetResult.Error -> {
                    // Failures leave the measure list as it was and only show a toast.
                    ToastUtils.showShort(result.exception.message ?: "搜索失败")
                }
                is NetResult.Expire -> {
                    handleCommonExpire(result.code, result.msg)
                }
            }
        }
    }
}
