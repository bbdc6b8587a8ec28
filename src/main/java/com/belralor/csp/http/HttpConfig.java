/*
 * Holds the network settings shared across the process: a set of environment names with a current
 * selection, and the relative paths of backend endpoints. Every path is a plain static string with
 * no leading slash and no host, so it must be joined to a host supplied elsewhere, such as the one
 * ReleaseServer returns. None of the path fields are final. Any code can reassign one at runtime,
 * and every later reader then sees the new value.
 */
package com.belralor.csp.http;

public class HttpConfig {
    /**
     * Recognised environment names. Code that switches environments should assign one of these
     * constants, so that string comparisons against them match.
     */
    public static final String ENVIRONMENT_DEV = "dev";
    public static final String ENVIRONMENT_SIT = "sit";
    public static final String ENVIRONMENT_UAT = "uat";
    public static final String ENVIRONMENT_VER = "ver";
    public static final String ENVIRONMENT_PROD = "prod";
    /**
     * Mutable and static, so one assignment switches the environment for the whole process, and it
     * starts as prod when nothing assigns it. Nothing in this class ties the value to a host, so
     * changing it here does not by itself change where requests go.
     */
    public static String environment = ENVIRONMENT_PROD;

    /**
     * Dashboard paths sit under the app/ root, while most paths below start with cps/ or csp/. The
     * root is part of the address, so a path cannot move to another root without reaching a
     * different endpoint.
     */
    public static String DASHBOARD_LOG = "app/company/dashboard/eventLog"; // 看板埋点上传
    public static String GET_ENGINEER_DASHBOARD = "app/company/dashboard/engineerDashboard"; // 获取工程师今日产单看板数据
    public static String GET_SITE_DASHBOARD = "app/company/dashboard/indexDashboard"; // 获取网点今日产单看板数据
    public static String GET_REAL_FLAG = "app/enginer/realFlag"; // 人脸标识判断
    /**
     * Order list and quality-test paths share cps/appPost, while the update check alone sits under
     * cps/serverapi.
     */
    public static String ORDER_LIST_TOTAL = "cps/appPost/orderListTotal";//首页列表总表
    public static String UPDATE = "cps/serverapi/appUpdate";//版本更新
    public static String QUALITY = "cps/appPost/qualityTest";//质量检测问答
    public static String CHECK_BROAD_CAST = "cps/appPost/checkVoiceBroadCast";//播报检测号码
    public static String GET_QUALITY_STATUS = "cps/appPost/queryQualityTestStatus";//获取质量检查状态
    public static String GET_QUALITY_INFO = "cps/appPost/queryQualityTestInfo";//获取质量型号信息
    public static String GET_FEEDBACK_REASON = "cps/appPost/doCspSysReason";//FB上报理由

    /**
     * Feedback submission, material details and reservation counts share the cps/appPost root with
     * the lookups above.
     */
    public static String FEEDBACK = "cps/appPost/exceptionFeedBackCommit";//异常反馈提交
    public static String GET_MATERIALS = "cps/appPost/selectMaterialByOrderNo";//配件详情
    public static String GET_BATCH = "cps/appPost/receive/cainiao/order/get";//批次查询
    public static String GET_RESERVATION_COUNT = "cps/appPost/appointmentListTotal";//获取预约送货数量
    /**
     * Same path string as SN_CHECK_FAIL_REASON, so both names reach one endpoint until either
     * string is changed.
     */
    public static String GET_ENGINEER_TYPE = "cps/appPost/dict/data/type";//获取工程师类型
    public static String ENGINEER_START = "cps/appPost/doEngineerStart";//生成安调订单
    public static String OVERTIME_REMIND = "cps/appPost/engineerDeliverRemind";// 催单推送
    /**
     * Waybill and storage-location conversion come in pairs, one path to convert and one to
     * submit. Both pairs, and the location search, sit under cps/site rather than cps/appPost.
     */
    public static String ORDER_EXCHANGE = "cps/site/exchangeByWaybillNos";//运单号转换
    public static String ORDER_EXCHANGE_SUBMIT = "cps/site/selectByWaybillNos";//提交运单转换
    public static String LOCATION_EXCHANGE = "cps/site/exchangeByStorageLocationCode";//库位码转换
    public static String LOCATION_EXCHANGE_SUBMIT = "cps/site/selectByStorageLocationCode";//提交库位码转换
    public static String LOCATION_SEARCH = "cps/site/selectOrderStorageLocationByKeywords";//库位查询
    /**
     * Sorting paths share the cps/sorting root and cover detail lookup, submit, check, delete and
     * barcode scan.
     */
    public static String ENGINEER_SORT_GOODS_DETAIL = "cps/sorting/querySortingForEngineer";//获取安调工单分拣详细信息
    public static String SUBMIT_SORT_GOODS = "cps/sorting/sortingSubmit";//提交分拣
    public static String CHECK_SORT_GOODS = "cps/sorting/checkSubmit";//提交校验分拣
    public static String CLEAR_SORT_GOODS = "cps/sorting/deleteSorting";//删除分拣
    public static String GET_SORT_GOODS = "cps/sorting/scanBarcode";//获取分拣信息
    public static String GET_CHARGE_TECHNICAL = "cps/appPost/doChargeTechnical";//获取上报工程师类型
    public static String GET_LAT_LNG = "cps/appPost/queryLongAndLat";//获取经纬度
    /**
     * These account paths sit directly under cps/ with no further segment. The password check, the
     * settlement check and the close-account call are separate endpoints.
     */
    public static String ACCOUNT_PWD_CHECK = "cps/appUserPwdCheck";//工号密码核实
    public static String ACCOUNT_CHECK = "cps/appCloseAccountCheck";//注销前账号结算校验
    public static String CANCELLATION_USER = "cps/appCloseAccount "; //注销用户
    public static String GET_REASON ="cps/appPost/doCspChangeAppointmentReason";  //获取改约原因
    /**
     * The four outbound-warehouse paths share cps/appPost/outWarehouse: scan a waybill, scan a
     * delivery code, delete a scanned waybill and submit.
     */
    public static String SCAN_OUT_WAREHOUSE ="cps/appPost/outWarehouse/scanOrderNo";  //待出库-扫描运单号
    public static String OUT_WAREHOUSE_SCAN_JP ="cps/appPost/outWarehouse/scanJpNo";  //待出库-扫描交付码
    public static String DELETE_OUT_WAREHOUSE ="cps/appPost/outWarehouse/deleteScanOrderNo";  //待出库-删除运单
    public static String OUT_WAREHOUSE ="cps/appPost/outWarehouse/submitOuthouse";  //待出库-提交
    public static String CHECK_XCX_USER_SIGN ="cps/appPost/checkXcxUserSignScan";  //扫码预览-检查扫码
    public static String CHECK_TS_ORDER ="cps/appPost/checkTsOrder";  //扫码预览-检查安调单状态
    /**
     * From here most paths use the csp/app root instead of cps/appPost, though a few cps/appPost
     * paths are still mixed in further down.
     */
    public static String GET_LIST_BRAND ="csp/app/selectBrandList";  //获取house 品牌
    public static String GET_LIST_CATEGORY ="csp/app/selectListCategory";  //获取house 品类
    public static String GET_SPEC ="csp/app/repair/querySpecByCategoryCode";  //根据品类获取规格型号
    /**
     * Same path string as GET_SPEC_FAULT_SYMPTOM further down, so both names reach one
     * fault-appearance endpoint.
     */
    public static String GET_FAULT_LEVEL ="csp/app/repair/queryThirdOrderFaultAppearance";//获取故障现象
    public static String GET_FAULT_REASON ="csp/app/repair/queryFaultReasonList";//获取故障原因
    public static String GET_MAINTAIN_MEASURE ="csp/app/repair/queryMaintainMeasureList";//获取维修措施
    public static String GET_SPARE_LIST ="csp/app/repair/queryCspSparePartList";//获取配件名称数据
    public static String GET_MEASURE_SPEC ="csp/app/repair/querySpecByMaintainMeasure";//获取措施规格型号
    public static String GET_REASON_SPEC ="csp/app/repair/querySpecByFaultReason";//获取规格根据原因
    public static String GET_SPARE_SPEC ="csp/app/repair/querySpecBySparePart";//获取规格根据配件
    /**
     * Submits a repair record. UPDATE_MAINTENANCE_RECORD further down uses a separate modify path
     * for editing one.
     */
    public static String MAINTENANCE_RECORD ="csp/app/repair/maintainSubmit";//维修记录
    public static String GET_MAINTENANCE_DETAIL ="csp/app/repair/queryMaintainDetail";//获取维修详情
    public static String ENGINEER_INFO ="csp/app/socialEngineer/queryEngineerInfo";//查看工程师信息
    public static String DETECTION_RECORD ="csp/app/repair/detectionSubmit";//检测信息记录
    public static String GET_DETECTION_DETAIL ="csp/app/repair/queryDetectionDetail";//获取检测信息
    public static String GET_REPAIR_DETAIL ="csp/app/repair/repairDetail";//获取超时维修工单详情
    public static String BYD_REPAIR_SUBMIT ="csp/app/repair/applyForQuotation";//超时维修提交报告
    public static String BYD_REPAIR_FINISH ="csp/app/repair/finishRepairWork";//维修完工返件
    public static String CANCEL_REPAIR_SERVICE ="csp/app/repair/updateBydService";//取消原厂维修
    /**
     * Charging-pile paths mix roots: most are under csp/app/pile, but the survey payment info path
     * is under cps/appPost.
     */
    public static String CHARGING_PILE_SUBMIT = "csp/app/pile/survey/submit";//充电桩工单安调工程师提交工单
    public static String CREATE_INSTALL_ORDER = "csp/app/pile/survey/install/confirm";//充电桩工单运营确认创建安调工单
    public static String CHARGING_PILE_DETAIL = "csp/app/pile/record/detail";//充电桩工程师上门调查详情
    public static String CHARGING_PILE_SURVEY_PAY = "cps/appPost/getSupportPayInfo";//充电桩上门调查支付信息
    public static String CHARGING_PILE_PAY = "csp/app/pile/maintain/pay";//充电桩延保支付
    public static String CHARGING_PILE_PAY_STATUS = "csp/app/pile/pay/detail";//充电桩延保支付详情
    public static String CANCEL_SUPPORT = "csp/app/pile/supportCancel";//充电桩提单-取消拨测
    public static String CHARGING_PILE_SURVEY_PAY_STATUS = "csp/app/pile/checkPayStatus";//充电桩工程师上门调查订单支付状态
    public static String SN_CHECK_ITEM = "cps/appPost/checkItemSnCode";//检查是否是事业部的sn码  事业部检测和制冷在一起
    public static String SMS_TEMPLATE = "csp/app/socialEngineer/showMessage";//社会工程师获取短信模板
    public static String FICTITIOUS_PHONE = "csp/app/virthual/phone/get";//获取虚拟号码与短信
    /**
     * Reuses the dictionary-type path of GET_ENGINEER_TYPE.
     */
    public static String SN_CHECK_FAIL_REASON = "cps/appPost/dict/data/type";//制冷扫码失败原因
    public static String CHECK_SN_CODE = "cps/appPost/aquashieldSnCheck";//用于校验服务点输入的SN码校验与校验并反馈相关人员
    /**
     * The to-do list and its count are separate calls, as are the inspection list and its count
     * further down.
     */
    public static String GET_TODO_LiST = "csp/app/doNeedDealtSearch";//待办列表
    public static String GET_TODO_COUNT = "csp/app/doNeedDealtSearchCount";//待办列表数量
    public static String MAINTAIN_PRODUCT = "csp/app/doNeedDealtSubmit";//维修完成
    public static String REJECT_PRODUCT = "csp/app/doNeedDealtRefuse";//拒绝维修
    public static String NOTICE = "csp/app/doCspNoticeSearch";//获取公告
    public static String GET_ADDED_SCAN_CODE = "cps/appPost/getAddedScanCode";//追加上刊 SN对数
    /**
     * Area data is the only path under csp/baseData.
     */
    public static String CHECK_ENGINEER_CERTIFICATION = "csp/app/getEgregister"; // 监测工程师是否允许抢单
    public static String GET_AREA = "csp/baseData/lower/area"; // 获取区域数据
    public static String GET_ADDED_SERVICE = "csp/app/repair/getAddedServiceList";//增值服务detail
    public static String TO_EXAMINE_PRODUCT = "csp/app/itemRecordCheck";//待检产品
    public static String GET_TO_EXAMINE_LIST = "csp/app/itemCheckRecordList ";//待检列表
    public static String GET_TO_EXAMINE_COUNT = "csp/app/itemCheckRecordCount";//待检列表数量
    public static String REPAIR_HISTORY = "csp/app/repair/getRepairHistoryList";//送修历史
    public static String GET_XCX_CODE = "csp/app/user/getXcxAcode";//获取小程序二维码
    public static String GET_PHILIPS_PRODUCT_MODEL = "csp/app/repair/queryPhilipsProductType";//飞利浦产品机型
    public static String GET_PHILIPS_FAULT_SYMPTOM = "csp/app/repair/queryPhilipsFaultPhenomenon";//飞利浦故障现象
    public static String GET_PHILIPS_FAULT_REASON = "csp/app/repair/queryPhilipsFaultReason";//飞利浦故障原因
    public static String GET_PHILIPS_MAINTAIN_MEASURE = "csp/app/repair/queryPhilipsMaintainMeasure";//飞利浦解决方案
    /**
     * The only path under the pub/ root.
     */
    public static String GET_SIGN_DETAIL = "pub/midea/ztb/jpSignDetail";//查询电子签章信息
    /**
     * Each third-party repair lookup has its own endpoint under csp/app/repair: fault module,
     * fault class, service type, appearance, reason, measure class and measure.
     */
    public static String GET_THIRD_FAULT_MODULE = "csp/app/repair/queryThirdOrderFaultModule";//获取三方故障模块
    public static String GET_THIRD_FAULT_CLASS = "csp/app/repair/queryThirdOrderFaultClass";//获取三方故障分类
    public static String GET_SPEC_SERVICE_TYPE_DETAIL = "csp/app/repair/queryThirdOrderServiceTypeDetail";//获取三方服务类型明细
    public static String GET_SPEC_FAULT_SYMPTOM = "csp/app/repair/queryThirdOrderFaultAppearance";//获取三方故障现象
    public static String GET_SPEC_FAULT_REASON = "csp/app/repair/queryThirdOrderFaultReason";//获取三方故障原因
    public static String GET_THIRD_FAULT_MEASURE_CLASS = "csp/app/repair/queryThirdOrderMeasureClass";//获取三方措施分类
    public static String GET_SPEC_MAINTAIN_MEASURE = "csp/app/repair/queryThirdOrderMaintainMeasure";//获取三方维修措施
    public static String UPDATE_MAINTENANCE_RECORD = "csp/app/repair/modifyMaintain";//修改维修记录
    /**
     * General enum lookup and express tracking share the csp/app/user root with the mini-program
     * code path.
     */
    public static String APP_ENUM = "csp/app/user/expressEnum";//通用枚举
    public static String CHECK_INFO = "csp/app/engineer/info/check"; // 工程师信息检查
    public static String CHECK_EXPRESS_NO = "csp/app/user/expressTrack"; // 查询快递轨迹
}
