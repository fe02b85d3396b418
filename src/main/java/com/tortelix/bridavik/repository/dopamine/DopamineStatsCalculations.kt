/*
 * Derives the stored dopamine stats from check-in days, reflections and custom days.
 * computeDopamineStatsSnapshot wraps these inputs in LocalDopamineStatsFacts and counts the dates
 * returned by cleanDates("porn") per year and month. It then computes best streaks for porn,
 * masturbation and the combined check-in, and builds relapse-risk inputs from 7-day activity
 * counts. The result pairs a snapshot marked not dirty with per-year porn rows, and every
 * timestamp comes from one reading of the clock.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineCheckinDay
import com.tortelix.bridavik.database.entities.DopaminePornYearStats
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import com.tortelix.bridavik.database.entities.UserData
import com.tortelix.bridavik.utils.recovery.RelapseRiskModel
import com.google.gson.Gson
import java.time.LocalDate

/**
 * The trend is always empty here, so relapseRiskTrendJson stores an empty JSON list.
 * hasEverCheckedIn becomes true once any completed date exists.
 */
private fun buildRelapseRiskSnapshot(facts: LocalDopamineStatsFacts, today: LocalDate): RelapseRiskSnapshot {
    val riskRecords = facts.riskRecords()
    val inputs = RelapseRiskModel.Inputs(
        setGoalDaysLast7 = distinctDays("set_goal", riskRecords, today),
        sportDaysLast7 = distinctDays("sport", riskRecords, today),
        goodMoodDaysLast7 = distinctDays("good_mood", riskRecords, today),
        pornDaysLast7 = distinctDays("porn", riskRecords, today),
        masturbationDaysLast7 = distinctDays("masturbation", riskRecords, today),
        hasEverCheckedIn = facts.completedDates.isNotEmpty()
    )
    return RelapseRiskSnapshot(inputs = inputs, trend = emptyList())
}

// Number of distinct days within the last 7 days (today included) on which the activity was recorded.
private fun distinctDays(
    activityId: String,
    records: List<RelapseRiskModel.ActivityRecord>,
    today: LocalDate
): Int {
    // Both ends are inclusive, so seven calendar days are checked. For example, if today is day
    // 10, days 4 through 10 count, and repeated records on the same day count once.
    val start = today.minusDays(6)
    return records
        .asSequence()
        .filter { it.activityId == activityId }
        .filter { !it.activityDate.isBefore(start) && !it.activityDate.isAfter(today) }
        .map { it.activityDate }
        .distinct()
        .count()
}

/**
 * The number of milliseconds in 24 hours, used to turn elapsed time into whole days.
 */
private const val DOPAMINE_STATS_MILLIS_PER_DAY = 86_400_000L

/**
 * Maps null, zero or negative start times to 0, which the streak code reads as no start set.
 */
fun Long?.dopamineStatsBaseStartTime(): Long =
    this?.takeIf { it > 0L } ?: 0L

/**
 * Counts whole days, truncating any part day, so 36 hours gives 1. It returns 0 when there is no
 * start or when the end falls before the start.
 */
fun dopamineStatsElapsedDays(endTime: Long, startTime: Long): Int {
    if (startTime <= 0L) return 0
    val elapsed = endTime - startTime
    if (elapsed < 0L) return 0
    return (elapsed / DOPAMINE_STATS_MILLIS_PER_DAY).toInt()
}

/**
 * Finds the longest gap in whole days between consecutive relapses, from the tracking start up to
 * nowMs. For example, with a start at day 0, relapses at days 3 and 10, and now at day 12, the
 * gaps are 3, 7 and 2, so the result is 7.
 */
private fun calculateBestAbstinenceStreak(
    baseStartTime: Long,
    nowMs: Long,
    relapseTimes: List<Long>
): Int {
    // Negative and future relapse times are dropped, and the rest are sorted ascending, because
    // the segment walk below relies on that order.
    val validRelapseTimes = relapseTimes
        .asSequence()
        .filter { it in 0L..nowMs }
        .sorted()
        .toList()
    // Without a positive base start, the earliest positive relapse opens the first segment, and
    // with neither the result is 0. A start later than now is clamped to now.
    var segmentStartTime = baseStartTime.takeIf { it > 0L } ?: validRelapseTimes.firstOrNull { it > 0L } ?: return 0
    if (segmentStartTime > nowMs) segmentStartTime = nowMs
    val firstRelapseTime = validRelapseTimes.firstOrNull()
    // A relapse earlier than the start pulls the start back, so the filter below keeps every valid
    // relapse.
    if (firstRelapseTime != null && firstRelapseTime < segmentStartTime) {
        segmentStartTime = firstRelapseTime
    }

    var currentSegmentStart = segmentStartTime
    var maxStreak = 0
    // The filter runs on the whole list before forEach begins, so it compares each time against
    // the initial segment start. Each relapse then closes one segment and opens the next.
    validRelapseTimes
        .filter { it >= currentSegmentStart }
        .forEach { relapseTime ->
            maxStreak = maxOf(maxStreak, dopamineStatsElapsedDays(relapseTime, currentSegmentStart))
            currentSegmentStart = relapseTime
        }
    // The open segment from the last relapse, or from the start, up to now also counts, so the
    // streak still running can be the best one.
    maxStreak = maxOf(maxStreak, dopamineStatsElapsedDays(nowMs, currentSegmentStart))
    return maxStreak
}

/**
 * Reads the current time and date once, so all three streaks, the year rows and the snapshot
 * timestamps share the same moment.
 */
fun computeDopamineStatsSnapshot(
    userId: String,
    completedDays: List<DopamineCheckinDay>,
    reflections: List<DopamineReflection>,
    userData: UserData?,
    existing: DopamineStatsSnapshot?,
    gson: Gson,
    customDays: Map<LocalDate, CustomCheckinDay>
): ComputedDopamineStatsSnapshot {
    val facts = LocalDopamineStatsFacts(completedDays, reflections, customDays)
    val yearMonthly = mutableMapOf<Int, IntArray>()
    // Month slots are monthValue - 1, so January uses index 0 of a 12-slot array created for each
    // year on first use.
    facts.cleanDates("porn").forEach { date ->
        val counts = yearMonthly.getOrPut(date.year) { IntArray(12) }
        counts[date.monthValue - 1] += 1
    }
    val now = System.currentTimeMillis()
    val today = LocalDate.now()

    val pBestStreak = calculateBestAbstinenceStreak(
        baseStartTime = userData?.pornTrackingStartTime.dopamineStatsBaseStartTime(),
        nowMs = now,
        relapseTimes = facts.relapseTimes("porn", true)
    )
    val mBestStreak = calculateBestAbstinenceStreak(
        baseStartTime = userData?.masturbationTrackingStartTime.dopamineStatsBaseStartTime(),
        nowMs = now,
        relapseTimes = facts.relapseTimes("masturbation", true)
    )
    val ckBestStreak = calculateBestAbstinenceStreak(
        baseStartTime = userData?.quittrDate.dopamineStatsBaseStartTime(),
        nowMs = now,
        relapseTimes = facts.relapseTimes(null, true)
    )

    val relapseRiskSnapshot = buildRelapseRiskSnapshot(facts, today)
    val relapseRiskInputs = relapseRiskSnapshot.inputs

    // The new snapshot keeps the previous lastMutationAt and falls back to now only when no
    // snapshot existed before.
    val snapshot = DopamineStatsSnapshot(
        userId = userId,
        pornVictoryDays = facts.cleanDates("porn").size,
        pornBestStreak = pBestStreak,
        masturbationVictoryDays = facts.cleanDates("masturbation").size,
        masturbationBestStreak = mBestStreak,
        checkinAbstinenceVictoryDays = facts.cleanDates(null).size,
        checkinAbstinenceBestStreak = ckBestStreak,
        relapseRiskSetGoalDaysLast7 = relapseRiskInputs.setGoalDaysLast7,
        relapseRiskSportDaysLast7 = relapseRiskInputs.sportDaysLast7,
        relapseRiskGoodMoodDaysLast7 = relapseRiskInputs.goodMoodDaysLast7,
        relapseRiskPornDaysLast7 = relapseRiskInputs.pornDaysLast7,
        relapseRiskMasturbationDaysLast7 = relapseRiskInputs.masturbationDaysLast7,
        relapseRiskHasEverCheckedIn = relapseRiskInputs.hasEverCheckedIn,
        relapseRiskTrendJson = gson.toJson(relapseRiskSnapshot.trend),
        sourceDirty = false,
        lastMutationAt = existing?.lastMutationAt ?: now,
        lastGoodCalculatedAt = now
    )
    return ComputedDopamineStatsSnapshot(snapshot, yearMonthly.toPornYearStats(userId, now))
}

/**
 * Each year key becomes one row holding its 12 monthly counts in calendar order, and years without
 * any counted date get no row.
 */
private fun Map<Int, IntArray>.toPornYearStats(userId: String, calculatedAt: Long): List<DopaminePornYearStats> =
    map { (year, counts) -> DopaminePornYearStats(userId, year, counts.toList(), calculatedAt) }
