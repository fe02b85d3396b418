/*
 * Decodes the JSON wire form of proactive protection snapshot parts (risk windows, reminder plans,
 * observation windows, plan reviews and reminder instances) into domain objects, and signals
 * rejection by returning null. Each public decoder first compares the object's key set with an
 * expected set. It then reads each field, checks it against fixed literals, ranges or patterns,
 * and finally cross-checks related fields. Private helpers split off the plan lifecycle timestamps
 * and the instance timing and lease rules. They return null or false to the caller, which then
 * abandons the whole object.
 */
package com.tortelix.bridavik.repository.proactive

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Rejects the input unless it is a JSON object whose keys equal RISK_WINDOW_KEYS exactly, with
 * every field passing its check. The status is read before the other fields because the withdrawn
 * reason is cross-checked against it.
 */
internal fun JsonElement.toProactiveRiskWindow(): ProactiveRiskWindow? {
    val json = (takeIf(JsonElement::isJsonObject)?.asJsonObject) ?: return null
    // The set comparison is an equality, so an extra key rejects the window as surely as a missing
    // one.
    if (json.keySet() != RISK_WINDOW_KEYS) return null
    // The contract and model versions are only read here; their fixed values are enforced in the
    // constructor arguments below.
    val contractVersion = json.integer("contract_version")
    val modelVersion = json.string("model_version")
    val status = when (json.string("status")) {
        "eligible" -> ProactiveRiskWindowStatus.ELIGIBLE
        "withdrawn" -> ProactiveRiskWindowStatus.WITHDRAWN
        "source_changed" -> ProactiveRiskWindowStatus.SOURCE_CHANGED
        else -> return null
    }
    // The key must be present even when no reason applies. A JSON null means no reason, while a
    // missing key, a non-string value or a string outside WITHDRAWN_REASONS rejects the window.
    val withdrawnElement = json.get("withdrawn_reason") ?: return null
    val withdrawnReason = if (withdrawnElement.isJsonNull) null else
        withdrawnElement.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString
        }?.asString?.takeIf { it in WITHDRAWN_REASONS } ?: return null
    // An eligible window must have no reason, and the other two statuses must have one. For
    // example, status "withdrawn" with a null reason gives false != true, so the window is
    // rejected.
    if ((status == ProactiveRiskWindowStatus.ELIGIBLE) != (withdrawnReason == null)) return null
    val eventType = json.string("event_type")?.takeIf { it in SUPPORTED_EVENT_TYPES }
        ?: return null
    // The zone is kept as the raw string and accepted only if ZoneId.of parses it; runCatching
    // absorbs the exception for an unknown or malformed id.
    val timezone = json.string("timezone")?.takeIf {
        runCatching { ZoneId.of(it) }.isSuccess
    } ?: return null
    val timeBucket = json.string("time_bucket")?.takeIf { it in TIME_BUCKETS } ?: return null
    val evidenceStartedAtMs = json.instantMillis("evidence_started_at") ?: return null
    val evidenceEndedAtMs = json.instantMillis("evidence_ended_at") ?: return null
    val firstObservedAtMs = json.instantMillis("first_observed_at") ?: return null
    val lastObservedAtMs = json.instantMillis("last_observed_at") ?: return null
    // Equal start and end instants are allowed; only a reversed evidence range or observation
    // range rejects.
    if (evidenceEndedAtMs < evidenceStartedAtMs ||
        lastObservedAtMs < firstObservedAtMs) return null
    // Every argument ends in "?: return null", so the first failing field returns from the
    // function before the object is built.
    val window = ProactiveRiskWindow(
        riskWindowId = json.string("risk_window_id")?.takeIf(String::isNotBlank) ?: return null,
        revision = json.long("revision")?.takeIf { it > 0L } ?: return null,
        contractVersion = contractVersion?.takeIf { it == 1 } ?: return null,
        modelVersion = modelVersion?.takeIf { it == "proactive_protection_v1" } ?: return null,
        status = status,
        sourceInsightId = json.string("source_insight_id")?.takeIf(String::isNotBlank)
            ?: return null,
        basisRevision = json.long("basis_revision")?.takeIf { it > 0L } ?: return null,
        eventType = eventType,
        timezone = timezone,
        timeBucket = timeBucket,
        sampleCount = json.integer("sample_count")?.takeIf { it >= 5 } ?: return null,
        totalCount = json.integer("total_count")?.takeIf { it >= 5 } ?: return null,
        distinctDayCount = json.integer("distinct_day_count")?.takeIf { it >= 3 }
            ?: return null,
        evidenceStartedAtMs = evidenceStartedAtMs,
        evidenceEndedAtMs = evidenceEndedAtMs,
        firstObservedAtMs = firstObservedAtMs,
        lastObservedAtMs = lastObservedAtMs,
        updatedAtMs = json.instantMillis("updated_at") ?: return null,
        evidenceRevision = json.long("evidence_revision")?.takeIf { it > 0L }
            ?: return null,
        withdrawnReason = withdrawnReason,
        scheduleBasisVersion = json.string("schedule_basis_version")
            ?.takeIf { it == "median_exact_occurrence_minus_30_round_15_v1" }
            ?: return null,
        suggestedLocalMinute = json.integer("suggested_local_minute")
            ?.takeIf(::validLocalMinute)
            ?: return null,
        suggestedDayOffset = json.integer("suggested_day_offset")
            ?.takeIf(::validDayOffset)
            ?: return null,
        editableStartLocalMinute = json.integer("editable_start_local_minute")
            ?.takeIf(::validLocalMinute) ?: return null,
        editableStartDayOffset = json.integer("editable_start_day_offset")
            ?.takeIf { it in -1..0 } ?: return null,
        editableEndLocalMinute = json.integer("editable_end_local_minute")
            ?.takeIf(::validLocalMinute) ?: return null,
        editableEndDayOffset = json.integer("editable_end_day_offset")
            ?.takeIf { it in 0..1 } ?: return null,
        nightConfirmationRequired = json.boolean("night_confirmation_required") ?: return null
    )
    // The final check runs on the built window. totalCount must not be below sampleCount, so
    // sample 7 with total 6 is rejected even though both pass their separate minimum of 5.
    return window.takeIf {
        it.totalCount >= it.sampleCount && hasValidFrozenSchedule(it)
    }
}

// The editable range (in minutes, shifted by its day offsets) must equal the bucket's
// range and contain the suggested time; only late-night windows need night confirmation.
private fun hasValidFrozenSchedule(window: ProactiveRiskWindow): Boolean {
    // A time bucket with no entry in TIME_BUCKET_EDIT_RANGES fails the check.
    val range = TIME_BUCKET_EDIT_RANGES[window.timeBucket] ?: return false
    // Each point becomes minutes from the reference midnight. For example, start offset -1 and
    // minute 1380 give -1 * 1440 + 1380 = -60, which is 23:00 on the previous day. A suggestion at
    // offset 0, minute 30 gives 30.
    val editableStart = window.editableStartDayOffset * 1440 + window.editableStartLocalMinute
    val editableEnd = window.editableEndDayOffset * 1440 + window.editableEndLocalMinute
    val suggested = window.suggestedDayOffset * 1440 + window.suggestedLocalMinute
    // Because the editable bounds are compared with range.first and range.last, they must match
    // the bucket range exactly, not just lie inside it.
    return editableStart == range.first && editableEnd == range.last &&
        suggested in editableStart..editableEnd &&
        window.nightConfirmationRequired == (window.timeBucket == "late_night")
}

/**
 * Reminder plans have two optional keys, action_evidence_revision and
 * pending_adjustment_suggestion. Every other expected key must appear, and no unexpected key may.
 */
internal fun JsonElement.toProactiveReminderPlan(): ProactiveReminderPlan? {
    val json = (takeIf(JsonElement::isJsonObject)?.asJsonObject) ?: return null
    val hasEvidenceRevision = json.has("action_evidence_revision")
    val hasPendingSuggestion = json.has("pending_adjustment_suggestion")
    // The allowed set grows only by the optional keys actually present, so either may be absent,
    // but an unknown key still fails the equality on the next line.
    val allowedKeys = REMINDER_PLAN_KEYS +
        (if (hasEvidenceRevision) setOf("action_evidence_revision") else emptySet()) +
        (if (hasPendingSuggestion) setOf("pending_adjustment_suggestion") else emptySet())
    if (json.keySet() != allowedKeys) return null
    val status = when (json.string("status")) {
        "active" -> ProactiveReminderPlanStatus.ACTIVE
        "paused_by_user" -> ProactiveReminderPlanStatus.PAUSED_BY_USER
        "paused_timezone_changed" -> ProactiveReminderPlanStatus.PAUSED_TIMEZONE_CHANGED
        "paused_consent_revoked" -> ProactiveReminderPlanStatus.PAUSED_CONSENT_REVOKED
        "paused_source_changed" -> ProactiveReminderPlanStatus.PAUSED_SOURCE_CHANGED
        "paused_entitlement_inactive" ->
            ProactiveReminderPlanStatus.PAUSED_ENTITLEMENT_INACTIVE
        "expired" -> ProactiveReminderPlanStatus.EXPIRED
        "closed" -> ProactiveReminderPlanStatus.CLOSED
        else -> return null
    }
    // The pause_reason key is mandatory. A blank string or a non-string value is treated like JSON
    // null.
    val pauseReasonElement = json.get("pause_reason") ?: return null
    val pauseReason = when {
        pauseReasonElement.isJsonNull -> null
        pauseReasonElement.isJsonPrimitive && pauseReasonElement.asJsonPrimitive.isString ->
            pauseReasonElement.asString.takeIf(String::isNotBlank)
        else -> null
    }
    // This check relies on the enum constant names: every PAUSED_* status needs a reason, and
    // every other status must have none. Renaming a constant changes what this line enforces.
    if (status.name.startsWith("PAUSED_") != (pauseReason != null)) return null
    val lifecycle = json.toProactivePlanLifecycle(status) ?: return null
    // Comparing the list with distinct().sorted() demands strictly ascending values without
    // duplicates, so [3, 1] and [2, 2] both reject. The list also needs 1 to 5 entries, each in
    // 1..7.
    val weekdays = (json.get("selected_weekdays")?.takeIf(JsonElement::isJsonArray)
        ?.asJsonArray?.map { item -> item.asInt })?.takeIf {
            it == it.distinct().sorted() && it.size in 1..5 && it.all { value -> value in 1..7 }
        } ?: return null
    val actionKey = json.string("action_key")?.takeIf { it in SUPPORTED_PROACTIVE_ACTIONS }
        ?: return null
    val actionReasonKey = json.string("action_reason_key")
        ?.takeIf { it in SUPPORTED_ACTION_REASONS } ?: return null
    // An absent or invalid value both give null here. The next check separates the two cases using
    // the key-presence flags.
    val evidenceRevision = json.string("action_evidence_revision")
        ?.takeIf(EVIDENCE_REVISION_PATTERN::matches)
    val pendingSuggestion = json.string("pending_adjustment_suggestion")
        ?.takeIf { it == "adjust_time_or_pause" }
    // An optional key that is present but carries an invalid value rejects the plan instead of
    // being dropped.
    if ((hasEvidenceRevision && evidenceRevision == null) ||
        (hasPendingSuggestion && pendingSuggestion == null)) return null
    // Only the personal relief reason carries an evidence revision, and it must carry one.
    if ((actionReasonKey == "personal_same_event_time_relief_v1") !=
        (evidenceRevision != null)) return null
    // The two fallback reasons each pin a single action key.
    if (actionReasonKey == "generic_available_fallback_v1" &&
        actionKey != "guided_breathing") return null
    if (actionReasonKey == "self_directed_choice_v1" &&
        actionKey != "self_directed_other") return null
    val eventType = json.string("event_type")?.takeIf { it in SUPPORTED_EVENT_TYPES }
        ?: return null
    val riskWindowEvidenceRevision = json.long("risk_window_evidence_revision")
        ?.takeIf { it > 0L } ?: return null
    // The current evidence revision may not be lower than the plan's. A lower or missing value
    // becomes null here and rejects the plan at the constructor call.
    val currentEvidenceRevision = json.long("current_risk_window_evidence_revision")
        ?.takeIf { it >= riskWindowEvidenceRevision }
    val activatedAtMs = json.instantMillis("activated_at") ?: return null
    val firstDeliveryAtMs = json.instantMillis("first_delivery_at") ?: return null
    val expiresAtMs = json.instantMillis("expires_at") ?: return null
    val updatedAtMs = json.instantMillis("updated_at") ?: return null
    // The first delivery must come at least 2 * 60 * 60 * 1000 = 7,200,000 ms after activation.
    // For example, activation at 0 with first delivery at 7,199,999 rejects. Expiry must fall
    // strictly after activation.
    if (firstDeliveryAtMs < activatedAtMs + 2L * 60L * 60L * 1_000L ||
        expiresAtMs <= activatedAtMs) return null
    return ProactiveReminderPlan(
        planId = json.string("plan_id")?.takeIf(UUID_PATTERN::matches) ?: return null,
        riskWindowId = json.string("risk_window_id")?.takeIf(String::isNotBlank)
            ?: return null,
        revision = json.long("revision")?.takeIf { it > 0L } ?: return null,
        version = json.long("version")?.takeIf { it > 0L } ?: return null,
        contractVersion = json.integer("contract_version")?.takeIf { it == 1 }
            ?: return null,
        status = status,
        riskWindowRevision = json.long("risk_window_revision")?.takeIf { it > 0L }
            ?: return null,
        pauseReason = pauseReason,
        eventType = eventType,
        timezone = json.string("timezone")?.takeIf {
            runCatching { ZoneId.of(it) }.isSuccess
        } ?: return null,
        selectedLocalMinute = json.integer("selected_local_minute")
            ?.takeIf(::validLocalMinute) ?: return null,
        selectedDayOffset = json.integer("selected_day_offset")
            ?.takeIf(::validDayOffset) ?: return null,
        selectedWeekdays = weekdays,
        actionKey = actionKey,
        actionReasonKey = actionReasonKey,
        actionDisplayKey = json.string("action_display_key")
            ?.takeIf { it == "proactive_action_${actionKey}_v1" }
            ?: return null,
        actionEvidenceRevision = evidenceRevision,
        executionSpec = json.get("execution_spec")
            ?.let { it.toExecutionSpec(actionKey) } ?: return null,
        privacyMode = json.string("privacy_mode")?.takeIf { it == "neutral" }
            ?: return null,
        deliveryMode = json.string("delivery_mode")?.takeIf { it == "app_only" }
            ?: return null,
        deliveryInstallationId = json.string("delivery_installation_id")
            ?.takeIf(String::isNotBlank) ?: return null,
        consentVersion = json.long("consent_version")?.takeIf { it > 0L }
            ?: return null,
        basisAcceptedAtMs = json.instantMillis("basis_accepted_at")
            ?: return null,
        activatedAtMs = activatedAtMs,
        firstDeliveryAtMs = firstDeliveryAtMs,
        expiresAtMs = expiresAtMs,
        updatedAtMs = updatedAtMs,
        pausedAtMs = lifecycle.pausedAtMs,
        resumeAfterMs = lifecycle.resumeAfterMs,
        closedAtMs = lifecycle.closedAtMs,
        riskWindowEvidenceRevision = riskWindowEvidenceRevision,
        currentRiskWindowEvidenceRevision = currentEvidenceRevision ?: return null,
        pendingAdjustmentSuggestion = pendingSuggestion
    )
}

/**
 * Reads the three optional lifecycle instants and checks them against the plan status. Each
 * instant must first pass validNullableInstant; otherwise the helper returns null before reading
 * any of them.
 */
private fun JsonObject.toProactivePlanLifecycle(status: ProactiveReminderPlanStatus):
    ProactivePlanLifecycle? {
    if (!validNullableInstant("paused_at") ||
        !validNullableInstant("resume_after") ||
        !validNullableInstant("closed_at")) return null
    val lifecycle = ProactivePlanLifecycle(
        nullableInstantMillis("paused_at"),
        nullableInstantMillis("resume_after"),
        nullableInstantMillis("closed_at")
    )
    // Only ACTIVE requires all three instants to be null. PAUSED_BY_USER needs pausedAt and
    // forbids closedAt, and CLOSED needs closedAt. Every other status, including the other paused
    // ones and EXPIRED, only forbids closedAt.
    val valid = when (status) {
        ProactiveReminderPlanStatus.ACTIVE ->
            lifecycle.pausedAtMs == null &&
                lifecycle.resumeAfterMs == null &&
                lifecycle.closedAtMs == null
        ProactiveReminderPlanStatus.PAUSED_BY_USER ->
            lifecycle.pausedAtMs != null && lifecycle.closedAtMs == null
        ProactiveReminderPlanStatus.CLOSED -> lifecycle.closedAtMs != null
        else -> lifecycle.closedAtMs == null
    }
    return lifecycle.takeIf { valid }
}

/**
 * Validates an instance's scheduling and lease fields together. hasLeaseInstallation reports
 * whether the key exists at all, which can differ from whether it holds a usable value.
 */
private fun JsonObject.toProactiveInstanceTiming(
    status: ProactiveReminderInstanceStatus,
    hasLeaseInstallation: Boolean
): ProactiveInstanceTiming? {
    val scheduledAt = instantMillis("scheduled_at") ?: return null
    // Expiry must be exactly two hours (7,200,000 ms) after the scheduled instant, not merely
    // later.
    val expiresAt = instantMillis("expires_at")?.takeIf {
        it == scheduledAt + 2L * 60L * 60L * 1_000L
    } ?: return null
    // The issue time must be strictly before the scheduled time, and the update time must not
    // precede the issue time.
    val issuedAt = instantMillis("issued_at")?.takeIf { it < scheduledAt } ?: return null
    val updatedAt = instantMillis("updated_at")?.takeIf { it >= issuedAt } ?: return null
    val timezone = string("timezone")?.takeIf {
        runCatching { ZoneId.of(it) }.isSuccess
    } ?: return null
    val scheduledDate = string("scheduled_local_date")?.takeIf {
        runCatching { LocalDate.parse(it) }.isSuccess
    } ?: return null
    val scheduledMinute = integer("scheduled_local_minute")
        ?.takeIf(::validLocalMinute) ?: return null
    // The scheduled instant, rendered in the stated zone, must reproduce the stated local date and
    // minute. For example, scheduled_local_minute 570 requires local 09:30 (9 * 60 + 30). The date
    // is compared as the text produced by LocalDate.toString.
    val localSchedule = Instant.ofEpochMilli(scheduledAt).atZone(ZoneId.of(timezone))
    if (localSchedule.toLocalDate().toString() != scheduledDate ||
        localSchedule.hour * 60 + localSchedule.minute != scheduledMinute) return null
    // A blank lease id becomes null here. A blank id still counts as present through
    // hasLeaseInstallation, so the PLANNED branch rejects it.
    val leaseInstallation = string("lease_installation_id")?.takeIf(String::isNotBlank)
    val leaseIssuedAt = nullableInstantMillis("lease_issued_at")
    val leaseExpiresAt = nullableInstantMillis("lease_expires_at")
    // A lease is valid only if all three lease fields are set and the lease expires with the
    // instance. Its issue time must fall in the half-open range from issuedAt up to expiresAt.
    val leaseValid = leaseInstallation != null &&
        leaseIssuedAt != null &&
        leaseExpiresAt != null &&
        leaseExpiresAt == expiresAt &&
        leaseIssuedAt in issuedAt until expiresAt
    // This when is an expression over an enum, so it must cover every constant; adding a status
    // fails compilation until a branch is added.
    val valid = when (status) {
        ProactiveReminderInstanceStatus.PLANNED ->
            !hasLeaseInstallation && leaseIssuedAt == null && leaseExpiresAt == null
        ProactiveReminderInstanceStatus.LEASED,
        ProactiveReminderInstanceStatus.SCHEDULED,
        ProactiveReminderInstanceStatus.POSTED,
        ProactiveReminderInstanceStatus.OPENED,
        ProactiveReminderInstanceStatus.DISMISSED,
        ProactiveReminderInstanceStatus.NOT_NEEDED_NOW,
        ProactiveReminderInstanceStatus.SKIPPED_TODAY -> leaseValid
        // A suppressed or expired instance may have no lease fields at all, or a fully valid
        // lease, but nothing in between.
        ProactiveReminderInstanceStatus.SUPPRESSED,
        ProactiveReminderInstanceStatus.EXPIRED -> {
            val unleased = !hasLeaseInstallation && leaseIssuedAt == null && leaseExpiresAt == null
            unleased || leaseValid
        }
    }
    // The constructor arguments are positional, so their order must follow the
    // ProactiveInstanceTiming parameter order.
    return ProactiveInstanceTiming(
        scheduledDate, scheduledMinute, scheduledAt, timezone, leaseInstallation,
        leaseIssuedAt, leaseExpiresAt, issuedAt, expiresAt, updatedAt
    ).takeIf { valid }
}

/**
 * Observation windows must have exactly OBSERVATION_WINDOW_KEYS and cover exactly 24 hours.
 */
internal fun JsonElement.toProactiveObservationWindow(): ProactiveObservationWindow? {
    val json = (takeIf(JsonElement::isJsonObject)?.asJsonObject) ?: return null
    if (json.keySet() != OBSERVATION_WINDOW_KEYS) return null
    val startedAtMs = json.instantMillis("started_at") ?: return null
    val expiresAtMs = json.instantMillis("expires_at")?.takeIf {
        it == startedAtMs + 24L * 60L * 60L * 1_000L
    } ?: return null
    // map is inline, so a "return null" inside the lambda returns from the whole function. A
    // single malformed reference rejects the window.
    val refs = (json.get("subsequent_fact_refs")?.takeIf(JsonElement::isJsonArray)
        ?.asJsonArray?.map { element ->
            val item = (element.takeIf(JsonElement::isJsonObject)?.asJsonObject)
                ?: return null
            if (item.keySet() != SUBSEQUENT_FACT_KEYS) return null
            ProactiveSubsequentFactRef(
                ref = item.string("subsequent_fact_ref")
                    ?.takeIf(UUID_PATTERN::matches) ?: return null,
                factType = item.string("fact_type")
                    ?.takeIf { it in SUPPORTED_EVENT_TYPES } ?: return null,
                occurredAtMs = item.instantMillis("occurred_at")
                    ?.takeIf { it in startedAtMs..expiresAtMs } ?: return null,
                status = item.string("status")
                    ?.takeIf { it in SUPPORTED_SUBSEQUENT_FACT_STATUSES } ?: return null
            )
        }) ?: return null
    // No two references may share a (factType, ref) pair. The list must already be ordered by
    // occurredAtMs and then by ref, so two facts at the same instant must appear with ascending
    // ref strings.
    val uniqueRefs = refs.distinctBy { it.factType to it.ref }
    if (uniqueRefs.size != refs.size ||
        refs != refs.sortedWith(
            compareBy<ProactiveSubsequentFactRef>(ProactiveSubsequentFactRef::occurredAtMs)
                .thenBy(ProactiveSubsequentFactRef::ref)
        )
    ) return null
    return ProactiveObservationWindow(
        instanceId = json.string("instance_id")?.takeIf(UUID_PATTERN::matches)
            ?: return null,
        startedAtMs = startedAtMs,
        expiresAtMs = expiresAtMs,
        subsequentFacts = refs
    )
}

internal fun JsonElement.toProactivePlanReview(): ProactivePlanReview? {
    // Builds a map of every entry and rejects it if any value is not an integer of at least 0.
    // linkedMapOf keeps the input key order, and a return null here exits only this helper.
    fun JsonObject.nonNegativeCounts(): Map<String, Int>? {
        val counts = linkedMapOf<String, Int>()
        for ((key, _) in this.entrySet()) {
            counts[key] = integer(key)?.takeIf { it >= 0 } ?: return null
        }
        return counts
    }

    val json = (takeIf(JsonElement::isJsonObject)?.asJsonObject) ?: return null
    val hasSuggestion = json.has("suggestion")
    // suggestion is the only optional key in a plan review.
    val requiredKeys = PLAN_REVIEW_KEYS + if (hasSuggestion) setOf("suggestion") else emptySet()
    if (json.keySet() != requiredKeys) return null
    val instanceCounts = json.get("instance_counts")?.takeIf(JsonElement::isJsonObject)
        ?.asJsonObject?.nonNegativeCounts()
        ?.takeIf { it.keys == INSTANCE_REVIEW_COUNT_KEYS } ?: return null
    val outcomeCounts = json.get("outcome_counts")?.takeIf(JsonElement::isJsonObject)
        ?.asJsonObject?.nonNegativeCounts()
        ?.takeIf { it.keys == OUTCOME_COUNT_KEYS } ?: return null
    val actionStarted = json.integer("action_started")?.takeIf { it >= 0 } ?: return null
    // Completed actions cannot exceed started ones; for example, started 3 allows completed 0 to
    // 3.
    val actionCompleted = json.integer("action_completed")
        ?.takeIf { it in 0..actionStarted } ?: return null
    val review = ProactivePlanReview(
        planId = json.string("plan_id")?.takeIf(UUID_PATTERN::matches) ?: return null,
        eligibility = json.string("eligibility")?.takeIf {
            it == "eligible" || it == "redacted"
        } ?: return null,
        runningDays = json.integer("running_days")?.takeIf { it in 1..28 } ?: return null,
        instanceCounts = instanceCounts,
        actionStarted = actionStarted,
        actionCompleted = actionCompleted,
        outcomeCounts = outcomeCounts,
        activeSubsequentFactCount = json.integer("active_subsequent_fact_count")
            ?.takeIf { it >= 0 } ?: return null,
        subsequentFactKnown = json.boolean("subsequent_fact_known") ?: return null,
        suggestion = json.string("suggestion")?.takeIf { it in SUPPORTED_REVIEW_SUGGESTIONS }
    )
    return review.takeIf { !hasSuggestion || it.suggestion != null }
}

/**
 * Reminder instances allow four optional keys. The action, timing, reason and delivery rules are
 * each cross-checked against the status before the instance is built.
 */
internal fun JsonElement.toProactiveReminderInstance(): ProactiveReminderInstance? {
    val json = (takeIf(JsonElement::isJsonObject)?.asJsonObject) ?: return null
    val hasEvidence = json.has("action_evidence_revision")
    val hasLeaseInstallation = json.has("lease_installation_id")
    val hasSuppressedReason = json.has("suppressed_reason")
    val hasExpiredReason = json.has("expired_reason")
    val allowedKeys = REMINDER_INSTANCE_KEYS +
        (if (hasEvidence) setOf("action_evidence_revision") else emptySet()) +
        (if (hasLeaseInstallation) setOf("lease_installation_id") else emptySet()) +
        (if (hasSuppressedReason) setOf("suppressed_reason") else emptySet()) +
        (if (hasExpiredReason) setOf("expired_reason") else emptySet())
    if (json.keySet() != allowedKeys) return null
    // The lease instants are checked for a valid form before the timing helper reads them.
    if (!json.validNullableInstant("lease_issued_at") ||
        !json.validNullableInstant("lease_expires_at")) return null
    val status = json.string("status")?.toReminderInstanceStatus() ?: return null
    val actionKey = json.string("action_key")?.takeIf { it in SUPPORTED_PROACTIVE_ACTIONS }
        ?: return null
    val actionReason = json.string("action_reason_key")
        ?.takeIf { it in SUPPORTED_ACTION_REASONS } ?: return null
    val actionEvidenceRevision = json.string("action_evidence_revision")
        ?.takeIf(EVIDENCE_REVISION_PATTERN::matches)
    // This combines the two plan rules. A present but invalid evidence revision rejects, and only
    // the personal relief reason has one.
    if ((hasEvidence && actionEvidenceRevision == null) ||
        (actionReason == "personal_same_event_time_relief_v1") !=
        (actionEvidenceRevision != null)
    ) return null
    if (actionReason == "generic_available_fallback_v1" &&
        actionKey != "guided_breathing"
    ) return null
    if (actionReason == "self_directed_choice_v1" &&
        actionKey != "self_directed_other"
    ) return null
    // The timing helper also enforces the lease rules that depend on the status.
    val timing = json.toProactiveInstanceTiming(status, hasLeaseInstallation) ?: return null
    val suppressedReason = json.string("suppressed_reason")?.takeIf {
        it in SUPPORTED_SUPPRESSED_REASONS
    }
    // A supported suppressed reason appears exactly when the status is SUPPRESSED; the same rule
    // follows for expired reasons and EXPIRED.
    if ((status == ProactiveReminderInstanceStatus.SUPPRESSED) != (suppressedReason != null)) {
        return null
    }
    val expiredReason = json.string("expired_reason")?.takeIf { it in SUPPORTED_EXPIRED_REASONS }
    if ((status == ProactiveReminderInstanceStatus.EXPIRED) != (expiredReason != null)) {
        return null
    }
    // Delivery must fall at or after the scheduled time and strictly before expiry.
    val deliveryAt = json.instantMillis("delivery_at")
        ?.takeIf { it in timing.scheduledAt until timing.expiresAt } ?: return null
    val deliveryAttempt = json.integer("delivery_attempt")?.takeIf { it in 1..2 }
        ?: return null
    val snoozeCount = json.integer("snooze_count")?.takeIf { it in 0..1 }
        ?: return null
    // The first attempt is delivered exactly at the scheduled time. The second must come later and
    // follow exactly one snooze.
    if (deliveryAttempt == 1 && deliveryAt != timing.scheduledAt) return null
    if (deliveryAttempt == 2 &&
        (deliveryAt == timing.scheduledAt || snoozeCount != 1)
    ) return null
    // A first attempt that was snoozed is accepted only when the instance expired because the
    // snooze fell outside the window.
    if (deliveryAttempt == 1 &&
        snoozeCount == 1 &&
        expiredReason != "snooze_outside_window"
    ) return null
    val snoozeAllowed = json.boolean("snooze_allowed") ?: return null
    // Snoozing may be offered only before any snooze has happened and while the status is not in
    // TERMINAL_INSTANCE_STATUSES.
    if (snoozeAllowed &&
        (snoozeCount != 0 || status in TERMINAL_INSTANCE_STATUSES)
    ) return null
    return ProactiveReminderInstance(
        instanceId = json.string("instance_id")?.takeIf(UUID_PATTERN::matches) ?: return null,
            decisionInstanceId = json.string("decision_instance_id")
                ?.takeIf(UUID_PATTERN::matches) ?: return null,
            planId = json.string("plan_id")?.takeIf(UUID_PATTERN::matches) ?: return null,
            planRevision = json.long("plan_revision")?.takeIf { it > 0L } ?: return null,
            riskWindowId = json.string("risk_window_id")?.takeIf(String::isNotBlank)
                ?: return null,
            riskWindowRevision = json.long("risk_window_revision")?.takeIf { it > 0L }
                ?: return null,
            riskWindowEvidenceRevision = json.long("risk_window_evidence_revision")
                ?.takeIf { it > 0L } ?: return null,
            version = json.long("version")?.takeIf { it > 0L } ?: return null,
            contractVersion = json.integer("contract_version")?.takeIf { it == 1 }
                ?: return null,
            decisionContractVersion = json.integer("decision_contract_version")
                ?.takeIf { it == 1 } ?: return null,
            modelVersion = json.string("model_version")
                ?.takeIf { it == "proactive_protection_v1" } ?: return null,
            displayVersion = json.string("display_version")
                ?.takeIf { it == "proactive_protection_display_v1" } ?: return null,
            status = status,
            scheduledLocalDate = timing.scheduledDate,
            scheduledLocalMinute = timing.scheduledMinute,
            scheduledAtMs = timing.scheduledAt,
            deliveryAtMs = deliveryAt,
            deliveryAttempt = deliveryAttempt,
            snoozeCount = snoozeCount,
            snoozeAllowed = snoozeAllowed,
            timezone = timing.timezone,
        deliveryInstallationId = json.string("delivery_installation_id")
                ?.takeIf(String::isNotBlank) ?: return null,
            leaseInstallationId = timing.leaseInstallation,
            leaseIssuedAtMs = timing.leaseIssuedAt,
            leaseExpiresAtMs = timing.leaseExpiresAt,
            suppressedReason = suppressedReason,
            expiredReason = expiredReason,
            actionKey = actionKey,
            actionReasonKey = actionReason,
            actionDisplayKey = json.string("action_display_key")
                ?.takeIf { it == "proactive_action_${actionKey}_v1" } ?: return null,
            actionEvidenceRevision = actionEvidenceRevision,
            executionSpec = json.get("execution_spec")
                ?.let { it.toExecutionSpec(actionKey) } ?: return null,
            privacyMode = json.string("privacy_mode")?.takeIf { it == "neutral" }
                ?: return null,
            issuedAtMs = timing.issuedAt,
            expiresAtMs = timing.expiresAt,
            updatedAtMs = timing.updatedAt
    )
}

/**
 * Maps the wire status text to the enum. Unknown text gives null, which rejects the instance in
 * its caller.
 */
private fun String.toReminderInstanceStatus(): ProactiveReminderInstanceStatus? = when (this) {
    "planned" -> ProactiveReminderInstanceStatus.PLANNED
    "leased" -> ProactiveReminderInstanceStatus.LEASED
    "scheduled" -> ProactiveReminderInstanceStatus.SCHEDULED
    "posted" -> ProactiveReminderInstanceStatus.POSTED
    "opened" -> ProactiveReminderInstanceStatus.OPENED
    "not_needed_now" -> ProactiveReminderInstanceStatus.NOT_NEEDED_NOW
    "dismissed" -> ProactiveReminderInstanceStatus.DISMISSED
    "skipped_today" -> ProactiveReminderInstanceStatus.SKIPPED_TODAY
    "suppressed" -> ProactiveReminderInstanceStatus.SUPPRESSED
    "expired" -> ProactiveReminderInstanceStatus.EXPIRED
    else -> null
}
