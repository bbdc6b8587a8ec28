/*
 * UserInfo holds a logged-in engineer's session: a token, engineer and company ids, site flags and
 * a cookie list. It converts to three other forms. toMap gives a generic key/value map,
 * getCookiesString gives a single cookie header string, and toUserEntity gives the bridge
 * UserEntity. The flags are stored as Int and widened to Long only when the entity is built.
 */
package com.belralor.csp.bean

import com.belralor.csp.flutter.pigeons.UserEntityBridge
import com.belralor.csp.util.JsonUtils
import com.google.gson.Gson

data class UserInfo(var token: String) {
    var engineerId: Long? = null
    var engineerCode: String? = null
    var companyId: Long? = null
    var engineerType: Int = 0
    var cookies: List<Map<String, Any>>? = null
    var fixOrgId: Long? = null
    var siteSearchFlag: Int = 0
    var inConfigSite: Int = 0
    var inNoPaperSite: Int = 0
    var inNetMatchingSite: Int = 0
    var evcPageFlag: Int = 0
    var account: String? = null
    var roleSelect: String? = null
    var loginUserType: Int = 0
    var isRealNameAuthentication: Int = 0

    /**
     * Only the cookie list decides validity; a non-empty token alone still counts as invalid.
     */
    fun isInValid(): Boolean = cookies.isNullOrEmpty()

    fun toMap(): Map<String, Any> {
        // The Gson-then-parse round trip turns field names into map keys; Gson's default leaves
        // null fields out of the JSON.
        return JsonUtils.parseToMap(Gson().toJson(this)).toMutableMap()
    }

    /** Joins the cookies as "name=value" pairs separated by ";". */
    fun getCookiesString(): String {
        val builder = StringBuilder()
        cookies?.forEachIndexed { index, mutableMap ->
            builder.append(mutableMap["name"]).append("=").append(mutableMap["value"])
            // The separator goes only between entries, so cookies {name=a,value=1} and
            // {name=b,value=2} give "a=1;b=2".
            if (index != cookies!!.size - 1) {
                builder.append(";")
            }
        }
        return builder.toString()
    }

    fun toUserEntity(): UserEntityBridge.UserEntity {

        // siteSearchFlag, account, loginUserType and isRealNameAuthentication are not carried into
        // the entity.
        return UserEntityBridge.UserEntity.Builder()
            .setToken(token)
            .setEngineerId(engineerId)
            .setEngineerCode(engineerCode)
            .setCompanyId(companyId)
            .setEngineerType(engineerType.toLong())
            .setCookies(cookies?.map { it.toMutableMap() })
            .setFixOrgId(fixOrgId)
            .setInConfigSite(inConfigSite.toLong())
            .setInNoPaperSite(inNoPaperSite.toLong())
            .setInNetMatchingSite(inNetMatchingSite.toLong())
            .setEvcPageFlag(evcPageFlag.toLong())
            .setRoleSelect(roleSelect)
            .build()

    }
}
