package com.belralor.csp.ui.net

/**
 * Yes/no flags arrive as Int, 1 meaning yes and 0 no as each field notes. All strings and lists
 * are nullable, so callers must handle missing values.
 */
data class RespPunch(
                     val businessMode: String?, // 业务方式
                     val chargeFlag: Int, //是否需要收费1是0否
                     val chargingPileFlag: Int, //是否带充电桩0否1是
                     val cspWorkItemDtoList: List<CspWorkInstallItemDto>?,
                     val imgRemarkDtoList: List<ImgRemarkDto>?, // 照片类型
                     val installNo: String?,//安装单号
                     val msgCodeCheck: Int,//是否验证验证码1是0否
                     val oldnewCustomNo: String?,//旧件编号
                     val oldnewRelateHead: Int,//新旧件SN是否关联 1关联,0否
                     val productCategoryCode: String?,//产品大类
                     val receiverMobile: String?,//收货人手机
                     val receiverName: String?,//收货人姓名
                     val scanMobile: String?,//扫描手机
                     val sendCodeFlag: Int,//发送验证码标识 1验证码 0不发送
                     val snCodeFlag: Int, // 是否扫visn 1扫0不扫 1扫描visn验证
                     val tradeStatus: String?,// 是否安装
                     val voiceFlag: Int, //是否需要语音1是否
                     val signImageUrl: String? // 签单照片
)
