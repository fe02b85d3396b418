/*
 * Keeps proactive-protection state in process memory: one snapshot and last sync time per user,
 * plus plan commands, instance commands and channel receipts keyed by user and request id, each
 * paired with a status string. Enqueue calls add entries as "pending", the pending queries read
 * them back in insertion order, and finishCommand moves them to whatever status it is given.
 * Schedule intents are a flat list filtered per user. Nothing is persisted, so all state is lost
 * with the instance.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity

class InMemoryProactiveProtectionProjectionStore : ProactiveProtectionProjectionStore {
    private val snapshots = mutableMapOf<String, ProactiveProtectionSnapshot>()
    /**
     * Written only together with snapshots in replace, so lastSyncedAt reports the wallNow of the
     * latest replace; clearProjection removes both entries.
     */
    private val syncTimes = mutableMapOf<String, Long>()

    // Keyed by (userId, requestId); values hold the stored item and its status.
    private val commands = linkedMapOf<Pair<String, String>, Pair<StoredProactivePlanCommand, String>>()
    /**
     * Linked maps keep insertion order, so the pending queries return entries in the order they
     * were first enqueued; a status change replaces the value in place and keeps its position.
     */
    private val instanceCommands = linkedMapOf<Pair<String, String>, Pair<StoredProactiveInstanceCommand, String>>()
    private val channelReceipts = linkedMapOf<Pair<String, String>, Pair<StoredProactiveChannelReceipt, String>>()
    /**
     * Searched by linear scan; finishScheduleIntent swaps entries for updated copies rather than
     * editing them.
     */
    private val scheduleIntents = mutableListOf<ProactiveScheduleIntentEntity>()

    override suspend fun read(userId: String): ProactiveProtectionSnapshot? = snapshots[userId]

    override suspend fun lastSyncedAt(userId: String): Long? = syncTimes[userId]

    override suspend fun replace(
        userId: String,
        snapshot: ProactiveProtectionSnapshot,
        wallNow: Long
    ) {
        snapshots[userId] = snapshot
        syncTimes[userId] = wallNow
    }

    /**
     * Attempts are not tracked in memory, so this call has no effect.
     */
    override suspend fun recordAttempt(userId: String, requestId: String, wallNow: Long) = Unit

    override suspend fun finishCommandAndReplace(
        userId: String,
        requestId: String,
        status: String,
        reason: String?,
        snapshot: ProactiveProtectionSnapshot,
        updatedAtMs: Long
    ) {
        // The command status is set first; replace then stores updatedAtMs as the new sync time.
        finishCommand(userId, requestId, status, reason, updatedAtMs)
        replace(userId, snapshot, updatedAtMs)
    }

    override suspend fun clearProjection(userId: String) {
        snapshots.remove(userId)
        syncTimes.remove(userId)
    }

    override suspend fun enqueuePlanCommand(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest,
        nowMs: Long
    ): Boolean {
        // Enqueue is idempotent per (userId, requestId): a repeat with an equal stored value
        // returns true and leaves the existing status alone, while a repeat carrying a different
        // plan or request returns false and keeps the first one. Example: enqueuing R1 for plan A
        // twice gives true both times and one entry; enqueuing R1 for plan B afterwards gives
        // false.
        val key = userId to request.requestId
        val stored = StoredProactivePlanCommand(planId, request)
        val existing = commands[key]
        if (existing != null) return existing.first == stored
        commands[key] = stored to "pending"
        return true
    }

    override suspend fun enqueueInstanceCommand(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest,
        wallNow: Long
    ): Boolean {
        // Same idempotency rule as enqueuePlanCommand, applied to the instance-command map.
        val key = userId to request.requestId
        val stored = StoredProactiveInstanceCommand(instanceId, request)
        val existing = instanceCommands[key]
        if (existing != null) return existing.first == stored
        instanceCommands[key] = stored to "pending"
        return true
    }

    override suspend fun enqueueChannelReceipt(
        userId: String,
        instanceId: String,
        request: ProactiveChannelReceiptRequest,
        wallNow: Long
    ): Boolean {
        // Same rule again; a duplicate receipt never resets a finished status back to pending.
        val key = userId to request.requestId
        val stored = StoredProactiveChannelReceipt(instanceId, request)
        val existing = channelReceipts[key]
        if (existing != null) return existing.first == stored
        channelReceipts[key] = stored to "pending"
        return true
    }

    override suspend fun pendingPlanCommands(userId: String): List<StoredProactivePlanCommand> =
        commands.filterKeys { it.first == userId }.filterValues { it.second == "pending" }.values.map { it.first }

    override suspend fun pendingInstanceCommands(userId: String): List<StoredProactiveInstanceCommand> =
        instanceCommands.filterKeys { it.first == userId }.filterValues { it.second == "pending" }.values.map { it.first }

    /**
     * nowMs and schedulable do not filter here; every pending receipt for the user is returned.
     */
    override suspend fun pendingChannelReceipts(
        userId: String,
        nowMs: Long,
        schedulable: Boolean
    ): List<StoredProactiveChannelReceipt> =
        channelReceipts.filterKeys { it.first == userId }.filterValues { it.second == "pending" }.values.map { it.first }

    override suspend fun hasChannelReceipt(
        userId: String,
        instanceId: String,
        attempt: Int,
        channel: ProactiveDeliveryChannel,
        event: ProactiveChannelEvent
    ): Boolean = channelReceipts
        .filterKeys { it.first == userId }
        .values
        .any {
            // Only receipts that are still pending or already accepted count as present; a receipt
            // moved to any other status by finishCommand no longer matches, so this returns false
            // for it.
            it.second in setOf("pending", "accepted") &&
                it.first.instanceId == instanceId &&
                it.first.request.attempt == attempt &&
                it.first.request.channel == channel &&
                it.first.request.event == event
        }

    override suspend fun finishCommand(
        userId: String,
        requestId: String,
        status: String,
        reason: String?,
        updatedAtMs: Long
    ) {
        // The same requestId is looked up in all three maps and each hit gets the status; an
        // unknown id changes nothing, and reason is not kept.
        val key = userId to requestId
        // Each hit is replaced with a new pair holding the same stored value, so any status other
        // than "pending" drops it from the pending queries.
        commands[key]?.let { commands[key] = it.first to status }
        instanceCommands[key]?.let { instanceCommands[key] = it.first to status }
        channelReceipts[key]?.let { channelReceipts[key] = it.first to status }
    }

    override suspend fun pendingScheduleIntents(userId: String): List<ProactiveScheduleIntentEntity> =
        scheduleIntents.filter { it.userId == userId && it.status == "pending" }

    override suspend fun finishScheduleIntent(
        userId: String,
        instanceId: String,
        expectedVersion: Long,
        terminalStatus: String,
        wallNow: Long
    ) {
        // Only a still-pending intent at the expected version is updated.
        scheduleIntents.replaceAll { intent ->
            if (
                intent.userId == userId &&
                intent.instanceId == instanceId &&
                intent.expectedVersion == expectedVersion &&
                intent.status == "pending"
            ) {
                // The copy replaces the intent, so pendingScheduleIntents no longer returns it
                // once terminalStatus differs from "pending".
                intent.copy(status = terminalStatus, updatedAt = wallNow)
            } else {
                intent
            }
        }
    }
}
