package com.tortelix.bridavik.ui.app.subscription

/**
 * 订阅门禁缓存的状态与最近校验时间。
 */
data class CachedSubscriptionGateState(
    val status: CachedSubscriptionStatus,
    val lastCheckedAtMs: Long,
)
