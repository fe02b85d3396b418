/*
 * Immutable record of abstinence statistics taken at capturedAtMs, holding the current streak's
 * start and duration, one metric snapshot each for check-in, porn and masturbation, local and
 * leaderboard health values, and relapse-risk inputs and trend, with empty defaults for pattern
 * and risk data.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel

/**
 * hasCurrentStreakStart is derived from currentStreakStartTimeMs only at construction; copy() with
 * a new start time keeps the old flag unless it is passed too.
 */
data class AbstinenceStatsSnapshot(
    val capturedAtMs: Long,
    val currentStreakStartTimeMs: Long?,
    val currentStreakDuration: AbstinenceDuration?,
    val hasCurrentStreakStart: Boolean = currentStreakStartTimeMs != null,
    val isCurrentStreakReadable: Boolean = true,
    val needsSyncAttention: Boolean = false,
    val checkinAbstinence: AbstinenceMetricSnapshot,
    val porn: AbstinenceMetricSnapshot,
    val masturbation: AbstinenceMetricSnapshot,
    val earlyRiseMonthDays: Int,
    val localHealthValue: Int,
    val leaderboardHealthValue: Int?,
    val leaderboardHealthRankText: String? = null,
    /** 成瘾模式快照 */
    val addictionPattern: AbstinenceAddictionPatternSnapshot = AbstinenceAddictionPatternSnapshot(),
    /** 复发风险评估输入 */
    val relapseRiskInputs: RelapseRiskModel.Inputs = RelapseRiskModel.Inputs.empty(),
    /** 复发风险趋势点 */
    val relapseRiskTrend: List<RelapseRiskModel.TrendPoint> = emptyList(),
    val isCurrentStreakDateOnly: Boolean = false,
)
