/*
 * Decides the outcome of one follow-up attempt for a user and session epoch. It first checks that
 * the epoch is still current and that both rollout flags are on, then prepares facts and compares
 * the shadow streak. A Match or Mismatch goes to the coordinator once the server candidate's
 * calculation time has reached earliestAtMs. The epoch is checked again around the comparison and
 * before observing, so a session that has changed stops the attempt instead of acting on stale
 * data. Every path ends in Complete, Retry or Stop.
 */
package com.tortelix.bridavik.repository.streak

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthorityEligibilityFollowUpRunner @Inject constructor(
    private val facts: AuthorityEligibilityFactReadiness,
    private val shadowRepository: CurrentStreakShadowRepository,
    private val coordinator: AuthorityEligibilityCoordinator,
    private val rolloutGate: AuthorityEligibilityFollowUpRolloutGate,
    private val sessions: AuthorityEligibilityFollowUpSessionStore,
) {
    /**
     * When preflight returns a non-null result, that result is final and facts are never prepared;
     * null means continue.
     */
    suspend fun run(
        userId: String,
        epoch: String,
        earliestAtMs: Long,
    ): FollowUpRunResult = preflight(userId, epoch) ?: continueAfterFacts(userId, epoch, earliestAtMs)

    private suspend fun continueAfterFacts(
        userId: String,
        epoch: String,
        earliestAtMs: Long,
    ): FollowUpRunResult =
        when (facts.prepare(userId, epoch)) {
            // Only Ready goes on to the comparison. A Retry from fact preparation passes through
            // as Retry, and any other fact result stops the run.
            FollowUpFactResult.Ready.INSTANCE -> compareAndObserve(userId, epoch, earliestAtMs)
            FollowUpFactResult.Retry.INSTANCE -> FollowUpRunResult.Retry.INSTANCE
            else -> FollowUpRunResult.Stop.INSTANCE
        }

    private suspend fun compareAndObserve(
        userId: String,
        epoch: String,
        earliestAtMs: Long,
    ): FollowUpRunResult {
        // The epoch is checked before and after compare because the session can be invalidated
        // while compare runs. A result for a stale epoch is dropped.
        if (!sessions.isCurrent(userId, epoch)) return FollowUpRunResult.Stop.INSTANCE
        val comparison = shadowRepository.compare(userId)
        if (!sessions.isCurrent(userId, epoch)) return FollowUpRunResult.Stop.INSTANCE
        return when (comparison) {
            is CurrentStreakShadowComparison.Match ->
                observeIfServerTimeReached(userId, epoch, earliestAtMs, comparison.server, comparison)
            is CurrentStreakShadowComparison.Mismatch ->
                observeIfServerTimeReached(userId, epoch, earliestAtMs, comparison.server, comparison)
            // Disabled and Invalid always stop. A Failure is treated as transient only when its
            // cause is an IOException.
            CurrentStreakShadowComparison.Disabled,
            is CurrentStreakShadowComparison.Invalid,
            -> FollowUpRunResult.Stop.INSTANCE
            is CurrentStreakShadowComparison.Failure ->
                if (comparison.cause is IOException) FollowUpRunResult.Retry.INSTANCE else FollowUpRunResult.Stop.INSTANCE
        }
    }

    /**
     * A null return means every precondition holds. The epoch check comes first, so a stale
     * session stops even when the flags are on.
     */
    private fun preflight(
        userId: String,
        epoch: String,
    ): FollowUpRunResult? =
        if (!sessions.isCurrent(userId, epoch)) {
            FollowUpRunResult.Stop.INSTANCE
        } else if (!rolloutGate.isShadowEnabled() || !rolloutGate.isEligibilityEnabled()) {
            FollowUpRunResult.Stop.INSTANCE
        } else {
            null
        }

    private suspend fun observeIfServerTimeReached(
        userId: String,
        epoch: String,
        earliestAtMs: Long,
        candidate: CurrentStreakShadowCandidate,
        comparison: CurrentStreakShadowComparison,
    ): FollowUpRunResult {
        // A candidate calculated before earliestAtMs is not observed yet and the attempt is
        // retried. For example, calculatedAtMs 1000 with earliestAtMs 1500 gives Retry, while 1500
        // passes on to observation.
        if (candidate.calculatedAtMs < earliestAtMs) return FollowUpRunResult.Retry.INSTANCE
        if (!sessions.isCurrent(userId, epoch)) return FollowUpRunResult.Stop.INSTANCE
        return mapCoordination(coordinator.observe(userId, comparison, epoch))
    }

    private fun mapCoordination(result: AuthorityEligibilityCoordinationResult): FollowUpRunResult =
        when (result) {
            is AuthorityEligibilityCoordinationResult.Submitted,
            is AuthorityEligibilityCoordinationResult.Activated,
            -> FollowUpRunResult.Complete.INSTANCE
            // Ignored and Blocked are final and are not retried.
            AuthorityEligibilityCoordinationResult.Ignored,
            AuthorityEligibilityCoordinationResult.Blocked,
            -> FollowUpRunResult.Stop.INSTANCE
            is AuthorityEligibilityCoordinationResult.Failure ->
                if (result.cause is IOException ||
                    (result.cause as? AuthorityEligibilityRejectedException)?.retryable == true
                ) {
                    // Retries only for an IOException or an AuthorityEligibilityRejectedException
                    // marked retryable. Any other cause stops.
                    FollowUpRunResult.Retry.INSTANCE
                } else {
                    FollowUpRunResult.Stop.INSTANCE
                }
        }
}
