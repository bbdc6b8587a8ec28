/*
 * Marks whether a product's added service is chosen, and its formatted amount.
 */
package com.belralor.csp.ui.compose

sealed class ValueAddedServiceState {
    object NotSelected : ValueAddedServiceState()
    data class Selected(val amount: String) : ValueAddedServiceState()
}
