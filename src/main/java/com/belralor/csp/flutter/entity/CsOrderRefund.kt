package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Every field is nullable and has a default, so Kotlin also generates a no-argument constructor.
 * The amounts default to null rather than zero, so a missing amount stays distinct from 0.0. No
 * serialVersionUID is declared, so adding or removing a field changes the computed one.
 * Serializing fails unless every ImgEntity in uploadFiles is also Serializable.
 */
data class CsOrderRefund(
    // 订单号
    val orderNo: String? ="",
    // 退单号
    val refundNo: String? ="" ,
    // 退货原因编码
    val refundReasonCode: String? ="" ,
    // 退货原因名称
    val refundReason: String? ="" ,
    // 申请备注
    val refundRemark: String? ="" ,
    // 审核状态
    val refundStatus: Int? = 0 ,
    // 退货申请状态名称
    val refundStatusInfo: String? ="" ,
    // 审核时间
    val auditTime: String? ="" ,
    // 审核人
    val auditUser: String? ="" ,
    // 申请附件集合
    val uploadFiles: List<ImgEntity>? = emptyList() ,
    // 退货申请时订单状态
    val orderStatus: Int? = 0 ,
    // 拒绝备注
    val auditRemark: String? ="" ,
    // 来源系统
    val sourceSystem: String? ="" ,
    // 退货方式
    val refundModeCode: Int? =0 ,
    // 退货方式名称
    val refundModeName: String? ="" ,
    // 退货时间
    val refundTime: String? ="" ,
    // 订单下单人
    val createUserName: String? ="" ,
    // 订单下单人手机号
    val createUserMobile: String? = "" ,
    // 发件人姓名
    val senderName: String? ="" ,
    // 发件人手机
    val senderMobile: String? ="" ,
    // 订单下单时间
    val orderCreateTime: String? = ""  ,
    // 支付金额
    val payAmount: Double? = null  ,
    // 订单类型
    val orderType: Int? = 0 ,
    // 退货申请提交时间
    val refundCreateTime: String? =""  ,
    // 创建人
    val createUserCode: String? ="" ,
    // 创建时间
    val createTime: String? = ""  ,
    // 更新人
    val updateUserCode: String? = "" ,
    // 更新时间
    val updateTime: String? ="" ,
    // 主键ID
    val id: Int? = 0,
    // 删除标志
    val deleteFlag: Int? = 0 ,
    // 版本号
    val version:Int? = 0  ,
    // 租户编码
    val tenantCode: String? ="" ,
    // 站点编码
    val siteCode: String? = "" ,
    // 网点名称
    val siteName: String? ="" ,
    // 公司编码
    val companyCode: String? ="" ,
    // 分中心编码
    val subcenterCode: String? ="" ,
    // 事业部编码
    val businessCenterCode: String? ="" ,
    // 退货金额
    val refundAmount: Double? = null ,
    // 退货代表编码
    val refundRepCode: String? ="" ,
    // IP
    val ip: String? = "" ,
    // 工程师编码
    val engineerCode: String? ="" ,
    // 售后服务状态
    val serviceStatus: Int? = 0
) : Serializable
