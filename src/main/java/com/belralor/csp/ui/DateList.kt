package com.belralor.csp.ui

import com.belralor.csp.util.TwUtil
import com.`as`.adt.data.TWDataInfo
import java.util.Calendar

/**
 * The days that can be chosen on the time axis (ADTBiz.time_infos): today and the next 30 days,
 * each a TWDataInfo with its date under "time".
 */
fun genDateList(): ArrayList<TWDataInfo> {
    val list = ArrayList<TWDataInfo>()
    val calendar = Calendar.getInstance()
    for (i in 0..30) {
        list.add(TWDataInfo().also { it["time"] = TwUtil.dateToStr(calendar.time) })
        calendar.add(Calendar.DATE, 1)
    }
    return list
}
