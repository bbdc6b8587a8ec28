/*
 * Hosts Flutter pages in a FlutterBoost activity and bridges their requests to native Android
 * screens, background work and AMap location reporting. Flutter-side calls arrive through
 * gotoPage, handleOrderList, openWebView, scanQrCode, trackLocation and the home lifecycle hooks.
 * They either start native activities for a result or delegate to helper containers created on
 * first use. Results return through onActivityResult, which turns each request code into an event
 * sent via HjApplication.app.sendEvent2Flutter and then forwards every result to both order
 * containers. The activity's start, stop and destroy callbacks are passed on to whichever
 * containers exist.
 */
package com.belralor.csp.flutter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amap.api.maps.MapsInitializer
import com.belralor.csp.R
import com.belralor.csp.base.Global
import com.belralor.csp.bean.FromWebArrive
import com.belralor.csp.flutter.entity.OrderDetail
import com.belralor.csp.flutter.entity.command.DoPickException
import com.belralor.csp.flutter.entity.list.SiteListEntity
import com.belralor.csp.http.model.Notice
import com.belralor.csp.service.DbWork
import com.belralor.csp.service.OverTimeWork
import com.belralor.csp.ui.ActFaceRecognizeWebView
import com.belralor.csp.ui.CertificationActivity
import com.belralor.csp.ui.EngineerCompassAct
import com.belralor.csp.ui.EngineerJPOrderListAct
import com.belralor.csp.ui.HistoryOrdersAct
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.IncrementServiceListActivity
import com.belralor.csp.ui.InvitationActivity
import com.belralor.csp.ui.MapAct
import com.belralor.csp.ui.RenLianShiBieActivity
import com.belralor.csp.ui.ScanActivity
import com.belralor.csp.ui.SiteActivity
import com.belralor.csp.ui.WorkPermitActivity
import com.belralor.csp.ui.YiChangFanKuiActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.playErrRing
import com.belralor.csp.util.ext.playRing
import com.belralor.csp.util.ext.putExtrasByMap
import com.belralor.csp.util.ext.startOneTimeWorkRequest
import com.belralor.csp.util.ext.toBundle
import com.belralor.csp.util.ext.destroyLocation
import com.belralor.csp.util.ext.locationOnce
import com.belralor.csp.util.ext.locationRepeat
import com.belralor.csp.util.ext.stopLocation
import com.belralor.csp.util.permission.PermissionDescription
import com.belralor.csp.view.LifecycleLoadingDialog
import com.belralor.csp.view.ManalPopView
import com.belralor.csp.vm.LOCATION_TIME_FREQUENCE
import com.belralor.csp.vm.VMStart
import com.belralor.csp.vm.repo.RepoHome
import com.belralor.csp.vm.repo.RepoScan
import com.belralor.csp.wd.ui.NoticeListActivity
import com.belralor.csp.wd.ui.NotifyInfoActivity
import com.`as`.adt.service.TWService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.lxj.xpopup.XPopup
import io.flutter.embedding.engine.FlutterEngine
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Together with RENLIAN, these eleven request codes run consecutively from RENLIAN − 2 to RENLIAN
 * + 8; for example, 0x67DEAFE is 0x67DEB00 − 2 and 0x67DEB01 is 0x67DEB00 + 1. Each branch of
 * onActivityResult therefore matches exactly one code. A new code equal to one of these would
 * never reach its own branch.
 */
const val UNLOAD_YUYUE = 0x67DEB01
const val UNLOAD_EXCEPTION = 0x67DEB02
const val REQUEST_SAOMA = 0x67DEB03
const val REQUEST_ARRIVE_MAP = 0x67DEAFE // 到达地图
const val REQUEST_SCAN_CODE = 0x67DEAFF // 扫描二维码
const val REQUEST_ARRIVE_MAP_SITE = 0x67DEB00 + 4 // 到达地图
const val REQUEST_ORDER_LIST = 0x67DEB00 + 5
const val REQUEST_OPEN_WEBVIEW = 0x67DEB00 + 6 // 打开webview
const val REQUEST_ORDER_HANDLE_DETAIL = 0x67DEB00 + 7
const val REQUEST_RESERVATION_SUCCESS_JUMP = 0x67DEB00 + 8 // 预约成功之后跳转

/**
 * Base of the request-code run above; the face-recognition screen's result also returns under this
 * code.
 */
const val RENLIAN = 0x67DEB00

/**
 * Flutter URL parameter that disables the back key; onCreate reads the same key as a literal, so
 * both must stay equal.
 */
const val EXTRA_PARAM_BACK_FORBIDDEN = "backForbidden"

/**
 * Open so TransparentFlutterActivity can extend it; it implements OnHttpListener with empty
 * callbacks, and url and urlParams come from the FlutterBoostActivity base.
 */
open class ProxyFlutterBoostActivity : FlutterBoostActivity(), OnHttpListener<Any> {

    /**
     * Route name captured in onCreate and read again in onDestroy and for UNLOAD_YUYUE results;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var flutterUrl: String
    /**
     * Created on first use by getStartVM, so it stays null until updateApp runs.
     */
    private var vmStart: VMStart? = null
    /**
     * Public so the top-level uploadStartLocation functions can reach it; created on first access.
     */
    val repoHome by lazy { RepoHome() }
    private val repoScan by lazy { RepoScan() }
    /**
     * Time in milliseconds of the last throttled location upload. A value of 0 lets the first
     * qualifying reading through; startLocation sets it before each upload, and
     * StartLocationUpdateTime sets it again after a successful one.
     */
    var lastUploadTime: Long = 0;
    /**
     * Set from the backForbidden URL parameter; when true, onBackPressed ignores the back key.
     */
    private var backForbidden: Boolean = false


    /**
     * The dialog last created by showLoadingDialog, or null before the first call.
     */
    private var loadingDialog: LifecycleLoadingDialog? = null
    /**
     * Returns early while a dialog is already visible, so nested calls show only one; otherwise a
     * new dialog replaces the stored one. Any exception while building or showing it is discarded
     * by runCatching.
     */
    private fun showLoadingDialog() {
        kotlin.runCatching {
            if (loadingDialog?.isShowing == true) {
                return
            } else {
                loadingDialog = LifecycleLoadingDialog(
                    activity, R.style.myDialogTheme, this@ProxyFlutterBoostActivity
                )
            }
            loadingDialog?.show()
        }
    }

    /**
     * Dismisses only a visible dialog; the reference is kept and is replaced on the next show.
     */
    private fun hideLoadingDialog() {
        runCatching {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the window full-screen with dark status-bar text.
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).init()
        // A missing key or absent urlParams gives false; a value that is not a Boolean makes the
        // cast throw.
        backForbidden = (urlParams?.get("backForbidden") as Boolean?) ?: false
        //设置首页Dart状态
        LogUtils.d("flutter url = $url")
        // Copied to flutterUrl so onDestroy and result handling can still branch on the route
        // name.
        flutterUrl = url
        // Marks which home page is open in Global; onDestroy clears the same flag when the
        // activity goes away.
        if (url == "HomePage") {
            Global.setSocialHomePageOpened(true)
        } else if (url == "SiteMainPage") {
            Global.setNormalHomePageOpened(true)
        }

        // Each activity owns one PopupContainer, created and started here and destroyed in
        // onDestroy.
        popupContainer = PopupContainer(this).apply { onCreate() }
    }

    /**
     * Created only by a "DetailPageData" call in gotoPage; until then, every detail command and
     * lifecycle forward is a no-op through the ?. calls.
     */
    private var orderInfoContainer: OrderInfoContainer? = null
    /**
     * Created by the first handleOrderList command that needs it; while null, its result handling
     * is skipped.
     */
    private var orderListContainer: OrderListContainer? = null
    /**
     * Set in onCreate, so it is non-null for the rest of the activity's life.
     */
    private var popupContainer: PopupContainer? = null
    override fun onStart() {
        // The explicit FlutterBoostActivity qualifier picks that superclass's onStart; the
        // container starts only after the base activity has.
        super<FlutterBoostActivity>.onStart()
        orderInfoContainer?.onStart()
    }

    override fun onStop() {
        // Stops the detail container before the base activity, the reverse of onStart's order.
        orderInfoContainer?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Clears the home-page flag that onCreate set for the same route.
        if (flutterUrl == "HomePage") {
            Global.setSocialHomePageOpened(false)
        } else if (url == "SiteMainPage") {
            Global.setNormalHomePageOpened(false)
        }
        // Containers are torn down before super.onDestroy, while the activity is still alive.
        orderInfoContainer?.onDestory()
        popupContainer?.onDestroy()
        super.onDestroy()
    }

    /**
     * Adds the HTTP proxy and file provider plugins to every engine this activity configures,
     * after FlutterBoost's own setup in super.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(HttpProxyPlugin())
        flutterEngine.plugins.add(FileProviderPlugin(applicationContext))
    }

    /**
     * Maps each request code to a Flutter event or a container call; codes not listed go to super.
     * After the switch, every result, handled or not, is also passed to both containers, so each
     * container sees codes it started and codes it did not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        when (requestCode) {
            REQUEST_ARRIVE_MAP -> {
                // Cancel sends an "error" entry. Any other code sends "result" as a string that is
                // "true" only for RESULT_OK, so RESULT_FIRST_USER (1), for example, sends "false".
                if (resultCode == Activity.RESULT_CANCELED) {
                    HjApplication.app.sendEvent2Flutter(
                        "GetArriveResult",
                        "error" to "用户取消"
                    )
                } else {
                    HjApplication.app.sendEvent2Flutter(
                        "GetArriveResult",
                        "result" to (resultCode == Activity.RESULT_OK).toString()
                    )
                }

            }
            // Branches on the returned intent rather than the result code; a null intent reports
            // "data is empty" to Flutter.
            REQUEST_SCAN_CODE -> {
                intent?.let {
                    // The scanner can ask for manual entry; the popup then sends the typed key, or
                    // starts a new scan through scanQrCode.
                    val isManal = it.getBooleanExtra("isManal", false)
                    if (isManal) {
                        XPopup.Builder(this@ProxyFlutterBoostActivity)
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .asCustom(ManalPopView(this@ProxyFlutterBoostActivity, object :
                                ManalPopView.ManalInterFace {
                                override fun onClick(key: String) {
                                    handleScanCodeResult(key)
                                }

                                override fun onClick2() {
                                    scanQrCode()
                                }
                            }))
                            .show()
                    } else {
                        // A missing "code" extra gives null, which handleScanCodeResult reports as
                        // an error.
                        val qrCode = it.getStringExtra("code")
                        handleScanCodeResult(qrCode)
                    }
                } ?: kotlin.run {
                    HjApplication.app.sendEvent2Flutter(
                        "GetScanQRCodeResult",
                        "error" to "data is empty"
                    )
                }
            }
            // Any result other than RESULT_OK, cancel included, is reported as "user cancelled".
            RENLIAN -> {
                //处理人脸识别回调
                if (resultCode == Activity.RESULT_OK) {
                    //同时通信 到flutter
                    HjApplication.app.sendEvent2Flutter(
                        "GetFaceRecognizeResult",
                        "success" to true
                    )
                } else {
                    HjApplication.app.sendEvent2Flutter(
                        "GetFaceRecognizeResult",
                        "error" to "user cancelled"
                    )
                }

            }
            // Only a successful result reopens the appointment popup: in the detail container on
            // "SiteDetailPage", and in the list container on every other route.
            UNLOAD_YUYUE -> {
                if (resultCode == RESULT_OK) {
                    when (flutterUrl) {
                        "SiteDetailPage" -> {
                            orderInfoContainer?.showYuYuePop()
                        }
                        else -> {
                            orderListContainer?.showYuYuePop()
                        }
                    }
                }
            }
            // The detail container shows its exception popup only after RESULT_OK.
            UNLOAD_EXCEPTION -> {
                if (resultCode == RESULT_OK) {
                    orderInfoContainer?.showExceptionPop()
                }
            }
            // Success passes the intent to the list container's scan handling; any other result
            // tells it the scan was cancelled.
            REQUEST_SAOMA -> {
                if (resultCode == RESULT_OK) {
                    orderListContainer?.onActivityResultScan(intent)
                } else {
                    orderListContainer?.onActivityResultCancelScan()
                }
            }
            // Sends an arrive refresh whatever the result code; the order number comes from the
            // returned intent and is "" when there is none.
            REQUEST_ARRIVE_MAP_SITE -> {
                val orderNo = intent?.getStringExtra("orderNo") ?: ""
                HjApplication.app.sendEvent2Flutter(
                    "RefreshOrderList",
                    "refreshType" to RefreshType.ARRIVE.value,
                    "orderNo" to orderNo
                )


            }
            // The order number to refresh is taken from the list container, or "" when no
            // container exists.
            REQUEST_ORDER_LIST -> {
                HjApplication.app.sendEvent2Flutter(
                    "RefreshOrderList",
                    "refreshType" to RefreshType.HANDLE.value,
                    "orderNo" to (orderListContainer?.getHandleOrderNo() ?: "")
                )
            }
            // A missing intent or missing extras gives an empty bundle, so the flag reads 0 and no
            // event is sent; only a value of exactly 1 triggers the callback.
            REQUEST_OPEN_WEBVIEW -> {
                val bundle = intent?.extras ?: Bundle()
                val needRefreshFlag = bundle.getInt("needRefreshFlag", 0)
                if (needRefreshFlag == 1) {
                    //Send Event 给Flutter
                    HjApplication.app.sendEvent2Flutter(
                        "openWebViewCallBack"
                    )
                }


            }
            // Closes the Flutter detail before asking Flutter to refresh the handled order, whose
            // number comes from the detail container.
            REQUEST_ORDER_HANDLE_DETAIL -> {
                orderInfoContainer?.closeFlutterDetail()
                HjApplication.app.sendEvent2Flutter(
                    "RefreshOrderList",
                    "refreshType" to RefreshType.HANDLE.value,
                    "orderNo" to (orderInfoContainer?.getHandleOrderNo() ?: "")
                )
            }
            // Refreshes the list container's reservation orders; nothing happens when the
            // container is null.
            REQUEST_RESERVATION_SUCCESS_JUMP -> {
                orderListContainer?.refreshReverseOrderList()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
        orderInfoContainer?.onActivityResult(requestCode, resultCode, intent)
        orderListContainer?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * With backForbidden set, the back key is ignored entirely; otherwise default handling
     * applies.
     */
    override fun onBackPressed() {
        if (backForbidden) {
            //禁止返回键
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Asks VMStart whether an update exists; if one does, uploadAPK runs, otherwise a short toast
     * says the app is current.
     */
    fun updateApp() {
        getStartVM().checkAppUpdate({ isHaveNew, type ->
            if (isHaveNew) {
                getStartVM().uploadAPK()
            } else {
                ToastUtils.showShort("已经是最新版本")
            }
        })
    }

    /**
     * Builds VMStart on the first call and runs init with this activity's intent once; later calls
     * return the same instance, and the !! always finds a value because of the branch above.
     */
    private fun getStartVM(): VMStart {
        if (vmStart == null) {
            vmStart = VMStart(this)
            vmStart?.init(intent)
        }
        return vmStart!!
    }

    /**
     * Dispatches page names sent from Flutter; unknown names fall through silently. Most names act
     * on orderInfoContainer and do nothing until a "DetailPageData" call has created it.
     */
    fun gotoPage(pageName: String, arguments: Map<String, Any>?) {

        when (pageName) {
            "DetailPageData" -> {
                if (arguments == null) return
                // The "data" value is turned into its string form and parsed as OrderDetail JSON;
                // a null parse result shows an error toast instead.
                val orderDetail =
                    GsonUtils.fromJson(arguments["data"].toString(), OrderDetail::class.java)
                if (orderDetail != null) {
                    // The first detail creates the container and runs onCreate then onStart,
                    // matching the already started activity; later details reuse it and only
                    // replace detail.
                    if (orderInfoContainer == null) {
                        orderInfoContainer = OrderInfoContainer(this)
                        LogUtils.d("fjb", "创建" + orderInfoContainer)
                        orderInfoContainer?.onCreate()
                        orderInfoContainer?.onStart()
                    }
                    orderInfoContainer?.detail = (orderDetail)
                    // isAppointment has to be an Int; a missing or differently typed value makes
                    // the cast throw.
                    val isAppointment = arguments["isAppointment"] as Int
                    orderInfoContainer?.setIsAppointment(isAppointment)
                } else {
                    ToastUtil.showError("数据错误，请退出页面重试")
                }
            }
            "techData" -> {
                orderInfoContainer?.startTechData()
            }
            "repair" -> {
                orderInfoContainer?.startJumpRepair()
            }
            "packageDelivery" -> {
                orderInfoContainer?.startPackageDelivery()
            }
            "userCancel" -> {
                orderInfoContainer?.startUserCancel()
            }
            "appointment" -> {
                orderInfoContainer?.startReservation()
            }
            "userRefuse" -> {
                orderInfoContainer?.startUserRefuse()
            }
            "detailArrive" -> {
                orderInfoContainer?.startArrive()
            }
            "detailHandle" -> {
                orderInfoContainer?.startHandleDetail()
            }
            "exceptionFeedback" -> {
                orderInfoContainer?.startShowException()
            }
            "modifyAppointment" -> {
                orderInfoContainer?.startShowYuYue()
            }
            "noticeList" -> {
                startActivity(Intent(this, NoticeListActivity::class.java))
            }
            "siteCompass" -> {
                startActivity(Intent(this, EngineerCompassAct::class.java))
            }
            "noticeInfo" -> {
                // Parses the "item" JSON string into a Notice; any failure, including a missing
                // item, is swallowed and no page opens.
                kotlin.runCatching {
                    val intent = Intent(this, NotifyInfoActivity::class.java)
                    val notice = GsonUtils.fromJson(arguments?.get("item") as String, Notice::class.java)
                    intent.putExtra("notice", notice as Parcelable?)
                    startActivity(intent)
                }
            }
            "siteRealName" -> {

                // All Flutter arguments are copied into the intent extras by putExtrasByMap.
                val intent = Intent(this, CertificationActivity::class.java)
                intent.putExtrasByMap(arguments)
                startActivity(intent)
            }
            "openImagePage" -> {
                // Acts only while a detail container exists; "index" has to be an Int or the cast
                // throws.
                if (orderInfoContainer != null) {
                    val index = arguments?.get("index") as Int
                    orderInfoContainer?.startImagePage(index)
                }
            }
            "goodsStatus" -> {
                orderInfoContainer?.startGoodsStatus()
            }
            "CaiNiaoDisclaimers" -> {
                //展示免责声明
                orderInfoContainer?.startShowDisclaimers()
            }
            "feeStandards" -> {
                //费用标准
                orderInfoContainer?.startFeeStandards()
            }
            "feeCheck" -> {
                //费用审核
                orderInfoContainer?.startFeeCheck()
            }
            "setOut" -> {
                //出发
                orderInfoContainer?.startSetOut()
            }
            "doNavigation" -> {
                orderInfoContainer?.startDoNavigation()
            }

            "submitWarehouse" -> {
                orderInfoContainer?.startSubmitWareHouse()
            }
            "closeDetail" -> {
                // Stops and destroys the detail container but keeps the reference, so a later
                // "DetailPageData" reuses this instance without running onCreate again.
                orderInfoContainer?.onStop()
                orderInfoContainer?.onDestory()
            }
            "packageUnload" -> {
                orderInfoContainer?.startPackageUnload()
            }
            "pickFail" -> {
                orderInfoContainer?.startPickFail()
            }
            "repairDetection" -> {
                orderInfoContainer?.startJumpDetection()
            }
            "idCard" -> {
                startActivity(Intent(this, WorkPermitActivity::class.java))
            }
            "siteInvitation" -> {
                startActivity(Intent(this, InvitationActivity::class.java))
            }

            "incrementService" -> {
                startActivity(Intent(this, IncrementServiceListActivity::class.java))
            }
            "jpSortGoods" -> {
                startActivity(Intent(this, EngineerJPOrderListAct::class.java))
            }
            "engineerSite" -> {
                startActivity(Intent(this, SiteActivity::class.java))
            }
            "historyOrders" -> {
                val intent = Intent(this, HistoryOrdersAct::class.java)
                // The whole arguments map goes under one "data" extra; if toBundle returns null,
                // the !! throws.
                intent.putExtras(arrayOf("data" to arguments).toBundle()!!)
                startActivity(intent)
            }
            "mideaRealName" -> {
                // Runs in lifecycleScope: shows the loading dialog, waits for the real-name check,
                // hides the dialog, then passes three callbacks to checkResult. Only the third
                // callback, which takes two values, opens CertificationActivity.
                lifecycleScope.launch {
                    this@ProxyFlutterBoostActivity.showLoadingDialog()
                    val result = this@ProxyFlutterBoostActivity.repoScan.checkRealNameCertification()
                    this@ProxyFlutterBoostActivity.hideLoadingDialog()

                    result.checkResult(
                        { },
                        { },
                        { _, _ ->
                            startActivity(
                                Intent(this@ProxyFlutterBoostActivity, CertificationActivity::class.java)
                            )
                        }
                    )
                }
            }
            "siteFaceRecognize" -> {
                // Defaults to false; a missing or non-Boolean value throws inside the try and
                // leaves it false.
                var needPostNewApi = false
                try {
                    needPostNewApi = arguments?.get("needPostNewApi") as Boolean
                } catch (e: Exception) {
                }
                // Its result returns under RENLIAN and is reported to Flutter as
                // GetFaceRecognizeResult.
                startActivityForResult(
                    Intent(this, RenLianShiBieActivity::class.java)
                        .putExtra("needPostNewApi", needPostNewApi),
                    RENLIAN
                )
            }
        }


    }

    /**
     * Handles order-list commands from Flutter that carry JSON params. Most branches parse params
     * into an entity, create orderListContainer on first need and hand the entity over. A null
     * params and a null parse each show their own error toast.
     */
    fun handleOrderList(command: String, params: String?) {
        when (command) {
            "changeAppointmentInList" -> {
                //表示 APP要修改预约
                if (params != null) {
                    val siteListEntity = GsonUtils.fromJson(params, SiteListEntity::class.java)
                    if (siteListEntity != null) {
                        if (orderListContainer == null) {
                            orderListContainer = OrderListContainer(this)
                        }
                        orderListContainer?.startModifyAppointment(siteListEntity)
                    } else {
                        ToastUtil.showError("传输数据错误:SiteListEntity")
                    }
                } else {
                    ToastUtil.showError("传输数据错误:params")
                }
            }
            "doArriveInList" -> {
                if (params != null) {
                    val siteListEntity = GsonUtils.fromJson(params, SiteListEntity::class.java)
                    if (siteListEntity != null) {
                        // Arguments are positional and must follow FromWebArrive's constructor
                        // order; missing text becomes "" and missing flags become 0.
                        val fromWebArrive = FromWebArrive(
                            siteListEntity.arriveDistance.let {
                                // A null or empty distance becomes 0; a non-numeric string such as
                                // "12.5" throws NumberFormatException.
                                if (it.isNullOrEmpty()) 0 else it.toInt()
                            },
                            siteListEntity?.arriveExceptionFlag ?: 0,
                            siteListEntity?.customerOrderNo ?: "",
                            siteListEntity?.orderNo ?: "",
                            siteListEntity?.originalOrderNo ?: "",
                            siteListEntity?.productCategoryCode ?: "",
                            siteListEntity?.receiverDetailAddr ?: "",
                            siteListEntity?.receiverLat.let {
                                // Empty coordinates become 0.0: receiverLat "" gives 0.0, while
                                // "30.5" gives 30.5; non-numeric text throws.
                                if (it.isNullOrEmpty()) 0.0 else it.toDouble()
                            },
                            siteListEntity?.receiverLng.let {
                                if (it.isNullOrEmpty()) 0.0 else it.toDouble()
                            },
                            siteListEntity?.sourceSystem ?: "",
                            siteListEntity?.workNo ?: "",
                            siteListEntity?.workSubNo ?: "",
                            siteListEntity?.workType?.toString() ?: "",
                            siteListEntity?.arriveExceptionAuditFlag ?: 0,
                            siteListEntity?.arriveSubmitTips ?: ""
                        )
                        // The map is opened from FlutterBoost's current activity, not necessarily
                        // this one, so the REQUEST_ARRIVE_MAP_SITE result returns to that
                        // activity. A current activity of another type makes the cast throw.
                        val proxyActivity = FlutterBoost.instance()
                            .currentActivity() as ProxyFlutterBoostActivity
                        proxyActivity.gotoArriveMap(fromWebArrive, REQUEST_ARRIVE_MAP_SITE)
                    } else {
                        ToastUtil.showError("传输数据错误:SiteListEntity")
                    }
                } else {
                    ToastUtil.showError("传输数据错误:params")
                }
            }
            "pickScan" -> {
                if (orderListContainer == null) {
                    orderListContainer = OrderListContainer(this)
                }
                // Numbers are parsed lazily, so the flag arrives as the LazilyParsedNumber the
                // cast below needs; Gson's default map parsing would give a Double. For
                // {"netMatchingFlag":1} the flag is 1; a missing key or null map gives 0.
                val gson =
                    GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                        .create()
                val param = gson.fromJson<Map<String, Any?>>(
                    params,
                    object : TypeToken<Map<String, Any?>>() {}.type
                )
                val netMatchingFlag = if (param != null && param.containsKey("netMatchingFlag")) {
                    (param["netMatchingFlag"] as LazilyParsedNumber).toInt()
                } else {
                    0
                }
                orderListContainer?.startPickScan(netMatchingFlag)
            }
            "doArchive" -> {
                if (params != null) {
                    val siteListEntity = GsonUtils.fromJson(params, SiteListEntity::class.java)
                    if (siteListEntity != null) {
                        if (orderListContainer == null) {
                            orderListContainer = OrderListContainer(this)
                        }
                        orderListContainer?.startArchive(siteListEntity)
                    } else {
                        ToastUtil.showError("传输数据错误:SiteListEntity")
                    }
                } else {
                    ToastUtil.showError("传输数据错误:params")
                }
            }
            "appoint" -> {
                if (params != null) {
                    val siteListEntity = GsonUtils.fromJson(params, SiteListEntity::class.java)
                    if (siteListEntity != null) {
                        if (orderListContainer == null) {
                            orderListContainer = OrderListContainer(this)
                        }
                        orderListContainer?.startReservation(siteListEntity)
                    } else {
                        ToastUtil.showError("传输数据错误:SiteListEntity")
                    }
                } else {
                    ToastUtil.showError("传输数据错误:params")
                }
            }
            "doPickException" -> {
                // Builds the extras for YiChangFanKuiActivity; from here on, the local params list
                // hides the method argument. The delivery type is always "NET_MATCHING", and the
                // watermark is made from the customer and order numbers.
                val doPickException = GsonUtils.fromJson(params, DoPickException::class.java)
                val params = ArrayList<Pair<String, Any?>>().apply {
                    add(Pair("worksubno", doPickException.workSubNo))
                    add(
                        Pair(
                            "waterMarkText",
                            TwUtil.getWaterMarkText(
                                doPickException.customerOrderNo,
                                doPickException.orderNo
                            )
                        )
                    )
                    add(Pair("deliveryType", "NET_MATCHING"))
                    add(Pair("exceptionType", doPickException.exceptionType))
                }
                val intent = Intent(activity, YiChangFanKuiActivity::class.java)
                intent.putExtras(params.toTypedArray().toBundle()!!)
                activity.startActivity(intent)
            }
            "doHandleInList" -> {
                if (params != null) {
                    // This command parses params as OrderDetail, not SiteListEntity, before
                    // handing it to startHandle.
                    val siteListEntity = GsonUtils.fromJson(params, OrderDetail::class.java)
                    if (siteListEntity != null) {
                        if (orderListContainer == null) {
                            orderListContainer = OrderListContainer(this)
                        }
                        orderListContainer?.startHandle(siteListEntity)
                    } else {
                        ToastUtil.showError("传输数据错误:SiteListEntity")
                    }
                } else {
                    ToastUtil.showError("传输数据错误:params")
                }
            }
        }

    }

    /**
     * Copies the arrival data into MapAct extras and starts it for a result. Without a requestCode
     * the result returns as REQUEST_ARRIVE_MAP; handleOrderList passes REQUEST_ARRIVE_MAP_SITE.
     * Some extra keys differ from the field names, such as worksubno for workSubNo.
     */
    fun gotoArriveMap(
        data: FromWebArrive,
        requestCode: Int? = null

    ) {
        val intent =
            Intent(
                context, MapAct::class.java
            )
        intent.putExtra("receiverLat", data.receiverLat)
        intent.putExtra("receiverLng", data.receiverLng)
        intent.putExtra("worksubno", data.workSubNo)
        intent.putExtra("workType", data.workType)
        intent.putExtra("orderNo", data.orderNo)
        intent.putExtra("originalOrderNo", data.originalOrderNo)
        intent.putExtra("customerOrderNo", data.customerOrderNo)
        intent.putExtra("workNo", data.workNo)
        intent.putExtra("receiverAddress", data.receiverAddress)
        intent.putExtra("systemSource", data.systemSource)
        intent.putExtra("arriveDistance", data.arriveDistance)
        intent.putExtra("arriveExceptionFlag", data.arriveExceptionFlag)
        intent.putExtra("productCategoryCode", data.productCategoryCode)
        // These two extras are opposites: an audit flag of 1 gives no_need_file false and
        // arriveExceptionAuditFlag true, while null or any other value gives true and false.
        intent.putExtra(
            "no_need_file",
            data.arriveExceptionAuditFlag == null || data.arriveExceptionAuditFlag != 1
        )


        intent.putExtra(
            "arriveExceptionAuditFlag",
            data.arriveExceptionAuditFlag != null && data.arriveExceptionAuditFlag == 1
        )
        intent.putExtra("dialog_string", data.arriveSubmitTips)

        startActivityForResult(
            intent,
            requestCode ?: REQUEST_ARRIVE_MAP
        )


    }

    /**
     * Needs storage and camera permission, and ScanActivity opens in simple mode only when all are
     * granted. Partial grant or denial shows a toast and sends an error event, so Flutter gets a
     * GetScanQRCodeResult on every path that does not open the scanner.
     */
    fun scanQrCode() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        // 表示所有权限都授予了
                        val intent = Intent(context, ScanActivity::class.java)
                        intent.putExtra("simple", true)
                        startActivityForResult(
                            intent,
                            REQUEST_SCAN_CODE
                        )
                    } else {
                        // 表示授予了一部分权限
                        ToastUtils.showShort("请允许相机权限")
                        HjApplication.app.sendEvent2Flutter(
                            "GetScanQRCodeResult",
                            "error" to "not all permission granted"
                        )
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    ToastUtils.showShort(R.string.pl_allow_permission)
                    HjApplication.app.sendEvent2Flutter(
                        "GetScanQRCodeResult",
                        "error" to "permission deny"
                    )
                }
            })
    }


    /**
     * Empty OnHttpListener callbacks; responses routed to this activity are dropped.
     */
    override fun onFail(e: Exception?) {
    }

    override fun onSucceed(result: Any?) {
    }

    /**
     * Every path sends exactly one GetScanQRCodeResult. A null or empty code plays the error ring
     * and reports an error; any other code plays the normal ring and is sent as qrCode.
     */
    private fun handleScanCodeResult(code: String?) {
        if (code.isNullOrEmpty()) {
            playErrRing()
            ToastUtils.showShort(getString(R.string.decoding_error))

            //发送错误 码
            HjApplication.app.sendEvent2Flutter(
                "GetScanQRCodeResult",
                "error" to "code is empty"
            )
        } else {
            playRing()
            HjApplication.app.sendEvent2Flutter(
                "GetScanQRCodeResult",
                "qrCode" to code
            )
        }
    }

    /**
     * Turning tracking on sets up AMap before repeated location starts; turning it off stops
     * location and then releases it.
     */
    fun trackLocation(on: Boolean) {
        if (on) {
            initAMap()
            startLocation()
        } else {
            stopLocation()
            destroyLocation()
        }
    }

    /**
     * Skips one hard-coded engineer code. A reading is uploaded only when longitude and latitude
     * are both positive, the account is logged in and at least LOCATION_TIME_FREQUENCE ms have
     * passed since lastUploadTime; readings in between are dropped.
     */
    private fun startLocation() {
        val userInfo = TwUtil.getUserInfo(this)
        //该工程师账号不上报定位
        if ("EGR2022082500014" == userInfo?.engineerCode) {
            return
        }
        locationRepeat({
            if (it.longitude > 0 && it.latitude > 0) {
                if (AccountUtil.getInstance().isLogin()) {
                    if (System.currentTimeMillis() - lastUploadTime >= LOCATION_TIME_FREQUENCE) {
                        lifecycleScope.launch {
                            // Stamped before the upload starts, so readings that arrive while it
                            // runs are throttled too.
                            lastUploadTime = System.currentTimeMillis()
                            uploadStartLocation(this@ProxyFlutterBoostActivity, it)
                        }
                    }
                }
            }
        }, { LogUtils.d(it) })
    }

    /**
     *  首页 的 各种生命周期
     */
    fun handleHomeLifeCycle(event: String) {

        when (event) {
            "onInit" -> {
                // onInit marks TWService as logged in and enqueues OverTimeWork as unique work
                // "MyWork" with REPLACE, so a repeated onInit swaps out the pending request.
                // Exceptions here are swallowed, and the steps below still run.
                runCatching {
                    TWService.getInstance().config.isLogin = true

                    val data = Data.Builder()
                        .putBoolean("first", true)
                        .build()
                    val overTimeWorkRequest = OneTimeWorkRequest.Builder(OverTimeWork::class.java)
                        .setInitialDelay(0, TimeUnit.MILLISECONDS)
                        .addTag(OverTimeWork.TAG_OUTPUT)
                        .setInputData(data)
                        .build()
                    WorkManager.getInstance(applicationContext)
                        .enqueueUniqueWork("MyWork", ExistingWorkPolicy.REPLACE, overTimeWorkRequest)
                }
                // Then come the DB work, AMap setup and a single location reading 5 seconds later;
                // the reading is cancelled if the lifecycle scope ends first.
                startDbWorkRequest()
                //启动高德SDK
                initAMap()
                //启动定位
                lifecycleScope.launch {
                    delay(5000)
                    startLocationOnce()
                }
            }
            "onClose" -> {

            }
            "onShow" -> {
                // Showing the home page only sets the login flag again; onClose does nothing.
                TWService.getInstance().config.isLogin = true
            }
        }
    }

    /**
     * Enqueued by name "db_work_name" with tag "TAG_DB" and no delay, through the
     * startOneTimeWorkRequest extension.
     */
    private fun startDbWorkRequest() {
        startOneTimeWorkRequest(this, "db_work_name", "TAG_DB", DbWork::class.java, 0L)
    }

    /**
     * Returns when there are no arguments or the activity is finishing. With camera and storage
     * granted, it opens ActFaceRecognizeWebView with the arguments as extras and the result comes
     * back under REQUEST_OPEN_WEBVIEW; otherwise only a toast shows and Flutter gets no event.
     */
    fun openWebView(arguments: Map<String, Any>?) {
        if (arguments == null) {
            return
        }
        if (isFinishing) {
            return
        }




        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        // 表示所有权限都授予了
                        val intent = Intent(
                            this@ProxyFlutterBoostActivity,
                            ActFaceRecognizeWebView::class.java
                        )
                        intent.putExtras(arguments.toBundle())
                        startActivityForResult(intent, REQUEST_OPEN_WEBVIEW)

                    } else {
                        ToastUtils.showShort("人脸识别需要使用相机与存储权限，请确保权限已开启")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    ToastUtils.showShort("人脸识别需要使用相机与存储权限，请确保权限已开启")
                }
            })


    }

    /**
     * Guards initAMap so the SDK is set up at most once per activity.
     */
    private var hasInitAMap = false

    /**
     * Initializes the SDK, sets the API key and records privacy display and consent. The flag is
     * set only after all steps succeed, so a RemoteException leaves it false and is rethrown as a
     * RuntimeException.
     */
    private fun initAMap() {
        if (hasInitAMap) {
            return
        }
        try {
            MapsInitializer.initialize(this);
            MapsInitializer.setApiKey("YOUR_AMAP_API_KEY")
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            //设置用户同意
            hasInitAMap = true
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Retry counter used by startLocationOnce; it only ever grows, so an activity gets at most 3
     * retries over its life.
     */
    private var retryCount = 0

    /**
     * Skips one hard-coded engineer code. A reading with positive coordinates is uploaded once,
     * with no throttle or login check; otherwise it retries after 2 s while retryCount < 3, so
     * four bad readings mean one call plus three retries and about 6 s of waiting. Internal so
     * startLocationOnceAfterDelay can call it.
     */
    internal fun startLocationOnce() {
        val userInfo = TwUtil.getUserInfo(this)
        //该工程师账号不上报定位
        if ("EGR2022082500014" == userInfo?.engineerCode) {
            return
        }
        locationOnce(
            {
                if (it.longitude > 0 && it.latitude > 0) {
                    lifecycleScope.launch {
                        uploadStartLocationOnce(this@ProxyFlutterBoostActivity, it)
                    }
                } else {
                    if (retryCount < 3) {
                        retryCount++
                        lifecycleScope.launch {
                            delay(2000)
                            startLocationOnce()
                        }
                    }
                }
            }
            ,
            { LogUtils.d(it) }
        )
    }


    /**
     * Runs the same AMap setup and delayed single reading as onInit, without the work requests.
     */
    fun handleSocialHomeLifeCycle() {
        //启动高德SDK
        initAMap()

        lifecycleScope.launch {
            delay(5000)
            startLocationOnce()
        }
    }

    /**
     * Created on the first appletCodeFeedBack call and reused afterwards.
     */
    private var xcxCodeContainer: XcxCodeContainer? = null
    /**
     * Missing text values become "" and a missing workType becomes 0; a workType that is not an
     * Int makes the cast throw.
     */
    fun appletCodeFeedBack(param: Map<String, Any?>) {

        if (xcxCodeContainer == null) {
            xcxCodeContainer = XcxCodeContainer(this)
        }
        xcxCodeContainer?.appletCodeFeedBack(
            param["customerOrderNo"]?.toString() ?: "",
            param["orderNo"]?.toString() ?: "",
            param["workNo"]?.toString() ?: "",
            param["workSubNo"]?.toString() ?: "",
            ((param["workType"] ?: 0) as Int),
        )

    }

}
