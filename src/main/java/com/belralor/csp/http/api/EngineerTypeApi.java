package com.belralor.csp.http.api;

/**
 * desc :查询工程师岗位类型字典
 */
public class EngineerTypeApi extends NewApi {
    /**
     * 工程师岗位类型字典
     */
    public String dictType = "engineer_position_type";
}
