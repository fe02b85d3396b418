package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorSosEvent
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hands out the SOS event an episode is built from: a given id is looked up, otherwise a recent
 * pending event is reused or a new one is stored.
 */
@Singleton
class RoomSosEpisodeSourceAdapter @Inject constructor(
    private val database: BridavikDatabase,
    private val sourceChanges: BehaviorEpisodeSourceChanges,
    private val syncRepository: SyncRepository,
    private val clock: BehaviorClock,
    private val idProvider: SosEventIdProvider,
) : SosEpisodeSourceAdapter {
    /**
     * Serializes resolve calls, so two concurrent callers cannot both miss the pending lookup and
     * each insert a new event.
     */
    private val sourceMutex = Mutex()

    override suspend fun resolve(userId: String, eventId: String?): SosEpisodeSourceResult = sourceMutex.withLock {
        if (userId.isBlank()) return SosEpisodeSourceResult.Unavailable("account_missing")
        val now = clock.now()
        // A non-positive clock value is refused before it can be stored as a start time or used in
        // the window arithmetic.
        if (now <= 0L) return SosEpisodeSourceResult.Unavailable("invalid_event_time")
        if (eventId != null) return resolveRestored(userId, eventId, now)

        // Pending SOS events are reused within a two-hour window.
        val source = database.behaviorSosEventDao().getLatestPending(userId, now - 7_200_000L)
        val selectedEventId = source?.sosEventId ?: idProvider.nextId()
        // The id check covers both a reused event id and a freshly generated one.
        if (!selectedEventId.isCanonicalSosUuid()) return SosEpisodeSourceResult.Unavailable("invalid_event_id")
        if (source == null) {
            val created = createSource(userId, selectedEventId, now)
            // A failed insert, such as a clash with an existing row, yields Unavailable instead of
            // a Ready ref for an event that was not stored.
            if (!created) return SosEpisodeSourceResult.Unavailable("event_identity_conflict")
        }
        return SosEpisodeSourceResult.Ready(source(userId, selectedEventId))
    }

    /**
     * Runs outside sourceMutex, so only the write permit guards this update.
     */
    override suspend fun markPrepared(sos: BehaviorEpisodeSourceRef.Sos) {
        syncRepository.withWritePermit(sos.user.value) {
            database.behaviorSosEventDao().markRecommendationReady(sos.user.value, sos.eventId)
        }
    }

    /**
     * runCatching turns any insert exception into false, and the change notice is sent only on
     * success, after the write permit block returns.
     */
    private suspend fun createSource(userId: String, eventId: String, startedAt: Long): Boolean = syncRepository.withWritePermit(userId) {
        runCatching {
            database.behaviorSosEventDao().insert(
                BehaviorSosEvent(
                    userId = userId,
                    sosEventId = eventId,
                    startedAt = startedAt,
                    createdAt = startedAt,
                    recommendationPending = true,
                    sourceTimezone = ZoneId.systemDefault().id,
                ),
            )
        }.isSuccess
    }.also { created -> if (created) sourceChanges.sourceChanged(BehaviorEpisodeSourceChange.SosChanged(BehaviorEpisodeUser(userId), eventId, startedAt)) }

    private suspend fun resolveRestored(userId: String, eventId: String, now: Long): SosEpisodeSourceResult {
        // A malformed id is treated as Missing, not Unavailable.
        if (!eventId.isCanonicalSosUuid()) return SosEpisodeSourceResult.Missing
        val source = database.behaviorSosEventDao().get(userId, eventId) ?: return SosEpisodeSourceResult.Missing
        // A restored SOS event expires two hours after it started.
        if (now >= source.startedAt + 7_200_000L) return SosEpisodeSourceResult.Expired
        return SosEpisodeSourceResult.Ready(source(userId, eventId))
    }

    private fun source(userId: String, eventId: String): BehaviorEpisodeSourceRef.Sos =
        BehaviorEpisodeSourceRef.Sos(user = BehaviorEpisodeUser(userId), eventId = eventId)
}
