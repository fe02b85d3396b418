/*
 * Builds a Chinese text summary of a health forecast. It averages each reported factor's
 * contribution over the forecast days and keeps those whose size is at least the threshold. It
 * then names up to two factors that pull the score down and up to two that push it up. When
 * evidence is given, a summary of recent urge and relapse records is placed in front. Date lists
 * show at most three dates, earliest first, and get a trailing marker when more dates exist.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.format.DateTimeFormatter
import kotlin.math.abs

fun healthForecastSummary(
    days: List<HealthPredictionDay>,
    evidence: HealthRecordEvidence? = null
): String {
    // Factor labels that are reported, mapped to their display names
    val reportLabels = mapOf(
        "历史冲动记录" to "冲动记录",
        "历史破戒报告" to "破戒记录",
        "历史情境报告" to "情境记录"
    )
    // Dividing by days.size dilutes a factor that appears on only some days. For example, -0.3 on
    // one of three days averages to -0.1. With an empty list no groups form, so the division never
    // runs.
    val contributions = days
        .flatMap { it.factors }
        .groupBy { it.label }
        .mapValues { (_, factors) -> factors.sumOf { it.healthContribution } / days.size }
        .filterKeys { it in reportLabels }
        .filterValues { abs(it) >= healthForecastReportMinEffect }
    // Most negative first.
    val downgrades = contributions
        .filterValues { it < 0.0 }
        .entries
        .sortedWith { a, b -> a.value.compareTo(b.value) }
        .take(2)
    // Largest positive first.
    val upgrades = contributions
        .filterValues { it > 0.0 }
        .entries
        .sortedWith { a, b -> b.value.compareTo(a.value) }
        .take(2)
    val summary = when {
        downgrades.isNotEmpty() && upgrades.isNotEmpty() ->
            "近期的${labelsOf(reportLabels, downgrades)}拉低了未来七天的健康分，${labelsOf(reportLabels, upgrades)}则有助于改善。"

        downgrades.isNotEmpty() ->
            "近期的${labelsOf(reportLabels, downgrades)}是未来七天健康分被拉低的主要因素。"

        upgrades.isNotEmpty() ->
            "近期的${labelsOf(reportLabels, upgrades)}有助于未来七天的健康分保持较好表现。"

        else -> "根据现有记录，未来七天健康分暂无明显的行为影响因素。"
    }
    if (evidence == null) {
        return summary
    }
    // The older-relapse note is allowed only when the relapse-report factor is among the shown
    // downgrades.
    val recordSummary = healthRecordSummary(
        evidence,
        hasOlderRelapse = "历史破戒报告" in downgrades.map { it.key }
    )
    // The record summary comes first, and the two parts are joined with no separator.
    return listOf(recordSummary, summary).joinToString("")
}

private fun labelsOf(labels: Map<String, String>, entries: List<Map.Entry<String, Double>>): String =
    entries.joinToString("、") { labels.getValue(it.key) }

private fun healthRecordSummary(evidence: HealthRecordEvidence, hasOlderRelapse: Boolean): String {
    // Subtracting 6 makes a seven-day window that includes evidence.to, so day 10 gives a start of
    // day 4.
    val recentStart = evidence.to.minusDays(6)
    val recent = evidence.days.filter { !it.date.isBefore(recentStart) }
    val recentRelapses = recent.filter { (it.relapseCount ?: 0) > 0 }
    val olderRelapses = evidence.days.filter {
        it.date.isBefore(recentStart) && (it.relapseCount ?: 0) > 0
    }
    // The note needs three things: the forecast blames relapse reports, no relapse falls in the
    // window, and older relapses exist.
    val olderRelapseText = if (!hasOlderRelapse || recentRelapses.isNotEmpty() || olderRelapses.isEmpty()) {
        ""
    } else {
        val count = olderRelapses.sumOf { it.relapseCount ?: 0 }
        "近30天另有破戒" + count + "次（" + recordDates(olderRelapses, countMode = true) + "）。"
    }
    return "近7天已记录：" +
        urgeRecordSummary(recent) + "、" +
        relapseRecordSummary(recent) + "。" +
        olderRelapseText
}

private fun recordDates(days: List<HealthRecordDay>, countMode: Boolean): String {
    val formatter = DateTimeFormatter.ofPattern("M/d")
    // Only the three earliest dates are shown.
    val shown = days.sortedBy { it.date }.take(3)
    return shown.joinToString("、") {
        formatRecordDay(formatter, countMode, it)
    } + if (days.size > shown.size) "等" else ""
}

private fun formatRecordDay(
    formatter: DateTimeFormatter,
    countMode: Boolean,
    day: HealthRecordDay
): CharSequence =
    day.date.format(formatter) + if (countMode) " " + day.relapseCount + "次" else ""

private fun urgeRecordSummary(days: List<HealthRecordDay>): String {
    // Only mild and strong count as urge days. Any other non-null level counts only as a filled
    // day.
    val primary = days
        .filter { it.urgeLevel == "mild" || it.urgeLevel == "strong" }
        .takeIf { it.isNotEmpty() }
    return when {
        primary != null ->
            "冲动" + primary.size + "天（" + recordDates(primary, countMode = false) +
                "，强烈" + primary.count { it.urgeLevel == "strong" } + "天）"

        // Some levels are filled but none is an urge.
        days.any { it.urgeLevel != null } ->
            "冲动0天（已填" + days.count { it.urgeLevel != null } + "天）"

        else -> "冲动记录不足"
    }
}

private fun relapseRecordSummary(days: List<HealthRecordDay>): String {
    // Only all-null or empty input counts as missing records. Zero counts still report filled
    // days.
    if (days.isEmpty() || days.all { it.relapseCount == null }) {
        return "破戒记录不足"
    }
    val relapseDays = days.filter { (it.relapseCount ?: 0) > 0 }
    val filledDays = if (relapseDays.isEmpty()) {
        "已填" + days.count { it.relapseCount != null } + "天"
    } else {
        recordDates(relapseDays, countMode = true)
    }
    return "破戒" + relapseDays.sumOf { it.relapseCount ?: 0 } + "次（" + filledDays + "）"
}

/**
 * Compared against the per-day averaged contribution, in either direction.
 */
private const val healthForecastReportMinEffect = 0.05
