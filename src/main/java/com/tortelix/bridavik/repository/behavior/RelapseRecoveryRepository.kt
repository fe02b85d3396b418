/*
 * Defines the relapse recovery repository contract and the top-level mappings that implementations
 * can share. readRelapseSourceReadiness follows a submission to its chain root and head relapse
 * state, then classifies that state's outbox entry. LifecycleOutcome.toLoadResult sends Ready
 * outcomes to a private snapshot mapping. That mapping filters out expired, undecidable and
 * resolved episodes before toRecovery builds the screen snapshot. The remaining helpers turn
 * choices, outcomes and commands into match flags, conflict codes and expected attempts.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

interface RelapseRecoveryRepository {
    /**
     * An implementation that does not override this returns a flow that completes without emitting
     * anything.
     */
    fun observe(userId: String, submissionId: String): Flow<RelapseRecoveryLoadResult> = emptyFlow()

    suspend fun prepare(userId: String, submissionId: String): RelapseRecoveryLoadResult

    suspend fun chooseAndBegin(
        userId: String,
        submissionId: String,
        choice: EpisodeActionChoice,
        expectedDecision: ExpectedDecision? = null,
    ): RelapseRecoveryChooseResult

    /**
     * Unless overridden, every command gets the unsupported_command conflict.
     */
    suspend fun submit(
        userId: String,
        submissionId: String,
        command: BehaviorEpisodeCommand,
    ): RelapseRecoveryDecisionResult = RelapseRecoveryDecisionResult.Conflict("unsupported_command")
}

/**
 * Source device value for relapse states written by server reconciliation. Readiness treats these
 * states as accepted when no outbox row exists.
 */
private const val SERVER_RECONCILIATION_SOURCE = "server_reconciliation"

/**
 * Compares a choice with the selection recorded on the snapshot. SwitchTo also needs the actual
 * action key to equal the chosen key, so a switch to a different action returns false.
 */
internal fun choiceMatches(
    snapshot: BehaviorEpisodeSnapshot,
    choice: EpisodeActionChoice,
): Boolean = when (choice) {
    EpisodeActionChoice.Accept -> snapshot.selectionResult == "accepted"
    EpisodeActionChoice.Reject -> snapshot.selectionResult == "rejected"
    is EpisodeActionChoice.SwitchTo ->
        snapshot.selectionResult == "switched" && snapshot.actualActionKey == choice.actionKey.value
}

/**
 * Returns the carried code for outcomes that have one, and fixed codes for the rest. A Ready
 * outcome carries no error, so it maps to lifecycle_conflict.
 */
fun LifecycleOutcome.conflictCode(): String =
    when (this) {
        is LifecycleOutcome.Conflict -> code
        is LifecycleOutcome.Unavailable -> code
        is LifecycleOutcome.NoDecision -> code
        is LifecycleOutcome.Unsupported -> code
        LifecycleOutcome.Expired -> "episode_expired"
        LifecycleOutcome.Missing -> "source_missing"
        is LifecycleOutcome.Ready -> "lifecycle_conflict"
    }

/**
 * Only attempt-scoped commands carry an expected attempt; decision, context and basis-denial
 * commands return null. The when has no else branch, so any new command type must be listed here.
 */
internal fun expectedAttemptOrNull(command: BehaviorEpisodeCommand): ExpectedAttempt? =
    when (command) {
        is BehaviorEpisodeCommand.Complete -> command.expected
        is BehaviorEpisodeCommand.Restart -> command.expected
        is BehaviorEpisodeCommand.Continue -> command.expected
        is BehaviorEpisodeCommand.Choose -> command.expected
        is BehaviorEpisodeCommand.Abandon -> command.expected
        is BehaviorEpisodeCommand.RecordResult -> command.expected
        is BehaviorEpisodeCommand.Close -> command.expected
        is BehaviorEpisodeCommand.Decide,
        is BehaviorEpisodeCommand.UpdateContext,
        is BehaviorEpisodeCommand.RefreshContext,
        is BehaviorEpisodeCommand.RetryContext,
        is BehaviorEpisodeCommand.ClearContext,
        is BehaviorEpisodeCommand.EndContextSession,
        is BehaviorEpisodeCommand.DeleteAccountContext,
        is BehaviorEpisodeCommand.PruneContext,
        is BehaviorEpisodeCommand.DenyBasis,
        -> null
    }

/**
 * Derives the upload readiness of the relapse that heads the episode's submission chain
 * from its outbox entry; states imported by server reconciliation have no outbox entry.
 */
suspend fun readRelapseSourceReadiness(
    database: BridavikDatabase,
    userId: String,
    submissionId: String,
): RelapseSourceReadiness {
    val dao = database.behaviorRelapseStateDao()
    // A submission with no chain root, or no chain head, counts as local only.
    val rootSubmissionId = dao.getChainRootSubmissionId(userId, submissionId)
        ?: return RelapseSourceReadiness.LOCAL_ONLY
    val state = dao.getChainHead(userId, rootSubmissionId)
        ?: return RelapseSourceReadiness.LOCAL_ONLY
    // The outbox row is looked up by the head state's request id, not by the submission id.
    val outbox = database.behaviorOutboxDao().get(state.requestId)
    return when {
        // This check comes before the plain null case, so reconciled states read as accepted
        // rather than local only.
        outbox == null &&
            state.sourceDeviceId == SERVER_RECONCILIATION_SOURCE ->
            RelapseSourceReadiness.ACCEPTED
        outbox == null -> RelapseSourceReadiness.LOCAL_ONLY
        // A row that belongs to another user or submission is flagged before its status is
        // trusted. Unknown statuses also need attention.
        outbox.userId != userId || outbox.relapseSubmissionId != state.submissionId ->
            RelapseSourceReadiness.NEEDS_ATTENTION
        else -> when (outbox.status) {
            "pending",
            "retryable_failed",
            "uploading",
            -> RelapseSourceReadiness.PENDING
            "accepted" -> RelapseSourceReadiness.ACCEPTED
            else -> RelapseSourceReadiness.NEEDS_ATTENTION
        }
    }
}

/**
 * Expired and Missing map directly to their load results. Any other non-Ready outcome becomes
 * Unavailable with its conflict code, so a Conflict carrying code c gives Unavailable(c).
 */
internal fun LifecycleOutcome.toLoadResult(
    submissionId: String,
    readiness: RelapseSourceReadiness,
): RelapseRecoveryLoadResult =
    when (this) {
        is LifecycleOutcome.Ready -> snapshot.toLoadResult(submissionId, readiness)
        LifecycleOutcome.Expired -> RelapseRecoveryLoadResult.Expired
        LifecycleOutcome.Missing -> RelapseRecoveryLoadResult.Missing
        else -> RelapseRecoveryLoadResult.Unavailable(conflictCode())
    }

private fun BehaviorEpisodeSnapshot.toLoadResult(
    submissionId: String,
    readiness: RelapseSourceReadiness,
): RelapseRecoveryLoadResult = when {
    // Branch order matters: an expired phase wins even when a decision is pending.
    phase == BehaviorEpisodePhase.EXPIRED -> RelapseRecoveryLoadResult.Expired
    // A pending decision without a recommendation instance cannot be shown. The NoDecision code is
    // used when present, otherwise decision_unavailable.
    nextDecision != null && recommendationInstanceId == null ->
        RelapseRecoveryLoadResult.Unavailable(
            (nextDecision as? NextDecisionResolution.NoDecision)?.code
                ?: "decision_unavailable",
        )
    // A resolved episode with nothing left to decide has no recovery screen.
    phase == BehaviorEpisodePhase.RESOLVED && nextDecision == null ->
        RelapseRecoveryLoadResult.Missing
    else -> RelapseRecoveryLoadResult.Ready(toRecovery(submissionId, readiness))
}

/**
 * requireNotNull throws IllegalArgumentException when the recommendation instance, action key or
 * model version is null. The three expected values are kept only while nextDecision is non-null,
 * and a missing reason code falls back to cold_start_fixed_order.
 */
internal fun BehaviorEpisodeSnapshot.toRecovery(
    submissionId: String,
    readiness: RelapseSourceReadiness,
): RelapseRecoverySnapshot = RelapseRecoverySnapshot(
    submissionId = submissionId,
    episodeId = episodeId,
    recommendationInstanceId = requireNotNull(recommendationInstanceId),
    recommendedActionKey = requireNotNull(recommendedActionKey),
    reasonCode = reasonCode ?: "cold_start_fixed_order",
    recommendationModelVersion = requireNotNull(recommendationModelVersion),
    selectionResult = selectionResult,
    actualActionKey = actualActionKey,
    sourceReadiness = readiness,
    syncPending = syncPending,
    displayTitle = displayTitle,
    displayReason = displayReason,
    estimatedDurationSeconds = estimatedDurationSeconds,
    nextDecision = nextDecision.takeIf { nextDecision != null },
    expectedDecision = expectedDecision.takeIf { nextDecision != null },
    expectedAttempt = expectedAttempt.takeIf { nextDecision != null },
    expectedContext = expectedContext,
    contextActive = currentContext != null,
    contextUpdatePending = contextUpdatePending,
    personalExplanation = personalExplanation,
    expectedBasisDenial = expectedBasisDenial,
    basisDenialPending = basisDenialPending,
    basisDenied = basisDenied,
    syncAttention = phase == BehaviorEpisodePhase.SYNC_ATTENTION,
    immediateResult = immediateResult,
    completionPending = completionPending,
)

/**
 * Returns null when no action attempt exists. Otherwise the recommendation instance, actual action
 * key and attempt status must be non-null, or requireNotNull throws.
 */
fun BehaviorEpisodeSnapshot.toRelapseAction(
    submissionId: String,
): RelapseRecoveryActionSnapshot? = actionAttemptId?.let { attemptId ->
    RelapseRecoveryActionSnapshot(
        submissionId = submissionId,
        episodeId = episodeId,
        recommendationInstanceId = requireNotNull(recommendationInstanceId),
        actionAttemptId = attemptId,
        actionKey = requireNotNull(actualActionKey),
        status = requireNotNull(attemptStatus),
        immediateResult = immediateResult,
        episodeStatus = episodeStatus,
        syncPending = syncPending,
    )
}
