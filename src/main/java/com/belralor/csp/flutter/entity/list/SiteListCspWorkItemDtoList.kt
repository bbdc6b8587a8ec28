/*
 * Holds one goods line of a site work order as a mutable, serializable data object: identity and
 * codes, planned, received, scanned, manually entered and rejected quantities, per-condition sign
 * and reject counts, flags, and attached image, remark and service lists. It has no behaviour of
 * its own, so any rule linking these fields is kept by the code that fills and reads it.
 */
package com.belralor.csp.flutter.entity.list

import com.belralor.csp.flutter.entity.ImageList
import com.belralor.csp.flutter.entity.ImgEntity
import com.belralor.csp.flutter.entity.ImgRemarkDto
import com.belralor.csp.flutter.entity.OuterAddedServiceEntity
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Most counts
 * default to 0.0, but planQty, thisScanQty, siteScanQty and the good/damaged sign and reject
 * counts default to null, so readers must tell unset from zero. Being a data class, equality and
 * copy cover every field, and lists are compared by content. Java serialization fails if any list
 * element or Any? value is not itself serializable.
 */
data class SiteListCspWorkItemDtoList(
    var itemId: Any? = null,//货品id
    var itemCode: String? = "",//主商品编码
    var itemName: String? = "",//货品名
    var itemLineNo: String? = "",//货品行号
    var itemSpec: String? = "",//规格
    var planQty: Double? = null,//计划数量
    var receiveCount: Double? = 0.0,//应签收数量
    var realReceive: Double? = 0.0,//实收数量
    var scanCount: Double? = 0.0,//扫描数量
    var colorType: Int? = 0,// 颜色  0: 'None'  1: 'Positive'   2: 'Alarm'
    var scanFlag: Int? = 0,// 已扫描标识
    var thisScanQty: Double? = null,//（点击一次确定后本次的扫描数量）
    var scanQty: Double? = 0.0,
    var siteScanQty: Double? = null,
    var siteHandQty: Double? = 0.0,//手工录入
    var rejectQty: Double? = 0.0,//拒签
    var appointmentFlag: Int? = 0,//2 是预约 其他为不预约
    var workNo: String? = "",//作业单号
    var itemClassName: String? = "",//商品类型(货品大类)
    var brand: String? = "",//品牌
    var sourceWorkItemId: Int? = 0,
    var sourceAcceptLineId: Int? = 0,
    var finishQty: Any? = null,
    var finalRejectQty: Int? = null,
    var finalStockoutCount: Double? = null,
    var custThisScanQty: Double? = 0.0,//未见分拣
    var custScanQty: Double? = 0.0,//未见分拣
    var custScanFlag: Int? = 0,//未见分拣
    var planSignQty: Double? = 0.0,
    var changeFlag: Int? = 0,
    var isAvisa: Int? = 0,//是否需要提前通知
    var siteCode: String? = "",//收货单位编码
    var jpOrderNo: String? = "",//京配订单号
    var sourceSystem: String? = "",//订单来源
    var projectClassify: String? = "",//项目分类
    var ifInstall: Int? = 0,// 送货安装
    var orderSource: String? = "",// 订单分类
    var deliveryType: String? = "",// 配送方式
    var goodSignQty: Double? = null,
    var packingDmgSignQty: Double? = null,
    var machineDmgSignQty: Double? = null,
    var fittingShortSignQty: Double? = null,
    var goodRejectQty: Double? = null,
    var packingDmgRejectQty: Double? = null,
    var machineDmgRejectQty: Double? = null,
    var fittingShortRejectQty: Double? = null,
    var performRejectQty: Double? = null,
    var orderNo: String? = null,
    var scanSumQty: Double? = null,
    var price: Double? = 0.0,
    var imgList: List<ImageList>? = null,
    var webItemImgList: List<ImgEntity>? = emptyList(),
    var singleVolume: String? = null,//单件体积
    var itemSn: String? = "",//货品sn
    var singleWeight: String? = null,
    var outerAddedServiceItemList: List<OuterAddedServiceEntity>? = null,
    var imgRemarkDtoList: List<ImgRemarkDto>? = null,//老接口图片和备注,新接口的imgList
    var mustSn: Any? = null, //是否需要sn码,0:不需要,1:需要收货,2:需要出货,3:收货和出货都需要
) : Serializable
