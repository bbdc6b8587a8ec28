/*
 * Uploads a picked local image and turns the remote check on it into a single outcome for the
 * screen. doSnOcrIdentify and doAiCheckBu each launch a coroutine in viewModelScope and wrap the
 * work in startLoading and endLoading. Inside, uploadOSS sends the file and returns its download
 * URL, the URL goes to the repository's identify or BU check call, and the reply is folded into
 * one OCRResult subtype. doAiCheck skips the upload and takes a URL that is already uploaded.
 * Failures in the two upload paths are toasted or passed to handleCommonExpire and end as FAILED,
 * and no callback is run for FAILED.
 */
package com.belralor.csp.vm

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belralor.csp.http.HttpUtil
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.http.okhttp.bean.NetResult
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.RespSnOcrIdentify
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.vm.repo.RepoOss
import com.belralor.csp.vm.repo.RepoUploadFile
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

// ===================== 上传文件 VM =====================
class VMUploadFile(private val context: Context) : BaseViewModel() {

    /**
     * Both repositories are created on first access. RepoOss is used only by uploadOSS.
     */
    private val repo by lazy { RepoUploadFile() }
    private val repoOss by lazy { RepoOss() }

    /** AI 核查（图片地址已上传完成） */
    fun doAiCheck(
        aiFlag: Int?,
        aiOperationType: Int?,
        imageUrl: String?,
        orderNo: String?,
        imgRemark: String?,
        itemCode: String?,
        itemName: String?,
        callback: (Int) -> Unit
    ) {
        // endLoading is reached only after repo.aiCheck has returned and checkResult has been
        // called on its result.
        viewModelScope.launch {
            startLoading()
            repo.aiCheck(
                aiFlag = aiFlag,
                aiOperationType = aiOperationType,
                imageUrl = imageUrl,
                orderNo = orderNo,
                imgRemark = imgRemark,
                itemCode = itemCode,
                itemName = itemName
            ).apply {
                // A null success payload reaches the callback as 0. Errors are posted to
                // _errorLive with postValue, and expiry goes to the shared expire handler.
                checkResult(
                    success = {
                        callback(it ?: 0)
                    },
                    error = { _errorLive.postValue(it) },
                    expire = { code, msg -> handleCommonExpire(code, msg) }
                )
            }
            endLoading()
        }
    }

    /**
     * SN/OCR 识别（对应 doSnOcrIdentify）
     */
    fun doSnOcrIdentify(
        media: LocalMedia,
        orderNo: String,
        waybillNo: String?,
        itemCode: String,
        itemName: String?,
        sourceSystem: String?,
        needForcePngJpgFormat: Boolean = false,
        success: (String) -> Unit,
        oneBtn: (String) -> Unit,
        twoBtn: (String?, String?) -> Unit
    ) {
        viewModelScope.launch {
            startLoading()
            // FAILED falls into else, so none of the three callbacks runs on failure. Any toast or
            // expiry handling has already happened inside snOcrIdentify.
            when (val result = snOcrIdentify(media, orderNo, waybillNo, itemCode, itemName, sourceSystem, needForcePngJpgFormat)) {
                is SUCCESS -> success(result.url)
                is AlERT_ONE_BTN -> oneBtn(result.message)
                is AlERT_TWO_BTN -> twoBtn(result.message, result.url)
                else -> {}
            }

            endLoading()
        }
    }

    /**
     * BU AI 核查（对应 doAiCheckBu）
     */
    fun doAiCheckBu(
        media: LocalMedia,
        aiFlag: Int?,
        aiOperationType: Int?,
        orderNo: String?,
        imgRemark: String?,
        itemCode: String?,
        itemName: String?,
        serialNum: String?,
        subsidyBuType: Int?,
        itemId: String?,
        needForcePngJpgFormat: Boolean = false,
        success: (String) -> Unit,
        oneBtn: (String) -> Unit,
        twoBtn: (String?, String?) -> Unit
    ) {
        viewModelScope.launch {
            startLoading()
            // Dispatches the result the same way as doSnOcrIdentify: FAILED reaches else and calls
            // nothing.
            val result = aiCheckBu(media, aiFlag, aiOperationType, orderNo, imgRemark, itemCode, itemName, serialNum, subsidyBuType, itemId, needForcePngJpgFormat)
            result.apply {
                when(this){
                    is SUCCESS -> success(this.url)
                    is AlERT_ONE_BTN -> oneBtn(this.message)
                    is AlERT_TWO_BTN -> twoBtn(this.message, this.url)
                    else -> {}
                }
            }
            endLoading()
        }
    }

    /**
     * SN/OCR 识别（对应 doSnOcrIdentify）
     */
    private suspend fun snOcrIdentify(
        media: LocalMedia,
        orderNo: String?,
        waybillNo: String?,
        itemCode: String?,
        itemName: String?,
        sourceSystem: String?,
        needForcePngJpgFormat: Boolean = false
    ): OCRResult {
        // 1) 上传
        return when (val up = uploadOSS(media, needForcePngJpgFormat)) {
            is NetResult.Success -> {
                // uploadOSS returns Success only with a non-empty URL, so this !! never meets null
                // on this path.
                val url = up.data!!
                // 2) 远端识别
                when (val rs = snOcrIdentifyApi(orderNo, waybillNo, itemCode, itemName, url, sourceSystem)) {
                    is NetResult.Success -> {
                        // 3) 解析返回
                        val data = rs.data ?: return FAILED().also {
                            // A successful reply with no body counts as failure. The return leaves
                            // the whole function, so the msg check below is skipped.
                            ToastUtil.showError("数据位空")
                        }

                        // A null or empty msg means the check passed, and the uploaded URL is
                        // handed on whatever identifyCount holds.
                        if(data.msg.isNullOrEmpty()){
                            SUCCESS(url)
                        }else {
                            // When msg is set, identifyCount picks the dialog. A count of 0 or 1
                            // gives AlERT_ONE_BTN with only the message, and a count of 2 or more
                            // gives AlERT_TWO_BTN, which also carries the URL.
                            if (data.identifyCount <= 1) {
                                AlERT_ONE_BTN(data.msg)
                            } else {
                                AlERT_TWO_BTN(data.msg, url)
                            }
                        }
                    }
                    is NetResult.Error -> {
                        // Shows the exception message, or a fixed text when that message is null.
                        ToastUtil.showError(rs.exception.message ?: "未知错误")
                        FAILED()
                    }
                    is NetResult.Expire -> {
                        // The identify call is not retried on expiry, unlike the OSS upload, which
                        // gets one retry.
                        handleCommonExpire(rs.code, rs.msg)
                        FAILED()
                    }
                }
            }
            is NetResult.Error -> {
                // This also covers the local failures that uploadOSS builds itself, such as no
                // file or an empty download URL, each with code -1.
                ToastUtil.showError(up.exception.message ?: "未知错误")
                FAILED()
            }
            is NetResult.Expire -> {
                handleCommonExpire(up.code, up.msg)
                FAILED()
            }
        }
    }

    /**
     * BU AI 核查（对应 doAiCheckBu）
     */
    private suspend fun aiCheckBu(
        media: LocalMedia,
        aiFlag: Int?,
        aiOperationType: Int?,
        orderNo: String?,
        imgRemark: String?,
        itemCode: String?,
        itemName: String?,
        serialNum: String?,
        subsidyBuType: Int?,
        itemId: String?,
        needForcePngJpgFormat: Boolean = false
    ): OCRResult {
        // Follows snOcrIdentify step for step. Only the second call differs, and it passes its
        // nullable arguments on unchanged.
        return when (val up = uploadOSS(media, needForcePngJpgFormat)) {
            is NetResult.Success -> {
                // Non-null here for the same reason as in snOcrIdentify: uploadOSS never returns
                // Success with an empty URL.
                val url = up.data!!
                when (val rs = aiCheckBuApi(aiFlag, aiOperationType, url, orderNo, imgRemark, itemCode, itemName, serialNum, subsidyBuType, itemId)) {
                    is NetResult.Success -> {
                        val data = rs.data ?: return FAILED().also {
                            ToastUtil.showError("数据位空")
                        }

                        // Uses the same msg and identifyCount rule as snOcrIdentify, so one reply
                        // shape drives both flows.
                        if(data.msg.isNullOrEmpty()){
                            SUCCESS(url)
                        }else {
                            if (data.identifyCount <= 1) {
                                AlERT_ONE_BTN(data.msg)
                            } else {
                                AlERT_TWO_BTN(data.msg, url)
                            }
                        }
                    }
                    is NetResult.Error -> {
                        ToastUtil.showError(rs.exception.message ?: "未知错误")
                        FAILED()
                    }
                    is NetResult.Expire -> {
                        handleCommonExpire(rs.code, rs.msg)
                        FAILED()
                    }
                }
            }
            is NetResult.Error -> {
                ToastUtil.showError(up.exception.message ?: "未知错误")
                FAILED()
            }
            is NetResult.Expire -> {
                handleCommonExpire(up.code, up.msg)
                FAILED()
            }
        }
    }

    // ================= 私有：上传与识别接口 =================
    private suspend fun snOcrIdentifyApi(
        orderNo: String?,
        waybillNo: String?,
        itemCode: String?,
        itemNam: String?,
        url: String?,
        sourceSystem: String?,
    ): NetResult<RespSnOcrIdentify> {
        // The !! on orderNo, itemCode and url throws NullPointerException if any of them is null.
        // doSnOcrIdentify declares orderNo and itemCode non-null, and url comes from a successful
        // upload.
        return repo.snOcrIdentify(orderNo!!, waybillNo, itemCode!!, itemNam, url!!, sourceSystem)
    }

    private suspend fun aiCheckBuApi(
        aiFlag:Int?, aiOperationType: Int?, imageUrl:String?,
        orderNo:String?, imgRemark: String?, itemCode: String?,
        itemName: String?, serialNum:String?, subsidyBuType:Int?, itemId:String?
    ): NetResult<RespSnOcrIdentify> {
        // Here imageUrl is the third parameter, and aiCheckBu passes the uploaded URL in that
        // position to match.
        return repo.aiCheckBu(aiFlag, aiOperationType, imageUrl, orderNo, imgRemark, itemCode, itemName, serialNum, subsidyBuType, itemId)
    }

    /**
     * 上传本地文件到 OSS
     */
    private suspend fun uploadOSS(media: LocalMedia, needForcePngJpgFormat: Boolean = false): NetResult<String> {
        // The second argument is always true in this class. A null file becomes an Error with code
        // -1 before any network call is made.
        val file = HttpUtil.getOssUploadFile(media, true, needForcePngJpgFormat)
            ?: return NetResult.Error(ApiException(-1, "文件为空"))

        // The same file object is reused if the upload has to be retried below.
        return when (val up = repoOss.uploadOss(file)) {
            is NetResult.Success -> {
                // A missing or empty downUrl is turned into an Error, so a Success from this
                // function always holds a usable string.
                val url = up.data?.downUrl
                if (!url.isNullOrEmpty()) NetResult.Success(url)
                else NetResult.Error(ApiException(-1, "OSS 数据为空"))
            }
            is NetResult.Error -> NetResult.Error(up.exception)
            is NetResult.Expire -> {
                // When handleOssExpire reports true, the same file is uploaded once more. An
                // Expire from that retry is returned as it is, so the upload runs at most twice.
                if (handleOssExpire(up.code, up.msg)) {
                    // 过期处理成功后重新上传一次
                    when (val retry = repoOss.uploadOss(file)) {
                        is NetResult.Success -> {
                            val url = retry.data?.downUrl
                            if (!url.isNullOrEmpty()) NetResult.Success(url)
                            else NetResult.Error(ApiException(-1, "OSS 数据为空"))
                        }
                        is NetResult.Error -> NetResult.Error(retry.exception)
                        is NetResult.Expire -> NetResult.Expire(retry.code, retry.msg)
                    }
                } else {
                    // When handleOssExpire returns false, the expiry is passed up, and the caller
                    // then hands it to handleCommonExpire.
                    NetResult.Expire(up.code, up.msg)
                }
            }
        }
    }

    /**
     * There are four outcomes shared by both upload flows, and only SUCCESS and AlERT_TWO_BTN
     * carry the uploaded URL.
     */
    sealed class OCRResult(data: Any? = null)
    class SUCCESS(val url: String): OCRResult(url)  //成功
    class AlERT_ONE_BTN(val message: String): OCRResult()  //错误了，提示一个按钮
    class AlERT_TWO_BTN(val message: String, val url: String): OCRResult()  //错误了，提示两个按钮
    /**
     * FAILED carries no data. On every path that builds it, a toast has already been shown or
     * handleCommonExpire has already run.
     */
    class FAILED: OCRResult()  //失败了

    /**
     * Reads nothing from the Intent; everything this VM needs arrives as method arguments.
     */
    override fun init(intent: Intent) {
    }
}
