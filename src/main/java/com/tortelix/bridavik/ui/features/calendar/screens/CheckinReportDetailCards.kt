/*
 * Renders one relapse or daily check-in report as a card. The card has a date badge and a weekday
 * header, the recorded activities, one label/value row per questionnaire question, sync status
 * notes and action buttons. It reads only the given event and its same-day list. It reports clicks
 * through onDay with the event's date and through onEditEvent with its submission id.
 * reportQuestionLabel turns stored question ids into the labels shown in the rows.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.dopamine.ReportRelapseEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun ReportEventCard(
    event: ReportRelapseEvent,
    sameDay: List<ReportRelapseEvent>,
    onDay: (LocalDate) -> Unit,
    onEditEvent: (String) -> Unit,
) {
    val colors = MaterialTheme.quittrColors
    ReportSurface {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(colors.surfaceMuted)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The top line of the badge is the month number plus 月, so a March date shows 3月
                // above the day of the month.
                Text("${event.date.monthValue}月", color = colors.accentSecondary, fontSize = 11.sp)
                Text(
                    event.date.dayOfMonth.toString(),
                    color = colors.textPrimary,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The weekday is spelled out with the Simplified Chinese locale, for example 星期三,
                // whatever the device locale is.
                Text(
                    event.date.format(DateTimeFormatter.ofPattern("EEEE", Locale.SIMPLIFIED_CHINESE)),
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // When the day has several events, the caption shows this event's position among
                // them. With three events and this one second in sameDay, it reads 当天共 3 条 · 第 2
                // 条. Otherwise, daily records and single relapses get fixed captions.
                Text(
                    if (sameDay.size > 1) {
                        "当天共 ${sameDay.size} 条 · 第 ${sameDay.indexOfFirst { it.submissionId == event.submissionId } + 1} 条"
                    } else if (event.isDailyRecord) {
                        "当日打卡 · 一天一个样本"
                    } else {
                        "当天 1 条破戒记录"
                    },
                    color = colors.textMuted,
                    fontSize = 11.sp,
                )
            }
        }
        // The activity line is left out entirely when there are no activity names. Its prefix
        // differs for daily records and relapse records.
        if (event.activityNames.isNotEmpty()) {
            Text(
                (if (event.isDailyRecord) "当天活动：" else "记录的活动：") +
                    event.activityNames.joinToString(" · "),
                color = colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        HorizontalDivider(color = colors.outlineMuted.copy(alpha = 0.45f))
        // Each answer entry becomes one row: the question id is mapped to its label, and multiple
        // selected values are joined with 、.
        val answerRows = event.answers.map { (id, values) ->
            id.reportQuestionLabel() to values.joinToString("、")
        }
        // Questions the user could not remember are listed before the answered ones.
        val rows = event.uncertainQuestions.map { it.reportQuestionLabel() to "记不清" } + answerRows
        rows.forEach { (label, value) ->
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                Text(label, Modifier.weight(0.9f), color = colors.textMuted, fontSize = 12.sp)
                Text(value, Modifier.weight(1.4f), color = colors.textSecondary, fontSize = 13.sp)
            }
        }
        // The fallback message appears only when there are neither uncertain questions nor
        // answers.
        if (rows.isEmpty()) Text("这次记录缺少问卷详情", color = colors.textMuted, fontSize = 13.sp)
        // The two sync notes come from separate flags, so a record can show both warnings at once.
        if (event.pendingSync) Text("已保存在本机，待同步", color = colors.warning, fontSize = 12.sp)
        if (event.needsSyncAction) Text("这条记录同步异常", color = colors.warning, fontSize = 12.sp)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Button(
                onClick = { onDay(event.date) },
            ) {
                Text("查看当天")
            }
            // Every record offers day navigation, but only relapse records offer editing by
            // submission id; daily check-ins do not.
            if (!event.isDailyRecord) {
                Button(onClick = { onEditEvent(event.submissionId) }) { Text("修改") }
            }
        }
    }
}

/**
 * Any id not listed falls back to one generic label, so several rows may share the same label.
 */
fun String.reportQuestionLabel(): String = when (this) {
    "duration" -> "持续时间"
    "relapse_time_period" -> "发生时段"
    "pre_state" -> "破戒前的状态"
    "first_trigger" -> "最早的触发活动或情境"
    else -> "问卷回答"
}
