/*
 * Adapts a behavior-episode lifecycle into relapse-recovery load, decision and choose results for
 * one user and submission. Most operations ask the readiness gateway for a readiness value and
 * build a RelapseRecovery source whose server-recommendation flag follows it. They then pass that
 * source to the lifecycle and map the outcome back. Decisions flow through decide, which either
 * submits a Decide command for a known expected decision or inspects a freshly prepared snapshot.
 * chooseAndBegin adds an action lookup in the user's current episode states, and any mismatched
 * source or non-ready outcome becomes a Conflict carrying a string code.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class RoomRelapseRecoveryRepository @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val sourceReadinessGateway: RelapseSourceReadinessGateway,
) : RelapseRecoveryRepository {
    /**
     * The observed source is always built with ACCEPTED, so server recommendation stays allowed
     * here whatever the gateway says. The gateway's answer only changes how each outcome is
     * mapped, and distinctUntilChanged drops any result equal to the one before it.
     */
    override fun observe(
        userId: String,
        submissionId: String,
    ): Flow<RelapseRecoveryLoadResult> = lifecycle.observe(
        source = source(
            userId = userId,
            submissionId = submissionId,
            readiness = RelapseSourceReadiness.ACCEPTED,
        ),
    ).map { outcome ->
        // Readiness is re-checked for every emitted outcome.
        val readiness = sourceReadinessGateway.ensure(userId = userId, submissionId = submissionId)
        outcome.toLoadResult(submissionId = submissionId, readiness = readiness)
    }.distinctUntilChanged()

    override suspend fun prepare(
        userId: String,
        submissionId: String,
    ): RelapseRecoveryLoadResult {
        // Blank ids return Missing before the gateway or the lifecycle is touched.
        if (userId.isBlank() || submissionId.isBlank()) return RelapseRecoveryLoadResult.Missing
        val readiness = sourceReadinessGateway.ensure(userId = userId, submissionId = submissionId)
        return lifecycle.prepare(
            source = source(userId = userId, submissionId = submissionId, readiness = readiness),
        ).toLoadResult(submissionId = submissionId, readiness = readiness)
    }

    /**
     * Delegates to prepare with the same arguments and adds no behavior of its own.
     */
    internal suspend fun load(
        userId: String,
        submissionId: String,
    ): RelapseRecoveryLoadResult = prepare(userId = userId, submissionId = submissionId)

    override suspend fun chooseAndBegin(
        userId: String,
        submissionId: String,
        choice: EpisodeActionChoice,
        expectedDecision: ExpectedDecision?,
    ): RelapseRecoveryChooseResult = when (
        val result = decide(
            userId = userId,
            submissionId = submissionId,
            choice = choice,
            expectedDecision = expectedDecision,
        )
    ) {
        is RelapseRecoveryDecisionResult.Conflict -> RelapseRecoveryChooseResult.Conflict(result.code)
        is RelapseRecoveryDecisionResult.Saved -> {
            // No action is looked up while a further decision is pending or when the selection was
            // rejected. In those cases the saved recovery is returned with a null action.
            if (result.recovery.nextDecision != null || result.recovery.selectionResult == "rejected") {
                RelapseRecoveryChooseResult.Saved(result.recovery, null)
            } else {
                // Takes only the first emission of the user's states and needs both the episode id
                // and the recommendation instance id to match. If nothing matches, the call
                // returns Conflict "action_missing" even though the decision itself was already
                // saved.
                val action = lifecycle.states(user = BehaviorEpisodeUser(userId)).first()
                    .firstOrNull {
                        it.episodeId == result.recovery.episodeId &&
                            it.recommendationInstanceId == result.recovery.recommendationInstanceId
                    }
                    ?.let { snapshot -> snapshot.toRelapseAction(submissionId = submissionId) }
                if (action == null) RelapseRecoveryChooseResult.Conflict("action_missing")
                else RelapseRecoveryChooseResult.Saved(result.recovery, action)
            }
        }
    }

    override suspend fun submit(
        userId: String,
        submissionId: String,
        command: BehaviorEpisodeCommand,
    ): RelapseRecoveryDecisionResult {
        // Context commands carry their source under expected, while other commands go through
        // expectedAttemptOrNull. A missing source, or one that is not a RelapseRecovery, ends up
        // null.
        val source = when (command) {
            is BehaviorEpisodeCommand.DenyBasis -> command.expected.source
            is BehaviorEpisodeCommand.RefreshContext -> command.expected.source
            is BehaviorEpisodeCommand.RetryContext -> command.expected.source
            is BehaviorEpisodeCommand.UpdateContext -> command.expected.source
            else -> expectedAttemptOrNull(command)?.source
        } as? BehaviorEpisodeSourceRef.RelapseRecovery
        // This guard runs before the gateway is called, so a command aimed at another user or
        // submission never triggers ensure.
        if (source == null || source.user.value != userId || source.submissionId != submissionId) {
            return RelapseRecoveryDecisionResult.Conflict("source_mismatch")
        }
        // Readiness is used only to map the returned snapshot. It does not affect the command sent
        // to the lifecycle.
        val readiness = sourceReadinessGateway.ensure(userId = userId, submissionId = submissionId)
        return when (val outcome = lifecycle.submit(command = command)) {
            is LifecycleOutcome.Ready -> RelapseRecoveryDecisionResult.Saved(
                recovery = outcome.snapshot.toRecovery(submissionId = submissionId, readiness = readiness),
            )

            else -> RelapseRecoveryDecisionResult.Conflict(
                code = outcome.conflictCode(),
            )
        }
    }

    internal suspend fun decide(
        userId: String,
        submissionId: String,
        choice: EpisodeActionChoice,
        expectedDecision: ExpectedDecision? = null,
    ): RelapseRecoveryDecisionResult {
        // Readiness is fetched before the source check below, so ensure runs even when that check
        // fails.
        val readiness = sourceReadinessGateway.ensure(userId = userId, submissionId = submissionId)
        // When the caller supplies an expected decision, prepare is skipped entirely and the
        // decision is submitted directly.
        if (expectedDecision != null) {
            val source = expectedDecision.source as? BehaviorEpisodeSourceRef.RelapseRecovery
            // A null source makes the left side null, which is never equal to userId, so it
            // returns a conflict. Because of that, source.submissionId is only read once source is
            // known to be non-null.
            return if (source?.user?.value != userId || source.submissionId != submissionId) {
                RelapseRecoveryDecisionResult.Conflict("source_mismatch")
            } else {
                decideExpected(
                    expected = expectedDecision,
                    choice = choice,
                    submissionId = submissionId,
                    readiness = readiness,
                )
            }
        }

        val outcome = lifecycle.prepare(
            source = source(
                userId = userId,
                submissionId = submissionId,
                readiness = readiness,
            ),
        )
        val snapshot = (outcome as? LifecycleOutcome.Ready)?.snapshot
        return if (snapshot == null) {
            RelapseRecoveryDecisionResult.Conflict(outcome.conflictCode())
        } else if (snapshot.nextDecision != null) {
            RelapseRecoveryDecisionResult.Conflict("expected_decision_required")
        } else {
            val expected = snapshot.expectedDecision
            // If the snapshot carries an expected decision of its own, that one is submitted in
            // the same way as a caller-supplied one.
            if (expected != null) {
                decideExpected(
                    expected = expected,
                    choice = choice,
                    submissionId = submissionId,
                    readiness = readiness,
                )
            } else if (choiceMatches(snapshot, choice)) {
                RelapseRecoveryDecisionResult.Saved(
                    recovery = snapshot.toRecovery(
                        submissionId = submissionId,
                        readiness = readiness,
                    ),
                )
            } else {
                RelapseRecoveryDecisionResult.Conflict("recommendation_already_decided")
            }
        }
    }

    /**
     * Ready outcomes become Saved with the mapped recovery, and every other outcome becomes a
     * Conflict with the outcome's own conflict code.
     */
    private suspend fun decideExpected(
        expected: ExpectedDecision,
        choice: EpisodeActionChoice,
        submissionId: String,
        readiness: RelapseSourceReadiness,
    ): RelapseRecoveryDecisionResult = when (
        val outcome = lifecycle.submit(
            command = BehaviorEpisodeCommand.Decide(
                expected = expected,
                choice = choice,
            ),
        )
    ) {
        is LifecycleOutcome.Ready -> RelapseRecoveryDecisionResult.Saved(
            recovery = outcome.snapshot.toRecovery(
                submissionId = submissionId,
                readiness = readiness,
            ),
        )

        else -> RelapseRecoveryDecisionResult.Conflict(
            code = outcome.conflictCode(),
        )
    }

    /**
     * allowServerRecommendation is true only for ACCEPTED, and any other readiness value turns it
     * off.
     */
    private fun source(
        userId: String,
        submissionId: String,
        readiness: RelapseSourceReadiness,
    ): BehaviorEpisodeSourceRef.RelapseRecovery = BehaviorEpisodeSourceRef.RelapseRecovery(
        user = BehaviorEpisodeUser(userId),
        submissionId = submissionId,
        allowServerRecommendation = readiness == RelapseSourceReadiness.ACCEPTED,
    )
}
