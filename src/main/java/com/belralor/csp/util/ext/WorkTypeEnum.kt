package com.belralor.csp.util.ext

/**
 * 工单业务类型 (worktype). Look types up by type with getWorkType, never by ordinal.
 */
enum class WorkTypeEnum(val type: Int, val showName: String) {
    DISTRIBUTION(10, "配送"),
    INSTALL(20, "安装"),
    DISTRIBUTION_AND_INSTALL(30, "送装"),
    TAKE(40, "上门取件"),
    REPAIR(50, "维修"),
    EVC_SURVEY(110, "勘测"),
    EVC_INSTALL(120, "安装"),
    EVC_MAINTAIN(130, "维修"),
    EVC_CHECK(140, "巡检"),
    MAINTENANCE(150, "维修"),
    UNLOAD(160, "司机卸货"),
    UNLOAD_UPSTAIRS(170, "司机卸货上楼"),
    BORE(180, "打孔"),
    DISMANTLE(190, "拆机"),

    /**
     * Any type not listed above.
     */
    UNKNOWN(-1, "未知");
}
