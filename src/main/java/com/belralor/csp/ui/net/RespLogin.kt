/*
 * Holds a login response in which only the numeric code is required, and joins its cookies into
 * one string of name=value pairs separated by semicolons.
 */
package com.belralor.csp.ui.net

data class RespLogin(
    val code: Int,
    val msg: String? = null,
    val token: String? = null,
    val success: Boolean? = null,
    val isRealNameAuthentication: Int? = null,
    val loginGuid: String? = null,
    val engineerId: String? = null,
    val engineerCode: String? = null,
    val engineerType: Int? = null,
    val account: String? = null,
    val fix_org_id: String? = null,
    val isApplyApplicat: Int? = null,
    val isAuditor: Int? = null,
    val jpSiteSignConfirmFlag: Int? = null,
    val loginUserType: Int? = null,
    val cookies: List<Cookies>? = null,
    val inConfigSite: Int? = null,
    val networkArriveSiteRangFlag: Int? = null,
    val inNoPaperSite: Int? = null,
    val inNetMatchingSite: Int? = null,
    val evcPageFlag: Int? = null
) {
    /**
     * For example, cookies a=1 and b=2 give "a=1;b=2"; a null or empty list gives an empty string.
     */
    fun getCookiesString(): String {
        val builder = StringBuilder()
        cookies?.let {
            it.forEachIndexed { index, value ->
                builder.append(value.name).append("=").append(value.value)
                // The separator is skipped only after the last index, so a single cookie yields
                // just "name=value".
                if(index != this.cookies.size-1){
                    builder.append(";")
                }
            }
        }

        return builder.toString()
    }
}
