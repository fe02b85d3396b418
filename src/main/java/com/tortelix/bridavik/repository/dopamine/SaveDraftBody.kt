/*
 * Adds draft counts to today's record and recomputes the natural and artificial totals by item
 * kind. It queues a payload with the new totals, commits the day and the queue together, then
 * refreshes the flows and schedules a sync.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.Instant
import java.time.ZoneId
import java.util.UUID

import kotlinx.coroutines.flow.update

internal suspend fun CustomCheckinRepository.saveDraftBody(
    userId: String,
    draft: Map<String, Int>,
    now: Long
): CustomCheckinDay {
    require(userId.isNotBlank() && draft.isNotEmpty() && draft.values.all { it in 1..1000 })
    // The day comes from the system default zone, so the same instant can fall on different dates
    // in different zones.
    val date = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate()
    val current = day(userId, date)
    val itemMap = items(userId).associateBy { item -> item.id }
    // Every draft key must be a known item, so getValue below cannot throw.
    require(draft.keys.all { itemMap.containsKey(it) })
    // Example: draft {a:2, b:3}, where a is natural and b is artificial, gives {natural:2,
    // artificial:3}. Other kinds are grouped but never added to either total.
    val added = draft.entries.groupingBy { e -> itemMap.getValue(e.key).kind }.fold(0) { acc, e -> acc + e.value }
    val next = current.copy(
        savedCounts = current.savedCounts.toMutableMap().apply { draft.forEach { (id, count) -> this[id] = (this[id] ?: 0) + count } },
        savedItems = current.savedItems + draft.keys.associateWith { id -> requireNotNull(itemMap[id]) },
        naturalCount = current.naturalCount + (added["natural"] ?: 0),
        artificialCount = current.artificialCount + (added["artificial"] ?: 0),
        revision = current.revision + 1,
        lastArtificialSaveAt = if ((added["artificial"] ?: 0) > 0) now else current.lastArtificialSaveAt,
        firstArtificialSaveAt = current.firstArtificialSaveAt ?: if ((added["artificial"] ?: 0) > 0) now else null,
        firstSavedAt = current.firstSavedAt ?: now,
        lastSavedAt = now
    )
    // Each total is capped at 1000 after the draft is added.
    require(next.naturalCount <= 1000 && next.artificialCount <= 1000)
    val operation = CountDayPayload(
        requestId = UUID.randomUUID().toString(),
        localDate = date.toString(),
        timezone = ZoneId.systemDefault().id,
        naturalCount = next.naturalCount,
        artificialCount = next.artificialCount,
        revision = next.revision,
        checkinCompletedAt = now
    )
    // The payload carries absolute totals and the revision, not deltas.
    val operations = pending(userId) + operation
    val key = dayKey(userId, date)
    // 先同步提交，再更新内存中的状态。
    check(
        prefs.edit()
            .putString(key, gson.toJson(next))
            .putString(pendingKey(userId), gson.toJson(operations))
            .commit()
    )
    // The flows change only after the commit succeeds.
    latestArtificialFlows[userId]?.value = latestArtificialSaveAtNow(userId)
    pendingFlows[userId]?.value = operations.size
    dayFlows[userId]?.update { it + 1 }
    // Scheduling failures are swallowed because the day is already stored.
    runCatching { CustomCheckinSyncScheduler.schedule(context, userId) }
    return next
}
