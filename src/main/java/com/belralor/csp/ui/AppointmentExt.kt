/*
 * Holds two enums of delivery and install choices, each pairing a stored value with display text
 * under the shared AbDeliveryInstall marker.
 */
package com.belralor.csp.ui

object AppointmentExt {

    interface AbDeliveryInstall

    enum class DeliveryInstallEnum(val value: Int, val showName: String) : AbDeliveryInstall {

        PROMPT(-1, "请选择安装方式"),

        DELIVERY_INSTALL_INTEGRATED(1, "送装一体"),

        DELIVERY_INSTALL_SEPARATE(2, "送装分离"),

        DELIVERY_ONLY(3, "只送不装")
    }

    /**
     * Unlike DeliveryInstallEnum, the prompt value here is null and -1 means installation is
     * needed but timing is undecided.
     */
    enum class DeliveryInstallCopEnum(val value: Int?, val showName: String, val descrption: String) : AbDeliveryInstall {

        PROMPT(null, "请选择", "Default"),

        DELIVERY_INSTALL_INTEGRATED(1, "是", "需要安装, 配送后立即安装"),

        DELIVERY_INSTALL_SEPARATE(2, "否", "需要安装, 配送后不立即安装"),

        DELIVERY_NOT_ONLY(-1, "是", "需要安装，但还没选择是否配送后立即安装"),

        DELIVERY_ONLY(0, "否", "不需要安装")

    }
}
