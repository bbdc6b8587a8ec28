package com.belralor.csp.ui.net

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 描述：主动通知
 */
@JsonClass(generateAdapter = true)
data class RespServiceRemindMsg(
    /** app是否开启 1=开启；0=不开启 */
    @Json(name = "appOpen") var appOpen: Boolean = false,
    @Json(name = "businessNo") var businessNo: String = "",
    /** 业务类型 0=运单(渠道)；1=订单；2=线路；3=用户；4=门店(集配一体) 5=集运管理员/业务员 */
    @Json(name = "businessType") var businessType: Int = 0,
    /** 内容 */
    @Json(name = "content") var content: String = "",
    /** 跳转链接 */
    @Json(name = "link") var link: String = "",
    /** 参数实体 */
    @Json(name = "parameter") var parameter: Parameter = Parameter(),
    /** pc端是否开启 1=开启；0=不开启 */
    @Json(name = "pcOpen") var pcOpen: Boolean = false,
    /** 适用范围 0=下级继承 1=仅当前企业 */
    @Json(name = "scope") var scope: Boolean = false,
    /** 发送者 */
    @Json(name = "sender") var sender: String = "",
    /** 状态 -1=删除 0=草稿；1=待审核（含待审核、已驳回）；2=上线；3=下线 */
    @Json(name = "status") var status: Int = 0,
    /** 标题 */
    @Json(name = "title") var title: String = "",
    /** 是否使用模板 1=模板；0=移动端消息 */
    @Json(name = "useTemplate") var useTemplate: Boolean = false,
    /** 小程序端是否开启 1=开启；0=不开启 */
    @Json(name = "xcxOpen") var xcxOpen: Boolean = false,
) {

    @JsonClass(generateAdapter = true)
    data class Parameter(
        /** 侧边栏跳转替代地址 */
        @Json(name = "href") var href: String = "",
        /** 订单 id  */
        @Json(name = "orderNo") var orderNo: String = "",
        /** 跳转耗费时间，秒(s) */
        @Json(name = "time") var time: Int = 0,

        /** 业务id */
        var workNo: String = "",

        /** 来源系统，TCE（工作队列）、XCS（派单）、PCS*/
        var sourceSystem: String = "",
        /** 业务类型，1）运单 2）订单(商品详情项为该类型代表运单比对异常）*/
        var workType: Int = 0,
        /** 服务类型，1） 揽派分离派货 2）明细揽件 3）新建派单）*/
        var workSubNo: String = "",
        /** 派单状态，1）已接收 2）已拒收）*/
        var deliverState: Int = 0,
        /** 派单方式，0）货车推送 1）扫码揽件) */
        var scene: Int = 0,
        var type: Int = 0,
    )
}
