/*
 * Carries an added-service selection's count, amounts, optional remark and picked images, and
 * turns those images into Flutter bridge upload records.
 */
package com.belralor.csp.bean

import com.belralor.csp.flutter.pigeons.AddedServiceBridge
import com.`as`.adt.data.TWDataInfo

data class IncrementServiceSelectBean(
    val serviceCount: Double,
    val totalMoney: Double,
    val uploadList: List<TWDataInfo>,
    val remark: String? = null,
    val engineerMoney: Double = 0.0,
    val siteMoney: Double = 0.0,
) {
    companion object {
        /**
         * The popups' picked images ({url, type, imgRemark}) as the Flutter bridge's upload records.
         */
        @JvmStatic
        fun formatUploadList(list: List<TWDataInfo>): List<AddedServiceBridge.UploadList> = list.map {
            // imgRemark is read by indexing and cast to String?, so a null value passes through as
            // a null remark.
            AddedServiceBridge.UploadList.Builder().setUrl(it.getString("url")).setType(it.getString("type"))
                .setImgRemark(it["imgRemark"] as String?).build()
        }
    }
}
