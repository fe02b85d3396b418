/*
 * Holds one proactive reminder plan as an immutable value: identity and revision counters, status,
 * a schedule given as local minute, day offset and weekdays in a timezone, the action to run,
 * delivery and consent data, and millisecond timestamps; changes go through copy.
 */
package com.tortelix.bridavik.repository.proactive

/**
 * Omitting both evidence revisions gives 1 and 1, since the current one defaults to the other.
 */
data class ProactiveReminderPlan(
    val planId: String,
    val riskWindowId: String,
    val revision: Long,
    val version: Long,
    val contractVersion: Int,
    val status: ProactiveReminderPlanStatus,
    val riskWindowRevision: Long,
    val pauseReason: String?,
    val eventType: String,
    val timezone: String,
    val selectedLocalMinute: Int,
    val selectedDayOffset: Int,
    val selectedWeekdays: List<Int>,
    val actionKey: String,
    val actionReasonKey: String,
    val actionDisplayKey: String,
    val actionEvidenceRevision: String?,
    val executionSpec: ProactiveExecutionSpec,
    val privacyMode: String,
    val deliveryMode: String,
    val deliveryInstallationId: String,
    val consentVersion: Long,
    val basisAcceptedAtMs: Long,
    val activatedAtMs: Long,
    val firstDeliveryAtMs: Long,
    val expiresAtMs: Long,
    val updatedAtMs: Long,
    val pausedAtMs: Long? = null,
    val resumeAfterMs: Long? = null,
    val closedAtMs: Long? = null,
    val riskWindowEvidenceRevision: Long = 1L,
    val currentRiskWindowEvidenceRevision: Long = riskWindowEvidenceRevision,
    val pendingAdjustmentSuggestion: String? = null,
)
