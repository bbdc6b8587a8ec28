/*
 * Keeps the appointment pop-up's form as an immutable AppointmentState in a StateFlow and its
 * one-shot UI requests in a LiveData. processIntent is the single entry point: form intents copy
 * the current state, and most pass it through followInstallChoice and refreshed so that derived
 * flags (required reasons, the hint, the submit button) keep up with the picks. Reason lists are
 * fetched on first use through loadReasons and cached in the state. Requests run in the lifecycle
 * owner's lifecycleScope and report through this package's small callback classes, and
 * SubmitAppointment ends in submit or submitFail.
 */
package com.belralor.csp.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.belralor.csp.R
import com.belralor.csp.http.model.RespCspSysReason
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallCopEnum
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallEnum
import com.belralor.csp.ui.HjApplication
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.getWorkType
import com.belralor.csp.view.AppointmentInput
import com.belralor.csp.vm.intent.AppointmentIntent
import com.belralor.csp.vm.intent.AppointmentState
import com.belralor.csp.vm.intent.AppointmentUIState
import com.belralor.csp.vm.intent.AwAppointmentStatus
import com.`as`.adt.data.TWDataInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * All three DeliveryInstallEnum choices, delivery only included; INSTALL_TYPE_ARRAY_NO_ONLY below
 * holds the same choices without the last one.
 */
val INSTALL_TYPE_ARRAY = arrayOf(
    DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE,
    DeliveryInstallEnum.DELIVERY_ONLY,
)

/** 不含"只配送"的安装类型。*/
val INSTALL_TYPE_ARRAY_NO_ONLY = arrayOf(
    DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE
)

/** first 位可选类型 */
val DELIVERY_INSTALL_TYPE_ARRAY_FIRST = arrayOf(
    DeliveryInstallCopEnum.DELIVERY_NOT_ONLY,
    DeliveryInstallCopEnum.DELIVERY_ONLY,
)

/** second 位可选类型 */
val DELIVERY_INSTALL_TYPE_ARRAY_SECOND = arrayOf(
    DeliveryInstallCopEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallCopEnum.DELIVERY_INSTALL_SEPARATE
)

/** reasonType of the appointment-overtime reasons (as VMNodePatch asks for them). */
private const val REASON_TYPE_OVER_TIME = "46"

/** reasonType of the reasons for a failed AW appointment. */
private const val REASON_TYPE_AW_FAIL = "47"

/**
 * View model of the appointment pop-up (AppointmentPopViewAlpha): the form lives in [state], the
 * dialogs and Flutter pages the pop-up must open go out through [liveUI], and the checked form is
 * handed to the caller's popCallBack (or, for a failed AW appointment, sent as appointmentFailSubmit).
 */
class VMAppointmentNode(private val lifecycleOwner: LifecycleOwner) : VMNode() {

    /**
     * Public so TimeSlotCheckSuccessCallback can read it; anything written here directly skips
     * refreshed(), so the derived fields only update when the writer calls it.
     */
    val _state = MutableStateFlow(AppointmentState.empty)
    val state: StateFlow<AppointmentState> = _state.asStateFlow()

    /**
     * Holds one-shot UI requests: this class sets value on the main thread, while the callbacks
     * use postValue. As LiveData it keeps only the latest request, and a new observer receives it
     * again, until resetValue sets Idle.
     */
    val _liveUI = MutableLiveData<AppointmentUIState>(AppointmentUIState.Idle)
    val liveUI: LiveData<AppointmentUIState> = _liveUI

    /**
     * Used only by getMaxMinDate to format the range bounds as day strings.
     */
    private val dateSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val selectedNormalDate: String? get() = _state.value.selectNormalDate

    val selectedInstallDate: String? get() = _state.value.selectInstallDate

    /**
     * appointmentTag 2 is the tag initState titles as a pre-appointment.
     */
    val isPreAppoint: Boolean get() = _state.value.appointmentTag == 2

    /**
     * With appointmentFlag 2, refreshed always asks for a reason and ShowReasonDialog skips the
     * overtime-list fetch.
     */
    val isModify: Boolean get() = _state.value.appointmentFlag == 2

    /** An order the server recommends days for (awRecommendDate present, even if empty). */
    val isAwOrder: Boolean get() = _state.value.reserveInfo?.awRecommendDate != null

    /** AW orders may stay in the pop-up after the not-allowed dialog, to report the failure. */
    fun isAwOrder0428(): Boolean = isAwOrder

    /** Every time slot of a day, from the split ("cainiao") list when the reserve info asks for it. */
    val slotTimes: List<String>
        get() = HjApplication.context.resources.getStringArray(
            if (_state.value.reserveInfo?.timeSplit == true) R.array.time_array_cainiao else R.array.time_array
        ).toList()

    /**
     * Reads the state once into s; a branch that must build on its own earlier write rereads
     * _state.value, because s would hold the older state.
     */
    fun processIntent(intent: AppointmentIntent) {
        val s = _state.value
        when (intent) {
            is AppointmentIntent.InitData -> _state.value = initState(intent.appointmentInput).refreshed()
            is AppointmentIntent.UpdateRespReserveInfo -> {
                // reserveInfo has to be stored first, since getMaxMinDate reads the begin and last
                // times from _state.value.
                _state.value = s.copy(reserveInfo = intent.reserveInfo)
                val range = getMaxMinDate()
                // refreshed runs after the range update because reserveInfo decides awFail,
                // visibleAwReason and the overtime check.
                _state.value = _state.value.copy(canSelectMinDate = range.first, canSelectMaxDate = range.second).refreshed()
            }
            is AppointmentIntent.ShowInstallTypeDialog -> _liveUI.value = AppointmentUIState.ShowInstallTypeDialog
            is AppointmentIntent.ShowDeliveryInstallDialog ->
                _liveUI.value = AppointmentUIState.ShowDeliveryInstallDialog(intent.showWhichDialog)
            is AppointmentIntent.ShowReasonDialog ->
                if (s.appointmentFlag != 2 && s.useOverTimeReasonList && s.overTimeReasonList == null) {
                    // Fetched only while the cached list is null; the dialog opens only once the
                    // list arrives. An empty workNo or a failed request shows just an error toast.
                    loadReasons(REASON_TYPE_OVER_TIME) {
                        // Copies from the current state rather than s, since the reply comes later
                        // and the form may have changed meanwhile.
                        _state.value = _state.value.copy(overTimeReasonList = it)
                        _liveUI.value = AppointmentUIState.ShowReasonDialog
                    }
                } else {
                    _liveUI.value = AppointmentUIState.ShowReasonDialog
                }
            is AppointmentIntent.ShowOverTimeReasonDialog ->
                if (s.awOverTimeReasonList == null) {
                    // Same reason type as the normal overtime list, but cached separately in
                    // awOverTimeReasonList, so this fetch runs even if that list is already
                    // loaded.
                    loadReasons(REASON_TYPE_OVER_TIME) {
                        _state.value = _state.value.copy(awOverTimeReasonList = it)
                        _liveUI.value = AppointmentUIState.ShowOverTimeReasonDialog(intent.selected)
                    }
                } else {
                    _liveUI.value = AppointmentUIState.ShowOverTimeReasonDialog(intent.selected)
                }
            is AppointmentIntent.ShowFailReasonDialog ->
                if (s.awFailReasonList == null) {
                    // Fail reasons have their own reason type and cache; intent.selected is passed
                    // to the UI state unchanged.
                    loadReasons(REASON_TYPE_AW_FAIL) {
                        _state.value = _state.value.copy(awFailReasonList = it)
                        _liveUI.value = AppointmentUIState.ShowFailReasonDialog(intent.selected)
                    }
                } else {
                    _liveUI.value = AppointmentUIState.ShowFailReasonDialog(intent.selected)
                }
            // These three intents carry no data and each maps to exactly one UI state.
            AppointmentIntent.ShowNormalTimeDialog -> _liveUI.value = AppointmentUIState.ShowNormalTimeDialog
            AppointmentIntent.ShowInstallTimeDialog -> _liveUI.value = AppointmentUIState.ShowInstallTimeDialog
            AppointmentIntent.ShowFailNextTimeDialog -> _liveUI.value = AppointmentUIState.ShowFailNextTimeDialog
            is AppointmentIntent.SelectNormalTime -> {
                // All three picked values are taken from the intent, and the overtime flag is
                // recomputed from the new day and slot.
                var next = s.copy(
                    selectNormalDate = intent.selectedDate,
                    selectNormalTime = intent.selectedTime,
                    isSelectRecommend = intent.isSelectRecommend
                )
                // 送装一体: the install time follows the delivery time.
                if (isIntegrated(next)) {
                    next = next.copy(selectInstallDate = intent.selectedDate, selectInstallTime = intent.selectedTime)
                }
                // showWebOverTime is computed from next; refreshed then derives
                // useOverTimeReasonList from it and may clear a reason picked from the other list.
                _state.value = next.copy(showWebOverTime = isOverTime(next, intent.selectedDate, intent.selectedTime)).refreshed()
            }
            is AppointmentIntent.SelectInstallTime -> _state.value = s.copy(
                selectInstallDate = intent.selectedDate,
                selectInstallTime = intent.selectedTime,
                isSelectRecommend = if (needNormalTime(s)) s.isSelectRecommend else intent.isSelectRecommend
            ).refreshed()
            is AppointmentIntent.SelectFailNextTime -> _state.value = s.copy(
                selectFailNextDate = intent.selectedDate,
                selectFailNextTime = intent.selectedTime
            ).refreshed()
            is AppointmentIntent.SelectReason -> _state.value = s.copy(selectReason = intent.selected).refreshed()
            is AppointmentIntent.SelectOverTimeReason -> _state.value = s.copy(selectOverTimeReason = intent.selected).refreshed()
            is AppointmentIntent.SelectFailReason -> _state.value = s.copy(selectFailReason = intent.selected).refreshed()
            is AppointmentIntent.SelectInstallType -> _state.value = s.copy(selectedInstallType = intent.selected)
                .followInstallChoice().refreshed()
            is AppointmentIntent.SelectDeliveryInstallType -> {
                // followInstallChoice runs before refreshed: delivery only clears the install pick
                // and integrated copies the delivery pick into it, so submit sees the final
                // values.
                _state.value = s.copy(selectedDeliveryInstallType = intent.selected).followInstallChoice().refreshed()
                // "需要安装" still has to say whether the install follows the delivery at once.
                if (intent.selected == DeliveryInstallCopEnum.DELIVERY_NOT_ONLY) {
                    // DELIVERY_NOT_ONLY is only a first answer that submit rejects, so the second
                    // dialog (showWhichDialog 2) opens at once to ask integrated or separate.
                    _liveUI.value = AppointmentUIState.ShowDeliveryInstallDialog(2)
                }
            }
            is AppointmentIntent.ToggleHintExpand -> _state.value = s.copy(hideOverflowHint = intent.hideOverflow)
            is AppointmentIntent.UpdateImageList -> _state.value = s.copy(imageList = intent.imageList.toList()).refreshed()
            is AppointmentIntent.UpdateRemark -> _state.value = s.copy(remark = intent.text)
            is AppointmentIntent.UpdateAwAppointmentStatus ->
                _state.value = s.copy(awAppointmentStatus = intent.status).refreshed()
            // The required input's watermark text goes along with the failure request.
            AppointmentIntent.AppointmentFailed ->
                _liveUI.value = AppointmentUIState.AppointmentFailed(s.appointmentRequiredInput.waterMarkText)
            // An AW order whose status is FAIL reports the failure through submitFail; every other
            // case goes through the normal submit checks.
            AppointmentIntent.SubmitAppointment ->
                if (isAwOrder && s.awAppointmentStatus == AwAppointmentStatus.FAIL) submitFail(s) else submit(s)
        }
    }

    /**
     * First and last selectable day as "yyyy-MM-dd". As in genDateList: a pre-appointment starts
     * appointmentAgeing days ahead, a later channel begin time moves the start, and the range runs
     * 30 days further, cut at a channel end time. A "no today" time flag skips today. The next
     * try after a failed appointment ([fromFail]) may be any of the coming 30 days.
     */
    fun getMaxMinDate(fromFail: Boolean = false): Pair<String, String> {
        // start and end both begin at the current moment; only their formatted day is used.
        val s = _state.value
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        if (fromFail) {
            // The fail range ignores tags, flags and channel times: it runs from today to today +
            // 30.
            end.add(Calendar.DATE, 30)
            return Pair(dateSdf.format(start.time), dateSdf.format(end.time))
        }
        // Example: a pre-appointment with ageing 3 starts three days ahead and ends day + 30 = 33
        // days after that start.
        val day = if (s.appointmentTag == 2) s.appointmentAgeing else 0
        start.add(Calendar.DATE, day)
        // The no-today flags only move a same-day start; once ageing has pushed the start ahead
        // they change nothing.
        if (day == 0 && (s.dispatchingTimeFlag == 1 || s.installTimeFlag == 1)) start.add(Calendar.DATE, 1)
        // A missing begin reads as 0, which is never later than now, so it leaves the start as it
        // is.
        val begin = s.reserveInfo?.appointmentBeginTimeMill ?: 0
        // A future channel begin replaces the computed start, time of day included.
        if (begin > start.timeInMillis) start.timeInMillis = begin
        // end is based on the adjusted start, so a late begin shifts the whole window.
        end.timeInMillis = start.timeInMillis
        end.add(Calendar.DATE, day + 30)
        val last = s.reserveInfo?.appointmentLastTimeMill ?: 0
        // A last time of 0 (missing) is ignored, and a last time after the window leaves it
        // unchanged; the cut can only shorten the range.
        if (last > 0 && last < end.timeInMillis) end.timeInMillis = last
        return Pair(dateSdf.format(start.time), dateSdf.format(end.time))
    }

    /**
     * Loading brackets the request inside one coroutine, which lifecycleScope cancels when the
     * owner is destroyed; a null payload never reaches success.
     */
    fun getReserveInfo(orderNo: String, success: ((RespReserveInfo) -> Unit)?, error: ((Int, String) -> Unit)?) {
        lifecycleOwner.lifecycleScope.launch {
            startLoading()
            repo.getReserveInfo(orderNo).checkResult(
                ReserveInfoSuccessCallback(success),
                ReserveInfoErrorCallback(error),
                ReserveInfoExpireCallback(this@VMAppointmentNode)
            )
            endLoading()
        }
    }

    /**
     * The state is read before launch, so workNo and workType are those at call time; a null
     * workNo is sent as an empty string. No loading indicator is shown here.
     */
    fun getOverTimeReason(reasonType: String, success: ((RespCspSysReason) -> Unit)?, error: ((Int?, String) -> Unit)?) {
        val s = _state.value
        lifecycleOwner.lifecycleScope.launch {
            repo.getOverTimeReason(s.workNo ?: "", reasonType, s.appointmentRequiredInput.workType).checkResult(
                OverTimeReasonSuccessCallback(success),
                OverTimeReasonErrorCallback(error),
                OverTimeReasonNoopExpireCallback
            )
        }
    }

    /**
     * Also drops every cached reason list and selection, since those live in the state; InitData
     * builds a new state from scratch anyway.
     */
    fun resetValue() {
        _liveUI.value = AppointmentUIState.Idle
        _state.value = AppointmentState.empty
    }

    /** Work type 20 (install only) has no delivery time. */
    fun needNormalTime(s: AppointmentState = _state.value) = s.appointmentRequiredInput.workType != 20

    /** The install time is asked for install-series work types, unless only delivery was chosen. */
    fun needInstallTime(s: AppointmentState = _state.value): Boolean {
        // Example: a first pre-appointment of a DISTRIBUTION_AND_INSTALL order with install type
        // DELIVERY_ONLY returns false, and so does the same order answering DELIVERY_ONLY in the
        // delivery-install dialog.
        val type = s.appointmentRequiredInput.workType.getWorkType()
        // Every other work type, plain distribution for one, never asks for an install time.
        if (type != WorkTypeEnum.DISTRIBUTION_AND_INSTALL && type != WorkTypeEnum.INSTALL && type != WorkTypeEnum.MAINTENANCE) {
            return false
        }
        if (needInstallType(s) && s.selectedInstallType == DeliveryInstallEnum.DELIVERY_ONLY) return false
        // needDeliveryInstallType is false whenever needInstallType is true, so at most one of the
        // two selections decides the result.
        return !(needDeliveryInstallType(s) && s.selectedDeliveryInstallType == DeliveryInstallCopEnum.DELIVERY_ONLY)
    }

    /** First pre-appointment of a delivery-and-install order, not an engineer's change: pick the install type. */
    fun needInstallType(s: AppointmentState = _state.value) =
        s.appointmentTag == 2 && s.firstNoticeAppointmentFlag == 1 &&
            !(s.appointmentRequiredInput.roleType == 1 && s.appointmentFlag == 2) &&
            s.appointmentRequiredInput.workType.getWorkType() == WorkTypeEnum.DISTRIBUTION_AND_INSTALL

    /** Delivery and install booked together (installWithDelivery 1): ask whether and when to install. */
    fun needDeliveryInstallType(s: AppointmentState = _state.value) = !needInstallType(s) &&
        s.reserveInfo?.installWithDelivery == 1 &&
        s.appointmentRequiredInput.workType.getWorkType() == WorkTypeEnum.DISTRIBUTION_AND_INSTALL

    /**
     * True if either selector says integrated; it does not check which selector the current state
     * actually asks for.
     */
    private fun isIntegrated(s: AppointmentState) =
        s.selectedInstallType == DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED ||
            s.selectedDeliveryInstallType == DeliveryInstallCopEnum.DELIVERY_INSTALL_INTEGRATED

    /**
     * Run after an install choice changes, not after a time pick; SelectNormalTime copies the
     * delivery pick into the install pick itself.
     */
    private fun AppointmentState.followInstallChoice(): AppointmentState = when {
        // Checked first, so a delivery-only choice always clears the install pick, even if the
        // integrated flag is still set.
        !needInstallTime(this) -> copy(selectInstallDate = null, selectInstallTime = null)
        isIntegrated(this) -> copy(selectInstallDate = selectNormalDate, selectInstallTime = selectNormalTime)
        else -> this
    }

    /**
     * Copies the input fields unchanged and derives the labels; the derived flags keep their
     * defaults until refreshed runs, which InitData does straight after.
     */
    private fun initState(input: AppointmentInput): AppointmentState {
        val required = input.appointmentRequiredInput
        val workType = required.workType
        val context = HjApplication.context
        val type = workType.getWorkType()
        return AppointmentState(
            appointmentRequiredInput = required,
            dispatchingTimeFlag = input.dispatchingTimeFlag,
            installTimeFlag = input.installTimeFlag,
            appointmentFlag = input.appointmentFlag,
            modifyReasonList = input.modifyReasonList,
            appointmentTag = input.appointmentTag,
            appointmentAgeing = input.appointmentAgeing,
            expectArriveDate = input.expectArriveDate,
            appointmentMsg = input.appointmentMsg,
            reservationReasonList = input.reservationReasonList,
            orderSource = input.orderSource,
            firstNoticeAppointmentFlag = input.firstNoticeAppointmentFlag,
            finalSignPlanTime = input.finalSignPlanTime,
            workNo = input.workNo,
            sourceSystem = input.sourceSystem,
            isSite = input.isSite,
            userName = input.userName,
            userPhone = input.userPhone,
            userAddress = input.userAddress,
            remark = input.remark,
            isEnclosureRequired = required.aliReservationMsg.isNotEmpty(),
            titleDesc = when (input.appointmentTag) {
                2 -> "前置预约"
                1 -> "精准预约"
                else -> "预约"
            },
            workTypeDesc = when {
                workType == 50 -> "检测"
                // These work types and both unload types take their label from
                // TwUtil.getBusinessType; submit puts workTypeDesc into its select-time toast.
                workType in listOf(110, 120, 130, 140, 150) || type == WorkTypeEnum.UNLOAD || type == WorkTypeEnum.UNLOAD_UPSTAIRS ->
                    TwUtil.getBusinessType(context, workType, false)
                type == WorkTypeEnum.BORE || type == WorkTypeEnum.DISMANTLE -> "服务"
                else -> "配送"
            },
            installTypeDesc = if (workType == 50) TwUtil.getBusinessType(context, workType, false) else "安装",
        )
    }

    /**
     * Recomputes what depends on the choices: which reasons are asked for, the hint, and whether
     * submit is possible. A reason picked from a list that is no longer the one shown is dropped.
     */
    private fun AppointmentState.refreshed(): AppointmentState {
        // A non-empty ali reservation message makes a reason required, hides the overtime list and
        // leads the hint.
        val aliMsg = appointmentRequiredInput.aliReservationMsg
        val omsLate = isOmsLate(this)
        // The overtime list replaces the normal reasons only for an overtime pick with no ali
        // message, no OMS-late date and no modification.
        val useOverTime = showWebOverTime && aliMsg.isEmpty() && !omsLate && appointmentFlag != 2
        // awFail holds for an AW order whose status is FAIL: the normal reasons hide, and submit
        // only needs a fail reason and a next date.
        val awFail = reserveInfo?.awRecommendDate != null && awAppointmentStatus == AwAppointmentStatus.FAIL
        // Example: a modification always needs a reason, while a first booking needs one only with
        // an ali message, an OMS-late date or an overtime pick.
        val reasonNeeded = appointmentFlag == 2 || aliMsg.isNotEmpty() || omsLate || showWebOverTime
        val hint = StringBuilder().apply {
            // Only the first non-empty source becomes the hint: the ali message, then
            // appointmentMsg, then the pre-appointment all-day note.
            when {
                aliMsg.isNotEmpty() -> append(aliMsg)
                !appointmentMsg.isNullOrEmpty() -> append(appointmentMsg)
                appointmentTag == 2 -> append("如果没有选择具体时间段，默认为全天")
            }
            if (omsLate) {
                // The newline only separates the note from an earlier hint, so an OMS-late note on
                // its own has no leading blank line.
                if (isNotEmpty()) append("\n")
                append("预约日期晚于期望到货日期，请选择预约异常原因")
            }
        }.toString()
        // Example: a pick that turns showWebOverTime on flips useOverTimeReasonList from false to
        // true, so the reason picked from the normal list is cleared. Outside awFail, any picked
        // day enables submit; the full checks run in submit. The AW overtime reason shows only
        // while isSelectRecommend is -1.
        return copy(
            selectReason = if (useOverTime == useOverTimeReasonList) selectReason else null,
            useOverTimeReasonList = useOverTime,
            visibleReason = reasonNeeded && !awFail,
            isReasonRequired = reasonNeeded && !awFail,
            visibleAwReason = reserveInfo?.awRecommendDate != null && !awFail && isSelectRecommend == -1,
            topHintTxt = hint,
            submitBtnEnable = if (awFail) selectFailReason != null && selectFailNextDate != null
            else selectNormalDate != null || selectInstallDate != null,
        )
    }

    /**
     * An OMS delivery order booked (first or pre-appointment) after its expected arrival day needs
     * an exception reason.
     */
    private fun isOmsLate(s: AppointmentState): Boolean {
        // Both values are cut to their first 10 characters and compared as text, which orders days
        // only when both are zero-padded yyyy-MM-dd.
        val expect = s.expectArriveDate?.trim()?.take(10)
        val date = s.selectNormalDate?.take(10)
        val type = s.appointmentRequiredInput.workType.getWorkType()
        val delivery = type == WorkTypeEnum.DISTRIBUTION || type == WorkTypeEnum.DISTRIBUTION_AND_INSTALL || type == WorkTypeEnum.TAKE
        // Non-pre bookings count only with appointmentFlag 0 or 1, and pre-appointments count with
        // any flag, so a non-pre booking with flag 2 is never OMS-late.
        val precise = s.appointmentTag != 2 && (s.appointmentFlag == 0 || s.appointmentFlag == 1)
        // Example: an OMS distribution order expected on day D and booked on D+1 returns true;
        // booked on D itself it returns false.
        return "OMS" == s.orderSource && !expect.isNullOrEmpty() && date != null && delivery &&
            (precise || s.appointmentTag == 2) && date > expect
    }

    /**
     * True when the slot starts more than overTimeNumber seconds after the site time (site orders)
     * or the dispatch time; false when any of them is missing or does not parse.
     */
    private fun isOverTime(s: AppointmentState, date: String?, time: String?): Boolean {
        val info = s.reserveInfo ?: return false
        // overTimeNumber is in seconds; when it is 0, negative or missing, the check is off.
        val seconds = info.overTimeNumber ?: 0
        // Site orders measure from sitTime and all others from netDispatchTime.
        val from = (if (s.isSite) info.sitTime else info.netDispatchTime) ?: return false
        if (seconds <= 0 || date == null || time == null) return false
        return runCatching {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // Only the slot's start counts: a slot such as 14:00-16:00 is parsed as the date plus
            // 14:00, and from must also parse as yyyy-MM-dd HH:mm.
            val begin = format.parse("$date ${time.split("-")[0]}")!!.time
            // Example: overTimeNumber 7200, dispatch at 08:00, a slot starting 10:30 on the same
            // day: 9000000 ms > 7200000 ms gives true. A parse failure or null lands in
            // runCatching and gives false.
            begin - format.parse(from)!!.time > seconds * 1000L
        }.getOrDefault(false)
    }

    /**
     * Checks workNo first, because getOverTimeReason would otherwise send an empty one. A null
     * list from the server becomes an empty ArrayList, so loaded always gets a new non-null list.
     * A failure only toasts, so the dialog never opens.
     */
    private fun loadReasons(reasonType: String, loaded: (ArrayList<TWDataInfo>) -> Unit) {
        if (_state.value.workNo.isNullOrEmpty()) {
            ToastUtil.showError("WorkNo不能为空")
            return
        }
        getOverTimeReason(reasonType, { loaded(ArrayList(it.cspWorkSysReasonDtoList ?: emptyList())) }) { _, msg ->
            ToastUtil.showError(msg)
        }
    }

    /**
     * Gives the date alone when there is no slot, as a pre-appointment may have; callers check the
     * date first, so it is non-empty here.
     */
    private fun joinTime(date: String?, time: String?) = if (time.isNullOrEmpty()) date else "$date $time"

    /**
     * Checks the form as the old reservation pop did and builds the info for popCallBack:
     * appointmentDate, installationDate, appointmentInstallFlag, reasonCode/reasonName or
     * overTimeReason/overTimeReasonCode, uploadList, remark, isSelectRecommend and operationType
     * 50 for a pre-appointment. A date past the agreed sign time asks first; a change picked from
     * the server's time slots is validated before the info is handed on.
     */
    private fun submit(s: AppointmentState) {
        val info = TWDataInfo()
        // A pre-appointment may leave the slot empty (whole day, per its hint); every other
        // booking needs both a day and a slot.
        val pre = s.appointmentTag == 2
        if (needNormalTime(s)) {
            if (s.selectNormalDate.isNullOrEmpty() || !pre && s.selectNormalTime.isNullOrEmpty()) {
                ToastUtil.showError("请选择${s.workTypeDesc}时间")
                return
            }
            info["appointmentDate"] = joinTime(s.selectNormalDate, s.selectNormalTime)
        }
        if (needInstallTime(s)) {
            if (s.selectInstallDate.isNullOrEmpty() || !pre && s.selectInstallTime.isNullOrEmpty()) {
                ToastUtil.showError("请选择${s.installTypeDesc}时间")
                return
            }
            info["installationDate"] = joinTime(s.selectInstallDate, s.selectInstallTime)
            // Compares the day strings as text; the !! hold because both dates passed the
            // emptiness checks above.
            if (needNormalTime(s) && s.selectInstallDate!! < s.selectNormalDate!!) {
                ToastUtil.showError("${s.installTypeDesc}时间不能早于${s.workTypeDesc}时间")
                return
            }
        }
        if (needInstallType(s)) {
            val type = s.selectedInstallType ?: run {
                ToastUtil.showError("请先选择安装方式")
                return
            }
            info["appointmentInstallFlag"] = type.value
            // Compares the joined day-and-slot strings, so integrated means the same day and slot:
            // the same day with slots 09:00-12:00 and 14:00-18:00 counts as different.
            val same = info["appointmentDate"] == info["installationDate"]
            if (type == DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED && !same) {
                ToastUtil.showError("送装一体必须同一天或同一天的同一时间段")
                return
            } else if (type == DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE && same) {
                ToastUtil.showError("送装分离必须不同时间段")
                return
            }
        }
        if (needDeliveryInstallType(s)) {
            val type = s.selectedDeliveryInstallType
            // DELIVERY_NOT_ONLY is only the first step; the user must go on to integrated,
            // separate or delivery only.
            if (type == null || type.value == null || type == DeliveryInstallCopEnum.DELIVERY_NOT_ONLY) {
                ToastUtil.showError("请选择是否需要安装")
                return
            }
            info["appointmentInstallFlag"] = type.value
        }
        // The key names follow the list the reason came from; refreshed has already dropped any
        // pick made from the other list.
        if (s.isReasonRequired) {
            val reason = s.selectReason ?: run {
                ToastUtil.showError(if (s.useOverTimeReasonList) "请选择预约超时原因" else "请选择预约原因")
                return
            }
            if (s.useOverTimeReasonList) {
                info["overTimeReason"] = reason.reasonName
                info["overTimeReasonCode"] = reason.reasonCode
            } else {
                info["reasonCode"] = reason.reasonCode
                info["reasonName"] = reason.reasonName
            }
        }
        // Written under the same overTimeReason keys; when the overtime list also applies, this AW
        // reason replaces its values.
        if (s.visibleAwReason) {
            val reason = s.selectOverTimeReason ?: run {
                ToastUtil.showError("请选择预约超时原因")
                return
            }
            info["overTimeReason"] = reason.reasonName
            info["overTimeReasonCode"] = reason.reasonCode
        }
        // Attachments are mandatory only when initState found an ali reservation message.
        val images = TwUtil.getImageList(s.imageList ?: emptyList())
        if (s.isEnclosureRequired && images.isEmpty()) {
            ToastUtil.showError("请上传附件")
            return
        }
        if (images.isNotEmpty()) info["uploadList"] = images
        // The remark is always sent, trimmed, and as empty text when missing.
        info["remark"] = s.remark?.trim() ?: ""
        s.isSelectRecommend?.let { info["isSelectRecommend"] = it }
        // operationType 50 is added only for a pre-appointment.
        if (pre) info["operationType"] = 50

        // The sign-time check uses the delivery day, or the install day when there is no delivery
        // time.
        val date = s.selectNormalDate ?: s.selectInstallDate
        val signTime = s.finalSignPlanTime
        // A day past the agreed sign day stops here: the prepared info travels with the
        // confirmation dialog state and is not handed to popCallBack by this method.
        if (!signTime.isNullOrEmpty() && date != null && date.take(10) > signTime.take(10)) {
            _liveUI.value = AppointmentUIState.ShowFinalSignPlanTimeDialog(
                "所选预约时间晚于约定签收时间$signTime，确认继续预约？", info
            )
            return
        }
        val slot = if (s.selectNormalDate != null) s.selectNormalTime else s.selectInstallTime
        // The server checks the slot only for a modification on an order that has server time
        // slots and a chosen slot; TimeSlotCheckSuccessCallback hands the info on only when it is
        // valid.
        if (s.reserveInfo?.timeSlots != null && s.appointmentFlag == 2 && date != null && !slot.isNullOrEmpty()) {
            lifecycleOwner.lifecycleScope.launch {
                startLoading()
                repo.checkTimeSlot(s.appointmentRequiredInput.orderNo, date, slot).checkResult(
                    TimeSlotCheckSuccessCallback(this@VMAppointmentNode, info),
                    TimeSlotCheckErrorToast,
                    TimeSlotCheckExpireCallback(this@VMAppointmentNode)
                )
                endLoading()
            }
            return
        }
        // The direct path: popCallBack gets the info synchronously, and SubmitSuccess is set right
        // after.
        s.appointmentRequiredInput.popCallBack.onClick(info)
        _liveUI.value = AppointmentUIState.SubmitSuccess
    }

    /** A failed AW appointment: its reason and the next try go to appointmentFailSubmit. */
    private fun submitFail(s: AppointmentState) {
        // Only the fail reason and the next day are required; the slot, images and remark are
        // optional.
        val reason = s.selectFailReason ?: run {
            ToastUtil.showError("请选择约单失败原因")
            return
        }
        val nextDate = s.selectFailNextDate ?: run {
            ToastUtil.showError("请选择下次预约时间")
            return
        }
        // A next slot such as 09:00-12:00 is sent as a start and an end; with no slot both are
        // empty strings, and a slot without a dash sends only a start.
        val slot = s.selectFailNextTime?.split("-")
        lifecycleOwner.lifecycleScope.launch {
            startLoading()
            repo.appointmentFailSubmit(
                s.workNo ?: "",
                s.sourceSystem ?: "",
                reason.reasonCode,
                reason.reasonName,
                nextDate,
                slot?.getOrNull(0) ?: "",
                slot?.getOrNull(1) ?: "",
                TwUtil.getImageList(s.imageList ?: emptyList()),
                s.remark?.trim() ?: ""
            ).checkResult(SubmitFailSuccessCallback(this@VMAppointmentNode), SubmitErrorToast, SubmitExpireCallback(this@VMAppointmentNode))
            endLoading()
        }
    }
}
