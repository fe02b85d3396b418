/*
 * Renders a month calendar whose day cells show per-mode emojis, plus a section wrapper with a
 * title, an edit hint and an optional review card. CalendarWidget owns the displayed month, asks
 * DopamineCalendarViewModel to load it and feeds its uiState into CalendarGrid. CalendarGrid pads
 * the month into week rows and draws each cell through CalendarDayItem and CalendarDayContent.
 * Emojis come from resolveDayEmoji, which reads the day's CalendarDayMood and day-number sets
 * differently for each CalendarMode. Taps travel from a cell through CalendarGrid to
 * CalendarWidget, which forwards only those in BACKFILL_MODES on dates that
 * CalendarCheckinPolicy.isEditable accepts.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.ui.viewmodels.CalendarDayMood
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import java.time.LocalDate
import java.time.YearMonth

/**
 * Content of the review card that CalendarSection adds when a header action is given. It holds a
 * tinted icon tile, a title and subtitle that take the remaining width, and a trailing arrow.
 */
@Composable
internal fun ColumnScope.victoryCalendarCardContent() {
    Row(
        modifier = Modifier.fillMaxWidth(1f).heightIn(min = 80.dp).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp).background(MaterialTheme.quittrColors.accent.copy(alpha = 0.12f), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.EditNote, null, modifier = Modifier.size(24.dp), tint = MaterialTheme.quittrColors.accent)
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("我的回顾", color = MaterialTheme.quittrColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text("回看每周、每月的打卡足迹", color = MaterialTheme.quittrColors.textSecondary, fontSize = 12.sp)
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, modifier = Modifier.size(20.dp), tint = MaterialTheme.quittrColors.textSecondary)
    }
}

/**
 * Modes in this set show the edit hint in CalendarSection and let CalendarWidget forward day taps.
 * EarlyRise is not in the set, so its days can be viewed but taps go nowhere.
 */
private val BACKFILL_MODES = setOf(
    CalendarMode.CheckinAbstinence,
    CalendarMode.Porn,
    CalendarMode.Masturbation,
    CalendarMode.Dopamine,
)

/**
 * Draws one 32dp circular cell. A CalendarDay.Empty padding cell gets no content, no description
 * and no click, so it stays a blank slot.
 */
@Composable
fun CalendarDayItem(
    calendarDay: CalendarDay,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val dayData = calendarDay as? CalendarDay.Day
    val isBackfilled = dayData?.isBackfilled == true
    val isSelected = dayData?.isSelected == true
    val isToday = dayData?.isToday == true
    // This 0.55 is multiplied into the base opacity that CalendarDayContent applies.
    val contentAlpha = if (isBackfilled) 0.55f else 1f
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(dayCellBackground(calendarDay, isSelected, isBackfilled))
            .then(
                if (isToday && !isSelected) {
                    // The ring marks today only when today is not selected, because the selected
                    // fill already marks it. CalendarWidget always selects today, so in that
                    // widget today shows the fill.
                    Modifier.border(1.5.dp, MaterialTheme.quittrColors.accent, CircleShape)
                } else {
                    Modifier
                },
            )
            .semantics {
                if (dayData != null) {
                    contentDescription = "${dayData.date} 的记录"
                }
            }
            .clickable(enabled = calendarDay is CalendarDay.Day) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        if (dayData != null) {
            CalendarDayContent(
                day = dayData,
                isSelected = isSelected,
                isToday = isToday,
                alpha = contentAlpha,
            )
        }
    }
}

/**
 * Stacks a title row, a CalendarWidget and, when onHeaderAction is non-null, a clickable review
 * card that calls it. onDayClick receives only the dates the widget lets through.
 */
@Composable
fun CalendarSection(
    modifier: Modifier = Modifier,
    title: String,
    mode: CalendarMode,
    onHeaderAction: (() -> Unit)? = null,
    onDayClick: (LocalDate) -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = title,
                color = MaterialTheme.quittrColors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            if (mode in BACKFILL_MODES) {
                Text(
                    text = "点击最近 30 天的日期可改卡",
                    color = MaterialTheme.quittrColors.textMuted,
                    fontSize = 11.sp,
                    modifier = Modifier.padding(bottom = 2.dp)
                )
            }
        }
        CalendarWidget(
            mode = mode,
            onDayClick = onDayClick,
        )
        onHeaderAction?.let {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable(onClick = it),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.quittrColors.cardBackground
                )
            ) {
                victoryCalendarCardContent()
            }
        }
    }
}

/**
 * Shows the emoji when there is one, else the day number. Selected cells use the on-accent colour
 * with no alpha. Other cells multiply a base opacity by alpha: 0.9 for an emoji, 0.8 for a number.
 * For example, a backfilled number draws at 0.8 × 0.55 = 0.44.
 */
@Composable
private fun CalendarDayContent(
    day: CalendarDay.Day,
    isSelected: Boolean,
    isToday: Boolean,
    alpha: Float,
) {
    val emoji = day.emoji
    if (emoji != null) {
        Text(
            text = emoji,
            color = if (isSelected) MaterialTheme.quittrColors.onAccentSecondary
                else MaterialTheme.quittrColors.textPrimary.copy(alpha = 0.9f * alpha),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    } else {
        Text(
            text = day.day.toString(),
            color = if (isSelected) MaterialTheme.quittrColors.onAccentSecondary
                else MaterialTheme.quittrColors.textSecondary.copy(alpha = 0.8f * alpha),
            fontSize = 14.sp,
            fontWeight = if (isToday || isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * emojiForDay and backfilledForDay are each called once per day with the 1-based day of month, not
 * with a date.
 */
@Composable
fun CalendarGrid(
    yearMonth: YearMonth,
    selectedDate: LocalDate?,
    today: LocalDate,
    emojiForDay: (Int) -> String?,
    backfilledForDay: (Int) -> Boolean,
    onDayClick: (LocalDate) -> Unit = {},
) {
    val firstDay = yearMonth.atDay(1)
    val lastDay = yearMonth.atEndOfMonth()
    val firstDayOfWeek = firstDay.dayOfWeek.value

    val monthDays = buildList {
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so value minus one blanks put
        // day 1 in its weekday column, with weeks starting on Monday. Example: a 31-day month
        // starting on Sunday gets 6 blanks plus 31 days, 37 cells in six rows. Six 32dp rows with
        // five 4dp gaps need 212dp, which fits in the fixed 240dp.
        repeat(firstDayOfWeek - 1) { add(CalendarDay.Empty) }
        for (day in 1..lastDay.dayOfMonth) {
            val date = yearMonth.atDay(day)
            add(
                CalendarDay.Day(
                    day = day,
                    date = date,
                    isToday = date == today,
                    isSelected = date == selectedDate,
                    emoji = emojiForDay(day),
                    isBackfilled = backfilledForDay(day),
                )
            )
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.height(240.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The lambda forwards only Day cells, on top of CalendarDayItem disabling clicks on Empty
        // cells.
        items(monthDays) { calendarDay ->
            CalendarDayItem(
                calendarDay = calendarDay,
                onClick = { (calendarDay as? CalendarDay.Day)?.let { onDayClick(it.date) } },
            )
        }
    }
}

/**
 * Only reports arrow taps; the month state stays with the caller.
 */
@Composable
fun CalendarMonthHeader(
    displayedMonth: YearMonth,
    onPrevMonth: () -> Unit,
    onNextMonth: () -> Unit,
) {
    val chineseMonths = listOf(
        "一月", "二月", "三月", "四月", "五月", "六月",
        "七月", "八月", "九月", "十月", "十一月", "十二月"
    )
    // Month.value runs from 1 to 12, so March (3) picks index 2.
    val monthName = chineseMonths[displayedMonth.month.value - 1]

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "${displayedMonth.year}  $monthName",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(MaterialTheme.quittrColors.surfaceMuted, CircleShape)
                    .clickable { onPrevMonth() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = null,
                    tint = MaterialTheme.quittrColors.textPrimary
                )
            }
            // Months from the current one on cannot move forward
            val isCurrentMonth = !displayedMonth.isBefore(YearMonth.now())
            // At or after the current month, the forward button is greyed out and gets no click
            // handler. The back button has no limit, so paging can go back without bound but never
            // past the present month.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        if (isCurrentMonth) MaterialTheme.quittrColors.disabledContainer.copy(alpha = 0.5f)
                        else MaterialTheme.quittrColors.surfaceMuted,
                        CircleShape
                    )
                    .then(if (!isCurrentMonth) Modifier.clickable { onNextMonth() } else Modifier),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = if (isCurrentMonth) MaterialTheme.quittrColors.textDisabled else MaterialTheme.quittrColors.textPrimary
                )
            }
        }
    }
}

@Composable
fun CalendarWeekdayRow() {
    Row(modifier = Modifier.fillMaxWidth()) {
        val dayNames = listOf("一", "二", "三", "四", "五", "六", "日")
        dayNames.forEach { day ->
            Text(
                text = day,
                color = MaterialTheme.quittrColors.textMuted,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Keeps the displayed month in remembered state, starting at the current month, and reads all day
 * data from the view model. Today is read from the clock again on each recomposition.
 */
@Composable
fun CalendarWidget(
    mode: CalendarMode,
    onDayClick: (LocalDate) -> Unit = {},
) {
    var displayedMonth by remember { mutableStateOf(YearMonth.now()) }
    val today = LocalDate.now()
    val viewModel: DopamineCalendarViewModel = hiltViewModel()

    // Runs on first composition and again on every month change.
    LaunchedEffect(displayedMonth) {
        viewModel.loadMonth(displayedMonth)
    }

    // Reloads the same month each time the screen resumes, so data changed while the screen was
    // away shows on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.loadMonth(displayedMonth)
    }

    val uiState by viewModel.uiState.collectAsState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.quittrColors.cardBackground
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            CalendarMonthHeader(
                displayedMonth = displayedMonth,
                onPrevMonth = { displayedMonth = displayedMonth.minusMonths(1) },
                onNextMonth = { displayedMonth = displayedMonth.plusMonths(1) }
            )
            CalendarWeekdayRow()

            Spacer(modifier = Modifier.height(8.dp))

            // selectedDate is always today, so today's cell carries the selected fill whenever the
            // current month is shown. Both lambdas read uiState when called, and dayToMood is
            // keyed by day of month.
            CalendarGrid(
                yearMonth = displayedMonth,
                today = today,
                selectedDate = today,
                emojiForDay = { day -> resolveDayEmoji(mode, uiState.dayToMood[day], day, uiState.completedCheckinDays, uiState.earlyRiseDaysInMonth) },
                backfilledForDay = { day -> uiState.dayToMood[day]?.isBackfilled == true },
                onDayClick = { date ->
                    if (mode in BACKFILL_MODES && CalendarCheckinPolicy.isEditable(date, today)) {
                        // Taps in EarlyRise mode, or on dates the policy rejects, stop here.
                        onDayClick(date)
                    }
                },
            )
        }
    }
}

/**
 * The selected fill takes priority over the backfilled fill. Empty cells and plain days get
 * Color.Unspecified.
 */
@Composable
private fun dayCellBackground(
    day: CalendarDay,
    isSelected: Boolean,
    isBackfilled: Boolean,
): Color = when {
    day is CalendarDay.Day && isSelected -> MaterialTheme.quittrColors.accentSecondary
    day is CalendarDay.Day && isBackfilled -> MaterialTheme.quittrColors.surfaceMuted
    else -> Color.Unspecified
}

/**
 * Picks between two emojis in a fixed order: the positive flag wins over success, so a day with
 * both shows the first emoji. With neither it returns null and the cell shows its number. If a
 * caller omits hasCheckinSuccess, it defaults to the mood's hasNatural, and a null mood counts as
 * false.
 */
private fun relapseEmoji(
    mood: CalendarDayMood?,
    hasCheckablePositive: Boolean,
    hasCheckinSuccess: Boolean = mood?.hasNatural == true,
): String? = when {
    hasCheckablePositive -> "\uD83D\uDE22"
    hasCheckinSuccess -> "\uD83D\uDE0A"
    else -> null
}

fun resolveDayEmoji(
    mode: CalendarMode,
    mood: CalendarDayMood?,
    dayIndex: Int,
    completedCheckinDays: Set<Int>,
    earlyRiseDays: Set<Int>,
): String? = when (mode) {
    // Any of the three relapse flags counts here. Success comes from the check-in day set, not
    // from the mood, so a check-in day with a relapse still shows the relapse emoji.
    CalendarMode.CheckinAbstinence -> relapseEmoji(
        mood,
        hasCheckablePositive = mood?.hasArtificial == true
            || mood?.containsPorn == true
            || mood?.containsMasturbation == true,
        hasCheckinSuccess = dayIndex in completedCheckinDays,
    )
    // A day with unclassified artificial entries shows no emoji in this mode, even when porn is
    // flagged. Success falls back to hasNatural through the default argument.
    CalendarMode.Porn -> if (mood?.hasUnclassifiedArtificial == true) null else relapseEmoji(
        mood,
        hasCheckablePositive = mood?.containsPorn == true,
    )
    // Same rules as Porn, keyed on the masturbation flag.
    CalendarMode.Masturbation -> if (mood?.hasUnclassifiedArtificial == true) null else relapseEmoji(
        mood,
        hasCheckablePositive = mood?.containsMasturbation == true,
    )
    // These two modes ignore relapse flags and return the same emoji as relapseEmoji's success
    // case, but only when their own condition holds.
    CalendarMode.EarlyRise -> if (dayIndex in earlyRiseDays) "\uD83D\uDE0A" else null
    CalendarMode.Dopamine -> if (mood?.hasNatural == true) "\uD83D\uDE0A" else null
}
