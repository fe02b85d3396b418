/*
 * Turns diary entries into behavior completion records of type reflection_diary. recordNew writes
 * a full record, and reviseExisting updates a record keyed by user, type and the entry's serverId.
 * scheduleUpload only forwards the user id to the upload trigger. Neither recording method calls
 * it, so callers request the upload after recording.
 */
package com.tortelix.bridavik.repository.content

import com.tortelix.bridavik.database.entities.DiaryEntry
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionMutation
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder
import com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 反思日记完成事实链路适配器。
 */
@Singleton
class ReflectionDiaryCompletionOwner @Inject constructor(
    private val completionRecorder: BehaviorCompletionRecorder,
    private val completionUploadTrigger: BehaviorCompletionUploadTrigger,
) {
    suspend fun recordNew(entry: DiaryEntry, completedAt: Long) {
        val completionZone = ZoneId.systemDefault()
        // The date comes from entry.createdAt in the device's current zone, not from completedAt.
        // For example, a createdAt of 23:30 UTC becomes the next day in UTC+2, and that zone's id
        // is stored alongside.
        val completionDate = Instant.ofEpochMilli(entry.createdAt)
            .atZone(completionZone)
            .toLocalDate()
        // The record's completedAt is the entry's creation time, while the completedAt argument
        // becomes sourceRevisionAt.
        completionRecorder.record(
            BehaviorCompletionMutation(
                userId = entry.userId,
                completionType = "reflection_diary",
                sourceId = entry.serverId,
                localDate = completionDate.toString(),
                timezone = completionZone.id,
                completedAt = entry.createdAt,
                sourceRevisionAt = completedAt,
                deletedAt = null,
            ),
        )
    }

    suspend fun reviseExisting(
        entry: DiaryEntry,
        completedAt: Long,
        deletedAt: Long? = entry.deletedAt,
    ) {
        completionRecorder.reviseExisting(
            userId = entry.userId,
            completionType = "reflection_diary",
            sourceId = entry.serverId,
            sourceRevisionAt = completedAt,
            deletedAt = deletedAt,
        )
    }

    fun scheduleUpload(userId: String) {
        completionUploadTrigger.schedule(userId)
    }
}
