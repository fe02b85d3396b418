/*
 * Turns a verified long-term-change read state into the summary card's UI state. Available content
 * goes through toSummary, which picks the 30-day and 90-day horizons and builds the text through
 * the helper functions below. Freshness supplies the trusted and stale timestamps that are carried
 * into the result.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeFreshness
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedContent
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadState
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedActionCounts
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedDetail
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedDuration
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedFacts
import com.tortelix.bridavik.repository.longtermchange.LongTermDecodedHorizon
import java.util.Locale

private const val NINETY_DAYS = 90

/** One decimal place, without a trailing ".0". */
private fun formatDecimal(value: Double): String =
    String.format(Locale.ROOT, "%.1f", value).removeSuffix(".0")

private const val THIRTY_DAYS = 30

/**
 * Only a LastTrusted freshness carries a failure time; every other freshness gives null, which the
 * UI states store as staleAtMs.
 */
private fun LongTermChangeFreshness.failedAtMs(): Long? =
    (this as? LongTermChangeFreshness.LastTrusted)?.failedAtMs
/**
 * Collecting content maps to fixed explanatory texts regardless of the decoded data, and Available
 * content is passed to toSummary.
 */
fun longTermChangeSummaryState(state: LongTermChangeVerifiedReadState): LongTermChangeSummaryUiState = when (state) {
    is LongTermChangeVerifiedReadState.Present -> when (val c = state.content) { LongTermChangeVerifiedContent.Collecting -> LongTermChangeSummaryUiState.Collecting("数据还不足以形成 30 天摘要", "90 天视图需至少 72 个合格日，成熟前只继续收集", "按平常节奏记录；在每周复盘时确认记录完整度即可。", state.freshness.failedAtMs()); is LongTermChangeVerifiedContent.Available -> c.detail.toSummary(state.freshness) }
    // These three states produce Hidden, so the card is not shown at all.
    LongTermChangeVerifiedReadState.AccountInactive, LongTermChangeVerifiedReadState.FeatureUnsupported, LongTermChangeVerifiedReadState.TemporarilyUnavailable -> LongTermChangeSummaryUiState.Hidden }
private fun LongTermDecodedDetail.toSummary(freshness: LongTermChangeFreshness): LongTermChangeSummaryUiState {
    // Only a single eligible 30-day horizon yields a summary; none or several make it unavailable.
    return this.horizons.singleOrNull {
        it.days == THIRTY_DAYS && it.coverage.eligible
    }?.let { h ->
        val current = h.current
        // A matching horizon without current facts makes the let return null, so the elvis below
        // also turns it into Unavailable.
        val dims = current?.let { dimensionLines(it, h.coverage.eligibleDays) } ?: return@let null
        LongTermChangeSummaryUiState.Ready(
            coverageText = "30 天覆盖：${h.coverage.eligibleDays}/${h.coverage.totalDays} 个合格日",
            dimensionLines = dims,
            ninetyDayText = this.horizons.singleOrNull {
                it.days == NINETY_DAYS
            }.ninetyDayText(),
            trustedAtMs = freshness.trustedAtMs,
            staleAtMs = freshness.failedAtMs()
        )
    } ?: LongTermChangeSummaryUiState.Unavailable
}

/**
 * Gives one of three texts: no horizon, an eligible horizon showing eligibleDays/90, or an
 * ineligible horizon showing progress toward 72 days. The denominator is fixed at 90 rather than
 * coverage.totalDays.
 */
private fun LongTermDecodedHorizon?.ninetyDayText(): String {
    if (this == null) {
        return "90 天视图仍在收集：需至少 72 个合格日"
    }
    return if (this.coverage.eligible) {
        "90 天覆盖：${this.coverage.eligibleDays}/90 个合格日"
    } else {
        "90 天视图仍在收集：当前 ${this.coverage.eligibleDays}/90；需至少 72 个合格日"
    }
}

/**
 * Builds four lines in a fixed order: loss-of-control events, recovery, periodic actions, then
 * goal direction. The days value is the 30-day eligible-day count and appears only in the first
 * line.
 */
private fun dimensionLines(facts: LongTermDecodedFacts, days: Int): List<String> = listOf(
    "失控记录：破戒 ${facts.relapse.eventDays} 天 / ${facts.relapse.eventCount} 次；求助 ${facts.sos.eventDays} 天 / ${facts.sos.eventCount} 次（覆盖 ${days} 天）",
    "恢复过程：${facts.immediateRecovery.durationSummary("即时恢复")}; 主动行动 有帮助 ${facts.proactiveResults.helped} · 无变化 ${facts.proactiveResults.noChange} · 感觉更糟 ${facts.proactiveResults.feltWorse} · 未知 ${facts.proactiveResults.unknown}；${facts.returnedToRoutine.durationSummary("恢复到日常")}",
    "周期行动：Daily ${facts.dailyActions.summary()}；Weekly ${facts.weeklyActions.summary()}",
    if (facts.goal.available) {
        "现实生活方向：${facts.goal.category.goalCategoryLabel() ?: "其他"}"
    } else {
        "现实生活方向：未设置（可选）"
    }
)

/**
 * A median is shown only when the duration is available and medianSeconds is non-null. Otherwise
 * the line reports insufficient samples but still gives the sample count.
 */
private fun LongTermDecodedDuration.durationSummary(label: String): String =
    if (available && medianSeconds != null) {
        "${label}约 ${medianSeconds.humanDuration()}（$sampleCount 个样本）"
    } else {
        "${label}样本不足（$sampleCount 个样本）"
    }

private fun LongTermDecodedActionCounts.summary(): String =
    "接受 $accepted · 完成 $completed · 回看 $reviewed"

/**
 * For example, 45 seconds reads as under a minute, 90 as 1.5 minutes, and 7200 as 2 hours once
 * formatDecimal drops the ".0". 3599 rounds to 60 minutes.
 */
private fun Long.humanDuration(): String = when {
    this < 60L -> "不到 1 分钟"
    this < 3_600L -> "${formatDecimal(this / 60.0)} 分钟"
    else -> "${formatDecimal(this / 3_600.0)} 小时"
}

/**
 * Unknown codes and null both return null, and the caller then falls back to the "其他" label.
 */
private fun String?.goalCategoryLabel(): String? = when (this) {
    "sleep_routine" -> "睡眠作息"
    "study_work_focus" -> "学习工作专注"
    "physical_activity" -> "身体活动"
    "relationships_social" -> "关系社交"
    "time_digital_balance" -> "时间使用与数字平衡"
    "other" -> "其他"
    else -> null
}
