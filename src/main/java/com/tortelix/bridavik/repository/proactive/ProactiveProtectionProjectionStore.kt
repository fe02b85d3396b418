/*
 * Declares the per-user storage that the proactive-protection controller reads and writes. It
 * holds the current snapshot and its sync time, command attempts and outcomes, and queues of plan
 * commands, instance commands, channel receipts and schedule intents. finishCommandAndReplace
 * pairs a command outcome with a new snapshot in one call, where finishCommand and replace are
 * separate. The enqueue methods return a Boolean, and clearProjection drops a user's projection.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity

/** Persistence boundary for the proactive-protection controller. */
interface ProactiveProtectionProjectionStore {
    /**
     * Returns null when a user has no stored snapshot, while the owner's current always returns a
     * projection.
     */
    suspend fun read(userId: String): ProactiveProtectionSnapshot?
    suspend fun lastSyncedAt(userId: String): Long?
    suspend fun replace(userId: String, snapshot: ProactiveProtectionSnapshot, wallNow: Long)
    /**
     * Callers pass in times as milliseconds named wallNow, nowMs or updatedAtMs, so the store
     * takes its clock from them. The one exception is the pendingChannelReceipts default.
     */
    suspend fun recordAttempt(userId: String, requestId: String, wallNow: Long)
    suspend fun finishCommand(
        userId: String,
        requestId: String,
        status: String,
        reason: String?,
        updatedAtMs: Long
    )
    suspend fun finishCommandAndReplace(
        userId: String,
        requestId: String,
        status: String,
        reason: String?,
        snapshot: ProactiveProtectionSnapshot,
        updatedAtMs: Long
    )
    suspend fun enqueuePlanCommand(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest,
        nowMs: Long
    ): Boolean
    suspend fun pendingPlanCommands(userId: String): List<StoredProactivePlanCommand>
    suspend fun enqueueInstanceCommand(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest,
        wallNow: Long
    ): Boolean
    suspend fun pendingInstanceCommands(userId: String): List<StoredProactiveInstanceCommand>
    /**
     * The nowMs default is evaluated again on every call, so it is the current wall-clock
     * time in epoch milliseconds.
     */
    suspend fun pendingChannelReceipts(
        userId: String,
        nowMs: Long = System.currentTimeMillis(),
        schedulable: Boolean = true
    ): List<StoredProactiveChannelReceipt>
    suspend fun pendingScheduleIntents(userId: String): List<ProactiveScheduleIntentEntity>
    /**
     * expectedVersion is the instance version the schedule intent was written for.
     */
    suspend fun finishScheduleIntent(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
        terminalStatus: String,
        wallNow: Long
    )
    /**
     * The lookup key is the instance, the attempt number, the channel and the event together.
     */
    suspend fun hasChannelReceipt(
        userId: String,
        instanceId: String,
        attempt: Int,
        channel: ProactiveDeliveryChannel,
        event: ProactiveChannelEvent
    ): Boolean
    suspend fun enqueueChannelReceipt(
        userId: String,
        instanceId: String,
        request: ProactiveChannelReceiptRequest,
        wallNow: Long
    ): Boolean
    suspend fun clearProjection(userId: String)
}
