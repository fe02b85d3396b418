/*
 * Renders the check-in record detail screen: a back bar, a month calendar, a card for the focused
 * day, a legend line, and an optional bottom "next" button. CheckinRecordDetailScreen holds no
 * state of its own. It reads everything from CheckinRecordDetailUiState and sends every tap
 * through CheckinRecordDetailActions, so month paging and day selection take effect only when the
 * caller supplies a new uiState. The calendar grid asks, for each day-of-month number, for an
 * emoji and a backfill flag, which faceEmojiForDay and isBackfilledOnDay look up in monthDays. The
 * focused-day card shows either an empty state or the record content. On dates other than today,
 * and for every edit action, its buttons appear only when showRecordEditAction is set and the date
 * passes CalendarCheckinPolicy.isEditable (today also qualifies in the edit case).
 */
package com.tortelix.bridavik.ui.features.calendar.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarGrid
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarMonthHeader
import com.tortelix.bridavik.ui.features.calendar.sections.CalendarWeekdayRow
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinDayFace
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDay
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailUiState
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Draws one pill per activity, and FlowRow wraps them onto new lines when the row is full. Relapse
 * chips get a danger-colored background at 12% alpha and danger text; all others use the muted
 * surface and primary text.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun ActivityChips(
    list: List<DopamineActivity>,
    isRelapse: Boolean,
    countsById: Map<String, Int> = emptyMap(),
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        list.forEach { act ->
            Row(
                modifier = Modifier
                    .background(
                        if (isRelapse) {
                            MaterialTheme.quittrColors.danger.copy(alpha = 0.12f)
                        } else {
                            MaterialTheme.quittrColors.surfaceMuted
                        },
                        RoundedCornerShape(11.dp),
                    )
                    .padding(horizontal = 11.dp, vertical = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(act.icon, fontSize = 15.sp)
                Spacer(Modifier.width(5.dp))
                // The suffix appears only when countsById has an entry for the activity's
                // stableId, and an entry of 1 still prints " ×1". For example, an entry of 3 gives
                // name + " ×3", while a missing id appends nothing.
                val count = countsById[act.stableId]?.let { " ×$it" } ?: ""
                Text(
                    text = act.activityName + count,
                    color = if (isRelapse) MaterialTheme.quittrColors.danger else MaterialTheme.quittrColors.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Full-width 52dp pill button; the screen composes it only when actions.onNext is non-null.
 */
@Composable
private fun BottomNextAction(onNext: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        Button(
            onClick = onNext,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.quittrColors.accentSecondary,
                contentColor = MaterialTheme.quittrColors.onAccentSecondary,
            ),
        ) {
            Text("下一页")
        }
    }
}

/**
 * The calendar card: month header with paging callbacks, weekday row, then the day grid.
 */
@Composable
private fun CalendarCard(
    displayedMonth: YearMonth,
    focusedDate: LocalDate,
    today: LocalDate,
    monthDays: Map<LocalDate, CheckinRecordDay>,
    onSelectDay: (LocalDate) -> Unit,
    onShowPreviousMonth: () -> Unit,
    onShowNextMonth: () -> Unit,
) {
    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            CalendarMonthHeader(
                displayedMonth,
                onShowPreviousMonth,
                onShowNextMonth,
            )
            CalendarWeekdayRow()
            Spacer(Modifier.height(8.dp))
            CalendarGrid(
                displayedMonth,
                focusedDate,
                today,
                { day -> faceEmojiForDay(monthDays, displayedMonth, day) },
                { day -> isBackfilledOnDay(monthDays, displayedMonth, day) },
                onSelectDay,
            )
        }
    }
}

@Composable
fun CheckinRecordDetailScreen(
    uiState: CheckinRecordDetailUiState,
    actions: CheckinRecordDetailActions,
    modifier: Modifier = Modifier,
) {
    // Read from the system clock and default zone on every recomposition, then passed to both
    // cards so that the calendar's today marker and the card's isToday branches use the same date.
    val today = LocalDate.now()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(MaterialTheme.quittrColors.screenGradient))
    ) {
        DetailTopBar(onBack = actions.onBack)

        // weight(1f) lets the list take only the height left over, which keeps the optional bottom
        // button pinned below the scrolling content instead of scrolling with it.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // ① 顶部日历卡
            item {
                CalendarCard(
                    displayedMonth = uiState.displayedMonth,
                    focusedDate = uiState.focusedDate,
                    today = today,
                    monthDays = uiState.monthDays,
                    onSelectDay = actions.onSelectDay,
                    onShowPreviousMonth = actions.onShowPreviousMonth,
                    onShowNextMonth = actions.onShowNextMonth,
                )
            }

            // Because spacedBy also puts 12dp around this item, the calendar and the selected-day
            // card end up 12 + 10 + 12 = 34dp apart.
            item { Spacer(Modifier.height(10.dp)) }

            // ② 选中天卡
            item {
                SelectedDayCard(
                    date = uiState.focusedDate,
                    day = uiState.focusedDay,
                    today = today,
                    onGoCheckin = actions.onGoCheckin,
                    onEditDay = { actions.onEditDay(uiState.focusedDate) },
                    showRecordEditAction = actions.showRecordEditAction,
                )
            }

            // ③ 图例
            item {
                LegendLine()
            }
        }

        // ④ 底部下一页
        actions.onNext?.let { onNext ->
            BottomNextAction(onNext)
        }
    }
}

@Composable
private fun DetailTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is clipped to a circle before clickable, so the 40dp touch target and its ripple
        // are both round.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = MaterialTheme.quittrColors.textSecondary,
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            text = "我的打卡记录",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * On today the button calls onUpdateToday, which SelectedDayCard fills with onGoCheckin. On any
 * other date it calls onEditDay; the label switches the same way.
 */
@Composable
private fun EditAction(isToday: Boolean, onUpdateToday: () -> Unit, onEditDay: () -> Unit) {
    TextButton(
        onClick = if (isToday) onUpdateToday else onEditDay,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = if (isToday) "更新今日打卡" else "修改这天的记录",
            color = MaterialTheme.quittrColors.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The emoji's font size is half the diameter in sp, for example size 56 gives 28sp. Unlike the
 * grid, a None face still shows a neutral emoji here.
 */
@Composable
private fun FaceBubble(face: CheckinDayFace, size: Int) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(MaterialTheme.quittrColors.surfaceMuted),
        contentAlignment = Alignment.Center,
    ) {
        Text(faceEmoji(face), fontSize = (size / 2).sp)
    }
}

/**
 * canEdit arrives already combined with showRecordEditAction and the policy check, so this
 * composable only decides between the check-in and backfill actions.
 */
@Composable
private fun FocusedEmptyState(
    isToday: Boolean,
    canEdit: Boolean,
    onGoCheckin: () -> Unit,
    onBackfill: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        FaceBubble(CheckinDayFace.None, size = 56)
        Spacer(Modifier.height(10.dp))
        Text(
            text = "这天还没有打卡记录",
            color = MaterialTheme.quittrColors.textMuted,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(14.dp))
        // On today the check-in action wins even when canEdit is also true. On any other date, no
        // button appears unless canEdit is true.
        if (isToday || canEdit) {
            Button(
                onClick = if (isToday) onGoCheckin else onBackfill,
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.quittrColors.accentSecondary,
                    contentColor = MaterialTheme.quittrColors.onAccentSecondary,
                ),
            ) {
                Text(if (isToday) "去打卡" else "补记这天", fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
private fun FocusedRecordContent(day: CheckinRecordDay) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        FaceBubble(day.face, size = 56)
        Spacer(Modifier.width(14.dp))
        Column {
            // The when expression covers all three faces. None here means a record exists but
            // carries no face, so it is described as historical activity.
            val sub = when (day.face) {
                CheckinDayFace.Smile -> "完成了有帮助的记录"
                CheckinDayFace.Cry -> "记录了需要警惕的情况"
                CheckinDayFace.None -> "记录了历史活动"
            }
            Text(
                text = sub,
                color = MaterialTheme.quittrColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The saved line is shown only when the day's completed flag is set; the face caption
            // above is shown either way.
            if (day.completed) {
                Text(
                    text = "今日打卡已保存",
                    color = MaterialTheme.quittrColors.textMuted,
                    fontSize = 12.sp,
                )
            }
        }
    }

    // Each activity group appears only when its list is non-empty, and both groups share one
    // countsById map for their count suffixes.
    if (day.naturalActivities.isNotEmpty()) {
        Spacer(Modifier.height(16.dp))
        GroupLabel("有帮助的事")
        Spacer(Modifier.height(8.dp))
        ActivityChips(
            list = day.naturalActivities,
            isRelapse = false,
            countsById = day.countsById,
        )
    }

    if (day.relapseActivities.isNotEmpty()) {
        Spacer(Modifier.height(16.dp))
        GroupLabel("需要记录的情况")
        Spacer(Modifier.height(8.dp))
        ActivityChips(
            list = day.relapseActivities,
            isRelapse = true,
            countsById = day.countsById,
        )
    }

    // The summary appears when either aggregate count is present, and a missing one prints as 0.
    // For example, natural 2 and artificial null gives "天然 2 项 · 人工 0 项".
    if (day.aggregateNaturalCount != null || day.aggregateArtificialCount != null) {
        val natural = day.aggregateNaturalCount ?: 0
        val artificial = day.aggregateArtificialCount ?: 0
        Text(
            text = "分类记录：天然 $natural 项 · 人工 $artificial 项；这台设备没有逐项明细",
            color = MaterialTheme.quittrColors.textMuted,
        )
    }
    // Activities that can no longer be resolved to a name are reported only as a count.
    if (day.unknownActivityCount > 0) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = "有 ${day.unknownActivityCount} 项历史活动的名称已不可用",
            color = MaterialTheme.quittrColors.textMuted,
        )
    }
}

@Composable
private fun GroupLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.quittrColors.textMuted,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

// ─────────────────── 图例行 ───────────────────

@Composable
internal fun LegendLine() {
    Text(
        text = "😊 当天完成了有帮助的记录 · 😢 当天记录了需要警惕的情况",
        color = MaterialTheme.quittrColors.textMuted,
        fontSize = 12.sp,
        modifier = Modifier.padding(horizontal = 4.dp),
    )
}

// ─────────────────── 选中天卡 ───────────────────

@Composable
private fun SelectedDayCard(
    date: LocalDate,
    day: CheckinRecordDay?,
    today: LocalDate,
    onGoCheckin: () -> Unit,
    onEditDay: () -> Unit,
    showRecordEditAction: Boolean,
) {
    // Plain LocalDate equality, so a focused date matches today only on the same calendar day.
    val isToday = date == today
    // The pattern has no zero padding, so March 5 renders as "3月5日".
    val dateLabel = date.format(DateTimeFormatter.ofPattern("M月d日"))

    Card(
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.cardBackground),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = dateLabel,
                    color = MaterialTheme.quittrColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                if (isToday) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "今天",
                        color = MaterialTheme.quittrColors.accentSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            Spacer(Modifier.height(14.dp))

            // A missing entry and an entry whose hasRecord is false both fall into the empty
            // state.
            if (day == null || !day.hasRecord) {
                FocusedEmptyState(
                    isToday,
                    showRecordEditAction && com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy.isEditable(date, today),
                    onGoCheckin,
                    onEditDay
                )
            } else {
                FocusedRecordContent(day)
                // When a record exists, today is editable without consulting the policy, but every
                // case still requires showRecordEditAction.
                if (showRecordEditAction && (isToday || com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy.isEditable(date, today))) {
                    Spacer(Modifier.height(14.dp))
                    EditAction(isToday, onGoCheckin, onEditDay)
                }
            }
        }
    }
}

// ─────────────────── 表情辅助 ───────────────────

private fun faceEmoji(face: CheckinDayFace): String = when (face) {
    // The bubble's mapping: None maps to a neutral emoji so the bubble is never blank.
    CheckinDayFace.Smile -> "😊"
    CheckinDayFace.Cry   -> "😢"
    CheckinDayFace.None  -> "🙂"
}

/** 仅有表情时返回 emoji，无表情时返回 null */
private fun faceEmojiOrNull(face: CheckinDayFace): String? = when (face) {
    // The grid's mapping: None yields null so the calendar cell draws no emoji at all.
    CheckinDayFace.Smile -> "😊"
    CheckinDayFace.Cry   -> "😢"
    CheckinDayFace.None  -> null
}

/** 从 monthDays map 查某天的表情 emoji；无记录返回 null */
private fun faceEmojiForDay(
    monthDays: Map<LocalDate, CheckinRecordDay>,
    month: YearMonth,
    day: Int,
): String? {
    // atDay accepts only 1 up to the month's length (for example 1–30 for April) and throws
    // DateTimeException otherwise, so the grid must pass in-range days.
    val date = month.atDay(day)
    return monthDays[date]?.let { faceEmojiOrNull(it.face) }
}

/** 从 monthDays map 查某天明确标记为后补记录时返回 true；无记录返回 false */
private fun isBackfilledOnDay(
    monthDays: Map<LocalDate, CheckinRecordDay>,
    month: YearMonth,
    day: Int,
): Boolean {
    val date = month.atDay(day)
    // Comparing with == true turns both a missing map entry and a false flag into false.
    return monthDays[date]?.isBackfilled == true
}
