package com.belralor.csp.view

/**
 * 公共弹窗
 **/
const val BIZ_TYPE_REASON = 1   //异常原因
/**
 * Codes run 1 to 11 with no gaps; a new type needs an unused value.
 */
const val BIZ_TYPE_MEASURE = 2  //问题措施
const val BIZ_TYPE_SYMPTOM = 3  //故障现象
const val BIZ_TYPE_PRODUCT_MODEL = 4 //产品型号
const val BIZ_TYPE_SERVICE_TYPE_DETAIL = 5 //保修类型详细
const val BIZ_TYPE_MODULE = 6   //模块
const val BIZ_TYPE_CLASS = 7    //故障类型
const val BIZ_TYPE_MEASURE_CLASS = 8    //措施类型
const val BIZ_TYPE_FAULT_LEVEL1 = 9    //问题一级分类
const val BIZ_TYPE_FAULT_LEVEL2 = 10    //问题二级分类
const val BIZ_TYPE_FAULT_LEVEL3 = 11    //问题三级分类
