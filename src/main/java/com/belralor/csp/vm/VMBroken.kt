/*
 * ViewModel that loads the defect list (残次列表) for a product. Requests arrive either as intents
 * sent into the channel, which a coroutine started by init drains, or as direct getByProductId
 * calls. Each result is published both to the state flow and to the single-event LiveData. The
 * loading and expiry overrides mirror the base callbacks into state, so a request moves it from
 * Loading to Idle and then to Page or Expire.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.vm.intent.BrokenIntent
import com.belralor.csp.vm.intent.BrokenState
import com.belralor.csp.vm.repo.RepoBroken
import com.belralor.csp.wd.net.RespBrokenItem

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class VMBroken(private val context: Context) : BaseViewModel() {

    private val repo: RepoBroken by lazy { RepoBroken() }

    var needModify = false

    var consistentFlag = 0

    /**
     * UNLIMITED capacity means send never suspends, and intents queue until handleIntent's
     * collector takes them.
     */
    val intent = Channel<BrokenIntent>(Channel.UNLIMITED)

    private val _state = MutableStateFlow<BrokenState>(BrokenState.Idle)

    val state: StateFlow<BrokenState>
        get() = _state

    private val _pageLiveData = SingleEventLiveData<RespBrokenItem>()

    val pageLiveData: SingleEventLiveData<RespBrokenItem> = _pageLiveData

    override fun init(intent: Intent) {
        handleIntent()
    }

    private fun handleIntent() {
        viewModelScope.launch {
            // consumeAsFlow allows only one collector, so init is expected to run once.
            intent.consumeAsFlow()
                .collect {
                    when (it) {
                        is BrokenIntent.GetPageData -> {
                            // GetPageData is the only intent handled, and its fields are passed
                            // straight to getByProductId.
                            getByProductId(it.itemCode, it.snCode, it.orderNo, it.workNo, it.workItemId)
                        }
                    }
                }
        }
    }

    // 根据产品编码获取残次列表
    fun getByProductId(
        itemCode: String,
        snCode: String,
        orderNo: String,
        workNo: String? = null,
        workItemId: String? = null
    ) {
        viewModelScope.launch {
            startLoading()

            // 工地与非工地账号使用不同接口
            (if (!AccountUtil.getInstance().isSite())
                repo.getByProductId(itemCode, snCode, orderNo, workNo, workItemId)
            else
                repo.getByProductIdSite(itemCode, snCode, orderNo, workNo, workItemId))
                .also {
                    // endLoading runs in also, before checkResult, so state passes through Idle
                    // and is then replaced by Page or Expire.
                    endLoading()
                }
                .checkResult(
                    success = {
                        if (it != null) {
                            // Only a real server response is marked hasData; the empty items built
                            // in the other branches leave it unset, so observers can tell them
                            // apart.
                            it.hasData = true
                            _state.value = BrokenState.Page(it)
                            _pageLiveData.postValue(it)
                        } else {
                            // A null success posts an empty item to the LiveData but leaves state
                            // at Idle, unlike the error branch, which also sets Page.
                            _pageLiveData.postValue(RespBrokenItem())
                        }
                    },
                    error = {
                        val item = RespBrokenItem()
                        _state.value = BrokenState.Page(item)
                        _pageLiveData.postValue(item)
                    },
                    expire = { code, msg ->
                        handleCommonExpire(code, msg)
                    }
                )
        }
    }

    override fun startLoading() {
        super.startLoading()
        // Each override calls super first and then mirrors the event into state.
        _state.value = BrokenState.Loading
    }

    override fun endLoading() {
        super.endLoading()
        _state.value = BrokenState.Idle
    }

    override fun handleCommonExpire(code: Int, msg: String) {
        super.handleCommonExpire(code, msg)
        _state.value = BrokenState.Expire(code, msg)
    }
}
