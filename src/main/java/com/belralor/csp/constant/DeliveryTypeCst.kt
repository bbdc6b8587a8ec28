/*
 * Holds the delivery-type string constant used for network-point matching.
 */
package com.belralor.csp.constant

class DeliveryTypeCst {
    companion object {
        /**
         * 网点匹配
         */
        const val NET_MATCHING = "NET_MATCHING"
    }
}
