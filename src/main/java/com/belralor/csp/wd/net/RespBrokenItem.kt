/*
 * Response model of reason codes, image lists and order identifiers, each nullable with an empty
 * string or empty list as default.
 */
package com.belralor.csp.wd.net

data class RespBrokenItem(
    val brand: String? = "",
    val communicateImageList: List<CommunicateImage>? = listOf(),
    val damagedImgList: List<DamagedImg>? = listOf(),
    val jpOrderNo: String? = "",
    val reasonCode: String? = "",
    val reasonName: String? = "",
    val reasonSubCode: String? = "",
    val reasonSubName: String? = "",
    val remark: String? = "",
    val snCode: String? = "",
    val token: String? = "",
    val waybillNo: String? = "",
    val workItemId: String? = "",
    val workNo: String? = ""
){
    /**
     * Because hasData is declared in the body rather than the constructor, equals, hashCode,
     * toString and copy ignore it; it starts false.
     */
    var hasData:Boolean = false
}
