/*
 * Tests RoomSosInterventionRepository.createEpisode on a Robolectric database. The clock is
 * controlled by the test, event ids are drawn from a queue, and the lifecycle answers every call
 * with the shared outcome field. sourceChanges records each change and reports Applied, and the
 * binder given to createEpisode records each id it binds. Tests move now forward, swap outcome and
 * push ids, then check the result, the stored SOS rows, the recorded changes and the bindings.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Asking for SOS help: RoomSosInterventionRepository.createEpisode stores the SOS event, reuses a
 * pending one for two hours, binds the help route and marks the event ready once a recommendation
 * stands, and refuses events it cannot identify.
 */
@RunWith(RobolectricTestRunner::class)
class SosEpisodeCreationTest {
    private val user = "user-1"
    private val firstId = "0b7f1c36-3c55-4a3b-9d4e-2f7a1c9e8b11"
    private val secondId = "1f4e6a28-7b3c-4d59-8e0a-b2c3d4e5f644"
    private val hour = 3_600_000L
    /**
     * Tests move the clock forward in hours; the second test sets it to 0.
     */
    private var now = 1_700_000_000_000L
    /**
     * idProvider takes ids from the front, and Kotlin's ArrayDeque.removeFirst throws on an empty
     * queue. The first test creates its two events from these two ids.
     */
    private val ids = ArrayDeque(listOf(firstId, secondId))
    private val changes = mutableListOf<BehaviorEpisodeSourceChange>()
    private val bound = mutableListOf<String>()
    /**
     * Until a test sets a Ready outcome, the lifecycle offers no recommendation.
     */
    private var outcome: LifecycleOutcome = LifecycleOutcome.Unavailable("recommendation_pending")
    private var database: BridavikDatabase? = null

    @After
    fun close() {
        database?.close()
    }

    /**
     * observe, prepare and submit all read outcome when they are called; states is always empty.
     */
    private val lifecycle = object : BehaviorEpisodeLifecycle {
        override fun observe(source: BehaviorEpisodeSourceRef): Flow<LifecycleOutcome> = flowOf(outcome)
        override fun states(user: BehaviorEpisodeUser): Flow<List<BehaviorEpisodeSnapshot>> = flowOf(emptyList())
        override suspend fun prepare(source: BehaviorEpisodeSourceRef): LifecycleOutcome = outcome
        override suspend fun submit(command: BehaviorEpisodeCommand): LifecycleOutcome = outcome
    }

    /**
     * Each call creates a fresh database and keeps it in database so that close() closes it.
     */
    private fun repository(): Pair<RoomSosInterventionRepository, BridavikDatabase> {
        val db = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication()).also { database = it }
        return RoomSosInterventionRepository(
            database = db,
            lifecycle = lifecycle,
            sourceChanges = object : BehaviorEpisodeSourceChanges {
                override suspend fun sourceChanged(change: BehaviorEpisodeSourceChange): SourceChangeOutcome {
                    changes += change
                    return SourceChangeOutcome.Applied
                }
            },
            syncRepository = PermitOnlySyncRepository,
            clock = BehaviorClock { now },
            idProvider = SosEventIdProvider { ids.removeFirst() },
        ) to db
    }

    /**
     * Builds a decidable SOS snapshot whose episode id equals the event id. Its window runs from
     * now to now + 2 hours as read at the call.
     */
    private fun ready(eventId: String) = LifecycleOutcome.Ready(
        BehaviorEpisodeSnapshot(
            source = BehaviorEpisodeSourceRef.Sos(BehaviorEpisodeUser(user), eventId),
            episodeId = eventId,
            episodeType = "sos",
            windowStartedAt = now,
            windowExpiresAt = now + 2 * hour,
            phase = BehaviorEpisodePhase.DECIDABLE,
            recommendationInstanceId = "6d0a7e52-8a1f-4a7c-b3d2-91c4e5f60a22",
            recommendedActionKey = "deep_breathing",
            reasonCode = null,
            recommendationModelVersion = "local_episode_action_fixed_v1",
        ),
    )

    @Test
    fun aPendingSosIsReusedForTwoHoursAndMarkedReadyOnceRecommended() = runBlocking {
        val (repository, db) = repository()
        val binder = SosRouteIdentityBinder { bound += it }
        // started keeps the first event's time before the clock moves.
        val started = now
        // With no recommendation yet, the new event is returned as Pending and stored with
        // recommendationPending set. One SosChanged is reported carrying its start time.
        assertEquals(SosInterventionResult.Pending(firstId), repository.createEpisode(user, binder))
        assertTrue(db.behaviorSosEventDao().get(user, firstId)!!.recommendationPending)
        assertEquals(listOf(BehaviorEpisodeSourceChange.SosChanged(BehaviorEpisodeUser(user), firstId, started)), changes)

        now += hour
        // One hour later the same event is reused, and no second change is reported.
        assertEquals(SosInterventionResult.Pending(firstId), repository.createEpisode(user, binder))
        assertEquals(1, changes.size)
        // The reused event keeps its first start.
        assertEquals(started, db.behaviorSosEventDao().get(user, firstId)!!.startedAt)

        // now is now started + 10_800_000, three hours in, past the two-hour reuse, so a new event
        // with secondId is created.
        now += 2 * hour
        assertEquals(SosInterventionResult.Pending(secondId), repository.createEpisode(user, binder))

        outcome = ready(secondId)
        // Once the lifecycle is Ready for secondId, the same event comes back Saved and its
        // pending flag is cleared.
        val saved = repository.createEpisode(user, binder) as SosInterventionResult.Saved
        assertEquals(secondId, saved.intervention.sosEventId)
        assertFalse(db.behaviorSosEventDao().get(user, secondId)!!.recommendationPending)
        // All four calls bound their event id to the route, the reused ones included.
        assertEquals(listOf(firstId, firstId, secondId, secondId), bound)
        // Reuse stored no extra row, so two events exist for the user.
        assertEquals(2, db.behaviorSosEventDao().countByUser(user))
    }

    @Test
    fun noAccountBadClockOrMalformedIdStoresNothing() = runBlocking {
        val (repository, db) = repository()
        val binder = SosRouteIdentityBinder { bound += it }
        // A blank user id is refused first.
        assertEquals(SosInterventionResult.Conflict("account_missing"), repository.createEpisode(" ", binder))
        // A malformed id is placed at the front of the queue, so the next event draws it.
        ids.addFirst("not-a-uuid")
        assertEquals(SosInterventionResult.Conflict("invalid_event_id"), repository.createEpisode(user, binder))
        // A zero clock is refused as an invalid event time.
        now = 0L
        assertEquals(SosInterventionResult.Conflict("invalid_event_time"), repository.createEpisode(user, binder))
        // None of the refused calls stored an event, bound a route or reported a change.
        assertEquals(0, db.behaviorSosEventDao().countByUser(user))
        assertTrue(bound.isEmpty() && changes.isEmpty())
    }
}
