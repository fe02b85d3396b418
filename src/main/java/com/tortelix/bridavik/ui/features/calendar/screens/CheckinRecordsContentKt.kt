/*
 * Renders the calendar screen's check-in cards from a CheckinRecordsState, reading the state and
 * handing user actions back through the retry, edit and today callbacks. SelectedCheckinRecord
 * picks error, loading or saved content for one day; SavedRecordContent and SavedItemList fill in
 * the saved case. StreakRecordSummary shows the current streak and the origin text that
 * streakOriginDescription builds. Wherever a day is shown, recordDate is used when set and the
 * requested date otherwise.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.repository.streak.StreakOriginEvidence
import com.tortelix.bridavik.repository.streak.StreakOriginKind
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsState
import kotlinx.coroutines.delay
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Lists each item saved for the day with its count, then adds a note when the day holds only
 * totals.
 */
@Composable
private fun SavedItemList(state: CheckinRecordsState) {
    val day = state.day
    // Entries with a count of zero or less are dropped, so they never print.
    day.savedCounts
        .filterValues { count -> count > 0 }
        .forEach { (id, count) ->
            val item = day.savedItems[id] ?: state.items.firstOrNull { it.id == id }
            if (item != null) {
                // The multiplier is appended only when the count exceeds one: a count of 3 gives
                // icon, name and " × 3", while a count of 1 gives just icon and name.
                Text(
                    text = item.icon + " " + item.name + if (count > 1) " × " + count else "",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    if (day.isAggregateOnly) {
        Text(
            text = "现有记录只有数量，尚无逐项明细。",
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun SavedRecordContent(
    state: CheckinRecordsState,
    onEdit: () -> Unit,
    onToday: () -> Unit,
) {
    val day = state.day
    val date = state.recordDate ?: state.date
    // A deleted day counts as unsaved even if its counts are nonzero; otherwise any save time or
    // any positive count marks it saved.
    val hasSaved =
        !day.isDeleted && (day.firstSavedAt != null || day.naturalCount > 0 || day.artificialCount > 0)
    val summary =
        if (hasSaved) "天然 ${day.naturalCount} 项 · 人工 ${day.artificialCount} 项" else "这一天还没有记录"
    Text(
        text = summary,
        color = MaterialTheme.quittrColors.textSecondary,
    )
    if (hasSaved) {
        // The item list is drawn only for saved days, so an empty day shows just the summary line.
        SavedItemList(state)
    }
    // Today is compared against the device's current date and is checked first, so the editability
    // policy below is never consulted for today.
    val isToday = date == LocalDate.now()
    if (isToday) {
        // Both action buttons are disabled while the day is still loading.
        Button(
            onClick = onToday,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.dayLoading,
        ) {
            Text(text = "记录今天")
        }
    } else if (CalendarCheckinPolicy.isEditable(date)) {
        // Past days that CalendarCheckinPolicy.isEditable accepts get an edit button, whose label
        // depends on whether the day already has a record.
        Button(
            onClick = onEdit,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.dayLoading,
        ) {
            Text(text = if (hasSaved) "修改这天的记录" else "补记这一天")
        }
    } else {
        // Days the policy rejects get a text note instead of a button.
        Text(
            text = "仅可修改最近 30 天的记录",
            color = MaterialTheme.quittrColors.textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
fun SelectedCheckinRecord(
    state: CheckinRecordsState,
    onRetry: () -> Unit,
    onEdit: () -> Unit,
    onToday: () -> Unit,
) {
    // The progress bar appears only when loading lasts longer than 150 ms.
    val showLoading by produceState(
        initialValue = false,
        state.dayLoading,
    ) {
        // The value is reset on every restart so a new load hides the bar. Because produceState
        // restarts whenever dayLoading changes, a load that ends within 150 ms cancels the pending
        // delay, and the bar never appears.
        value = false
        if (state.dayLoading) {
            delay(150)
            value = true
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.quittrColors.cardBackground,
        ),
    ) {
        Column(
            modifier = Modifier.padding(20.dp).heightIn(min = 120.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The fixed 2 dp box keeps its height whether or not the bar is drawn, so the text
            // below does not shift.
            Box(
                modifier = Modifier.fillMaxWidth().height(2.dp),
            ) {
                if (showLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
            // The header shows month and day without padding; for example, March 5 becomes "3月5日"
            // followed by " 的记录".
            Text(
                text = (state.recordDate ?: state.date).format(
                    DateTimeFormatter.ofPattern("M月d日")) + " 的记录",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The error branch is checked before the loading branch, so a failed read shows retry
            // even though recordDate is still null.
            if (state.dayError) {
                Text(text = "暂时无法读取记录")
                TextButton(onClick = onRetry) {
                    Text(text = "重试")
                }
            } else if (state.recordDate == null) {
                // A null recordDate means no day has loaded yet.
                Text(text = "正在读取记录…")
            } else {
                SavedRecordContent(
                    state = state,
                    onEdit = onEdit,
                    onToday = onToday,
                )
            }
        }
    }
}

@Composable
fun StreakRecordSummary(
    state: CheckinRecordsState,
    streakDays: Long?,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.quittrColors.accent.copy(alpha = 0.08f),
        ),
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "当前持戒",
                color = MaterialTheme.quittrColors.textSecondary,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = when {
                    // "读取中" appears only while there is no earlier reading, so a refresh keeps
                    // showing the previous value; an error comes next, and a null streakDays means
                    // no origin exists.
                    state.loading && state.reading == null -> "读取中"
                    state.error -> "暂时无法读取"
                    streakDays == null -> "起点暂缺"
                    else -> "$streakDays 天"
                },
                color = MaterialTheme.quittrColors.accent,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            // The origin text and the date-only note appear only when a reading exists and no
            // error is set.
            if (state.reading != null && !state.error) {
                Text(
                    text = streakOriginDescription(state.origin),
                    style = MaterialTheme.typography.bodyMedium,
                )
                if (state.reading?.isDateOnly == true) {
                    Text(
                        text = "按破戒日期计算完整天数",
                        color = MaterialTheme.quittrColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
            Text(
                text = "漏打不重置，破戒记录会重新计算持戒。",
                color = MaterialTheme.quittrColors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Builds the origin sentence from the evidence kind, using recordDate or, failing that,
 * startedAtMs converted to a date in the system time zone.
 */
fun streakOriginDescription(evidence: StreakOriginEvidence?): String {
    if (evidence == null) return "正在读取起点依据"
    val date = evidence.recordDate ?: evidence.startedAtMs?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
    }
    val formatted = date?.format(
        DateTimeFormatter.ofPattern("yyyy年M月d日"))
    // The when covers every kind; MISSING and UNCONFIRMED ignore the date, and the other kinds
    // show it as year, month and day.
    return when (evidence.kind) {
        StreakOriginKind.MISSING -> "尚无起点，请补充实际破戒日期或恢复旧备份。"
        StreakOriginKind.PRESERVED -> "沿用原有持戒起点：$formatted"
        StreakOriginKind.CONFIRMED -> "此前确认的持戒起点：$formatted"
        StreakOriginKind.RELAPSE -> "根据破戒记录计算：$formatted"
        StreakOriginKind.UNCONFIRMED -> "起点依据正在更新"
    }
}
