package com.belralor.csp.flutter

/**
 * These request codes run consecutively from 0x67DEAFE to 0x67DEB08. They must stay distinct so
 * results can be told apart.
 */
const val UNLOAD_YUYUE = 0x67DEB01
const val UNLOAD_EXCEPTION = 0x67DEB02
const val REQUEST_SAOMA = 0x67DEB03
const val REQUEST_ARRIVE_MAP = 0x67DEAFE // 到达地图
const val REQUEST_SCAN_CODE = 0x67DEAFF // 扫描二维码
/**
 * 0x67DEB00 + 4 = 0x67DEB04, which directly follows REQUEST_SAOMA (0x67DEB03).
 */
const val REQUEST_ARRIVE_MAP_SITE = 0x67DEB00 + 4 // 到达地图
const val REQUEST_ORDER_LIST = 0x67DEB00 + 5
const val REQUEST_OPEN_WEBVIEW = 0x67DEB00 + 6 // 打开webview
const val REQUEST_ORDER_HANDLE_DETAIL = 0x67DEB00 + 7
const val REQUEST_RESERVATION_SUCCESS_JUMP = 0x67DEB00 + 8 // 预约成功之后跳转

/**
 * 0x67DEB00 is also the base of the "+ n" codes. Offsets 1 to 3 are already taken by literal
 * codes.
 */
const val RENLIAN = 0x67DEB00

const val EXTRA_PARAM_BACK_FORBIDDEN = "backForbidden"
