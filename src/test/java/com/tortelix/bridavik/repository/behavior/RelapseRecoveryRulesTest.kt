/*
 * Tests RoomRelapseRecoveryRepository against a scripted lifecycle, with no database.
 * ScriptedLifecycle answers prepare and observe with whatever outcome the test last set. It
 * answers every submit with afterSubmit and records the command, and states emits the current
 * snapshot list. The readiness gateway returns one fixed value. Tests change the lifecycle's
 * fields between calls to step through cases, and they check submitted to show that refused
 * decisions never reach submit.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.EpisodeActionChoice
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The relapse recovery rules RoomRelapseRecoveryRepository lays over the episode lifecycle: which
 * episodes can be shown, when a decision is submitted, repeated or refused, and which action the
 * chosen recommendation starts.
 */
class RelapseRecoveryRulesTest {
    private val user = "user-1"
    private val submission = "submission-1"
    /**
     * Every snapshot carries this source, naming user-1 and submission-1; the mismatch test asks
     * with other values against it.
     */
    private val source = BehaviorEpisodeSourceRef.RelapseRecovery(BehaviorEpisodeUser(user), submission, true)

    /**
     * prepared serves both prepare and observe. afterSubmit defaults to a conflict outcome, so a
     * test that submits without setting it gets no snapshot back.
     */
    private class ScriptedLifecycle(
        var prepared: LifecycleOutcome,
        var afterSubmit: LifecycleOutcome = LifecycleOutcome.Conflict("unexpected_submit"),
        var current: List<BehaviorEpisodeSnapshot> = emptyList(),
    ) : BehaviorEpisodeLifecycle {
        // Commands in submission order; tests check it with single() or isEmpty().
        val submitted = mutableListOf<BehaviorEpisodeCommand>()
        override fun observe(source: BehaviorEpisodeSourceRef): Flow<LifecycleOutcome> = flowOf(prepared)
        override fun states(user: BehaviorEpisodeUser): Flow<List<BehaviorEpisodeSnapshot>> = flowOf(current)
        override suspend fun prepare(source: BehaviorEpisodeSourceRef): LifecycleOutcome = prepared
        override suspend fun submit(command: BehaviorEpisodeCommand): LifecycleOutcome {
            submitted += command
            return afterSubmit
        }
    }

    /**
     * Builds one fixed episode with id episode-1, instance instance-1, action deep_breathing and a
     * 1_000 to 2_000 window. A non-null selectionResult also fills actualActionKey, and a non-null
     * attemptId sets attemptStatus to started.
     */
    private fun snapshot(
        phase: BehaviorEpisodePhase = BehaviorEpisodePhase.DECIDABLE,
        selectionResult: String? = null,
        expected: ExpectedDecision? = null,
        nextDecision: NextDecisionResolution? = null,
        attemptId: String? = null,
    ) = BehaviorEpisodeSnapshot(
        source = source,
        episodeId = "episode-1",
        episodeType = "relapse",
        windowStartedAt = 1_000L,
        windowExpiresAt = 2_000L,
        phase = phase,
        recommendationInstanceId = "instance-1",
        recommendedActionKey = "deep_breathing",
        reasonCode = null,
        recommendationModelVersion = "local_episode_action_fixed_v1",
        selectionResult = selectionResult,
        actualActionKey = "deep_breathing".takeIf { selectionResult != null },
        actionAttemptId = attemptId,
        attemptStatus = "started".takeIf { attemptId != null },
        expectedDecision = expected,
        nextDecision = nextDecision,
    )

    /**
     * A new repository is built around the given lifecycle. Readiness defaults to PENDING for
     * every user and submission.
     */
    private fun repository(lifecycle: BehaviorEpisodeLifecycle, readiness: RelapseSourceReadiness = RelapseSourceReadiness.PENDING) =
        RoomRelapseRecoveryRepository(
            lifecycle,
            object : RelapseSourceReadinessGateway {
                override suspend fun ensure(userId: String, submissionId: String) = readiness
            },
        )

    @Test
    fun onlyALiveUndecidedOrPendingEpisodeIsShown() = runBlocking {
        val lifecycle = ScriptedLifecycle(LifecycleOutcome.Ready(snapshot()))
        val repository = repository(lifecycle)
        // A whitespace-only submission id gives Missing, even though the lifecycle holds a ready
        // snapshot.
        assertEquals(RelapseRecoveryLoadResult.Missing, repository.prepare(user, " "))

        val ready = repository.prepare(user, submission) as RelapseRecoveryLoadResult.Ready
        assertEquals("instance-1", ready.recovery.recommendationInstanceId)
        // The gateway's readiness is passed through onto the loaded recovery.
        assertEquals(RelapseSourceReadiness.PENDING, ready.recovery.sourceReadiness)
        // A recommendation without a reason is shown under the fixed cold-start order.
        assertEquals("cold_start_fixed_order", ready.recovery.reasonCode)

        // An EXPIRED phase loads as Expired, and a RESOLVED one as Missing. An Unavailable
        // lifecycle keeps its reason unchanged.
        lifecycle.prepared = LifecycleOutcome.Ready(snapshot(phase = BehaviorEpisodePhase.EXPIRED, nextDecision = NextDecisionResolution.Unavailable("x")))
        assertEquals(RelapseRecoveryLoadResult.Expired, repository.prepare(user, submission))
        lifecycle.prepared = LifecycleOutcome.Ready(snapshot(phase = BehaviorEpisodePhase.RESOLVED))
        assertEquals(RelapseRecoveryLoadResult.Missing, repository.prepare(user, submission))
        lifecycle.prepared = LifecycleOutcome.Unavailable("server_down")
        assertEquals(RelapseRecoveryLoadResult.Unavailable("server_down"), repository.prepare(user, submission))
    }

    @Test
    fun choosingSubmitsTheExpectedDecisionAndStartsTheMatchingAction() = runBlocking {
        // The prepared snapshot carries this expected decision at version 3. The submitted Decide
        // must carry exactly this object together with the choice.
        val expected = ExpectedDecision(source, user, "episode-1", "instance-1", version = 3L)
        val accepted = snapshot(selectionResult = "accepted", attemptId = "attempt-1")
        // The state list puts another episode's started attempt-0 ahead of the decided one. The
        // action returned must therefore be matched to the decided episode, not taken as the first
        // in the list.
        val lifecycle = ScriptedLifecycle(
            prepared = LifecycleOutcome.Ready(snapshot(expected = expected)),
            afterSubmit = LifecycleOutcome.Ready(accepted),
            current = listOf(accepted.copy(episodeId = "other-episode", actionAttemptId = "attempt-0"), accepted),
        )
        val saved = repository(lifecycle).chooseAndBegin(user, submission, EpisodeActionChoice.Accept, null)
            as RelapseRecoveryChooseResult.Saved
        assertEquals(BehaviorEpisodeCommand.Decide(expected, EpisodeActionChoice.Accept), lifecycle.submitted.single())
        assertEquals("attempt-1", saved.action?.actionAttemptId)

        // A rejected recommendation starts no action.
        lifecycle.afterSubmit = LifecycleOutcome.Ready(snapshot(selectionResult = "rejected"))
        // The repository is rebuilt each time around the same scripted lifecycle. A rejected
        // selection comes back Saved with no action.
        val rejected = repository(lifecycle).chooseAndBegin(user, submission, EpisodeActionChoice.Reject, null)
        assertEquals(null, (rejected as RelapseRecoveryChooseResult.Saved).action)

        // The decision is saved, but with no state for its action the caller is told so.
        lifecycle.afterSubmit = LifecycleOutcome.Ready(accepted.copy(recommendationInstanceId = "instance-2"))
        // The returned snapshot names instance-2, and the state list is empty.
        lifecycle.current = emptyList()
        assertEquals(
            RelapseRecoveryChooseResult.Conflict("action_missing"),
            repository(lifecycle).chooseAndBegin(user, submission, EpisodeActionChoice.Accept, null),
        )
    }

    @Test
    fun aDecidedRecommendationTakesOnlyItsOwnChoiceAgain() = runBlocking {
        // The prepared snapshot is already accepted and carries no expected decision.
        val lifecycle = ScriptedLifecycle(LifecycleOutcome.Ready(snapshot(selectionResult = "accepted")))
        val repository = repository(lifecycle)
        // Repeating the same choice is answered Saved, while the opposite choice is refused.
        assertTrue(repository.decide(user, submission, EpisodeActionChoice.Accept) is RelapseRecoveryDecisionResult.Saved)
        assertEquals(
            RelapseRecoveryDecisionResult.Conflict("recommendation_already_decided"),
            repository.decide(user, submission, EpisodeActionChoice.Reject),
        )
        // An undecided snapshot whose nextDecision is Unavailable, with no expected decision,
        // cannot be decided.
        lifecycle.prepared = LifecycleOutcome.Ready(snapshot(nextDecision = NextDecisionResolution.Unavailable("pending")))
        assertEquals(
            RelapseRecoveryDecisionResult.Conflict("expected_decision_required"),
            repository.decide(user, submission, EpisodeActionChoice.Accept),
        )
        // None of the three calls reached submit, so even the repeated Accept issued no new
        // command.
        assertTrue(lifecycle.submitted.isEmpty())
    }

    @Test
    fun decisionsOfAnotherUserOrSubmissionAreRefusedUnsubmitted() = runBlocking {
        // Both prepare and submit would succeed here, so only the identity check can refuse.
        val lifecycle = ScriptedLifecycle(LifecycleOutcome.Ready(snapshot()), afterSubmit = LifecycleOutcome.Ready(snapshot()))
        val repository = repository(lifecycle)
        // The expected decision names user-1 and episode-1 at version 1.
        val expected = ExpectedDecision(source, user, "episode-1", "instance-1", version = 1L)
        assertEquals(
            RelapseRecoveryDecisionResult.Conflict("source_mismatch"),
            repository.decide("user-2", submission, EpisodeActionChoice.Accept, expected),
        )
        assertEquals(
            RelapseRecoveryDecisionResult.Conflict("source_mismatch"),
            repository.decide(user, "submission-2", EpisodeActionChoice.Accept, expected),
        )
        // Both mismatches were refused before any command was submitted.
        assertTrue(lifecycle.submitted.isEmpty())
    }
}
