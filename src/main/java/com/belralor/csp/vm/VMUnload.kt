/*
 * The view model behind an unload-completion screen. init reads work identifiers from the
 * launching Intent and builds a three-minute countdown, and fetchPageData loads the page record
 * into dataLive. Most other methods check that record for null and return early or do nothing
 * until it has loaded. Photos are collected by launching UploadAct through the hosting ActUnload's
 * launcher; a result code of 120119 replaces imgList and stores a capture location in
 * locationSaver. submitUnloadFinish then validates, builds a request from dataLive, imgList and
 * that location, and signals submitResultLive on success, while sendMessage requests an SMS code
 * and drives the countdown.
 */
package com.belralor.csp.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.belralor.csp.R
import com.belralor.csp.bean.ImgExample
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.ui.ActUnload
import com.belralor.csp.ui.ActXCXCode
import com.belralor.csp.ui.UploadAct
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.ui.net.ReqImageDto
import com.belralor.csp.ui.net.ReqSubmitUnloadParam
import com.belralor.csp.ui.net.RespUnload
import com.belralor.csp.ui.net.WorkFinishSubmitDto
import com.belralor.csp.util.LocationSaver
import com.belralor.csp.util.LocationsUtils
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.view.SelectMethodPop
import com.belralor.csp.vm.repo.RepoUnload
import com.`as`.adt.data.TWDataInfo
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * 卸车完工页面viewModel
 */
class VMUnload(var context: Context) : BaseViewModel() {
    /**
     * Created in init and started only after a successful sendMessage; onCleared checks
     * isInitialized so clearing before init does not throw.
     */
    internal lateinit var countDownTimer: CountDownTimer
    var orderNo: String? = null
    private var waterMarkText: String? = null
    private lateinit var repo: RepoUnload
    /**
     * Set only by fetchPageData, with the first entry of cspWorkInfoDtoList; a null value is the
     * "page not loaded" guard used throughout.
     */
    internal val _dataLive = SingleEventLiveData<RespUnload>()
    val dataLive: LiveData<RespUnload> = _dataLive

    internal val _submitResultLive = SingleEventLiveData<Any>()
    val submitResultLive: LiveData<Any> = _submitResultLive

    //已上传图片计数
    private val _uploadCountLive = SingleEventLiveData<Int>()
    val uploadCountLive: LiveData<Int> = _uploadCountLive

    private val _showException = SingleEventLiveData<ArrayList<TWDataInfo>>()
    val showException: LiveData<ArrayList<TWDataInfo>> = _showException

    /**
     * Seeded from imgRemarkDtoList the first time the upload screen opens while empty, replaced
     * wholesale by that screen's result, and filtered by haveImage at submit.
     */
    val imgList: ArrayList<MediaBean> = ArrayList()
    /**
     * Its index is sent with the submit request; CODE together with msgCodeCheck == 2 makes the
     * SMS code mandatory.
     */
    var method = SelectMethodPop.Method.USER_SCAN
    lateinit var workSubNo: String
    var workType: Int = 0
    lateinit var workNo: String
    private lateinit var deliverState: String

    /**
     * Cleared when a send starts, set back when the countdown finishes or the send fails.
     */
    var isSendMsgEnable = true
    var mobileStr: String? = null
    internal val _countLive = SingleEventLiveData<Int>()
    val countLive: LiveData<Int> = _countLive

    private lateinit var gson: Gson

    /**
     * Holds the position returned by the upload screen; it is copied into the submit request, so
     * if no upload has returned yet its initial values are sent.
     */
    private val locationSaver by lazy { LocationSaver() }
    override fun onCleared() {
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onCleared()
    }

    override fun init(intent: Intent) {
        repo = RepoUnload()
        gson = Gson()
        waterMarkText = intent.getStringExtra("waterMarkText") ?: ""
        workSubNo = intent.getStringExtra("worksubno") ?: ""
        // worktype arrives as a string; a missing extra gives 0, but a non-numeric one makes toInt
        // throw.
        workType = intent.getStringExtra("worktype")?.toInt() ?: 0
        workNo = intent.getStringExtra("workNo") ?: ""
        deliverState = intent.getStringExtra("deliverState") ?: ""
        // 180000 ms in total with a tick every 1000 ms, so countLive carries whole seconds left,
        // e.g. 179999 ms remaining posts 179.
        countDownTimer = object : CountDownTimer(3 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _countLive.postValue((millisUntilFinished / 1000).toInt())
            }

            // Posting 0 at the end lets observers tell that the countdown is over and sending is
            // allowed again.
            override fun onFinish() {
                isSendMsgEnable = true
                _countLive.postValue(0)
            }
        }
    }

    /**
     * 获取页面数据
     */
    fun fetchPageData() {
        viewModelScope.launch {
            startLoading()
            // checkResult receives a success handler, a general error handler and a (code, msg)
            // handler passed to handleCommonExpire; endLoading follows in the same coroutine.
            repo.getPageData(workSubNo, workType, workNo, deliverState).checkResult(
                { it ->
                    if (it != null) {
                        // An empty or null list leaves dataLive unset, so every guard stays
                        // closed; orderNo and driverTel are cached here because sendMessage checks
                        // orderNo.
                        if (!it.cspWorkInfoDtoList.isNullOrEmpty()) {
                            it.cspWorkInfoDtoList?.get(0)?.run {
                                this@VMUnload.orderNo = orderNo
                                this@VMUnload.mobileStr = driverTel
                                _dataLive.postValue(this)

                            }
                        }

                    }
                },
                { _errorLive.postValue(it) }, { code, msg -> handleCommonExpire(code, msg) })
            endLoading()
        }
    }

    fun submitUnloadFinish(messageCode: String, driverPhone: String) {
        // submitPreCheck returns false while dataLive is null, which is what the !! reads below
        // rely on.
        if (!submitPreCheck(messageCode)) return
        //创建图片list
        val imgDtos = imgList.filter { it.haveImage }.map {
            ReqImageDto(
                it.url,
                it.imgRemark,
                when (it.chooseModel) {
                    2 -> "video"
                    3 -> "audio"
                    else -> "img"
                }
            )
        }

        // Receiver name and mobile, order number, source system and service list all come from the
        // loaded record.
        val reqParam =
            ReqSubmitUnloadParam(
                dataLive.value!!.receiverName,
                dataLive.value!!.receiverMobile,
                workNo,
                workSubNo,
                method.index,
                messageCode,
                driverPhone,
                listOf(
                    WorkFinishSubmitDto(
                        imgDtos, workType, workNo, workSubNo, dataLive.value!!.orderNo,
                        dataLive.value!!.sourceSystem, dataLive.value!!.cspWorkServiceInfoDtoList
                    )
                )
            )
        reqParam.imageLat = locationSaver.lat
        reqParam.imageLng = locationSaver.lng
        reqParam.imageDetailAddress = locationSaver.address
        viewModelScope.launch {
            startLoading()
            repo.submitPageData(reqParam).checkResult(
                { it ->
                    if (it != null) {
                        // A null body is not signalled as success, so observers get no event in
                        // that case.
                        _submitResultLive.postValue(Any())
                    }

                },
                {
                    _errorLive.postValue(it)
                },
                { code, msg ->
                    handleCommonExpire(code, msg)
                })
            endLoading()
        }

    }

    //前端校验图片和验证码
    private fun submitPreCheck(messageCode: String): Boolean {
        //1.校验是否已获取到数据
        if (dataLive.value == null) {
            ToastUtils.showShort("数据还未准备好")
            return false
        }

        //2.如果方式为验证码，是否需要校验验证码
        if (method == SelectMethodPop.Method.CODE && dataLive.value!!.msgCodeCheck == 2) {
            if (messageCode.isEmpty()) {
                ToastUtils.showShort(R.string.hint_yzm)
                return false
            }
        }

        //3.校验照片是否已上传
        val count = imgList.count {
            it.haveImage
        }
        if (count == 0) {
            ToastUtils.showShort("至少上传一张图片")
            return false
        }
        return true
    }

    /**
     * Returns an empty string before loading; otherwise TwUtil builds the text from the customer
     * order number and the order number.
     */
    fun getWaterMarkText(): String {
        if (dataLive.value == null) return ""
        return TwUtil.getWaterMarkText(dataLive.value!!.customerOrderNo, dataLive.value!!.orderNo)
    }

    /**
     * Latest fix from the repeated location updates; it stays null until the first one arrives,
     * which jump2ActUpload reports as missing location permission.
     */
    private var location: BDLocation? = null
    fun doLocation() {
        if (dataLive.value == null) return
        // Only category SQ000006 uses the geofence: receiver coordinates are fetched when either
        // is 0.0, and location updates start every 1000 ms.
        if (dataLive.value!!.productCategoryCode == "SQ000006") {
            //获取到收货人经纬度
            if (dataLive.value!!.receiverLat == 0.0 || dataLive.value!!.receiverLng == 0.0)
                getLatLng()
            LocationsUtils.locationRepeatedly(context, 1000) { location = it }
        }
    }

    private fun getLatLng() {
        viewModelScope.launch {
            // A null orderNo is sent as an empty string; the result is written into the object
            // already held by dataLive without posting, so observers are not notified, but later
            // reads such as the geofence check see the new values.
            repo.getLatLng(dataLive.value!!.orderNo ?: "").checkResult(
                { res ->
                    res?.run {
                        dataLive.value!!.receiverLat = res.receiverLat
                        dataLive.value!!.receiverLng = res.receiverLng

                    }
                },
                { _errorLive.postValue(it) },
                { code, msg -> handleCommonExpire(code, msg) },
            )
        }
    }

    fun sendMessage(mobileStr: String) {
        // orderNo is set only by fetchPageData, so this blocks sending before the page has loaded.
        if (orderNo == null) {
            ToastUtil.showError("未获取到页面数据，请重新打开页面")
            return
        }

        viewModelScope.launch {
            startLoading()
            // Sending is disabled before the request and re-enabled only on failure or when the
            // countdown finishes.
            isSendMsgEnable = false
            repo.sendMessage(
                workSubNo,
                workType,
                mobileStr, orderNo!!, 50, false
            ).checkResult(
                {
                    // The countdown starts only on success; both failure branches reset the flag
                    // and post 0 so no countdown is shown.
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

    fun jump2ActXCXCode() {
        // Does nothing until the record is loaded; context is cast to Activity to start the
        // screen.
        if (dataLive.value != null) {
            ActXCXCode.startAct(
                context as Activity,
                workNo,
                dataLive.value!!.orderNo,
                workType,
                workSubNo,
                getWaterMarkText()
            )
        }
    }

    fun jump2ActUpload() {
        if (dataLive.value == null) return
        // The geofence only warns: whether the distance exceeds arriveDistance or there is no fix,
        // the upload screen still opens afterwards.
        if (dataLive.value!!.productCategoryCode == "SQ000006") {
            //校验是否在服务地址电子围栏范围内
            location?.run {
                val distance = DistanceUtil.getDistance(
                    LatLng(
                        dataLive.value!!.receiverLat,
                        dataLive.value!!.receiverLng
                    ),
                    LatLng(this.latitude, this.longitude)
                )
                if (distance > dataLive.value!!.arriveDistance) {
                    ToastUtils.showLong(
                        "温馨提示：您不在服务地址电子围栏范围内，请尽快前往服务地址用户家里进行拍照操作。"
                    )
                }
            } ?: run {
                ToastUtils.showLong("温馨提示：请开启定位权限进行拍照操作。")
            }
        }

        //根据页面数据的图片要求初始化图片列表
        imgList.apply {
            // Seeding happens only while the list is empty, so photos returned by an earlier visit
            // are kept. Each remark yields up to three examples, each added when its image or its
            // illustration is non-empty.
            if (this.size == 0 && !dataLive.value?.imgRemarkDtoList.isNullOrEmpty())
                dataLive.value?.imgRemarkDtoList?.forEach {
                    val mediaBean = MediaBean()
                    mediaBean.url = it.imageUrl
                    mediaBean.imgRemark = it.imgRemark
                    mediaBean.isRequired = it.isRequired
                    mediaBean.imgExampleList = ArrayList()
                    if (!TextUtils.isEmpty(it.imageExample1) || !TextUtils.isEmpty(it.imageExampleIllustrate1)) {
                        mediaBean.imgExampleList.add(
                            ImgExample(
                                it.imageExample1,
                                it.imageExampleIllustrate1
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(it.imageExample2) || !TextUtils.isEmpty(it.imageExampleIllustrate2)) {
                        mediaBean.imgExampleList.add(
                            ImgExample(
                                it.imageExample2,
                                it.imageExampleIllustrate2
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(it.imageExample3) || !TextUtils.isEmpty(it.imageExampleIllustrate3)) {
                        mediaBean.imgExampleList.add(
                            ImgExample(
                                it.imageExample3,
                                it.imageExampleIllustrate3
                            )
                        )
                    }
                    imgList.add(mediaBean)
                }
        }
        // Extras for UploadAct; remarkImg carries the current list, and receiver coordinates are
        // added only for SQ000006.
        val paramList = ArrayList<Pair<String, Any?>>()
        paramList.apply {
            add(Pair("remarkImg", imgList))
            add(Pair("waterMarkText", this@VMUnload.getWaterMarkText()))
            add(Pair("isReject", false))
            add(Pair("isEdit", true))
            add(Pair("isHomeInstall", true))
            add(Pair("reason", ""))
            add(Pair("sourceSystem", dataLive.value?.sourceSystem))
            add(Pair("need_photo_cache", false))
            add(Pair("business_id", ""))
            if (dataLive.value!!.productCategoryCode == "SQ000006") {
                add(Pair("receiverLat", dataLive.value!!.receiverLat))
                add(Pair("receiverLng", dataLive.value!!.receiverLng))
            }
        }

        // The cast throws ClassCastException if this view model is used from any other activity.
        val activity = this.context as ActUnload
        val intent = Intent(activity, UploadAct::class.java)
        intent.putExtras(paramList.toTypedArray().toBundle()!!)
        activity.activityLauncher.launch(
            intent,
            ActivityResultCallback<ActivityResult> {
                // RESULT_OK and RESULT_CANCELED are ignored; only result code 120119 carries
                // photos back.
                when {
                    it.resultCode == Activity.RESULT_OK -> {
                    }

                    it.resultCode == Activity.RESULT_CANCELED -> {
                    }

                    it.resultCode == 120119 -> {
                        //从照相页面取出已拍的照片，并显示已拍数量
                        val imgList =
                            it.data?.getParcelableArrayListExtra<MediaBean>("photo")
                        if (imgList != null) {
                            // The returned list replaces the current one; the posted count counts
                            // entries with a non-empty url, not haveImage.
                            this.imgList.clear()
                            this.imgList.addAll(imgList)
                            val size = this.imgList.count {
                                !TextUtils.isEmpty(it.url)
                            }
                            _uploadCountLive.postValue(size)
                        }
                        //记录下照片上传的一次位置信息
                        locationSaver.apply {
                            // Missing lat or lng extras become 0.0, while a missing address keeps
                            // the previous one.
                            it.data?.let { data ->
                                lat = data.getDoubleExtra("lat", 0.0)
                                lng = data.getDoubleExtra("lng", 0.0)
                                data.getStringExtra("address")?.let { addr -> address = addr }
                            }
                        }
                    }
                }
            })
    }
}
