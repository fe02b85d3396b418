/*
 * Holds one risk window as an immutable value: identifiers and revision numbers, event counts and
 * millisecond timestamps for its evidence, a status, and minute and day-offset schedule fields.
 */
package com.tortelix.bridavik.repository.proactive

/**
 * Equality and copy() cover every constructor field, so windows differing only in updatedAtMs are
 * unequal; omitted trailing fields default, evidenceRevision to 1.
 */
data class ProactiveRiskWindow(
    val riskWindowId: String,
    val revision: Long,
    val contractVersion: Int,
    val modelVersion: String,
    val status: ProactiveRiskWindowStatus,
    val sourceInsightId: String,
    val basisRevision: Long,
    val eventType: String,
    val timezone: String,
    val timeBucket: String,
    val sampleCount: Int,
    val totalCount: Int,
    val distinctDayCount: Int,
    val evidenceStartedAtMs: Long,
    val evidenceEndedAtMs: Long,
    val firstObservedAtMs: Long,
    val lastObservedAtMs: Long,
    val updatedAtMs: Long,
    val evidenceRevision: Long = 1L,
    val withdrawnReason: String? = null,
    val scheduleBasisVersion: String = "",
    val suggestedLocalMinute: Int = 0,
    val suggestedDayOffset: Int = 0,
    val editableStartLocalMinute: Int = 0,
    val editableStartDayOffset: Int = 0,
    val editableEndLocalMinute: Int = 0,
    val editableEndDayOffset: Int = 0,
    val nightConfirmationRequired: Boolean = false
)
