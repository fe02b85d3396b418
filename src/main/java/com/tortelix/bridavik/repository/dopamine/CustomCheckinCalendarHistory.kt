/*
 * Rebuilds one past day's check-in state from the database. Each reflection for the date is
 * matched to the user's activity config, and the matches are split into natural and artificial
 * counts. The stored day record supplies the first-save time. A reflection whose config is missing
 * or has another type fails the whole read.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.DopamineReflection
import java.time.LocalDate

internal object CustomCheckinCalendarHistory {
    suspend fun read(
        database: BridavikDatabase,
        userId: String,
        date: LocalDate,
    ): CustomCheckinDay {
        val reflections = database.dopamineReflectionDao().getAllByDate(userId, date)
        val configs = database.dopamineActivityConfigDao().getAllOnce(userId).associateBy { it.id }
        val items = reflections.map {
            // requireNotNull throws IllegalArgumentException, so one reflection without a config
            // fails the whole day instead of being skipped.
            val config = requireNotNull(configs[it.activityId]) { "历史活动定义暂不可读" }
            require(config.activityType in setOf("natural", "artificial")) { "历史活动分类暂不可读" }
            CustomCheckinItem(config.id, config.activityName, config.activityType, config.icon, false)
        }
        val positiveItems = items.associateBy(CustomCheckinItem::id)
        val artificial = reflections.filter { positiveItems[it.activityId]?.kind == "artificial" }
        // Non-positive occurredAt values are dropped; first and last follow the order getAllByDate
        // returns, since nothing here sorts them.
        val times = artificial.map(DopamineReflection::occurredAt).filter { it > 0 }
        val history = database.dopamineCheckinDayDao().getByDate(userId, date)
        return CustomCheckinDay(
            savedCounts = reflections.groupingBy(DopamineReflection::activityId).eachCount(),
            savedItems = positiveItems,
            naturalCount = reflections.size - artificial.size,
            artificialCount = artificial.size, lastArtificialSaveAt = times.lastOrNull(),
            firstArtificialSaveAt = times.firstOrNull(),
            firstSavedAt = history?.completedAt ?: reflections.minOfOrNull(DopamineReflection::createdAt),
        )
    }
}
