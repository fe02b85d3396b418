/*
 * Builds RoomBehaviorEpisodeActionRepository over a database from BridavikDatabaseFactory, with a
 * scheduler that records user ids, a fixed clock and the shared test doubles. It then commits
 * BehaviorEpisodeActionFact values built by fact() and checks each commit result and the stored
 * rows. Commits are accepted only after an SOS event row for the episode has been inserted. Each
 * commit carries a request id, which the repository compares with earlier commits to tell a replay
 * from a conflict.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.BehaviorSosEvent
import com.tortelix.bridavik.domain.behavior.ActionAttempt
import com.tortelix.bridavik.domain.behavior.BehaviorEpisode
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import com.tortelix.bridavik.domain.behavior.EpisodeActionDecision
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Relapse and episode lifecycle: an SOS episode's action fact as RoomBehaviorEpisodeActionRepository
 * commits it (fact row, outbox row, upload scheduled), its replays and the transitions it refuses.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeActionLifecycleTest {
    private val user = "user-1"
    /**
     * Fixed lowercase UUID strings. Request ids must keep this canonical form, as the uppercase
     * case in the last test shows.
     */
    private val sosId = "0b7f1c36-3c55-4a3b-9d4e-2f7a1c9e8b11"
    private val instanceId = "6d0a7e52-8a1f-4a7c-b3d2-91c4e5f60a22"
    private val attemptId = "9e2c4b17-5d3a-4f68-a0b9-c7d1e2f30b33"
    private val requestA = "1f4e6a28-7b3c-4d59-8e0a-b2c3d4e5f644"
    private val requestB = "2a5f7b39-8c4d-4e6a-9f1b-c3d4e5f60755"
    private val requestC = "3b6a8c4a-9d5e-4f7b-a02c-d4e5f6071866"
    /**
     * Base time in epoch milliseconds. The episode window, decision, attempt and clock times are
     * offsets from it.
     */
    private val start = 1_700_000_000_000L

    private var database: BridavikDatabase? = null
    /**
     * One entry per upload the repository schedules, checked after the first commit.
     */
    private val scheduled = mutableListOf<String>()

    @After
    fun close() {
        database?.close()
    }

    /**
     * Each call opens a new database and replaces the one held for closing, so each test calls it
     * once.
     */
    private fun repository(): Pair<RoomBehaviorEpisodeActionRepository, BridavikDatabase> {
        val db = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication()).also { database = it }
        val repo = RoomBehaviorEpisodeActionRepository(
            database = db,
            scheduler = object : BehaviorEpisodeActionUploadScheduler {
                override fun schedule(userId: String) { scheduled += userId }
            },
            clock = BehaviorClock { start + 60_000L },
            syncRepository = PermitOnlySyncRepository,
            reminderOwner = SilentReminderOwner,
        )
        return repo to db
    }

    /**
     * By default the episode is active, has no attempt, and is updated at start + 2_000. Its
     * window lasts 2 × 60 × 60 × 1000 = 7,200,000 ms.
     */
    private fun fact(
        status: String = "active",
        attempt: ActionAttempt? = null,
        updatedAt: Long = start + 2_000L,
    ) = BehaviorEpisodeActionFact(
        contractVersion = 1,
        episode = BehaviorEpisode(
            episodeType = "sos",
            episodeId = sosId,
            sourceEventId = sosId,
            status = status,
            windowStartedAt = start,
            windowExpiresAt = start + 2 * 60 * 60 * 1000L,
        ),
        decision = EpisodeActionDecision(
            recommendationInstanceId = instanceId,
            recommendedActionKey = "deep_breathing",
            actualActionKey = "deep_breathing",
            selectionResult = "accepted",
            recommendationModelVersion = "local_episode_action_fixed_v1",
            decidedAt = start + 1_000L,
        ),
        actionAttempt = attempt,
        updatedAt = updatedAt,
    )

    private fun attempt(status: String, result: String, updatedAt: Long) =
        ActionAttempt(attemptId, "deep_breathing", status, result, startedAt = start + 1_500L, updatedAt = updatedAt)

    @Test
    fun sosActionIsStoredQueuedAndReplayedIdempotently() = runBlocking {
        val (repo, db) = repository()
        // The SOS event row the episode's sourceEventId must match.
        db.behaviorSosEventDao().insert(BehaviorSosEvent(user, sosId, start, start))

        // The first commit is accepted as "created", leaves one pending outbox row and schedules
        // one upload for the user.
        assertEquals(BehaviorEpisodeActionCommitResult.Accepted("created"), repo.commit(user, requestA, fact(), null, null))
        val stored = db.behaviorEpisodeActionDao().getFact(user, instanceId)!!
        // The stored JSON decodes back to a fact equal to the one committed.
        assertEquals(fact(), BehaviorEpisodeActionWireCodec.decode(stored.factJson))
        assertNull(stored.serverReceivedAt)
        assertEquals(1, db.behaviorEpisodeActionDao().countPending(user))
        assertEquals(listOf(user), scheduled)

        // The same request again is a replay; the same request id with other content is refused.
        assertEquals(BehaviorEpisodeActionCommitResult.IdempotentReplay, repo.commit(user, requestA, fact(), null, null))
        // The same request id with updatedAt moved to start + 3_000 is a conflict, not a replay.
        assertEquals(
            BehaviorEpisodeActionCommitResult.Conflict("idempotency_conflict"),
            repo.commit(user, requestA, fact(updatedAt = start + 3_000L), null, null),
        )
    }

    @Test
    fun attemptCompletesAndResolvesTheEpisodeWhichThenStaysResolved() = runBlocking {
        val (repo, db) = repository()
        db.behaviorSosEventDao().insert(BehaviorSosEvent(user, sosId, start, start))
        // The first commit carries a started attempt with result unknown.
        repo.commit(user, requestA, fact(attempt = attempt("started", "unknown", start + 1_500L)), null, null)

        val resolved = fact(status = "resolved", attempt = attempt("completed", "relieved", start + 5_000L), updatedAt = start + 5_000L)
        assertEquals(BehaviorEpisodeActionCommitResult.Accepted("updated"), repo.commit(user, requestB, resolved, null, null))
        // Two pending outbox rows for the fact, one from each accepted commit.
        assertEquals(2, db.behaviorEpisodeActionDao().countPendingForFact(user, instanceId))

        // A resolved episode can't go back to active, nor can its completed attempt change result.
        val reopened = fact(status = "active", attempt = attempt("completed", "still_urge", start + 6_000L), updatedAt = start + 6_000L)
        // Going back to active with a changed result after resolving is refused as
        // episode_status_conflict.
        assertEquals(BehaviorEpisodeActionCommitResult.Conflict("episode_status_conflict"), repo.commit(user, requestC, reopened, null, null))
    }

    @Test
    fun actionsNeedAKnownSourceAndAValidFact() = runBlocking {
        val (repo, db) = repository()
        // No SOS event stored for this episode.
        assertEquals(BehaviorEpisodeActionCommitResult.Conflict("source_conflict"), repo.commit(user, requestA, fact(), null, null))

        db.behaviorSosEventDao().insert(BehaviorSosEvent(user, sosId, start, start))
        // A resolved episode needs a completed, relieved attempt.
        assertEquals(BehaviorEpisodeActionCommitResult.Conflict("invalid_request"), repo.commit(user, requestA, fact(status = "resolved"), null, null))
        // Request ids must be canonical UUIDs.
        assertEquals(BehaviorEpisodeActionCommitResult.Conflict("invalid_request"), repo.commit(user, requestA.uppercase(), fact(), null, null))
        // None of the refused commits stored a fact.
        assertEquals(0, db.behaviorEpisodeActionDao().countFacts(user))
    }
}
