/*
 * Pairs each JSON type string with the view type integer that DynamicItem reports.
 */
package com.belralor.csp.bean

enum class DynamicType(val type: String, val typeInt: Int) {
    TEXT(type = "text", typeInt = 1),
    RADIO(type = "radio", typeInt = 2),
    TEXT_INPUT(type = "textInput", typeInt = 3),
    SCAN(type = "scan", typeInt = 4)
}
