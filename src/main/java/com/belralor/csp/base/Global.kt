package com.belralor.csp.base

import com.belralor.csp.bean.MapTypeEnum
import com.belralor.csp.flutter.pigeons.AppConfig
import com.belralor.csp.ui.net.RespAdItem

/**
 * 进程内全局状态: start-up results and the payloads the start hands on to the home page.
 */
object Global {
    /**
     * Set by ActStartHome once the start has run; only then does coming to the foreground refresh
     * the cookie.
     */
    var coldStartFinish: Boolean = false

    /**
     * The remote config (VMStart, VMLogin); null until one has been fetched.
     */
    var appConfig: AppConfig.AppConfigEntity? = null

    /**
     * The splash ad, handed to the home page and cleared after the handoff.
     */
    var advertisement: RespAdItem? = null

    /**
     * The ext of a push tapped while no home page was open, handed to the home page and cleared.
     */
    var pushData: String? = null

    /**
     * The site's name, shown as the operator on site screens.
     */
    var siteName: String? = null

    /**
     * The map provider for locating; Gaode by default.
     */
    var mapType: MapTypeEnum = MapTypeEnum.GAODE

    var isNormalHomePageOpened: Boolean = false

    var isSocialHomePageOpened: Boolean = false

    // Function forms of the accessors above, for the callers that use them.
    @JvmName("appConfigOrNull")
    fun getAppConfig(): AppConfig.AppConfigEntity? = appConfig

    @JvmName("putPushData")
    fun setPushData(data: String?) {
        pushData = data
    }

    @JvmName("normalHomePageOpened")
    fun isNormalHomePageOpened(): Boolean = isNormalHomePageOpened

    @JvmName("putNormalHomePageOpened")
    fun setNormalHomePageOpened(opened: Boolean) {
        isNormalHomePageOpened = opened
    }

    @JvmName("socialHomePageOpened")
    fun isSocialHomePageOpened(): Boolean = isSocialHomePageOpened

    @JvmName("putSocialHomePageOpened")
    fun setSocialHomePageOpened(opened: Boolean) {
        isSocialHomePageOpened = opened
    }
}
