package com.tortelix.bridavik.database.entities

/**
 * The cached statistics of one user, a row of dopamine_stats_snapshot. sourceDirty is set when a
 * source table changed after lastGoodCalculatedAt.
 */
data class DopamineStatsSnapshot(
    val userId: String,
    val pornVictoryDays: Int = 0,
    val pornBestStreak: Int = 0,
    val masturbationVictoryDays: Int = 0,
    val masturbationBestStreak: Int = 0,
    val checkinAbstinenceVictoryDays: Int = 0,
    val checkinAbstinenceBestStreak: Int = 0,
    val relapseRiskSetGoalDaysLast7: Int = 0,
    val relapseRiskSportDaysLast7: Int = 0,
    val relapseRiskGoodMoodDaysLast7: Int = 0,
    val relapseRiskPornDaysLast7: Int = 0,
    val relapseRiskMasturbationDaysLast7: Int = 0,
    val relapseRiskHasEverCheckedIn: Boolean = false,
    val relapseRiskTrendJson: String = "[]",
    val sourceDirty: Boolean = true,
    val lastMutationAt: Long = 0,
    val lastGoodCalculatedAt: Long = 0
)
