/*
 * Turns analytics payloads into flat property maps for fact events, and maps long-term change
 * interactions to their tracking buttons. The Recovery and SOS maps always list every key, even
 * when its value is null. The proactive map adds optional keys only when they are set, then
 * appends fixed contract, model and display version tags. Long-term change properties depend only
 * on a data-quality state.
 */
package com.tortelix.bridavik.analytics

/** Recovery 推荐事件只包含建议身份，不包含正文、摘要或原因文本。 */
fun RecoveryRecommendationAnalyticsPayload.factProperties(): Map<String, Any?> = mapOf(
    "recommendation_instance_id" to recommendationInstanceId,
    "recommendation_date" to recommendationDate,
    "recommendation_action_key" to recommendationActionKey,
    "recommendation_reason_code" to recommendationReasonCode,
    "recommendation_model_version" to recommendationModelVersion,
)

/** SOS 统计事件只携带身份与枚举状态，不携带联系人、自由文本或精确位置。 */
fun SosInterventionAnalyticsPayload.factProperties(): Map<String, Any?> = mapOf(
    "sos_event_id" to sosEventId,
    "episode_id" to episodeId,
    "recommendation_instance_id" to recommendationInstanceId,
    "recommendation_action_key" to recommendationActionKey,
    "recommendation_reason_code" to recommendationReasonCode,
    "recommendation_model_version" to recommendationModelVersion,
    "action_attempt_id" to actionAttemptId,
    "action_key" to actionKey,
    "selection_result" to selectionResult,
    "attempt_status" to attemptStatus,
    "immediate_result" to immediateResult,
    "episode_status" to episodeStatus,
)

/**
 * Scope and stage are always written. Each nullable field is added only when it is non-null, so an
 * unset field shows up as a missing key rather than a null value, unlike the mapOf builders above.
 * Enum fields are sent as their wireValue.
 */
fun ProactiveProtectionAnalyticsPayload.factProperties(): Map<String, Any?> = buildMap {
    put("proactive_scope", scope.wireValue)
    put("proactive_stage", stageValue)
    riskWindowId?.let { put("risk_window_id", it) }
    planId?.let { put("plan_id", it) }
    instanceId?.let { put("instance_id", it) }
    decisionInstanceId?.let { put("decision_instance_id", it) }
    actionAttemptId?.let { put("action_attempt_id", it) }
    actionKey?.let { put("action_key", it) }
    suppressReason?.let { put("suppress_reason", it) }
    outcome?.let { put("outcome", it) }
    syncState?.let { put("sync_state", it.wireValue) }
    openSource?.let { put("open_source", it) }
    controlAction?.let { put("control_action", it.wireValue) }
    // These version tags are constants, so every proactive event reports contract 1.
    // identityVersion is the only version that comes from the payload.
    put("contract_version", 1)
    put("model_version", "proactive_protection_v1")
    put("display_version", "proactive_protection_display_v1")
    put("identity_version", identityVersion)
}

/**
 * Each interaction case maps to exactly one catalog button. This when is used as an expression
 * with no else branch, so a new case must be mapped here before the code compiles.
 */
fun LongTermChangeInteraction.getButton(): LongTermButtonSpec = when (this) {
    LongTermChangeInteraction.REFRESH -> LongTermTrackingCatalog.Buttons.longTermChangeRefresh
    LongTermChangeInteraction.HORIZON_30 -> LongTermTrackingCatalog.Buttons.longTermChangeHorizon30
    LongTermChangeInteraction.HORIZON_90 -> LongTermTrackingCatalog.Buttons.longTermChangeHorizon90
    LongTermChangeInteraction.LOAD_MORE -> LongTermTrackingCatalog.Buttons.longTermChangeLoadMore
    LongTermChangeInteraction.EVIDENCE_OPEN -> LongTermTrackingCatalog.Buttons.longTermChangeEvidenceOpen
    LongTermChangeInteraction.CORRECTION_OPEN -> LongTermTrackingCatalog.Buttons.longTermChangeCorrectionOpen
    LongTermChangeInteraction.YEAR_REASON_OPEN -> LongTermTrackingCatalog.Buttons.longTermChangeYearReasonOpen
}

/**
 * Only data_quality_state changes between calls. The other keys mark the event as a diagnostic
 * from the long-term change system.
 */
fun longTermChangeProperties(quality: LongTermChangeDataQuality): Map<String, Any?> = mapOf(
    "analysis_system" to "long_term_change",
    "event_role" to "diagnostic",
    "contract_version" to 1,
    "model_version" to "long_term_change_v1",
    "display_version" to "long_term_change_display_v1",
    "data_quality_state" to quality.wireValue,
)
