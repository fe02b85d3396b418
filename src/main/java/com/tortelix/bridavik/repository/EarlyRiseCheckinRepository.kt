/*
 * Records and queries early-rise check-ins per user and date through the DAO. The month queries
 * turn a month into its first-to-last-day range before asking the DAO. Marking runs inside the
 * sync repository's write permit, where it inserts a row and queues its server id for sync. After
 * the permit it notifies dopamine stats and marks the recovery display dirty.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao
import com.tortelix.bridavik.database.entities.EarlyRiseCheckin
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.sync.repository.SyncRepository

import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EarlyRiseCheckinRepository @Inject constructor(
    private val dao: EarlyRiseCheckinDao,
    private val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker? = null
) {
    // Failures while marking the recovery display dirty are ignored.
    private suspend fun markRecoveryDisplayDirty(userId: String, sourceTable: String) {
        runCatching {
            recoveryDisplayDirtyMarker?.markDirty(
                userId,
                sourceTable
            )
        }
    }

    /**
     * Passes the month's first and last day to the DAO's range count, for a 30-day month day 1 and
     * day 30.
     */
    suspend fun countInMonth(userId: String, month: YearMonth): Int {
        val start = month.atDay(1)
        val end = month.atEndOfMonth()
        return dao.countInRange(userId, start, end)
    }

    suspend fun countTotal(userId: String): Int = dao.countByUser(userId)

    suspend fun getDaysInMonth(userId: String, month: YearMonth): Set<Int> {
        val start = month.atDay(1)
        val end = month.atEndOfMonth()
        // Keeps only dates in the requested month and reduces them to day numbers, so repeated
        // dates collapse in the set.
        return dao.getDatesInRange(userId, start, end)
            .filter { it.year == month.year && it.monthValue == month.monthValue }
            .map { it.dayOfMonth }
            .toSet()
    }

    suspend fun has(userId: String, date: LocalDate = LocalDate.now()): Boolean =
        dao.exists(userId, date) > 0

    suspend fun mark(userId: String, date: LocalDate = LocalDate.now()): Long {
        val id = syncRepository.withWritePermit(userId) {
            val now = System.currentTimeMillis()
            val checkinToInsert =
                EarlyRiseCheckin(
                    userId = userId,
                    date = date,
                    createdAt = now,
                    serverId = UUID.randomUUID().toString(),
                    syncUpdatedAt = now,
                    checkinTime = now
                )
            // The code treats -1 as no row inserted, and then reads back the row already stored
            // for that date instead.
            val insertedId = dao.insertIgnore(checkinToInsert)
            val inserted = if (insertedId != -1L) {
                checkinToInsert.copy(id = insertedId)
            } else {
                dao.getByDate(userId, date)
            }
            // On a duplicate, the existing row's server id is queued again; a missing row or blank
            // id skips queueing.
            if (inserted?.serverId?.isNotBlank() == true) {
                syncRepository.enqueue(userId, "early_rise_checkins", inserted.serverId)
            }
            // The caller gets -1 when the date was already marked.
            insertedId
        }
        // These run after the permit block finishes, for new and duplicate marks alike.
        dopamineStatsRepository.onSourceChanged(userId, reason = "early_rise_checkin")
        markRecoveryDisplayDirty(userId, sourceTable = "early_rise_checkin")
        return id
    }
}
