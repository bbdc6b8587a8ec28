package com.belralor.csp.flutter.entity

import java.io.Serializable

/**
 * Every property is nullable with a default, so callers can still pass an explicit null and
 * readers must null-check each field. Because all constructor parameters have defaults, Kotlin
 * also generates a no-argument constructor. Amount and rate fields default to null rather than 0,
 * so a missing amount stays distinguishable from a zero amount, while missing codes and flags read
 * as "" or 0. No serialVersionUID is declared, so adding, removing or retyping a property changes
 * the computed one, and instances serialized before the change will fail to deserialize. Java
 * serialization also throws NotSerializableException unless every ImgEntity in cspUploadFileList
 * and uploadList is itself Serializable.
 */
data class CspAddedServiceApplyRecordDto(
    val id: Int? = 0,
    val addedServiceCode: String? = "", // 增项服务编码
    val addedServiceName: String? = "", // 增项服务名称
    val applyNo: String? = "", // 申请单号
    val orderNo: String? = "", // 工单号
    val customerCode: String? = "", // 客户编码
    val customerName: String? = "", // 客户名称
    val productCategoryCode: String? = "", // 产品品类编码
    val productCategoryName: String? = "", // 产品品类名称
    val addedServiceSource: String? = "", // 增项来源
    val brandCode: String? = "", // 品牌编码
    val brandName: String? = "", // 品牌名称
    val categoryCode: String? = "", // 类目编码
    val categoryName: String? = "", // 类目名称
    val businessMode: Int? = 0, // 业务模式
    val settleMode: Int? = 0, // 结算模式
    val receivedAmount: Double? = null, // 应收金额
    val totalAmount: Double? = null, // 总金额
    val engineerAmount: Double? = null, // 工程师金额
    val siteAmount: Double? = null, // 网点金额
    val companyCode: String? = "", // 公司编码
    val largeareaName: String? = "", // 大区名称
    val companyName: String? = "", // 公司名称
    val subcenterName: String? = "", // 分中心名称
    val businessName: String? = "", // 商家名称
    val supplierCode: String? = "", // 合作方编码
    val supplierName: String? = "", // 合作方名称
    val siteCode: String? = "", // 服务网点编码
    val siteName: String? = "", // 服务网点名称
    val servicePlatformCode: String? = "", // 服务平台编码
    val servicePlatformName: String? = "", // 服务平台名称
    val engineerCode: String? = "", // 工程师编码
    val engineerName: String? = "", // 工程师名称
    val engineerProportion: Double? = null, // 工程师占比
    val checkUser: String? = "", // 审核人
    val checkTime: String? = "", // 审核时间
    val receiverAddress: String? = "", // 收货地址
    val addedServiceType: Int? = 0, // 服务类别
    val unitPrice: Double? = null, // 单价
    val serviceCount: Double? = null, // 服务数量
    val receivedRate: Double? = null, // 收入费率
    val costRate: Double? = null, // 成本费率
    val addedServiceUnit: String? = "", // 增项单位
    val applyUser: String? = "", // 申请人
    val applyTime: String? = "", // 申请时间
    val applyStatus: Int? = 0, // 申请状态
    val attachment: String? = "", // 附件
    val cspUploadFileList: List<ImgEntity>? = listOf(), // 附件列表
    val attachmentRemark: String? = "", // 附件备注
    val createTime: String? = "", // 创建时间
    val updateTime: String? = "", // 更新时间
    val receivedUnitPrice: Double? = null, // 应收单价
    val needApply: Int? = 0, // 是否需要申请
    val needCheck: Int? = 0, // 是否需要审核
    val checkRemark: String? = "", // 审核备注
    val rejectRemark: String? = "", // 驳回备注
    val chargingId: Int? = 0, // 计费ID
    val pushBmsStatus: Int? = 0, // 推送BMS状态
    val pushBmsRemark: String? = "", // 推送BMS备注
    val businessCode: String? = "", // 业务编码
    val starMarking: Int? = 0, // 标星状态
    val cainiaoFlag: Int? = 0, // 菜鸟标识
    val sortOrder: Int? = 0, // 排序序号
    val subcenterCode: String? = "", // 分中心编码
    val platformFeeFlag: Int? = 0, // 平台费标识
    val accountCode: String? = "", // 账号编码
    val platformServiceRate: Double? = null, // 平台服务费率
    val platformFee: Double? = null, // 平台费
    val mideapayServiceFee: Double? = null, // 支付服务费
    val feeCode: String? = "", // 费用编码
    val addedServiceClassification: String? = "", // 增项分类
    val addedServicePictures: List<String>? = listOf(), // 服务图片
    val snCode: String? = "", // 序列号
    val itemCode: String? = "", // 商品编码
    val acceptItemBydId: Int? = 0, // 验收物品Id
    val bydRepairCount: Int? = 0, // 返修次数
    val chargeFlag: Int? = 0, // 收费标识
    val selectFlag: Int? = 0, // 选中标识
    val weiQingFlag: Int? = 0, // 唯清标识
    val returnWarehouseTime: String? = "", // 退仓时间
    val recalculateTotalAmount: Double? = null, // 重新计算的总金额
    val recalculateReceivedAmount: Double? = null, // 重新计算的应收金额
    val uploadList: List<ImgEntity>? = listOf(), // 上传文件列表
    val customerOrderNo: String? = "", // 客户单号
    val remark: String? = "" // 备注
) : Serializable
