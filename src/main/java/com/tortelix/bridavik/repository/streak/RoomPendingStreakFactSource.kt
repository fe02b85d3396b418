/*
 * Gives the latest relapse timestamp for a user and whether sync needs attention, merging database
 * relapse rows and outbox counts with the custom check-in repository. The suspend methods and the
 * Flow methods compute the same answers. Legacy rows whose date the check-in repository supersedes
 * are dropped, and the newer of the legacy and artificial timestamps wins. Attention is needed
 * when either pending count is above zero.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.BehaviorOutboxDao
import com.tortelix.bridavik.database.dao.BehaviorRelapseStateDao
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class RoomPendingStreakFactSource @Inject constructor(
    database: BridavikDatabase,
    private val customCheckinRepository: CustomCheckinRepository,
) : PendingStreakFactSource {

    private val dao = database.behaviorRelapseStateDao()
    private val outboxDao = database.behaviorOutboxDao()

    /**
     * Only rows with server status "active" and no deletion request count. A row whose localDate
     * fails to parse is kept, because the null parse result falls through to false.
     */
    override suspend fun getLatestRelapse(userId: String): Long? {
        val legacy = dao
            .getAllByUser(userId)
            .filter { it.serverStatus == "active" && it.deletionRequestId == null }
            .filterNot { row ->
                runCatching { LocalDate.parse(row.localDate) }.getOrNull()
                    ?.let { customCheckinRepository.supersedesLegacyDate(userId, it) }
                    ?: false
            }
        val legacyMaxMs = legacy.maxOfOrNull { it.occurredAt }
        val artificialMaxMs = customCheckinRepository.latestArtificialSaveAt(userId)
        // Yields the larger of the two, or null only when both are null; for example, legacy 1000
        // with artificial null gives 1000.
        return listOfNotNull(legacyMaxMs, artificialMaxMs).maxOrNull()
    }

    override suspend fun needsSyncAttention(userId: String): Boolean =
        outboxDao.countNeedsActionByUser(userId) > 0 ||
            customCheckinRepository.pendingCount(userId) > 0

    /**
     * The day-changes value is ignored and only makes the supersede filter rerun when that flow
     * emits. Nothing is emitted until all three flows have emitted.
     */
    override fun observeLatestRelapse(userId: String): Flow<Long?> =
        combine(
            dao.observeActiveRows(userId),
            customCheckinRepository.observeLatestArtificialSaveAt(userId),
            customCheckinRepository.observeDayChanges(userId),
        ) { rows, artificialMaxMs, _ ->
            val legacyMaxMs = rows
                .filterNot { row ->
                    runCatching { LocalDate.parse(row.localDate) }.getOrNull()
                        ?.let { customCheckinRepository.supersedesLegacyDate(userId, it) }
                        ?: false
                }
                .maxOfOrNull { it.occurredAt }
            listOfNotNull(legacyMaxMs, artificialMaxMs).maxOrNull()
        }

    override fun observeNeedsSyncAttention(userId: String): Flow<Boolean> =
        combine(
            outboxDao.observeNeedsActionByUser(userId),
            customCheckinRepository.observePendingCount(userId),
        ) { needsAction, artificialPending ->
            needsAction > 0 || artificialPending > 0
        }
}
