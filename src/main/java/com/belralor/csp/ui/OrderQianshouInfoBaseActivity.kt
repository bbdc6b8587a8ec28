/*
 * Provides a base activity for a sign-off screen: it reads an OrderQianshouInfoInputBean from the
 * launching intent, shows the distance to the receiver, and lists goods rows whose photos are
 * taken in UploadAct. Subclasses supply the watermark text and must call initView before
 * showOrHideRvGoods, because that method writes to the lateinit views. showOrHideRvGoods turns raw
 * TWDataInfo rows into ProductAttachInfo items. Tapping a row's upload area packs that item, the
 * merged server photos and the order identifiers into extras for UploadAct, and the returned
 * photos, open-box value and first location are written back into the item and locationSaver.
 * ClickProxy.reLocate recomputes the distance and redraws it through updateTvLocation.
 */
package com.belralor.csp.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belralor.csp.R
import com.belralor.csp.adapter.ProductAttachInfo
import com.belralor.csp.adapter.SignAttachAdapter
import com.belralor.csp.bean.ImgExample
import com.belralor.csp.bean.MediaBean
import com.belralor.csp.bean.OrderQianshouInfoInputBean
import com.belralor.csp.bean.Reason
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.FeedbackApi
import com.belralor.csp.http.api.ReasonApi
import com.belralor.csp.http.model.NewData
import com.belralor.csp.ui.base.ViewModelFactory
import com.belralor.csp.util.GetSAFLauncher
import com.belralor.csp.util.LocationSaver
import com.belralor.csp.util.LocationsUtils
import com.belralor.csp.util.MediaPlayerUtil
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.view.ChildClickableLinearLayout
import com.belralor.csp.vm.VMPhotoCache
import com.belralor.csp.vm.VMStart
import com.`as`.adt.data.TWDataInfo
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call
import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern

/**
 * Intent extra key under which onCreate expects a Serializable OrderQianshouInfoInputBean.
 */
const val PARAM_INPUT_DATA = "input_data"

abstract class OrderQianshouInfoBaseActivity : BaseActivity() {

    /**
     * Methods below read this null-safely and skip their work when it is null.
     */
    protected var inputData: OrderQianshouInfoInputBean? = null

    /**
     * Filled from UploadAct results only while its coordinates are null or 0.0 and its address is
     * empty, so the first upload that returns a location fixes it.
     */
    protected val locationSaver = LocationSaver()
    /**
     * Created during field initialization, so it already exists when rows are tapped;
     * showOrHideRvGoods launches UploadAct through it.
     */
    val activityLauncher = GetSAFLauncher(this)
    protected lateinit var llUpload: ChildClickableLinearLayout
    protected lateinit var rvGoods: RecyclerView

    protected var signAttachAdapter: SignAttachAdapter? = null

    protected var tvLocation: TextView? = null

    /**
     * init runs once, on the first read, with whatever intent the activity holds at that moment.
     */
    protected val vmPhotoCache: VMPhotoCache
            by lazy {
                ViewModelProvider(
                    this, ViewModelFactory(this)
                )[VMPhotoCache::class.java].apply {
                    init(intent)
                }
            }
    protected var orderNo: String? = null

    /**
     * -1 means not set; isExchangeWorkType counts only the value 1.
     */
    protected var exchangeGoodsFlag: Int = -1

    /**
     * Both views are lateinit, so this must run before showOrHideRvGoods or any other access,
     * which would otherwise throw.
     */
    protected open fun initView() {
        llUpload = findViewById<ChildClickableLinearLayout>(R.id.ll_upload);

        rvGoods = findViewById<RecyclerView>(R.id.rv_goods)
    }

    protected open fun initData() {

        ClickProxy()

        // Each subclass layout must contain a view with id cl_location, otherwise this line
        // throws; the row starts hidden whatever the input holds.
        findViewById<View>(R.id.cl_location).visibility = View.GONE


    }




    /**
     * Base text stamped on uploaded photos; UploadAct receives it as waterMarkText, with an extra
     * logistics line in front when watermarkFlag is 1.
     */
    protected abstract fun getWaterMarkText(): String;
    /**
     * Switches between the goods list and the single upload area. With show true it plays a notice
     * sound, attaches a fresh adapter and click handler, and fills the list from data; with show
     * false it only hides the list. subsidyBuType and showOpenBoxFlag are copied into every row,
     * while watermarkFlag and nonPositionFlag only change the extras sent to UploadAct.
     */
    fun showOrHideRvGoods(
        show: Boolean,
        data: ArrayList<TWDataInfo>?,
        subsidyBuType: Int?,
        showOpenBoxFlag: Int?,
        watermarkFlag: Int?,
        nonPositionFlag: Int?,
    ) {

        rvGoods.visibility = if (show) View.VISIBLE else View.GONE
        llUpload.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            MediaPlayerUtil.getMediaPlayer().playSound("guobu_notice.mp3")
            val layoutManager = LinearLayoutManager(context)
            rvGoods.layoutManager = layoutManager
            // A new adapter replaces any earlier one on each call, so rows from a previous call,
            // and the photo lists edited in them, are dropped.
            signAttachAdapter = com.belralor.csp.adapter.SignAttachAdapter()
            rvGoods.adapter = signAttachAdapter
            // Only taps on a row's ll_upload child open UploadAct; taps on other child views do
            // nothing.
            signAttachAdapter?.setOnItemChildClickListener { adapter, view, i ->
                if (view.id == R.id.ll_upload) {

                    val item = adapter.getItem(i) as ProductAttachInfo

                    val pairs = mutableListOf<Pair<String, Any?>>(
                    ).also { p ->
                        if (item.showOpenBoxFlag == 1) {
                            try {
                                // An index outside data, or null data, yields an empty TWDataInfo,
                                // which has no remark list and so takes the fallback branch.
                                val originData =  if (i >= 0 && i < (data?.size?:0)) data?.get(i) else TWDataInfo();
                                // Keys are looked up in lowercase: imgRemarkDtoList becomes
                                // imgremarkdtolist, matching the lowercase keys read elsewhere.
                                if (originData != null && originData.containsKey("imgRemarkDtoList".lowercase(
                                        Locale.getDefault()
                                    )) && originData.get("imgRemarkDtoList".lowercase(Locale.getDefault()) ) != null){
                                    val originImgList = transTWDataInfoList2MediaBeanList(originData.get("imgRemarkDtoList".lowercase(Locale.getDefault()) ) as ArrayList<TWDataInfo>)
                                    // Merge example: row photos with remarks A and B plus server
                                    // photos with B and C give A, B, C. Row entries keep their
                                    // order, and a server entry is appended only if no row photo
                                    // shares its remark. Server entries are checked only against
                                    // the row list, so two server entries with one remark are both
                                    // added.
                                    val mergeList = ArrayList(item.imageList?: mutableListOf<MediaBean>())
                                    originImgList.forEach { originMediaBean ->
                                        var existFlag = (item.imageList?: mutableListOf()).any {
                                            TextUtils.equals(it.imgRemark, originMediaBean.imgRemark)
                                        }
                                        if (!existFlag) {
                                            mergeList.add(originMediaBean)
                                        }
                                    }
                                    p.add("remarkImg" to mergeList)
                                }else{
                                    p.add("remarkImg" to (item.imageList ?: mutableListOf()))
                                }
                            }catch (e: Exception) {
                                p.add("remarkImg" to (item.imageList ?: mutableListOf()))
                            }
                        }else{
                            p.add("remarkImg" to (item.imageList ?: mutableListOf()))
                        }
                    }.plus(
                        mutableListOf(
                            "waterMarkText" to if (watermarkFlag == 1)  "物流公司: 示例快运\n"+getWaterMarkText() else getWaterMarkText(),
                            "nonPositionFlag" to (nonPositionFlag == 1),
                            "isReject" to false,
                            "isEdit" to true,
                            "isHomeInstall" to true,
                            "reason" to "",
                            "orderNo" to orderNo,
                            "waybillNo" to waybillNo,
                            "itemCode" to item.itemCode,
                            "sourceSystem" to sourceSystem,
                            "need_photo_cache" to !item.itemId.isNullOrEmpty(),
                            "item_sn" to item.itemSn,
                            "item_category_flag" to (item.itemCategoryFlag ?: 0),
                            "biz_source" to item.bizSource,
                            "open_box" to item.openBox,
                            "show_open_box" to item.showOpenBoxFlag,
                            "item_id" to item.itemId,
                            "is_subsidy" to true,
                        ),
                    ).toMutableList().also {p ->
                        if(this@OrderQianshouInfoBaseActivity is OrderQianshouInfoActivity){
                            // The business id prefix depends on the concrete activity:
                            // OrderQianshouInfoActivity sends BIZ_SIGN_2C_ plus orderNo, e.g.
                            // BIZ_SIGN_2C_A1 for order A1, and every other subclass sends
                            // BIZ_SIGN_2B_; both send itemId as the sub id.
                            p.add("business_id" to ("BIZ_SIGN_2C_$orderNo"))
                            p.add("sub_business_id" to item.itemId)
                        }else{
                            p.add("business_id" to ("BIZ_SIGN_2B_$orderNo"))
                            p.add("sub_business_id" to item.itemId)
                        }

                    }.toTypedArray()

                    val intent = Intent(context as OrderQianshouInfoBaseActivity, UploadAct::class.java).apply {
                        putExtras(pairs.toBundle()!!)
                    }
                    (context as OrderQianshouInfoBaseActivity).activityLauncher.launch(intent) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            result.data
                        } else if (result.resultCode == Activity.RESULT_CANCELED) {
                            result.data
                        } else if (result.resultCode == 120119) {
                            // The returned data is applied only under result code 120119, where
                            // the returned photo list replaces the row's photos.
                            result.data?.getParcelableArrayListExtra<MediaBean>("photo")?.also {
                                // The existing list is cleared and refilled in place rather than
                                // swapped, so the row keeps the same list object; a null list is
                                // replaced by a new one.
                                var remarkImg = item.imageList
                                if (remarkImg == null) {
                                    remarkImg = ArrayList()
                                } else {
                                    remarkImg.clear()
                                }
                                remarkImg.addAll(it)
                                item.imageList = remarkImg
                                adapter.notifyDataSetChanged()
                            }
                            // getIntExtra defaults to 0, so a result without open_box resets the
                            // row's openBox to 0.
                            result.data?.getIntExtra("open_box", 0)?.also{
                                item.openBox = it
                            }


                            // A missing lat or lng reads as 0.0, which leaves an empty saver at
                            // 0.0; once a non-zero value is stored, later results never overwrite
                            // it.
                            result.data?.getDoubleExtra("lat", 0.0)?.also {
                                if(locationSaver.lat == null || locationSaver.lat!! == 0.0){
                                    locationSaver.lat = it
                                }
                            }
                            result.data?.getDoubleExtra("lng", 0.0)?.also {
                                if(locationSaver.lng == null || locationSaver.lng!! == 0.0){
                                    locationSaver.lng = it
                                }
                            }
                            // The address follows the same first-value-wins rule but is checked
                            // separately from the coordinates, so it may come from a different
                            // upload.
                            result.data?.getStringExtra("address")?.also {
                                if(locationSaver.address.isNullOrEmpty()){
                                    locationSaver.address = it
                                }
                            }
                        }
                    }
                }
            }

            // Each raw row becomes one ProductAttachInfo, and null data shows an empty list.
            signAttachAdapter?.setNewData(data?.map {

                // Rows with a non-null imgremarkdtolist start with those server photos; other rows
                // start with a null imageList, which the click handler treats as empty.
                if (it.containsKey("imgRemarkDtoList".lowercase(Locale.getDefault())) && it.get("imgRemarkDtoList".lowercase(Locale.getDefault()) ) != null){
                    val originImgList = transTWDataInfoList2MediaBeanList(it.get("imgRemarkDtoList".lowercase(Locale.getDefault()) ) as ArrayList<TWDataInfo>)
                    ProductAttachInfo(
                        itemName = it.getString("itemname"),
                        itemId = it.getString("itemid"),
                        itemCode = it.getString("itemcode"),
                        itemSn = it.getString("itemSn".lowercase(Locale.getDefault())),
                        itemCategoryFlag = it.getInt2("itemCategoryFlag".lowercase(Locale.getDefault())),
                        itemLineNo = it.getString("itemLineNo".lowercase(Locale.getDefault())),
                        bizSource = subsidyBuType,
                        showOpenBoxFlag = showOpenBoxFlag,
                        imageList = originImgList,
                    ).apply {
                        this.openBox = it.getInt2("openBox".lowercase(Locale.getDefault()))
                    }
                } else{
                    ProductAttachInfo(
                        itemName = it.getString("itemname"),
                        itemId = it.getString("itemid"),
                        itemCode = it.getString("itemcode"),
                        itemSn = it.getString("itemSn".lowercase(Locale.getDefault())),
                        itemCategoryFlag = it.getInt2("itemCategoryFlag".lowercase(Locale.getDefault())),
                        itemLineNo = it.getString("itemLineNo".lowercase(Locale.getDefault())),
                        bizSource = subsidyBuType,
                        showOpenBoxFlag = showOpenBoxFlag,
                        imageList = null
                    ).apply {
                        this.openBox = it.getInt2("openBox".lowercase(Locale.getDefault()))
                    }
                }



            }?: listOf())
        }
    }


    protected var businessMode: String? = null

    protected fun isExchangeWorkType(): Boolean {
        // True only for B2C mode with exchangeGoodsFlag 1; for example, B2C with the default -1
        // gives false.
        return businessMode != null && businessMode == "B2C" && exchangeGoodsFlag == 1
    }


    protected var waybillNo: String? = null
    /**
     * Reads as orderNo whenever the stored value is null or empty, so it is null only when both
     * are.
     */
    protected var originalOrderNo: String? = null
        get() {
            return if (field.isNullOrEmpty()) {
                orderNo
            } else {
                field
            }
        }
    protected var sourceSystem: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing extra, or one of another type, into null instead of a
        // ClassCastException.
        inputData = intent.getSerializableExtra(PARAM_INPUT_DATA) as? OrderQianshouInfoInputBean
    }



    /**
     * Converts server photo entries into MediaBean objects, one per entry and in the same order,
     * reading lowercase keys.
     */
    private fun transTWDataInfoList2MediaBeanList(imgList: ArrayList<TWDataInfo>): ArrayList<MediaBean> {
        val mediaBeans = imgList.map { twData ->
            MediaBean().apply {
                this.url = twData.getString("url")
                this.imgRemark = twData.getString("imgremark")
                this.isRequired = twData.getInt("isrequired")
                // needOcrIdentify is true only for the value 1; any other value gives false.
                this.needOcrIdentify = twData.getInt2("needocridentify") == 1

                this.showWithOpenBox =  twData.getInt2("needOpen".lowercase(Locale.ROOT))
                // A non-empty url marks the photo as already present and uploaded; otherwise both
                // flags keep their MediaBean defaults.
                if(!TextUtils.isEmpty(this.url)){
                    this.haveImage = true
                    this.isUpload = true
                }
                // Each AI field and bizCode is read in its own runCatching, so a failed read
                // leaves only that field at its default and the rest still load.
                kotlin.runCatching {
                    this.aiFlag = twData.getInt2("aiFlag".lowercase(Locale.getDefault())) // ai追踪图片
                }
                kotlin.runCatching {
                    this.aiOperationType = twData.getInt2("aiOperationType".lowercase(Locale.getDefault())) // ai追踪图片;
                }
                kotlin.runCatching {
                    this.newAiFlag = twData.getInt2("newAiFlag".lowercase(Locale.getDefault())) // ai追踪图片
                }
                kotlin.runCatching {
                    this.bizCode = twData.get("bizCode".lowercase(Locale.ROOT))?.toString()
                }

                // Holds up to three examples in slot order 1 to 3. A slot is added when either its
                // image or its illustration text is non-empty; for example, only
                // imageexampleillustrate2 set gives one example, for slot 2.
                this.imgExampleList = ArrayList<ImgExample>().apply {
                    if(!TextUtils.isEmpty(twData.getString("imageexample1")) || !TextUtils.isEmpty(twData.getString("imageexampleillustrate1"))){
                        add(ImgExample(
                            twData.getString("imageexample1"),
                            twData.getString("imageexampleillustrate1"))
                        )
                    }
                    if(!TextUtils.isEmpty(twData.getString("imageexample2"))|| !TextUtils.isEmpty(twData.getString("imageexampleillustrate2"))){
                        add(ImgExample(
                            twData.getString("imageexample2"),
                            twData.getString("imageexampleillustrate2"))
                        )
                    }
                    if(!TextUtils.isEmpty(twData.getString("imageexample3"))|| !TextUtils.isEmpty(twData.getString("imageexampleillustrate3"))){
                        add(ImgExample(
                            twData.getString("imageexample3"),
                            twData.getString("imageexampleillustrate3"))
                        )
                    }
                }
            }
        }
        return ArrayList(mediaBeans);
    }

    /**
     * Created and initialized from the intent on first access through getStartVM.
     */
    private val vmStart: VMStart
            by lazy {
                ViewModelProvider(this, ViewModelFactory(this))[VMStart::class.java].apply {
                    init(intent)
                }
            }

    protected fun getStartVM(): VMStart {
        return vmStart
    }


    /**
     * Shows inputData.distance divided by 1000, with two decimals, in tvLocation; nothing happens
     * when inputData is null, and no text is set when tvLocation is null.
     */
    protected fun updateTvLocation() {
        inputData?.also { input ->


            val string = getString(R.string.locate_distance)
            // Rounded half-up to two places: 1235 becomes 1.235 and then 1.24, while 1234.4
            // becomes 1.23. The result goes into the locate_distance format string as a Float.
            val format = String.format(string, BigDecimal.valueOf(input.distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat())

            // Within the allowed distance the text is plain; outside it, the first decimal number
            // in the text is colored red.
            if(input.inDistance) {

                tvLocation?.text = format
            }else {

                val content = format

                val spannableString = SpannableString(content)
                val redSpan = ForegroundColorSpan(Color.RED)
                // If the formatted text holds no digits-dot-digits run, no span is set and the
                // text shows uncolored.
                val pattern = Pattern.compile("\\d+\\.\\d+")
                val matcher = pattern.matcher(content)
                if (matcher.find()) {
                    val group = matcher.group()
                    val str = group
                    val indexOf = content.indexOf(group)
                    // The span covers only the matched number: for 1.24 starting at index 3 it
                    // runs from 3 to 7, with the end excluded.
                    spannableString.setSpan(redSpan, indexOf, indexOf+str.length-1+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tvLocation?.text = spannableString
            }

        }
    }

    /**
     * Overrides the shared request-start hook: requests to the reason-list and feedback URLs skip
     * the base handling, and all others get it. The request URL must equal the configured string
     * exactly to be skipped.
     */
    override fun onStart(call: Call?) {
        if (call?.request()?.url.toString() == HttpConfig.GET_FEEDBACK_REASON || call?.request()?.url.toString() == HttpConfig.FEEDBACK) {
            // 反馈类接口不走默认的 onStart 处理
        } else {
            super.onStart(call)
        }
    }

    /**
     * Fetches the arrival-reason list for the current work order and, when the list is non-empty,
     * submits its first entry as feedback; any exception thrown while building or sending the
     * request is swallowed.
     */
    @Deprecated("Deprecated in Java")
    private fun getReasons() {
        inputData?.also { input ->
            try {
                EasyHttp.post(this)
                    .api(ReasonApi().apply {
                        this.reasonType = FeedbackAct.ReasonType.ARRIVE_REASON.reasonType
                        this.workSubNo = input.workSubNo
                        this.workType = input.workType
                        this.url = HttpConfig.GET_FEEDBACK_REASON
                    })
                    .request(object :
                        HttpCallback<NewData<List<Reason>>>(this@OrderQianshouInfoBaseActivity) {
                        override fun onSucceed(result: NewData<List<Reason>>) {
                            super.onSucceed(result)
                            result.data?.takeIf { it.isNotEmpty() }?.also {
                                submit(it)
                            }

                        }
                    })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts arrival-distance feedback built from the first reason and inputData. data must hold at
     * least one entry, because data.get(0) throws on an empty list.
     */
    @Deprecated("Deprecated in Java")
    internal fun submit(data: List<Reason>) {


        inputData?.also { input ->

            EasyHttp.post(this)
                .api(FeedbackApi().apply {
                    this.reasonCode = data.get(0).reasonCode
                    this.reasonName = data.get(0).reasonName
                    this.workSubNo = input.workSubNo
                    this.workNo = input.workNo
                    this.workType = input.workType
                    this.engineerActualDetailAddr = input.engineerAddress
                    this.exceptionType = FeedbackAct.ReasonType.ARRIVE_REASON.reasonType
                    this.engineerArriveDistance =
                        BigDecimal.valueOf(input.distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
                    this.currentLng = input.engineerLng
                    this.currentLat = input.engineerLat
                    this.url = HttpConfig.FEEDBACK
                })
                .request(object : HttpCallback<NewData<Any>>(this@OrderQianshouInfoBaseActivity) {
                    override fun onSucceed(data: NewData<Any>) {
                        super.onSucceed(data)

                    }

                    override fun onFail(e: Exception) {
                        super.onFail(e)
                    }
                })
        }
    }

    /**
     * Location refresh actions; this class keeps no state and works on the outer activity's
     * inputData and dialogs.
     */
    inner class ClickProxy {

        /**
         * With location services off it only opens the system settings and returns. Otherwise it
         * shows a waiting dialog, requests one fix, and hides the dialog when permission is
         * refused or a fix arrives.
         */
        fun reLocate() {
            if (!LocationsUtils.isLocationEnabled(context.applicationContext)) {
                ToastUtils.showLong("请开启定位")
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                return
            }
            showNewProjAlertDialog()
            LocationsUtils.locationOnce(context, object : LocationsUtils.ReceivePermissionLocListener {
                override fun onGranted() {

                }

                override fun onNotGranted() {
                    dismissNewProjAlertDialog()
                }

                override fun onReceive(bdLocation: BDLocation?) {
                    dismissNewProjAlertDialog()
                    bdLocation?.also {
                        val lat = it.latitude
                        val lng = it.longitude
                        // A fix with either coordinate at 0.0 is treated as no fix: the distance
                        // stays unchanged and a toast is shown.
                        if(lat!= 0.0 && lng != 0.0) {
                            LogUtils.d(
                                "OrderQianshouInfoBaseActivity", "定位1=$lat,$lng" +
                                        ",用户地址：${inputData?.receiverLat}, ${inputData?.receiverLng}"
                            )

                            inputData?.also { input ->

                                val distance = DistanceUtil.getDistance(
                                    LatLng(
                                        input.receiverLat,
                                        input.receiverLng
                                    ), LatLng(lat, lng)
                                )
                                // Only distance is replaced here; inDistance is left as it was,
                                // and updateTvLocation still picks the plain or red style from it.
                                input.distance = distance
                                updateTvLocation()
                            }
                        }else{
                            ToastUtils.showShort("没获取到定位信息")
                        }

                    }
                }

            })
        }

    }



}
