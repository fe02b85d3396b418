/*
 * Turns responses from the proactive protection endpoints into typed results. A successful body
 * goes through a `to…` decoder. The decoder checks the `code`/`message`/`data` envelope, exact key
 * sets and pinned version strings, and checks that the server echoed the request's identifiers.
 * Any mismatch returns null instead of a partly filled object. An error body goes through a
 * `…Failure` mapper, which reads only the `code` string and picks a result variant, using
 * `Failure` for an unreadable body or an unknown code. Candidate decoding is layered: the set
 * decoder calls the per-candidate decoder, which calls `toExecutionSpec`, and the finished list's
 * order is checked last.
 */
package com.tortelix.bridavik.repository.proactive

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import retrofit2.Response
import java.time.ZoneId

/**
 * The whole chain sits in `runCatching`, so a missing error body, JSON that is not an object, or
 * an absent `code` all end as false rather than an exception. Reading the error body consumes it,
 * so a later failure mapper on the same response may no longer see the code.
 */
internal fun Response<JsonElement>.isUnsupportedVersionFailure(): Boolean = runCatching {
    val body = errorBody()?.string()
    val json = JsonParser.parseString(body).asJsonObject
    json.string("code") == "proactive_protection_unsupported_version"
}.getOrDefault(false)

internal fun Response<JsonElement>.toActionCandidatesFailure(): ProactiveActionCandidatesResult {
    // The body read and the parse are caught separately, so either one failing leaves `code` null,
    // and the `when` below then falls through to `Failure`.
    val body = runCatching { errorBody()?.string() }.getOrNull()
    val code = runCatching { JsonParser.parseString(body).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_conflict" -> ProactiveActionCandidatesResult.Conflict
        "proactive_protection_unsupported_version" -> ProactiveActionCandidatesResult.Unsupported
        "proactive_protection_invalid_request" -> ProactiveActionCandidatesResult.Invalid
        else -> ProactiveActionCandidatesResult.Failure
    }
}

internal fun JsonElement.toProactiveActionCandidates(
    request: ProactiveActionCandidatesRequest,
): ProactiveActionCandidates? {
    // Every success decoder repeats the same envelope checks: an object with exactly these three
    // keys, where any extra or missing key rejects the response.
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    // This is the `code` field inside the JSON body, checked separately from the HTTP status.
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    // Set equality means the data object must have exactly the expected keys, so a new server
    // field makes the decoder return null until the key set here changes.
    if (data.keySet() != ACTION_CANDIDATES_KEYS) return null
    if (data.integer("contract_version") != 1 ||
        data.string("model_version") != "proactive_protection_v1" ||
        data.string("display_version") != "proactive_protection_display_v1" ||
        data.integer("candidate_version") != 1
    ) return null
    // Echo checks: a response for a different risk window, or for a revision other than the one
    // the request expected, is dropped instead of shown.
    val riskWindowId = data.string("risk_window_id")
        ?.takeIf { it == request.riskWindowId } ?: return null
    val riskWindowRevision = data.long("risk_window_revision")
        ?.takeIf { it == request.expectedRiskWindowRevision } ?: return null
    val eventType = data.string("event_type")?.takeIf { it in SUPPORTED_EVENT_TYPES } ?: return null
    val timeBucket = data.string("time_bucket")?.takeIf { it in TIME_BUCKETS } ?: return null
    // Each element is decoded with `toProactiveActionCandidate`, and the `return null` inside
    // `map` returns from this whole function, because `map` is inline.
    val values = data.get("candidates")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
    // A single malformed candidate rejects the whole set.
    val candidates = values.map { it.toProactiveActionCandidate() ?: return null }
    // The order and shape rules for the list run only after every element has decoded on its own.
    if (!candidates.validCandidateSequence()) return null
    val setRevision = data.string("candidate_set_revision")
        ?.takeIf { value -> ACTION_SET_REVISION_PATTERN.matches(value) } ?: return null
    return ProactiveActionCandidates(
        candidateSetRevision = setRevision,
        riskWindowId = riskWindowId,
        riskWindowRevision = riskWindowRevision,
        eventType = eventType,
        timeBucket = timeBucket,
        candidates = candidates,
    )
}

private fun JsonElement.toProactiveActionCandidate(): ProactiveActionCandidate? {
    val value = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    // `evidence_revision` is the only optional key, so the allowed key set grows by one exactly
    // when it is present.
    val hasEvidenceRevision = value.has("evidence_revision")
    val keys = if (hasEvidenceRevision) ACTION_CANDIDATE_KEYS + "evidence_revision" else ACTION_CANDIDATE_KEYS
    if (value.keySet() != keys) return null
    val actionKey = value.string("action_key")?.takeIf { it in SUPPORTED_PROACTIVE_ACTIONS } ?: return null
    val personalized = value.boolean("personalized") ?: return null
    val reasonKey = value.string("reason_key") ?: return null
    val evidenceRevision = value.string("evidence_revision")
        ?.takeIf { it.matches(EVIDENCE_REVISION_PATTERN) }
    // Only the personal reason with a valid evidence revision counts as personalized.
    val personalizedReason = reasonKey == "personal_same_event_time_relief_v1" &&
        evidenceRevision != null
    // The `personalized` flag must match what the reason and evidence imply. For example,
    // `personal_same_event_time_relief_v1` with a valid revision needs `personalized` true, and
    // any other reason needs false.
    if (personalized != personalizedReason) return null
    if (hasEvidenceRevision && evidenceRevision == null) return null
    // Together with the checks above, this keeps an evidence revision from riding on a
    // non-personal reason.
    if (!personalized && evidenceRevision != null) return null
    if (reasonKey !in SUPPORTED_ACTION_REASONS) return null
    // The generic and self-directed reasons are each tied to one action, so these pairings cannot
    // be mixed.
    if (reasonKey == "generic_available_fallback_v1" && actionKey != "guided_breathing") return null
    if (reasonKey == "self_directed_choice_v1" && actionKey != "self_directed_other") return null
    // The display key is fully derived from the action, e.g. `guided_breathing` requires
    // `proactive_action_guided_breathing_v1`.
    if (value.string("display_key") != "proactive_action_${actionKey}_v1") return null
    val spec = value.get("execution_spec")?.toExecutionSpec(actionKey) ?: return null
    return ProactiveActionCandidate(
        actionKey = actionKey,
        reasonKey = reasonKey,
        displayKey = requireNotNull(value.string("display_key")),
        evidenceRevision = evidenceRevision,
        personalized = personalized,
        executionSpec = spec,
    )
}

/**
 * Decodes a spec and accepts it only if it matches the fixed shape for the given action. Any other
 * action key, or any field outside that shape, gives null.
 */
internal fun JsonElement.toExecutionSpec(actionKey: String): ProactiveExecutionSpec? {
    val value = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (value.keySet() != EXECUTION_SPEC_KEYS) return null
    // The key must exist but may hold JSON null, which means no duration. A string, boolean or
    // object in this field rejects the spec.
    val durationElement = value.get("duration_seconds") ?: return null
    val durationSeconds = when {
        durationElement.isJsonNull -> null
        // A numeric duration must match `INTEGER_PATTERN` in its text form, fit in an Int and be
        // above zero. For example, 60 is kept, while 0 or a value past Int range returns null.
        !durationElement.isJsonPrimitive || !durationElement.asJsonPrimitive.isNumber -> return null
        else -> durationElement.asString
            .takeIf { it.matches(INTEGER_PATTERN) }
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: return null
    }
    // The `?: return null` inside the constructor arguments exits before construction, so a spec
    // is never built with a blank resource id or a non-positive resource version.
    val spec = ProactiveExecutionSpec(
        kind = value.string("kind") ?: return null,
        durationSeconds = durationSeconds,
        resourceId = value.string("resource_id")?.takeIf { it.isNotBlank() } ?: return null,
        resourceVersion = value.long("resource_version")?.takeIf { it > 0 } ?: return null,
    )
    // Each action only accepts the execution spec that belongs to it.
    val accepted = when (actionKey) {
        "guided_breathing" ->
            spec.kind == "breathing" &&
                spec.durationSeconds == 60 &&
                spec.resourceId == "breathing_4_1_4_1" &&
                spec.resourceVersion == 1L
        "attention_slice" ->
            spec.kind == "game" &&
                spec.durationSeconds == 60 &&
                spec.resourceId == "attention-slice" &&
                spec.resourceVersion == 1L
        "solo_meditation" ->
            spec.kind == "audio" &&
                spec.durationSeconds != null &&
                RESOURCE_ID_PATTERN.matches(spec.resourceId)
        "self_directed_other" ->
            spec.kind == "user_confirmed" &&
                spec.durationSeconds == null &&
                spec.resourceId == "self_directed_other" &&
                spec.resourceVersion == 1L
        else -> false
    }
    // A spec that decoded but did not match its action's shape is discarded here, not returned.
    return spec.takeIf { accepted }
}

// The first candidate must be the self-directed choice; the rest are either the generic
// breathing fallback or personal automatic actions.
private fun List<ProactiveActionCandidate>.validCandidateSequence(): Boolean {
    // A valid list has 2 to 4 candidates with no repeated action key, e.g. three candidates where
    // two are `guided_breathing` fail here.
    if (size !in 2..4 || map { it.actionKey }.distinct().size != size) return false
    if (first().actionKey != "self_directed_other" ||
        first().reasonKey != "self_directed_choice_v1"
    ) return false
    // The candidates after the leading self-directed choice are treated as automatic, and the
    // first of them decides which of two rule sets applies.
    val automatic = drop(1)
    val generic = automatic.firstOrNull()?.reasonKey == "generic_available_fallback_v1"
    // When the first automatic entry has the generic reason, only the last entry is checked
    // further: it must be `guided_breathing` and not personalized. For example,
    // `[self_directed_other, guided_breathing]` passes.
    if (generic) {
        return automatic.last().actionKey == "guided_breathing" && !automatic.last().personalized
    }
    // Otherwise every automatic entry must be a personal action with the personal reason and
    // `personalized` set.
    return automatic.all { candidate ->
        candidate.actionKey in PERSONAL_AUTOMATIC_ACTIONS &&
            candidate.reasonKey == "personal_same_event_time_relief_v1" &&
            candidate.personalized
    }
}

internal fun JsonElement.toProactivePlanPreview(
    request: ProactivePlanPreviewRequest,
): ProactivePlanPreview? {
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (data.keySet() != PLAN_PREVIEW_KEYS) return null
    if (data.integer("contract_version") != 1 ||
        data.string("model_version") != "proactive_protection_v1" ||
        data.string("display_version") != "proactive_protection_display_v1"
    ) return null
    // The returned weekdays must equal the request's weekdays after removing duplicates and
    // sorting, e.g. a request of `[5, 1, 5]` expects `[1, 5]`. The list must also hold 1 to 5
    // entries, each between 1 and 7.
    val weekdays = data.get("selected_weekdays")?.takeIf { it.isJsonArray }?.asJsonArray
        ?.map { element -> element.asInt }
        ?.takeIf { values -> values == request.selectedWeekdays.distinct().sorted() &&
            values.size in 1..5 && values.all { it in 1..7 } } ?: return null
    // Each field is either echoed from the request or checked on its own. An invalid `ZoneId`
    // timezone, an unexpected schedule basis, or an out-of-range minute or day offset returns
    // null.
    return ProactivePlanPreview(
        riskWindowId = data.string("risk_window_id")?.takeIf { it == request.riskWindowId }
            ?: return null,
        riskWindowRevision = data.long("risk_window_revision")
            ?.takeIf { it == request.expectedRiskWindowRevision } ?: return null,
        evidenceRevision = data.long("evidence_revision")?.takeIf { it > 0 }
            ?: return null,
        timezone = data.string("timezone")?.takeIf { runCatching { ZoneId.of(it) }.isSuccess }
            ?: return null,
        timeBucket = data.string("time_bucket")?.takeIf { it in TIME_BUCKETS } ?: return null,
        scheduleBasisVersion = data.string("schedule_basis_version")
            ?.takeIf { it == "median_exact_occurrence_minus_30_round_15_v1" } ?: return null,
        selectedLocalMinute = data.integer("selected_local_minute")
            ?.takeIf { it == request.selectedLocalMinute && validLocalMinute(it) } ?: return null,
        selectedDayOffset = data.integer("selected_day_offset")
            ?.takeIf { it == request.selectedDayOffset && validDayOffset(it) } ?: return null,
        selectedWeekdays = weekdays,
        firstDeliveryAtMs = data.instantMillis("first_delivery_at") ?: return null,
        nightConfirmed = data.boolean("night_confirmed")
            ?.takeIf { it == request.nightConfirmed } ?: return null,
        createsPlan = data.boolean("creates_plan")
            ?.takeIf { !it } ?: return null,
    )
}

internal fun JsonElement.toProactiveCreatePlanResult(
    request: ProactiveCreatePlanRequest,
): ProactiveCreatePlanResult? {
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (data.keySet() != CREATE_PLAN_RESULT_KEYS) return null
    if (data.integer("contract_version") != 1 ||
        data.string("model_version") != "proactive_protection_v1" ||
        data.string("display_version") != "proactive_protection_display_v1"
    ) return null
    // The plan is decoded by `toProactiveReminderPlan`. It then has to match every request value
    // that shapes it, with weekdays compared in the same deduplicated, sorted form the preview
    // uses.
    val plan = data.get("plan")?.toProactiveReminderPlan() ?: return null
    if (plan.riskWindowId != request.riskWindowId ||
        plan.riskWindowRevision != request.expectedRiskWindowRevision ||
        plan.consentVersion != request.expectedPersonalizationConsentVersion ||
        plan.actionKey != request.actionKey ||
        plan.selectedLocalMinute != request.selectedLocalMinute ||
        plan.selectedDayOffset != request.selectedDayOffset ||
        plan.selectedWeekdays != request.selectedWeekdays.distinct().sorted() ||
        plan.deliveryInstallationId != request.deliveryInstallationId
    ) return null
    // `idempotent_replay` is required, and its absence rejects an otherwise valid result.
    return ProactiveCreatePlanResult.Success(
        plan = plan,
        idempotentReplay = data.boolean("idempotent_replay") ?: return null,
    )
}

internal fun JsonElement.toProactivePlanCommandResult(
    planId: String,
    request: ProactivePlanCommandRequest,
): ProactivePlanCommandResult? {
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    // Plan commands reuse the create result's key set, so both responses share one shape.
    if (data.keySet() != CREATE_PLAN_RESULT_KEYS) return null
    if (data.integer("contract_version") != 1 ||
        data.string("model_version") != "proactive_protection_v1" ||
        data.string("display_version") != "proactive_protection_display_v1"
    ) return null
    // With `expectedVersion` 3, a close accepts version 3 or higher, while any other command needs
    // 4 or higher. A returned version of 2 is always rejected.
    val plan = data.get("plan")?.toProactiveReminderPlan() ?: return null
    // Closing may leave the version unchanged; every other command must advance it.
    if (plan.planId != planId ||
        plan.version < request.expectedVersion ||
        (request.command != ProactivePlanCommand.CLOSE &&
            plan.version <= request.expectedVersion)
    ) return null
    return ProactivePlanCommandResult.Success(
        plan = plan,
        idempotentReplay = data.boolean("idempotent_replay") ?: return null,
    )
}

/**
 * This mapper differs from the other failure mappers in its variants: only create and plan
 * commands map `consent_required`.
 */
internal fun Response<JsonElement>.toCreatePlanFailure(): ProactiveCreatePlanResult {
    val code = runCatching { JsonParser.parseString(errorBody()?.string()).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_consent_required" -> ProactiveCreatePlanResult.ConsentRequired
        "proactive_protection_conflict" -> ProactiveCreatePlanResult.Conflict
        "proactive_protection_unsupported_version" -> ProactiveCreatePlanResult.Unsupported
        "proactive_protection_invalid_request" -> ProactiveCreatePlanResult.Invalid
        else -> ProactiveCreatePlanResult.Failure
    }
}

internal fun JsonElement.toProactiveInstanceCommandResult(
    instanceId: String,
    request: ProactiveInstanceCommandRequest,
): ProactiveInstanceCommandResult? {
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (data.keySet() != INSTANCE_COMMAND_RESULT_KEYS) return null
    if (data.integer("contract_version") != 1 ||
        data.string("model_version") != "proactive_protection_v1" ||
        data.string("display_version") != "proactive_protection_display_v1"
    ) return null
    val instance = data.get("instance")?.toProactiveReminderInstance() ?: return null
    // An instance command must move the instance past the expected version, e.g. expected 5
    // accepts only 6 or higher, so an unchanged or older instance is rejected.
    if (instance.instanceId != instanceId || instance.version <= request.expectedVersion) return null
    return ProactiveInstanceCommandResult.Success(
        instance = instance,
        idempotentReplay = data.boolean("idempotent_replay") ?: return null,
    )
}

internal fun JsonElement.toProactiveChannelReceiptResult(
    instanceId: String,
    request: ProactiveChannelReceiptRequest,
): ProactiveChannelReceiptResult? {
    val root = takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (root.keySet() != setOf("code", "message", "data")) return null
    if (root.integer("code") != 200) return null
    val data = root.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
    if (data.keySet() != CHANNEL_RECEIPT_RESULT_KEYS) return null
    // Receipts use contract version 2 and no model or display versions, and the `request_id` must
    // echo the request.
    if (data.integer("contract_version") != 2 ||
        data.string("request_id") != request.requestId
    ) return null
    // The summary must belong to this instance and to the same attempt number the client sent.
    val summary = data.get("summary")?.toProactiveChannelSummary()
        ?.takeIf { it.instanceId == instanceId && it.attempt == request.attempt } ?: return null
    // Any `request_result` other than the two known values makes the whole response invalid
    // instead of being guessed.
    return when (data.string("request_result")) {
        "accepted" -> ProactiveChannelReceiptResult.Accepted(summary)
        "deduplicated" -> ProactiveChannelReceiptResult.Deduplicated(summary)
        else -> null
    }
}

internal fun Response<JsonElement>.toInstanceCommandFailure(): ProactiveInstanceCommandResult {
    val code = runCatching { JsonParser.parseString(errorBody()?.string()).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_conflict" -> ProactiveInstanceCommandResult.Conflict
        "proactive_protection_unsupported_version" -> ProactiveInstanceCommandResult.Unsupported
        "proactive_protection_invalid_request" -> ProactiveInstanceCommandResult.Invalid
        else -> ProactiveInstanceCommandResult.Failure
    }
}

/**
 * Receipts add `not_found`, `gone` and `unprocessable` variants, which the other failure mappers
 * send to `Failure`.
 */
internal fun Response<JsonElement>.toChannelReceiptFailure(): ProactiveChannelReceiptResult {
    val code = runCatching { JsonParser.parseString(errorBody()?.string()).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_conflict" -> ProactiveChannelReceiptResult.Conflict
        "proactive_protection_unsupported_version" -> ProactiveChannelReceiptResult.Unsupported
        "proactive_protection_invalid_request" -> ProactiveChannelReceiptResult.Invalid
        "proactive_protection_not_found" -> ProactiveChannelReceiptResult.NotFound
        "proactive_protection_gone" -> ProactiveChannelReceiptResult.Gone
        "proactive_protection_unprocessable" -> ProactiveChannelReceiptResult.Unprocessable
        else -> ProactiveChannelReceiptResult.Failure
    }
}

internal fun Response<JsonElement>.toPlanCommandFailure(): ProactivePlanCommandResult {
    val code = runCatching { JsonParser.parseString(errorBody()?.string()).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_conflict" -> ProactivePlanCommandResult.Conflict
        "proactive_protection_unsupported_version" -> ProactivePlanCommandResult.Unsupported
        "proactive_protection_consent_required" -> ProactivePlanCommandResult.ConsentRequired
        "proactive_protection_invalid_request" -> ProactivePlanCommandResult.Invalid
        else -> ProactivePlanCommandResult.Failure
    }
}

/**
 * Only previews map `night_confirmation_required`, so a caller can ask for night confirmation and
 * send the preview request again.
 */
internal fun Response<JsonElement>.toPreviewFailure(): ProactivePlanPreviewResult {
    val code = runCatching { JsonParser.parseString(errorBody()?.string()).asJsonObject.string("code") }.getOrNull()
    return when (code) {
        "proactive_protection_conflict" -> ProactivePlanPreviewResult.Conflict
        "proactive_protection_unsupported_version" -> ProactivePlanPreviewResult.Unsupported
        "proactive_protection_night_confirmation_required" -> ProactivePlanPreviewResult.NightConfirmationRequired
        "proactive_protection_invalid_request" -> ProactivePlanPreviewResult.Invalid
        else -> ProactivePlanPreviewResult.Failure
    }
}
