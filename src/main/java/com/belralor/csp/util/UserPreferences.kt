/*
 * Holds user session values and site flags as properties of one shared instance. Each property is
 * delegated to SharedPreferencesDelegate with the file name SP_NAME, a default value and a storage
 * key. HjApplication.context is read when that instance is first built, so getInstance must not
 * run before that context is ready.
 */
package com.belralor.csp.util

import com.belralor.csp.ui.HjApplication

class UserPreferences private constructor() {

    companion object {
        const val SP_NAME = "user_data"

        @Volatile
        private var instance: UserPreferences? = null

        fun getInstance(): UserPreferences {
            // The second null check inside the lock stops two racing threads from each building an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: UserPreferences().also { instance = it }
            }
        }
    }

    var userInfoStr by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, "", "userInfo"
    )

    var loginUserType by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "loginUserType"
    )

    var engineerId by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, "", "engineerId"
    )

    /**
     * Stored under the key access_token, not cookie.
     */
    var cookie by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, "", "access_token"
    )

    var isRealNameAuthentication by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "isRealNameAuthentication"
    )

    var inConfigSite by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "inConfigSite"
    )

    var inNoPaperSite by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "inNoPaperSite"
    )

    var inNetMatchingSite by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "inNetMatchingSite"
    )

    var siteSearchFlag by SharedPreferencesDelegate(
        HjApplication.context, SP_NAME, 0, "siteSearchFlag"
    )
}
