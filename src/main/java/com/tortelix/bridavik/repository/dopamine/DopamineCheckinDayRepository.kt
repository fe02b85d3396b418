/*
 * Keeps one check-in row per user and calendar date in the DAO, and answers whether a given day or
 * month has completed check-ins. Writes either revive an existing row (a soft-deleted one
 * included) or create a new one with a random server id, then enqueue that id for sync. The public
 * upsert holds the sync write permit around the write, then notifies the stats repository and
 * marks the recovery display dirty. The in-transaction variant writes and enqueues the same way
 * but does neither follow-up.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class DopamineCheckinDayRepository @Inject constructor(
    private val dao: DopamineCheckinDayDao,
    private val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker? = null
) {
    /**
     * With no marker injected this does nothing, and because it runs after the write has finished,
     * an exception here cannot undo the saved row.
     */
    private suspend fun markRecoveryDisplayDirty(userId: String, source: String) {
        // Failures while marking the recovery display are ignored.
        runCatching {
            recoveryDisplayDirtyMarker?.markDirty(userId, source)
        }
    }

    suspend fun getByDate(userId: String, date: LocalDate): DopamineCheckinDay? =
        dao.getByDate(userId, date)

    /**
     * Dates outside the month are filtered out even though the DAO is asked for exactly its first
     * and last day. For example, for February 2024 the range is 2024-02-01 to 2024-02-29, and a
     * row on 2024-02-10 yields 10.
     */
    suspend fun getCompletedDaysInMonth(userId: String, month: YearMonth): Set<Int> =
        dao.getDatesInRange(userId, month.atDay(1), month.atEndOfMonth())
            .asSequence()
            .filter { it.year == month.year && it.month.value == month.monthValue }
            .map { it.dayOfMonth }
            .toSet()

    suspend fun hasCompletedDay(userId: String, date: LocalDate): Boolean =
        dao.getByDate(userId, date) != null

    /**
     * Maps each emission of the DAO flow to true when a row exists for that date and to false when
     * it does not.
     */
    fun observeCompletedDay(userId: String, date: LocalDate): Flow<Boolean> =
        dao.observeByDate(userId, date).map { it != null }

    suspend fun upsertCompletedDay(
        userId: String,
        date: LocalDate,
        completedAt: Long = System.currentTimeMillis(),
        isBackfilled: Boolean = false
    ) {
        syncRepository.withWritePermit(userId) {
            // Deleted rows are read too, so removing a day and completing it again revives that
            // same row by clearing deletedAt. The row keeps its original completedAt, and a blank
            // serverId is replaced with a fresh UUID.
            val existing = dao.getByDateIncludingDeleted(userId, date)
            val day = existing?.copy(
                isBackfilled = isBackfilled,
                serverId = existing.serverId.ifBlank { UUID.randomUUID().toString() },
                syncUpdatedAt = completedAt,
                deletedAt = null
            ) ?: DopamineCheckinDay(
                userId = userId,
                checkinDate = date,
                completedAt = completedAt,
                isBackfilled = isBackfilled,
                serverId = UUID.randomUUID().toString(),
                syncUpdatedAt = completedAt
            )
            dao.insert(day)
            // The sync queue is keyed by serverId, which is why it is filled in before this call.
            syncRepository.enqueue(userId, "dopamine_checkin_days", day.serverId)
        }
        // Runs only after the permit block returns, so stats and display are updated after the
        // write and enqueue are done.
        dopamineStatsRepository.onSourceChanged(userId, "upsert_checkin_day")
        markRecoveryDisplayDirty(userId, "upsert_checkin_day")
    }

    /**
     * The row logic matches upsertCompletedDay, but no permit is taken here and no stats or
     * display update happens. created is true only when no row existed at all, not even a deleted
     * one.
     */
    internal suspend fun upsertCompletedDayInTransaction(
        userId: String,
        date: LocalDate,
        completedAt: Long,
        isBackfilled: Boolean
    ): CheckinDayWriteResult {
        val existing = dao.getByDateIncludingDeleted(userId, date)
        val day = existing?.copy(
            isBackfilled = isBackfilled,
            serverId = existing.serverId.ifBlank { UUID.randomUUID().toString() },
            syncUpdatedAt = completedAt,
            deletedAt = null
        ) ?: DopamineCheckinDay(
            userId = userId,
            checkinDate = date,
            completedAt = completedAt,
            isBackfilled = isBackfilled,
            serverId = UUID.randomUUID().toString(),
            syncUpdatedAt = completedAt
        )
        dao.insert(day)
        syncRepository.enqueue(userId, "dopamine_checkin_days", day.serverId)
        return CheckinDayWriteResult(row = day, created = existing == null)
    }
}
