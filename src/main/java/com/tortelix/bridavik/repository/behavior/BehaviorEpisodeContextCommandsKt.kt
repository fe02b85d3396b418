/*
 * Gates current-context submissions and responses, and picks the version to retry with after a
 * denial. contextSubmissionPermission builds or reuses a ContextPermission per request id, and
 * currentContextResponseAuthorized later checks a response against it using the clock. The other
 * helpers compare recommendationSource reads with a local NextDecisionRecord.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.CurrentContextCommand
import com.tortelix.bridavik.domain.behavior.CurrentContextSnapshot
import com.tortelix.bridavik.domain.behavior.CurrentContextTransportResult
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord

/**
 * A Rejected result becomes a Conflict carrying its code; every other result becomes a generic
 * Unavailable.
 */
internal fun RoomBehaviorEpisodeLifecycle.contextFailure(
    result: CurrentContextTransportResult,
): LifecycleOutcome = when (result) {
    is CurrentContextTransportResult.Rejected -> LifecycleOutcome.Conflict(result.code)
    else -> LifecycleOutcome.Unavailable("current_context_unavailable")
}

internal fun RoomBehaviorEpisodeLifecycle.contextSubmissionAllowed(
    grant: PersonalizationGrant,
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    elapsedAt: Long,
): Boolean {
    // The window is inclusive at both ends, so with a window of 100..200 an elapsedAt of 100 or
    // 200 passes and 201 fails.
    return grant.session == activeContextSession(ref.user.value) &&
        elapsedAt <= source.windowExpiresAt &&
        source.windowStartedAt <= elapsedAt &&
        recommendationSource.canStartNextDecision()
}

internal fun RoomBehaviorEpisodeLifecycle.contextSubmissionPermission(
    grant: PersonalizationGrant,
    disclosure: CurrentContextCommand?,
    observedAt: Long,
    elapsedAt: Long,
    erasureGeneration: Long,
): ContextPermission {
    // The disclosed update's observation time takes precedence over the caller's observedAt.
    val actualObservedAt = disclosure?.update?.observedAt ?: observedAt
    // A stored permission for the same request id is returned only when its grant matches, so the
    // earlier timestamps are kept.
    disclosure?.let { command ->
        contextPermissions[command.requestId]
            ?.takeIf { existing -> existing.grant == grant }
            ?.let { return it }
    }
    // continuityKnown is true only when there is no disclosure.
    return ContextPermission(
        grant = grant,
        observedAt = actualObservedAt,
        elapsedAt = elapsedAt,
        // Permissions are valid for 30 minutes after the observation.
        expiresAt = actualObservedAt + 1_800_000L,
        erasureGeneration = erasureGeneration,
        continuityKnown = disclosure == null,
    )
}

internal suspend fun RoomBehaviorEpisodeLifecycle.contextualBasisErasedOnServer(
    session: PersonalizationSession,
    record: NextDecisionRecord,
): Boolean {
    // A server read happens only when the record has a context reference and its model version is
    // in CONTEXTUAL_BASIS_MODELS.
    val basis = record.instance.contextReference
        ?.takeIf { record.instance.modelVersion in CONTEXTUAL_BASIS_MODELS }
    val current = basis?.let {
        recommendationSource.readCurrentContext(
            session,
            record.instance.source.episodeType,
            record.instance.source.eventId,
        ) as? CurrentContextTransportResult.Accepted
    }
    // Returns true only if the server's erasure version is strictly newer; non-Accepted reads give
    // false.
    return basis != null && current != null && current.result.erasureVersion > basis.erasureVersion
}

internal fun RoomBehaviorEpisodeLifecycle.currentContextResponseAuthorized(
    snapshot: CurrentContextSnapshot,
    permission: ContextPermission,
): Boolean {
    // With no elapsed-realtime reading, the response is refused.
    val afterElapsed = clock.elapsedRealtime() ?: return false
    val afterWall = clock.now()
    val elapsedGap = afterElapsed - permission.elapsedAt
    val wallGap = afterWall - permission.observedAt
    // For example, a wall gap of 12000 ms against an elapsed gap of 10000 ms gives a skew of 2000,
    // which is within the 5000 ms limit.
    val skew = kotlin.math.abs(wallGap.toDouble() - elapsedGap.toDouble())
    // The gap and skew checks apply only when continuityKnown is true; snapshot expiry and grant
    // validity always apply.
    return (
        !permission.continuityKnown || (
            elapsedGap >= 0 &&
                wallGap >= 0 &&
                skew <= 5000.0
            )
        ) &&
        afterWall < snapshot.expiresAt &&
        currentContextGrantValid(permission)
}

/**
 * A local version newer than previousVersion is used as is, without reading from the server.
 */
internal suspend fun RoomBehaviorEpisodeLifecycle.denialRetryVersion(
    session: PersonalizationSession,
    record: NextDecisionRecord,
    previousVersion: Long,
): Long = if (record.state.version > previousVersion) {
    record.state.version
} else {
    val observedVersion = when (
        val read = recommendationSource.readNextDecision(
            session,
            record.instance.source,
            record.instance.id,
        )
    ) {
        is EpisodeNextDecisionPreparation.Resolved -> read.resolution
            ?.recordOrNull()
            ?.takeIf { it.instance == record.instance }
            ?.state
            ?.version
        else -> null
    }
    // Any other read, a missing record or a different instance falls back to previousVersion.
    observedVersion ?: previousVersion
}
