/*
 * Builds the Compose pieces of the check-in report: a compact summary card over a darkened
 * background image, and a tabbed distribution chart of relapse answers with its horizontal and
 * weekday bar charts. ReportDistributionChart keeps the chosen question key in saveable state. For
 * the weekday key it draws ReportWeekdayChart. For any other key it reads that key from the
 * report's coverage, uncertainCoverage and optionCounts maps and hands each option's count, with
 * the valid-answer total, to ReportHorizontalBar. Missing map entries fall back to zero or an
 * empty map, so a question with no answers still renders its header and footer.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.R
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReview

/**
 * Stacks three layers in one clipped Box: the background image, a gradient scrim, then the text
 * column. Later children draw on top, so this order keeps the text above the image.
 */
@Composable
fun ReportCompactSummary(
    review: CheckinReview,
    report: CheckinBehaviorReport?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
    ) {
        Image(
            painter = painterResource(R.drawable.checkin_report_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // The scrim uses matchParentSize like the image, so the Column's padded content decides
        // the card's height. It darkens the picture so the white text stays readable.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFF091C2C).copy(alpha = 0.8f),
                            Color(0xFF091C2C).copy(alpha = 0.28f)
                        )
                    )
                )
        )
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text("这一段时间的你", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The relapse figure falls back to a dash while the behavior report is null. The
                // other two figures come from the review, which is always present.
                listOf(
                    "打卡天数" to review.recordedDays.size.toString(),
                    "破戒记录" to (report?.relapseCount?.toString() ?: "—"),
                    "未记录天数" to review.missingDays.toString()
                ).forEach { (label, value) ->
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(value, color = Color(0xFFD0F2EA), fontSize = 26.sp, fontWeight = FontWeight.Bold)
                        Text(label, color = Color.White.copy(alpha = 0.86f), fontSize = 11.sp)
                    }
                }
            }
            // The sync line appears only when a report exists and at least one of its two counts
            // is positive.
            if (report != null && (report.pendingSyncCount > 0 || report.syncIssueCount > 0)) {
                Text(
                    "${report.pendingSyncCount} 项待同步 · ${report.syncIssueCount} 项同步异常",
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
    }
}

@Composable
fun ReportDistributionChart(report: CheckinBehaviorReport) {
    // The selector holds one of the keys listed below. Those keys are also used to look up the
    // report's maps, so both sets of keys must match.
    var selector by rememberSaveable { mutableStateOf("pre_state") }
    // Collapse the option list again whenever the question or the report range changes
    var expanded by rememberSaveable(selector, report.checkins.start) { mutableStateOf(false) }
    val colors = MaterialTheme.quittrColors

    ReportSurface {
        Text("破戒记录分布", color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup()
                .clip(RoundedCornerShape(12.dp))
                .background(colors.surfaceMuted)
                .padding(3.dp)
        ) {
            // Each tab is a selectable Box with Role.Tab inside a selectableGroup, so
            // accessibility services announce the row as a set of tabs. heightIn keeps every tab
            // at least 48dp tall for touch.
            listOf(
                "pre_state" to "状态",
                "first_trigger" to "触发",
                "relapse_time_period" to "时段",
                "duration" to "时长",
                "weekday" to "星期"
            ).forEach { (key, label) ->
                val selected = selector == key
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(9.dp))
                        .background(if (selected) colors.cardBackground else Color.Transparent)
                        .selectable(selected = selected, role = Role.Tab, onClick = { selector = key })
                        .heightIn(min = 48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        label,
                        color = if (selected) colors.accentSecondary else colors.textMuted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // The weekday tab has its own column chart and does not read the coverage or option maps.
        if (selector == "weekday") {
            ReportWeekdayChart(report)
        } else {
            val coverage = report.coverage[selector] ?: 0
            val uncertainCoverage = report.uncertainCoverage[selector] ?: 0
            // Unanswered count is relapses minus valid minus uncertain answers. For example, 10 −
            // 6 − 3 gives 1. If the two coverage counts together exceed the relapse count, the
            // clamp shows 0 instead of a negative number.
            val notMarkedCoverage = (report.relapseCount - coverage - uncertainCoverage).coerceAtLeast(0)
            // Options are ordered by count, largest first. Equal counts keep the map's iteration
            // order because the sort is stable.
            val rows = (report.optionCounts[selector] ?: emptyMap()).entries.sortedByDescending { it.value }
            Text(
                selector.reportQuestionLabel(),
                color = colors.textSecondary,
                fontSize = 12.sp
            )
            if (rows.isEmpty()) {
                Text("这项还没有具体回答", color = colors.textMuted, fontSize = 13.sp)
            }
            // When collapsed, only the four largest options show. The toggle below is offered only
            // when there are more than four.
            val visibleRows = if (expanded) rows else rows.take(4)
            // Every bar divides by the same valid-answer total. Under the multi-select pre_state
            // question, the bars can therefore add up to more than 100%.
            visibleRows.forEach { (label, count) ->
                ReportHorizontalBar(label, count, coverage)
            }
            if (rows.size > 4) {
                TextButton(onClick = { expanded = !expanded }) {
                    Text(if (expanded) "收起其他选项" else "显示全部 ${rows.size} 项")
                }
            }
            // The multi-select note is appended only for the pre_state key.
            Text(
                "有效回答 $coverage 条 · 记不清 $uncertainCoverage 条 · 未回答 $notMarkedCoverage 条" +
                    if (selector == "pre_state") "\n可多选，每项按有效回答数计算占比。" else "",
                color = colors.textMuted,
                fontSize = 10.sp,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * Shows a label, a "count / total" caption and a bar whose fill is count divided by total. The
 * total is floored at 1 so zero never divides, and the ratio is clamped to 0..1. For example, 3 of
 * 6 fills half, while count 2 with total 0 becomes 2/1 and is clamped to a full bar.
 */
@Composable
fun ReportHorizontalBar(label: String, count: Int, total: Int) {
    val colors = MaterialTheme.quittrColors
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                label,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                fontSize = 13.sp
            )
            Text(
                "$count / $total 条",
                color = colors.accentSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(9.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(colors.surfaceMuted)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth((count.toFloat() / total.coerceAtLeast(1)).coerceIn(0f, 1f))
                    .height(9.dp)
                    .background(colors.accentSecondary)
            )
        }
    }
}

@Composable
private fun ReportWeekdayChart(report: CheckinBehaviorReport) {
    val colors = MaterialTheme.quittrColors
    // The tallest weekday sets the scale. An empty or all-zero list still gives 1, so the height
    // division below never divides by zero.
    val maxCount = (report.weekdayCounts.maxOrNull() ?: 0).coerceAtLeast(1)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each bar's height is count × 64 / maxCount dp, anchored at the bottom of a 64dp box. For
        // example, a count of 3 against a maximum of 6 gives 32dp, and the busiest day fills the
        // box.
        report.weekdayCounts.forEachIndexed { index, count ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(count.toString(), color = colors.textSecondary, fontSize = 12.sp)
                Box(modifier = Modifier.fillMaxWidth().height(64.dp), contentAlignment = Alignment.BottomCenter) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            // Days without records still show a thin bar
                            .height(if (count == 0) 2.dp else ((count * 64f) / maxCount).dp)
                            .clip(RoundedCornerShape(5.dp))
                            .background(if (count == 0) colors.surfaceMuted else colors.accentSecondary)
                    )
                }
                // The index selects one character of the label string, so index 0 is labelled
                // Monday and index 6 Sunday.
                Text("周" + "一二三四五六日"[index], color = colors.textMuted, fontSize = 10.sp)
            }
        }
    }
    // The footer gives the report's total relapse count, which is separate from the per-weekday
    // numbers above.
    Text(
        "按记录日期统计，共 ${report.relapseCount} 条。每日打卡一天计一条。",
        color = colors.textMuted,
        fontSize = 10.sp,
        lineHeight = 16.sp
    )
}
