package com.tortelix.bridavik.repository.proactive

import com.google.gson.JsonObject
import java.time.Instant

/*
 * The proactive-protection wire contract (version 1, with the version 2 dual-channel additions):
 * the exact key sets, the closed value sets and the field readers that the snapshot, part and
 * result decoders share. Every decoder compares key sets exactly, so a key listed here is
 * required and an unlisted one rejects the object; optional keys are added by the decoder itself.
 */

internal val UUID_PATTERN = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")

/** Change cursors are the same 64-digit lowercase hex form the projection store keeps. */
internal val CHANGE_CURSOR_PATTERN = Regex("[0-9a-f]{64}")

internal val EVIDENCE_REVISION_PATTERN = Regex("[0-9a-f]{64}")

internal val ACTION_SET_REVISION_PATTERN = Regex("[0-9a-f]{64}")

internal val RESOURCE_ID_PATTERN = Regex("[a-z0-9][a-z0-9_-]{0,127}")

internal val INTEGER_PATTERN = Regex("-?(0|[1-9][0-9]*)")

/** Ordered: risk windows of one snapshot must follow this order. */
internal val SUPPORTED_EVENT_TYPES = listOf("relapse_recovery", "sos")

internal val TIME_BUCKETS = setOf("dawn", "early_morning", "morning", "noon", "afternoon", "evening", "late_night")

/**
 * Editable reminder range of each bucket in minutes from the window's local midnight: the bucket
 * moved 30 minutes earlier, like the suggested time it holds. Dawn therefore starts at -30, that
 * is 23:30 of the day before.
 */
internal val TIME_BUCKET_EDIT_RANGES: Map<String, IntRange> = mapOf(
    "dawn" to -30..330,
    "early_morning" to 330..510,
    "morning" to 510..690,
    "noon" to 690..810,
    "afternoon" to 810..1_050,
    "evening" to 1_050..1_290,
    "late_night" to 1_290..1_410,
)

internal val WITHDRAWN_REASONS = setOf("insufficient_evidence", "source_changed", "consent_revoked")

internal val SUPPORTED_PROACTIVE_ACTIONS = setOf("guided_breathing", "attention_slice", "solo_meditation", "self_directed_other")

internal val PERSONAL_AUTOMATIC_ACTIONS = setOf("guided_breathing", "attention_slice", "solo_meditation")

internal val SUPPORTED_ACTION_REASONS = setOf(
    "personal_same_event_time_relief_v1",
    "generic_available_fallback_v1",
    "self_directed_choice_v1",
)

internal val SUPPORTED_SUPPRESSED_REASONS = setOf(
    "delivery_conflict",
    "delivery_error",
    "permission_denied",
    "notifications_disabled",
    "channel_disabled",
)

internal val SUPPORTED_EXPIRED_REASONS = setOf("window_elapsed", "snooze_outside_window")

internal val SUPPORTED_CHANNEL_FAILURE_REASONS = setOf(
    "permission_denied",
    "channel_disabled",
    "notifications_disabled",
    "platform_post_error",
)

internal val SUPPORTED_SUBSEQUENT_FACT_STATUSES = setOf("active", "withdrawn", "corrected")

internal val SUPPORTED_REVIEW_SUGGESTIONS = setOf("keep_current_plan", "adjust_time_or_pause")

/** Statuses after which an instance is neither delivered nor snoozed again. */
internal val TERMINAL_INSTANCE_STATUSES = setOf(
    ProactiveReminderInstanceStatus.OPENED,
    ProactiveReminderInstanceStatus.DISMISSED,
    ProactiveReminderInstanceStatus.NOT_NEEDED_NOW,
    ProactiveReminderInstanceStatus.SKIPPED_TODAY,
    ProactiveReminderInstanceStatus.SUPPRESSED,
    ProactiveReminderInstanceStatus.EXPIRED,
)

/** Statuses whose moment can still be opened from the home card. */
internal val HOME_OPENABLE_STATUSES = setOf(
    ProactiveReminderInstanceStatus.LEASED,
    ProactiveReminderInstanceStatus.SCHEDULED,
    ProactiveReminderInstanceStatus.POSTED,
)

internal val SNAPSHOT_KEYS = setOf(
    "contract_version", "model_version", "display_version", "snapshot_version", "state", "reason",
    "server_time", "gates", "risk_windows", "plans", "instances", "change_cursor",
    "observation_windows", "plan_reviews",
)

internal val SNAPSHOT_V2_KEYS = SNAPSHOT_KEYS + setOf("capabilities", "dual_channel_gates", "channel_summaries")

internal val GATE_KEYS = setOf(
    "contract_version", "config_version", "proactive_risk_window_generation",
    "proactive_plan_management", "proactive_instance_generation", "proactive_android_delivery",
)

internal val CAPABILITY_KEYS = setOf("proactive_dual_channel_v1")

internal val DUAL_CHANNEL_GATE_KEYS = setOf(
    "proactive_android_delivery", "proactive_native_notification_delivery",
    "proactive_home_in_app_delivery", "effective_at",
)

internal val CHANNEL_SUMMARY_KEYS = setOf("instance_id", "attempt_no", "channel", "event", "occurred_at", "recorded_at")

internal val RISK_WINDOW_KEYS = setOf(
    "risk_window_id", "revision", "contract_version", "model_version", "status", "withdrawn_reason",
    "source_insight_id", "basis_revision", "event_type", "timezone", "time_bucket", "sample_count",
    "total_count", "distinct_day_count", "evidence_started_at", "evidence_ended_at",
    "first_observed_at", "last_observed_at", "updated_at", "evidence_revision",
    "schedule_basis_version", "suggested_local_minute", "suggested_day_offset",
    "editable_start_local_minute", "editable_start_day_offset", "editable_end_local_minute",
    "editable_end_day_offset", "night_confirmation_required",
)

/** Without the optional action_evidence_revision and pending_adjustment_suggestion. */
internal val REMINDER_PLAN_KEYS = setOf(
    "plan_id", "risk_window_id", "revision", "version", "contract_version", "status",
    "risk_window_revision", "pause_reason", "paused_at", "resume_after", "closed_at", "event_type",
    "timezone", "selected_local_minute", "selected_day_offset", "selected_weekdays", "action_key",
    "action_reason_key", "action_display_key", "execution_spec", "privacy_mode", "delivery_mode",
    "delivery_installation_id", "consent_version", "basis_accepted_at", "activated_at",
    "first_delivery_at", "expires_at", "updated_at", "risk_window_evidence_revision",
    "current_risk_window_evidence_revision",
)

/**
 * Without the optional action_evidence_revision, lease_installation_id, suppressed_reason and
 * expired_reason.
 */
internal val REMINDER_INSTANCE_KEYS = setOf(
    "instance_id", "decision_instance_id", "plan_id", "plan_revision", "risk_window_id",
    "risk_window_revision", "risk_window_evidence_revision", "version", "contract_version",
    "decision_contract_version", "model_version", "display_version", "status",
    "scheduled_local_date", "scheduled_local_minute", "scheduled_at", "delivery_at",
    "delivery_attempt", "snooze_count", "snooze_allowed", "timezone", "delivery_installation_id",
    "lease_issued_at", "lease_expires_at", "action_key", "action_reason_key", "action_display_key",
    "execution_spec", "privacy_mode", "issued_at", "expires_at", "updated_at",
)

internal val OBSERVATION_WINDOW_KEYS = setOf("instance_id", "started_at", "expires_at", "subsequent_fact_refs")

internal val SUBSEQUENT_FACT_KEYS = setOf("subsequent_fact_ref", "fact_type", "occurred_at", "status")

/** Without the optional suggestion. */
internal val PLAN_REVIEW_KEYS = setOf(
    "plan_id", "eligibility", "running_days", "instance_counts", "outcome_counts",
    "action_started", "action_completed", "active_subsequent_fact_count", "subsequent_fact_known",
)

internal val INSTANCE_REVIEW_COUNT_KEYS = setOf(
    "posted", "opened", "dismissed", "not_needed_now", "skipped_today", "suppressed", "expired",
)

internal val OUTCOME_COUNT_KEYS = setOf("helped", "no_change", "felt_worse", "unknown")

internal val EXECUTION_SPEC_KEYS = setOf("kind", "duration_seconds", "resource_id", "resource_version")

/** Without the optional evidence_revision. */
internal val ACTION_CANDIDATE_KEYS = setOf("action_key", "reason_key", "display_key", "personalized", "execution_spec")

internal val ACTION_CANDIDATES_KEYS = setOf(
    "contract_version", "model_version", "display_version", "candidate_version", "risk_window_id",
    "risk_window_revision", "event_type", "time_bucket", "candidates", "candidate_set_revision",
)

internal val PLAN_PREVIEW_KEYS = setOf(
    "contract_version", "model_version", "display_version", "risk_window_id",
    "risk_window_revision", "evidence_revision", "timezone", "time_bucket",
    "schedule_basis_version", "selected_local_minute", "selected_day_offset", "selected_weekdays",
    "first_delivery_at", "night_confirmed", "creates_plan",
)

internal val CREATE_PLAN_RESULT_KEYS = setOf("contract_version", "model_version", "display_version", "plan", "idempotent_replay")

internal val INSTANCE_COMMAND_RESULT_KEYS = setOf("contract_version", "model_version", "display_version", "instance", "idempotent_replay")

internal val CHANNEL_RECEIPT_RESULT_KEYS = setOf("contract_version", "request_id", "request_result", "summary")

internal fun validLocalMinute(minute: Int): Boolean = minute in 0..1_439

internal fun validDayOffset(offset: Int): Boolean = offset in -1..1

/** A JSON string; numbers, booleans and JSON null give null. */
internal fun JsonObject.string(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

/** A JSON integer that fits an Int; fractions, strings and out-of-range numbers give null. */
internal fun JsonObject.integer(key: String): Int? =
    wholeNumber(key)?.toIntOrNull()

internal fun JsonObject.long(key: String): Long? =
    wholeNumber(key)?.toLongOrNull()

private fun JsonObject.wholeNumber(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asString
        ?.takeIf(INTEGER_PATTERN::matches)

internal fun JsonObject.boolean(key: String): Boolean? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean

/** An ISO-8601 instant string as epoch milliseconds. */
internal fun JsonObject.instantMillis(key: String): Long? =
    string(key)?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }

/** An absent key and JSON null both give null, like a malformed value; see validNullableInstant. */
internal fun JsonObject.nullableInstantMillis(key: String): Long? = instantMillis(key)

/** True when the key is absent, JSON null or a valid instant. */
internal fun JsonObject.validNullableInstant(key: String): Boolean {
    val value = get(key) ?: return true
    return value.isJsonNull || instantMillis(key) != null
}
