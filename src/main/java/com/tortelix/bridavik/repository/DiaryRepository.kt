/*
 * Saves, edits, deletes and reads diary entries for one user, and keeps each row change in step
 * with a sync queue entry and reflection-completion bookkeeping. Each write first takes the sync
 * write permit for the user. Most writes then run in one Room transaction that saves the row,
 * enqueues its serverId under "diary_entries", updates completion records for REFLECTION entries
 * and marks the recovery display dirty. Completion upload is scheduled only after the permit block
 * returns, so it runs after the transaction has finished. Entries with a blank serverId get a
 * random UUID before they are enqueued.
 */
package com.tortelix.bridavik.repository

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.DiaryDao
import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.database.entities.DiaryType
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * When recoveryDisplayDirtyMarker is left null, the safe call below skips dirty marking entirely.
 */
class DiaryRepository @Inject constructor(
    private val diaryDao: DiaryDao,
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val completionOwner: ReflectionDiaryCompletionOwner,
    private val clock: BehaviorClock,
    private val recoveryDisplayDirtyMarker: RecoveryDisplayDirtyMarker? = null
) {

    // Failures while marking the recovery display dirty are ignored
    private suspend fun markRecoveryDisplayDirty(userId: String, reason: String) {
        // Any exception from the marker is caught here, so it never aborts the surrounding
        // transaction.
        runCatching {
            recoveryDisplayDirtyMarker?.markDirty(userId, reason)
        }
    }

    /**
     * 获取所有日记
     */
    fun getAllDiaries(userId: String): Flow<List<DiaryEntry>> = diaryDao.getAllDiaries(userId)

    /**
     * 搜索日记
     */
    fun searchDiaries(userId: String, searchQuery: String): Flow<List<DiaryEntry>> = 
        diaryDao.searchDiaries(userId, searchQuery)

    /**
     * 根据ID获取日记
     */
    suspend fun getDiaryById(userId: String, id: Long): DiaryEntry? = diaryDao.getDiaryById(userId, id)

    /**
     * 插入日记
     */
    suspend fun insertDiary(userId: String, title: String, content: String, type: DiaryType): Long {
        // The permit block returns the transaction's result, so the Room row id passes out through
        // both lambdas.
        val id = syncRepository.withWritePermit(userId) {
            database.withTransaction {
                // One timestamp serves as createdAt, updatedAt and the completion record time.
                val current = clock.now()
                val entry = DiaryEntry(
                    userId = userId,
                    title = title,
                    content = content,
                    type = type,
                    createdAt = current,
                    updatedAt = current,
                    serverId = UUID.randomUUID().toString()
                )
                val id = diaryDao.insertDiary(entry)
                // The sync queue is keyed by serverId, not by the local Long row id.
                syncRepository.enqueue(userId, "diary_entries", entry.serverId)
                if (type == DiaryType.REFLECTION) {
                    completionOwner.recordNew(entry, current)
                }
                markRecoveryDisplayDirty(userId, "insert_diary")
                id
            }
        }
        // Upload is scheduled for every diary type, not only REFLECTION.
        completionOwner.scheduleUpload(userId)
        return id
    }

    /**
     * 更新日记
     */
    suspend fun updateDiary(userId: String, id: Long, title: String, content: String) {
        syncRepository.withWritePermit(userId) {
            database.withTransaction {
                // If no row matches, the transaction yields null and writes nothing, but
                // scheduleUpload below still runs.
                val entry = diaryDao.getDiaryById(userId, id) ?: return@withTransaction null
                // A serverId filled in here is saved by the updateDiary call below, because the
                // later copy keeps it.
                val entryToUpdate = if (entry.serverId.isBlank()) {
                    entry.copy(serverId = UUID.randomUUID().toString())
                } else {
                    entry
                }
                val updatedEntry = entryToUpdate.copy(
                    title = title,
                    content = content,
                    updatedAt = clock.now()
                )
                diaryDao.updateDiary(updatedEntry)
                syncRepository.enqueue(userId, "diary_entries", updatedEntry.serverId)
                if (updatedEntry.type == DiaryType.REFLECTION) {
                    // Edits pass two arguments to reviseExisting, while deletion also passes its
                    // timestamp as a third.
                    completionOwner.reviseExisting(updatedEntry, updatedEntry.updatedAt)
                }
                markRecoveryDisplayDirty(userId, "update_diary")
            }
        }
        completionOwner.scheduleUpload(userId)
    }

    /**
     * 删除日记
     */
    suspend fun deleteDiary(entry: DiaryEntry) {
        val userId = entry.userId
        syncRepository.withWritePermit(userId) {
            database.withTransaction {
                // softDelete takes only the id and a time, so a newly generated serverId must be
                // written with its own updateDiary first.
                val entryForSync = if (entry.serverId.isBlank()) {
                    val missingServerId = entry.copy(serverId = UUID.randomUUID().toString())
                    diaryDao.updateDiary(missingServerId)
                    missingServerId
                } else {
                    entry
                }
                val current = clock.now()
                diaryDao.softDelete(entryForSync.id, current)
                syncRepository.enqueue(entryForSync.userId, "diary_entries", entryForSync.serverId)
                if (entryForSync.type == DiaryType.REFLECTION) {
                    // Completion data is revised from the entry passed in by the caller, not from
                    // a fresh read of the row.
                    completionOwner.reviseExisting(entryForSync, current, current)
                }
                markRecoveryDisplayDirty(
                    entryForSync.userId,
                    "delete_diary"
                )
            }
        }
        completionOwner.scheduleUpload(entry.userId)
    }

    /**
     * 标记日记为已回顾
     */
    suspend fun markDiaryAsRevisited(userId: String, id: Long) {
        // No transaction wraps these steps. The stamp, the reread, the serverId fill and the
        // enqueue are separate DAO calls under the permit, with no completion update and no upload
        // scheduling.
        syncRepository.withWritePermit(userId) {
            diaryDao.markDiaryAsRevisited(userId, id, clock.now())
            // The row is read again after stamping, so a missing row returns only after the
            // revisit call has already run.
            val entry = diaryDao.getDiaryById(userId, id) ?: return@withWritePermit
            val entryForSync = if (entry.serverId.isBlank()) {
                val missingServerId = entry.copy(serverId = UUID.randomUUID().toString())
                diaryDao.updateDiary(missingServerId)
                missingServerId
            } else {
                entry
            }
            syncRepository.enqueue(userId, "diary_entries", entryForSync.serverId)
        }
    }

    /**
     * 根据ID删除日记
     */
    suspend fun deleteDiaryById(userId: String, id: Long) {
        // The lookup runs outside the permit, and an absent entry leaves everything unchanged.
        val entry = diaryDao.getDiaryById(userId, id)
        entry?.let { deleteDiary(it) }
    }
    
    /**
     * 获取日记总数
     */
    suspend fun getDiaryCount(userId: String): Int = diaryDao.getDiaryCount(userId)
}
