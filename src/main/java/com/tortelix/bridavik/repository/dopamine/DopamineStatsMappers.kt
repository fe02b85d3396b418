/*
 * Turns the stored stats entities back into models. The snapshot mapper copies counts and flags,
 * rebuilds RelapseRiskModel.Inputs from the flattened relapseRisk columns, and parses the stored
 * trend JSON into trend points.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopaminePornYearStats
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import com.tortelix.bridavik.utils.recovery.RelapseRiskModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Any exception during parsing yields an empty list, and so does a JSON null through orEmpty.
 */
private fun parseRelapseRiskTrend(rawJson: String, gson: Gson): List<RelapseRiskModel.TrendPoint> =
    try {
        // The TypeToken passes the full generic list type, so Gson builds TrendPoint items rather
        // than untyped maps.
        gson.fromJson<List<RelapseRiskModel.TrendPoint>?>(
            rawJson,
            object : TypeToken<List<RelapseRiskModel.TrendPoint>>() {}.type
        ).orEmpty()
    } catch (e: Throwable) {
        emptyList()
    }

/**
 * The arguments are positional, so their order must match the DopamineStatsSnapshotModel
 * constructor.
 */
fun DopamineStatsSnapshot.toModel(gson: Gson): DopamineStatsSnapshotModel =
    DopamineStatsSnapshotModel(
        pornVictoryDays,
        pornBestStreak,
        masturbationVictoryDays,
        masturbationBestStreak,
        checkinAbstinenceVictoryDays,
        checkinAbstinenceBestStreak,
        sourceDirty,
        lastGoodCalculatedAt,
        RelapseRiskModel.Inputs(
            setGoalDaysLast7 = relapseRiskSetGoalDaysLast7,
            sportDaysLast7 = relapseRiskSportDaysLast7,
            goodMoodDaysLast7 = relapseRiskGoodMoodDaysLast7,
            pornDaysLast7 = relapseRiskPornDaysLast7,
            masturbationDaysLast7 = relapseRiskMasturbationDaysLast7,
            hasEverCheckedIn = relapseRiskHasEverCheckedIn
        ),
        parseRelapseRiskTrend(relapseRiskTrendJson, gson)
    )

/**
 * Copies the year, the monthly counts and the calculation time without changes.
 */
fun DopaminePornYearStats.toModel(): PornYearStatsModel =
    PornYearStatsModel(year, monthlyCounts, lastGoodCalculatedAt)
