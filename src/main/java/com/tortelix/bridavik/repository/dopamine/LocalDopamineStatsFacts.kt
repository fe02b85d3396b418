/*
 * Merges legacy check-in days and reflections with custom check-in days into per-date facts for
 * statistics. A custom day marked as the final selection replaces the legacy records for its date,
 * and deleted custom days are otherwise ignored. The derived sets are built once at construction,
 * so later calls to cleanDates, relapseTimes, riskRecords and mood all read the same snapshot.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.utils.recovery.RelapseRiskModel
import java.time.LocalDate

class LocalDopamineStatsFacts(
    completed: List<DopamineCheckinDay>,
    reflections: List<DopamineReflection>,
    val customDays: Map<LocalDate, CustomCheckinDay>,
) {
    /**
     * This uses every custom day, deleted ones included, so a deleted final selection still hides
     * the legacy data for its date.
     */
    val supersededDates: Set<LocalDate> = customDays
        .filterValues { it.isFinalSelection }
        .keys
    val legacyReflections: List<DopamineReflection> = reflections.filterNot { it.activityDate in supersededDates }
    private val legacyCompleted = completed.filterNot { it.checkinDate in supersededDates }
    private val activeCustom = customDays.filterValues { !it.isDeleted }
    /**
     * A date counts as completed if it has an undeleted custom day or a legacy completion that was
     * not superseded.
     */
    val completedDates: Set<LocalDate> = (activeCustom.keys + legacyCompleted.map { it.checkinDate }).toSet()
    private val byDate = legacyReflections.groupBy { it.activityDate }

    /**
     * For "porn" or "masturbation", a day is clean when that activity is absent and no artificial
     * count is unclassified. Any other segment, null included, requires no artificial activity at
     * all.
     */
    fun cleanDates(segment: String?): Set<LocalDate> = completedDates.filterTo(linkedSetOf()) { date ->
        val mood = mood(date)
        when (segment) {
            "porn" -> !mood.containsPorn && !mood.hasUnclassifiedArtificial
            "masturbation" -> !mood.containsMasturbation && !mood.hasUnclassifiedArtificial
            else -> !mood.hasArtificial
        }
    }

    val moodDates: Set<LocalDate>
        get() = (byDate.keys + activeCustom.keys).toSet()

    fun relapseTimes(activityId: String?, nightOnly: Boolean): List<Long> {
        val legacy = legacyReflections
            .filter { if (activityId == null) it.activityId in NAMED_ARTIFICIAL else it.activityId == activityId }
            .map { it.occurredAt }
        // When activityId is null, every custom day with a declared artificial count qualifies.
        // Night-only mode takes the first save unless the day is a date-only reset.
        val custom = activeCustom.values
            .filter { day ->
                if (activityId == null) day.artificialCount > 0
                else (day.savedCounts[activityId] ?: 0) > 0 && day.savedItems[activityId]?.kind == "artificial"
            }
            .mapNotNull { day -> if (nightOnly && !day.isDateOnlyReset) day.firstArtificialSaveAt else day.lastArtificialSaveAt }
        // Zero timestamps are dropped, so days without a recorded save time never count as
        // relapses.
        return (custom + legacy).filter { it > 0L }
    }

    fun riskRecords(): List<RelapseRiskModel.ActivityRecord> {
        val legacy = legacyReflections.map { RelapseRiskModel.ActivityRecord(it.activityId, it.activityDate) }
        // Each saved activity with a positive count yields one record, whatever its kind.
        val custom = activeCustom.flatMap { (date, day) ->
            day.savedCounts.filterValues { it > 0 }.keys.map { RelapseRiskModel.ActivityRecord(it, date) }
        }
        return custom + legacy
    }

    fun isDateOnlyStart(activityId: String, occurredAt: Long): Boolean = activeCustom.values.any { day ->
        day.isDateOnlyReset && day.lastArtificialSaveAt == occurredAt &&
            (day.savedCounts[activityId] ?: 0) > 0 &&
            day.savedItems[activityId]?.kind == "artificial"
    }

    fun mood(date: LocalDate): MonthOverviewDayMood {
        val reflections = byDate[date].orEmpty()
        val custom = activeCustom[date]
        val savedCounts = custom?.savedCounts.orEmpty()
        // This keeps only positive counts whose saved item kind is "artificial".
        val savedArtificial = savedCounts.filterValues { it > 0 }
            .filterKeys { custom?.savedItems?.get(it)?.kind == "artificial" }
        val declaredArtificial = custom?.artificialCount ?: 0
        return MonthOverviewDayMood(
            reflections.any { it.activityId == "porn" } || (savedArtificial["porn"] ?: 0) > 0,
            reflections.any { it.activityId == "masturbation" } || (savedArtificial["masturbation"] ?: 0) > 0,
            reflections.any { it.activityId !in NAMED_ARTIFICIAL } || (custom?.naturalCount ?: 0) > 0,
            reflections.any { it.isBackfilled } || legacyCompleted.any { it.checkinDate == date && it.isBackfilled },
            reflections.any { it.activityId in NAMED_ARTIFICIAL } || declaredArtificial > 0,
            declaredArtificial > 0 && savedArtificial.values.sum() < declaredArtificial,
        )
    }

    private companion object {
        val NAMED_ARTIFICIAL = setOf("porn", "masturbation")
    }
}
