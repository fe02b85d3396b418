/*
 * Serves a user's year reasons from YearReasonDao and records every change for sync. Reads go
 * straight to the DAO, with no permit. Each write runs inside syncRepository.withWritePermit for
 * the reason's user. Inside it, the row is given a non-blank serverId, the local table is changed,
 * and then a "year_reasons" entry keyed by that serverId is enqueued. Deletes are soft: rows are
 * stamped with the current time instead of being removed.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.YearReasonDao
import com.tortelix.bridavik.database.entities.YearReason
import com.tortelix.bridavik.sync.repository.SyncRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 戒断理由 Repository
 */
class YearReasonRepository @Inject constructor(
    private val dao: YearReasonDao,
    private val syncRepository: SyncRepository
) {
    
    fun getAllReasons(userId: String): Flow<List<YearReason>> = dao.getAllReasons(userId)
    
    suspend fun getAllReasonsOnce(userId: String): List<YearReason> = dao.getAllReasonsOnce(userId)
    
    suspend fun getReasonById(userId: String, id: Int): YearReason? = dao.getReasonById(userId, id)
    
    suspend fun insertReason(reason: YearReason): Long = syncRepository.withWritePermit(reason.userId) {
        // A blank serverId gets a fresh random UUID before the insert, so the enqueued key is
        // never blank.
        val withServerId = if (reason.serverId.isBlank()) {
            reason.copy(serverId = java.util.UUID.randomUUID().toString())
        } else {
            reason
        }
        // The DAO's row id is the block's last value and so becomes insertReason's return. Enqueue
        // runs only after the insert returns.
        val rowId = dao.insertReason(withServerId)
        syncRepository.enqueue(withServerId.userId, "year_reasons", withServerId.serverId)
        rowId
    }
    
    suspend fun updateReason(reason: YearReason): Unit = syncRepository.withWritePermit(reason.userId) {
        val withServerId = if (reason.serverId.isBlank()) {
            reason.copy(serverId = java.util.UUID.randomUUID().toString())
        } else {
            reason
        }
        dao.updateReason(withServerId)
        syncRepository.enqueue(withServerId.userId, "year_reasons", withServerId.serverId)
    }
    
    suspend fun deleteReason(reason: YearReason): Unit = syncRepository.withWritePermit(reason.userId) {
        val withServerId = if (reason.serverId.isBlank()) {
            // When a UUID is assigned here, the row is updated first so the stored row holds the
            // same serverId that gets enqueued.
            reason.copy(serverId = java.util.UUID.randomUUID().toString()).also { updated ->
                dao.updateReason(updated)
            }
        } else {
            reason
        }
        // softDelete receives only the local id and a millisecond timestamp.
        dao.softDelete(withServerId.id, System.currentTimeMillis())
        syncRepository.enqueue(withServerId.userId, "year_reasons", withServerId.serverId)
    }
    
    /**
     * 删除用户的所有默认理由（保留自定义理由）
     */
    suspend fun deleteDefaultReasonsByUserId(userId: String): Unit = syncRepository.withWritePermit(userId) {
        // 删除所有默认理由（isDefault = true）
        val allReasons = dao.getAllReasonsOnce(userId)
        // Only rows with isDefault true are touched. Each one gets its own soft delete and queue
        // entry, so three default reasons produce three entries.
        allReasons.filter { it.isDefault }.forEach { reason ->
            val withServerId = if (reason.serverId.isBlank()) {
                reason.copy(serverId = java.util.UUID.randomUUID().toString()).also { updated ->
                    dao.updateReason(updated)
                }
            } else {
                reason
            }
            dao.softDelete(withServerId.id, System.currentTimeMillis())
            syncRepository.enqueue(withServerId.userId, "year_reasons", withServerId.serverId)
        }
    }
}
