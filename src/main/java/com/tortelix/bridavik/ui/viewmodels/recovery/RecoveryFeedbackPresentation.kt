/*
 * Turns a recovery model result and behavior growth summary into a display confidence level, and a
 * quit-day count into a named stage.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary
import com.tortelix.bridavik.utils.recovery.RecoveryModel

private const val INITIAL_ESTIMATE_DAYS = 7
private const val STABILIZING_DAYS = 28
private const val STABILIZING_EXPLICIT_OUTCOMES = 4

/**
 * 模型估算按客观陪伴进度确认，积累/稳定按显式行为结果确认。
 * 这里只作为表现层文案，不改变任何恢复风险计算。
 */
fun recoveryFeedbackConfidence(
    result: RecoveryModel.Result,
    growthSummary: BehaviorGrowthSummary,
): RecoveryFeedbackConfidence {
    // Sums relieved plus still-urge counts over all action results, and any non-Ready summary
    // counts as 0; for example, results (2,1) and (1,0) give 4.
    val explicitOutcomeCount = (growthSummary as? BehaviorGrowthSummary.Ready)
        ?.actionResults
        ?.sumOf { it.relievedCount + it.stillUrgeCount }
        ?: 0

    return when {
        // Branches are checked in order: insufficient risk data forces INITIAL on any day, day 10
        // with 9 outcomes gives ACCUMULATING, and day 28 with 4 outcomes gives STABILIZING.
        result.quitDays < INITIAL_ESTIMATE_DAYS || result.isRiskInsufficientData -> {
            RecoveryFeedbackConfidence.INITIAL
        }
        result.quitDays < STABILIZING_DAYS ||
            explicitOutcomeCount < STABILIZING_EXPLICIT_OUTCOMES -> {
            RecoveryFeedbackConfidence.ACCUMULATING
        }
        else -> RecoveryFeedbackConfidence.STABILIZING
    }
}

// 按戒断天数划分恢复阶段
fun recoveryStage(quitDays: Int): RecoveryStage {
    // Upper bounds are inclusive: day 3 is still the first stage and day 4 is the second. Day 61
    // and later go to the last stage, and zero or negative days fall into the first.
    return when {
        quitDays <= 3 -> RecoveryStage("戒断波动期")
        quitDays <= 7 -> RecoveryStage("冲动高峰期")
        quitDays <= 21 -> RecoveryStage("控制重建期")
        quitDays <= 60 -> RecoveryStage("稳定强化期")
        else -> RecoveryStage("身份重塑期")
    }
}
