package com.tortelix.bridavik.analytics

/** 主动保护事实事件载荷。 */
data class ProactiveProtectionAnalyticsPayload(
    val analyticsStage: ProactiveAnalyticsStage,
    val scope: ProactiveAnalyticsScope,
    val stageValue: String,
    val flowInstanceId: String,
    val identityVersion: Long,
    val userId: Long?,
    val riskWindowId: String? = null,
    val planId: String? = null,
    val instanceId: String? = null,
    val decisionInstanceId: String? = null,
    val actionAttemptId: String? = null,
    val actionKey: String? = null,
    val suppressReason: String? = null,
    val outcome: String? = null,
    val syncState: ProactiveSyncState? = null,
    val openSource: String? = null,
    val controlAction: ProactiveControlAction? = null,
    val metadata: AnalyticsFactMetadata,
)
