/*
 * Holds one product row for the service card: its position, display name, lookup id and current
 * service state.
 */
package com.belralor.csp.ui.compose

data class ProductServiceItem(
    val index: Int,
    val productName: String,
    val itemId: String,
    val serviceState: ValueAddedServiceState
)
