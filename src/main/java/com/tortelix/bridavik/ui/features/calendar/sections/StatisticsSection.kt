/*
 * Shows a statistics panel whose five tabs pick a CalendarMode, which decides both the stats that
 * the DopamineCalendarViewModel loads and the calendar drawn below. The selected mode lives in
 * local Compose state. Changing it restarts two effects keyed on it: one loads the stats for that
 * mode once, and the other refreshes the streak time every second. The view model's uiState is
 * collected and handed to StatisticsCards, while CalendarSection gets the mode, a title for that
 * mode and the caller's backfill and date callbacks.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import java.time.LocalDate
import kotlinx.coroutines.delay

/**
 * onBackfillClick is nullable and is passed unchanged to CalendarSection, while the other
 * callbacks default to no-ops so callers may leave them out.
 */
@Composable
fun StatisticsSection(
    modifier: Modifier = Modifier,
    onLeaderboardClick: (String) -> Unit = {},
    onBackfillClick: (() -> Unit)? = null,
    onDateSelected: (LocalDate) -> Unit = {},
) {
    // Held with remember, so the tab goes back to CheckinAbstinence whenever this composable
    // leaves and re-enters composition, and every write recomposes the tabs and restarts both
    // effects keyed on it.
    var calendarMode by remember { mutableStateOf(CalendarMode.CheckinAbstinence) }
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so loads started
    // here update the uiState collected on the next line.
    val calendarVm: DopamineCalendarViewModel = viewModel()
    val uiState by calendarVm.uiState.collectAsState()
    val accentSecondary = MaterialTheme.quittrColors.accentSecondary
    val onAccentSecondary = MaterialTheme.quittrColors.onAccentSecondary
    val textMuted = MaterialTheme.quittrColors.textMuted

    // Keyed on calendarMode, so each tab switch cancels any unfinished load and starts the one for
    // the new mode. Porn, EarlyRise and Dopamine all call loadAbstinenceStats with true,
    // Masturbation calls it with false, and CheckinAbstinence uses its own loader.
    LaunchedEffect(calendarMode) {
        when (calendarMode) {
            CalendarMode.CheckinAbstinence -> calendarVm.loadCheckinAbstinenceStats()
            CalendarMode.Porn -> calendarVm.loadAbstinenceStats(true)
            CalendarMode.Masturbation -> calendarVm.loadAbstinenceStats(false)
            CalendarMode.EarlyRise -> calendarVm.loadAbstinenceStats(true)
            CalendarMode.Dopamine -> calendarVm.loadAbstinenceStats(true)
        }
    }
    // Refreshes the streak timer every second while a streak mode is shown.
    LaunchedEffect(calendarMode) {
        // The first refresh comes one second after the mode is set, not right away.
        delay(1000L)
        // The loop never ends on its own and stops only when the effect is cancelled at a delay,
        // either because calendarMode changed or because the composable left composition.
        while (true) {
            // For CheckinAbstinence, EarlyRise and Dopamine the loop still wakes each second but
            // makes no call.
            if (calendarMode == CalendarMode.Porn || calendarMode == CalendarMode.Masturbation) {
                calendarVm.loadStreakTime()
            }
            delay(1000L)
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = "统计数据",
            color = MaterialTheme.quittrColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // horizontalScroll lets the five tabs run past the screen width, and spacedBy puts 8dp
        // between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each tab applies background, then clickable, then padding, so both the rounded fill
            // and the touch area include the 24dp by 12dp padding. Tapping only writes
            // calendarMode, and loading then follows from the keyed effects.
            Box(
                modifier = Modifier
                    .background(
                        if (calendarMode == CalendarMode.CheckinAbstinence) accentSecondary else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable { calendarMode = CalendarMode.CheckinAbstinence }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                // The label colour uses the same selected test as the background, switching
                // between onAccentSecondary and textMuted.
                Text(
                    text = "打卡持戒",
                    color = if (calendarMode == CalendarMode.CheckinAbstinence) onAccentSecondary else textMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Box(
                modifier = Modifier
                    .background(
                        if (calendarMode == CalendarMode.Porn) accentSecondary else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable { calendarMode = CalendarMode.Porn }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                Text(
                    text = "色情内容",
                    color = if (calendarMode == CalendarMode.Porn) onAccentSecondary else textMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Box(
                modifier = Modifier
                    .background(
                        if (calendarMode == CalendarMode.Masturbation) accentSecondary else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable { calendarMode = CalendarMode.Masturbation }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                Text(
                    text = "自慰",
                    color = if (calendarMode == CalendarMode.Masturbation) onAccentSecondary else textMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Box(
                modifier = Modifier
                    .background(
                        if (calendarMode == CalendarMode.EarlyRise) accentSecondary else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable { calendarMode = CalendarMode.EarlyRise }
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            ) {
                Text(
                    text = "早起打卡",
                    color = if (calendarMode == CalendarMode.EarlyRise) onAccentSecondary else textMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Unlike the other four tabs, this one keeps a faint accent fill at 18% alpha when not
            // selected. It also uses 20dp horizontal padding, centres its content and pairs its
            // label with an emoji.
            Box(
                modifier = Modifier
                    .background(
                        if (calendarMode == CalendarMode.Dopamine) accentSecondary else accentSecondary.copy(alpha = 0.18f),
                        RoundedCornerShape(20.dp)
                    )
                    .clickable { calendarMode = CalendarMode.Dopamine }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "多巴胺榜",
                        color = if (calendarMode == CalendarMode.Dopamine) {
                            onAccentSecondary
                        } else {
                            // When not selected, this label uses textSecondary rather than the
                            // textMuted of the other tabs.
                            MaterialTheme.quittrColors.textSecondary
                        },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = "🚀", fontSize = 14.sp)
                }
            }
        }

        // Gets the current mode and the collected uiState, so it recomposes whenever either
        // changes, and onLeaderboardClick is passed straight through.
        StatisticsCards(calendarMode, uiState, onLeaderboardClick)

        Spacer(modifier = Modifier.height(20.dp))

        // Because it is used as an expression, this when must cover every CalendarMode, so a new
        // mode needs a title here as well as a loader in the effect above.
        val calendarTitle = when (calendarMode) {
            CalendarMode.CheckinAbstinence -> "打卡持戒日历"
            CalendarMode.Porn -> "远离色情日历"
            CalendarMode.Masturbation -> "远离自慰日历"
            CalendarMode.EarlyRise -> "早起打卡日历"
            CalendarMode.Dopamine -> "多巴胺获取日历"
        }
        // A fresh Modifier is passed here, since this function's modifier parameter applies only
        // to the outer Column.
        CalendarSection(Modifier, calendarTitle, calendarMode, onBackfillClick, onDateSelected)
    }
}
