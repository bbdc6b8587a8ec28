package com.belralor.csp.vm

/**
 * Each value equals its constant name. Keep them distinct, since each string identifies one photo
 * category.
 */
const val BIZ_FAULT = "BIZ_FAULT"// 故障描述照片
const val BIZ_INSTALL = "BIZ_INSTALL"// 安装照片
const val BIZ_MAINTAIN = "BIZ_MAINTAIN"// 维修照片
const val BIZ_SIGN_2C = "BIZ_SIGN_2C"// C端客服签收
const val BIZ_SIGN_2B = "BIZ_SIGN_2B"// B端客服签收
const val BIZ_DOOR2DOOR = "BIZ_DOOR2DOOR"// 上门照片
const val BIZ_FAIL_DOOR2DOOR = "BIZ_FAIL_DOOR2DOOR"
const val BIZ_CHARGING_PILE = "BIZ_CHARGING_PILE"//充电桩图片

const val BIZ_DAMAGE_FEEDBACK = "BIZ_DAMAGE_FEEDBACK"//损坏反馈图片


//增值服务
const val BIZ_INCREMENT_INSTALL = "BIZ_INCREMENT_INSTALL"// 安装照片
const val BIZ_INCREMENT_MAINTAIN = "BIZ_INCREMENT_MAINTAIN"// 维修照片
const val BIZ_INCREMENT_SIGN_2C = "BIZ_INCREMENT_SIGN_2C"// C端客服签收
const val BIZ_INCREMENT_SIGN_2B = "BIZ_INCREMENT_SIGN_2B"// B端客服签收
const val BIZ_INCREMENT_DOOR2DOOR = "BIZ_INCREMENT_DOOR2DOOR"// 上门照片
const val BIZ_INCREMENT_CHARGING_PILE = "BIZ_INCREMENT_CHARGING_PILE"//充电桩图片

/**
 * One category for the value-added detail submission, separate from the per-step INCREMENT types
 * above.
 */
const val BIZ_INCREMENT_DETAIL=	"BIZ_INCREMENT_DETAIL"// 增值服务提交图片
