/*
 * Models one message entry, deriving its read state, a tab index and a display title from its
 * fields.
 */
package com.belralor.csp.bean

import com.belralor.csp.util.ext.WorkTypeEnum
import com.belralor.csp.util.ext.getWorkType
import com.belralor.csp.vm.VMWdMessage.Type

data class MessageBean(
    val workType: Int,
    val msg: String,
    val showDate: String,
    var msgStatus: Int,
    val orderNo: String,
    /**
     * 派发的信息才有这个字段
     */
    val receiveName: String?,
    val msgType: String,
    val appointmentTag: Int, // 催派时使用 0-1
    val createTime: String?, //计算预约单
    val title: String?,

    val dispatchFlag: Int,
    val appointmentFlag: Int,
    val appointmentDate: String?
) {
    val isRead get() = msgStatus == 1

    /**
     * Picks the tab by msgType, and only REAPPOINT also looks at workType: a TAKE order gives 1,
     * other unlisted work types give 2, and an unmatched msgType gives 0.
     */
    val reserveNoFinishTabIndex: Int
        get() = when (msgType) {
            Type.URGE.value -> 1
            Type.WARING.value -> 0
            Type.HAS_DELIVERY.value -> 2
            Type.MODIFY_PHONE.value -> 2
            Type.REAPPOINT.value -> when (workType) {
                WorkTypeEnum.DISTRIBUTION.type, WorkTypeEnum.DISTRIBUTION_AND_INSTALL.type -> 0
                WorkTypeEnum.TAKE.type -> 1
                else -> 2
            }
            else -> 0
        }

    val titleShow: String
        get() = if (title.isNullOrEmpty()) {
            // With no title, the work type's showName is used, with receiveName added in
            // full-width parentheses when it is non-empty.
            if (receiveName.isNullOrEmpty()) getWorkType(workType).showName
            else "${getWorkType(workType).showName}（${receiveName}）"
        } else title
}
