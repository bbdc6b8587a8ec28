/*
 * Connects a Flutter order list to native Android screens. It runs reservation (appointment),
 * modify-appointment, handle, archive and pickup-scan flows, and hands the modify and handle flows
 * to an OrderInfoContainer. Each network call sends a ProcessParams whose Flag picks the request
 * in doProcessing, which swaps params.Obj for the response; didProcessFinish then reads that
 * response under the same flag. Several fields carry state between these steps: reservationEntity
 * from startReservation, the cached reason list, operationType captured on popup submit, and
 * waybillNo from a scan result. When a flow finishes, the Flutter side is told to reload through a
 * named event.
 */
package com.belralor.csp.flutter

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.R
import com.belralor.csp.bean.SetDeliveryBean
import com.belralor.csp.flutter.entity.OrderDetail
import com.belralor.csp.flutter.entity.list.SiteListEntity
import com.belralor.csp.flutter.entity.list.transToOrderDetail
import com.belralor.csp.ui.ActDeliveryDetail
import com.belralor.csp.ui.ActDetectionRecord
import com.belralor.csp.ui.ActMaintenanceRecord
import com.belralor.csp.ui.BaseActivity
import com.belralor.csp.ui.ChargingPileAct
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.ui.ScanContinuityActivity
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.jump2FlutterPage
import com.belralor.csp.util.permission.PermissionDescription
import com.belralor.csp.view.AppointmentPopViewAlpha
import com.belralor.csp.view.AppointmentRequiredInput
import com.belralor.csp.view.ConfirmPopupView
import com.`as`.adt.base.ProcessParams
import com.`as`.adt.data.TWDataInfo
import com.`as`.adt.service.TWDataThread
import com.`as`.adt.service.TWService
import com.`as`.adt.util.TWException
import com.`as`.adt.util.UiUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Results from launched activities arrive through onActivityResult and the
 * onActivityResultScan/onActivityResultCancelScan entry points, so the owning activity must route
 * them here.
 */
class OrderListContainer(val context: ProxyFlutterBoostActivity) : ControllerForFlutter<Any>(context) {

    /**
     * Process flag for loading reservation reasons; doProcessing and didProcessFinish both branch
     * on it.
     */
    private val GET_RESERVATION_REASON = 2008

    /**
     * Process flag for submitting a reservation from the popup.
     */
    private val RESERVATION = 2005

    /**
     * Process flag for the pickup reassignment started from the scan-result dialog.
     */
    private val REASSIGNMENT = 2007

    //预约操作类型
    private var operationType: Int = 0

    /**
     * Created on first use by startModifyAppointment or startHandle, then reused; showYuYuePop and
     * getHandleOrderNo act on it only after one of those has run.
     */
    private var orderInfoContainer: OrderInfoContainer? = null

    /**
     * 临时信息
     */
    private var reservationEntity: SiteListEntity? = null
    /**
     * Filled once by the reason request; while it is non-empty, later reservations skip the
     * request and open the popup straight away.
     */
    private var reservationReasonList: ArrayList<TWDataInfo>? = null
    /**
     * Set by onActivityResultScan and read by the REASSIGNMENT request body; it stays null if the
     * scan result had no such extra.
     */
    private var waybillNo: String? = null
    private var orderNo: String? = null
    /**
     * Last reservation popup shown; onActivityResult forwards results to it only while it is
     * showing.
     */
    private var appointmentPopup: AppointmentPopViewAlpha? = null

    /**********************逆向预约***********************/

    fun startReservation(entity: SiteListEntity?) {
        // Stored so that didProcessFinish can open the popup once reasons load and can choose the
        // post-reservation dialog.
        reservationEntity = entity
        val workType = entity?.workType ?: 0
        // The in-app popup is used only when tsFlag is not "Y" and the work type is neither unload
        // type; every other case opens the delivery detail screen.
        if (entity?.tsFlag != "Y"
            && workType != WorkTypeEnum.UNLOAD.type
            && workType != WorkTypeEnum.UNLOAD_UPSTAIRS.type
        ) {
            // An empty cached list counts as missing, so the request is sent again whenever the
            // last response had no reasons.
            if (reservationReasonList.isNullOrEmpty()) {//获取预约原因
                val params = ProcessParams(GET_RESERVATION_REASON)
                val info = TWDataInfo()
                info.put("workNo", entity?.workNo)
                info.put("reasonType", 45)
                info.put("workType", entity?.workType)
                params.Obj = info
                TWDataThread.defaultDataThread().runProcess(this, params)
            } else {
                showReservationPopInner(entity) //填预约时间原因
            }
        } else {
            // An empty or null expected arrival date falls back to finalSignPlanTime.
            var expectArriveDate: String? = entity?.expectArriveDate
            if (TextUtils.isEmpty(expectArriveDate)) {
                expectArriveDate = entity?.finalSignPlanTime
            }
            val intent = Intent(context, ActDeliveryDetail::class.java)
            // Unload work types use jpOrderNo and all others use tsOrderNo; a null value becomes
            // an empty string.
            val orderNoLocal =
                if (workType == WorkTypeEnum.UNLOAD.type || workType == WorkTypeEnum.UNLOAD_UPSTAIRS.type) entity?.jpOrderNo
                    ?: ""
                else
                    entity?.tsOrderNo ?: ""
            // Missing numeric fields default to 0, except appointmentFlag, which defaults to -1;
            // deliverStateTag is sent as text, so null becomes "0".
            val setDelivery = SetDeliveryBean(
                orderNoLocal,
                expectArriveDate,
                entity?.aliReservationMsg,
                workType,
                entity?.appointmentTag ?: 0,
                entity?.appointmentAgeing ?: 0,
                entity?.preciseDeliveryFlag ?: 0,
                (entity?.deliverStateTag ?: 0).toString(),
                entity?.appointmentFlag ?: -1,
                entity?.firstNoticeAppointmentFlag ?: 0
            )
            setDelivery.orderNo = entity?.orderNo ?: ""
            val businessLabelList = entity?.businessLabelList

            if (!businessLabelList.isNullOrEmpty()) {
                // Each business label becomes a TWDataInfo holding code, name and color; the list
                // is attached only when it has at least one label.
                val labels: ArrayList<TWDataInfo> = businessLabelList.map { labelItem ->
                    val item = TWDataInfo()
                    item.put("code", labelItem.code)
                    item.put("name", labelItem.name)
                    item.put("color", labelItem.color)
                    item
                } as ArrayList<TWDataInfo>
                setDelivery.businessLabelList = labels
            }
            setDelivery.workSubNo = entity?.workSubNo ?: ""
            setDelivery.workNo = entity?.workNo ?: ""
            setDelivery.sourceSystem = entity?.sourceSystem
            setDelivery.receiverName = entity?.receiverName
            setDelivery.receiverMobile = entity?.receiverMobile
            setDelivery.receiverDetailAddr = entity?.receiverDetailAddr
            intent.putExtra("set_delivery_data", setDelivery)
            // The detail screen's result returns under REQUEST_ORDER_LIST.
            activity.startActivityForResult(intent, REQUEST_ORDER_LIST)
        }
    }

    /**
     * Hook that onActivityResult calls so the OrderInfoContainer receives activity results during
     * a modify flow; it is null outside that flow.
     */
    private var callOrderInfoContainerOnActivityResult: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * 修改预约
     */
    fun startModifyAppointment(entity: SiteListEntity) {
        if (orderInfoContainer == null) {
            orderInfoContainer = OrderInfoContainer(activity)
        }
        // The list entity is converted into an OrderDetail because the container works on details.
        orderInfoContainer?.detail = entity.transToOrderDetail()
        orderInfoContainer?.setIsFromListCall(true)
        // When the container reports the modify as done, the hook is cleared and later activity
        // results no longer reach the container.
        orderInfoContainer?.setModifyCallback {
            callOrderInfoContainerOnActivityResult = null
        }
        callOrderInfoContainerOnActivityResult =
            { requestCode: Int, resultCode: Int, data: Intent? ->
                orderInfoContainer?.onActivityResult(requestCode, resultCode, data)
            }
        //启动修改预约页面
        orderInfoContainer?.startShowYuYue()
    }

    /**
     * Does nothing if no container has been created yet.
     */
    fun showYuYuePop() {
        //启动修改预约页面
        orderInfoContainer?.showYuYuePop()
    }

    /**
     * 操作
     */
    fun startHandle(entity: OrderDetail) {
        if (orderInfoContainer == null) {
            orderInfoContainer = OrderInfoContainer(activity)
        }
        orderInfoContainer?.detail = entity
        orderInfoContainer?.setIsFromListCall(true)
        // The handle flow sets no activity-result hook, so results are not forwarded to the
        // container here.
        orderInfoContainer?.setHandleCallback {
        }
        //启动操作单流程
        orderInfoContainer?.startHandleDetail()
    }


    /**
     * 进入档案
     */
    fun startArchive(entity: SiteListEntity) {

        val workType = entity.workType
        val intent: Intent
        // Only work type 150 opens the maintenance record, in PART state and with customerOrderNo;
        // null or any other value opens ChargingPileAct.
        if (workType == null || workType != 150) {
            intent = Intent(context, ChargingPileAct::class.java)
        } else {
            intent = Intent(context, ActMaintenanceRecord::class.java)
            intent.putExtra("state", ActDetectionRecord.RecordState.PART)
            val customerOrderNo = entity.customerOrderNo
            intent.putExtra("customerOrderNo", customerOrderNo ?: "")
        }

        intent.putExtra("worksubno", entity.workSubNo)
        // A null work type is sent as "0".
        intent.putExtra("worktype", (workType ?: 0).toString())
        intent.putExtra("workSubState", entity.workSubState)
        intent.putExtra("orderNo", entity.orderNo)
        intent.putExtra("workNo", entity.workNo)
        intent.putExtra("waybillNo", entity.waybillNo)
        intent.putExtra("sourceSystem", entity.sourceSystem)
        context.startActivityForResult(intent, REQUEST_ORDER_LIST)
    }

    /**
     * @param netMatchingFlag 提货模式标识
     */
    fun startPickScan(netMatchingFlag: Int) {
        // Asks for storage-management and camera permissions together; the scanner opens only if
        // all are granted, and a partial grant or a denial shows the same toast.
        XXPermissions.with(activity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .description(PermissionDescription())
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        val intent = Intent(activity, ScanContinuityActivity::class.java)
                        intent.putExtra("from_flutter", true)
                        intent.putExtra("net_matching_flag", netMatchingFlag)
                        // Scan results return under REQUEST_SAOMA and are then passed to
                        // onActivityResultScan.
                        activity.startActivityForResult(intent, REQUEST_SAOMA)
                    } else {
                        ToastUtils.showShort(R.string.pl_allow_permission)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    ToastUtils.showShort(R.string.pl_allow_permission)
                }
            })
    }

    /**
     * 提货扫码回调
     */
    fun onActivityResultScan(data: Intent?) {
        val customerOrderNo = data?.getStringExtra("msg")
        // waybillNo is saved even when no message comes back, but the dialog opens only for a
        // non-empty message.
        waybillNo = data?.getStringExtra("waybillNo")
        if (!customerOrderNo.isNullOrEmpty()) {
            showReassignmentDialog(customerOrderNo)
        }
    }

    fun onActivityResultCancelScan() {
        // A cancelled scan still reloads the handle list on the Flutter side.
        refreshHandleOrderList()
    }

    fun getHandleOrderNo(): String? {
        return orderInfoContainer?.getHandleOrderNo()
    }

    private fun showReservationPopInner(
        entity: SiteListEntity?
    ) {

        var expectArriveDate = entity?.expectArriveDate
        if (TextUtils.isEmpty(expectArriveDate)) {
            expectArriveDate = entity?.finalSignPlanTime
        }

        // The popup is 95% of the screen height, so a 2000 px screen gives 1900 px; it is
        // destroyed on dismiss, so each call builds a new one.
        val builder = XPopup.Builder(activity)
            .autoFocusEditText(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                    if (popupView is AppointmentPopViewAlpha) {
                        popupView.isSubmit
                    }
                }
            }
            ).isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .popupHeight((XPopupUtils.getScreenHeight(context) * 0.95).toInt())
        val input = AppointmentRequiredInput(
            entity?.orderNo ?: "",
            TwUtil.getWaterMarkText(entity?.customerOrderNo, entity?.orderNo)!!,
            entity?.workType ?: 0,
            entity?.aliReservationMsg ?: "",
            BaseActivity.PopSaoMaBack {
                // On submit the popup passes its filled TWDataInfo; operationType is kept for
                // didProcessFinish, and a one-item workNos list (an empty string if workNo is
                // null) plus workType are added before the RESERVATION request.
                val paramsCollect = ProcessParams(RESERVATION)
                operationType = it.getInt("operationType")
                val workNos: ArrayList<String> = ArrayList()
                workNos.add(entity?.workNo ?: "")
                it.put("workNos", workNos)
                it.put("workType", entity?.workType)
                paramsCollect.Obj = it
                TWDataThread.defaultDataThread().runProcess(this, paramsCollect)
            }
        )
        val popViewAlpha = builder.asCustom(
            AppointmentPopViewAlpha.Builder(
                activity,
                null,
                activity,
                input
            )
                .expectArriveDate(expectArriveDate ?: "")
                .appointmentTag(entity?.appointmentTag ?: 0)
                .appointmentAgeing(entity?.appointmentAgeing ?: 0)
                .reservationReasonList(reservationReasonList)
                .orderSource(entity?.orderSource ?: "")
                .appointmentFlag(entity?.appointmentFlag ?: -1)
                .firstNoticeAppointmentFlag(entity?.firstNoticeAppointmentFlag ?: 0)
                .workNo(entity?.workNo)
                .sourceSystem(entity?.sourceSystem)
                .userName(entity?.receiverName)
                .userPhone(entity?.receiverMobile)
                .userAddress(entity?.receiverDetailAddr)
                .build()
        )
        popViewAlpha.show()
        // Kept so that activity results raised inside the popup can be forwarded to it.
        appointmentPopup = popViewAlpha as AppointmentPopViewAlpha
    }


    /**
     * The message is the scanned text from the scan result.
     */
    private fun showReassignmentDialog(msg: String) {
        val alertDialog = ConfirmPopupView(context)
        alertDialog.setCancelText("确定")
        alertDialog.setConfirmText("取消")
        alertDialog.setTitleContent("提示", msg, "")
        alertDialog.setConfirmColor(Color.parseColor("#666666"))
        alertDialog.setCancelColor(Color.parseColor("#3FA5F3"))
        // The first listener does nothing; the second starts the reassignment, which uses the
        // waybillNo stored from the scan.
        alertDialog.setListener({
        }, {
            TWDataThread.defaultDataThread().runProcess(this, REASSIGNMENT)
        })
        XPopup.Builder(context)
            .asCustom(alertDialog)
            .show()
    }

    /**
     * 预约成功后的操作
     */
    private fun showReservationSuccessPopup() {

        // Without a stored entity there is nothing to show, so only the list is refreshed.
        val tempEntity = reservationEntity
        if (tempEntity == null) {
            refreshReverseOrderList()
            return
        }

        val alertDialog = ConfirmPopupView(context)
        alertDialog.setHideClose(true)
        alertDialog.setTitleContent("预约成功", "你可以继续预约下一单或者查看订单详情", "")
        alertDialog.setCancelText("继续预约")
        alertDialog.setConfirmText("查看订单")
        alertDialog.setCancelColor(Color.parseColor("#3FA5F3"))
        alertDialog.setConfirmColor(Color.parseColor("#666666"))
        // The first listener opens the Flutter detail page with the order keys; pageState is 1
        // only when transferStatus is 100, otherwise 0, and isAppointment is always 0.
        alertDialog.setListener({
            val data = mutableMapOf<String, Any?>()
            data.put("workNo", tempEntity.workNo ?: "")
            data.put("orderNo", tempEntity.orderNo ?: "")
            data.put("workSubNo", tempEntity.workSubNo ?: "")
            data.put("workType", (tempEntity.workType ?: 0).toString())
            data.put("deliverStateTag", tempEntity.deliverStateTag ?: 0)
            data.put("isAppointment", 0)
            data.put("pageState", if (tempEntity.transferStatus == 100) 1 else 0)
            jump2FlutterPage("SiteDetailPage", REQUEST_RESERVATION_SUCCESS_JUMP, data as Map<String?, Any?>)
        }, {
            // The second listener just reloads the reverse list.
            refreshReverseOrderList()
        })
        // Outside taps and the back key cannot close the dialog, so the user must pick one of its
        // two actions.
        XPopup.Builder(context).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(alertDialog)
            .show()
    }

    //提示音
    private fun playErrRing() {
        val resId = R.raw.beep_err
        // A new MediaPlayer is created on every call and plays beep_err at full volume.
        val player = MediaPlayer.create(activity, resId)
        player.start()
        player.setVolume(1f, 1f)
    }


    /**
     * Builds the service call for each flag and replaces params.Obj with its response. A
     * TWException is returned rather than thrown, so didProcessFinish receives it as err. An
     * unknown flag leaves Obj unchanged and returns null.
     */
    override fun doProcessing(params: ProcessParams): TWException? {
        try {
            when (params.Flag) {
                GET_RESERVATION_REASON -> {
                    //预约原因
                    val info = params.Obj as TWDataInfo
                    // The reason request goes through getNewData; the other two requests go
                    // through getWDData paths.
                    params.Obj =
                        getService()?.getNewData("com.csp.adapp.AppInterfaceServer", "doCspSysReason", info)
                }
                RESERVATION -> {
                    //预约
                    val info = params.Obj as TWDataInfo
                    params.Obj = getService()!!.getWDData("cps/appPost/doCspAppointment", info)
                }
                REASSIGNMENT -> {
                    //重新改派
                    val info = TWDataInfo().apply {
                        // The engineer id comes from the TWService singleton, and waybillNo from
                        // the last scan result.
                        put("engineerId", TWService.getInstance().engineerId)
                        put("waybillNo", waybillNo)
                    }
                    params.Obj = getService()!!.getWDData("cps/appPost/dispatchPick", info)
                }
            }
            return null
        } catch (e: TWException) {
            return e
        }

    }

    override fun didProcessFinish(params: ProcessParams, err: TWException?) {
        super.didProcessFinish(params, err)

        // Any error is shown and ends processing, so no flag branch runs after a failure.
        err?.let {
            UiUtil.getInstance().showException(activity, err)
            return
        }

        when (params.Flag) {
            GET_RESERVATION_REASON -> {//预约原因
                val infos = params.Obj as TWDataInfo
                // The reasons are read from the cspworksysreasondtolist key, and the popup then
                // opens for the entity stored by startReservation.
                reservationReasonList =
                    infos.get("cspworksysreasondtolist") as ArrayList<TWDataInfo>?
                showReservationPopInner(reservationEntity)
            }
            RESERVATION -> {//预约
                val tinfos = params.Obj as TWDataInfo
                // A returned appointmenttag of 3 gets its own toast instead of the success toast.
                if (tinfos.getInt("appointmenttag") == 3) {
                    ToastUtils.showShort("该订单已经生成新的前置预约任务，请注意新任务考核时间，及时进行预约操作!")
                } else {
                    // When operationType is 50, the success toast waits 2000 ms in lifecycleScope,
                    // so it is dropped if the activity is destroyed first.
                    if (operationType == 50) {
                        activity.lifecycleScope.launch {
                            delay(2000)
                            ToastUtils.showShort("您已成功预约1单!")
                        }
                    } else {
                        ToastUtils.showShort("您已成功预约1单!")
                    }
                }
                val tempEntity = reservationEntity
                // The success dialog appears only when an entity is stored and neither txFlag
                // (compared as text) nor tsFlag is "Y"; otherwise the list is just refreshed.
                if (tempEntity!=null && tempEntity.txFlag?.toString() != "Y" && tempEntity.tsFlag != "Y") {
                    showReservationSuccessPopup()
                } else {
                    refreshReverseOrderList()
                }

            }
            REASSIGNMENT -> {//重新改派
                ToastUtils.showShort("提货成功")
                // A successful pickup reloads the handle list.
                refreshHandleOrderList()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The popup and the modify hook can both receive the same result; the popup gets it only
        // while it is showing.
        appointmentPopup?.let {
            if (it.isShow) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
        callOrderInfoContainerOnActivityResult?.invoke(requestCode, resultCode, data)
    }

    fun refreshReverseOrderList() {
        LogUtils.d("refreshReverseOrderList")
        // These event names tell the Flutter side which list to reload: GetAppointResult for the
        // reverse list and RefreshOrderList for the handle list.
        HjApplication.app.sendEvent2Flutter("GetAppointResult")
    }

    private fun refreshHandleOrderList() {
        LogUtils.d("refreshHandleOrderList")
        HjApplication.app.sendEvent2Flutter("RefreshOrderList")
    }
}
