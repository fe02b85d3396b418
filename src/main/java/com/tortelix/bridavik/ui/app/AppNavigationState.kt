package com.tortelix.bridavik.ui.app

/**
 * App 顶层导航状态。
 */
sealed interface AppNavigationState {
    /** 启动恢复或账号状态确认中，先避免误导航。 */
    object Loading : AppNavigationState

    /** 未登录入口。 */
    object Auth : AppNavigationState

    /** App 级别的新用户引导介绍入口。 */
    data class SignupIntro(val entry: String) : AppNavigationState

    /** 付费闸门入口。 */
    data class PaywallGate(
        val entry: String,
        val paywallReason: String? = null
    ) : AppNavigationState

    /** 已登录并允许进入主内容。 */
    object Main : AppNavigationState
}
