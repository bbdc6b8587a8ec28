/*
 * Bottom-sheet base popup for booking an appointment, driven by an AppointmentInput and a
 * lifecycle owner. The flag helpers read the input's tag, flag and role fields. The work-type
 * helpers read a shared deliveryWorkTypeList, which is seeded with the input's single work type
 * the first time any of them finds it empty. initData wires view-model LiveData to the loading
 * dialog and to logout on expiry. checkIsInstallOrNot validates the chosen install mode against
 * two time labels that must be assigned first, and genDateList builds the selectable day list.
 */
package com.belralor.csp.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.belralor.csp.R
import com.belralor.csp.flutter.patch.VMNodePatch
import com.belralor.csp.http.model.RespReserveInfo
import com.belralor.csp.ui.AppointmentExt
import com.belralor.csp.util.AccountUtil
import com.belralor.csp.util.TwUtil
import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.getWorkType
import com.belralor.csp.util.ext.toastError
import com.belralor.csp.vm.VMAppointmentNode
import com.`as`.adt.data.TWDataInfo
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("ViewConstructor")
open class BaseReservationPopView(private val context: Context,
                                  private val viewModeStoreOwner: ViewModelStoreOwner?,
                                  private val lifecycleOwner: LifecycleOwner,
                                  val appointmentInput: AppointmentInput): BottomPopupView(context) {

    /**
     * Guarded so repeated load signals never stack a second dialog while one is showing; any
     * exception from creating or showing it is swallowed by runCatching.
     */
    open fun showLoadingDialog() {
        runCatching {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                return
            }
            loadingDialog = LifecycleLoadingDialog(context, R.style.myDialogTheme, lifecycleOwner).also { it.show() }
        }
    }

    open fun hideLoadingDialog() {
        runCatching {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }

    }

    private val viewModelPatch by lazy { VMNodePatch(lifecycleOwner) }

    private val dateTimeSdf:SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()) }

    private val dateSdf:SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()) }


    /**
     * Replaces, rather than appends to, the work types that the install, unload and punch checks
     * read; if the given list is empty, those checks seed it again from the input.
     */
    fun setDeliveryWorkTypeList(list:List<Int>){
        deliveryWorkTypeList.clear()

        deliveryWorkTypeList.addAll(list)
    }

    /**
     * 从Bean中获取受否为安装单
     */
    open fun isInstallTime():Boolean{
        // True when any listed work type maps to distribution-and-install, install or maintenance;
        // an empty list is first seeded with the input's work type, so this query mutates shared
        // state.
        if(deliveryWorkTypeList.isNullOrEmpty()){
            deliveryWorkTypeList.add(appointmentInput.appointmentRequiredInput.workType)
        }
        for(worktype in deliveryWorkTypeList){
            if(isInstallSerialTypes(worktype)){
                return true
            }
        }
        return false
    }

    fun isUnload():Boolean{
        if(deliveryWorkTypeList.isNullOrEmpty()){
            deliveryWorkTypeList.add(appointmentInput.appointmentRequiredInput.workType)
        }
        for(worktype in deliveryWorkTypeList){
            if(isUnloadType(worktype)){
                return true
            }
        }
        return false
    }

    /**
     * Compares the raw type codes of BORE and DISMANTLE directly instead of going through
     * getWorkType like the other checks.
     */
    fun isPunch():Boolean{
        if(deliveryWorkTypeList.isNullOrEmpty()){
            deliveryWorkTypeList.add(appointmentInput.appointmentRequiredInput.workType)
        }
        for(worktype in deliveryWorkTypeList){
            if(worktype == WorkTypeEnum.BORE.type ||
                worktype == WorkTypeEnum.DISMANTLE.type){
                return true
            }
        }
        return false
    }

    var reserveInfo:RespReserveInfo?=null

    /**
     * True for a non-pre-appointment (tag other than 2) whose flag is 0 or 1; flag 2 is the case
     * isModify tests.
     */
    open fun isPreciseFirstAppoint() = appointmentInput.appointmentTag != 2 && (appointmentInput.appointmentFlag == 0 || appointmentInput.appointmentFlag == 1)

    open fun isPreAppointAndFirst() = isPreAppoint() && appointmentInput.firstNoticeAppointmentFlag == 1

    fun isPreAppoint() = appointmentInput.appointmentTag == 2

    /**
     * Requires both roleType 1 and flag 2, so it is a narrower form of isModify.
     */
    fun isEngineerModify() = appointmentInput.appointmentRequiredInput.roleType == 1 && appointmentInput.appointmentFlag == 2

    fun isModify() = appointmentInput.appointmentFlag == 2


    protected open fun initData(){
        // Action code 1 shows the loading dialog and 2 hides it; other codes are ignored, and the
        // safe call means nothing is observed if the LiveData is null.
        viewModel.loadActionLiveData?.observe(lifecycleOwner,Observer{
            when(it){
                1->{
                    showLoadingDialog()
                }
                2->{
                    hideLoadingDialog()
                }
            }
        })

        // On an expiry event the message in the pair's second element is toasted, then the account
        // is logged out; the second logout argument is true only when the context is an Activity.
        viewModel.expireLiveData?.observe(lifecycleOwner,Observer{
            toastError(this,it.second)
            AccountUtil.getInstance().logout(context,context is Activity)
        })
    }

    fun isInstallOrNot():Boolean {
        //首次预约,判断是否是配送安装单,才填写安装类型
        if(isPreAppointAndFirst() && !isEngineerModify()){
            if(deliveryWorkTypeList.isNullOrEmpty()){
                deliveryWorkTypeList.add(appointmentInput.appointmentRequiredInput.workType)
            }
            deliveryWorkTypeList.forEach{
                if(isDeliveryAndInstallTypes(it)){
                    return true
                }
            }


        }
        return false
    }

    private fun isDeliveryAndInstallTypes(worktype:Int):Boolean{
        return worktype.getWorkType() == WorkTypeEnum.DISTRIBUTION_AND_INSTALL
    }

    /**
     * 这些类型作为"是否需要安装"判断的标志
     */
    private fun isInstallSerialTypes(workType:Int):Boolean{
        return when(workType.getWorkType()){
            WorkTypeEnum.DISTRIBUTION_AND_INSTALL->true
            WorkTypeEnum.INSTALL->true
            WorkTypeEnum.MAINTENANCE->true
            else->false
        }

    }

    private fun isInstallType(workType: Int):Boolean{
        return (workType.getWorkType()) == WorkTypeEnum.INSTALL
    }

    private fun isUnloadType(workType:Int):Boolean{
        return when(workType.getWorkType()){
            WorkTypeEnum.UNLOAD->true
            WorkTypeEnum.UNLOAD_UPSTAIRS->true
            else ->false
        }
    }

    // 先按日期时间解析，失败后再按日期解析
    private fun getAdaptedDate(str: String): Date? {
        // The full date-time pattern is tried first, so a bare date string falls back to dateSdf;
        // if both fail the result is null rather than an exception.
        return try {
            dateTimeSdf.parse(str)
        } catch (e: Exception) {
            runCatching { dateSdf.parse(str) }.getOrNull()
        }
    }



    /**
     * Installation and delivery time labels; they must be assigned before checkIsInstallOrNot
     * compares times, or reading them throws.
     */
    lateinit var tv_anzhuang:TextView
    lateinit var tv_peisong:TextView
    lateinit var clInstallType:ConstraintLayout


    //安装方式相关
    var selectedInstallType: AppointmentExt.DeliveryInstallEnum?=null
    private var spinnerInstallType: Spinner?=null

    /**
     * Returns true at once when no install mode is needed; otherwise shows a toast and returns
     * false when the mode or the times are invalid.
     */
    fun checkIsInstallOrNot(info:TWDataInfo):Boolean{
        if(isInstallOrNot()){
            if(selectedInstallType==null){
                ToastUtils.showShort("请先选择安装方式")
                return false
            }

            // The flag is written into info before the time checks, so info is changed even when
            // validation then fails.
            info["appointmentInstallFlag"] = selectedInstallType!!.value
            val arrTime = tv_anzhuang.text.toString()
            val deliTime = tv_peisong.text.toString()
            when(selectedInstallType){
                AppointmentExt.DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED->{

                    // Both labels are compared as plain text: integrated mode needs two equal
                    // non-empty strings, while separate mode below rejects exactly that case.
                    if(TextUtils.isEmpty(arrTime) || TextUtils.isEmpty(deliTime)){
                        ToastUtils.showShort("请先选择安装时间与配送时间")
                        return false
                    }else if(arrTime != deliTime){
                        ToastUtils.showShort("送装一体必须同一天或同一天的同一时间段")
                        return false
                    }

                }
                AppointmentExt.DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE->{

                    if(TextUtils.isEmpty(arrTime)||TextUtils.isEmpty(deliTime)){
                        ToastUtils.showShort("请先选择安装时间与配送时间")
                        return false
                    }else if(arrTime == deliTime){
                        ToastUtils.showShort("送装分离必须不同时间段")
                        return false
                    }
                }
                // Delivery-only skips the time checks entirely.
                AppointmentExt.DeliveryInstallEnum.DELIVERY_ONLY->{

                }
                else->{}
            }

        }
        return true
    }


    /**
     * 生成前m+n天的可预约时间
     * @param day Int 当前可预约天数
     * @param startDate Long  渠道方开始预约时间
     * @param endDate Long  渠道方结束预约时间
     */
    fun genDateList(day:Int,startDate:Long,endDate:Long):ArrayList<TWDataInfo>{
        val list = ArrayList<TWDataInfo>()
        val date = Date()

        // Start is now plus day days, moved later to startDate if that is later; the end is start
        // plus day plus 30 days, moved earlier to endDate only when endDate is positive and
        // sooner.
        val calendarStart = Calendar.getInstance()
        calendarStart.time = date
        calendarStart.add(Calendar.DATE,day)
        if(startDate>calendarStart.timeInMillis){
            calendarStart.timeInMillis = startDate
        }
        val startTime = calendarStart.timeInMillis

        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = calendarStart.time
        calendarEnd.add(Calendar.DATE,day)
        calendarEnd.add(Calendar.DATE,30)
        if(endDate >0 && endDate < calendarEnd.timeInMillis){
            calendarEnd.timeInMillis = endDate
        }
        val endtime = calendarEnd.timeInMillis

        var tempTime = startTime

        // Steps in fixed 24-hour blocks from the start instant, keeping its time of day. Example:
        // day 2, startDate 0, endDate 0 gives end = start + 32 days, so 33 entries; an endDate
        // before the start yields an empty list.
        while(tempTime<=endtime){
            list.add(TWDataInfo().also { it["time"] = TwUtil.dateToStr(Date(tempTime)) })
            tempTime += (3600 * 1000 * 24)
        }

        val size = list.size
        // Only the first day is preselected; an empty list gets no selection.
        if(size > 0){
            list[0]["is_select"] = 1
        }
        return list
    }

    /**
     * Created on first access, which initData triggers.
     */
    val viewModel by lazy { VMAppointmentNode(lifecycleOwner) }


    private var loadingDialog: LifecycleLoadingDialog? = null

    /**
     * Shared by all the work-type checks; see setDeliveryWorkTypeList for how it is replaced.
     */
    private val deliveryWorkTypeList :ArrayList<Int> = ArrayList()
}
