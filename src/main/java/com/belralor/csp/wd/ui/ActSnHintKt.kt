/*
 * Intent extra keys that ActSnHint reads on launch and writes back in its result.
 */
package com.belralor.csp.wd.ui

/**
 * 页面跳转，承接传值的常量键名定义
 */
const val EXTRA_INPUT_SN = "EXTRA_INPUT_SN"
const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
