/*
 * A view model that loads a message list page by page and updates one message's status, taking
 * requests either as direct calls or as MessageIntent values sent on a channel. Each fetch goes
 * through requestData, which asks the repository for one page. It publishes the result twice: to a
 * one-shot LiveData, chosen by first or later page, and as a MessageState in a StateFlow. The
 * fields pageNo and lastPage are shared by all fetches. init(Intent) must run before any request,
 * because repo is set only there.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.MessageBean
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.vm.intent.MessageIntent
import com.belralor.csp.vm.intent.MessageState
import com.belralor.csp.vm.repo.RepoWdMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Also decides lastPage: a page shorter than the requested size counts as the last one.
 */
private const val PAGE_SIZE = 20

/**
 * 消息列表总体分页加载
 */
class VMWdMessageSub(private val context: Context) : BaseViewModel() {
    /**
     * Reading it before init(Intent) assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var repo: RepoWdMessage

    /**
     * Gets results whose requested page number is 1 or lower; _otherPageLive gets those above 1.
     */
    private val _firstPageLive = SingleEventLiveData<List<MessageBean>?>()
    val firstPageLive: LiveData<List<MessageBean>?> = _firstPageLive

    private val _otherPageLive = SingleEventLiveData<List<MessageBean>?>()
    val otherPageLive: LiveData<List<MessageBean>?> = _otherPageLive

    /**
     * Carries the list position passed to updateMessageStatus, so the screen can refresh that row.
     */
    private val _updateMessageLive = SingleEventLiveData<Int>()
    val updateMessageLive: LiveData<Int> = _updateMessageLive

    private var pageNo: Int = 1
    /**
     * Set after each successful load, for example true when 13 items come back for a page size of
     * 20.
     */
    var lastPage = false
        private set

    /**
     * With an unlimited buffer, sending an intent never suspends the sender.
     */
    val messageIntent = Channel<MessageIntent>(Channel.UNLIMITED)
    private val _state = MutableStateFlow<MessageState>(MessageState.Idle)
    val state: StateFlow<MessageState> get() = _state

    private fun handleIntent() {
        viewModelScope.launch {
            // Intents are read one at a time, but each handler only launches its own coroutine, so
            // requests can overlap and finish in any order.
            messageIntent.consumeAsFlow().collect(object : FlowCollector<MessageIntent> {
                override suspend fun emit(intent: MessageIntent) {
                    when (intent) {
                        is MessageIntent.FetchFirstPage -> {
                            fetchFirstPage(intent.type, intent.msgStatusList)
                        }

                        is MessageIntent.FetchOtherPage -> {
                            fetchNextPage(intent.type, intent.msgStatusList)
                        }

                        is MessageIntent.FetchTargetPage -> {
                            fetchTargetPage(
                                intent.pageNo,
                                intent.pageSize,
                                intent.type,
                                intent.msgStatusList
                            )
                        }

                        is MessageIntent.UpdateMessageStatus -> {
                            updateMessageStatus(intent.orderNo, intent.type, intent.pos)
                        }
                    }
                }
            })
        }
    }

    /**
     * Starts the collector at construction, before init(Intent) has set repo.
     */
    init {
        handleIntent()
    }

    override fun init(intent: Intent) {
        repo = RepoWdMessage()
    }

    fun fetchFirstPage(type: String, msgStatusList: ArrayList<Int>) {
        pageNo = 1
        lastPage = false
        requestData(pageNo, PAGE_SIZE, type, msgStatusList)
    }

    fun fetchNextPage(type: String, msgStatusList: ArrayList<Int>) {
        // Advances before the request; a failed request steps it back, and only fetchFirstPage
        // resets it to 1.
        pageNo++
        requestData(pageNo, PAGE_SIZE, type, msgStatusList)
    }

    /**
     * Leaves the pageNo field unchanged, though a success still updates lastPage.
     */
    fun fetchTargetPage(pageNo: Int, pageSize: Int, type: String, msgStatusList: ArrayList<Int>) {
        requestData(pageNo, pageSize, type, msgStatusList)
    }

    fun updateMessageStatus(orderNo: String, type: String, pos: Int) {
        viewModelScope.launch {
            // The repo takes a list of types.
            val typeList = arrayListOf(type)
            // On success the position goes to both updateMessageLive and state.
            repo.updateNoticeMsgByOrderNo(orderNo, typeList).checkResult(success = {
                _updateMessageLive.postValue(pos)
                _state.value = MessageState.UpdateMessage(pos)
            }, error = {
                _errorLive.postValue(it)
                _state.value = MessageState.Error(it)
            }, expire = { code: Int, msg: String ->
                handleCommonExpire(code, msg)
            })
        }
    }

    private fun requestData(
        pageNo: Int,
        pageSize: Int,
        type: String,
        msgStatusList: ArrayList<Int>
    ) {
        viewModelScope.launch {
            startLoading()
            // The ALL type is sent as a null list rather than a one-item list.
            val typeList = if (type != VMWdMessage.Type.ALL.value) arrayListOf(type) else null

            // On error or expiry the field is stepped back only if it still equals this request's
            // page and that page is above 1. So a failed page 3 returns it to 2, while a newer
            // fetchFirstPage or fetchNextPage is not undone.
            repo.getMessageData(pageNo, pageSize, typeList, msgStatusList).checkResult(
                success = {
                    lastPage = (it?.size ?: 0) < pageSize
                    if (it != null) {
                        // Uses the page number of this request, not the field, which may have
                        // moved on since the request started.
                        if (pageNo > 1) {
                            _otherPageLive.postValue(it)
                            _state.value = MessageState.Page(it, false)
                        } else {
                            _firstPageLive.postValue(it)
                            _state.value = MessageState.Page(it, true)
                        }
                    } else {
                        // A null result is reported as an error, and lastPage is already true
                        // because its size counts as 0.
                        _errorLive.postValue(Exception("无数据"))
                        _state.value = MessageState.Error(Exception("无数据"))
                    }
                },
                error = {
                    if (pageNo == this@VMWdMessageSub.pageNo && pageNo > 1) this@VMWdMessageSub.pageNo--
                    _errorLive.postValue(it)
                    _state.value = MessageState.Error(it)
                },
                expire = { code: Int, msg: String ->
                    if (pageNo == this@VMWdMessageSub.pageNo && pageNo > 1) this@VMWdMessageSub.pageNo--
                    handleCommonExpire(code, msg)
                })
            // Runs after every outcome; _state returns to Idle only while it is still Loading, so
            // a Page, Error or Expire value is kept.
            endLoading()
        }
    }

    override fun startLoading() {
        super.startLoading()
        // Every request therefore shows Loading first, until a result value or endLoading replaces
        // it.
        _state.value = MessageState.Loading
    }

    override fun endLoading() {
        super.endLoading()
        if (_state.value is MessageState.Loading) _state.value = MessageState.Idle
    }

    override fun handleCommonExpire(code: Int, msg: String) {
        super.handleCommonExpire(code, msg)
        // Expire is not Loading, so the endLoading call that follows keeps it.
        _state.value = MessageState.Expire(code, msg)
    }
}
