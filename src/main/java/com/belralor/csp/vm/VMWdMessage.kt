package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.MessageTabBean
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.vm.intent.MessageTabIntent
import com.belralor.csp.vm.intent.MessageTabState
import com.belralor.csp.vm.repo.RepoWdMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Intent extra key; sender and reader must both use this constant.
 */
const val EXTRA_DEFAULT_TYPE = "default_type"

/**
 * 站点消息：消息类型页签、未读数与一键已读
 */
class VMWdMessage(private val context: Context) : BaseViewModel() {

    /**
     * Message types as the server names them; ALL sends no type filter.
     */
    enum class Type(val value: String) {
        ALL("ALL"),
        URGE("URGE"),
        WARING("WARING"),
        HAS_DELIVERY("HAS_DELIVERY"),
        MODIFY_PHONE("MODIFY_PHONE"),
        REAPPOINT("REAPPOINT"),
        CCI("CCI")
    }

    private lateinit var repo: RepoWdMessage

    private val _tabLive = MutableLiveData<List<MessageTabBean>>()
    val tabLive: LiveData<List<MessageTabBean>> = _tabLive

    /**
     * Unread count per type: first is the type (ALL for every type), second the count.
     */
    private val _countLive = MutableLiveData<Pair<String, Int>>()
    val countLive: LiveData<Pair<String, Int>> = _countLive

    val messageIntent = Channel<MessageTabIntent>(Channel.UNLIMITED)
    private val _state = MutableStateFlow<MessageTabState>(MessageTabState.Idle)
    val state: StateFlow<MessageTabState> get() = _state

    init {
        viewModelScope.launch {
            messageIntent.consumeAsFlow().collect { intent ->
                when (intent) {
                    is MessageTabIntent.TabList -> getTabList()
                    is MessageTabIntent.UnreadMsgCount -> getUnreadMsgCount(intent.msgType)
                    is MessageTabIntent.ClearUnread -> onUnreadClearClick(intent.type)
                }
            }
        }
    }

    override fun init(intent: Intent) {
        repo = RepoWdMessage()
    }

    fun getTabList() {
        viewModelScope.launch {
            startLoading()
            repo.getNoticeMsgType().checkResult(success = {
                val list = it ?: emptyList()
                _tabLive.postValue(list)
                _state.value = MessageTabState.Tab(list)
            }, error = {
                _errorLive.postValue(it)
                _state.value = MessageTabState.Error(it)
            }, expire = { code: Int, msg: String ->
                handleCommonExpire(code, msg)
            })
            endLoading()
        }
    }

    /**
     * A null type counts every unread message and reports it under ALL.
     */
    fun getUnreadMsgCount(msgType: String?) {
        viewModelScope.launch {
            val typeList = if (msgType == null || msgType == Type.ALL.value) null else arrayListOf(msgType)
            repo.countUnreadNoticeMsg(typeList).checkResult(success = {
                val pair = Pair(msgType ?: Type.ALL.value, (it ?: 0L).toInt())
                _countLive.postValue(pair)
                _state.value = MessageTabState.Count(pair)
            }, error = {
                _errorLive.postValue(it)
                _state.value = MessageTabState.Error(it)
            }, expire = { code: Int, msg: String ->
                handleCommonExpire(code, msg)
            })
        }
    }

    /**
     * Marks every message of the type read (all types for null or ALL), then asks the lists to
     * reload and refreshes the unread count.
     */
    fun onUnreadClearClick(type: String?) {
        viewModelScope.launch {
            val typeList = if (type == null || type == Type.ALL.value) null else arrayListOf(type)
            repo.updateNoticeAll(typeList).checkResult(success = {
                _state.value = MessageTabState.UpdateMessageList(type)
                getUnreadMsgCount(null)
            }, error = {
                _errorLive.postValue(it)
                _state.value = MessageTabState.Error(it)
            }, expire = { code: Int, msg: String ->
                handleCommonExpire(code, msg)
            })
        }
    }

    fun onAllClick(pos: Int) {
        _state.value = MessageTabState.AllClick(pos)
    }

    fun onUnreadClick(pos: Int) {
        _state.value = MessageTabState.UnreadClick(pos)
    }

    override fun startLoading() {
        super.startLoading()
        _state.value = MessageTabState.Loading
    }

    override fun endLoading() {
        super.endLoading()
        _state.value = MessageTabState.Idle
    }

    override fun handleCommonExpire(code: Int, msg: String) {
        super.handleCommonExpire(code, msg)
        _state.value = MessageTabState.Expire(code, msg)
    }
}
