/*
 * Declares the suspend operations an SOS intervention store offers on one user's episode, plus a
 * strict UUID check and a mapper from a behavior episode snapshot to an SOS intervention snapshot.
 * Commands take user and episode ids, most with an ExpectedAttempt or ExpectedDecision, and return
 * a SosInterventionResult, while load and readFrozen return a SosInterventionLoadResult. Three
 * members have default bodies, so an implementation may leave authorization changes, frozen reads
 * and context submission unimplemented.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import java.util.UUID

interface SosInterventionRepository {
    /**
     * Defaults to a flow that completes without emitting, so collectors see no authorization
     * change unless an implementation overrides it.
     */
    val authorizationChanges: Flow<Any?>
        get() = emptyFlow()

    suspend fun abandonCurrentAction(userId: String, episodeId: String): SosInterventionResult

    suspend fun chooseCompletedAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt,
        choiceId: String
    ): SosInterventionResult

    suspend fun completeCurrentAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt? = null
    ): SosInterventionResult

    suspend fun continueEpisode(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun createEpisode(userId: String, routeIdentity: SosRouteIdentityBinder): SosInterventionResult

    suspend fun interruptAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun load(
        userId: String,
        episodeId: String,
        routeIdentity: SosRouteIdentityBinder
    ): SosInterventionLoadResult

    /**
     * Defaults to Missing for every recommendation instance id, so callers must accept Missing as
     * a normal answer from implementations that keep no frozen copies.
     */
    suspend fun readFrozen(
        userId: String,
        episodeId: String,
        recommendationInstanceId: String
    ): SosInterventionLoadResult = SosInterventionLoadResult.Missing

    suspend fun recordCurrentResult(
        userId: String,
        episodeId: String,
        resultKey: String,
        attempt: ExpectedAttempt? = null
    ): SosInterventionResult

    suspend fun restartAction(
        userId: String,
        episodeId: String,
        attempt: ExpectedAttempt
    ): SosInterventionResult

    suspend fun startAction(
        userId: String,
        episodeId: String,
        choice: EpisodeActionChoice,
        expected: ExpectedDecision? = null
    ): SosInterventionResult

    suspend fun startPrimaryAction(userId: String, episodeId: String): SosInterventionResult

    /**
     * Defaults to a Conflict with the code current_context_unavailable, whatever the command.
     */
    suspend fun submitContext(
        userId: String,
        episodeId: String,
        command: BehaviorEpisodeCommand
    ): SosInterventionResult = SosInterventionResult.Conflict("current_context_unavailable")
}

/**
 * True only when the string parses as a UUID and the parsed value prints back to exactly the same
 * text; uppercase hex such as 123E4567-E89B-12D3-A456-426614174000 fails because toString prints
 * lowercase, and text that does not parse makes fromString throw, which runCatching turns into
 * false.
 */
fun String.isCanonicalSosUuid(): Boolean =
    runCatching { UUID.fromString(this).toString() == this }
        .getOrDefault(false)

/**
 * Maps the snapshot field by field onto SosInterventionSnapshot; it throws
 * IllegalArgumentException when recommendationInstanceId, recommendedActionKey or
 * recommendationModelVersion is null, so callers should pass only snapshots that already hold a
 * recommendation.
 */
fun BehaviorEpisodeSnapshot.toSosIntervention(): SosInterventionSnapshot {
    // Only the Ready and NoDecision resolutions carry a decision record; any other resolution, or
    // a null nextDecision, leaves executionSpec and decisionPhase null.
    val decisionRecord = when (val current = nextDecision) {
        is NextDecisionResolution.Ready -> current.record
        is NextDecisionResolution.NoDecision -> current.record
        else -> null
    }
    // sosEventId and episodeId both take episodeId. expectedDecision stays null without a
    // nextDecision, even if the snapshot has one.
    return SosInterventionSnapshot(
        sosEventId = episodeId,
        episodeId = episodeId,
        startedAt = windowStartedAt,
        expiresAt = windowExpiresAt,
        recommendationInstanceId = requireNotNull(recommendationInstanceId),
        recommendedActionKey = requireNotNull(recommendedActionKey),
        reasonCode =
            reasonCode
                ?: "cold_start_fixed_order",
        recommendationModelVersion = requireNotNull(recommendationModelVersion),
        actionAttemptId = actionAttemptId,
        actionStartedAt = actionStartedAt,
        actionUpdatedAt = actionUpdatedAt,
        actionKey = actualActionKey,
        selectionResult = selectionResult,
        attemptStatus = attemptStatus,
        immediateResult = immediateResult,
        episodeStatus = episodeStatus,
        syncPending = syncPending,
        displayTitle = displayTitle,
        displayReason = displayReason,
        estimatedDurationSeconds = estimatedDurationSeconds,
        executionSpec = decisionRecord?.instance?.executionSpec,
        decisionPhase = decisionRecord?.state?.phase,
        decisionCode = (nextDecision as? NextDecisionResolution.NoDecision)?.code,
        allowedDecisionCommands = nextDecision?.allowedCommands.orEmpty(),
        expectedDecision = nextDecision?.let { expectedDecision },
        expectedAttempt = expectedAttempt,
        expectedContext = expectedContext,
        contextActive = currentContext != null,
        contextUpdatePending = contextUpdatePending,
        personalExplanation = personalExplanation,
        expectedBasisDenial = expectedBasisDenial,
        basisDenialPending = basisDenialPending,
        basisDenied = basisDenied,
        syncAttention = phase == BehaviorEpisodePhase.SYNC_ATTENTION,
    )
}
