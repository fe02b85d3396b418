/*
 * Maps behavior migration and personal insight payloads to event names and flat property maps with
 * snake_case keys. Migration properties always hold operation and result. Each other migration
 * field appears only when non-null. eventName and the personal insight factProperties each branch
 * over the same four payload types, so both must be kept in step.
 */
package com.tortelix.bridavik.analytics

/**
 * Sent with both personal map payloads, while CardViewed reports its own schemaVersion field
 * instead of this constant.
 */
private const val PERSONAL_MAP_SCHEMA_VERSION = 2

internal fun BehaviorMigrationAnalyticsPayload.factProperties(): Map<String, Any> =
    buildMap {
        put("operation", operation)
        put("result", result)
        // A null field is left out entirely, so consumers see a missing key, not a null value.
        factType?.let { put("fact_type", it) }
        correlationDigest?.let { put("correlation_digest", it) }
        pendingCount?.let { put("pending_count", it) }
        // Age, lag and duration are clamped at zero: an oldest pending age of -120 is sent as 0.
        // Counts and flags pass through unchanged.
        oldestPendingAgeMillis?.let { put("oldest_pending_age_ms", it.coerceAtLeast(0)) }
        changeCount?.let { put("change_count", it) }
        cursorLagMillis?.let { put("cursor_lag_ms", it.coerceAtLeast(0)) }
        pageCount?.let { put("page_count", it) }
        checkpointResumed?.let { put("checkpoint_resumed", it) }
        durationMillis?.let { put("duration_ms", it.coerceAtLeast(0)) }
    }

internal val PersonalInsightAnalyticsPayload.eventName: String
    get() = when (this) {
        is PersonalInsightAnalyticsPayload.CardViewed ->
            "personal_insight_card_viewed"

        is PersonalInsightAnalyticsPayload.FeedbackSubmitted ->
            "personal_insight_feedback_submitted"

        is PersonalInsightAnalyticsPayload.MapCardViewed ->
            "personal_map_card_viewed"

        is PersonalInsightAnalyticsPayload.MapFeedbackSubmitted ->
            "personal_map_feedback_submitted"
    }

/**
 * Unlike the migration map, every field is always included, and outcomes are sent as their
 * wireValue rather than the enum.
 */
internal fun PersonalInsightAnalyticsPayload.factProperties(): Map<String, Any> =
    when (this) {
        is PersonalInsightAnalyticsPayload.CardViewed -> mapOf(
            "level" to level,
            "schema_version" to schemaVersion,
            "feedback_status" to feedbackStatus,
            "has_qualifying_action" to hasQualifyingAction
        )

        is PersonalInsightAnalyticsPayload.FeedbackSubmitted -> mapOf(
            "confirmation" to confirmation,
            "outcome" to outcome.wireValue
        )

        is PersonalInsightAnalyticsPayload.MapCardViewed -> mapOf(
            "category_type" to categoryType,
            "level" to level,
            "status" to status,
            "has_evidence" to hasEvidence,
            "schema_version" to PERSONAL_MAP_SCHEMA_VERSION
        )

        is PersonalInsightAnalyticsPayload.MapFeedbackSubmitted -> mapOf(
            "category_type" to categoryType,
            "confirmation" to confirmation,
            "outcome" to outcome.wireValue,
            "schema_version" to PERSONAL_MAP_SCHEMA_VERSION
        )
    }
