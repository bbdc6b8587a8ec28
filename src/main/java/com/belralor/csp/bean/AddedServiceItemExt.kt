/*
 * Copies each field of an AddedServiceItem into a new TWDataInfo, one put per field, each under an
 * all-lower-case key, and returns the row.
 */
package com.belralor.csp.bean

import com.belralor.csp.flutter.pigeons.AddedServiceBridge.AddedServiceItem
import com.`as`.adt.data.TWDataInfo

/**
 * The charge as the lower-cased keyed row that the maintenance add-on popup reads.
 */
fun AddedServiceItem.toTWDataInfo(): TWDataInfo {
    val info = TWDataInfo()
    // chargingId and engineerProportion go in only when non-null, so a row without them has no id
    // or engineerproportion key at all; every other field is put as it stands.
    chargingId?.let { info.put("id", it) }
    info.put("addedservicecode", addedServiceCode)
    info.put("addedservicename", addedServiceName)
    info.put("addedserviceunit", addedServiceUnit)
    info.put("settlemode", settleMode)
    info.put("chargeflag", chargeFlag)
    info.put("unitprice", unitPrice)
    info.put("costrate", costRate)
    info.put("receivedunitprice", receivedUnitPrice)
    info.put("receivedrate", receivedRate)
    engineerProportion?.let { info.put("engineerproportion", it) }
    info.put("servicecount", serviceCount)
    info.put("attachmentremark", attachmentRemark)
    info.put("remark", remark)
    return info
}
