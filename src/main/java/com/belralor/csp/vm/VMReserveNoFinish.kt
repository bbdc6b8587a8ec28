/*
 * Loads a paged list and a single detail record through RepoReserveNoFinish, choosing the
 * repository call by frontPage, and turns each returned JSON object into a TWDataInfo. init must
 * run first, and frontPage must hold one of the two mode strings before any request. Results go
 * out through single-event LiveData: page one and later pages on separate streams, the detail on a
 * third, and failures on the inherited _errorLive. lastPage tracks whether the latest list
 * response was short.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.util.TwUtil
import com.belralor.csp.vm.repo.RepoReserveNoFinish
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWJsonParser
import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 已预约待完成VM
 */
class VMReserveNoFinish(private val context: Context) : BaseViewModel() {
    private lateinit var repo: RepoReserveNoFinish
    lateinit var twJsonParser: TWJsonParser
    /**
     * Page size threshold for lastPage: a response of 7 items marks the last page, while 10 items
     * does not. So a final page holding exactly 10 items needs one more request that comes back
     * short.
     */
    val PAGE_SIZE = 10

    /**
     * Results for pageNo <= 1 go here and later pages go to otherPageLive, so observers can tell a
     * fresh list from a further page.
     */
    private val _firstPageLive = SingleEventLiveData<List<TWDataInfo>?>()
    val firstPageLive: LiveData<List<TWDataInfo>?> = _firstPageLive
    private val _otherPageLive = SingleEventLiveData<List<TWDataInfo>?>()
    val otherPageLive: LiveData<List<TWDataInfo>?> = _otherPageLive
    private val _detailLive = SingleEventLiveData<TWDataInfo?>()
    val detailLive: LiveData<TWDataInfo?> = _detailLive

    //是否最后一页
    var lastPage = false
        /**
         * Only requestList writes this, and it stays false unless a non-null list was returned.
         */
        private set

    /**
     * Selects the repository branch in both requests; null or any other value posts an error and
     * sends no request.
     */
    var frontPage: String? = null

    /**
     * Day precision only, so any time of day in the inputs is not compared.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Must run before any request, since repo and twJsonParser are lateinit.
     */
    override fun init(intent: Intent) {
        repo = RepoReserveNoFinish()
        twJsonParser = TWJsonParser()
    }

    fun requestList(
        workType: Int,
        startTime: String,
        endTime: String,
        pageNo: Int, searchStr: String? = null
    ) {
        LogUtils.d("fjb", "requestData workType:$workType,startTime:$startTime,endTime:$endTime,searchStr:$searchStr")
        // Reset before the coroutine starts, so it reads false while a request is in flight and
        // after a rejected or failed one.
        lastPage = false
        viewModelScope.launch {
            startLoading()
            //开始时间不能晚于结束时间
            val start = sdf.parse(startTime)
            val end = sdf.parse(endTime)
            if (start != null && end != null) {
                // after is strict, so the same day for start and end passes the check.
                if (start.after(end)) {
                    _errorLive.postValue(Exception("开始时间不能晚于结束时间"))
                    // Balances the startLoading above before the early return.
                    endLoading()
                    return@launch
                }
            }
            //请求
            val netResult = when (frontPage) {
                "biz_wd" -> {
                    repo.getWdReserveNoFinish(workType, startTime, endTime, TwUtil.PageNo(pageNo), searchStr)
                }
                "biz_fgs" -> {
                    repo.getFgsReserveNoFinish(workType, startTime, endTime, TwUtil.PageNo(pageNo), searchStr)
                }
                else -> {
                    _errorLive.postValue(Exception("不支持的frontPage"))
                    null
                }
            }
            // netResult is null only for an unsupported frontPage; checkResult is then skipped and
            // only endLoading runs.
            netResult?.checkResult({
                it?.let {
                    if (it.siteCspWorkHeadDtoList != null) {
                        lastPage = it.siteCspWorkHeadDtoList.size < PAGE_SIZE
                        if (pageNo <= 1) {
                            val dataInfoList = it.siteCspWorkHeadDtoList.map { jsonObject ->
                                val dataInfo = twJsonParser.parseObj(JSONObject(jsonObject.toString()))
                                // An item that fails to parse becomes an empty TWDataInfo, so the
                                // posted list keeps the response's length.
                                dataInfo?.also { info -> TwUtil.transformLowerCase(info) } ?: TWDataInfo()
                            }
                            _firstPageLive.postValue(dataInfoList)
                        } else {
                            val dataInfoList = it.siteCspWorkHeadDtoList.map { jsonObject ->
                                val dataInfo = twJsonParser.parseObj(JSONObject(jsonObject.toString()))
                                dataInfo?.also { info -> TwUtil.transformLowerCase(info) } ?: TWDataInfo()
                            }
                            _otherPageLive.postValue(dataInfoList)
                        }
                    } else {
                        // A null list still answers the observer of the matching page, with an
                        // empty list, but leaves lastPage false.
                        if (pageNo <= 1) {
                            _firstPageLive.postValue(emptyList())
                        } else {
                            _otherPageLive.postValue(emptyList())
                        }
                    }
                }
            }, {
                _errorLive.postValue(it)
            }, { code, message ->
                handleCommonExpire(code, message)
            })
            // Runs after every checkResult branch and also after an unsupported frontPage.
            endLoading()
        }
    }

    /**
     * Same frontPage dispatch as requestList, without date checks; the parsed record goes to
     * detailLive, and a parse failure goes to _errorLive.
     */
    fun requestDetail(workNo: String, workSubNo: String, workType: Int) {
        viewModelScope.launch {
            startLoading()
            //请求
            val netResult = when (frontPage) {
                "biz_wd" -> {
                    repo.getWdDetailReserveNoFinish(workNo, workSubNo, workType)
                }
                "biz_fgs" -> {
                    repo.getFgsDetailReserveNoFinish(workNo, workSubNo, workType)
                }
                else -> {
                    _errorLive.postValue(Exception("不支持的frontPage"))
                    null
                }
            }
            netResult?.checkResult({
                it?.let {
                    // The payload is rendered to a string and read back as a JSONObject for the
                    // parser.
                    val dataInfo = twJsonParser.parseObj(JSONObject(it.toString()))
                    if (dataInfo != null) {
                        _detailLive.postValue(TwUtil.transformLowerCase(dataInfo))
                    } else {
                        _errorLive.postValue(Exception("数据解析失败"))
                    }
                }
            }, {
                _errorLive.postValue(it)
            }, { code, message ->
                handleCommonExpire(code, message)
            })
            endLoading()
        }
    }
}

const val INSTALL = 20
const val DELIVERY = 10
const val PICKUP = 40

/**
 * These strings match the frontPage branches in both request methods.
 */
const val BIZ_MODE_WD = "biz_wd"
const val BIZ_MODE_FGS = "biz_fgs"
