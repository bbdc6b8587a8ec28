/*
 * Drives the native actions behind a Flutter order page, for the order held in detail. Entry
 * points check the order's flags and then open a pop or a native screen, or queue a flag on
 * TWDataThread. doProcessing turns that flag into a server call and puts the answer back in
 * params.Obj. didProcessFinish then caches reason lists, opens the next pop or screen, and sends
 * refresh events to Flutter. The entry points set reasonType and both callbacks read it again, so
 * it must stay unchanged from runProcess until the finish. Reason lists are cached per order and
 * dropped when detail is set or onDestory runs.
 */
package com.belralor.csp.flutter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.R
import com.belralor.csp.bean.ExceptionData
import com.belralor.csp.bean.FromWebArrive
import com.belralor.csp.bean.ModifyAppointPopBean
import com.belralor.csp.bean.OrderQianshouInfoInputBean
import com.belralor.csp.bean.SetActionEnum
import com.belralor.csp.bean.SetDeliveryBean
import com.belralor.csp.flutter.entity.OrderDetail
import com.belralor.csp.flutter.pigeons.GuangQiBridge
import com.belralor.csp.flutter.plugin.ChannelManager
import com.belralor.csp.http.HttpConfig
import com.belralor.csp.http.api.LatLngApi
import com.belralor.csp.http.model.ChargeTechnicalData
import com.belralor.csp.http.model.Product
import com.belralor.csp.ui.ActDeliveryDetail
import com.belralor.csp.ui.ActDetectionRecord
import com.belralor.csp.ui.ActMaintenanceRecord
import com.belralor.csp.ui.ActPreviewFile
import com.belralor.csp.ui.ActPunch
import com.belralor.csp.ui.ActUnload
import com.belralor.csp.ui.AnZhuangDangAnActivity
import com.belralor.csp.ui.BYDRepairAct
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.ui.ChargingPileAct
import com.belralor.csp.ui.GoodsStatusAct
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.OrderQianshouInfoActivity
import com.belralor.csp.ui.OrderQianshouInfoTobActivity
import com.belralor.csp.ui.OrderShangMenActivity
import com.belralor.csp.ui.QualityAct
import com.belralor.csp.ui.RuCangInfoActivity
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.LocationsUtils
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.view.AlertPopupView
import com.belralor.csp.view.AppointmentPopViewAlpha
import com.belralor.csp.view.AppointmentRequiredInput
import com.belralor.csp.view.JuShouPopWindow
import com.belralor.csp.view.OrderInfoChargePop
import com.belralor.csp.view.QuHuoYiChangPopWindow
import com.belralor.csp.view.QuJianPopWindow
import com.belralor.csp.view.ServiceCancleWindow
import com.belralor.csp.view.SignedQuantityPop
import com.belralor.csp.view.TechnicalPop
import com.belralor.csp.vm.VMDetection
import com.`as`.adt.base.ProcessParams
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWDataThread
import com.`as`.adt.service.TWService
import com.`as`.adt.util.TWException
import com.`as`.adt.util.UiUtil
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.util.XPopupUtils
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/**
 * Native side of the Flutter order-detail page (SiteDetailPage): the page hands over its
 * OrderDetail and asks for appointments, set-out, arrival, on-site handling, reasons and the
 * native screens an order opens. The order-list container uses the same flows for one order.
 */
class OrderInfoContainer(val context: ProxyFlutterBoostActivity) : ControllerForFlutter<Any>(context) {

    /**
     * Flags passed to runProcess; doProcessing and didProcessFinish both switch on them.
     */
    private val GET_YUANYIN = 2002
    private val YUYUE = 2003
    private val BTN_YICHANG = 2004
    private val SET_OUT = 2006
    private val GET_REASON = 2011
    private val CANCEL = 2012
    private val FAIL = 2013
    private val REFUSED = 2014
    private val RESERVATION = 2015
    private val GET_RESERVATION_REASON = 2016
    private val ARRIVE = 10000

    /**
     * Results of the unload-type ActDeliveryDetail: the host activity answers 108915457 with
     * showYuYuePop and 108915458 with showExceptionPop.
     */
    private val REQUEST_UNLOAD_MODIFY_APPOINTMENT = 108915457
    private val REQUEST_UNLOAD_EXCEPTION = 108915458

    /**
     * The order the page shows. A new order drops the reason lists cached for the last one.
     */
    var detail: OrderDetail? = null
        set(value) {
            field = value
            // Any assignment drops the caches, even one that sets the same order again, so the
            // next reason action fetches afresh.
            clearOrderCache()
        }

    /**
     * Set by getLatLng when the server has no receiver position; read and cleared by
     * doLocationRequest.
     */
    var isSetLatLng = false

    /**
     * True when the order-list container drives this instance. It picks the request code in
     * startHandleScreen and stops closeFlutterDetail from finishing the host.
     */
    private var isFromListCall = false

    /**
     * Makes the appointment pop asked for by isAppointment open once per page.
     */
    private var isFirst = true
    /**
     * Invoked after a successful appointment change, and also when the change pop is dismissed
     * without a submit.
     */
    private var modifyCallback: (() -> Unit)? = null
    /**
     * Invoked right after an on-site handling screen is started, not when that screen returns.
     */
    private var handleCallback: (() -> Unit)? = null

    /**
     * Order number of the last on-site handling screen opened, for the list refresh.
     */
    private var handleOrderNo: String? = null

    /**
     * Reason category for the next fetch. The start methods set it before runProcess. doProcessing
     * uses it to pick the endpoint and didProcessFinish uses it to pick the cache and pop.
     * submitReason also reads it to choose REFUSED or FAIL.
     */
    private var reasonType = 0
    private var operationType = 0
    /**
     * Exception reason groups, read from cspworksysreasondtolist. For unload types they also
     * travel to ActDeliveryDetail inside ExceptionData.
     */
    private var cspWorkSysReasonDtoList: ArrayList<TWDataInfo>? = null
    /**
     * Appointment-change reason groups, read from the data key of the reasonType 40 answer. Each
     * group holds its items under cspworksysreasonitemdtolist.
     */
    private var timecspWorkSysReasonDtoList: ArrayList<TWDataInfo>? = null
    /**
     * First-appointment, cancel, refusal and pick-up failure reasons. Each is fetched once per
     * order and reused while it is non-empty; an empty list is fetched again.
     */
    private var reservationReasonList: ArrayList<TWDataInfo>? = null
    private var cancelReasonList: ArrayList<TWDataInfo>? = null
    private var refusedReasonList: ArrayList<TWDataInfo>? = null
    private var failReasonList: ArrayList<TWDataInfo>? = null

    /**
     * Products of the gray-range refusal as the signed-quantity pop left them, for the submit.
     */
    private var refuseProducts: ArrayList<Product>? = null

    /**
     * Kept so onDestory can dismiss them and onActivityResult can forward results to the
     * appointment pops.
     */
    private var reservationPopView: AppointmentPopViewAlpha? = null
    private var yuyuePopWindow: AppointmentPopViewAlpha? = null
    private var juShouPopWindow: JuShouPopWindow? = null
    private var quJianPopWindow: QuJianPopWindow? = null

    /**
     * Device fix and distance of the last location request.
     */
    private var thisLat = 0.0
    private var thisLng = 0.0
    private var thisAddress = ""
    private var distance = 0.0
    /**
     * The receiver position taken from detail and rebuilt by initCenter. Null coordinates become
     * 0.0.
     */
    private var centerLatLng: LatLng? = null

    /**
     * Owned by this container, so clearing it in onDestory ends VMDetection while the host
     * activity lives on.
     */
    private val viewModelStore = ViewModelStore()
    private var vmDetection: VMDetection? = null

    fun setIsFromListCall(isFromListCall: Boolean) {
        this.isFromListCall = isFromListCall
    }

    fun setModifyCallback(callback: () -> Unit) {
        modifyCallback = callback
    }

    fun setHandleCallback(callback: () -> Unit) {
        handleCallback = callback
    }

    /**
     * A non-zero value opens the appointment-change pop once, as soon as the page has its order.
     */
    fun setIsAppointment(isAppointment: Int) {
        // isFirst blocks repeats until onCreate or onDestory resets it. For example, calling
        // setIsAppointment(1) twice on one page fetches reasons only once.
        if (isAppointment != 0 && isFirst) {
            isFirst = false
            // 40 makes doProcessing use the appointment-change endpoint and makes didProcessFinish
            // open the change pop.
            reasonType = 40
            // Always fetched fresh here, without checking the cached change reasons.
            TWDataThread.defaultDataThread().runProcess(this, GET_YUANYIN)
        }
    }

    fun getHandleOrderNo(): String? {
        return handleOrderNo
    }

    /**
     * Lifecycle of the detail page, forwarded by the host activity.
     */
    fun onCreate() {
        // Re-arms the once-per-page guard of setIsAppointment for the new page.
        isFirst = true
    }

    fun onStart() {
        LogUtils.d("OrderInfoContainer onStart " + detail?.orderNo)
    }

    fun onStop() {
        LogUtils.d("OrderInfoContainer onStop " + detail?.orderNo)
    }

    /**
     * The page is gone: its pops close and the view model's work stops. The container may be
     * handed the next order afterwards.
     */
    fun onDestory() {
        reservationPopView?.dismiss()
        yuyuePopWindow?.dismiss()
        juShouPopWindow?.dismiss()
        quJianPopWindow?.dismiss()
        // Clearing the store ends VMDetection; the null field below makes getDetectionViewModel
        // build a new one on next use.
        viewModelStore.clear()
        vmDetection = null
        isFirst = true
        // Also resets isSetLatLng, so a device position from the next page is not written into
        // that order's receiver position.
        clearOrderCache()
    }

    private fun clearOrderCache() {
        cspWorkSysReasonDtoList = null
        timecspWorkSysReasonDtoList = null
        reservationReasonList = null
        cancelReasonList = null
        refusedReasonList = null
        failReasonList = null
        // isSetLatLng belongs to the order: a pending request to adopt the device position must
        // not carry over to another order.
        isSetLatLng = false
    }

    /**
     * Closes the Flutter detail page after its order moved on; from the list there is no detail
     * page to close.
     */
    fun closeFlutterDetail() {
        if (!isFromListCall) {
            activity.finish()
        }
    }

    /**********************预约***********************/

    /**
     * First appointment. Unload types pick the appointment in ActDeliveryDetail.
     */
    fun startReservation() {
        // Without an order, every entry point here returns without doing anything.
        val d = detail ?: return
        // A null appointmentFlag stops the action with a refresh prompt.
        if (d.appointmentFlag == null) {
            ToastUtils.showShort("预约失败,请刷新详情")
            return
        }
        // workSubState 120 blocks this action with the same long toast used by the change,
        // arrival, handling and exception entry points.
        if (d.workSubState == 120) {
            ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单")
            return
        }
        // Unload types skip the pop. ActDeliveryDetail starts without a request code, so no result
        // comes back here.
        if (isUnload()) {
            startDeliveryDetail(d.jpOrderNo, SetActionEnum.APPOINTMENT, null)
        } else if (!reservationReasonList.isNullOrEmpty()) {
            showReservationPop()
        } else {
            val params = ProcessParams(GET_RESERVATION_REASON)
            val info = TWDataInfo()
            info.put("workNo", d.workNo)
            info.put("reasonType", 45)
            info.put("workType", workType())
            params.Obj = info
            // reasonType 45 travels inside params.Obj rather than through the reasonType field, so
            // this fetch leaves the other flows' routing alone.
            TWDataThread.defaultDataThread().runProcess(this, params)
        }
    }

    /**
     * 修改预约: an order not yet booked (appointmentFlag 0 or 1) takes the first-appointment route.
     */
    fun startShowYuYue() {
        val d = detail ?: return
        val appointmentFlag = d.appointmentFlag
        if (appointmentFlag == null) {
            ToastUtils.showShort("预约失败,请刷新详情")
            return
        }
        // Flags 0 and 1 have no appointment to change. For example, flag 1 goes to
        // startReservation, which then runs its own flag and state checks.
        if (appointmentFlag == 0 || appointmentFlag == 1) {
            startReservation()
            return
        }
        if (d.workSubState == 120) {
            ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单")
            return
        }
        // Set before either branch, because a fetch through GET_YUANYIN reads it in both
        // doProcessing and didProcessFinish.
        reasonType = 40
        // The fetched answer lands in timecspWorkSysReasonDtoList, and didProcessFinish then calls
        // startModifyAppointment, the same step the cached path takes.
        if (!timecspWorkSysReasonDtoList.isNullOrEmpty()) {
            startModifyAppointment()
        } else {
            TWDataThread.defaultDataThread().runProcess(this, GET_YUANYIN)
        }
    }

    /**
     * Unload types first show the set in ActDeliveryDetail; the pop opens when it returns OK.
     */
    private fun startModifyAppointment() {
        val d = detail ?: return
        if (isUnload()) {
            // The result comes back as REQUEST_UNLOAD_MODIFY_APPOINTMENT, and the host then calls
            // showYuYuePop.
            startDeliveryDetail(d.jpOrderNo, SetActionEnum.MODIFY_APPOINTMENT, REQUEST_UNLOAD_MODIFY_APPOINTMENT)
        } else {
            showYuYuePop()
        }
    }

    /**
     * The appointment-change pop, with the change reasons flattened into reasonname/reasoncode.
     */
    fun showYuYuePop() {
        val d = detail ?: return
        // For example, two groups with 2 and 3 items give a flat list of 5 entries. A group
        // without an item list adds nothing.
        val modifyReasonInfoList = ArrayList<TWDataInfo>()
        timecspWorkSysReasonDtoList?.forEach { group ->
            (group.get("cspworksysreasonitemdtolist") as ArrayList<TWDataInfo>?)?.forEach {
                val info = TWDataInfo()
                info.put("reasonname", it.getString("itemreasonname"))
                info.put("reasoncode", it.getString("itemreasoncode"))
                modifyReasonInfoList.add(info)
            }
        }
        val popupView = XPopup.Builder(activity)
            .autoFocusEditText(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    // A dismissal without a submit still fires modifyCallback. A successful submit
                    // fires it from the YUYUE branch of didProcessFinish instead, and a failed
                    // submit does not fire it.
                    if (popupView is AppointmentPopViewAlpha && !popupView.isSubmit) {
                        modifyCallback?.invoke()
                    }
                }
            })
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .popupHeight((XPopupUtils.getScreenHeight(activity) * 0.95).toInt())
            .asCustom(
                AppointmentPopViewAlpha.Builder(
                    activity, null, activity,
                    AppointmentRequiredInput(d.orderNo ?: "", getWaterMarkText(), workType(), d.aliReservationMsg ?: "",
                        BaseActivity.PopSaoMaBack {
                            // The pop's data becomes params.Obj, and doProcessing adds workSubNo,
                            // workType, workNo and orderNo before submitting.
                            val params = ProcessParams(YUYUE)
                            params.Obj = it
                            TWDataThread.defaultDataThread().runProcess(this, params)
                        })
                )
                    .modifyReasonList(modifyReasonInfoList)
                    .finalSignPlanTime(d.finalSignPlanTime)
                    .remark(d.networkAppointmentRemark)
                    .appointmentMsg(d.appointmentMsg)
                    .appointmentFlag(2)
                    .workNo(d.workNo)
                    .sourceSystem(d.sourceSystem)
                    .build()
            )
        // Kept for onActivityResult and onDestory.
        yuyuePopWindow = popupView as AppointmentPopViewAlpha
        popupView.show()
    }

    private fun showReservationPop() {
        val d = detail ?: return
        var expectArriveDate = d.expectArriveDate
        // An empty expectArriveDate falls back to finalSignPlanTime; startDeliveryDetail applies
        // the same rule.
        if (TextUtils.isEmpty(expectArriveDate)) {
            expectArriveDate = d.finalSignPlanTime
        }
        val popupView = XPopup.Builder(activity)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .popupHeight((XPopupUtils.getScreenHeight(activity) * 0.95).toInt())
            .asCustom(
                AppointmentPopViewAlpha.Builder(
                    activity, null, activity,
                    AppointmentRequiredInput(d.orderNo ?: "", getWaterMarkText(), workType(), d.aliReservationMsg ?: "",
                        BaseActivity.PopSaoMaBack {
                            val params = ProcessParams(RESERVATION)
                            // Kept for didProcessFinish, where it decides whether the success
                            // toast is delayed.
                            operationType = it.getInt("operationType")
                            // The endpoint takes a list of work numbers. Here it holds this one
                            // order, with an empty string when workNo is null.
                            val workNos = ArrayList<String>()
                            workNos.add(d.workNo ?: "")
                            it.put("workNos", workNos)
                            it.put("workType", workType())
                            params.Obj = it
                            TWDataThread.defaultDataThread().runProcess(this, params)
                        })
                )
                    .expectArriveDate(expectArriveDate)
                    .appointmentTag(d.appointmentTag ?: 0)
                    .appointmentAgeing(d.appointmentAgeing ?: 0)
                    .reservationReasonList(reservationReasonList)
                    .orderSource(d.orderSource)
                    .appointmentFlag(d.appointmentFlag ?: 0)
                    .firstNoticeAppointmentFlag(d.firstNoticeAppointmentFlag ?: 0)
                    .workNo(d.workNo)
                    .sourceSystem(d.sourceSystem)
                    .build()
            )
        reservationPopView = popupView as AppointmentPopViewAlpha
        popupView.show()
    }

    /**********************出发、到达、现场处理***********************/

    fun startSetOut() {
        // No flag checks and no pop: the set-out is sent right away with orderNo and workSubNo,
        // and success shows a toast and refreshes Flutter.
        TWDataThread.defaultDataThread().runProcess(this, SET_OUT)
    }

    fun startDoNavigation() {
        val d = detail ?: return
        // A missing address is passed as empty and missing coordinates as 0.0.
        TwUtil.naviMap(activity, d.receiverDetailAddr ?: "", d.receiverLng ?: 0.0, d.receiverLat ?: 0.0)
    }

    /**
     * Opens the arrival map; its result reaches Flutter as GetArriveResult.
     */
    fun startArrive() {
        val d = detail ?: return
        val appointmentFlag = d.appointmentFlag
        if (appointmentFlag == null) {
            ToastUtils.showShort("请刷新详情")
            return
        }
        // Arrival needs an appointment first, so flags 0 and 1 get the yuyue_err toast.
        if (appointmentFlag == 0 || appointmentFlag == 1) {
            ToastUtils.showShort(R.string.yuyue_err)
            return
        }
        if (d.workSubState == 120) {
            ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单")
            return
        }
        // Null fields become 0, 0.0 or empty strings. originalOrderNo and arriveSubmitTips pass
        // through as they are, and the work type goes as text.
        activity.gotoArriveMap(
            FromWebArrive(
                d.arriveDistance ?: 0,
                d.arriveExceptionFlag ?: 0,
                d.customerOrderNo ?: "",
                d.orderNo ?: "",
                d.originalOrderNo,
                d.productCategoryCode ?: "",
                d.receiverDetailAddr ?: "",
                d.receiverLat ?: 0.0,
                d.receiverLng ?: 0.0,
                d.sourceSystem ?: "",
                d.workNo ?: "",
                d.workSubNo ?: "",
                workType().toString(),
                d.arriveExceptionAuditFlag ?: 0,
                d.arriveSubmitTips
            )
        )
    }

    /**
     * 现场处理: needs an appointment and an arrival (arriveFlag 2); a showPoMsg is confirmed first.
     */
    fun startHandleDetail() {
        val d = detail ?: return
        val appointmentFlag = d.appointmentFlag
        if (appointmentFlag == null) {
            ToastUtils.showShort("请刷新详情")
            return
        }
        if (d.workSubState == 120) {
            ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单")
            return
        }
        if (isDeliveryOrder()) {
            if (appointmentFlag != 0 && appointmentFlag != 1) {
                doArriveAction()
            } else {
                ToastUtils.showShort(R.string.yuyue_err)
            }
            return
        }
        // Only arriveFlag 2 lets handling start here; any other value, null included, shows
        // daoda_err.
        if (d.arriveFlag != 2) {
            ToastUtils.showShort(R.string.daoda_err)
            return
        }
        val showPoMsg = d.showPoMsg
        if (showPoMsg.isNullOrEmpty()) {
            // false because no distance was measured on this path; the arrival path passes true.
            XianChangChuLiTiaoZhuan(false)
        } else {
            // The handling screen opens only on confirm; cancelling the dialog does nothing.
            XPopup.Builder(activity)
                .asConfirm(activity.getString(R.string.tips), showPoMsg) { XianChangChuLiTiaoZhuan(false) }
                .show()
        }
    }

    /**
     * Opens the screen that handles the order on site, chosen by work type.
     */
    private fun XianChangChuLiTiaoZhuan(showDistance: Boolean) {
        val d = detail ?: return
        // Text form, because the when below matches string cases and the extras carry the type as
        // text.
        val worktype = workType().toString()
        val intent = Intent()
        intent.putExtra("worksubno", d.workSubNo)
        intent.putExtra("worktype", worktype)
        intent.putExtra("orderNo", d.orderNo)
        intent.putExtra("originalOrderNo", d.originalOrderNo)
        intent.putExtra("workNo", d.workNo)
        intent.putExtra("waybillNo", d.waybillNo)
        intent.putExtra("sourceSystem", d.sourceSystem)
        intent.putExtra("customerOrderNo", d.customerOrderNo)
        intent.putExtra("waterMarkText", getWaterMarkText())
        if (isDeliveryOrder()) {
            intent.putExtra(
                "input_data", OrderQianshouInfoInputBean(
                    showDistance, d.arriveExceptionFlag == 1, d.workSubNo ?: "", d.workNo ?: "", worktype,
                    thisAddress, distance, thisLat, thisLng, d.orderNo ?: "", d.sourceSystem ?: "",
                    d.receiverLat ?: 0.0, d.receiverLng ?: 0.0, d.customerOrderNo ?: "", d.arriveDistance ?: 0
                )
            )
        }
        // Each branch only picks a class and extras. Two branches return early because their class
        // is chosen later by an asynchronous answer.
        when (worktype) {
            "10" -> intent.setClass(
                activity,
                if (d.businessModeFlag == 2) OrderQianshouInfoTobActivity::class.java else OrderQianshouInfoActivity::class.java
            )
            "30" -> if (d.sceneToInstallFlag == 2) {
                // Install-scene orders of type 30 take the archive screen used by type 20, with
                // the phone extras.
                putPhoneExtras(intent, d)
                intent.setClass(activity, AnZhuangDangAnActivity::class.java)
            } else {
                intent.setClass(
                    activity,
                    if (d.businessModeFlag == 2) OrderQianshouInfoTobActivity::class.java else OrderQianshouInfoActivity::class.java
                )
            }
            "20" -> {
                // typeflag defaults to 0 when absent.
                intent.putExtra("typeflag", d.typeFlag ?: 0)
                putPhoneExtras(intent, d)
                intent.setClass(activity, AnZhuangDangAnActivity::class.java)
            }
            "40", "45" -> if (worktype == "40" || d.qualityTestStatus == 4) {
                // Type 40 always goes to OrderShangMenActivity. Type 45 goes there only when
                // qualityTestStatus is 4; otherwise it goes to QualityAct with the fee as text and
                // the receiver name.
                intent.setClass(activity, OrderShangMenActivity::class.java)
            } else {
                intent.putExtra("serviceFee", d.serviceFee?.toString())
                intent.putExtra("receiverName", d.receiverName)
                intent.setClass(activity, QualityAct::class.java)
            }
            "110", "120", "130", "140" -> if ((worktype == "120" || worktype == "130") && "GAC" == d.sourceSystem) {
                // The GAC option page decides; true goes on to ChargingPileAct.
                val userInfoMap: Map<String, Any> = TwUtil.getUserInfo(activity)?.toMap() ?: HashMap()
                // The reply captures the intent built so far. The screen starts later, only if
                // Flutter answers true; false closes the detail page.
                ChannelManager.guangQiChannel.api.jumpToGuangQiOptionPage(
                    d.orderNo ?: "", userInfoMap, GuangQiBridge.GuangQiFlutterApi.Reply<Boolean> {
                        if (it) {
                            intent.setClass(activity, ChargingPileAct::class.java)
                            startHandleScreen(intent)
                        } else {
                            closeFlutterDetail()
                        }
                    })
                // Returns before the component check, since the class is set only inside the
                // reply.
                return
            } else {
                // Other charging types go straight to ChargingPileAct, and so do GAC orders of
                // types 110 or 140.
                intent.setClass(activity, ChargingPileAct::class.java)
            }
            "50" -> intent.setClass(activity, BYDRepairAct::class.java)
            "150" -> {
                intent.putExtra("userMobile", d.receiverMobile)
                intent.putExtra("showVirtualPhone", d.showVirtualPhone ?: false)
                if (d.sourceSystem == "XCX") {
                    // With xcxPayFlag 2 the choice passes to the view model's result and error
                    // handlers. Any other XCX order opens the detection record directly.
                    if (d.xcxPayFlag == 2) {
                        // The maintenance record opens only once the appointment was dealt with.
                        getDetectionViewModel().checkAppointmentDeal(
                            d.orderNo ?: "",
                            XianChangChuLiTiaoZhuanOnResult(intent, this),
                            XianChangChuLiTiaoZhuanOnError
                        )
                        // Returns before the component check, because no class has been set on
                        // this path.
                        return
                    }
                    intent.setClass(activity, ActDetectionRecord::class.java)
                } else if (d.detectionState == 50) {
                    intent.setClass(activity, ActMaintenanceRecord::class.java)
                } else {
                    intent.setClass(activity, ActDetectionRecord::class.java)
                }
            }
            else -> if (isUnload()) {
                // deliverState goes as text, or null when absent.
                intent.putExtra("deliverState", d.deliverState?.toString())
                intent.setClass(activity, ActUnload::class.java)
            } else if (isPunch()) {
                // Punch types carry typeflag, the phone extras and deliverState.
                intent.putExtra("typeflag", d.typeFlag ?: 0)
                putPhoneExtras(intent, d)
                intent.putExtra("deliverState", d.deliverState?.toString())
                intent.setClass(activity, ActPunch::class.java)
            }
        }
        // An unknown work type has no screen to open.
        if (intent.component != null) {
            startHandleScreen(intent)
        }
    }

    private fun putPhoneExtras(intent: Intent, d: OrderDetail) {
        // Shared by type 20, install-scene type 30 and the punch types. showVirtualPhone defaults
        // to false.
        intent.putExtra("businessMode", d.businessMode)
        intent.putExtra("userMobile", d.receiverMobile)
        intent.putExtra("showVirtualPhone", d.showVirtualPhone ?: false)
    }

    /**
     * The result comes back as 108915461 on the list (list refresh) or 108915463 on the detail
     * page (detail closes, list refresh); both read getHandleOrderNo.
     */
    private fun startHandleScreen(intent: Intent) {
        // Stored before the screen starts, so the result handler reads the order that was opened
        // even if detail is replaced meanwhile.
        handleOrderNo = detail?.orderNo
        activity.startActivityForResult(intent, if (isFromListCall) REQUEST_ORDER_LIST else REQUEST_ORDER_HANDLE_DETAIL)
        // Runs as soon as startActivityForResult returns, not when the screen finishes.
        handleCallback?.invoke()
    }

    //申请到达
    private fun doArriveAction() {
        val d = detail ?: return
        // A receiver coordinate of 0 means the order has none; it is fetched first.
        if ((d.receiverLat ?: 0.0) == 0.0 || (d.receiverLng ?: 0.0) == 0.0) {
            // The position request answers through LatLngCallback, which is given this container.
            getLatLng()
        } else {
            doLocationRequest()
        }
    }

    private fun getLatLng() {
        val api = LatLngApi()
        // Posted with only the order number.
        api.orderNo = detail?.orderNo
        api.url = HttpConfig.GET_LAT_LNG
        EasyHttp.post(activity)
            .api(api)
            .request(LatLngCallback(this))
    }

    /**
     * Takes one device fix, measures the distance to the receiver and reports the arrival, or goes
     * straight to on-site handling when the order has arrived already.
     */
    fun doLocationRequest() {
        // Read before the location check; if the device position later replaces the receiver
        // position, initCenter runs again.
        initCenter()
        if (!LocationsUtils.isLocationEnabled(activity.applicationContext)) {
            ToastUtils.showLong("请开启定位")
            // Opens the system location settings in a new task. The arrival is not retried when
            // the user comes back.
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            return
        }
        LocationsUtils.locationOnce(activity, object : LocationsUtils.ReceivePermissionLocListener {
            override fun onReceive(location: BDLocation?) {
                if (location == null) {
                    // A null location ends the request silently, with no toast.
                    return
                }
                thisLat = location.latitude
                thisLng = location.longitude
                thisAddress = location.addrStr ?: ""
                // A 0.0 in either coordinate counts as a failed location and stops with a toast.
                if (thisLat == 0.0 || thisLng == 0.0) {
                    ToastUtils.showShort("定位失败，请检查您的定位或网络后重试~")
                    return
                }
                val d = detail ?: return
                // Without a receiver position the device fix stands in for it.
                if (isSetLatLng) {
                    d.receiverLat = thisLat
                    d.receiverLng = thisLng
                    initCenter()
                    // Cleared, so a later request measures against the stored position rather than
                    // adopting a new one.
                    isSetLatLng = false
                }
                // For example, when isSetLatLng was set, center and device are the same point and
                // the distance is 0.
                distance = DistanceUtil.getDistance(centerLatLng, LatLng(thisLat, thisLng))
                // arriveFlag 2 or 4 skips the ARRIVE submit. Any other value submits first, and
                // didProcessFinish then opens handling with the distance shown.
                if (d.arriveFlag != 2 && d.arriveFlag != 4) {
                    TWDataThread.defaultDataThread().runProcess(this@OrderInfoContainer, ARRIVE)
                } else {
                    XianChangChuLiTiaoZhuan(true)
                }
            }

            override fun onGranted() {
            }

            override fun onNotGranted() {
            }
        })
    }

    private fun initCenter() {
        // Null coordinates become 0.0.
        centerLatLng = LatLng(detail?.receiverLat ?: 0.0, detail?.receiverLng ?: 0.0)
    }

    /**********************拒收、取消、取件失败、异常***********************/

    fun startUserRefuse() {
        val d = detail ?: return
        // In gray-range mode the signed quantities are confirmed before the reasons.
        if (d.signInGrayRang == 1) {
            // The same list object goes to the pop, so refuseProducts is what doProcessing sends
            // for a gray-range refusal.
            val products = getProducts()
            refuseProducts = products
            XPopup.Builder(activity)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .asCustom(SignedQuantityPop(activity, products, false, d.sourceSystem, workType(), View.OnClickListener {
                    // Reasons open only from the pop's click listener; closing the pop any other
                    // way goes no further.
                    startRefuseReason()
                }))
                .show()
            return
        }
        startRefuseReason()
    }

    private fun startRefuseReason() {
        // 20 sends the answer to refusedReasonList and the refusal pop, and makes submitReason
        // choose REFUSED.
        reasonType = 20
        if (!refusedReasonList.isNullOrEmpty()) {
            showRefusedPop()
            return
        }
        TWDataThread.defaultDataThread().runProcess(this, GET_REASON)
    }

    fun startUserCancel() {
        // The cache is checked before reasonType is set, so a cached list opens with whatever
        // reasonType the last action left.
        if (!cancelReasonList.isNullOrEmpty()) {
            showCancelPop()
            return
        }
        val sourceSystem = detail?.sourceSystem
        // The source system wins over the work type. For example, a XiaoMi order of work type 120
        // uses 55, not 150.
        reasonType = when {
            sourceSystem == "XiaoMi" -> 55
            sourceSystem == "JDUE" -> 240
            else -> when (workType()) {
                110 -> 160
                120 -> 150
                130 -> 165
                140 -> 155
                50 -> 210
                150 -> 300
                else -> 50
            }
        }
        // Any reasonType other than 20, 30 or 35 makes didProcessFinish treat the answer as cancel
        // reasons.
        TWDataThread.defaultDataThread().runProcess(this, GET_REASON)
    }

    fun startPickFail() {
        // 35 applies only to XIANYU orders of work type 45. Both 30 and 35 send the answer to the
        // failure pop.
        reasonType = if (detail?.sourceSystem == "XIANYU" && workType() == 45) 35 else 30
        // reasonType is set before the cache check, because submitReason reads it to choose FAIL
        // over REFUSED.
        if (!failReasonList.isNullOrEmpty()) {
            showFailPop()
            return
        }
        TWDataThread.defaultDataThread().runProcess(this, GET_REASON)
    }

    fun startShowException() {
        val d = detail ?: return
        val worktype = workType()
        // Work types not listed leave reasonType as the last action set it.
        when (worktype) {
            10, 30 -> reasonType = 80
            20 -> reasonType = 90
            40, 45 -> reasonType = 100
            110 -> reasonType = 135
            120 -> reasonType = 115
            130 -> reasonType = 145
            140 -> reasonType = 125
            50 -> reasonType = 230
            150 -> reasonType = 310
            WorkTypeEnum.UNLOAD.type -> reasonType = 320
            WorkTypeEnum.UNLOAD_UPSTAIRS.type -> reasonType = 330
            WorkTypeEnum.BORE.type -> reasonType = 348
            WorkTypeEnum.DISMANTLE.type -> reasonType = 349
        }
        // The state check comes after reasonType is set, so a blocked attempt still changes it.
        if (d.workSubState == 120) {
            ToastUtils.showLong("该单到达用户改期审核中， 请联系中心信息员审核， 审核通过后才可继续操作订单")
            return
        }
        if (!cspWorkSysReasonDtoList.isNullOrEmpty()) {
            startExceptionPop()
        } else {
            // didProcessFinish routes this answer by reasonType: 40 fills the change reasons,
            // anything else fills the exception reasons and calls startExceptionPop.
            TWDataThread.defaultDataThread().runProcess(this, GET_YUANYIN)
        }
    }

    /**
     * Unload types first show the set in ActDeliveryDetail; the pop opens when it returns OK.
     */
    private fun startExceptionPop() {
        if (isUnload()) {
            // The result comes back as REQUEST_UNLOAD_EXCEPTION. The cached reasons travel with
            // the bean as ExceptionData.
            startDeliveryDetail(detail?.jpOrderNo, SetActionEnum.EXCEPTION, REQUEST_UNLOAD_EXCEPTION)
        } else {
            showExceptionPop()
        }
    }

    fun showExceptionPop() {
        XPopup.Builder(activity)
            .autoFocusEditText(false)
            .isDestroyOnDismiss(true)
            .asCustom(QuHuoYiChangPopWindow(activity, cspWorkSysReasonDtoList, getWaterMarkText()) {
                // doProcessing adds workType, workSubNo and workNo to the pop's data and submits
                // it through the shared reason action.
                val params = ProcessParams(BTN_YICHANG)
                params.Obj = it
                TWDataThread.defaultDataThread().runProcess(this, params)
            })
            .show()
    }

    private fun showCancelPop() {
        XPopup.Builder(activity)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .maxHeight((XPopupUtils.getScreenHeight(activity) * 0.7).toInt())
            .popupWidth((XPopupUtils.getScreenWidth(activity) * 0.9).toInt())
            .autoFocusEditText(false)
            .maxWidth(XPopupUtils.getScreenWidth(activity))
            .asCustom(ServiceCancleWindow(activity, cancelReasonList, getWaterMarkText()) {
                // CANCEL goes to its own cancel action in doProcessing, not the shared reason
                // submit.
                val params = ProcessParams(CANCEL)
                params.Obj = it
                TWDataThread.defaultDataThread().runProcess(this, params)
            })
            .show()
    }

    private fun showRefusedPop() {
        // Only the refusal pop gets ShowRefusedPopCallback; the failure pop below has no popup
        // callback.
        val pop = XPopup.Builder(activity)
            .setPopupCallback(ShowRefusedPopCallback())
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .maxHeight((XPopupUtils.getScreenHeight(activity) * 0.7).toInt())
            .autoFocusEditText(false)
            .asCustom(JuShouPopWindow(activity, getWaterMarkText()) { info ->
                if (info.getInt("is_camera") == 1) {
                    // With is_camera 1 the camera opens and nothing is submitted; the pop stays
                    // open.
                    openCamera()
                } else {
                    // The pop is dismissed before the submit, and the submit works on a copy of
                    // info.
                    juShouPopWindow?.dismiss()
                    submitReason(info)
                }
            }) as JuShouPopWindow
        // Stored before SetData and show, so the submit path above can dismiss it.
        juShouPopWindow = pop
        pop.SetData(refusedReasonList)
        pop.show()
    }

    private fun showFailPop() {
        val pop = XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .maxHeight((XPopupUtils.getScreenHeight(activity) * 0.7).toInt())
            .autoFocusEditText(false)
            .asCustom(QuJianPopWindow(activity, getWaterMarkText()) { info ->
                if (info.getInt("is_camera") == 1) {
                    openCamera()
                } else {
                    quJianPopWindow?.dismiss()
                    submitReason(info)
                }
            }) as QuJianPopWindow
        // Stored before show for the same reason as the refusal pop, and for onDestory.
        quJianPopWindow = pop
        pop.SetData(failReasonList)
        pop.show()
    }

    /**
     * Sends a copy of the pop's data: reasonType 20 is a refusal, anything else a pick-up failure.
     */
    private fun submitReason(info: TWDataInfo) {
        // Copied so the keys doProcessing adds land on a new map, not on the pop's own.
        val data = TWDataInfo()
        data.putAll(info)
        val params = ProcessParams(if (reasonType == 20) REFUSED else FAIL)
        params.Obj = data
        TWDataThread.defaultDataThread().runProcess(this, params)
    }

    private fun openCamera() {
        // The taken photo comes back through OpenCameraCallback.
        TwUtil.selectMethod(activity, 1, getWaterMarkText(), OpenCameraCallback())
    }

    /**********************资料、费用、记录***********************/

    fun startTechData() {
        val technicalList = detail?.chargeTechnicalDto?.technicalList
        if (technicalList.isNullOrEmpty()) {
            ToastUtils.showShort("暂无技术资料")
            return
        }
        // Copies name and url into the item type TechnicalPop takes; other fields are left unset.
        val items = technicalList.map {
            val item = ChargeTechnicalData.ChargeTechnicals.Item()
            item.name = it.name
            item.url = it.url
            item
        }
        XPopup.Builder(activity)
            .maxHeight((XPopupUtils.getScreenHeight(activity) * 0.5).toInt())
            .asCustom(TechnicalPop(activity, items))
            .show()
    }

    fun startFeeStandards() {
        // Only the first charge entry is previewed; an empty or missing list shows a toast.
        val charge = detail?.chargeTechnicalDto?.chargeList?.firstOrNull()
        if (charge == null) {
            ToastUtils.showShort("暂无收费标准")
            return
        }
        ActPreviewFile.startAct(activity, "收费标准", charge.url)
    }

    /**
     * The charge pop: consumables, extra materials and the sum of their pay amounts.
     */
    fun startFeeCheck() {
        val d = detail ?: return
        val packages = toTWDataInfoList(d.materialList)
        val materials = toTWDataInfoList(d.orderMaterials)
        var totalMoney = 0.0
        // payamount is read under its lower-cased key after toTWDataInfoList, and a missing value
        // counts as 0. For example, 12.5 and 3 give 15.5. A non-numeric value throws
        // NumberFormatException.
        materials.forEach { totalMoney += it.getString("payamount", "0").toDouble() }
        val chargePop = OrderInfoChargePop(activity)
        chargePop.setPackageInfo(packages)
        chargePop.setExtraInfo(materials)
        // Two decimals, so 15.5 shows as 15.50 and an empty list shows 0.00.
        chargePop.setRealFee(DecimalFormat("0.00").format(totalMoney))
        XPopup.Builder(activity).asCustom(chargePop).show()
    }

    /**
     * Server maps use camel-case keys; the pop reads them lower-cased like TW answers.
     */
    private fun toTWDataInfoList(list: List<Map<String, String>>?): ArrayList<TWDataInfo> {
        val result = ArrayList<TWDataInfo>()
        list?.forEach {
            val info = TWDataInfo()
            info.putAll(it)
            result.add(TwUtil.transformLowerCase(info))
        }
        return result
    }

    fun startShowDisclaimers() {
        val disclaimers = detail?.disclaimers
        // Null or empty disclaimers show nothing, so disclaimers is non-null at the !! below.
        if (TextUtils.isEmpty(disclaimers)) {
            return
        }
        XPopup.Builder(activity).isDestroyOnDismiss(true)
            .enableDrag(false)
            .maxHeight((XPopupUtils.getScreenHeight(activity) * .7).toInt())
            .popupWidth((XPopupUtils.getScreenWidth(activity) * .9).toInt())
            .autoFocusEditText(false)
            .maxWidth(XPopupUtils.getScreenWidth(activity))
            .asCustom(
                AlertPopupView(
                    activity,
                    activity.getString(R.string.title_disclaimers),
                    disclaimers!!,
                    activity.getString(R.string.confirm),
                    null
                )
            ).show()
    }

    fun startGoodsStatus() {
        val items = detail?.cspWorkItemDtoList
        // With no items, nothing opens and no toast is shown.
        if (items.isNullOrEmpty()) {
            return
        }
        val list = ArrayList<Product>()
        items.forEach {
            val product = Product()
            product.goodRejectQty = it.goodRejectQty ?: 0.0
            product.packingDmgRejectQty = it.packingDmgRejectQty ?: 0.0
            product.machineDmgRejectQty = it.machineDmgRejectQty ?: 0.0
            product.fittingShortRejectQty = it.fittingShortRejectQty ?: 0.0
            product.performRejectQty = it.performRejectQty ?: 0.0
            product.goodSignQty = it.goodSignQty ?: 0.0
            product.packingDmgSignQty = it.packingDmgSignQty ?: 0.0
            product.machineDmgSignQty = it.machineDmgSignQty ?: 0.0
            product.fittingShortSignQty = it.fittingShortSignQty ?: 0.0
            // The shortage count comes from finalStockoutCount.
            product.shortQty = it.finalStockoutCount ?: 0.0
            product.itemCode = it.itemCode
            product.planQty = it.planQty ?: 0.0
            // itemId is widened to Long, and a missing id becomes 0.
            product.itemId = (it.itemId ?: 0).toLong()
            product.itemName = it.itemName
            list.add(product)
        }
        val intent = Intent(activity, GoodsStatusAct::class.java)
        intent.putParcelableArrayListExtra("product", list)
        activity.startActivity(intent)
    }

    /**
     * Products for the gray-range refusal: each starts fully signed and fully rejected.
     */
    private fun getProducts(): ArrayList<Product> {
        val list = ArrayList<Product>()
        // An order without items gives an empty list.
        detail?.cspWorkItemDtoList?.forEach {
            val product = Product()
            product.itemName = it.itemName
            product.planQty = it.planQty ?: 0.0
            product.itemCode = it.itemCode
            product.goodSignQty = it.planQty ?: 0.0
            product.itemId = (it.itemId ?: 0).toLong()
            product.goodRejectQty = it.planQty ?: 0.0
            list.add(product)
        }
        return list
    }

    /**
     * Shows the order photo at index, read from the download address.
     */
    fun startImagePage(index: Int) {
        // An out-of-range index or a missing image list does nothing.
        val image = detail?.imgUrl?.getOrNull(index) ?: return
        // The stored imgUrl is appended to the service's action URL after the download path.
        val url = TWService.getInstance().config.actionUrl + "csp/downloadFile/" + image.imgUrl
        XPopup.Builder(activity)
            .asImageViewer(null, url, SmartGlideImageLoader())
            .show()
    }

    /**
     * 维修记录, read only.
     */
    fun startJumpRepair() {
        val intent = recordIntent()
        // The maintenance record also gets the receiver's phone; the detection record does not.
        intent.putExtra("userMobile", detail?.receiverMobile)
        intent.putExtra("showVirtualPhone", detail?.showVirtualPhone ?: false)
        intent.setClass(activity, ActMaintenanceRecord::class.java)
        activity.startActivity(intent)
    }

    /**
     * 检测记录, read only.
     */
    fun startJumpDetection() {
        val intent = recordIntent()
        intent.setClass(activity, ActDetectionRecord::class.java)
        activity.startActivity(intent)
    }

    private fun recordIntent(): Intent {
        val d = detail
        val intent = Intent()
        intent.putExtra("worksubno", d?.workSubNo)
        intent.putExtra("worktype", workType().toString())
        intent.putExtra("orderNo", d?.orderNo)
        intent.putExtra("workNo", d?.workNo)
        intent.putExtra("waybillNo", d?.waybillNo)
        intent.putExtra("sourceSystem", d?.sourceSystem)
        intent.putExtra("customerOrderNo", d?.customerOrderNo)
        // Both record screens open in the NOT_EDITABLE state.
        intent.putExtra("state", ActDetectionRecord.RecordState.NOT_EDITABLE)
        return intent
    }

    /**
     * 入仓: the warehousing screen takes over and the detail page closes.
     */
    fun startSubmitWareHouse() {
        val d = detail ?: return
        if (d.appointmentFlag == null) {
            ToastUtils.showShort("请刷新详情")
            return
        }
        val intent = Intent(activity, RuCangInfoActivity::class.java)
        intent.putExtra("workno", d.workNo)
        intent.putExtra("worktype", workType().toString())
        intent.putExtra("orderno", d.orderNo)
        activity.startActivity(intent)
        // The detail page finishes after the screen starts; from the list, nothing closes.
        closeFlutterDetail()
    }

    /**
     * 套送详情.
     */
    fun startPackageDelivery() {
        startDeliveryDetail(detail?.tsOrderNo, SetActionEnum.APPOINTMENT, null)
    }

    /**
     * 套卸详情.
     */
    fun startPackageUnload() {
        startDeliveryDetail(detail?.jpOrderNo, SetActionEnum.APPOINTMENT, null)
    }

    /**
     * ActDeliveryDetail for the set this order belongs to; only the change, dispatch and exception
     * actions answer with a result.
     */
    private fun startDeliveryDetail(deliveryNum: String?, action: SetActionEnum, requestCode: Int?) {
        val d = detail ?: return
        var expectArriveDate = d.expectArriveDate
        if (TextUtils.isEmpty(expectArriveDate)) {
            expectArriveDate = d.finalSignPlanTime
        }
        val bean = SetDeliveryBean(
            deliveryNum ?: "",
            expectArriveDate,
            d.aliReservationMsg,
            workType(),
            d.appointmentTag ?: 0,
            d.appointmentAgeing ?: 0,
            d.preciseDeliveryFlag ?: 0,
            (d.deliverState ?: 0).toString(),
            d.appointmentFlag ?: -1,
            d.firstNoticeAppointmentFlag ?: 0
        )
        bean.businessLabelList = d.businessLabelList
        bean.action = action
        bean.workSubNo = d.workSubNo ?: ""
        bean.workNo = d.workNo ?: ""
        bean.orderNo = d.orderNo ?: ""
        bean.sourceSystem = d.sourceSystem
        bean.receiverName = d.receiverName
        bean.receiverMobile = d.receiverMobile
        bean.receiverDetailAddr = d.receiverDetailAddr
        if (action == SetActionEnum.MODIFY_APPOINTMENT) {
            bean.modifyAppointPopBean = ModifyAppointPopBean(
                getWaterMarkText(), 0, 0, d.finalSignPlanTime,
                d.networkAppointmentRemark, d.appointmentMsg, d.aliReservationMsg
            )
        } else if (action == SetActionEnum.EXCEPTION) {
            // The exception reasons are already cached here, since startExceptionPop runs only
            // after a cache hit or a finished fetch.
            bean.exceptionData = ExceptionData(getWaterMarkText(), cspWorkSysReasonDtoList)
        }
        val intent = Intent(activity, ActDeliveryDetail::class.java)
        intent.putExtra(ActDeliveryDetail.EXTRA_DATA, bean)
        // A null request code starts without a result, as for the appointment and package views.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**********************工具***********************/

    private fun workType(): Int = detail?.workType ?: 0

    /**
     * Uses originalOrderNo when present, otherwise orderNo.
     */
    private fun getWaterMarkText(): String {
        val d = detail
        return TwUtil.getWaterMarkText(
            d?.customerOrderNo,
            if (TextUtils.isEmpty(d?.originalOrderNo)) d?.orderNo else d?.originalOrderNo
        )
    }

    //物流派送类
    private fun isUnload(): Boolean {
        return workType() == WorkTypeEnum.UNLOAD.type || workType() == WorkTypeEnum.UNLOAD_UPSTAIRS.type
    }

    //打孔服务
    private fun isPunch(): Boolean {
        return workType() == WorkTypeEnum.BORE.type || workType() == WorkTypeEnum.DISMANTLE.type
    }

    //是否是配送类
    private fun isDeliveryOrder(): Boolean {
        return false
    }

    /**
     * Created once, on first use; onDestory clears it with the store.
     */
    private fun getDetectionViewModel(): VMDetection {
        vmDetection?.let { return it }
        // The factory always builds VMDetection with the host activity, whatever class is asked
        // for.
        val vm = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = VMDetection(activity) as T
        })[VMDetection::class.java]
        // init reads the host activity's intent, not this container's detail.
        vm.init(activity.intent)
        // Observers are tied to the activity's lifecycle and are added once per view model, so a
        // rebuilt view model adds a new pair.
        vm.errorLive.observe(activity) { ToastUtil.showError(it.message) }
        // An expired session shows the message and logs the account out.
        vm.expireLiveData.observe(activity) {
            ToastUtil.showError(it.second)
            AccountUtil.getInstance().logout(activity)
        }
        vmDetection = vm
        return vm
    }

    /**
     * Tells Flutter to reload the order; refreshType says what changed.
     */
    private fun refreshOrder(refreshType: RefreshType?) {
        val arguments = mutableMapOf<String, Any>("orderNo" to (detail?.orderNo ?: ""))
        // refreshType is added only when given. For example, a set-out sends only orderNo.
        refreshType?.let { arguments["refreshType"] = it.value }
        HjApplication.app.sendEvent2Flutter("RefreshOrderList", arguments)
    }

    /**
     * The result replaces params.Obj for didProcessFinish to read. A TWException is returned
     * rather than thrown, so didProcessFinish receives it as err.
     */
    override fun doProcessing(params: ProcessParams): TWException? {
        // detail is read once, so all keys in one request come from the same order.
        val d = detail
        try {
            when (params.Flag) {
                GET_YUANYIN, GET_REASON -> {
                    val common = TWDataInfo()
                    common.put("workSubNo", d?.workSubNo)
                    common.put("workType", workType())
                    common.put("reasonType", reasonType)
                    // Appointment-change reasons use their own endpoint, wrapped under params.
                    params.Obj = if (params.Flag == GET_YUANYIN && reasonType == 40) {
                        val request = TWDataInfo()
                        request.put("params", common)
                        getService().getWDData(HttpConfig.GET_REASON, request)
                    } else {
                        // Every other fetch, including GET_REASON with any reason type, uses the
                        // shared reason action with the plain map.
                        getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", common)
                    }
                }
                YUYUE -> {
                    // The pop's own map is extended in place before it is sent.
                    val info = params.Obj as TWDataInfo
                    info.put("workSubNo", d?.workSubNo)
                    info.put("workType", workType())
                    info.put("workNo", d?.workNo)
                    info.put("orderNo", d?.orderNo)
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadsInfoComit", info)
                }
                BTN_YICHANG, FAIL, CANCEL -> {
                    val info = params.Obj as TWDataInfo
                    info.put("workType", workType())
                    info.put("workSubNo", d?.workSubNo)
                    info.put("workNo", d?.workNo)
                    if (params.Flag == FAIL) {
                        // FAIL shares the reason action with exceptions and is told apart by
                        // isTakeFail 2.
                        info.put("isTakeFail", 2)
                    }
                    val action = if (params.Flag == CANCEL) "doCspWorkHeadInstallCancel" else "doCspWorkSysReasonComit"
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", action, info)
                }
                REFUSED -> {
                    val info = params.Obj as TWDataInfo
                    info.put("workSubNo", d?.workSubNo)
                    info.put("workType", workType())
                    info.put("workNo", d?.workNo)
                    info.put("orderNo", d?.orderNo)
                    // Per-item quantities go along only in gray-range mode.
                    if (d?.signInGrayRang == 1) {
                        // Without a list kept by the pop, the untouched product list is sent,
                        // fully signed and fully rejected.
                        info.put("cspWorkItemList", (refuseProducts ?: getProducts()).map { product ->
                            val item = TWDataInfo()
                            item.put("goodRejectQty", product.goodRejectQty)
                            item.put("packingDmgRejectQty", product.packingDmgRejectQty)
                            item.put("machineDmgRejectQty", product.machineDmgRejectQty)
                            item.put("fittingShortRejectQty", product.fittingShortRejectQty)
                            item.put("performRejectQty", product.performRejectQty)
                            item.put("itemCode", product.itemCode)
                            item.put("planQty", product.planQty)
                            item.put("itemId", product.itemId)
                            item
                        })
                    }
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspWorkHeadRefuse", info)
                }
                SET_OUT -> {
                    val info = TWDataInfo()
                    info.put("orderNo", d?.orderNo)
                    info.put("workSubNo", d?.workSubNo)
                    // Set-out posts the flat map, while arrival below wraps its map under params.
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadLeaveFor", info)
                }
                RESERVATION -> {
                    // showReservationPop already filled this map with workNos and workType.
                    params.Obj = getService().getWDData("cps/appPost/doCspAppointment", params.Obj as TWDataInfo)
                }
                GET_RESERVATION_REASON -> {
                    params.Obj = getService().getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", params.Obj as TWDataInfo)
                }
                ARRIVE -> {
                    val info = TWDataInfo()
                    info.put("workSubNo", d?.workSubNo)
                    info.put("workType", workType())
                    info.put("currentLat", thisLat)
                    info.put("currentLng", thisLng)
                    info.put("receiverLat", d?.receiverLat)
                    info.put("receiverLng", d?.receiverLng)
                    info.put("orderNo", d?.orderNo)
                    info.put("engineerActualDetailAddr", thisAddress)
                    val request = TWDataInfo()
                    request.put("params", info)
                    // Sends the current device position together with the receiver position, which
                    // doLocationRequest may have replaced with that same device position.
                    params.Obj = getService().getWDData("cps/appPost/doCspWorkHeadArrive", request)
                }
            }
            // null means success. An unmatched flag also counts as success, with no call made.
            return null
        } catch (e: TWException) {
            return e
        }
    }

    override fun didProcessFinish(params: ProcessParams, err: TWException?) {
        // The base handler runs first for every result, errors included.
        super.didProcessFinish(params, err)
        err?.let {
            // Any error is shown and ends the flow: no cache is filled and no pop opens.
            UiUtil.getInstance().showException(activity, err)
            return
        }
        when (params.Flag) {
            GET_YUANYIN -> {
                // A null answer stops quietly.
                val data = params.Obj as TWDataInfo? ?: return
                if (reasonType == 40) {
                    // Change reasons come under data, and exception reasons under
                    // cspworksysreasondtolist.
                    timecspWorkSysReasonDtoList = data.get("data") as ArrayList<TWDataInfo>?
                    startModifyAppointment()
                } else {
                    cspWorkSysReasonDtoList = data.get("cspworksysreasondtolist") as ArrayList<TWDataInfo>?
                    startExceptionPop()
                }
            }
            GET_REASON -> {
                val data = params.Obj as TWDataInfo? ?: return
                // All three reason fetches read the same key; reasonType alone decides which cache
                // is filled and which pop opens.
                val list = data.get("cspworksysreasondtolist") as ArrayList<TWDataInfo>?
                if (reasonType == 20) { // 拒收
                    refusedReasonList = list
                    showRefusedPop()
                } else if (reasonType == 30 || reasonType == 35) { // 取件失败
                    failReasonList = list
                    showFailPop()
                } else { // 服务取消
                    cancelReasonList = list
                    showCancelPop()
                }
            }
            YUYUE -> {
                ToastUtils.showShort(R.string.success_yuyue)
                // MODIFY_APPOINTMENT tells Flutter what changed.
                refreshOrder(RefreshType.MODIFY_APPOINTMENT)
                modifyCallback?.invoke()
            }
            BTN_YICHANG -> {
                ToastUtils.showShort(R.string.success_yichangfankui)
                refreshOrder(null)
            }
            SET_OUT -> {
                ToastUtils.showShort("操作成功")
                refreshOrder(null)
            }
            CANCEL, REFUSED, FAIL -> {
                ToastUtils.showShort(if (params.Flag == CANCEL) R.string.service_cancle1 else R.string.caozuo_success)
                // The order leaves this engineer's hands, so the detail page closes.
                refreshOrder(RefreshType.HANDLE)
                closeFlutterDetail()
            }
            RESERVATION -> {
                val data = params.Obj as TWDataInfo? ?: return
                // appointmenttag 3 takes precedence over the delayed toast for operationType 50.
                if (data.getInt("appointmenttag") == 3) {
                    ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!")
                } else if (operationType == 50) {
                    // Launched in the activity's lifecycle scope, so the delayed toast is
                    // cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch { showYuyueSuccessAfterDelay() }
                } else {
                    ToastUtils.showShort("预约成功")
                }
                // GetAppointResult goes out before the refresh event.
                HjApplication.app.sendEvent2Flutter("GetAppointResult")
                refreshOrder(null)
            }
            GET_RESERVATION_REASON -> {
                val data = params.Obj as TWDataInfo? ?: return
                reservationReasonList = data.get("cspworksysreasondtolist") as ArrayList<TWDataInfo>?
                showReservationPop()
            }
            // After a successful arrival, handling opens with the distance shown.
            ARRIVE -> XianChangChuLiTiaoZhuan(true)
        }
    }

    /**
     * Results reach an appointment pop only while it is showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both pops get the same result if both are showing; when neither is showing, the result
        // is ignored here.
        yuyuePopWindow?.let {
            if (it.isShow) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
        reservationPopView?.let {
            if (it.isShow) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}

/**
 * The host activity, for the callbacks beside this container (the base class keeps it protected).
 */
internal val OrderInfoContainer.activity: ProxyFlutterBoostActivity
    get() = context
