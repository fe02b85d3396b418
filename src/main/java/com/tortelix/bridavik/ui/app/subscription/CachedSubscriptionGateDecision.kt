package com.tortelix.bridavik.ui.app.subscription

/**
 * 缓存门禁决策：是否刷新、乐观放行结果、是否清理注册付费墙入口标记，以及是否明确未激活。
 */
data class CachedSubscriptionGateDecision(
    val shouldRefresh: Boolean,
    val optimisticAccess: SubscriptionGateAccess,
    val clearSignupPaywallEntry: Boolean,
    val isExplicitlyInactive: Boolean =
        optimisticAccess == SubscriptionGateAccess.SHOW_PAYWALL,
)
