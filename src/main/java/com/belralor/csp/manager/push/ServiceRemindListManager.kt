/*
 * Holds the service-reminder (WARNING) message list and its count in LiveData, which is fed from
 * two sources. requestServiceRemindList loads the list and then the count from the repository on
 * the IO scope. onPushMessage puts each WARNING push at the front and adds one to the count.
 * latestList and latestCount mirror the posted values, because postValue is asynchronous and
 * LiveData.value may still hold old data. logout resets the list and counts and cancels any
 * running load.
 */
package com.belralor.csp.manager.push

import androidx.lifecycle.MutableLiveData
import com.belralor.csp.bean.push.OrderWarningPushInfo
import com.belralor.csp.bean.push.OrderWarningSceneEnum
import com.belralor.csp.constant.AccountTypeEnum
import com.belralor.csp.ui.net.ReqServiceRemindHasRead
import com.belralor.csp.ui.net.RespServiceRemindMsg
import com.belralor.csp.util.MediaPlayerUtil
import com.belralor.csp.util.PushUtil
import com.belralor.csp.util.UserPreferences
import com.belralor.csp.util.moshi.MoshiUtil
import com.belralor.csp.vm.repo.RepoEngineerNotice
import com.`as`.adt.data.JSONObject
import com.`as`.adt.service.TWService
import com.tencent.qcloud.tim.push.TIMPushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Desc: 服务提醒 信息列表 管理类
 */
object ServiceRemindListManager : CoroutineScope by CoroutineScope(Dispatchers.IO), PushUtil.PushListener {
    /**
     * Created on first use, so the repository is not built until a request or a read mark needs
     * it.
     */
    private val repo by lazy { RepoEngineerNotice() }
    private val _liveData = MutableLiveData<MutableList<RespServiceRemindMsg>>(mutableListOf())
    private val _totalCount = MutableLiveData(0)
    val liveData: MutableLiveData<MutableList<RespServiceRemindMsg>>
        get() = _liveData
    val totalCount: MutableLiveData<Int>
        get() = _totalCount
    /**
     * Count last reported as growth by isTotalCountChangedBigger.
     */
    private var lastTotalCount = 0
    /**
     * Only the latest list load runs, because a new request or logout cancels the previous one.
     */
    private var job: Job? = null
    /**
     * Direct copy of the list last posted, used to build the next list because _liveData.value may
     * lag behind postValue.
     */
    private var latestList: MutableList<RespServiceRemindMsg> = mutableListOf()
    private var latestCount = 0

    /**
     * Synchronized on the object, so pushes and network results arriving on different threads
     * update latestList one at a time.
     */
    @Synchronized
    fun updateList(list: MutableList<RespServiceRemindMsg>) {
        latestList = list
        _liveData.postValue(list)
    }

    /**
     * Builds a new list with data first and the earlier messages after it, so the newest push sits
     * at the top and the old list is left unchanged.
     */
    fun updateData(data: RespServiceRemindMsg) {
        val list: MutableList<RespServiceRemindMsg> = mutableListOf()
        list.add(data)
        val oldList = latestList
        list.addAll(oldList!!)
        updateList(list)
    }

    /**
     * Copies the push fields into a new message, puts it at the front and adds one to the count,
     * for example from 3 to 4. Being synchronized, two pushes handled at once each add one.
     */
    @Synchronized
    fun updateFromPushData(title: String, content: String, pushInfo: OrderWarningPushInfo) {
        val msg = RespServiceRemindMsg()
        msg.title = title
        msg.content = content
        msg.parameter.workNo = pushInfo.workNo
        msg.parameter.workSubNo = pushInfo.workSubNo
        msg.parameter.workType = pushInfo.workType
        msg.parameter.deliverState = pushInfo.deliverState
        msg.parameter.scene = pushInfo.scene
        msg.parameter.sourceSystem = pushInfo.sourceSystem
        msg.parameter.type = pushInfo.type
        msg.businessNo = pushInfo.businessNo
        msg.businessType = pushInfo.businessType
        updateData(msg)
        latestCount += 1
        _totalCount.postValue(latestCount)
    }

    /**
     * Sets lastTotalCount back to 0 as well, so the first non-zero count after the next login is
     * reported as growth.
     */
    fun logout() {
        //清空残留的标记数量
        lastTotalCount = 0
        latestCount = 0
        _totalCount.postValue(0)
        //清空消息列表
        updateList(mutableListOf())
        // Cancelling keeps a load that is still running from filling the list again after logout.
        job?.cancel()
        job = null
    }

    /**
     * When checkSuccess passes a non-null count, that count overwrites latestCount and replaces
     * any increments made by pushes before it arrived.
     */
    private suspend fun requestTotalCount() {
        val noticeTypeList = mutableListOf<String>()
        noticeTypeList.add("WARNING")
        val result = repo.requestServiceRemindTotalCount(noticeTypeList)
        result.checkSuccess {
            if (it != null) {
                latestCount = it
                _totalCount.postValue(it)
            }
        }
    }

    /**
     * 远程获取账号对应的 信息列表数据
     */
    fun requestServiceRemindList(isForce: Boolean = false) {
        // Cancelling stops an older response from overwriting a newer one. The list and then the
        // count are fetched in sequence inside one job.
        job?.cancel()
        job = launch {
            val noticeTypeList = mutableListOf<String>()
            noticeTypeList.add("WARNING")
            val result = repo.getServiceRemindList(noticeTypeList, 0)
            result.checkSuccess {
                if (it != null)
                    updateList(it.toMutableList())
            }
            requestTotalCount()
        }
    }

    /**
     * 设置标记已读
     */
    fun setHasRead(msg: RespServiceRemindMsg) {
        // Sends the read mark on the IO scope and does not wait for it. The local list and count
        // are not changed here.
        launch {
            val list = mutableListOf<ReqServiceRemindHasRead>()
            list.add(
                    ReqServiceRemindHasRead(
                            msg.businessType,
                            msg.businessNo)
            )
            repo.setServiceRemindHasRead(list)
        }
    }

    /**
     * 总数量是否变大
     * 变大时返回true，并记录当前数量
     */
    fun isTotalCountChangedBigger(): Boolean {
        // Example: with lastTotalCount 2 and a count of 5, the call returns true and stores 5, and
        // a second call at 5 returns false. If the count then drops to 3, the call returns false
        // and keeps 5, so growth is reported again only above 5.
        return if (_totalCount.value!! != lastTotalCount) {
            if (lastTotalCount < _totalCount.value!!) {
                lastTotalCount = _totalCount.value!!
                true
            } else
                false
        } else
            false
    }

    /**
     * Claims only WARNING pushes and returns true for them even when parsing yields null. A parsed
     * push is added to the list and may also trigger a voice alert.
     */
    override fun onPushMessage(message: TIMPushMessage): Boolean {
        val ext = JSONObject(message.ext)
        if (ext.has("msgType")) {
            val msgType = ext.getString("msgType")
            if (msgType == "WARNING") {
                val pushInfo = MoshiUtil.instance.fromJson<OrderWarningPushInfo>(message.ext, OrderWarningPushInfo::class.java)
                pushInfo?.let {
                    updateFromPushData(message.title, message.desc, pushInfo)
                    //登录用户类型为1时才播放语音
                    if (TWService.getInstance().config.loginUserType == AccountTypeEnum.NORMAL.type) {
                        //判断是否为配置站点 如果是的话 则不播放
                        if (UserPreferences.getInstance().inConfigSite != 1) {
                            // The voice flag must be 1, and the scene must map to a file name.
                            if (isNeedPlayMp3(it)) {
                                val mp3Name = getMp3Name(it)
                                if (mp3Name.isNotEmpty()) {
                                    MediaPlayerUtil.getMediaPlayer().playSound(mp3Name)
                                }
                            }
                        }
                    }
                }
                return true
            }
            return false
        }
        return false
    }

    //是否可以播放语音
    private fun isNeedPlayMp3(info: OrderWarningPushInfo): Boolean {
        return info.voiceRemind == 1
    }

    //获取需要播放语音文件
    private fun getMp3Name(info: OrderWarningPushInfo): String {
        // Both not-appointed scenes share one sound and not-arrived uses another. Any other scene
        // gives an empty name, which the caller skips.
        return when {
            info.scene == OrderWarningSceneEnum.NOT_APPOINTED_SERVICE.code
                    || info.scene == OrderWarningSceneEnum.NOT_APPOINTED_LOGISTICS.code ->
                "其他.mp3"
            info.scene == OrderWarningSceneEnum.NOT_ARRIVED.code -> "上门.mp3"
            else -> ""
        }
    }

    fun clear() {
        // Empties the list in place without posting a value, so observers are not notified.
        _liveData.value?.clear()
    }

    fun removeTop() {
    }
}
