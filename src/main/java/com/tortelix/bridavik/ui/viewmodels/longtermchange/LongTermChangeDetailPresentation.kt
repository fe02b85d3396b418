/*
 * Turns a verified long-term-change read state into a detail UI state. Absent or unusable data
 * becomes Unavailable, collecting content becomes Collecting, and available detail becomes
 * Content. The entry function picks the 30- or 90-day horizon. Private helpers then render that
 * horizon's facts into four dimension texts, map trajectory weeks and checkpoints, and translate
 * server status strings into Chinese labels. When the current-window fact helpers return null (bad
 * action counts, unknown goal category, missing current facts), the whole presentation falls back
 * to Unavailable instead of showing partial text.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeFreshness
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedContent
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadState
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedActionCounts
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedCheckpoint
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedDuration
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedFacts
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedGoal
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedHorizon
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedTrajectoryWeek
import java.time.LocalDate
import kotlin.math.roundToInt

/**
 * Order must match the four strings factTexts returns, because dimensionPresentation pairs titles
 * and facts by index.
 */
private val DIMENSION_TITLES = listOf("失控记录", "恢复过程", "周期行动", "现实生活方向")

private const val THIRTY_DAYS = 30

private const val NINETY_DAYS = 90

internal fun longTermChangeDetailPresentation(
    state: LongTermChangeVerifiedReadState,
    selectedHorizonDays: Int
): LongTermChangeDetailUiState {
    val present = state as? LongTermChangeVerifiedReadState.Present
        ?: return LongTermChangeDetailUiState.Unavailable
    // Set only when freshness is LastTrusted. It is passed as staleAtMs to both Collecting and
    // Content so cached data can be flagged; otherwise it is null.
    val failedAtMs = (present.freshness as? LongTermChangeFreshness.LastTrusted)?.failedAtMs
    if (present.content == LongTermChangeVerifiedContent.Collecting) {
        return LongTermChangeDetailUiState.Collecting(
            coverageText = "数据还不足以形成 30 天摘要",
            ninetyDayCondition = "90 天视图需至少 72 个合格日，成熟前只继续收集",
            guidance = "按平常节奏记录；在每周复盘时确认记录完整度即可。",
            staleAtMs = failedAtMs
        )
    }
    val detail = (present.content as? LongTermChangeVerifiedContent.Available)?.detail
        ?: return LongTermChangeDetailUiState.Unavailable
    // A missing or ineligible 30-day horizon makes the whole detail Unavailable, while a missing
    // or ineligible 90-day horizon only removes that option.
    val thirty = detail.horizons.firstOrNull {
        it.days == THIRTY_DAYS && it.coverage.eligible
    } ?: return LongTermChangeDetailUiState.Unavailable
    val ninety = detail.horizons.firstOrNull {
        it.days == NINETY_DAYS && it.coverage.eligible
    }
    // Yields [30] or [30, 90], depending on whether an eligible 90-day horizon was found.
    val availableDurations = listOfNotNull(THIRTY_DAYS, ninety?.let { NINETY_DAYS })
    // The 90-day view is only selectable once its horizon is eligible.
    val selected = if (selectedHorizonDays == NINETY_DAYS && ninety != null) {
        NINETY_DAYS
    } else {
        THIRTY_DAYS
    }
    // requireNotNull cannot throw here, since selected is 90 only when ninety is non-null.
    val horizon = if (selected == NINETY_DAYS) requireNotNull(ninety) else thirty
    val dimensions = dimensionPresentation(horizon)
        ?: return LongTermChangeDetailUiState.Unavailable
    // Example: selected 30, eligibleDays 27, completeReviewDays 20, explicitEventDays 5 gives "30
    // 天覆盖：27/30 个合格日（完整复盘 20 天，明确事件 5 天）".
    val durationSummary = buildString {
        val coverage = horizon.coverage
        append("$selected 天覆盖：${coverage.eligibleDays}/$selected 个合格日（完整复盘 ")
        append("${coverage.completeReviewDays} 天，明确事件 ")
        append("${coverage.explicitEventDays} 天）")
    }
    val ninetyCondition = if (ninety == null) {
        // Looks up the 90-day horizon again without the eligibility filter, so the collecting text
        // can still show its current eligible-day count.
        ninetyCollectingCondition(detail.horizons.firstOrNull { it.days == NINETY_DAYS })
    } else {
        "90 天资料已成熟，可切换查看"
    }
    return LongTermChangeDetailUiState.Content(
        selectedHorizon = selected,
        availableHorizons = availableDurations,
        coverageText = durationSummary,
        ninetyDayCondition = ninetyCondition,
        dimensions = dimensions,
        trajectory = detail.trajectory.map { it.toPresentation() },
        checkpoints = detail.checkpoints.map { it.toPresentation() },
        hasMoreCheckpoints = detail.hasMoreCheckpoints,
        calculationNotes = listOf(
            "30／90 天只使用完整自然日；当前窗口只与紧邻的同长度前窗并列。",
            "事件日比例以合格日为分母；恢复时长使用中位数并同时显示样本数。",
            "完成不代表有帮助；unknown、资料不足和来源移除均单独保留。",
            "所有结果来自服务器版本化投影，Android 不补算、不生成综合分数。"
        ),
        staleAtMs = failedAtMs
    )
}

/**
 * Returns null only when the current window has no facts or its facts fail validation. Previous
 * facts that are missing or invalid merely hide the previous-window line. previousText needs both
 * comparisonAvailable and valid previous facts, and every dimension gets the same comparisonNote.
 */
private fun dimensionPresentation(
    horizon: LongTermDecodedHorizon
): List<LongTermDimensionUi>? {
    val currentFacts = horizon.current?.factTexts() ?: return null
    val previousFacts = horizon.previous?.factTexts()
    val comparisonSummary =
        if (horizon.comparisonAvailable && previousFacts != null) {
            "当前窗口与紧邻前窗的绝对事实"
        } else {
            "前窗资料不足，暂不并列"
        }
    return DIMENSION_TITLES.mapIndexed { index, title ->
        LongTermDimensionUi(
            title = title,
            currentText = "当前：${currentFacts[index]}",
            previousText = if (previousFacts != null && horizon.comparisonAvailable) {
                "前窗：${previousFacts[index]}"
            } else {
                null
            },
            comparisonNote = comparisonSummary
        )
    }
}

/**
 * Builds one string per DIMENSION_TITLES entry: relapse and SOS events, recovery durations with
 * proactive results, daily and weekly action ratios, then the goal. Returns null if either action
 * count set or the goal text is invalid.
 */
private fun LongTermDecodedFacts.factTexts(): List<String>? {
    val daily = actionRatio(dailyActions) ?: return null
    val weekly = actionRatio(weeklyActions) ?: return null
    val goal = goalText(goal) ?: return null
    return listOf(
        "破戒 ${relapse.eventDays}/${relapse.eligibleDays} 个覆盖日，" +
            "${relapse.eventCount} 次；求助 ${sos.eventDays}/${sos.eligibleDays} 个覆盖日，" +
            "${sos.eventCount} 次",
        "${durationText("即时恢复", immediateRecovery)}；主动行动 有帮助 ${
            proactiveResults.helped}，无变化 ${
            proactiveResults.noChange}，感觉更糟 ${
            proactiveResults.feltWorse}，未知 ${
            proactiveResults.unknown}；" +
            durationText("恢复到日常", returnedToRoutine),
        "Daily $daily；Weekly $weekly",
        goal
    )
}

private fun actionRatio(counts: LongTermDecodedActionCounts): String? {
    // Requires 0 ≤ reviewed ≤ completed ≤ accepted. For example, accepted 5 with completed 6
    // returns null, which ends in Unavailable for the current window.
    if (counts.completed !in 0..counts.accepted ||
        counts.reviewed !in 0..counts.completed
    ) {
        return null
    }
    return "完成 ${counts.completed}/${counts.accepted}（已接受），" +
        "回看 ${counts.reviewed}/${counts.completed}（已完成）"
}

private fun goalText(goal: LongTermDecodedGoal): String? {
    // A goal that is not available still renders as optional text; only an available goal with an
    // unrecognized category yields null.
    if (!goal.available) return "未设置或资料不足（可选）"
    val category = goalCategory(goal.category) ?: return null
    return "$category；明确报告 ${goal.knownReportCount}/${goal.explicitReportCount}，" +
        "暂不判断 ${goal.unknownReportCount}/${goal.explicitReportCount}"
}

/**
 * The median is shown only when the duration is available and has a median, but the sample count
 * is shown in both branches.
 */
private fun durationText(label: String, duration: LongTermDecodedDuration): String =
    if (duration.available && duration.medianSeconds != null) {
        "$label：中位数 ${humanDuration(duration.medianSeconds)}" +
            "（${duration.sampleCount} 个样本）"
    } else {
        "$label：资料不足（${duration.sampleCount} 个样本）"
    }

/**
 * Rounds to the nearest unit: 90 s is 1.5 minutes and shows 2 分钟, 3599 s rounds to 60 分钟 rather
 * than switching to hours, and 5400 s shows 2 小时.
 */
private fun humanDuration(seconds: Long): String {
    if (seconds < 60) return "不到 1 分钟"
    val minutes = seconds / 60.0
    if (minutes < 60) return "${minutes.roundToInt()} 分钟"
    return "${(seconds / 3600.0).roundToInt()} 小时"
}

private fun ninetyCollectingCondition(ninety: LongTermDecodedHorizon?): String =
    buildString {
        append("90 天视图仍在收集：")
        // The count appears only when a 90-day horizon exists; for example, 40 eligible days adds
        // "当前 40/90；".
        ninety?.coverage?.eligibleDays?.let { append("当前 $it/$NINETY_DAYS；") }
        append("需至少 72 个合格日")
    }

/**
 * A null or unrecognized category returns null, which propagates through goalText to make the
 * detail Unavailable when it affects the current window.
 */
private fun goalCategory(category: String?): String? =
    when (category) {
        "physical_activity" -> "身体活动"
        "sleep_routine" -> "睡眠作息"
        "relationships_social" -> "关系社交"
        "time_digital_balance" -> "时间使用与数字平衡"
        "study_work_focus" -> "学习工作专注"
        "other" -> "其他"
        else -> null
    }

/**
 * periodId is shown as the week label unchanged, and an unrecognized coverage value falls back to
 * "未知" rather than failing.
 */
private fun LongTermDecodedTrajectoryWeek.toPresentation() :LongTermTrajectoryWeekUi =
    LongTermTrajectoryWeekUi(
        weekLabel = periodId,
        coverageLabel = coverageLabel(coverage),
        relapseCount = relapseCount,
        sosCount = sosCount,
        supportingText = listOf(
            "恢复事实 $recoveryFactCount",
            "行动结算 $actionSettlementCount",
            if (goalAvailable) "现实方向有报告" else "现实方向资料不足",
            if (redactedFactCount > 0) "$redactedFactCount 项来源已移除" else "来源无移除"
        ).joinToString(" · ")
    )

private fun LongTermDecodedCheckpoint.toPresentation() :LongTermCheckpointUi =
    LongTermCheckpointUi(
        dateText = humanDate(windowEndDate),
        horizonText = "${horizonDays} 天",
        stateLabel = checkpointStateLabel(state, revisionState),
        evidenceText = "${evidenceCount} 项证据；" +
            if (redactedFactCount > 0) "$redactedFactCount 项来源已移除" else "来源无移除",
        checkpointId = checkpointId,
        revision = revision
    )

/**
 * A "superseded" revision only changes the final and revised labels; any unrecognized state gets a
 * generic label instead of failing.
 */
private fun checkpointStateLabel(state: String, revision: String?): String =
    when (state) {
        "provisional" -> "暂定"
        "collecting" -> "收集中"
        "eligible" -> "已具备资料"
        "final" -> if (revision == "superseded") "历史定稿" else "已定稿"
        "revised" -> if (revision == "superseded") "历史修订" else "已修订"
        "unavailable" -> "不可用"
        else -> "未知状态"
    }

private fun coverageLabel(coverage: String?): String =
    when (coverage) {
        "complete" -> "完整"
        "partial" -> "部分"
        "unsure" -> "不确定"
        else -> "未知"
    }

/**
 * Expects an ISO year-month-day string; anything that fails to parse is shown as the original
 * text.
 */
private fun humanDate(value: String): String =
    runCatching {
        LocalDate.parse(value).let {
            "${it.year} 年 ${it.monthValue} 月 ${it.dayOfMonth} 日"
        }
    }.getOrDefault(value)
