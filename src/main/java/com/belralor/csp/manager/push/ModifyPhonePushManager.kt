/*
 * Turns push messages whose ext JSON has msgType MODIFY_PHONE into BaseImPushInfo objects and
 * publishes them through liveData. onPushMessage returns true for every such message, even when
 * parsing yields null, and false for any other message. Each parsed message replaces the posted
 * list with a one-item list rather than appending to it.
 */
package com.belralor.csp.manager.push

import androidx.lifecycle.MutableLiveData
import com.belralor.csp.bean.push.BaseImPushInfo
import com.belralor.csp.bean.push.ModifyPhonePushInfo
import com.belralor.csp.util.PushUtil
import com.belralor.csp.util.moshi.MoshiUtil
import com.`as`.adt.data.JSONObject
import com.tencent.qcloud.tim.push.TIMPushMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Desc: 消息推送 修改手机号码 数据管理
 */
object ModifyPhonePushManager : CoroutineScope by CoroutineScope(Dispatchers.IO), PushUtil.PushListener {
    private val _liveData = MutableLiveData<MutableList<BaseImPushInfo<ModifyPhonePushInfo>>>(mutableListOf())
    val liveData: MutableLiveData<MutableList<BaseImPushInfo<ModifyPhonePushInfo>>>
        get() = _liveData

    override fun onPushMessage(message: TIMPushMessage): Boolean {
        val ext = JSONObject(message.ext)
        if (ext.has("msgType")) {
            val msgType = ext.getString("msgType")
            if (msgType == "MODIFY_PHONE") {
                // Puts title, description and the parsed ext into one object so that Moshi can map
                // it onto BaseImPushInfo with ModifyPhonePushInfo as its type argument.
                val json = JSONObject()
                json.put("title", message.title)
                json.put("content", message.desc)
                json.put("ext", ext)
                val pushInfo = MoshiUtil.instance.fromJson<BaseImPushInfo<ModifyPhonePushInfo>>(
                        json.toString(),
                        BaseImPushInfo::class.java,
                        ModifyPhonePushInfo::class.java
                )
                pushInfo?.let {
                    val list = mutableListOf<BaseImPushInfo<ModifyPhonePushInfo>>()
                    list.add(it)
                    _liveData.postValue(list)
                }
                return true
            }
            return false
        }
        return false
    }

    fun clear() {
        // Empties the current list in place without calling setValue or postValue, so observers
        // are not notified.
        _liveData.value?.clear()
    }
}
