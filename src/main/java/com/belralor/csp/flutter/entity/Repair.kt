/*
 * Groups an item name, quantity held as text, and its RepairDetail service list.
 */
package com.belralor.csp.flutter.entity

import java.io.Serializable

data class Repair(
    val itemName: String? = "",
    val totalQty: String? = "",
    val serviceList: List<RepairDetail>? = null
) : Serializable
