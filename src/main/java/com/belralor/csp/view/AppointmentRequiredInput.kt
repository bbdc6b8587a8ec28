/*
 * Holds an appointment's fixed order details and popup callback.
 */
package com.belralor.csp.view

import com.belralor.csp.ui.BaseActivity

data class AppointmentRequiredInput @JvmOverloads constructor(val orderNo: String, val waterMarkText:String, val workType: Int,val aliReservationMsg: String,val popCallBack: BaseActivity.PopSaoMaBack,
                                    val roleType: Int = 1) {
    companion object {
        /**
         * Builds an instance with blank strings, work type 0, a no-op callback and role 1.
         */
        fun getEmptyInput(): AppointmentRequiredInput = AppointmentRequiredInput("","",0,"", BaseActivity.PopSaoMaBack {  },1)
    }
}
