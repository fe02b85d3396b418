package com.tortelix.bridavik.ui.app.subscription

/**
 * 服务端结果解析后的“缓存状态、处理动作、是否清理注册付费墙入口标记”。
 */
data class ServerSubscriptionGateResolution(
    val snapshot: CachedSubscriptionGateState,
    val access: SubscriptionGateAccess,
    val clearSignupPaywallEntry: Boolean,
)
