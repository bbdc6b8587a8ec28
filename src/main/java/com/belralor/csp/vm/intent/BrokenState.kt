/*
 * The broken-item page moves through idle, loading, page, error and expiry states.
 */
package com.belralor.csp.vm.intent

import com.belralor.csp.wd.net.RespBrokenItem

sealed class BrokenState : IUiState {
    object Idle : BrokenState()

    object Loading : BrokenState()

    data class Page(val data: RespBrokenItem?) : BrokenState()

    /**
     * Error and Page both allow null payloads.
     */
    data class Error(val exception: Exception?) : BrokenState()

    /**
     * Expire carries a numeric code and an optional message instead of an exception.
     */
    data class Expire(val code: Int, val message: String?) : BrokenState()
}
