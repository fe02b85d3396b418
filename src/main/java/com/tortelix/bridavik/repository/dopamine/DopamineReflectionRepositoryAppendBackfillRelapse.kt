/*
 * Records a relapse for a past date. It inserts a reflection flagged as backfilled, timed at the
 * end of that date, and then queues it for sync under a fresh random id.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.utils.time.endOfDayEpochMs
import java.time.LocalDate
import java.util.UUID

suspend fun DopamineReflectionRepository.appendBackfillRelapse(
    date: LocalDate,
    userId: String,
    relapseActivityId: String
) {
    // The event time is the end of the given date, while the creation and update times are the
    // current clock.
    val occurredAt = date.endOfDayEpochMs()
    val now = System.currentTimeMillis()
    val syncId = UUID.randomUUID().toString()
    dao.insert(
        DopamineReflection(
            userId = userId,
            activityId = relapseActivityId,
            activityDate = date,
            occurredAt = occurredAt,
            createdAt = now,
            updatedAt = now,
            isBackfilled = true,
            serverId = syncId
        )
    )
    // The same random id is stored as serverId and handed to the sync queue, which ties the queued
    // entry to this row.
    syncRepository.enqueue(userId, "dopamine_reflections", syncId)
}
