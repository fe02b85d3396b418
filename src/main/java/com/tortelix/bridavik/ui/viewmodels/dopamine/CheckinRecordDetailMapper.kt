/*
 * Turns stored reflections and custom check-in days into CheckinRecordDay values for the calendar.
 * buildActivityLookup builds the id-to-activity map that buildDay and buildMonthDays use to
 * resolve reflection ids. buildCustomDay converts a custom day, and mergeCustomDay folds it into
 * the reflection-based day for the same date. Nothing is stored between calls.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import java.time.LocalDate

object CheckinRecordDetailMapper {

    fun buildActivityLookup(isCompulsoryAbstinence: Boolean): Map<String, DopamineActivity> {
        val naturalActivities = if (isCompulsoryAbstinence) {
            DopamineActivityConfigProvider.getNaturalDetailedActivities()
        } else {
            DopamineActivityConfigProvider.getNaturalSimpleActivities()
        }
        val activities = DopamineActivityConfigProvider.getArtificialDopamineActivities() + naturalActivities

        // Later puts overwrite earlier ones, so the artificial list and the mode-specific natural
        // list replace same-id entries from the full list, while ids found only in the full list
        // still resolve.
        return buildMap {
            DopamineActivityConfigProvider.getAllDopamineActivities().forEach { activity ->
                put(activity.stableId, activity)
            }
            activities.forEach { activity ->
                put(activity.stableId, activity)
            }
        }
    }

    fun buildCustomDay(date: LocalDate, day: CustomCheckinDay): CheckinRecordDay {
        // Only ids in savedCounts that also have a savedItems entry become activities. The rest
        // are counted as unknown below.
        val activities = day.savedCounts.keys.mapNotNull { id ->
            val item = day.savedItems[id] ?: return@mapNotNull null
            DopamineActivity(item.id, item.id, item.name, "", item.icon, item.kind, 0)
        }
        val relapseActivities = mutableListOf<DopamineActivity>()
        val naturalActivities = mutableListOf<DopamineActivity>()
        activities.forEach { activity ->
            if (activity.dopamineType == "artificial") {
                relapseActivities.add(activity)
            } else {
                naturalActivities.add(activity)
            }
        }
        // For example, 5 saved ids with 3 matching items give 2 unknown. Aggregate-only days
        // report 0 unknown and carry their totals in the aggregate fields instead.
        val savedCount = if (day.isAggregateOnly) 0 else day.savedCounts.size - activities.size
        return CheckinRecordDay(
            date = date,
            completed = true,
            naturalActivities = naturalActivities,
            relapseActivities = relapseActivities,
            isBackfilled = false,
            unknownActivityCount = savedCount,
            countsById = day.savedCounts,
            aggregateNaturalCount = if (day.isAggregateOnly) day.naturalCount else null,
            aggregateArtificialCount = if (day.isAggregateOnly) day.artificialCount else null
        )
    }

    fun mergeCustomDay(day: CheckinRecordDay?, custom: CheckinRecordDay): CheckinRecordDay {
        if (day == null) return custom
        // Each reflection activity counts once per id, then custom counts are added. For example,
        // id "a" present in the day plus a custom count of 2 gives 3.
        val counts = (day.relapseActivities + day.naturalActivities)
            .groupingBy { it.stableId }
            .eachCount()
            .toMutableMap()
        custom.countsById.forEach { (id, count) ->
            counts[id] = (counts[id] ?: 0) + count
        }
        // The result keeps custom's date, completed = true, isBackfilled = false and aggregate
        // counts. Reflection entries come first, and distinctBy keeps the first occurrence of each
        // stableId.
        return custom.copy(
            naturalActivities = (day.naturalActivities + custom.naturalActivities).distinctBy { it.stableId },
            relapseActivities = (day.relapseActivities + custom.relapseActivities).distinctBy { it.stableId },
            unknownActivityCount = day.unknownActivityCount + custom.unknownActivityCount,
            countsById = counts
        )
    }

    fun buildDay(
        date: LocalDate,
        reflections: List<DopamineReflection>,
        hasCompletedCheckin: Boolean,
        activityLookup: Map<String, DopamineActivity>,
        artificialIds: Set<String>
    ): CheckinRecordDay {
        // Soft-deleted reflections are ignored everywhere below, including the backfilled check.
        val activeReflections = reflections.filter { it.deletedAt == null }
        // Deduplicated, so repeated reflections for one activity yield a single entry, and unknown
        // ids are counted once each.
        val activityIds = activeReflections.map { it.activityId }.distinct()
        val resolvedActivities = activityIds.mapNotNull { activityLookup[it] }
        // Here the split uses membership in artificialIds rather than dopamineType, and each list
        // is ordered by order.
        val relapseActivities = resolvedActivities
            .filter { it.stableId in artificialIds }
            .sortedBy { it.order }
        val naturalActivities = resolvedActivities
            .filterNot { it.stableId in artificialIds }
            .sortedBy { it.order }

        return CheckinRecordDay(
            date = date,
            completed = hasCompletedCheckin,
            naturalActivities = naturalActivities,
            relapseActivities = relapseActivities,
            isBackfilled = activeReflections.any { it.isBackfilled },
            unknownActivityCount = activityIds.count { activityLookup[it] == null }
        )
    }

    fun buildMonthDays(
        reflectionsByDate: Map<LocalDate, List<DopamineReflection>>,
        completedDates: Set<LocalDate>,
        activityLookup: Map<String, DopamineActivity>,
        artificialIds: Set<String>
    ): Map<LocalDate, CheckinRecordDay> {
        // Days are built only for dates that have reflections, so a completed date without any
        // reflections produces no entry.
        val days = reflectionsByDate.mapValues { (date, dayReflections) ->
            buildDay(
                date = date,
                reflections = dayReflections,
                hasCompletedCheckin = date in completedDates,
                activityLookup = activityLookup,
                artificialIds = artificialIds
            )
        }
        // Dates whose reflections were all deleted are dropped even when the check-in was
        // completed.
        return days.filterValues { it.hasRecord }
    }
}
