/*
 * Stores MediaBean photos as Gson JSON rows in the local AppDatabase. Rows are keyed by user id,
 * login user type, a business id such as one of the BIZ_ constants, and an optional sub-business
 * id. init must run before anything else, because it opens the database and creates the Gson
 * instance. Each database method reads the user from TWService inside a coroutine and stops when
 * uid is empty or userType is 0. Query results and delete outcomes go out as one-shot LiveData
 * events. getMergedData combines on-screen photos with cached ones synchronously.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.util.db.AppDatabase
import com.belralor.csp.util.db.PhotoEntity
import com.`as`.adt.service.TWService
import com.google.gson.Gson
import kotlinx.coroutines.launch

const val BIZ_FAULT = "BIZ_FAULT"// 故障描述照片
const val BIZ_INSTALL = "BIZ_INSTALL"// 安装照片
const val BIZ_MAINTAIN = "BIZ_MAINTAIN"// 维修照片
const val BIZ_SIGN_2C = "BIZ_SIGN_2C"// C端客服签收
const val BIZ_SIGN_2B = "BIZ_SIGN_2B"// B端客服签收
const val BIZ_DOOR2DOOR = "BIZ_DOOR2DOOR"// 上门照片
const val BIZ_FAIL_DOOR2DOOR = "BIZ_FAIL_DOOR2DOOR"
const val BIZ_CHARGING_PILE = "BIZ_CHARGING_PILE"//充电桩图片

const val BIZ_DAMAGE_FEEDBACK = "BIZ_DAMAGE_FEEDBACK"//损坏反馈图片


//增值服务
const val BIZ_INCREMENT_INSTALL = "BIZ_INCREMENT_INSTALL"// 安装照片
const val BIZ_INCREMENT_MAINTAIN = "BIZ_INCREMENT_MAINTAIN"// 维修照片
const val BIZ_INCREMENT_SIGN_2C = "BIZ_INCREMENT_SIGN_2C"// C端客服签收
const val BIZ_INCREMENT_SIGN_2B = "BIZ_INCREMENT_SIGN_2B"// B端客服签收
const val BIZ_INCREMENT_DOOR2DOOR = "BIZ_INCREMENT_DOOR2DOOR"// 上门照片
const val BIZ_INCREMENT_CHARGING_PILE = "BIZ_INCREMENT_CHARGING_PILE"//充电桩图片

const val BIZ_INCREMENT_DETAIL=	"BIZ_INCREMENT_DETAIL"// 增值服务提交图片

/**
 * 照片缓存
 */

class VMPhotoCache(private val context: Context) : BaseViewModel() {
    private lateinit var gson: Gson
    private lateinit var db: AppDatabase

    private val _dataLive = SingleEventLiveData<List<MediaBean>>()
    val dataLive: LiveData<List<MediaBean>> = _dataLive

    private val _deleteLive = SingleEventLiveData<Boolean>()
    val deleteLive: LiveData<Boolean> = _deleteLive

    override fun init(intent: Intent) {
        db = AppDatabase.getDatabase(context)
        gson = Gson()
    }

    /**
     * 添加一组数据到缓存
     */
    fun insertItems(bizId: String, subBizId: String?, items: List<MediaBean>) {
        // runCatching surrounds only the launch call, so exceptions thrown inside the coroutine
        // body are not caught by it.
        runCatching {
            viewModelScope.launch {
                val uid = TWService.getInstance().config.uId
                val userType = TWService.getInstance().getConfig().loginUserType
                if (uid.isNullOrEmpty() || userType == 0) {
                    _errorLive.postValue(Exception("uid is invalid or userType is invalid"))
                    return@launch
                }
                // Each bean becomes one row, and a null subBizId is stored as an empty string.
                val list = items.map {
                    PhotoEntity(
                        uid,
                        userType,
                        gson.toJson(it),
                        bizId,
                        subBizId ?: "",
                        System.currentTimeMillis()
                    )
                }
                db.photoDao.insertAll(list)
            }
        }
    }

    /**
     * 添加一张数据到缓存
     */
    fun insertItem(bizId: String, subBizId: String?, item: MediaBean) {
        runCatching {
            viewModelScope.launch {
                val uid = TWService.getInstance().config.uId
                val userType = TWService.getInstance().getConfig().loginUserType
                if (uid.isNullOrEmpty() || userType == 0) {
                    _errorLive.postValue(Exception("uid is invalid or userType is invalid"))
                    return@launch
                }
                db.photoDao.insert(
                    PhotoEntity(
                        uid,
                        userType,
                        gson.toJson(item),
                        bizId,
                        subBizId ?: "",
                        System.currentTimeMillis()
                    )
                )
            }
        }
    }

    /**
     * 删除一张数据
     */
    fun deleteItem(bizId: String, subBizId: String?, item: MediaBean) {
        runCatching {
            viewModelScope.launch {
                val uid = TWService.getInstance().config.uId
                val userType = TWService.getInstance().getConfig().loginUserType
                if (uid.isNullOrEmpty() || userType == 0) {
                    _errorLive.postValue(Exception("uid is invalid or userType is invalid"))
                    return@launch
                }
                // A null or empty subBizId uses the overload that matches on bizId only.
                if (subBizId.isNullOrEmpty()) {
                    // Rows are matched on their JSON text, so a bean whose fields changed after
                    // insertion no longer matches its stored row.
                    db.photoDao.deleteByJson(uid, userType, bizId, gson.toJson(item))
                } else {
                    db.photoDao.deleteByJson(uid, userType, bizId, subBizId, gson.toJson(item))
                }
            }
        }
    }

    /**
     * 删除缓存
     */
    fun deleteBiz(vararg bizIds: String) {
        runCatching {
            viewModelScope.launch {
                val uid = TWService.getInstance().config.uId
                val userType = TWService.getInstance().getConfig().loginUserType
                if (uid.isNullOrEmpty() || userType == 0) {
                    // Unlike the other methods, an invalid user returns here without posting an
                    // error; false tells observers that nothing was deleted.
                    _deleteLive.postValue(false)
                    return@launch
                }
                // Ids are deleted one after another, and true is posted only after all of them
                // have finished.
                bizIds.forEach {
                    db.photoDao.deleteByBizId(uid, userType, it)
                }
                _deleteLive.postValue(true)
            }
        }
    }

    /**
     * 查询缓存
     */
    fun queryItems(bizId: String, subBizId: String?) {
        runCatching {
            viewModelScope.launch {
                val uid = TWService.getInstance().config.uId
                val userType = TWService.getInstance().getConfig().loginUserType

                if (uid.isNullOrEmpty() || userType == 0) {
                    _errorLive.postValue(Exception("uid is invalid or userType is invalid"))
                    return@launch
                }
                // With a null or empty subBizId the query ignores sub-business ids.
                val photoEntityList = when {
                    !subBizId.isNullOrEmpty() -> db.photoDao.query(uid, userType, bizId, subBizId)
                    else -> db.photoDao.query(uid, userType, bizId)
                }
                val list = photoEntityList.map {
                    gson.fromJson(it!!.jsonBean, MediaBean::class.java)
                }
                // An empty result posts nothing rather than an empty list.
                if (list.isNotEmpty()) {
                    _dataLive.postValue(list)
                }
            }
        }
    }

    /**
     * 合并缓存 + 拍照里的照片
     */
    fun getMergedData(
        existData: List<MediaBean?>,
        cacheData: List<MediaBean>
    ): List<MediaBean> {
        val newList = ArrayList<MediaBean>()
        // Keeps the order of existData and drops null entries.
        for (i in 0 until existData.size) {
            val media = existData[i] ?: continue
            // 替换
            if (media.haveImage) {
                //拍照addimage控件拍的不需要合并列表
                newList.add(media)
            } else {
                //当前图片已经存在 备注相同时，合并在该图片下
                val sameRemark = getContainSameRemark(cacheData, media)
                // A cached bean with the same remark replaces the on-screen one, carrying the
                // flags copied in getContainSameRemark.
                if (sameRemark != null) {
                    newList.add(sameRemark)
                } else {
                    newList.add(media)
                }
            }
        }
        // Appends cached beans that are not already in the list, compared by JSON, and only those
        // with no remark. Example: exist [A remark "front", no image] and cache [C1 remark
        // "front", C2 no remark] give [C1 carrying A's flags, C2].
        cacheData.forEach { media ->
            val mediaJson = gson.toJson(media)
            val containsBean =
                newList.any { gson.toJson(it) == mediaJson }
            if (!containsBean && media.imgRemark.isNullOrEmpty()) {
                newList.add(media)
            }
        }
        return newList
    }

    /**
     * Returns the first bean whose non-null remark equals mediaBean's remark and copies
     * mediaBean's flags onto it, which changes the cached object itself. A null list or no match
     * gives null.
     */
    private fun getContainSameRemark(
        mediaList: List<MediaBean>?,
        mediaBean: MediaBean
    ): MediaBean? {
        if (mediaList == null) return null
        mediaList.forEach { media ->
            if (media.imgRemark != null && mediaBean.imgRemark != null && media.imgRemark == mediaBean.imgRemark) {
                // 当备注相同时，将之前属性合并到该图片下
                media.showWithOpenBox = mediaBean.showWithOpenBox
                media.aiFlag = mediaBean.aiFlag
                media.aiOperationType = mediaBean.aiOperationType
                media.newAiFlag = mediaBean.newAiFlag
                media.isRequired = mediaBean.isRequired
                media.needOcrIdentify = mediaBean.needOcrIdentify
                return media
            }
        }
        return null
    }
}
