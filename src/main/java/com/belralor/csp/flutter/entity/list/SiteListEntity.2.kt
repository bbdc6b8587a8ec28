package com.belralor.csp.flutter.entity.list

import com.belralor.csp.flutter.entity.OrderDetail

/**
 * Maps a list row into an OrderDetail. Missing collections become empty lists, and several
 * nullable text, flag and count fields get "", false or 0. Other fields pass through unchanged,
 * nulls included.
 */
fun SiteListEntity.transToOrderDetail(): OrderDetail {
    // Distance and coordinates arrive as strings. Null or empty gives 0 or 0.0; otherwise the text
    // is parsed as a Double, so non-numeric text throws NumberFormatException. Distance is then
    // truncated toward zero, e.g. "12.9" becomes 12 and "-3.7" becomes -3.
    return OrderDetail(
        aliReservationMsg = this.aliReservationMsg,
        appointmentAgeing = this.appointmentAgeing,
        appointmentFlag = this.appointmentFlag,
        appointmentTag = this.appointmentTag,
        arriveDistance = if (this.arriveDistance.isNullOrEmpty()) 0 else
            this.arriveDistance?.toDouble()?.toInt(),
        arriveExceptionFlag = this.arriveExceptionFlag,
        arriveFlag = this.arriveFlag,
        businessLabelDtoList = this.businessLabelList?.map {
            // A null label list becomes empty, so OrderDetail never gets null here. Each entry
            // goes through tansToTWDataInfo.
            it.tansToTWDataInfo()
        } ?: emptyList(),
        businessMode = this.businessMode,
        businessModeFlag = this.businessModeFlag,
        collectionFlag = this.collectionFlag,
        contractCustomerName = this.contractCustomerName,
        createTime = this.createTime,
        csOrderStatus = this.csOrderStatus ?: 0,
        cspWorkItemDtoList = this.cspWorkItemDtoList?.map {
            // Work items follow the same null-to-empty rule, but cspWorkServiceInfoDtoList below
            // is passed as is and may stay null.
            it.toCspWorkItemDto()
        } ?: emptyList(),
        cspWorkServiceInfoDtoList = this.cspWorkServiceInfoDtoList,
        customerOrderNo = this.customerOrderNo,
        deliverState = this.deliverState,
        deliverStateTag = this.deliverStateTag,
        deliveryType = this.deliveryType,
        detectionState = this.detectionState,
        driverName = this.driverName ?: "",
        driverTel = this.driverTel ?: "",
        expectArriveDate = this.expectArriveDate,
        finalSignPlanTime = this.finalSignPlanTime,
        firstNoticeAppointmentFlag = this.firstNoticeAppointmentFlag,
        fixAmount = this.fixAmount,
        freightType = this.freightType,
        jpOrderNo = this.jpOrderNo,
        logisticsStatus = this.logisticsStatus,
        orderNo = this.orderNo,
        originalOrderNo = this.originalOrderNo,
        orderSource = this.orderSource,
        orderSourcePlatform = this.orderSourcePlatform ?: "",
        orderStatus = this.orderStatus,
        pay = this.pay,
        payAmount = this.payAmount,
        preciseDeliveryFlag = this.preciseDeliveryFlag,
        productCategoryCode = this.productCategoryCode,
        projectClassify = this.projectClassify,
        qualityTestStatus = this.qualityTestStatus,
        receiverDetailAddr = this.receiverDetailAddr,
        receiverLat = if (this.receiverLat.isNullOrEmpty()) 0.0 else
            this.receiverLat?.toDouble(),
        receiverLng = if (this.receiverLng.isNullOrEmpty()) 0.0 else
            this.receiverLng?.toDouble(),
        receiverMobile = this.receiverMobile,
        receiverName = this.receiverName,
        refundId = this.refundId,
        refundInfo = this.refundInfo,
        repairInfo = this.repairInfo,
        sceneToInstallFlag = this.sceneToInstallFlag,
        secondArriveFlag = this.secondArriveFlag,
        serviceFee = this.serviceFee,
        serviceMethod = this.serviceMethod ?: "",
        serviceTime = this.serviceTime,
        showVirtualPhone = this.showVirtualPhone ?: false,
        sku = this.sku,
        sourceOfOrder = this.sourceOfOrder,
        sourceSystem = this.sourceSystem,
        sourceSystemName = this.sourceSystemName,
        totalAmount = this.totalAmount,
        totalPkgQty = this.totalPkgQty?.toInt() ?: 0,
        tsFlag = this.tsFlag,
        typeFlag = this.typeFlag,
        upperReceiverName = this.upperReceiverName ?: "",
        userAddAmount = this.userAddAmount,
        userSignTime = this.userSignTime,
        userTakeTime = this.userTakeTime,
        waybillNo = this.waybillNo,
        workNo = this.workNo,
        workSubNo = this.workSubNo,
        workSubState = this.workSubState,
        workType = this.workType,
        xcxPayAmount = this.xcxPayAmount,
        xcxPayFlag = this.xcxPayFlag,
        arriveExceptionAuditFlag = this.arriveExceptionAuditFlag,
        arriveSubmitTips = this.arriveSubmitTips,
    )
}
