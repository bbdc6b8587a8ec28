/*
 * Shows an appointment popup whose body is a Compose screen, and turns each AppointmentUIState
 * sent by the shared viewModel into a side action. Those actions open a reason or install-type
 * picker, launch a Flutter time-select or failure page, send the user to login, show an alert, or
 * close the popup. Pickers report back by sending an AppointmentIntent from their onDismiss
 * callback. Flutter pages report back through onActivityResult, which maps each request code to a
 * selection intent. A hand-driven ComposeViewLifecycleOwner is moved to RESUMED in onCreate before
 * initData observes with it, and is torn down in dismiss. Instances come only from the nested
 * Builder.
 */
package com.belralor.csp.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.belralor.csp.adapter.CurrencyImageAdapter
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.ui.ActLogin
import com.belralor.csp.ui.AppointmentExt
import com.belralor.csp.util.ToastUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.jump2FlutterPage
import com.belralor.csp.vm.DELIVERY_INSTALL_TYPE_ARRAY_FIRST
import com.belralor.csp.vm.DELIVERY_INSTALL_TYPE_ARRAY_SECOND
import com.belralor.csp.vm.INSTALL_TYPE_ARRAY
import com.belralor.csp.vm.INSTALL_TYPE_ARRAY_NO_ONLY
import com.belralor.csp.vm.InstallTypeViewModel
import com.belralor.csp.vm.ReasonSelectViewModel
import com.belralor.csp.vm.intent.AppointmentIntent
import com.belralor.csp.vm.intent.AppointmentState
import com.belralor.csp.vm.intent.AppointmentUIState
import com.belralor.csp.vm.intent.InstallTypeIntent
import com.belralor.csp.vm.intent.InstallTypeState
import com.belralor.csp.vm.intent.ReasonSelectIntent
import com.belralor.csp.vm.intent.ReasonSelectState
import com.`as`.adt.data.TWDataInfo
import com.bytedance.applog.tracker.Tracker
import com.google.accompanist.insets.ProvideWindowInsets
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils

/**
 * The constructor is private, so callers must go through Builder, which packs its optional
 * settings into the AppointmentInput passed on to BaseReservationPopView. viewContext is kept
 * public and is used for every nested popup, for screen sizes and for starting the login activity.
 */
class AppointmentPopViewAlpha private constructor(
    val viewContext: Context,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner,
    appointmentInput: AppointmentInput
) :
    BaseReservationPopView(viewContext, viewModelStoreOwner, lifecycleOwner, appointmentInput) {

    /**
     * Holds the install-type picker that was opened last. The install-type branch and both
     * delivery-install branches check its isShow flag, so a new state is ignored while any of
     * these pickers is on screen. Each open replaces it rather than clearing it.
     */
    private var installTypeBottomPopupView: InstallTypeBottomPopupView? = null

    /**
     * Created on first use and then shared by the install-type and both delivery-install dialogs.
     * Each open reloads its title and option list through LoadInstallTypes before the picker is
     * shown.
     */
    private var installTypeViewModel: InstallTypeViewModel? = null

    /**
     * Set to true only by the SubmitSuccess branch, just before dismiss. Other closing paths in
     * this class leave it false.
     */
    var isSubmit = false

    /**
     * Assigned in onCreate. Both initData and dismiss read it, so calling either before onCreate
     * throws UninitializedPropertyAccessException. In dismiss that exception is caught by the
     * surrounding try.
     */
    private lateinit var composeLifecycleOwner: ComposeViewLifecycleOwner

    /**
     * One picker reference shared by the three reason dialogs (normal, over-time and fail). A
     * reason dialog is skipped while any of them is still showing.
     */
    private var reasonBottomPopupView: ReasonBottomPopupView? = null

    /**
     * Shared by all three reason dialogs. Each open loads the list that fits its state, so the
     * picker always shows the list for the state that opened it.
     */
    private var reasonViewModel: ReasonSelectViewModel? = null

    /**
     * Assigned near the end of initData. It is handed to AppointmentScreen inside the Compose
     * content built by getContentView.
     */
    lateinit var imageAdapter: CurrencyImageAdapter

    /**
     * Base for the Flutter request codes. The four codes below work out to 10241 (normal date),
     * 10242 (install date), 10243 (fail page) and 10244 (fail next date). They must stay distinct
     * so onActivityResult can tell which page returned.
     */
    private val REQUEST_CODE_FLUTTER_APPOINTMENT_PRE = 10240

    private val REQUEST_CODE_FLUTTER_APPOINTMENT_NORMAL_DATE =
        REQUEST_CODE_FLUTTER_APPOINTMENT_PRE + 1

    private val REQUEST_CODE_FLUTTER_APPOINTMENT_INSTALL_DATE =
        REQUEST_CODE_FLUTTER_APPOINTMENT_PRE + 2

    private val REQUEST_CODE_FLUTTER_APPOINTMENT_FAIL =
        REQUEST_CODE_FLUTTER_APPOINTMENT_PRE + 3

    private val REQUEST_CODE_FLUTTER_APPOINTMENT_FAIL_NEXT =
        REQUEST_CODE_FLUTTER_APPOINTMENT_PRE + 4

    /**
     * super.onCreate runs first, then the owner is stepped through create, start and resume.
     * LiveData delivers values only to observers whose owner is at least STARTED, so reaching
     * RESUMED here lets the observer added in initData get liveUI values at once. initData is
     * called only after this, because it observes with composeLifecycleOwner.
     */
    override fun onCreate() {
        super.onCreate()
        // 为 ComposeView 设置 LifecycleOwner
        composeLifecycleOwner = ComposeViewLifecycleOwner()
        // 生命周期状态转换到 RESUMED
        composeLifecycleOwner.onCreate()
        composeLifecycleOwner.onStart()
        composeLifecycleOwner.onResume()
        composeLifecycleOwner.attachToDecorView(this)

        initData()
    }

    /**
     * Sends InitData with the builder's input, then registers the UI-state observer, then creates
     * the image adapter, and finally starts the reserve-info request. The observer is bound to
     * composeLifecycleOwner, not to the popup's lifecycleOwner, so it stops when dismiss destroys
     * that owner.
     */
    override fun initData() {
        super.initData()

        // 初始化数据
        viewModel.processIntent(AppointmentIntent.InitData(appointmentInput))

        viewModel.liveUI.observe(composeLifecycleOwner) { uiState ->
            when (uiState) {
                is AppointmentUIState.Idle,
                AppointmentUIState.Loading -> {
                    // 初始状态或加载中，不需要显示对话框
                }

                // Opens the general reason picker. It returns early if a reason picker is already
                // visible, reuses or creates reasonViewModel, loads AppointmentState.reasonList
                // into it, and shows a new picker. Closing the picker with no reason selected
                // sends nothing back.
                AppointmentUIState.ShowReasonDialog -> {
                    // return@observe only ends the handling of this one value; the observer stays
                    // registered.
                    if (reasonBottomPopupView != null && reasonBottomPopupView!!.isShow) {
                        return@observe
                    }

                    if (reasonViewModel == null) {
                        reasonViewModel = ReasonSelectViewModel()
                    }

                    // 创建原因选择弹窗
                    reasonViewModel?.let { viewModel ->
                        val reasonList =
                            (this.viewModel.state.value as AppointmentState).reasonList
                        viewModel.processIntent(ReasonSelectIntent.LoadReasons(reasonList))

                        // isDestroyOnDismiss(true) makes every open build a new
                        // ReasonBottomPopupView. The height is capped at 70% of the screen, so on
                        // a 2400 px tall screen maxHeight is (2400 * 0.7).toInt() = 1680, and the
                        // width is the full screen width.
                        reasonBottomPopupView =
                            XPopup.Builder(viewContext).autoFocusEditText(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                .setPopupCallback(object : SimpleCallback() {
                                    // Here viewModel is the ReasonSelectViewModel, read when the
                                    // picker closes. Only a non-null selectedReason is forwarded
                                    // to the appointment view model.
                                    override fun onDismiss(popupView: BasePopupView) {
                                        (viewModel.state.value as ReasonSelectState)
                                            .selectedReason
                                            ?.let {
                                                this@AppointmentPopViewAlpha
                                                    .viewModel.processIntent(
                                                        AppointmentIntent.SelectReason(
                                                            it
                                                        )
                                                    )
                                            }
                                    }

                                })
                                .asCustom(
                                    ReasonBottomPopupView(
                                        viewContext,
                                        viewModel
                                    )
                                )
                                .show() as ReasonBottomPopupView
                    }
                }

                is AppointmentUIState.ShowOverTimeReasonDialog -> {
                    // Same flow as the general reason dialog, but it loads awOverTimeReasonList
                    // and sends the choice back as SelectOverTimeReason.
                    if (reasonBottomPopupView != null && reasonBottomPopupView!!.isShow) {
                        return@observe
                    }

                    if (reasonViewModel == null) {
                        reasonViewModel = ReasonSelectViewModel()
                    }

                    // 创建原因选择弹窗
                    reasonViewModel?.let { viewModel ->
                        val reasonList =
                            (this.viewModel.state.value as AppointmentState).awOverTimeReasonList
                        viewModel.processIntent(ReasonSelectIntent.LoadReasons(reasonList))

                        reasonBottomPopupView =
                            XPopup.Builder(viewContext).autoFocusEditText(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                .setPopupCallback(object : SimpleCallback() {
                                    // Forwards the picked reason as SelectOverTimeReason, and only
                                    // when the picker closes with a selection.
                                    override fun onDismiss(popupView: BasePopupView) {
                                        (viewModel.state.value as ReasonSelectState)
                                            .selectedReason
                                            ?.let {
                                                this@AppointmentPopViewAlpha
                                                    .viewModel.processIntent(
                                                        AppointmentIntent.SelectOverTimeReason(
                                                            it
                                                        )
                                                    )
                                            }
                                    }

                                })
                                .asCustom(
                                    ReasonBottomPopupView(
                                        viewContext,
                                        viewModel
                                    )
                                )
                                .show() as ReasonBottomPopupView
                    }
                }

                is AppointmentUIState.ShowFailReasonDialog -> {
                    // Same flow again, but it loads awFailReasonList and sends the choice back as
                    // SelectFailReason.
                    if (reasonBottomPopupView != null && reasonBottomPopupView!!.isShow) {
                        return@observe
                    }

                    if (reasonViewModel == null) {
                        reasonViewModel = ReasonSelectViewModel()
                    }

                    // 创建原因选择弹窗
                    reasonViewModel?.let { viewModel ->
                        val reasonList =
                            (this.viewModel.state.value as AppointmentState).awFailReasonList
                        viewModel.processIntent(ReasonSelectIntent.LoadReasons(reasonList))

                        reasonBottomPopupView =
                            XPopup.Builder(viewContext).autoFocusEditText(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView) {
                                        (viewModel.state.value as ReasonSelectState)
                                            .selectedReason
                                            ?.let {
                                                this@AppointmentPopViewAlpha
                                                    .viewModel.processIntent(
                                                        AppointmentIntent.SelectFailReason(it)
                                                    )
                                            }
                                    }

                                })
                                .asCustom(
                                    ReasonBottomPopupView(
                                        viewContext,
                                        viewModel
                                    )
                                )
                                .show() as ReasonBottomPopupView
                    }
                }

                // Builds the argument map for the Flutter AppointmentTimeSelect page and launches
                // it with request code 10242. Its result comes back in onActivityResult as
                // SelectInstallTime. HashMap.put replaces earlier values, so for keys written more
                // than once (minDate and headTips) the last write is what the page receives.
                AppointmentUIState.ShowInstallTimeDialog -> {
                    val parameter =
                        HashMap<String, Any>()
                            .apply {
                                // selectedDate comes from the view model's selectedInstallDate,
                                // while selectedTimeSlot comes from the state's selectInstallTime.
                                // Either key is left out when its value is null.
                                viewModel.selectedInstallDate?.let { put("selectedDate", it) }
                                (viewModel.state.value as AppointmentState)
                                    .selectInstallTime
                                    ?.let { put("selectedTimeSlot", it) }


                                // getMaxMinDate returns a pair: first is sent as minDate and
                                // second as maxDate. The modify branch below may replace minDate.
                                viewModel.getMaxMinDate().let {
                                    put("minDate", it.first)
                                    put("maxDate", it.second)
                                }

                                // timeSlots always has the key "all", mapped to the view model's
                                // slotTimes. Per-date entries are added only when modifying.
                                val timeSlots = mutableMapOf<String, Any>(
                                    "all" to viewModel.slotTimes
                                )
                                // Only when modifying and reserveInfo has a timeSlots list: each
                                // entry adds its date mapped to its times, with null times
                                // becoming an empty list. For example, entries (d1, [t1, t2]) and
                                // (d2, null) give {"all": slotTimes, d1: [t1, t2], d2: []}. A
                                // repeated date keeps the later entry.
                                if (reserveInfo?.timeSlots != null && isModify()) {
                                    val map = mutableMapOf<String, Any>()
                                    reserveInfo!!.timeSlots!!.forEach {
                                        map[it.date] = it.times ?: emptyList<String>()
                                    }
                                    timeSlots.putAll(map)


                                    // When the list has entries, the first entry's date replaces
                                    // the minDate from getMaxMinDate, and its message, if any,
                                    // becomes headTips.
                                    if (reserveInfo!!.timeSlots!!.isNotEmpty()) {
                                        put("minDate", reserveInfo!!.timeSlots!![0].date)
                                        reserveInfo!!.timeSlots!![0].message?.let {
                                            put("headTips", it)
                                        }
                                    }
                                }
                                put("timeSlots", timeSlots)


                                // ignoreSelectTime is true only for a pre-appointment that is not
                                // a modification. For example, isPreAppoint = true with isModify =
                                // false gives true; with isModify = true it gives false.
                                put(
                                    "ignoreSelectTime",
                                    viewModel.isPreAppoint && !viewModel.isModify
                                )

                                // Each recommended day becomes a map with date and times. A null
                                // date becomes an empty string and null times become an empty
                                // list, so the page never receives nulls for these keys.
                                reserveInfo?.awRecommendDate?.let {

                                    put("awRecommendDate", it.map { oneDay ->
                                        mapOf(
                                            "date" to (oneDay.date ?: ""),
                                            "times" to (oneDay.times ?: emptyList<String>())
                                        )
                                    }.toList())
                                }
                                // For an order where isAwOrder is true, this fixed text overwrites
                                // any headTips taken from the first time slot above.
                                if (viewModel.isAwOrder) {
                                    put("headTips", "推荐日期及时间段由系统结合订单要求及工程师日程计算得出。若无推荐时间请人工介入处理。")
                                }

                            }

                    // 使用映射将参数传递给 Flutter
                    jump2FlutterPage(
                        "AppointmentTimeSelect",
                        REQUEST_CODE_FLUTTER_APPOINTMENT_INSTALL_DATE,
                        parameter
                    )
                }

                // Builds the same kind of map as the install-time branch, but for the normal date.
                // It reads selectedNormalDate and selectNormalTime, adds recommendTimeSlots, and
                // launches with request code 10241, whose result comes back as SelectNormalTime.
                AppointmentUIState.ShowNormalTimeDialog -> {
                    val parameter =
                        HashMap<String, Any>()
                            .apply {
                                viewModel.selectedNormalDate?.let { put("selectedDate", it) }
                                (viewModel.state.value as AppointmentState)
                                    .selectNormalTime
                                    ?.let { put("selectedTimeSlot", it) }


                                viewModel.getMaxMinDate().let {
                                    put("minDate", it.first)
                                    put("maxDate", it.second)
                                }

                                val timeSlots = mutableMapOf<String, Any>(
                                    "all" to viewModel.slotTimes
                                )
                                if (reserveInfo?.timeSlots != null && isModify()) {
                                    val map = mutableMapOf<String, Any>()
                                    reserveInfo!!.timeSlots!!.forEach {
                                        map[it.date] = it.times ?: emptyList<String>()
                                    }
                                    timeSlots.putAll(map)


                                    if (reserveInfo!!.timeSlots!!.isNotEmpty()) {
                                        put("minDate", reserveInfo!!.timeSlots!![0].date)
                                        reserveInfo!!.timeSlots!![0].message?.let {
                                            put("headTips", it)
                                        }
                                    }
                                }
                                put("timeSlots", timeSlots)


                                put(
                                    "ignoreSelectTime",
                                    viewModel.isPreAppoint && !viewModel.isModify
                                )

                                // Each DTO is turned into a map with its toMap method, so the page
                                // gets a list of maps. The key is left out when reserveInfo or the
                                // list is null.
                                reserveInfo?.let {
                                    it.cspCssAppointmentTimeAlgoDtoList?.let { dtoList ->
                                        put(
                                            "recommendTimeSlots",
                                            dtoList.map { dto -> dto.toMap() }.toList())
                                    }
                                }

                                reserveInfo?.awRecommendDate?.let {

                                    put("awRecommendDate", it.map { oneDay ->
                                        mapOf(
                                            "date" to (oneDay.date ?: ""),
                                            "times" to (oneDay.times ?: emptyList<String>())
                                        )
                                    }.toList())
                                }
                                // As in the install-time branch, this overwrites any headTips set
                                // from the first time slot.
                                if (viewModel.isAwOrder) {
                                    put("headTips", "推荐日期及时间段由系统结合订单要求及工程师日程计算得出。若无推荐时间请人工介入处理。")
                                }
                            }

                    // 使用映射将参数传递给 Flutter
                    jump2FlutterPage(
                        "AppointmentTimeSelect",
                        REQUEST_CODE_FLUTTER_APPOINTMENT_NORMAL_DATE,
                        parameter
                    )
                }

                // Builds arguments for choosing the next date after a failure, launched with
                // request code 10244. Its result comes back as SelectFailNextTime. Both the
                // selected date and the selected time slot come from the state.
                AppointmentUIState.ShowFailNextTimeDialog -> {
                    val parameter =
                        HashMap<String, Any>()
                            .apply {
                                (viewModel.state.value as AppointmentState).selectFailNextDate?.let {
                                    put(
                                        "selectedDate",
                                        it
                                    )
                                }
                                (viewModel.state.value as AppointmentState).selectFailNextTime?.let {
                                    put(
                                        "selectedTimeSlot",
                                        it
                                    )
                                }

                                // Passes true to getMaxMinDate, unlike the other time dialogs, so
                                // this page gets its own date range.
                                viewModel.getMaxMinDate(true).let {
                                    put("minDate", it.first)
                                    put("maxDate", it.second)
                                }

                                // Here timeSlots is slotTimes itself, not a map keyed by "all" and
                                // by date as in the other two time dialogs, so the page receives a
                                // different shape.
                                put(
                                    "timeSlots", viewModel.slotTimes
                                )

                                // Always true for this page, whatever isPreAppoint or isModify
                                // hold.
                                put("ignoreSelectTime", true)
                            }

                    // 使用映射将参数传递给 Flutter
                    jump2FlutterPage(
                        "AppointmentTimeSelect",
                        REQUEST_CODE_FLUTTER_APPOINTMENT_FAIL_NEXT,
                        parameter
                    )
                }

                // Opens the install-type picker. It is skipped while any install-type picker is
                // visible, and it reuses installTypeViewModel. The option list depends on
                // hideDeliveryOnlyViewFlag and isPreAppoint.
                AppointmentUIState.ShowInstallTypeDialog -> {

                    if (installTypeBottomPopupView != null && installTypeBottomPopupView!!.isShow) {
                        return@observe
                    }

                    if (installTypeViewModel == null) {
                        installTypeViewModel = InstallTypeViewModel()
                    }

                    // 创建安装类型选择弹窗
                    installTypeViewModel?.let { viewModel ->
                        val hideDeliveryOnlyViewFlag =
                            (this.viewModel.state.value as AppointmentState).reserveInfo?.hideDeliveryOnlyViewFlag
                        // INSTALL_TYPE_ARRAY_NO_ONLY is used only when the reserve info flag
                        // equals 1 and this is a pre-appointment. A null flag, any other value, or
                        // a non-pre-appointment falls back to INSTALL_TYPE_ARRAY.
                        if (hideDeliveryOnlyViewFlag != null && hideDeliveryOnlyViewFlag == 1 && this.viewModel.isPreAppoint) {
                            viewModel.processIntent(
                                InstallTypeIntent.LoadInstallTypes(
                                    "选择安装类型", INSTALL_TYPE_ARRAY_NO_ONLY.toList()
                                )
                            )
                        } else {
                            viewModel.processIntent(
                                InstallTypeIntent.LoadInstallTypes(
                                    "选择安装类型", INSTALL_TYPE_ARRAY.toList()
                                )
                            )
                        }

                        installTypeBottomPopupView =
                            XPopup.Builder(viewContext).autoFocusEditText(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                .setPopupCallback(object : SimpleCallback() {
                                    // Only a selection of type AppointmentExt.DeliveryInstallEnum
                                    // is forwarded as SelectInstallType. Any other selected type,
                                    // or no selection, sends nothing.
                                    override fun onDismiss(popupView: BasePopupView) {
                                        (viewModel.state.value as InstallTypeState).selectedInstallType?.let {
                                            if (it is AppointmentExt.DeliveryInstallEnum) {
                                                this@AppointmentPopViewAlpha.viewModel.processIntent(
                                                    AppointmentIntent.SelectInstallType(it)
                                                )
                                            }
                                        }
                                    }

                                })
                                .asCustom(
                                    InstallTypeBottomPopupView(
                                        viewContext, viewModel
                                    )
                                )
                                .show() as InstallTypeBottomPopupView
                    }
                }

                is AppointmentUIState.ShowDeliveryInstallDialog -> {
                    // showWhichDialog picks the step. A value of 1 loads
                    // DELIVERY_INSTALL_TYPE_ARRAY_FIRST and a value of 2 loads
                    // DELIVERY_INSTALL_TYPE_ARRAY_SECOND, each with its own title. Any other value
                    // shows nothing. Both steps share the install-type picker and view model with
                    // ShowInstallTypeDialog.
                    if (uiState.showWhichDialog == 1) {
                        if (installTypeBottomPopupView != null && installTypeBottomPopupView!!.isShow) {
                            return@observe
                        }

                        if (installTypeViewModel == null) {
                            installTypeViewModel = InstallTypeViewModel()
                        }

                        // 创建安装类型选择弹窗
                        installTypeViewModel?.let { viewModel ->
                            viewModel.processIntent(
                                InstallTypeIntent.LoadInstallTypes(
                                    "是否需要安装",
                                    DELIVERY_INSTALL_TYPE_ARRAY_FIRST.toList()
                                )
                            )

                            installTypeBottomPopupView =
                                XPopup.Builder(viewContext).autoFocusEditText(false)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                    .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                    .setPopupCallback(object : SimpleCallback() {
                                        // In both steps only an
                                        // AppointmentExt.DeliveryInstallCopEnum selection is
                                        // forwarded, as SelectDeliveryInstallType.
                                        override fun onDismiss(popupView: BasePopupView) {
                                            (viewModel.state.value as InstallTypeState).selectedInstallType?.let {
                                                if (it is AppointmentExt.DeliveryInstallCopEnum) {
                                                    this@AppointmentPopViewAlpha.viewModel.processIntent(
                                                        AppointmentIntent.SelectDeliveryInstallType(
                                                            it
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                    })
                                    .asCustom(
                                        InstallTypeBottomPopupView(
                                            viewContext, viewModel
                                        )
                                    )
                                    .show() as InstallTypeBottomPopupView
                        }
                    } else if (uiState.showWhichDialog == 2) {
                        if (installTypeBottomPopupView != null && installTypeBottomPopupView!!.isShow) {
                            return@observe
                        }

                        if (installTypeViewModel == null) {
                            installTypeViewModel = InstallTypeViewModel()
                        }

                        // 创建安装类型选择弹窗
                        installTypeViewModel?.let { viewModel ->
                            viewModel.processIntent(
                                InstallTypeIntent.LoadInstallTypes(
                                    "是否配送后立即安装",
                                    DELIVERY_INSTALL_TYPE_ARRAY_SECOND.toList()
                                )
                            )

                            installTypeBottomPopupView =
                                XPopup.Builder(viewContext).autoFocusEditText(false)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .maxHeight((XPopupUtils.getScreenHeight(viewContext) * 0.7).toInt())
                                    .popupWidth(XPopupUtils.getScreenWidth(viewContext))
                                    .setPopupCallback(object : SimpleCallback() {
                                        override fun onDismiss(popupView: BasePopupView) {
                                            (viewModel.state.value as InstallTypeState).selectedInstallType?.let {
                                                if (it is AppointmentExt.DeliveryInstallCopEnum) {
                                                    this@AppointmentPopViewAlpha.viewModel.processIntent(
                                                        AppointmentIntent.SelectDeliveryInstallType(
                                                            it
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                    })
                                    .asCustom(
                                        InstallTypeBottomPopupView(
                                            viewContext, viewModel,
                                        )
                                    )
                                    .show() as InstallTypeBottomPopupView
                        }
                    }
                }

                is AppointmentUIState.AppointmentFailed -> {

                    // The user info must be present and valid before the failure page opens,
                    // because its map is sent to that page as userInfo.
                    val userInfo = TwUtil.getUserInfo(viewContext)

                    // 如果未登录或登录信息无效
                    if (userInfo == null || userInfo.isInValid()) {
                        ToastUtil.showError("登录信息无效，请重新登录")
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                        viewContext.startActivity(
                            Intent(viewContext, ActLogin::class.java).apply {
                                if (viewContext !is Activity) {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            }
                        )
                        // After the redirect to login, the failure page is not opened for this
                        // state.
                        return@observe
                    }

                    // 预约失败页面参数
                    val parameter =
                        HashMap<String, Any>()
                            .apply {
                                // Launches the Flutter AppointmentFail page with request code
                                // 10243. It passes the default date range, slotTimes, the state's
                                // watermark, the user info map, workType, workNo (an empty string
                                // when null) and appointmentTag.
                                viewModel.getMaxMinDate().let {
                                    put("minDate", it.first)
                                    put("maxDate", it.second)
                                }

                                put(
                                    "timeSlots", viewModel.slotTimes
                                )

                                put(
                                    "waterMarkText", uiState.waterMark
                                )

                                put(

                                    "userInfo", userInfo.toMap()

                                )

                                put(
                                    "workType",
                                    (viewModel.state.value as AppointmentState).appointmentRequiredInput.workType
                                )

                                put(
                                    "workNo",
                                    (viewModel.state.value as AppointmentState).workNo ?: ""
                                )

                                put(
                                    "appointmentTag",
                                    (viewModel.state.value as AppointmentState).appointmentTag
                                )


                            }

                    // 使用映射将参数传递给 Flutter
                    jump2FlutterPage(
                        "AppointmentFail",
                        REQUEST_CODE_FLUTTER_APPOINTMENT_FAIL,
                        parameter
                    )
                }

                // Marks the popup as submitted before dismiss, so anything that checks isSubmit
                // after the close sees true.
                AppointmentUIState.SubmitSuccess -> {
                    isSubmit = true
                    dismiss()
                }

                is AppointmentUIState.AppointFailSuccess -> {
                    // A non-empty alertMessage is shown in a 6 dp rounded alert that ignores
                    // outside touches and the back key. Its button closes the alert and then this
                    // popup. A null or empty message closes the popup at once.
                    val alert = uiState.alertMessage
                    if (!alert.isNullOrEmpty()) {
                        XPopup.Builder(viewContext).borderRadius(XPopupUtils.dp2px(viewContext, 6F).toFloat())
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                                AlertPopupView(viewContext,
                                    title = "提交成功",
                                    content = uiState.alertMessage,
                                    btnTxt = "我知道了",
                                    clickCallback = { dialog ->
                                        dialog.dismiss()
                                        dismiss()
                                    })
                            ).show()
                    } else {
                        dismiss()
                    }
                }

                is AppointmentUIState.ShowFinalSignPlanTimeDialog -> {
                    // Shows a 6 dp rounded hint that ignores outside touches and reports clicks to
                    // Tracker. Its confirm callback first calls the caller's popCallBack with the
                    // clicked view, then dismisses this popup. The cast to AppointmentHintPop
                    // relies on asCustom returning the instance it was given.
                    XPopup.Builder(viewContext)
                        .borderRadius(XPopupUtils.dp2px(viewContext, 6F).toFloat())
                        .dismissOnTouchOutside(false)
                        .asCustom(AppointmentHintPop(viewContext) { Tracker.onClick(it) })
                        .let { dialog ->
                            (dialog as AppointmentHintPop).apply {
                                setTitle("预约提醒")
                                setContent(uiState.content)
                                setConfirmText("确定")
                                setBack {
                                    appointmentInput.appointmentRequiredInput.popCallBack.onClick(it)
                                    this@AppointmentPopViewAlpha.dismiss()
                                }
                                setData(uiState.info)
                            }.show()
                        }
                }
            }
        }
        // Sets the adapter to edit mode with at most 6 images, using the watermark text from the
        // caller's required input.
        imageAdapter = CurrencyImageAdapter(this).apply {
            setEdit(true)
            selectMax = 6
            setWaterMarkText(appointmentInput.appointmentRequiredInput.waterMarkText)
        }

        // Runs last, so the observer is already registered when UpdateRespReserveInfo is sent.
        requestNet()
    }

    /**
     * Creates a new ComposeView on each call and adds it as a child of bottomPopupContainer.
     * dismiss later takes child 0 as this ComposeView to dispose its composition.
     */
    override fun addInnerContent() {
        val contentView = getContentView(viewContext)
        bottomPopupContainer.id = android.R.id.content
        bottomPopupContainer.addView(contentView)
    }

    /**
     * Teardown order: the Compose lifecycle goes to DESTROYED first, which makes LiveData remove
     * the liveUI observer. Then the view model values are reset, the composition is disposed, and
     * the views are removed. If any step throws, including an unassigned lateinit, the catch still
     * calls super.dismiss, so the popup always closes.
     */
    override fun dismiss() {
        try {
            // 先销毁 Compose 相关资源
            composeLifecycleOwner.onPause()
            composeLifecycleOwner.onStop()
            composeLifecycleOwner.onDestroy()

            viewModel.resetValue()

            (bottomPopupContainer.getChildAt(0) as? ComposeView)?.disposeComposition()

            bottomPopupContainer.removeAllViews()

            super.dismiss()
        } catch (_: Throwable) {
            super.dismiss()
        }
    }

    /**
     * Returns false (event not consumed) while popupImplView is null, and otherwise uses the base
     * handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (popupImplView != null) super.onTouchEvent(event) else false
    }

    /**
     * 处理 Flutter 页面返回的预约时间数据
     *
     * 当 Flutter 页面完成时间选择后，会通过 Activity Result 返回选择的时间信息。
     * 本方法解析返回数据并更新 ViewModel 中的选中状态，确保用户选择的时间被正确保存。
     */
    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches only the three time-select request codes; other codes are ignored here.
        // resultCode is not checked: any result carrying an "ActivityResult" extra that casts to a
        // Map is applied. runCatching drops any exception, and an extra that is missing or not a
        // Map sends nothing.
        if (requestCode == REQUEST_CODE_FLUTTER_APPOINTMENT_NORMAL_DATE) {
            data?.extras?.let { bundle ->
                runCatching {
                    // A present key whose value is null gives null here, just as a missing key
                    // does. The same holds for the other result branches.
                    val mutableMap = bundle.getSerializable("ActivityResult") as? Map<String, Any?>
                    mutableMap?.let {
                        // A missing key and a null value both give null. Any other value is
                        // converted with toString.
                        val newDate = if (it.containsKey("date")) it["date"]?.toString() else null
                        val newTimeSlot =
                            if (it.containsKey("timeSlot")) it["timeSlot"]?.toString() else null
                        // isSelectRecommend goes through toString and then toIntOrNull. For
                        // example, 1 becomes 1, but 1.0 gives "1.0" and therefore null, and a
                        // missing key also gives null.
                        val isSelectRecommend =
                            if (it.containsKey("isSelectRecommend")) it["isSelectRecommend"].toString()
                                .toIntOrNull() else null

                        // The parsed date, slot and recommend flag are sent together, even when
                        // some of them are null.
                        viewModel.processIntent(
                            AppointmentIntent.SelectNormalTime(
                                newDate,
                                newTimeSlot,
                                isSelectRecommend
                            )
                        )
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_FLUTTER_APPOINTMENT_INSTALL_DATE) {
            // Same parsing as the normal-date branch, but the values are sent as
            // SelectInstallTime.
            data?.extras?.let { bundle ->
                runCatching {
                    val mutableMap = bundle.getSerializable("ActivityResult") as? Map<String, Any?>
                    mutableMap?.let {

                        val newDate = if (it.containsKey("date")) it["date"]?.toString() else null
                        val newTimeSlot =
                            if (it.containsKey("timeSlot")) it["timeSlot"]?.toString() else null
                        val isSelectRecommend =
                            if (it.containsKey("isSelectRecommend")) it["isSelectRecommend"].toString()
                                .toIntOrNull() else null

                        viewModel.processIntent(
                            AppointmentIntent.SelectInstallTime(
                                newDate,
                                newTimeSlot,
                                isSelectRecommend
                            )
                        )
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_FLUTTER_APPOINTMENT_FAIL_NEXT) {
            // Reads only date and timeSlot, with no recommend flag, and sends them as
            // SelectFailNextTime.
            data?.extras?.let { bundle ->
                runCatching {
                    val mutableMap = bundle.getSerializable("ActivityResult") as? Map<String, Any?>
                    mutableMap?.let {
                        val newDate = if (it.containsKey("date")) it["date"]?.toString() else null
                        val newTimeSlot =
                            if (it.containsKey("timeSlot")) it["timeSlot"]?.toString() else null

                        viewModel.processIntent(
                            AppointmentIntent.SelectFailNextTime(
                                newDate,
                                newTimeSlot
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Although the parameter is named activity, any Context works. The content is
     * AppointmentScreen inside MaterialTheme and the accompanist ProvideWindowInsets, and the
     * screen's close callback calls this popup's dismiss.
     */
    private fun getContentView(activity: Context): ComposeView {
        return ComposeView(activity).apply {

            setContent {
                MaterialTheme {
                    ProvideWindowInsets {
                        AppointmentScreen(imageAdapter, viewModel) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches reserve info for the order number. On success it stores the result in reserveInfo,
     * which the time dialogs read later, and passes it on as UpdateRespReserveInfo. On failure it
     * fills in an empty RespReserveInfo only if none is stored yet, so the state still gets an
     * update. A non-null error message is shown as a toast either way.
     */
    private fun requestNet() {
        viewModel.getReserveInfo(appointmentInput.appointmentRequiredInput.orderNo, { respReserveInfo ->
            reserveInfo = respReserveInfo
            viewModel.processIntent(AppointmentIntent.UpdateRespReserveInfo(respReserveInfo))
        }, { code, message ->
            if (reserveInfo == null) {
                reserveInfo = RespReserveInfo.getEmptyRespReserveInfo()
                viewModel.processIntent(AppointmentIntent.UpdateRespReserveInfo(reserveInfo!!))
            }
            message?.let { ToastUtil.showError(it) }
        })
    }

    /**
     * Builder 类用于构建 AppointmentPopViewAlpha 实例
     */
    class Builder(
        private val context: Context,
        private val viewModelStoreOwner: ViewModelStoreOwner?,
        private val lifecycleOwner: LifecycleOwner,
        private val appointmentRequiredInput: AppointmentRequiredInput,
    ) {
        /**
         * Defaults used when a setter is never called: -1 for both time flags and 0 for
         * appointmentFlag.
         */
        private var dispatchingTimeFlag = -1
        private var installTimeFlag = -1
        private var appointmentFlag = 0

        /**
         * The two list fields are kept as the builder's own ArrayList instances. Their setters
         * fill these lists in place instead of replacing them.
         */
        private val modifyReasonList = ArrayList<TWDataInfo>()
        private var remark: String? = null
        private var appointmentTag = 0
        private var appointmentAgeing = 0
        private var expectArriveDate: String? = null
        private var appointmentMsg: String? = null
        private val reservationReasonList = ArrayList<TWDataInfo>()
        private var orderSource: String? = null
        private var firstNoticeAppointmentFlag = 0
        private var finalSignPlanTime: String? = null
        private var workNo: String? = null
        private var sourceSystem: String? = null
        private var isSite: Boolean = false
        private var userName: String? = null
        private var userPhone: String? = null
        private var userAddress: String? = null

        fun dispatchingTimeFlag(dispatchingTimeFlag: Int): Builder {
            this.dispatchingTimeFlag = dispatchingTimeFlag
            return this
        }

        fun installTimeFlag(installTimeFlag: Int): Builder {
            this.installTimeFlag = installTimeFlag
            return this
        }

        fun appointmentFlag(appointmentFlag: Int): Builder {
            this.appointmentFlag = appointmentFlag
            return this
        }

        /**
         * A null argument leaves the current contents as they are. A non-null argument replaces
         * them with a copy of its elements. reservationReasonList works the same way.
         */
        fun modifyReasonList(modifyReasonList: ArrayList<TWDataInfo>?): Builder {
            modifyReasonList?.let {
                this.modifyReasonList.clear()
                this.modifyReasonList.addAll(it)
            }
            return this
        }

        /**
         * remark, expectArriveDate, appointmentMsg, orderSource and finalSignPlanTime turn a null
         * argument into an empty string. They stay null only if their setter is never called.
         */
        fun remark(remark: String?): Builder {
            this.remark = remark ?: ""
            return this
        }

        fun appointmentTag(appointmentTag: Int): Builder {
            this.appointmentTag = appointmentTag
            return this
        }

        fun appointmentAgeing(appointmentAgeing: Int): Builder {
            this.appointmentAgeing = appointmentAgeing
            return this
        }

        fun expectArriveDate(expectArriveDate: String?): Builder {
            this.expectArriveDate = expectArriveDate ?: ""
            return this
        }

        fun appointmentMsg(appointmentMsg: String?): Builder {
            this.appointmentMsg = appointmentMsg ?: ""
            return this
        }

        fun reservationReasonList(reservationReasonList: ArrayList<TWDataInfo>?): Builder {
            reservationReasonList?.let {
                this.reservationReasonList.clear()
                this.reservationReasonList.addAll(it)
            }
            return this
        }

        fun orderSource(orderSource: String?): Builder {
            this.orderSource = orderSource ?: ""
            return this
        }

        fun firstNoticeAppointmentFlag(firstNoticeAppointmentFlag: Int): Builder {
            this.firstNoticeAppointmentFlag = firstNoticeAppointmentFlag
            return this
        }

        fun finalSignPlanTime(finalSignPlanTime: String?): Builder {
            this.finalSignPlanTime = finalSignPlanTime ?: ""
            return this
        }

        /**
         * Unlike the string setters above, workNo, sourceSystem, userName, userPhone and
         * userAddress keep a null argument as null.
         */
        fun workNo(workNo: String?): Builder {
            this.workNo = workNo
            return this
        }

        fun sourceSystem(sourceSystem: String?): Builder {
            this.sourceSystem = sourceSystem
            return this
        }

        fun isSite(isSite: Boolean): Builder {
            this.isSite = isSite
            return this
        }

        fun userName(userName: String?): Builder {
            this.userName = userName
            return this
        }

        fun userPhone(userPhone: String?): Builder {
            this.userPhone = userPhone
            return this
        }

        fun userAddress(userAddress: String?): Builder {
            this.userAddress = userAddress
            return this
        }

        /**
         * Each call builds a new AppointmentInput from the required input, copies every builder
         * field onto it, and creates a new popup with the saved context and owners.
         */
        fun build(): AppointmentPopViewAlpha {
            val appointmentInput = AppointmentInput(
                appointmentRequiredInput = appointmentRequiredInput
            )
            appointmentInput.dispatchingTimeFlag = dispatchingTimeFlag
            appointmentInput.installTimeFlag = installTimeFlag
            appointmentInput.appointmentFlag = appointmentFlag
            appointmentInput.modifyReasonList = modifyReasonList
            appointmentInput.remark = remark
            appointmentInput.appointmentTag = appointmentTag
            appointmentInput.appointmentAgeing = appointmentAgeing
            appointmentInput.expectArriveDate = expectArriveDate
            appointmentInput.appointmentMsg = appointmentMsg
            appointmentInput.reservationReasonList = reservationReasonList
            appointmentInput.orderSource = orderSource
            appointmentInput.firstNoticeAppointmentFlag = firstNoticeAppointmentFlag
            appointmentInput.finalSignPlanTime = finalSignPlanTime
            appointmentInput.workNo = workNo
            appointmentInput.sourceSystem = sourceSystem
            appointmentInput.isSite = isSite
            appointmentInput.userName = userName
            appointmentInput.userPhone = userPhone
            appointmentInput.userAddress = userAddress

            return AppointmentPopViewAlpha(
                context, viewModelStoreOwner, lifecycleOwner, appointmentInput
            )
        }
    }

}
