package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity

/** Persistence boundary for the proactive-protection controller. */
internal interface ProactiveProtectionProjectionStore {
    /**
     * Null when nothing is stored for the user. Writes take the caller's wallNow rather than
     * reading the clock, so one operation can stamp all of its rows with the same time.
     */
    suspend fun read(userId: String): ProactiveProtectionSnapshot?
    suspend fun lastSyncedAt(userId: String): Long?
    suspend fun replace(userId: String, snapshot: ProactiveProtectionSnapshot, wallNow: Long)
    suspend fun recordAttempt(userId: String, riskWindowId: String, wallNow: Long)
    suspend fun finishCommand(
        userId: String,
        riskWindowId: String,
        commandId: String,
        status: String,
        wallNow: Long
    )
    suspend fun finishCommandAndReplace(
        userId: String,
        riskWindowId: String,
        commandId: String,
        status: String,
        snapshot: ProactiveProtectionSnapshot,
        wallNow: Long
    )
    suspend fun enqueuePlanCommand(
        userId: String,
        riskWindowId: String,
        request: ProactivePlanCommandRequest,
        wallNow: Long
    ): Boolean
    suspend fun pendingPlanCommands(userId: String): List<StoredProactivePlanCommand>
    suspend fun enqueueInstanceCommand(
        userId: String,
        riskWindowId: String,
        request: ProactiveInstanceCommandRequest,
        wallNow: Long
    ): Boolean
    suspend fun pendingInstanceCommands(userId: String): List<StoredProactiveInstanceCommand>
    /**
     * The activeAfter default is evaluated again on every call, so it is the current wall-clock
     * time in epoch milliseconds.
     */
    suspend fun pendingChannelReceipts(
        userId: String,
        activeAfter: Long = System.currentTimeMillis(),
        ignoreNotBefore: Boolean = true
    ): List<StoredProactiveChannelReceipt>
    suspend fun pendingScheduleIntents(userId: String): List<ProactiveScheduleIntentEntity>
    /**
     * receiptUuid is a Long, the same type the owner's scheduled deliver, snooze and dismiss
     * actions take.
     */
    suspend fun finishScheduleIntent(
        userId: String,
        riskWindowId: String,
        receiptUuid: Long,
        terminalStatus: String,
        wallNow: Long
    )
    suspend fun hasChannelReceipt(
        userId: String,
        riskWindowId: String,
        sequence: Int,
        channel: ProactiveDeliveryChannel,
        event: ProactiveChannelEvent
    ): Boolean
    suspend fun enqueueChannelReceipt(
        userId: String,
        riskWindowId: String,
        request: ProactiveChannelReceiptRequest,
        wallNow: Long
    ): Boolean
    suspend fun clearProjection(userId: String)
}
