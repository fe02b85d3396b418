/*
 * Holds the plain data types the relapse risk model exchanges: activity records, weighted factors,
 * seven-day input counts and trend points.
 */
package com.tortelix.bridavik.utils.recovery

import java.time.LocalDate

/**
 * 复发风险模型使用的数据类型。
 */
object RelapseRiskModel {

    data class ActivityRecord(
        val activityId: String,
        val activityDate: LocalDate
    )

    data class Factor(
        val name: String,
        val relativeWeight: Double,
        val kind: FactorKind
    )

    enum class FactorKind {
        PROXIMATE,
        STATE
    }

    /**
     * 最近 7 天的统计；默认值为正向行为满 7 天、无负向行为。
     */
    data class Inputs(
        val setGoalDaysLast7: Int = 7,
        val sportDaysLast7: Int = 7,
        val goodMoodDaysLast7: Int = 7,
        val pornDaysLast7: Int = 0,
        val masturbationDaysLast7: Int = 0,
        val hasEverCheckedIn: Boolean = false
    ) {
        companion object {
            /**
             * Equals Inputs(), since false is already the default: a perfect week of 7 positive
             * and 0 negative days.
             */
            fun empty(): Inputs = Inputs(hasEverCheckedIn = false)
        }
    }

    /**
     * Points count as observed unless a caller sets isProjected.
     */
    data class TrendPoint(
        val dayKey: String,
        val riskPercent: Int,
        val riskLevel: RecoveryModel.RiskLevel,
        val isProjected: Boolean = false
    )
}
