package com.belralor.csp.ui.net

/**
 * @Name: com.belralor.csp.ui.net AdvertisementType
 * @Description: 广告模版位置
 */
enum class AdvertisementType(val type: Int) {
    //开屏广告
    AD_START(1),
    //首页弹窗广告
    AD_POPUP(2),
    //我的(用户信息)
    AD_MY_INFO(3),
    //订单(历史)
    AD_ORDER_LIST(4),
    //钱包(哥币页)
    AD_WALLET(5),
    //活动模型
    AD_ACTIVITY(6)
}
