/*
 * Fetches a pay list, a payment QR code and whether an appointment has been created for an order,
 * all through RepoRepair, and reports each result through optional success and error callbacks. It
 * also opens UploadAct with the photos of one maintenance item and writes the media it returns
 * back into that item. init must run before any fetch, because it creates the repository. The
 * context must be the hosting activity, which also supplies the activity result launcher, and
 * totalMount keeps an amount rounded to two decimals.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.belralor.csp.bean.ImgExample
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.http.model.MaintenanceItem
import com.belralor.csp.http.model.UploadList
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.UploadAct
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.RespPayList
import com.belralor.csp.ui.net.RespRepairPayCode
import com.belralor.csp.util.ActivityLauncherCallback
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.vm.repo.RepoRepair
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The context is used to launch activities, so it must be the hosting activity; a recreated host
 * sets it again.
 */
class VMDetection(var context: Context) : BaseViewModel() {

    /**
     * Lateinit and created only in init, so calling a fetch method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repo: RepoRepair

    override fun init(intent: Intent) {
        repo = RepoRepair()
    }

    fun fetchPayList(
        workNo: String,
        orderNo: String,
        success: ((RespPayList) -> Unit)? = null,
        error: ((Int, String) -> Unit)? = null
    ) {
        // The request runs in viewModelScope, so clearing the view model cancels it. startLoading
        // runs before the request, and endLoading runs only after checkResult returns.
        viewModelScope.launch {
            startLoading()
            // Success fires only for a non-null response body, so a null body reaches neither
            // callback. Expired sessions go to the shared handleCommonExpire instead of the error
            // callback.
            repo.getPayList(workNo, orderNo).checkResult(
                success = {
                    it?.let { success?.invoke(it) }
                },
                error = {
                    if (it is ApiException) {
                        // An ApiException reaches the error callback with its code, any other
                        // failure with -1. A missing message falls back to a fixed text.
                        error?.invoke(it.code, it.message ?: "未知错误")
                    } else {
                        error?.invoke(-1, it.message ?: "未知错误")
                    }
                },
                expire = { code, msg ->
                    handleCommonExpire(code, msg)
                }
            )
            endLoading()
        }
    }

    fun jump2SpareActUpload(
        isEdit: Boolean,
        customerOrderNo: String,
        orderNo: String,
        item: MaintenanceItem,
        sourceSystem: String?,
        callback: ((ArrayList<MediaBean>) -> Unit)?
    ) {
        // Holds the slots shown by UploadAct. An item with no uploaded files gets empty slots
        // built from its remark templates. An item that already has uploads gets those files,
        // marked as uploaded.
        val remarkImg = arrayListOf<MediaBean>()
        if (item.cspUploadFileList.isNullOrEmpty()) {
            item.imgRemarkDtoList?.let {
                if (it.isNotEmpty()) {
                    for (imgRemarkDto in it) {
                        val media = MediaBean()

                        media.url = imgRemarkDto.url
                        media.imgRemark = imgRemarkDto.imgRemark
                        media.isRequired = imgRemarkDto.isRequired
                        media.imgExampleList = arrayListOf()
                        // TextUtils.isEmpty counts null and "" as empty, so a slot gets an example
                        // when either its picture or its text is present. For example,
                        // imageExample1 set and imageExampleIllustrate1 empty still adds one
                        // ImgExample, and at most three are added.
                        if (!TextUtils.isEmpty(imgRemarkDto.imageExample1) || !TextUtils.isEmpty(imgRemarkDto.imageExampleIllustrate1)) {
                            media.imgExampleList.add(
                                ImgExample(
                                    imgRemarkDto.imageExample1,
                                    imgRemarkDto.imageExampleIllustrate1
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(imgRemarkDto.imageExample2) || !TextUtils.isEmpty(imgRemarkDto.imageExampleIllustrate2)) {
                            media.imgExampleList.add(
                                ImgExample(
                                    imgRemarkDto.imageExample2,
                                    imgRemarkDto.imageExampleIllustrate2
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(imgRemarkDto.imageExample3) || !TextUtils.isEmpty(imgRemarkDto.imageExampleIllustrate3)) {
                            media.imgExampleList.add(
                                ImgExample(
                                    imgRemarkDto.imageExample3,
                                    imgRemarkDto.imageExampleIllustrate3
                                )
                            )
                        }
                        remarkImg.add(media)
                    }
                }
            }
        } else {
            // imgId, rejectFlag and the upload flags are carried over so that already stored files
            // come back marked as uploaded and keep their reject state.
            remarkImg.addAll(item.cspUploadFileList.map {
                val media = MediaBean()
                media.url = it.url
                media.haveImage = true
                media.isUpload = true
                media.imgId = it.id
                media.imgRemark = it.imgRemark
                media.rejectFlag = it.rejectFlag
                media
            })
        }
        // The title is empty in edit mode and a fixed text otherwise. The watermark text is built
        // from both order numbers.
        val pairs = arrayOf<Pair<String, Any?>>(
            "remarkImg" to remarkImg,
            "waterMarkText" to TwUtil.getWaterMarkText(customerOrderNo, orderNo),
            "isReject" to false,
            "title" to if (isEdit) "" else "照片详情",
            "isEdit" to isEdit,
            "isHomeInstall" to true,
            "reason" to "",
            "sourceSystem" to sourceSystem,
            "need_photo_cache" to false,
            "business_id" to "",
            "parent_page" to "PAGE_DETECTION"
        )
        // Both casts throw ClassCastException unless the context is an AppCompatActivity that also
        // implements ActivityLauncherCallback.
        val activity = context as AppCompatActivity
        val launcher = (context as ActivityLauncherCallback).launcher
        val intent = Intent(activity, UploadAct::class.java)
        intent.putExtras(pairs.toBundle()!!)
        launcher.launch(intent, ActivityResultCallback<ActivityResult> {
            when (it.resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    val data = it.data
                }

                AppCompatActivity.RESULT_CANCELED -> {
                    val data = it.data
                }

                // result code returned by UploadAct with the chosen media
                120119 -> {
                    val data = it.data
                    // Nothing changes unless the result carries a "photo" list. When it does, the
                    // item's previous upload list is emptied, or created if null, before the new
                    // entries are added, so the list is replaced rather than appended to.
                    data?.getParcelableArrayListExtra<MediaBean>("photo")?.let { medias ->
                        if (item.cspUploadFileList != null) {
                            item.cspUploadFileList.clear()
                        } else {
                            item.cspUploadFileList = arrayListOf()
                        }
                        // Only media with haveImage become UploadList entries. chooseModel 1, 2
                        // and 3 map to img, video and audio, and any other value gives "". For
                        // example, three returned media, one without an image, leave two entries.
                        medias.filter { media ->
                            media.haveImage
                        }.map { media ->
                            UploadList().apply {
                                url = media.url
                                imgRemark = media.imgRemark
                                type = when (media.chooseModel) {
                                    1 -> "img"
                                    2 -> "video"
                                    3 -> "audio"
                                    else -> ""
                                }
                            }
                        }.run { item.cspUploadFileList.addAll(this) }
                        // The callback receives every returned media, including those filtered out
                        // above.
                        callback?.invoke(medias)
                    }
                }
            }
        })
    }

    fun jump2RepairPage() {

    }

    /**
     * 查询是否已生成预约单
     */
    fun checkAppointmentDeal(
        orderNo: String,
        success: ((Int) -> Unit)? = null,
        error: ((Int, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            startLoading()
            val result = repo.checkAppointmentDeal(orderNo)
            // Unlike the other fetch methods, loading ends before checkResult, so the callbacks
            // run after the loading state is closed. Success receives only resultCode, not the
            // whole response.
            endLoading()
            result.checkResult(
                success = {
                    it?.let { success?.invoke(it.resultCode) }
                },
                error = {
                    if (it is ApiException) {
                        error?.invoke(it.code, it.message ?: "未知错误")
                    } else {
                        error?.invoke(-1, it.message ?: "未知错误")
                    }
                },
                expire = { code, msg ->
                    handleCommonExpire(code, msg)
                }
            )
        }
    }

    fun fetchQrCode(
        workNo: String,
        orderNo: String,
        payPrice: String,
        maintainItemList: List<MaintenanceItem>,
        success: ((RespRepairPayCode) -> Unit)? = null,
        error: ((Int, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            startLoading()
            // maintainItemList and payPrice are passed to the repository as given. The callback
            // and loading order is the same as in fetchPayList.
            repo.getPayQrCode(workNo, orderNo, payPrice, maintainItemList).checkResult(
                success = {
                    it?.let { success?.invoke(it) }
                },
                error = {
                    if (it is ApiException) {
                        error?.invoke(it.code, it.message ?: "未知错误")
                    } else {
                        error?.invoke(-1, it.message ?: "未知错误")
                    }
                },
                expire = { code, msg ->
                    handleCommonExpire(code, msg)
                }
            )
            endLoading()
        }
    }

    fun fetchPayStatus(workNo: String, orderNo: String, success: (() -> Unit)? = null) {
        viewModelScope.launch {
            startLoading()
            endLoading()
        }
    }

    var totalMount: String? = null
        set(value) {
            // Every assignment is parsed and stored as a string with two decimals, using HALF_DOWN
            // rounding. For example, "12.345" becomes "12.34", "12.346" becomes "12.35", and "5"
            // becomes "5.00". A non-numeric string throws NumberFormatException.
            field = BigDecimal(value!!).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString()
        }
}
