/*
 * Holds one order's storage-location record at a site. It carries site, area and location codes,
 * order and waybill numbers, item and package quantities, receiver contact fields with matching
 * flag fields, and a second set of codes suffixed After. As a data class, it gets equality, copy
 * and toString from its constructor properties.
 */
package com.belralor.csp.flutter.entity.list

/**
 * Every property is a nullable var with a default, so an instance can be built with no arguments
 * and filled in later. Strings default to empty, id to 0, and Any? fields to null, so those fields
 * hold whatever type is assigned.
 */
data class SiteListOrderStorageLocationList(
    var id: Int? = 0,
    var largeAreaCode: Any? = null,
    var companyCode: Any? = null,
    var subCenterCode: Any? = null,
    var siteCode: String? = "",
    var siteName: Any? = null,
    var storageAreaCode: String? = "",
    var storageAreaName: Any? = null,
    var storageLocationCode: String? = "",
    var orderNo: String? = "",
    var customerOrderNo: String? = "",
    var waybillNo: String? = "",
    var subWaybillNo: Any? = null,
    var itemName: String? = "",
    var totalPackageQty: Double? = null,
    var subPackageQty: Any? = null,
    var receiverName: String? = "",
    var receiverNameEncryFlag: Any? = null,
    var receiverMobile: String? = "",
    var receiverMobileEncryFlag: Any? = null,
    var receiverDetailAddr: Any? = null,
    var receiverDetailAddrEncryFlag: Any? = null,
    var appointmentDate: Any? = null,
    var bindStatus: Any? = null,
    var siteCodeAfter: Any? = null,
    var storageAreaCodeAfter: Any? = null,
    var storageAreaNameAfter: Any? = null,
    var storageLocationCodeAfter: Any? = null,
    var updateUserCode: String? = "",
    var updateTime: String? = "",
    var engineerPickFlag: Any? = null,
    var siteSignFlag: Any? = null,
    var packageItems: Any? = null
)
