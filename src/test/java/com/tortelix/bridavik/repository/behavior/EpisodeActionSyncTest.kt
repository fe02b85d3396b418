/*
 * Tests run one uploaded episode action through BehaviorEpisodeActionOutboxProcessor on a
 * Robolectric database and check what each server answer leaves on the fact and outbox rows. setup
 * stores an SOS event, then builds a repository whose commits queue outbox rows, and a processor
 * whose transport hands the finished Setup to the test's submit lambda. That lambda can therefore
 * commit again while an upload is in flight. The clock is pinned to now, the upload scheduler does
 * nothing, and reconcileNow records each user the processor asks to reconcile at once. Each test
 * commits, calls processNext, and then reads rows back through the DAO.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import com.tortelix.bridavik.database.entities.BehaviorSosEvent
import com.tortelix.bridavik.domain.behavior.BehaviorEpisode
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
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
 * Sync merge rules for episode actions: what the server's answer to an uploaded action does to the
 * local fact and its outbox row, as BehaviorEpisodeActionOutboxProcessor applies it.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeActionSyncTest {
    private val user = "user-1"
    /**
     * sosId names both the stored SOS event and the fact's episode, and instanceId keys the fact.
     * requestA and requestB key two separate outbox rows for that one fact.
     */
    private val sosId = "0b7f1c36-3c55-4a3b-9d4e-2f7a1c9e8b11"
    private val instanceId = "6d0a7e52-8a1f-4a7c-b3d2-91c4e5f60a22"
    private val requestA = "1f4e6a28-7b3c-4d59-8e0a-b2c3d4e5f644"
    private val requestB = "2a5f7b39-8c4d-4e6a-9f1b-c3d4e5f60755"
    /**
     * start is a fixed epoch-millisecond base, and now is one minute later, so now is
     * 1_700_000_060_000. The repository clock always returns now, while the fact's own times fall
     * between them.
     */
    private val start = 1_700_000_000_000L
    private val now = start + 60_000L

    /**
     * The field is nullable so that close() also works for a test that failed before setup created
     * a database.
     */
    private var database: BridavikDatabase? = null
    /**
     * Holds user ids in call order; the conflict test expects exactly one entry.
     */
    private val reconcileNow = mutableListOf<String>()

    @After
    fun close() {
        database?.close()
    }

    private class Setup(
        val db: BridavikDatabase,
        val repository: RoomBehaviorEpisodeActionRepository,
        val processor: BehaviorEpisodeActionOutboxProcessor,
    )

    private fun setup(submit: suspend (Setup) -> BehaviorTransportResult): Setup = runBlocking {
        val db = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication()).also { database = it }
        /**
         * The fact's episode names sosId, so its SOS event is stored before anything is committed,
         * with start as both of its times.
         */
        db.behaviorSosEventDao().insert(BehaviorSosEvent(user, sosId, start, start))
        val repository = RoomBehaviorEpisodeActionRepository(
            database = db,
            scheduler = object : BehaviorEpisodeActionUploadScheduler {
                // The upload scheduler is a no-op, so uploads happen only when a test calls
                // processNext itself.
                override fun schedule(userId: String) = Unit
            },
            clock = BehaviorClock { now },
            syncRepository = PermitOnlySyncRepository,
            reminderOwner = SilentReminderOwner,
        )
        /**
         * The transport object must capture setup before the Setup holding the processor exists.
         * It is assigned just below, before setup returns, and submit only runs later from
         * processNext.
         */
        lateinit var setup: Setup
        val processor = BehaviorEpisodeActionOutboxProcessor(
            database = db,
            transport = object : BehaviorEpisodeActionTransport {
                // Every upload ignores the user id and request body and returns whatever the
                // test's lambda returns for the shared Setup.
                override suspend fun submit(userId: String, requestBody: String) = submit(setup)
            },
            syncRepository = PermitOnlySyncRepository,
            sourceReadinessGateway = object : RelapseSourceReadinessGateway {
                // Source readiness is ACCEPTED for every user and submission.
                override suspend fun ensure(userId: String, submissionId: String) = RelapseSourceReadiness.ACCEPTED
            },
            reconciliationScheduler = object : BehaviorEpisodeActionReconciliationScheduler {
                override fun schedule(userId: String) = Unit
                // Of the three scheduler calls, only reconcileNow leaves a trace for the tests to
                // check.
                override fun reconcileNow(userId: String) { reconcileNow += userId }
                override fun cancel(userId: String) = Unit
            },
        )
        setup = Setup(db, repository, processor)
        setup
    }

    /**
     * Builds the same fact for every commit: a two-hour episode window from start, a decision made
     * at start + 1_000, and no action attempt. Its default updatedAt is start + 2_000, and the
     * second test passes start + 3_000 for a newer edit.
     */
    private fun fact(updatedAt: Long = start + 2_000L) = BehaviorEpisodeActionFact(
        contractVersion = 1,
        episode = BehaviorEpisode("sos", sosId, sosId, "active", start, start + 2 * 60 * 60 * 1000L),
        decision = EpisodeActionDecision(instanceId, "deep_breathing", "deep_breathing", "accepted", "local_episode_action_fixed_v1", start + 1_000L),
        actionAttempt = null,
        updatedAt = updatedAt,
    )

    @Test
    fun acceptedUploadStampsTheServerReceiptOnTheFact() = runBlocking {
        val s = setup { BehaviorTransportResult.Accepted("accepted", serverReceivedAt = 777L) }
        s.repository.commit(user, requestA, fact(), null, null)

        // The first call uploads requestA. The final call returns Empty because no outbox row is
        // still pending.
        assertEquals(BehaviorProcessResult.Accepted(requestA), s.processor.processNext(user, "worker", now))
        // The server's receipt time 777 is copied onto the fact that instanceId keys.
        assertEquals(777L, s.db.behaviorEpisodeActionDao().getFact(user, instanceId)!!.serverReceivedAt)
        assertEquals("accepted", s.db.behaviorEpisodeActionDao().getOutbox(user, requestA)!!.status)
        assertEquals(0, s.db.behaviorEpisodeActionDao().countPending(user))
        assertEquals(BehaviorProcessResult.Empty, s.processor.processNext(user, "worker", now))
    }

    @Test
    fun receiptForAFactChangedMeanwhileLeavesTheNewerLocalFactUnstamped() = runBlocking {
        val s = setup { setup ->
            // The user edits the action while the upload of the first version is in flight.
            setup.repository.commit(user, requestB, fact(updatedAt = start + 3_000L), null, null)
            BehaviorTransportResult.Accepted("accepted", serverReceivedAt = 777L)
        }
        // Only requestA is queued when processNext starts; requestB is added from inside the
        // transport call.
        s.repository.commit(user, requestA, fact(), null, null)

        assertEquals(BehaviorProcessResult.Accepted(requestA), s.processor.processNext(user, "worker", now))
        val stored = s.db.behaviorEpisodeActionDao().getFact(user, instanceId)!!
        // The stored fact is the newer edit. The receipt 777 answered the start + 2_000 version,
        // so serverReceivedAt stays null.
        assertEquals(start + 3_000L, stored.clientUpdatedAt)
        assertNull(stored.serverReceivedAt)
        // The newer edit still has its own row waiting to upload.
        assertEquals("pending", s.db.behaviorEpisodeActionDao().getOutbox(user, requestB)!!.status)
    }

    @Test
    fun serverErrorsRetryWithBackoffAndConflictsAskForReconciliation() = runBlocking {
        // The transport reads answer on each call, so the test can change the server's reply
        // between processNext calls.
        var answer: BehaviorTransportResult = BehaviorTransportResult.HttpFailure(503, "unavailable")
        val s = setup { answer }
        s.repository.commit(user, requestA, fact(), null, null)

        assertEquals(BehaviorProcessResult.RetryScheduled(requestA), s.processor.processNext(user, "worker", now))
        val retried = s.db.behaviorEpisodeActionDao().getOutbox(user, requestA)!!
        assertEquals(503, retried.lastHttpStatus)
        // A 503 schedules the first retry 30_000 ms after now, at 1_700_000_090_000.
        assertEquals(now + 30_000L, retried.nextAttemptAt)
        // A failed upload leaves the fact without a receipt.
        assertNull(s.db.behaviorEpisodeActionDao().getFact(user, instanceId)!!.serverReceivedAt)
        // Not due again before its backoff ends.
        assertEquals(BehaviorProcessResult.Empty, s.processor.processNext(user, "worker", now + 1_000L))

        answer = BehaviorTransportResult.HttpFailure(409, "action_attempt_conflict")
        // At exactly now + 30_000 the row is due again. This time a 409 ends it as Terminal and
        // marks its outbox row conflict.
        assertEquals(BehaviorProcessResult.Terminal(requestA), s.processor.processNext(user, "worker", now + 30_000L))
        assertEquals("conflict", s.db.behaviorEpisodeActionDao().getOutbox(user, requestA)!!.status)
        // Only the conflict requested an immediate reconciliation; the earlier 503 retry added
        // nothing to the list.
        assertEquals(listOf(user), reconcileNow)
    }
}
