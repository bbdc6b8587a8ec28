package com.belralor.csp.vm

/**
 * 设置页面事件
 */
sealed class SettingEvent {
    /**
     * 导航到服务条例
     */
    object NavigateToServiceAgreement : SettingEvent()

    /**
     * 导航到隐私协议
     */
    object NavigateToPrivacyPolicy : SettingEvent()

    /**
     * 导航到登录
     */
    object NavigateToLogin : SettingEvent()

    /**
     * 导航到注销账户
     */
    object NavigateToAccountCancelWarn : SettingEvent()

    /**
     * 导航到修改密码
     */
    object NavigateToModifyPassword : SettingEvent()

    /**
     * 导航到官网
     */
    object NavigateToIpcWebsite : SettingEvent()

    /**
     * 结束 Activity
     */
    object FinishActivity : SettingEvent()
    
    /**
     * 设置结果，isExit 表示是否退出
     */
    data class SetResult(val isExit: Boolean) : SettingEvent()
}
