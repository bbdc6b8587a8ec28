/*
 * Product attachment data; openBox sits in the body, so equals, hashCode, copy and toString ignore
 * it.
 */
package com.belralor.csp.adapter

import com.belralor.csp.bean.MediaBean
import java.util.ArrayList

data class ProductAttachInfo(
    val itemName: String,
    val itemId: String?,
    val itemCode: String?,
    val itemSn: String?,
    val itemCategoryFlag: Int?,
    val itemLineNo: String?,
    val bizSource: Int?,
    val showOpenBoxFlag: Int?,
    var imageList: ArrayList<MediaBean>?
) {
    var openBox: Int? = null
}
