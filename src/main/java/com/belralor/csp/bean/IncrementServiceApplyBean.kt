/*
 * Immutable holder for a value-added service application: watermark text, quantity, charge and
 * settlement modes, and paired unit prices and rates for paying and receiving.
 */
package com.belralor.csp.bean

/**
 * Only the trailing fields have defaults, with maxCount and cainiaoFlag starting at -1, so callers
 * can leave them out.
 */
data class IncrementServiceApplyBean(
        val waterMarkText: String,
        val count: Double,
        val chargeFlag: Int,
        val settleMode: Int,
        val unitPrice: Double,
        val rate: Double,
        val receiveUnitPrice: Double,
        val receiveRate: Double,
        val unitShow: String?,
        val attachmentRemark: String? = null,
        val remark: String? = null,
        val maxCount: Int = -1,
        val cainiaoFlag: Int = -1,
        val needPhotoCache: Boolean = false,
        val bizId: String? = null,
        val subBizId: String? = null
)
