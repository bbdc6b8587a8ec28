/*
 * Holds one package item from a site's package-detail list as mutable nullable properties; most
 * are typed Any? and start as null, while the item code, name, sub-waybill number, quantity and
 * flags start as empty strings or zero.
 */
package com.belralor.csp.flutter.entity.list

class SiteListPackageDetailDtoListPackageItems {
    var allowAllQuery: Any? = null
    var businessCenterAuthList: Any? = null
    var companyAuthList: Any? = null
    var createTime: Any? = null
    var createUserCode: Any? = null
    var deleteFlag: Any? = null
    var denyQuery: Any? = null
    var id: Any? = null
    var interfaceUrlConfig: Any? = null
    var itemCode: String? = ""
    var itemLineNo: Any? = null
    var itemName: String? = ""
    var loginUser: Any? = null
    var orderNo: Any? = null
    var scanFlag: Int? = 0
    var searchValue: Any? = null
    var siteAuthList: Any? = null
    var subWaybillNo: String? = ""
    var subWaybillTotalQty: Any? = null
    var subcenterAuthList: Any? = null
    var tenantCode: Any? = null
    var totalQty: Int? = 0
    var updateTime: Any? = null
    var updateUserCode: Any? = null
    var version: Any? = null
    var waybillNo: Any? = null

    /**
     * Like scanFlag, these flags read 0 until they are assigned.
     */
    var siteSignFlag: Int? = 0
    var engineerPickFlag: Int? = 0

}
