package com.tortelix.bridavik.database.dao

import com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity

/**
 * A new instance, or a change in version, status or scheduledAt, needs rescheduling; changes to
 * any other field do not.
 */
private fun requiresReschedule(previous: ProactiveInstanceProjectionEntity?, current: ProactiveInstanceProjectionEntity): Boolean =
    previous == null || previous.version != current.version || previous.status != current.status || previous.scheduledAt != current.scheduledAt

private fun ProactiveInstanceProjectionEntity.toScheduleIntent(userId: String, scope: String, status: String = "pending", nowMillis: Long) =
    ProactiveScheduleIntentEntity(userId, instanceId, version, scope, scheduledAt, status, nowMillis, nowMillis)
