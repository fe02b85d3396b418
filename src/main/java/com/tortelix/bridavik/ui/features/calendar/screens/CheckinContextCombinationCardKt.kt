/*
 * Renders a report card that lists recurring check-in combinations as horizontal bars. Each bar
 * has a toggle that expands a row of buttons for the records the combination came from. Only one
 * combination is expanded at a time. The selection is remembered per report start and per
 * combination list, so it goes back to collapsed when either changes. Source buttons send daily
 * records to onDay with their date and all other records to onEditEvent with their submission id.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinBehaviorReport
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CheckinContextCombinationChart(
    report: CheckinBehaviorReport,
    onDay: (LocalDate) -> Unit,
    onEditEvent: (String) -> Unit,
) {
    val q = MaterialTheme.quittrColors
    // Index of the combination whose source records are expanded, or null when none is.
    val selectedIndex = remember(report.checkins.start, report.combinations) { mutableStateOf<Int?>(null) }

    ReportSurface {
        Text("反复出现的组合", color = q.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        if (report.combinations.isEmpty()) {
            Text("暂未发现重复组合，按原来的方式记录就好。", color = q.textMuted, fontSize = 12.sp)
        }
        report.combinations.forEachIndexed { index, combo ->
            ReportHorizontalBar(combo.labels.joinToString(" + "), combo.eventIds.size, combo.answeredCount)
            // Tapping the expanded combination again collapses it, and tapping another one moves
            // the selection there. For example, with selection 2, tapping index 2 gives null and
            // tapping index 0 gives 0.
            TextButton(onClick = { selectedIndex.value = if (selectedIndex.value == index) null else index }) {
                Text(if (selectedIndex.value == index) "收起来源" else "查看来源", fontSize = 12.sp)
            }
            if (selectedIndex.value == index) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Sources are the report's events whose submissionId appears in this
                    // combination's eventIds, kept in report order.
                    report.events.filter { it.submissionId in combo.eventIds }.forEach { event ->
                        TextButton(onClick = { if (event.isDailyRecord) onDay(event.date) else onEditEvent(event.submissionId) }) {
                            Text("${event.date.format(DateTimeFormatter.ofPattern("M月d日"))} · 查看")
                        }
                    }
                }
            }
        }
        // The denominator footnote appears only when at least one bar is drawn.
        if (report.combinations.isNotEmpty()) {
            Text("分母为同时回答相关问题的记录数。", color = q.textMuted, fontSize = 10.sp)
        }
    }
}
