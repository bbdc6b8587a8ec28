/*
 * Drives the work-order completion screen. init reads the order identifiers from the launching
 * Intent, and fetchPageData loads the page record. Submission runs in this order: preCheckSubmit,
 * a nested TWDataInfo payload built from the product adapter, a confirm popup, an optional
 * engineer scan of the user's phone code, and then submitPunchFinishInternal, which adds the sign
 * method, engineer id and location before posting through RepoPunch. The jump2 helpers open the
 * signature, upload, scanner and code screens through the activity's activityLauncher and store
 * what comes back (signature URL, photos, location) in fields that submission reads later. init
 * must run first, because repo, gson and the timer are lateinit.
 */
package com.belralor.csp.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.R
import com.belralor.csp.adapter.InstallProductAdapter
import com.belralor.csp.bean.ImgExample
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.http.model.CheckSnCode
import com.belralor.csp.http.okhttp.ApiException
import com.belralor.csp.ui.ActPunch
import com.belralor.csp.ui.ActSignature
import com.belralor.csp.ui.ActXCXCode
import com.belralor.csp.ui.ScanActivity
import com.belralor.csp.ui.UploadAct
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.RespPunch
import com.belralor.csp.util.LocationSaver
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.view.SelectMethodPop
import com.belralor.csp.vm.repo.RepoPunch
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.coroutines.launch

/**
 * context is the current ActPunch: the activity sets it again when it is recreated, as this
 * ViewModel outlives it and its launcher.
 */
class VMPunch(var context: Context) : BaseViewModel() {
    /**
     * Three-minute SMS resend timer that ticks once a second. init creates it, a successful
     * sendMessage starts it, and onCleared cancels it.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Holds the first work-info record from fetchPageData. preCheckSubmit reads its current value,
     * so a submit is refused until this has been posted once.
     */
    private val _dataLive = SingleEventLiveData<RespPunch>()
    val dataLive: LiveData<RespPunch> = _dataLive
    private val _submitResultLive = SingleEventLiveData<Any>()
    val submitResultLive: LiveData<Any> = _submitResultLive
    private val _countLive = SingleEventLiveData<Int>()
    val countLive: LiveData<Int> = _countLive
    private val _uploadImageList = SingleEventLiveData<ArrayList<MediaBean>>()
    val uploadImageList: LiveData<ArrayList<MediaBean>> = _uploadImageList
    private val _scanResult = SingleEventLiveData<Pair<Boolean, String>>()
    val scanResult: LiveData<Pair<Boolean, String>> = _scanResult
    private val _snCodeCheckResult = SingleEventLiveData<CheckSnCode>()
    val snCodeCheckResult: LiveData<CheckSnCode> = _snCodeCheckResult


    //数据
    lateinit var workSubNo: String
    private lateinit var waterMarkText: String
    /**
     * Cleared on every early return from submitPunchFinish and whenever the confirm popup is
     * dismissed. Nothing in this class sets it to true.
     */
    var isDoingSubmit = false
    var workType: Int = 0
    lateinit var customerOrderNo: String
    lateinit var orderNo: String
    lateinit var workNo: String
    lateinit var mobileStr: String
    lateinit var sourceSystem: String
    private lateinit var businessMode: String
    private lateinit var deliverState: String
    private lateinit var waybillNo: String
    /**
     * Decides which precheck applies, which value is sent as "mobile", and the "signType" index
     * sent with the submit.
     */
    var method = SelectMethodPop.Method.USER_SCAN
    /**
     * Set by jump2SignPage. It must be non-empty before a BORE work type can pass preCheckSubmit.
     */
    private var signImageUrl = ""

    private lateinit var gson: Gson
    private lateinit var repo: RepoPunch
    /**
     * Created on first use. jump2ActUpload sets its lat, lng and address, and
     * submitPunchFinishInternal hands the payload to it.
     */
    private val locationSaver: LocationSaver by lazy { LocationSaver() }

    /**
     * False from the moment sendMessage starts until the timer finishes or the send fails.
     */
    var isSendMsgEnable = true         //是否可以发送短信
    var isShowVirtualPhone = false


    override fun init(intent: Intent) {
        repo = RepoPunch()
        gson = Gson()
        waterMarkText = intent.getStringExtra("waterMarkText") ?: ""
        workSubNo = intent.getStringExtra("worksubno") ?: ""
        // A missing extra gives 0, but a non-numeric string makes toInt throw
        // NumberFormatException.
        workType = intent.getStringExtra("worktype")?.toInt() ?: 0
        workNo = intent.getStringExtra("workNo") ?: ""
        deliverState = intent.getStringExtra("deliverState") ?: ""
        orderNo = intent.getStringExtra("orderNo") ?: ""
        customerOrderNo = intent.getStringExtra("customerOrderNo") ?: ""
        mobileStr = intent.getStringExtra("userMobile") ?: ""
        sourceSystem = intent.getStringExtra("sourceSystem") ?: ""
        waybillNo = intent.getStringExtra("waybillNo") ?: ""
        businessMode = intent.getStringExtra("businessMode") ?: ""
        isShowVirtualPhone = intent.getBooleanExtra("showVirtualPhone", false)


        //短信发送倒计时
        countDownTimer = object : CountDownTimer(1000 * 60 * 3.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _countLive.postValue((millisUntilFinished / 1000).toInt())
            }

            // When the countdown ends, sending is allowed again and 0 is posted so the observer
            // can reset its display.
            override fun onFinish() {
                isSendMsgEnable = true
                _countLive.postValue(0)
            }
        }

    }

    /**
     * Loading is started before the request, and endLoading runs after checkResult has dispatched
     * one of its three callbacks. Only element 0 of cspWorkInfoDtoList is posted; a null or empty
     * list posts nothing and shows no error.
     */
    fun fetchPageData() {
        viewModelScope.launch {
            startLoading()
            repo.getPageData(deliverState, workType.toString(), workNo, workSubNo)
                .checkResult(
                    {
                        it?.cspWorkInfoDtoList?.getOrNull(0)?.let {
                            _dataLive.postValue(it)
                        }
                    },
                    {
                        _errorLive.postValue(it)
                    },
                    { code, msg -> handleCommonExpire(code, msg) }
                )
            endLoading()
        }
    }

    /**
     * 提交完工信息前的预校验
     */
    private fun preCheckSubmit(messageCode: String): Boolean {
        // Checks run in a fixed order and the first failure shows a toast. Data readiness comes
        // first, then the rule for the chosen method, then the BORE signature.
        if (_dataLive.value == null) {
            ToastUtils.showShort("数据还未准备好")
            return false
        }
        //用户手机号加密正则判断
        if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
            // Engineer scan needs a phone number in a form TwUtil accepts. The check is skipped
            // when a virtual phone is shown.
            if (!TwUtil.isMatchesPhone(mobileStr) && !isShowVirtualPhone) {
                ToastUtils.showShort(
                    "该单用户电话平台已加密，请切换至用户扫码签收，由用户扫描确认完单。"
                )
                return false
            }
        } else if (method == SelectMethodPop.Method.CODE) {
            // The SMS code is required only when the record's msgCodeCheck equals 2. For any other
            // value an empty code passes.
            if (_dataLive.value!!.msgCodeCheck == 2) {
                if (messageCode.isEmpty()) {
                    ToastUtils.showShort(R.string.hint_yzm)
                    return false
                }
            }
        }
        //校验是否已手写签名
        if (workType == WorkTypeEnum.BORE.type && signImageUrl.isEmpty()) {
            ToastUtils.showShort("没有手写签名，请修改后重试")
            return false
        }
        return true
    }


    /**
     * 提交前先做预校验，再组装数据并弹框确认
     */
    fun submitPunchFinish(
        messageCode: String,
        mobilePhone: String,
        productAdapter: InstallProductAdapter,
    ) {

        // A failed precheck returns before any payload is built or any popup is shown.
        if (!preCheckSubmit(messageCode)) {
            isDoingSubmit = false
            return
        }
        val dataInfo = TWDataInfo()
        val dataInfoList = ArrayList<TWDataInfo>()
        val workServiceItemList = ArrayList<TWDataInfo>()
        // Each adapter row becomes one service-item TWDataInfo. The first row with no photos
        // aborts the whole submit and names the row one-based, so row index 1 shows "商品2".
        val size = productAdapter.data.size
        for (i in 0 until size) {
            val item = productAdapter.getItem(i)
            val itemWork = TWDataInfo()
            itemWork["itemCode"] = item.getString("itemcode")
            itemWork["itemName"] = item.getString("itemname")
            itemWork["remark"] = item.getString("remark")

            // This is an unchecked cast. A missing "photo" key gives null, but a value of another
            // type throws ClassCastException.
            val list = item["photo"] as ArrayList<MediaBean>?
            if (list == null || list.size == 0) {
                isDoingSubmit = false
                ToastUtils.showShort("商品" + (i + 1) + " 请至少上传一张照片")
                return
            }
            val files = ArrayList<TWDataInfo>()
            for (media in list) {
                // Only media with haveImage go into cspUploadFiles. chooseModel 1, 2 and 3 map to
                // img, video and audio; any other value sends an empty type string.
                if (media.haveImage) {
                    val file = TWDataInfo()
                    file["url"] = media.url
                    file["imgRemark"] = media.imgRemark
                    file["type"] = when (media.chooseModel) {
                        1 -> "img"
                        2 -> "video"
                        3 -> "audio"
                        else -> ""
                    }
                    files.add(file)
                }
            }
            itemWork["cspUploadFiles"] = files
            workServiceItemList.add(itemWork)
        }
        // The inner record holds the item list and order identifiers. It is wrapped below as the
        // single entry of cspWorkServiceDtoList in finalDataInfo.
        dataInfo["cspWorkServiceItemDtoList"] = workServiceItemList
        dataInfo["orderNo"] = orderNo
        dataInfo["workNo"] = workNo
        dataInfo["workType"] = workType
        dataInfo["workSubNo"] = workSubNo
        dataInfo["signatureImgUrl"] = signImageUrl

        dataInfoList.add(dataInfo)
        if (dataInfoList.size == 0) {
            isDoingSubmit = false
            ToastUtils.showShort(R.string.sp_mingxi_err)
            return
        }

        //弹框：步骤一
        val finalDataInfo = TWDataInfo()
        finalDataInfo["cspWorkServiceDtoList"] = dataInfoList
        // onDismiss fires whether the user confirms or cancels, so isDoingSubmit is cleared in
        // both cases. The confirm lambda runs step two.
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    isDoingSubmit = false
                }
            })
            .asConfirm(
                context.resources.getString(R.string.tips),
                context.resources.getString(R.string.sumber_tips),
                {
                    //弹框：步骤二
                    if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                        //工程师扫码方式需要扫描用户的二维码
                        val activity = context as ActPunch
                        // The context must be an ActPunch. The scanner is asked to scan a phone
                        // via the "scanPhone" extra.
                        val intent = Intent(activity, ScanActivity::class.java)
                        intent.putExtras(arrayOf<Pair<String, Any?>>("scanPhone" to true).toBundle()!!)
                        activity.activityLauncher.launch(
                            intent,
                            { result ->
                                if (result.resultCode == Activity.RESULT_OK) {
                                    // The scanned text must be non-empty and match TwUtil's phone
                                    // pattern before it is passed on as snCode. Other result codes
                                    // leave the submit unsent.
                                    val data = result.data?.getStringExtra("code") ?: ""
                                    if (TextUtils.isEmpty(data)) {
                                        ToastUtils.showShort("扫描二维码错误")
                                    } else if (!TwUtil.isMatchesPhone(data)) {
                                        ToastUtils.showShort(R.string.scan_phone_error)
                                    } else {
                                        submitPunchFinishInternal(
                                            messageCode,
                                            mobilePhone,
                                            data,
                                            finalDataInfo
                                        )
                                    }
                                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                                    val data = result.data
                                } else {
                                    val resultCode = result.resultCode
                                    val data = result.data
                                }

                            })
                    } else {
                        submitPunchFinishInternal(messageCode, mobilePhone, null, finalDataInfo)
                    }

                }
            ).show()
    }

    /**
     * Fills in finalDataInfo, the outer wrapper, so orderNo and workNo appear at both levels of
     * the payload. snCode is non-null only on the engineer-scan path.
     */
    private fun submitPunchFinishInternal(
        messageCode: String,
        mobilePhone: String,
        snCode: String?,
        dataInfo: TWDataInfo,
    ) {
        viewModelScope.launch {
            startLoading()
            //填充其他数据
            dataInfo["orderNo"] = orderNo
            dataInfo["workNo"] = workNo

            dataInfo["mobileCode"] = messageCode
            dataInfo["showVirtualPhone"] = isShowVirtualPhone
            // CODE and USER_SCAN send the typed mobilePhone, and ENGINEER_SCAN sends the scanned
            // phone. Any other method sends no "mobile" key.
            if (method == SelectMethodPop.Method.CODE ||
                method == SelectMethodPop.Method.USER_SCAN
            ) {
                dataInfo["mobile"] = mobilePhone
            } else if (method == SelectMethodPop.Method.ENGINEER_SCAN) {
                dataInfo["mobile"] = snCode
            }
            dataInfo["signType"] = method.index  //完工方式
            dataInfo["engineerId"] = TWService.getInstance().engineerId
            // Runs after all other fields are set, just before the request.
            locationSaver.addParam(dataInfo)

            repo.submitPageData(dataInfo).checkResult(
                {
                    // A fresh Any is posted only as a completion signal; it carries no data.
                    _submitResultLive.postValue(Any())
                },
                {
                    _errorLive.postValue(it)
                },
                { code, msg -> handleCommonExpire(code, msg) }
            )
            endLoading()
        }
    }


    /**
     * 发送验证码
     */
    fun sendMessage(mobileStr: String) {
        viewModelScope.launch {
            startLoading()
            isSendMsgEnable = false
            repo.sendMessage(
                workSubNo,
                workType,
                mobileStr,
                orderNo,
                80,
                isShowVirtualPhone
            ).checkResult(
                {
                    countDownTimer.start()
                    ToastUtils.showShort("短信已发送")
                },
                {
                    isSendMsgEnable = true
                    _countLive.postValue(0)
                    _errorLive.postValue(it)
                },
                { code, msg ->
                    isSendMsgEnable = true
                    _countLive.postValue(0)
                    handleCommonExpire(code, msg)
                }
            )
            endLoading()
        }
    }

    /**
     * 校验扫描序列号是否正确
     */
    fun checkSnCode(code: String) {
        // Only the "AQUASHIELD" source system is checked. For any other value this does nothing
        // and posts no result.
        if ("AQUASHIELD" == sourceSystem) {
            viewModelScope.launch {
                startLoading()
                repo.checkSnCode(orderNo, code).checkResult(
                    {
                        // A null success body posts nothing.
                        if (it != null) {
                            _snCodeCheckResult.postValue(it)
                        }
                    },
                    {
                        // An ApiException with code 3001 is swallowed. Every other error is posted
                        // to _errorLive.
                        if (it is ApiException && it.code == 3001) {
                            // 错误码3001不上报
                        } else {
                            _errorLive.postValue(it)
                        }

                    },
                    { code, msg -> handleCommonExpire(code, msg) }
                )
                endLoading()
            }
        }
    }


    /**
     * The context must be an Activity. The watermark is computed fresh from the order numbers.
     */
    fun jump2ActXCXCode() {
        ActXCXCode.startAct(
            (context as Activity),
            workNo,
            orderNo,
            workType,
            workSubNo,
            getWaterMarkText()
        )
    }

    /**
     * Only RESULT_OK stores the returned "bitmap_url" and calls okResult. A missing extra stores
     * an empty string, which still fails the BORE precheck.
     */
    fun jump2SignPage(okResult: (String) -> Unit) {
        val activity = context as ActPunch
        activity.activityLauncher.launch(
            Intent(activity, ActSignature::class.java),
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data?.getStringExtra("bitmap_url") ?: ""
                    signImageUrl = data
                    okResult.invoke(signImageUrl)
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    val data = result.data
                } else {
                    val resultCode = result.resultCode
                    val data = result.data
                }

            })
    }

    /**
     * A non-empty mediaList is passed through unchanged. Otherwise each remarkList entry becomes a
     * MediaBean with up to three examples. An example is added when its image or its illustration
     * text is non-empty. If both lists are null or empty, an empty list is sent.
     */
    fun jump2ActUpload(
        mediaList: ArrayList<MediaBean>?,
        remarkList: ArrayList<TWDataInfo>?,
    ) {
        //没有照片则从remarkList转化
        val remarkImg = ArrayList<MediaBean>()
        if (mediaList.isNullOrEmpty()) {
            // The elvis operator binds tighter than the comparison, so this reads as (size ?: 0) >
            // 0. A null list counts as size 0.
            if (remarkList?.size ?: 0 > 0) {
                val remarks = remarkList!!
                for (i in remarks.indices) {
                    val item = remarks[i]
                    val mediaBean = MediaBean()
                    mediaBean.url = item.getString("url")
                    mediaBean.imgRemark = item.getString("imgremark")
                    mediaBean.isRequired = item.getInt("isrequired")
                    mediaBean.imgExampleList = arrayListOf()
                    if (!TextUtils.isEmpty(item.getString("imageexample1")) ||
                        !TextUtils.isEmpty(
                            item.getString("imageexampleillustrate1")
                        )
                    ) {
                        mediaBean.imgExampleList
                            .add(
                                ImgExample(
                                    item.getString("imageexample1"),
                                    item.getString("imageexampleillustrate1")
                                )
                            )
                    }

                    if (!TextUtils.isEmpty(item.getString("imageexample2")) ||
                        !TextUtils.isEmpty(item.getString("imageexampleillustrate2"))
                    ) {
                        mediaBean.imgExampleList
                            .add(
                                ImgExample(
                                    item.getString("imageexample2"),
                                    item.getString("imageexampleillustrate2")
                                )
                            )
                    }

                    if (!TextUtils.isEmpty(item.getString("imageexample3"))
                        ||
                        !TextUtils.isEmpty(
                            item.getString("imageexampleillustrate3")
                        )
                    ) {
                        mediaBean.imgExampleList
                            .add(
                                ImgExample(
                                    item.getString("imageexample3"),
                                    item.getString("imageexampleillustrate3")
                                )
                            )
                    }

                    remarkImg.add(mediaBean)
                }
            }
        } else {
            remarkImg.addAll(mediaList)
        }
        val activity = context as ActPunch
        val intent = Intent(activity, UploadAct::class.java)
        // Fixed flags open the upload screen in edit mode for a home install, with no reject
        // reason and photo caching off.
        intent.putExtras(
            arrayOf<Pair<String, Any?>>(
                "remarkImg" to remarkImg,
                "waterMarkText" to getWaterMarkText(),
                "isReject" to false,
                "isEdit" to true,
                "isHomeInstall" to true,
                "reason" to "",
                "sourceSystem" to sourceSystem,
                "need_photo_cache" to false,
                "business_id" to ""
            ).toBundle()!!
        )
        activity.activityLauncher.launch(
            intent,
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    val data = result.data
                } else {
                    val resultCode = result.resultCode
                    val data = result.data
                    // Only result code 120119 carries data back. Photos are posted to
                    // uploadImageList. Because getDoubleExtra returns 0.0 for a missing key, lat
                    // and lng are set to 0.0 whenever the data is present but lacks them. The
                    // address is set only if present.
                    if (resultCode == 120119) {
                        val photo = data?.getParcelableArrayListExtra<MediaBean>("photo")
                        photo?.let {
                            _uploadImageList.postValue(it)
                        }
                        data?.getDoubleExtra("lat", 0.0)?.let {
                            locationSaver.lat = it
                        }
                        data?.getDoubleExtra("lng", 0.0)?.let {
                            locationSaver.lng = it
                        }
                        data?.getStringExtra("address")?.let {
                            locationSaver.address = it
                        }

                    }
                }
            })


    }

    /**
     * On RESULT_OK the result data must be non-null, or the !! throws. The extra key "isManal" is
     * read as spelled.
     */
    fun jump2ScanActivity() {
        val activity = context as ActPunch
        activity.activityLauncher.launch(
            Intent(activity, ScanActivity::class.java),
            { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data!!
                    val isManual = data.getBooleanExtra("isManal",false)
                    val code = data.getStringExtra("code") ?: ""
                    // Posts the manual-entry flag paired with the code. A missing code is posted
                    // as an empty string.
                    _scanResult.postValue(Pair(isManual,code))
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    val data = result.data
                } else {
                    val resultCode = result.resultCode
                    val data = result.data
                }
            })
    }


    /**
     * Computed from customerOrderNo and orderNo each time it is called.
     */
    fun getWaterMarkText(): String {
        return TwUtil.getWaterMarkText(customerOrderNo, orderNo)
    }

    /**
     * Cancelling stops further ticks from posting after the ViewModel is cleared. It requires that
     * init has run, since the timer is lateinit.
     */
    override fun onCleared() {
        countDownTimer.cancel()
        super.onCleared()
    }


}
