/*
 * Checks remote payloads against a stored episode action fact before they are used.
 * decodeRemoteOutcomeCorrection reads a fixed key set through NextDecisionWireCodec and fails with
 * IllegalArgumentException, from require or requireNotNull, when any value disagrees with the
 * fact's action attempt. requireRemoteDecisionMatchesFact fails the same way when a Ready or
 * NoDecision record does not name the same user, instance, episode source, window and attempt as
 * the fact. The interface declares the paged fetch of changes after an optional version cursor.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionContract
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.NextDecisionOutcomeCorrectionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec
import com.google.gson.JsonElement

import java.util.UUID

internal fun decodeRemoteOutcomeCorrection(
    element: JsonElement,
    fact: BehaviorEpisodeActionFact
): NextDecisionOutcomeCorrectionRecord {
    val root = NextDecisionWireCodec.objectWithKeys(
        element,
        listOf(
            "request_id", "action_attempt_id", "correction_version",
            "previous_result", "immediate_result", "corrected_at", "server_received_at"
        )
    )
    val requestId = NextDecisionWireCodec.string(root, "request_id")
    val actionAttemptId = NextDecisionWireCodec.string(root, "action_attempt_id")
    val version = NextDecisionWireCodec.integer(root, "correction_version")
    val previous = NextDecisionWireCodec.string(root, "previous_result")
    val current = NextDecisionWireCodec.string(root, "immediate_result")
    val correctedAt = NextDecisionWireCodec.integer(root, "corrected_at")
    val serverReceivedAt = NextDecisionWireCodec.integer(root, "server_received_at")
    // A fact without an action attempt cannot take a correction, so decoding fails here before any
    // field comparison.
    val attempt = requireNotNull(fact.actionAttempt)
    // The request id must parse as a UUID and print back as the same text, so a form that parses
    // but prints differently is rejected. A parse exception counts as false.
    require(runCatching { UUID.fromString(requestId).toString() == requestId }.getOrDefault(false))
    require(actionAttemptId == attempt.actionAttemptId && version > 0L)
    require(previous in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS &&
        current in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS &&
        previous != current)
    // Only the first version is tied to the attempt's stored immediate result. Later versions are
    // not compared with it.
    if (version == 1L) require(previous == attempt.immediateResult)
    require(correctedAt > 0L && serverReceivedAt > 0L)
    return NextDecisionOutcomeCorrectionRecord(
        requestId, actionAttemptId, version,
        previous, current, correctedAt, serverReceivedAt
    )
}

internal fun requireRemoteDecisionMatchesFact(
    resolution: NextDecisionResolution,
    fact: BehaviorEpisodeActionFact,
    userId: String
) {
    // Any other resolution kind gives null and fails the requireNotNull check below.
    val record = when (resolution) {
        is NextDecisionResolution.Ready -> resolution.record
        is NextDecisionResolution.NoDecision -> resolution.record
        else -> null
    }
    requireNotNull(record)
    val source = record.instance.source
    require(record.instance.userId == userId &&
        record.instance.id == fact.decision.recommendationInstanceId)
    require(source.episodeType == fact.episode.episodeType &&
        source.eventId == fact.episode.sourceEventId)
    require(source.windowStartedAt == fact.episode.windowStartedAt &&
        source.windowExpiresAt == fact.episode.windowExpiresAt)
    // When the fact has no action attempt, the state's attempt id is compared with null.
    require(record.state.actionAttemptId == fact.actionAttempt?.actionAttemptId)
}

interface BehaviorEpisodeActionChangesRemote {
    suspend fun fetch(userId: String, afterVersion: String?, limit: Int): BehaviorEpisodeActionChangesResult
}
