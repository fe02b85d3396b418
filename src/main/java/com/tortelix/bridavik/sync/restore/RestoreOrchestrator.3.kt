package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncMetaData
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreOrchestrator @Inject constructor(
    private val db: BridavikDatabase,
    private val syncApiService: SyncApiService,
    private val syncRepository: SyncRepository,
    private val operationExecutor: SyncOperationExecutor
) {

    /**
     * 覆盖本机数据前的检查：本机已有核心数据时，云端快照或增量记录中至少要有一类非空的可恢复核心数据，
     * 否则抛出异常并保留本机数据。
     */
    private suspend fun ensureReplaceLocalHasRestorableCoreData(
        userId: String,
        replaceLocal: Boolean,
        snapshot: SyncSnapshotDownloadData?,
        entries: List<SyncEntry>
    ) {
        if (!replaceLocal) return
        // With no local core data there is nothing to lose, so replacement may proceed even from
        // an empty backup.
        if (!syncRepository.hasLocalCoreData(userId)) return
        val snapshotHasCoreData = RESTORABLE_CORE_ENTITY_TYPES.any { type ->
            val element = snapshot?.payload?.get(type) ?: return@any false
            when {
                // Only a non-empty array or object counts; null, primitive or empty values leave
                // that type unrestorable.
                element.isJsonArray -> element.asJsonArray.size() > 0
                element.isJsonObject -> element.asJsonObject.size() > 0
                else -> false
            }
        }
        val entriesHaveCoreData = entries.any { entry ->
            entry.entityType in RESTORABLE_CORE_ENTITY_TYPES &&
                entry.deletedAt == null &&
                (entry.payload?.size() ?: 0) > 0
        }
        // Throwing here, before any replacement, is what keeps the local data.
        if (!snapshotHasCoreData && !entriesHaveCoreData) {
            throw IllegalStateException("云端备份不包含可恢复的核心数据，已保留本机数据")
        }
    }

    private suspend fun fetchRestoreMeta(session: RestoreSession): SyncMetaData {
        val operation = SyncOperationRequest(
            userId = session.userId,
            operation = SyncOperation.RESTORE_META,
            ignoreFeedbackAfterCancel = true
        )
        val result = operationExecutor.executeGuarded(
            operation = operation,
            request = { syncApiService.getMeta("Bearer ${session.token}", session.userId, session.sessionId) },
            extractBody = { body -> body.data }
        ) { commit -> commitCurrent(session, SyncOperation.RESTORE_META) { commit() } }
        return result.valueOrThrow()
    }

    private suspend fun normalizeUserDataDates(userId: String) {
        val userData = db.userDataDao().getUserDataOnce(userId) ?: return
        val today = LocalDate.now().toString()
        // String equality against LocalDate's ISO yyyy-MM-dd text; an unchanged day skips the
        // write.
        if (userData.lastTaskResetDate == today) return
        db.userDataDao().updateUserData(userData.copy(dailyTaskCompleted = false, lastTaskResetDate = today))
    }
}
