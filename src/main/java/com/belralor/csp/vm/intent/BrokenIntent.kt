/*
 * Intent that requests the broken-item page data for an item, SN, order and work.
 */
package com.belralor.csp.vm.intent

sealed class BrokenIntent : IUiIntent {

    /**
     * The workNo and workItemId values default to null, so callers may omit them.
     */
    data class GetPageData(val itemCode: String, val snCode: String, val orderNo: String, val workNo: String? = null, val workItemId: String? = null) :
        BrokenIntent()
}
