package com.belralor.csp.ui.net

import com.belralor.csp.util.ReqLocationSaver

/**
 * Unload submission payload; signType is 1 for paper signing, 2 for electronic.
 */
data class ReqSubmitUnloadParam(
    val userName:String?,//	String	司机名
    val mobile:String?,//	String	司机电话
    val workNo:String?,//	String	工单号
    val workSubNo:String?,//	String	工单子号
    val signType:Int,// 1 => 纸质 2=>电子
    val mobileCode:String?,
    val driverTel:String?,
    val cspWorkServiceDtoList:List<WorkFinishSubmitDto>
): ReqLocationSaver()
