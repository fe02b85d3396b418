/*
 * Reads and rewrites a user's dopamine reflection rows through the DAO, and queues each changed
 * row's serverId under "dopamine_reflections" for sync. Every public write method runs its DAO
 * work inside syncRepository.withWritePermit. After the permit block returns, it tells the stats
 * repository the source changed and then marks the recovery display dirty. Artificial activities
 * (ids in ARTIFICIAL_STABLE_IDS) and natural activities are replaced per date by separate
 * routines; both soft-delete unwanted rows and add rows for requested ids that are missing.
 * Relapse appends always insert a new row and never check for duplicates.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.dao.DopamineReflectionDao
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.time.endOfDayEpochMs
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The recovery marker defaults to null; when it is absent, marking the display dirty does nothing.
 */
@Singleton
class DopamineReflectionRepository @Inject constructor(
    internal val dao: DopamineReflectionDao,
    internal val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker? = null
) {
    // 标记失败不影响写入结果，异常直接忽略。
    private suspend fun markRecoveryDisplayDirty(userId: String, reason: String) {
        runCatching {
            recoveryDisplayDirtyMarker?.markDirty(userId, reason)
        }
    }

    /**
     * getAll returns a flow; first() takes one snapshot and does not keep observing later changes.
     */
    suspend fun getAllReflections(userId: String) =
        dao.getAll(userId).first()

    suspend fun getLatestOccurredAt(userId: String, activityIds: List<String>): Long? {
        // A blank userId or an empty id list returns null without a query, so null means either
        // bad input or no matching row.
        if (userId.isBlank() || activityIds.isEmpty()) return null
        return dao.getLatestOccurredAtByActivityIds(userId, activityIds)
    }

    suspend fun getLatestRelapseOccurredAt(userId: String): Long? {
        if (userId.isBlank()) return null
        return dao.getLatestRelapseOccurredAt(userId)
    }

    suspend fun getTodayReflections(userId: String): List<DopamineReflection> {
        // LocalDate.now() uses the system default zone, so "today" follows the device's current
        // zone.
        return dao.getAllByDate(userId, LocalDate.now())
    }

    suspend fun getReflectionsByDateRange(
        userId: String,
        startDate: LocalDate,
        endDate: LocalDate
    ): List<DopamineReflection> {
        return dao.getByDateRange(userId, startDate, endDate)
    }

    suspend fun getMonthReflections(userId: String, month: YearMonth): List<DopamineReflection> {
        // The range runs from the month's first day to its last day, for example 2024-02 gives
        // 2024-02-01 to 2024-02-29.
        return dao.getByDateRange(userId, month.atDay(1), month.atEndOfMonth())
    }

    suspend fun replaceTodayArtificialActivities(userId: String, artificialIds: List<String>) {
        syncRepository.withWritePermit(userId) {
            // With isBackfilled false and no end time, new rows get occurredAt equal to the
            // current time.
            replaceArtificialActivitiesForDate(userId, LocalDate.now(), artificialIds, false, null)
        }
        dopamineStatsRepository.onSourceChanged(userId, "replace_today_artificial")
        markRecoveryDisplayDirty(userId, "replace_today_artificial")
    }

    // 按日期覆盖人工活动：未勾选的手动条目软删除，已勾选的每项只保留最早的一条，缺失的补建；
    // 来自行为提交的条目保持不变，也不会为其重复补建。
    internal suspend fun replaceArtificialActivitiesForDate(
        userId: String,
        date: LocalDate,
        artificialIds: List<String>,
        isBackfilled: Boolean,
        endEpochMs: Long? = null
    ) {
        val allowedArtificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        // Requested ids outside the allowed set are dropped, so an unknown id can neither create
        // nor keep a row.
        val requestedArtificialIds = artificialIds.filter { it in allowedArtificialIds }.toSet()
        val allRows = dao.getByDateAndActivityIds(userId, date, allowedArtificialIds.toList())
        val existing = allRows.filter { it.behaviorSubmissionId == null }
        // Rows with a behaviorSubmissionId are never deleted here, and their activity ids are
        // excluded from the rows created below.
        val submittedIds = allRows.filter { it.behaviorSubmissionId != null }.map { it.activityId }.toSet()

        val groupedByActivity = existing.groupBy { it.activityId }
        val now = System.currentTimeMillis()
        // An explicit endEpochMs wins. Without one, a backfill uses the end of the date and a live
        // edit uses now.
        val occurredAt = endEpochMs ?: if (isBackfilled) {
            date.endOfDayEpochMs()
        } else {
            now
        }

        groupedByActivity.forEach { (activityId, rows) ->
            val sortedRows = rows.sortedBy { it.occurredAt }
            // Only a requested activity keeps a row, and it keeps the one with the earliest
            // occurredAt. For example, manual rows for A at 09:00 and 12:00 with A requested lose
            // the 12:00 row, and an unrequested B loses all of its rows.
            val keep = if (activityId in requestedArtificialIds) {
                sortedRows.firstOrNull()
            } else {
                null
            }

            sortedRows.forEach { row ->
                if (row == keep) return@forEach
                // 没有 serverId 的条目先补一个，保证删除能同步到服务端
                val target = if (row.serverId.isBlank()) {
                    // The row is updated before the soft delete, so the queued serverId matches
                    // the one stored on the row.
                    row.copy(serverId = UUID.randomUUID().toString()).also { dao.update(it) }
                } else {
                    row
                }
                dao.softDelete(target.id, now)
                syncRepository.enqueue(userId, "dopamine_reflections", target.serverId)
            }
        }

        // Example: requested {A,B,C}, with a manual row for A and a submitted row for C, gives
        // exactly one new row, for B.
        val newRows = (requestedArtificialIds - groupedByActivity.keys - submittedIds).map { activityId ->
            DopamineReflection(
                userId = userId,
                activityId = activityId,
                activityDate = date,
                occurredAt = occurredAt,
                createdAt = now,
                updatedAt = now,
                isBackfilled = isBackfilled,
                serverId = UUID.randomUUID().toString()
            )
        }
        // If nothing is inserted, nothing is queued either.
        if (newRows.isEmpty()) return
        dao.insertAll(newRows)
        newRows.forEach { row ->
            syncRepository.enqueue(userId, "dopamine_reflections", row.serverId)
        }
    }

    suspend fun appendBackfillRelapse(userId: String, date: LocalDate, reason: String) {
        syncRepository.withWritePermit(userId) {
            // A backfilled relapse is stamped at the end of the given date, and the reason string
            // is stored as the activityId.
            val occurredAt = date.endOfDayEpochMs()
            val now = System.currentTimeMillis()
            val row = DopamineReflection(
                userId = userId,
                activityId = reason,
                activityDate = date,
                occurredAt = occurredAt,
                createdAt = now,
                updatedAt = now,
                isBackfilled = true,
                serverId = UUID.randomUUID().toString()
            )
            dao.insert(row)
            syncRepository.enqueue(userId, "dopamine_reflections", row.serverId)
        }
        dopamineStatsRepository.onSourceChanged(userId, "append_backfill_relapse")
        markRecoveryDisplayDirty(userId, "append_backfill_relapse")
    }

    suspend fun appendRelapseEvent(
        userId: String,
        reason: String,
        occurredAt: Long = System.currentTimeMillis()
    ) {
        syncRepository.withWritePermit(userId) {
            val now = System.currentTimeMillis()
            // activityDate is derived from occurredAt in the system zone, so an event a minute
            // after local midnight falls on the new date.
            val row = DopamineReflection(
                userId = userId,
                activityId = reason,
                activityDate = Instant.ofEpochMilli(occurredAt).atZone(ZoneId.systemDefault()).toLocalDate(),
                occurredAt = occurredAt,
                createdAt = now,
                updatedAt = now,
                isBackfilled = false,
                serverId = UUID.randomUUID().toString()
            )
            dao.insert(row)
            syncRepository.enqueue(userId, "dopamine_reflections", row.serverId)
        }
        dopamineStatsRepository.onSourceChanged(userId, "append_relapse")
        markRecoveryDisplayDirty(userId, "append_relapse")
    }

    // 全量修改入口：只替换历史日期中人工活动的勾选结果，保留自然活动条目不变。
    suspend fun backfillArtificialActivities(userId: String, date: LocalDate, artificialIds: List<String>) {
        // This delegates with isBackfilled true, so the row flag and the change reason both mark a
        // backfill.
        replaceHistoricalArtificialActivities(userId = userId, date = date, artificialIds = artificialIds, isBackfilled = true)
    }

    suspend fun replaceHistoricalArtificialActivities(
        userId: String,
        date: LocalDate,
        artificialIds: List<String>,
        isBackfilled: Boolean
    ) {
        syncRepository.withWritePermit(userId) {
            replaceArtificialActivitiesForDate(
                userId = userId,
                date = date,
                artificialIds = artificialIds,
                isBackfilled = isBackfilled,
                endEpochMs = date.endOfDayEpochMs()
            )
        }
        val reason = if (isBackfilled) "backfill_artificial" else "edit_historical_artificial"
        dopamineStatsRepository.onSourceChanged(userId, reason)
        markRecoveryDisplayDirty(userId, reason)
    }

    /**
     * Unlike the public wrappers, this function takes no write permit and sends no stats or dirty
     * notifications itself.
     */
    internal suspend fun replaceNaturalActivitiesForDate(
        userId: String,
        date: LocalDate,
        activityIds: List<String>,
        isBackfilled: Boolean,
        endEpochMs: Long? = null
    ): NaturalActivityWriteResult {
        val artificialStableIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS
        // Artificial ids are filtered out, so this path never touches artificial entries even if
        // the caller passes them.
        val requestedNaturalIds = activityIds.filter { it !in artificialStableIds }.toSet()
        val allRows = dao.getNaturalByDateIncludingDeleted(userId, date)
        // allRows includes soft-deleted rows so they can be restored below; existing keeps only
        // live natural rows.
        val existing = allRows.filter { it.deletedAt == null && it.activityId !in artificialStableIds }
        val activeIds = existing.map { it.activityId }.toSet()
        val toRemove = existing.filter { it.activityId !in requestedNaturalIds }
        val now = System.currentTimeMillis()
        val removed = mutableListOf<DopamineReflection>()

        toRemove.forEach { row ->
            // 没有 serverId 的条目先补一个，保证删除能同步到服务端
            val target = if (row.serverId.isBlank()) {
                row.copy(serverId = UUID.randomUUID().toString()).also { dao.update(it) }
            } else {
                row
            }
            dao.softDelete(target.id, now)
            syncRepository.enqueue(userId, "dopamine_reflections", target.serverId)
            // The removed list records each row as it is now stored, with deletedAt set to now.
            removed += target.copy(deletedAt = now)
        }

        val missingIds = requestedNaturalIds - activeIds
        if (missingIds.isEmpty()) {
            // Removals are still reported when there is nothing to add.
            return NaturalActivityWriteResult(emptyList(), removed, emptyList())
        }

        val occurredAt = endEpochMs ?: if (isBackfilled) {
            date.endOfDayEpochMs()
        } else {
            now
        }
        val updated = mutableListOf<DopamineReflection>()
        val inserted = mutableListOf<DopamineReflection>()

        missingIds.forEach { activityId ->
            // 优先恢复同一活动已软删除的条目，没有才新建
            val deletedRow = allRows.firstOrNull { it.activityId == activityId && it.deletedAt != null }
            // A restored row keeps its original occurredAt, isBackfilled and serverId; only
            // updatedAt and deletedAt change. When several deleted rows match, the first one
            // returned by the DAO is used.
            val row = deletedRow?.copy(updatedAt = now, deletedAt = null) ?: DopamineReflection(
                userId = userId,
                activityId = activityId,
                activityDate = date,
                occurredAt = occurredAt,
                createdAt = now,
                updatedAt = now,
                isBackfilled = isBackfilled,
                serverId = UUID.randomUUID().toString()
            )
            if (deletedRow == null) {
                dao.insert(row)
                inserted += row
            } else {
                dao.update(row)
                updated += row
            }
            syncRepository.enqueue(userId, "dopamine_reflections", row.serverId)
        }

        // The results are passed in the order inserted, removed, updated, which is not the order
        // in which the work was done.
        return NaturalActivityWriteResult(inserted, removed, updated)
    }
}
