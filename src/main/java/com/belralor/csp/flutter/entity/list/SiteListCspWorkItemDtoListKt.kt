/*
 * Maps a site-list work item onto a CspWorkItemDto field by field, so the same item can be handled
 * through the CspWorkItemDto type. Nullable quantities get defaults: most become 0.0 and
 * finalRejectQty becomes 0. A null image list becomes an empty list, and null weight or volume
 * becomes an empty string. Every other field is passed through as it is, nulls included.
 */
package com.belralor.csp.flutter.entity.list

import com.belralor.csp.flutter.entity.CspWorkItemDto

/**
 * Each call builds a new CspWorkItemDto from the receiver's current values, and only reads from
 * the receiver.
 */
fun SiteListCspWorkItemDtoList.toCspWorkItemDto(): CspWorkItemDto {
    // For finishQty and itemId, as? Int gives null whenever the source value is not an Int, and
    // the elvis then turns that into 0. So 5 stays 5, but a null becomes 0, and so does a non-Int
    // value such as 3.0. None of these values is converted to an Int.
    return CspWorkItemDto(
        appointmentFlag = this.appointmentFlag,
        brand = this.brand,
        changeFlag = this.changeFlag,
        colorType = this.colorType,
        custScanFlag = this.custScanFlag,
        custScanQty = this.custScanQty,
        custThisScanQty = this.custThisScanQty,
        deliveryType = this.deliveryType,
        finalRejectQty = this.finalRejectQty ?: 0,
        finalStockoutCount = this.finalStockoutCount ?: 0.0,
        finishQty = this.finishQty as? Int ?: 0,
        fittingShortRejectQty = this.fittingShortRejectQty ?: 0.0,
        fittingShortSignQty = this.fittingShortSignQty ?: 0.0,
        goodRejectQty = this.goodRejectQty ?: 0.0,
        goodSignQty = this.goodSignQty ?: 0.0,
        ifInstall = this.ifInstall,
        imgList = this.imgList ?: emptyList(),
        imgRemarkDtoList = this.imgRemarkDtoList,
        isAvisa = this.isAvisa,
        itemClassName = this.itemClassName,
        itemCode = this.itemCode,
        itemId = this.itemId as? Int ?: 0,
        itemLineNo = this.itemLineNo,
        itemName = this.itemName,
        itemSn = this.itemSn,
        itemSpec = this.itemSpec,
        jpOrderNo = this.jpOrderNo,
        machineDmgRejectQty = this.machineDmgRejectQty ?: 0.0,
        machineDmgSignQty = this.machineDmgSignQty ?: 0.0,
        orderNo = this.orderNo,
        orderSource = this.orderSource,
        outerAddedServiceItemList = this.outerAddedServiceItemList,
        packingDmgRejectQty = this.packingDmgRejectQty ?: 0.0,
        packingDmgSignQty = this.packingDmgSignQty ?: 0.0,
        performRejectQty = this.performRejectQty ?: 0.0,
        planQty = this.planQty ?: 0.0,
        planSignQty = this.planSignQty ?: 0.0,
        price = this.price,
        projectClassify = this.projectClassify,
        realReceive = this.realReceive ?: 0.0,
        receiveCount = this.receiveCount ?: 0.0,
        rejectQty = this.rejectQty ?: 0.0,
        scanCount = this.scanCount ?: 0.0,
        scanFlag = this.scanFlag,
        scanQty = this.scanQty ?: 0.0,
        scanSumQty = this.scanSumQty ?: 0.0,
        singleVolume = this.singleVolume ?: "",
        singleWeight = this.singleWeight ?: "",
        siteCode = this.siteCode,
        siteHandQty = this.siteHandQty ?: 0.0,
        siteScanQty = this.siteScanQty ?: 0.0,
        sourceAcceptLineId = this.sourceAcceptLineId,
        sourceSystem = this.sourceSystem,
        sourceWorkItemId = this.sourceWorkItemId,
        thisScanQty = this.thisScanQty,
        webItemImgList = this.webItemImgList,
        workNo = this.workNo,
    )
}
