package com.belralor.csp.bean

/**
 * H5传递过来的数据信息
 *
 * @param  arriveDistance 到达网点距离，计算方式：目的地司机距离系统收货人的距离，单位:米
 * @param  arriveExceptionAuditFlag 到达网点是否需要上传图片审核:  0-否，1-是
 * @param  arriveExceptionFlag  是否到达异常:1-到达网点异常，2-非到达网点异常，3-非送货异常，0-无异常
 * @param  customerOrderNo 客户单号
 * @param  orderNo 系统单号
 * @param  originalOrderNo 原单号
 * @param  productCategoryCode 产品类别，DRL
 * @param  receiverAddress 收件人地址
 * @param  receiverLat 收件人坐标
 * @param  receiverLng 收件人坐标
 * @param  systemSource 来源系统
 * @param  workNo 到达作业状态 10:装车 20:卸车 30:送货 40:到达
 * @param  workSubNo  网点id
 * @param  workType  类型 0:正常到达状态
 * @param  arriveSubmitTips 到达异常提交是否提示:1-可以提交，0低可以提交，2-需要二次确认是否提交 (这个是针对快运的情况，快运确认的话，需要提示就会和目前一样，选择保存就有需再提示一次)
 */
data class FromWebArrive(
    val arriveDistance: Int,
    val arriveExceptionFlag: Int,
    val customerOrderNo: String,
    val orderNo: String,
    val originalOrderNo: String? = null,
    val productCategoryCode: String,
    val receiverAddress: String,
    val receiverLat: Double,
    val receiverLng: Double,
    val systemSource: String,
    val workNo: String,
    val workSubNo: String,
    val workType: String,
    val arriveExceptionAuditFlag: Int? = 0,
    val arriveSubmitTips: String? = null,
)
