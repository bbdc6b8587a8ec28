/*
 * Maps each work sub-state to its integer code and Chinese description, covering dispatching,
 * delivery, installation, repair, pickup, completion, cancellation and audit states.
 */
package com.belralor.csp.constant

enum class WorkSubStateEnum(val code: Int, val desc: String) {

    SITE_SIGN(10, "待站点签收"),
    APPOINTMENT(20, "待预约"),
    DISPATCHING(30, "待派工"),
    DELIVER_RECEIVE(40, "待工程师接单-配送"),
    DELIVER_(50, "待工程师处理-配送"),
    WAIT_TO_CONFIRM(55, "待仓库审核"),
    DELIVER_2(60, "待工程师入库(拒签)-配送"),//配送
    DELIVER_3(65, "待分公司审核拒签-配送"),
    WAIT_TO_INSTALL(70, "待工程师安装-安装"),//安装
    WAIT_TO_REPAIR(75, "待工程师维修-维修"),//维修
    WAIT_TO_PICK_UP_FROM_ENGINEER(80, "待工程师取件-上门取件"),
    WAITE(85, "待工程师处理"),
    WAIT_TO_INSERT(90, "待工程师入库-上门取件"),
    WAIT_TO_PICK_UP_FROM_BRANCH(95, "待分公司审核取件-上门取件"),
    FINISH(100, "已完成"),//已完成
    /**
     * CLOSE98 and CLOSE are declared after FINISH(100), so ordinal order does not follow numeric
     * code order.
     */
    CLOSE98(98, "已拦截"),//已拦截
    CLOSE(99, "已取消"),//已取消
    SERVICE_AUDIT(110, "服务审核中"),//服务审核中
    SERVICE_REJECTED(115, "服务审核驳回"),//服务审核驳回
    APPOINTMENT_AUDIT(120, "改约审核中"),//改约审核中
    APPOINTMENT_REJECTED(125, "改约审核驳回");//改约审核驳回

}
