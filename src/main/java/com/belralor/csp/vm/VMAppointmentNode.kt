package com.belralor.csp.vm

import com.belralor.csp.ui.AppointmentExt.DeliveryInstallCopEnum
import com.belralor.csp.ui.AppointmentExt.DeliveryInstallEnum

/**
 * INSTALL_TYPE_ARRAY_NO_ONLY is this array without DELIVERY_ONLY, so keep both in step when adding
 * types.
 */
val INSTALL_TYPE_ARRAY = arrayOf(
    DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE,
    DeliveryInstallEnum.DELIVERY_ONLY,
)

/** 不含"只配送"的安装类型。*/
val INSTALL_TYPE_ARRAY_NO_ONLY = arrayOf(
    DeliveryInstallEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallEnum.DELIVERY_INSTALL_SEPARATE
)

/** first 位可选类型 */
val DELIVERY_INSTALL_TYPE_ARRAY_FIRST = arrayOf(
    DeliveryInstallCopEnum.DELIVERY_NOT_ONLY,
    DeliveryInstallCopEnum.DELIVERY_ONLY,
)

/** second 位可选类型 */
val DELIVERY_INSTALL_TYPE_ARRAY_SECOND = arrayOf(
    DeliveryInstallCopEnum.DELIVERY_INSTALL_INTEGRATED,
    DeliveryInstallCopEnum.DELIVERY_INSTALL_SEPARATE
)
