/*
 * Holds Map keys, each stored in lowercase, so lookups must use lowercase keys.
 */
package com.belralor.csp.constant

object MapKey {

    /**
     * 传递的主要是Map类型的key
     */
    object TWDataInfoKey {

        /**
         * 订单备注
         */
        val orderRemark = "orderRemark".lowercase()

        val ycFaultDesc = "ycFaultDesc".lowercase()

    }

}
