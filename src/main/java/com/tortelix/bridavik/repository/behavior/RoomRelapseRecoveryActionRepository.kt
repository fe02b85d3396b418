/*
 * Exposes relapse-recovery actions by reading the user's current behavior episode from the
 * lifecycle and turning each request into a lifecycle command. Every operation first loads a
 * snapshot through prepare and checks that its recommendation instance id and action attempt id
 * both match the caller's. The mutating operations all go through submit, which builds the command
 * from the snapshot's expected attempt and maps the lifecycle outcome to Saved or to a Conflict
 * code.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomRelapseRecoveryActionRepository @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle,
) : RelapseRecoveryActionRepository {
    /**
     * Returns Missing in three cases: there is no Ready snapshot, either id differs from the
     * caller's, or toRelapseAction yields null for the snapshot. Otherwise it returns Ready with
     * the mapped action.
     */
    override suspend fun load(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
    ): RelapseRecoveryActionLoadResult {
        val action = current(userId, sourceId)
            ?.takeIf {
                it.recommendationInstanceId == recommendationInstanceId &&
                    it.actionAttemptId == actionAttemptId
            }
            ?.toRelapseAction(sourceId)
            ?: return RelapseRecoveryActionLoadResult.Missing
        return RelapseRecoveryActionLoadResult.Ready(action)
    }

    override suspend fun abandon(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
    ): RelapseRecoveryActionResult = submit(
        userId = userId,
        sourceId = sourceId,
        recommendationInstanceId = recommendationInstanceId,
        actionAttemptId = actionAttemptId,
    ) { expected -> BehaviorEpisodeCommand.Abandon(expected) }

    override suspend fun close(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
    ): RelapseRecoveryActionResult = submit(
        userId = userId,
        sourceId = sourceId,
        recommendationInstanceId = recommendationInstanceId,
        actionAttemptId = actionAttemptId,
    ) { expected -> BehaviorEpisodeCommand.Close(expected) }

    override suspend fun complete(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
    ): RelapseRecoveryActionResult = submit(
        userId = userId,
        sourceId = sourceId,
        recommendationInstanceId = recommendationInstanceId,
        actionAttemptId = actionAttemptId,
    ) { expected -> BehaviorEpisodeCommand.Complete(expected) }

    override suspend fun recordResult(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
        result: String,
    ): RelapseRecoveryActionResult = submit(
        userId = userId,
        sourceId = sourceId,
        recommendationInstanceId = recommendationInstanceId,
        actionAttemptId = actionAttemptId,
    ) { expected -> BehaviorEpisodeCommand.RecordResult(expected, result) }

    /**
     * Only a Ready outcome from prepare yields a snapshot. Every other outcome becomes null, so
     * callers see the absence but not its cause.
     */
    private suspend fun current(
        userId: String,
        sourceId: String,
    ): BehaviorEpisodeSnapshot? = (
        lifecycle.prepare(
            BehaviorEpisodeSourceRef.RelapseRecovery(
                BehaviorEpisodeUser(userId),
                sourceId,
                false,
            ),
        ) as? LifecycleOutcome.Ready
        )?.snapshot

    /**
     * Shared path for abandon, close, complete and recordResult. A missing or mismatched snapshot
     * gives "action_missing", and a snapshot without an expected attempt gives
     * "action_attempt_conflict". In either case no command is sent.
     */
    private suspend fun submit(
        userId: String,
        sourceId: String,
        recommendationInstanceId: String,
        actionAttemptId: String,
        commandFactory: (ExpectedAttempt) -> BehaviorEpisodeCommand,
    ): RelapseRecoveryActionResult {
        val current = current(userId, sourceId)
            ?: return RelapseRecoveryActionResult.Conflict("action_missing")
        if (
            current.recommendationInstanceId != recommendationInstanceId ||
            current.actionAttemptId != actionAttemptId
        ) {
            return RelapseRecoveryActionResult.Conflict("action_missing")
        }
        // The expected attempt is taken from the snapshot just read, so the command is built
        // against the state that passed the id check above.
        val expected = current.expectedAttempt
            ?: return RelapseRecoveryActionResult.Conflict("action_attempt_conflict")
        // A Ready outcome is mapped back through toRelapseAction, and a null from that is reported
        // as "action_missing". Any other outcome supplies its own code through conflictCode().
        return when (val outcome = lifecycle.submit(commandFactory(expected))) {
            is LifecycleOutcome.Ready -> {
                outcome.snapshot.toRelapseAction(sourceId)
                    ?.let(RelapseRecoveryActionResult::Saved)
                    ?: RelapseRecoveryActionResult.Conflict("action_missing")
            }

            else -> RelapseRecoveryActionResult.Conflict(outcome.conflictCode())
        }
    }
}
