/*
 * Records a relapse at a given moment. It inserts a reflection whose event, creation and update
 * times all equal occurredAt, and then queues it for sync by a random id that is also stored as
 * serverId.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection
import java.time.LocalDate
import java.util.UUID

suspend fun DopamineReflectionRepository.appendRelapseEvent(
    userId: String,
    relapseActivityId: String,
    occurredAt: Long
) {
    // activityDate comes from the device's current local date, not from occurredAt, so an
    // occurredAt from another day still lands on today.
    val today = LocalDate.now()
    val syncId = UUID.randomUUID().toString()
    dao.insert(
        DopamineReflection(
            userId = userId,
            activityId = relapseActivityId,
            activityDate = today,
            occurredAt = occurredAt,
            createdAt = occurredAt,
            updatedAt = occurredAt,
            serverId = syncId
        )
    )
    syncRepository.enqueue(userId, "dopamine_reflections", syncId)
}
