/*
 * Turns a verified long-term-change read state into the display lines for one week's review, and
 * returns null whenever the decoded evidence contradicts itself rather than showing part of it.
 * weeklyReviewEvidence walks from the Present/Available state to the detail and to the one
 * trajectory week matching the period. It then combines the commitment, observation and
 * previous-goal lines with the latest non-superseded checkpoint. Each helper accepts an
 * "unavailable" section only if all of its counts are zero, and an "available" section only if its
 * counts agree. The label functions map review enums to fixed display strings.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedContent
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadState
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedActionCounts
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedCheckpoint
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedDuration
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedWeeklyReviewEvidence
import com.tortelix.bridavik.repository.longtermchange.ReviewCoverage
import com.tortelix.bridavik.repository.longtermchange.ReviewGoalProgress
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightCheckpoint
import com.tortelix.bridavik.repository.longtermchange.ReviewInsightConfirmation

/**
 * Seven labels, one per review step, in display order.
 */
internal val LONG_TERM_WEEKLY_REVIEW_STEP_LABELS = listOf(
    "记录完整度",
    "待答恢复",
    "上周承诺",
    "即时与延迟观察",
    "Goal progress",
    "洞察确认",
    "下一行动",
)

/**
 * Returns null if the state is not Present with Available content, if the detail is missing, if
 * zero or several weeks match periodId, or if any line builder rejects the evidence. Only the
 * checkpoint is optional: when it is null, evidence is still returned.
 */
internal fun weeklyReviewEvidence(
    state: LongTermChangeVerifiedReadState,
    periodId: String,
): LongTermWeeklyReviewEvidence? {
    val content = ((state as? LongTermChangeVerifiedReadState.Present)
        ?.content as? LongTermChangeVerifiedContent.Available)
        ?: return null
    val detail = content.detail ?: return null
    val week = detail.trajectory.singleOrNull { it.periodId == periodId } ?: return null
    val evidence = week.weeklyReviewEvidence ?: return null
    val (commitmentLine, commitmentFollowUp) = commitmentLines(evidence) ?: return null
    val (observationLine, recoveryFollowUp) = observationLines(evidence) ?: return null
    // Takes the latest windowEndDate, and on a tie the higher revision. For example, two
    // checkpoints with the same end date and revisions 1 and 2 give revision 2. If every
    // checkpoint is superseded or there are none, the result is null.
    val checkpoint = detail.checkpoints
        .filter { it.revisionState != "superseded" }
        .maxWithOrNull(
            compareBy(
                LongTermDecodedCheckpoint::windowEndDate,
                LongTermDecodedCheckpoint::revision,
            ),
        )
        ?.let { ReviewInsightCheckpoint(it.checkpointId, it.revision) }
    return LongTermWeeklyReviewEvidence(
        commitmentLine,
        commitmentFollowUp,
        observationLine,
        recoveryFollowUp,
        previousGoalLine(evidence) ?: return null,
        checkpoint,
    )
}

/**
 * The first value is the commitment line; the second is the weekly follow-up, or null when actions
 * are unavailable.
 */
private fun commitmentLines(evidence: LongTermDecodedWeeklyReviewEvidence): Pair<String, String?>? {
    // Unavailable actions are consistent only with zero settlements and all-zero counts. That case
    // yields the fixed placeholder, and any nonzero count yields null.
    if (!evidence.actionsAvailable) {
        return if (evidence.actionSettlementCount == 0 &&
            allZero(evidence.dailyActions) && allZero(evidence.weeklyActions)
        ) {
            "上周承诺：暂无可证明的结算事实" to null
        } else {
            null
        }
    }
    // The settlement count must be positive and equal daily plus weekly accepted. For example, 3
    // daily and 2 weekly accepted need a count of 5.
    if (evidence.actionSettlementCount <= 0 ||
        evidence.actionSettlementCount != evidence.dailyActions.accepted +
        evidence.weeklyActions.accepted
    ) {
        return null
    }
    return line(evidence.dailyActions, "Daily") to line(evidence.weeklyActions, "Weekly")
}

private fun observationLines(evidence: LongTermDecodedWeeklyReviewEvidence): Pair<String, String>? {
    return if (evidence.recoveryAvailable) {
        // Available recovery needs at least one observed fact, and both durations must render.
        if (evidence.observedFactCount <= 0) return null
        val immediate = durationFact(evidence.immediateRecovery, "明确缓解") ?: return null
        val recovery = durationFact(evidence.returnedToRoutine, "恢复到日常") ?: return null
        val result = evidence.immediateResults
        val proactive = evidence.proactiveResults
        buildString {
            append("即时结果：缓解 ").append(result.relieved)
                .append("，仍有冲动 ").append(result.stillUrge)
                .append("，未知 ").append(result.unknown)
                .append("；主动行动：有帮助 ").append(proactive.helped)
                .append("，无变化 ").append(proactive.noChange)
                .append("，感觉更糟 ").append(proactive.feltWorse)
                .append("，未知 ").append(proactive.unknown)
                .append("；").append(immediate)
        } to "延迟观察：$recovery"
    } else {
        // Mirrors the commitment rule: there must be no observed facts, and all seven outcome
        // counts must be zero.
        if (evidence.observedFactCount != 0) return null
        val result = evidence.immediateResults
        val proactive = evidence.proactiveResults
        val nonzeroCounts = listOf(
            result.relieved,
            result.stillUrge,
            result.unknown,
            proactive.helped,
            proactive.noChange,
            proactive.feltWorse,
            proactive.unknown,
        ).filter { it != 0 }
        if (nonzeroCounts.isNotEmpty()) return null
        "即时结果：暂无可证明的观察事实" to
            "延迟观察：暂无可证明的恢复到日常事实"
    }
}

/**
 * An unavailable duration still renders a not-enough-samples line with its count. An available one
 * needs at least 3 samples and a median; otherwise it returns null, and observationLines then
 * rejects the evidence.
 */
private fun durationFact(duration: LongTermDecodedDuration, label: String): String? {
    if (!duration.available) return "$label 暂无足够样本（n=${duration.sampleCount}）"
    val median = duration.medianSeconds
    return if (duration.sampleCount < 3 || median == null) {
        null
    } else {
        "$label 中位 ${humanDuration(median)}（n=${duration.sampleCount}）"
    }
}

/**
 * Picks the largest unit that divides evenly. For example, 7200 gives 2 hours, 120 gives 2
 * minutes, 90 stays 90 seconds, and 0 gives 0 hours.
 */
private fun humanDuration(seconds: Long): String = when {
    seconds % 3600L == 0L -> "${seconds / 3600L} 小时"
    seconds % 60L == 0L -> "${seconds / 60L} 分钟"
    else -> "$seconds 秒"
}

private fun previousGoalLine(evidence: LongTermDecodedWeeklyReviewEvidence): String? {
    // An unavailable goal is accepted only with the reason "no_report"; any other reason falls
    // through to null.
    if (!evidence.goalAvailable && evidence.goalUnavailableReason == "no_report") {
        return "上周 Goal progress：暂未报告"
    }
    if (!evidence.goalAvailable) return null
    // The wire value must match exactly one entry; an unrecognised value gives null.
    val progress = ReviewGoalProgress.entries.singleOrNull {
        it.wireValue == evidence.goalProgress
    } ?: return null
    return "上周 Goal progress：${reviewGoalProgressLabel(progress)}"
}

private fun allZero(counts: LongTermDecodedActionCounts): Boolean =
    counts.accepted == 0 && counts.completed == 0 && counts.reviewed == 0

private fun line(counts: LongTermDecodedActionCounts, label: String): String =
    "$label：接受 ${counts.accepted}，完成 ${counts.completed}，已回看 ${counts.reviewed}"

/**
 * Here and for goal progress, null shares the UNKNOWN label.
 */
internal fun reviewCoverageLabel(coverage: ReviewCoverage?): String = when (coverage) {
    ReviewCoverage.COMPLETE -> "记录完整"
    ReviewCoverage.PARTIAL -> "部分记录"
    ReviewCoverage.UNSURE -> "不确定是否完整"
    ReviewCoverage.UNKNOWN, null -> "暂不判断"
}

internal fun reviewGoalProgressLabel(progress: ReviewGoalProgress?): String = when (progress) {
    ReviewGoalProgress.MEANINGFUL_PROGRESS -> "有明显推进"
    ReviewGoalProgress.SOME_PROGRESS -> "有一些推进"
    ReviewGoalProgress.NO_PROGRESS -> "暂未推进"
    ReviewGoalProgress.MOVED_AWAY -> "离这个方向远了一些"
    ReviewGoalProgress.UNSURE -> "不确定"
    ReviewGoalProgress.UNKNOWN, null -> "暂不判断"
}

internal fun reviewInsightConfirmationLabel(
    confirmation: ReviewInsightConfirmation?,
): String = when (confirmation) {
    ReviewInsightConfirmation.MATCHES -> "符合我的感受"
    ReviewInsightConfirmation.DOES_NOT_MATCH -> "不符合我的感受"
    ReviewInsightConfirmation.UNSURE -> "不确定"
    ReviewInsightConfirmation.UNKNOWN -> "暂不判断"
    // Unlike the other label functions, null gets its own skipped-step label instead of the
    // UNKNOWN one.
    null -> "跳过这一步"
}
