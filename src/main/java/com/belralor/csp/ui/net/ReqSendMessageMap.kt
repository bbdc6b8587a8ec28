package com.belralor.csp.ui.net

/**
 * Nothing checks ranges here. Per the notes, workType is 1 or 2 and sendTextOperatorType is 0 to
 * 5.
 */
data class ReqSendMessageMap(
    val workSubNo: String, //子工单号
    val workType: Int, //工单类型（1：操作工单 2：确认工单）
    val receiverMobile: String, //受托人手机号
    val orderNo: String, //工单号/订单号
    val sendTextOperatorType: Int,//0客服车辆已到5将发送短信至您手机
    //1车辆已到，请再次拍照否则5将发送短信至您手机
    //2操作成功5将发送短信至您手机
    //3车辆已到，请第一次拍照否则5将发送短信至您手机
    //4车辆已到，请四次拍照否则5将发送短信至您手机
    //5车辆已到，请第五次拍照否则5将发送短信至您手机
    val showVirtualPhone: Boolean //是否需要虚拟手机号true需要false不需要
)
