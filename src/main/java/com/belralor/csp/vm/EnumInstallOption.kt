/*
 * Maps each install option to an integer key and a display label.
 */
package com.belralor.csp.vm

enum class EnumInstallOption(val key: Int, val value: String) {
    DEFAULT(0, "默认"),
    CSS(1, "等待css直派"),
    CSP(2, "自行派工")
}
