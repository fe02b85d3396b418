/*
 * Builds the JSON body of a next-decision request and validates the reply. resolveRequest turns
 * the context into the request, decodeNextDecision checks the reply envelope, decodes its data for
 * the user and rejects records whose source differs from the context, and matchesPersonalGrant
 * checks a resolved record's personal basis against consent grants. contextHttpFailure maps HTTP
 * failure statuses to transport results.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionSource
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Only 400, 401, 409, 410 and 422 become Rejected with a fixed reason; any other status, such as
 * 500 or 404, is Unavailable.
 */
internal fun contextHttpFailure(status: Int): CurrentContextTransportResult {
    return when (status) {
        400 -> CurrentContextTransportResult.Rejected("current_context_invalid")
        401 -> CurrentContextTransportResult.Rejected("account_inactive")
        409 -> CurrentContextTransportResult.Rejected("current_context_conflict")
        410 -> CurrentContextTransportResult.Rejected("current_context_erased")
        422 -> CurrentContextTransportResult.Rejected("current_context_expired")
        else -> CurrentContextTransportResult.Unavailable
    }
}

/**
 * Never throws: any failure inside runCatching, including a null element, becomes
 * Unsupported("unsupported_contract"), and the result is always wrapped in Resolved.
 */
internal fun decodeNextDecision(
    element: JsonElement?,
    context: EpisodeActionRecommendationContext,
): EpisodeNextDecisionPreparation {
    val resolution = runCatching {
        val root = NextDecisionWireCodec.objectWithKeys(
            requireNotNull(element),
            setOf("code", "message", "data"),
        )
        // A body code other than 200 fails the require and ends in unsupported_contract.
        require(NextDecisionWireCodec.integer(root, "code") == 200L)
        NextDecisionWireCodec.string(root, "message")
        // The data element is turned back into JSON text because decode takes a string along with
        // the user id.
        val data = root.get("data").toString()
        val decoded = NextDecisionWireCodec.decode(data, context.userId)
        // Ready carries a record and NoDecision may carry one; other outcomes have no record to
        // check.
        val decodedRecord = when (decoded) {
            is NextDecisionResolution.Ready -> decoded.record
            is NextDecisionResolution.NoDecision -> decoded.record
            else -> null
        }
        // A record whose source does not match the context discards the whole result as
        // unsupported_contract, while outcomes without a record pass unchecked.
        require(decodedRecord == null || decodedRecord.matchesPreparationContext(context))
        decoded
    }.getOrElse { NextDecisionResolution.Unsupported("unsupported_contract") }
    return EpisodeNextDecisionPreparation.Resolved(resolution)
}

/**
 * Returns true when there is nothing to check: a null or non-Resolved receiver, an outcome without
 * a record, or a record without a personal basis.
 */
internal fun EpisodeNextDecisionPreparation?.matchesPersonalGrant(
    current: PersonalizationGrant?,
    user: PersonalizationGrant?,
): Boolean {
    val resolution = (this as? EpisodeNextDecisionPreparation.Resolved)?.resolution
    val instance = when (resolution) {
        is NextDecisionResolution.Ready -> resolution.record.instance
        is NextDecisionResolution.NoDecision -> resolution.record?.instance
        else -> null
    }
    val basis = instance?.personalBasis ?: return true
    // Otherwise both grants must be present and equal, and their version must equal the basis
    // consent version, e.g. version 3 against consentVersion 3 passes and 2 fails.
    return current != null && current == user && current.version == basis.consentVersion
}

private fun NextDecisionRecord.matchesPreparationContext(
    context: EpisodeActionRecommendationContext,
): Boolean {
    // Rebuilds the requested source from the context so it can be compared with the record's
    // source using ==.
    val requestedSource = NextDecisionSource(
        episodeType = context.episodeType,
        eventId = context.episodeId,
        windowStartedAt = context.windowStartedAt,
        windowExpiresAt = context.windowExpiresAt,
        timezone = context.timezone,
        revisionId = context.sourceRevisionId,
    )
    // A relapse-recovery decision for the same event is accepted once an action attempt exists.
    return instance.source == requestedSource ||
        context.episodeType == "relapse_recovery" &&
        instance.source.episodeType == context.episodeType &&
        instance.source.eventId == context.episodeId &&
        state.actionAttemptId != null
}

/**
 * Only these two fixed model versions skip personalization; every other version requires it.
 */
internal fun String.requiresPersonalization(): Boolean = this != "local_episode_action_fixed_v1" &&
    this != "server_episode_action_fixed_v1"

/**
 * The request body depends only on the context.
 */
internal fun resolveRequest(context: EpisodeActionRecommendationContext) = JsonObject().apply {
    addProperty("decision_contract_version", 1)
    val models = JsonArray()
    // Sorting gives a stable array order whatever the Set's iteration order, e.g. {b, a} is sent
    // as [a, b].
    context.supportedRecommendationModelVersions.sorted().forEach(models::add)
    add("supported_model_versions", models)
    addProperty("scope", "episode")
    // context_refresh is omitted entirely when contextRefresh is null.
    context.contextRefresh?.let { refresh ->
        add(
            "context_refresh",
            JsonObject().apply {
                addProperty("expected_instance_id", refresh.expectedInstanceId)
                addProperty("expected_version", refresh.expectedVersion)
            },
        )
    }
    add(
        "source",
        JsonObject().apply {
            addProperty("episode_type", context.episodeType)
            addProperty("source_event_id", context.episodeId)
            addProperty("window_started_at", context.windowStartedAt)
            addProperty("window_expires_at", context.windowExpiresAt)
            addProperty("timezone", context.timezone)
            // source_revision is added only when present, so a null revision leaves the key out
            // rather than sending null.
            context.sourceRevisionId?.let { addProperty("source_revision", it) }
        },
    )
}
