/*
 * Holds one user's cached dopamine stats: victory days and best streaks for three tracked
 * categories, a dirty flag, a timestamp, and relapse-risk inputs and trend that default to empty.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel

data class DopamineStatsSnapshotModel(
    val pornVictoryDays: Int,
    val pornBestStreak: Int,
    val masturbationVictoryDays: Int,
    val masturbationBestStreak: Int,
    val checkinAbstinenceVictoryDays: Int,
    val checkinAbstinenceBestStreak: Int,
    val sourceDirty: Boolean,
    val lastGoodCalculatedAt: Long,
    val relapseRiskInputs: RelapseRiskModel.Inputs = RelapseRiskModel.Inputs.empty(),
    val relapseRiskTrend: List<RelapseRiskModel.TrendPoint> = emptyList()
)
