package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import java.util.UUID

/**
 * SwitchTo matches only when the recorded action key is also the same, so a switch to a different
 * action is not a match.
 */
internal fun choiceMatches(
    snapshot: BehaviorEpisodeSnapshot,
    choice: EpisodeActionChoice,
): Boolean = when (choice) {
    EpisodeActionChoice.Accept -> snapshot.selectionResult == "accepted"
    EpisodeActionChoice.Reject -> snapshot.selectionResult == "rejected"
    is EpisodeActionChoice.SwitchTo ->
        snapshot.selectionResult == "switched" &&
            snapshot.actualActionKey == choice.actionKey
}

/**
 * Round-trip check: strings that UUID.fromString accepts but prints differently, such as uppercase
 * ones, give false, and parse failures give false instead of throwing.
 */
fun String.isCanonicalSosUuid(): Boolean =
    runCatching { UUID.fromString(this).toString() == this }
        .getOrDefault(false)

/**
 * Throws IllegalArgumentException when the recommendation instance id, action key or model version
 * is null.
 */
fun BehaviorEpisodeSnapshot.toSosIntervention(): SosInterventionSnapshot {
    // Only Ready and NoDecision carry a record; any other resolution leaves executionSpec and
    // decisionPhase null.
    val decisionRecord = when (val current = nextDecision) {
        is NextDecisionResolution.Ready -> current.record
        is NextDecisionResolution.NoDecision -> current.record
        else -> null
    }
    // sessionId and episodeId both take episodeId. expectedDecisionVersion stays null without a
    // nextDecision, even if expectedDecision is set.
    return SosInterventionSnapshot(
        sessionId = episodeId,
        episodeId = episodeId,
        windowStartedAt = windowStartedAt,
        windowExpiresAt = windowExpiresAt,
        recommendationInstanceId = requireNotNull(recommendationInstanceId),
        recommendedActionKey = requireNotNull(recommendedActionKey),
        reasonCode =
            reasonCode
                ?: "cold_start_fixed_order",
        modelVersion = requireNotNull(recommendationModelVersion),
        actionAttemptId = actionAttemptId,
        actionStartedAt = actionStartedAt,
        actionUpdatedAt = actionUpdatedAt,
        actualActionKey = actualActionKey,
        choiceKind = selectionResult,
        attemptStatus = attemptStatus,
        immediateResult = immediateResult,
        episodeStatus = episodeStatus,
        syncPending = syncPending,
        displayTitle = displayTitle,
        displayReason = displayReason,
        estimatedDurationSeconds = estimatedDurationSeconds,
        executionSpec = decisionRecord?.instance?.executionSpec,
        decisionPhase = decisionRecord?.state?.phase,
        noDecisionCode = (nextDecision as? NextDecisionResolution.NoDecision)?.code,
        allowedCommands = nextDecision?.allowedCommands.orEmpty(),
        expectedDecisionVersion = nextDecision?.let { expectedDecision },
        expectedAttemptVersion = expectedAttempt,
        expectedContextGeneration = expectedContext,
        hasCurrentContext = currentContext != null,
        contextUpdatePending = contextUpdatePending,
        personalExplanation = personalExplanation,
        expectedBasisDenialVersion = expectedBasisDenial,
        basisDenialPending = basisDenialPending,
        basisDenialApplied = basisDenied,
        syncAttentionRequired = phase == BehaviorEpisodePhase.SYNC_ATTENTION,
    )
}
