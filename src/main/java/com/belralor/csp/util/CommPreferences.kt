/*
 * Holds settings unrelated to login in the "comm_csp" preferences file: the environment, the last
 * token refresh time and the count of location refusals. Each property uses a
 * SharedPreferencesDelegate built from the file name, a default value and a key.
 */
package com.belralor.csp.util

import com.belralor.csp.ui.HjApplication

/**
 * 专门存放跟登录信息无关的数据
 */
class CommPreferences private constructor(){
    companion object{
        @Volatile
        private var instance: CommPreferences? = null
        const val SP_NAME = "comm_csp"
        /**
         * Uses the same double-checked locking as AccountUtil, so every caller shares one
         * instance.
         */
        fun getInstance(): CommPreferences {
            return instance ?: synchronized(this) {
                instance ?: CommPreferences().also { instance = it }
            }
        }
    }

    /**
     * 环境
     */
    var env: String by SharedPreferencesDelegate(HjApplication.context, SP_NAME, "prod", "cloud_env")

    /**
     * 上次刷新token时间
     */
    var refreshTokenTime: Long by SharedPreferencesDelegate(HjApplication.context, SP_NAME, 0L, "refresh_token_time")

    /**
     * 拒绝打开位置提示次数
     */
    var locationRequestRefuse: Int by SharedPreferencesDelegate(HjApplication.context, SP_NAME, 0, "location_request_refuse_count")
}
