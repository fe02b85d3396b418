/*
 * Builds a week or month check-in summary for one user from stored reflection records and per-day
 * custom check-in data. bounds fixes the period's edges; build trims them at today, filters
 * records, merges custom saved items and records into per-activity date lists, and counts distinct
 * natural and artificial days.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinItem

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

object CheckinReviewMapper {
    /**
     * Week spans the Monday on or before anchor through the following Sunday; Month spans day 1
     * through the month's last day.
     */
    fun bounds(anchor: LocalDate, period: CheckinReviewPeriod): Pair<LocalDate, LocalDate> = when (period) {
        CheckinReviewPeriod.Week -> anchor.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).let { it to it.plusDays(6) }
        CheckinReviewPeriod.Month -> anchor.withDayOfMonth(1).let { it to anchor.with(TemporalAdjusters.lastDayOfMonth()) }
    }

    fun build(
        records: List<DopamineReflection>,
        userId: String,
        anchor: LocalDate,
        period: CheckinReviewPeriod,
        today: LocalDate,
        customDays: Map<LocalDate, CustomCheckinDay> = emptyMap(),
        finalDays: Map<LocalDate, CustomCheckinDay> = emptyMap(),
        completedDays: Set<LocalDate> = emptySet(),
    ): CheckinReview {
        // If today precedes the range start, dates is empty and every result below is empty or
        // zero.
        val range = bounds(anchor, period)
        // Days of the period up to and including today
        val dates = generateSequence(range.first) { it.plusDays(1) }.takeWhile { it <= range.second && it <= today }.toList()
        // A blank userId keeps no records; records on days listed in finalDays are dropped, as are
        // records tied to a behavior submission unless their day is in completedDays.
        val scoped = records.filter { userId.isNotBlank() && it.userId == userId && it.deletedAt == null && it.activityDate in dates && it.activityDate !in finalDays.keys && (it.behaviorSubmissionId == null || it.activityDate in completedDays) }
        val names = CheckinRecordDetailMapper.buildActivityLookup(true)
        val customItems = customDays.filter { it.key in dates && !it.value.isDeleted }.flatMap { (date, day) -> day.savedCounts.keys.mapNotNull { id -> day.savedItems[id]?.let { date to it } } }
        // Custom items are listed first; for an id in both sources, name and kind come from its
        // last custom item, with the lookup as fallback.
        val activities = (customItems.map { it.second.id to it.first } + scoped.map { it.activityId to it.activityDate })
            .groupBy({ it.first }, { it.second })
            .map { (id, entryDates) ->
                val item = customItems.lastOrNull { it.second.id == id }?.second
                CheckinReviewActivity(id, item?.name ?: names[id]?.activityName ?: "历史活动", item?.kind == "artificial" || (item == null && names[id]?.dopamineType == "artificial"), item != null || names.containsKey(id), entryDates.distinct().sortedWith(naturalOrder()))
            }.sortedWith(compareByDescending<CheckinReviewActivity> { it.dates.size }.thenBy { it.id })
        // Records whose activity is absent from the lookup count as natural, since only an
        // explicit artificial type excludes them.
        val naturalDates = (scoped.filter { names[it.activityId]?.dopamineType != "artificial" }.map { it.activityDate } + customDays.filter { it.key in dates && !it.value.isDeleted && it.value.naturalCount > 0 }.keys).toSet().size
        val artificialDates = (scoped.filter { names[it.activityId]?.dopamineType == "artificial" }.map { it.activityDate } + customDays.filter { it.key in dates && !it.value.isDeleted && it.value.artificialCount > 0 }.keys).toSet().size
        val aggregate = customDays.any { (date, day) -> date in dates && day.isAggregateOnly && !day.isDeleted }
        return CheckinReview(range.first, range.second, dates, (scoped.map { it.activityDate }.toSet() + completedDays.filter { it in dates } + customDays.filter { it.key in dates && !it.value.isDeleted }.keys), activities, naturalDates, artificialDates, aggregate)
    }
}
