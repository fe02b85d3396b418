/*
 * Validates a behavior episode action fact, made up of its episode, the decision on a
 * recommendation and an optional action attempt, and throws IllegalArgumentException through
 * require at the first rule broken. requireValid checks the contract version, then the episode,
 * the decision, the decision time against the window, the attempt, its timing, the fact timestamps
 * and finally the pairing of episode status with attempt result. requireValidAgainst runs all of
 * that, then checks the episode against an authoritative source. Episode, recommendation and
 * attempt identities must be canonical UUID strings and differ from each other.
 */
package com.tortelix.bridavik.domain.behavior

import java.time.ZoneId
import java.util.UUID

private val actionKeyPattern = Regex("^[a-z0-9_]{1,64}$")
private val modelVersionPattern = Regex("^[A-Za-z0-9._-]{1,64}$")

/**
 * Round-trip check: a string passes only if UUID.fromString parses it and toString returns the
 * identical text, so uppercase forms fail; a parse exception yields false.
 */
fun String.isCanonicalUuid(): Boolean =
    runCatching { UUID.fromString(this).toString() == this }.getOrDefault(false)

private fun BehaviorEpisodeActionFact.requireAttemptValid() {
    // A rejected selection may carry no attempt; other selections may have none, and any attempt
    // present is checked against the episode and decision.
    if (decision.selectionResult == "rejected") {
        require(actionAttempt == null) { "Rejected selection cannot have an attempt" }
    } else {
        actionAttempt?.let {
            it.requireValid(episode.episodeId, episode.windowExpiresAt, decision)
        }
    }
}

private fun BehaviorEpisodeActionFact.requireEpisodeResultValid() {
    // The `!= false` makes a missing attempt fail too: let yields null, which is not false, so a
    // resolved episode needs an attempt that is both completed and relieved.
    val invalidResult = episode.status == "resolved" &&
        actionAttempt?.let { it.status != "completed" || it.immediateResult != "relieved" } != false
    require(!invalidResult) {
        "Resolved episode requires a completed and relieved attempt"
    }
    // The converse: a completed, relieved attempt needs a resolved episode, unless its source was
    // deleted or, under contract version 2, the episode expired.
    val invalidUnresolvedResult = actionAttempt?.let {
        it.status == "completed" && it.immediateResult == "relieved"
    } == true &&
        episode.status != "resolved" &&
        episode.status != "source_deleted" &&
        !(contractVersion == 2 && episode.status == "expired")
    require(!invalidUnresolvedResult) {
        "Completed and relieved attempt requires a resolved episode"
    }
}

fun BehaviorEpisodeActionFact.requireValid() {
    require(contractVersion in setOf(1, 2)) { "Unsupported contract version" }
    episode.requireValid()
    decision.requireValid(episode.episodeId)
    // Both window ends are inclusive: with a window of 1000 to 7201000, a decision at 7201000
    // passes.
    require(episode.windowStartedAt <= decision.decidedAt && decision.decidedAt <= episode.windowExpiresAt) {
        "Decision must occur inside the episode action window"
    }
    requireAttemptValid()
    actionAttempt?.requireTimingValid(contractVersion)
    require(updatedAt > 0 && updatedAt >= decision.decidedAt) {
        "Fact timestamp precedes the decision"
    }
    // With no attempt, let yields null and the check passes.
    require(actionAttempt?.let { updatedAt >= it.updatedAt } != false) { "Fact timestamp precedes the attempt" }
    requireEpisodeResultValid()
}

fun BehaviorEpisodeActionFact.requireValidAgainst(
    source: AuthoritativeBehaviorEpisodeSource,
) {
    requireValid()
    when (source) {
        is AuthoritativeBehaviorEpisodeSource.Sos -> {
            // The source kind fixes the episode type; for SOS the timezones must match exactly, so
            // null matches only null.
            require(episode.episodeType == "sos")
            require(episode.sourceTimezone == source.sourceTimezone) {
                "Episode source timezone changed"
            }
        }
        is AuthoritativeBehaviorEpisodeSource.RelapseRecovery -> {
            require(episode.episodeType == "relapse_recovery")
        }
    }
    val authoritativeSourceId = when (source) {
        is AuthoritativeBehaviorEpisodeSource.Sos -> source.eventId
        is AuthoritativeBehaviorEpisodeSource.RelapseRecovery -> source.rootSubmissionId
    }
    // The episode's sourceEventId must equal the SOS event id or the root submission id, and that
    // id must itself be a canonical UUID.
    require(
        authoritativeSourceId.isCanonicalUuid() &&
            episode.sourceEventId == authoritativeSourceId,
    ) { "Episode does not use the authoritative source identity" }
}

private fun BehaviorEpisode.requireValid() {
    require(episodeType in BehaviorEpisodeActionContract.EPISODE_TYPES) { "Unsupported episode type" }
    require(status in BehaviorEpisodeActionContract.EPISODE_STATUSES) { "Unsupported episode status" }
    // The episode id doubles as its source id.
    require(
        episodeId.isCanonicalUuid() &&
            episodeId == sourceEventId,
    ) { "Episode identity must equal source identity" }
    // A timezone is allowed only on SOS episodes and must be accepted by ZoneId.of.
    sourceTimezone?.let {
        require(episodeType == "sos") { "Only SOS episodes may own a source timezone" }
        require(runCatching { ZoneId.of(it) }.isSuccess) { "Invalid source timezone" }
    }
    // SOS episodes last two hours, all others one day.
    val expectedWindowMillis = if (episodeType == "sos") 2 * 60 * 60 * 1000L else 24 * 60 * 60 * 1000L
    // The span must match exactly: 7,200,000 ms for SOS, 86,400,000 ms otherwise.
    require(
        windowStartedAt > 0 &&
            windowExpiresAt - windowStartedAt == expectedWindowMillis,
    ) { "Invalid action window" }
}

private fun EpisodeActionDecision.requireValid(episodeId: String) {
    // The recommendation id must be a canonical UUID distinct from the episode id.
    require(
        recommendationInstanceId.isCanonicalUuid() &&
            recommendationInstanceId != episodeId,
    ) { "Recommendation identity must be independent" }
    require(recommendedActionKey.matches(actionKeyPattern)) { "Invalid recommended action key" }
    require(recommendationModelVersion.matches(modelVersionPattern)) { "Invalid recommendation model version" }
    require(decidedAt > 0) { "Invalid decision timestamp" }
    require(selectionResult in BehaviorEpisodeActionContract.SELECTION_RESULTS) { "Unsupported selection result" }
    // Accepted reuses the recommended key, switched needs a different key that is valid, and
    // rejected needs no key.
    when (selectionResult) {
        "accepted" -> require(actualActionKey == recommendedActionKey) {
            "Accepted selection must use recommendation"
        }
        "switched" -> require(
            actualActionKey != null &&
                actualActionKey.matches(actionKeyPattern) &&
                actualActionKey != recommendedActionKey,
        ) { "Switched selection requires a different action" }
        "rejected" -> require(actualActionKey == null) { "Rejected selection cannot have an action" }
    }
}

private fun ActionAttempt.requireValid(
    episodeId: String,
    windowExpiresAt: Long,
    decision: EpisodeActionDecision,
) {
    require(
        actionAttemptId.isCanonicalUuid() &&
            actionAttemptId != episodeId &&
            actionAttemptId != decision.recommendationInstanceId,
    ) { "Attempt identity must be independent" }
    // The attempt's key must equal the decision's chosen action.
    require(decision.actualActionKey != null && actionKey == decision.actualActionKey) {
        "Attempt must use the selected action"
    }
    require(status in BehaviorEpisodeActionContract.ATTEMPT_STATUSES) { "Unsupported attempt status" }
    require(immediateResult in BehaviorEpisodeActionContract.IMMEDIATE_RESULTS) { "Unsupported immediate result" }
    // Example: decision at 5000, start at 5000, update at 6000 passes. Only the start is bounded
    // by window expiry; updatedAt may fall after it.
    require(startedAt >= decision.decidedAt && updatedAt >= startedAt) { "Invalid attempt timestamps" }
    require(startedAt <= windowExpiresAt) {
        "Attempt must start inside the episode action window"
    }
    // Any attempt that is not completed must report "unknown" as its immediate result.
    require(status == "completed" || immediateResult == "unknown") {
        "Only completed attempts can have an explicit result"
    }
}
