/*
 * Renders the calendar screen's statistics area as up to two cards whose content depends on the
 * CalendarMode. StatisticsCards adds the streak card only for modes other than EarlyRise and
 * Dopamine, then always adds the totals card. Both cards read one DopamineCalendarUiState and send
 * leaderboard taps as a string route id through the single onNavigateToLeaderboard callback. The
 * streak card picks days, hours, minutes and seconds per mode and lays them out with TimeUnit,
 * while the totals card formats its numbers through StatsValueLine. Each round leaderboard button
 * keeps its own pressed flag, which a LaunchedEffect resets 150 ms after a tap.
 */
package com.tortelix.bridavik.ui.features.calendar.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelix.bridavik.core.designsystem.quittrColors
import com.tortelix.bridavik.ui.features.home.sections.rememberStreakDuration
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarUiState
import kotlinx.coroutines.delay

/**
 * 统计区域
 */
@Composable
fun StatisticsCards(
	calendarMode: CalendarMode,
	calendarUiState: DopamineCalendarUiState,
	onNavigateToLeaderboard: (String) -> Unit,
) {
	// Only CheckinAbstinence, Porn and Masturbation reach the streak card, so inside it the else
	// branches of StreakSummary and StreakLeaderboardButton stand for Masturbation.
	if (calendarMode != CalendarMode.EarlyRise && calendarMode != CalendarMode.Dopamine) {
		StreakStatisticsCard(
			mode = calendarMode,
			state = calendarUiState,
			onNavigateToLeaderboard = onNavigateToLeaderboard
		)
	}
	TotalStatisticsCard(
		mode = calendarMode,
		state = calendarUiState,
		onNavigateToLeaderboard = onNavigateToLeaderboard,
	)
}

/**
 * Puts the label, a large value, the unit and the suffix on one bottom-aligned row. The three
 * small texts get 6 dp of bottom padding so they sit near the foot of the larger number rather
 * than on its bottom edge. valueSize is in sp: 48 gives a 48.sp number beside 18.sp text. The
 * suffix sets no color, so it inherits the ambient text color.
 */
@Composable
private fun StatsValueLine(
	label: String,
	value: Int,
	unit: String,
	suffix: String,
	valueSize: Int
) {
	Row(
		modifier = Modifier.fillMaxWidth(),
		verticalAlignment = Alignment.Bottom
	) {
		Text(
			text = label,
			fontWeight = FontWeight.Medium,
			fontSize = 18.sp,
			color = MaterialTheme.quittrColors.onAccentSecondary,
			modifier = Modifier.padding(bottom = 6.dp)
		)
		Text(
			text = value.toString(),
			fontSize = valueSize.sp,
			fontWeight = FontWeight.Bold,
			color = MaterialTheme.quittrColors.onAccentSecondary
		)
		// The leading space separates the unit from the number, because the Row adds no spacing of
		// its own.
		Text(
			text = " $unit",
			fontSize = 18.sp,
			fontWeight = FontWeight.Medium,
			color = MaterialTheme.quittrColors.onAccentSecondary,
			modifier = Modifier.padding(bottom = 6.dp)
		)
		Text(
			text = suffix,
			fontSize = 18.sp,
			modifier = Modifier.padding(bottom = 6.dp)
		)
	}
}

/**
 * Used only in EarlyRise mode, where the totals card shows two 36 sp lines, for this month and
 * overall, instead of one 48 sp line.
 */
@Composable
private fun EarlyRiseStatsContent(
	earlyRiseCountInDisplayedMonth: Int,
	earlyRiseTotalCount: Int
) {
	Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
		StatsValueLine(label = "本月 ", value = earlyRiseCountInDisplayedMonth, unit = "天早起打卡", suffix = " 👍", valueSize = 36)
		StatsValueLine(label = "累计 ", value = earlyRiseTotalCount, unit = "天早起打卡", suffix = " 👍", valueSize = 36)
	}
}

/**
 * One-line variant at 48 sp, used by every mode except EarlyRise.
 */
@Composable
private fun SingleStatsContent(
	label: String,
	value: Int,
	unit: String,
	suffix: String
) {
	StatsValueLine(label = label, value = value, unit = unit, suffix = suffix, valueSize = 48)
}

/**
 * Round button on the streak card. The caller never shows it for CheckinAbstinence, so here the
 * mode is always Porn or Masturbation.
 */
@Composable
private fun StreakLeaderboardButton(
	mode: CalendarMode,
	onNavigateToLeaderboard: (String) -> Unit,
) {
	var isPressed by remember { mutableStateOf(false) }
	Box(
		modifier = Modifier
			.size(40.dp)
			.scale(if (isPressed) 0.95f else 1f)
			.background(
				brush = Brush.linearGradient(
					colors = listOf(
						MaterialTheme.quittrColors.onAccent.copy(alpha = 0.25f),
						MaterialTheme.quittrColors.onAccent.copy(alpha = 0.15f)
					),
					start = Offset(0f, 0f),
					end = Offset(100f, 100f)
				),
				shape = CircleShape
			)
			.clickable {
				// Setting the flag changes the LaunchedEffect key below, which starts the 150 ms
				// timer. A second tap before the timer ends leaves the key at true, so the timer
				// does not restart.
				isPressed = true
				// Porn selects the porn-free route; any other mode, which in practice means
				// Masturbation, selects the masturbation-free route.
				val routeId = if (mode == CalendarMode.Porn) {
					"calendar_porn_free_uninterrupted_leaderboard"
				} else {
					"calendar_masturbation_free_uninterrupted_leaderboard"
				}
				onNavigateToLeaderboard(routeId)
			},
		contentAlignment = Alignment.Center
	) {
		Icon(
			imageVector = Icons.Filled.Leaderboard,
			contentDescription = "查看排行榜",
			modifier = Modifier.size(20.dp),
			tint = MaterialTheme.quittrColors.onAccent
		)
	}
	// 按下后短暂缩小，150ms 后恢复
	LaunchedEffect(isPressed) {
		// The effect also runs on first composition and when the key returns to false; this guard
		// makes those runs do nothing.
		if (isPressed) {
			delay(150)
			isPressed = false
		}
	}
}

@Composable
private fun StreakStatisticsCard(
	mode: CalendarMode,
	state: DopamineCalendarUiState,
	onNavigateToLeaderboard: (String) -> Unit
) {
	// Warning-colored card that holds the streak summary, which takes the remaining width through
	// weight(1f), beside an optional leaderboard button. Its 12 dp bottom padding spaces it from
	// the totals card that StatisticsCards places after it.
	Card(
		modifier = Modifier
			.fillMaxWidth()
			.padding(bottom = 12.dp),
		colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.warning),
		shape = RoundedCornerShape(16.dp)
	) {
		Column(modifier = Modifier.padding(20.dp)) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top
			) {
				StreakSummary(
					mode = mode,
					state = state,
					modifier = Modifier.weight(1f),
				)
				// CheckinAbstinence has no streak leaderboard, so the button is not shown for it.
				if (mode != CalendarMode.CheckinAbstinence) {
					StreakLeaderboardButton(
						mode = mode,
						onNavigateToLeaderboard = onNavigateToLeaderboard,
					)
				}
			}
		}
	}
}

@Composable
private fun StreakSummary(
	mode: CalendarMode,
	state: DopamineCalendarUiState,
	modifier: Modifier
) {
	// Computed for every mode but read only in the CheckinAbstinence branches; Porn and
	// Masturbation use the day, hour, minute and second fields already held in state. A null
	// duration shows as 0 in each unit.
	val streakDuration = rememberStreakDuration(state.checkinAbstinenceStartTimeMs)
	// When the mode's date-only flag is true, only the day count is shown. Modes without such a
	// flag never hide the smaller units.
	val hideStreakHoursMinutesSeconds = when (mode) {
		CalendarMode.CheckinAbstinence -> state.checkinAbstinenceDateOnly
		CalendarMode.Porn -> state.pornFreeDateOnly
		CalendarMode.Masturbation -> state.masturbationFreeDateOnly
		else -> false
	}
	Column(modifier = modifier) {
		// A non-null message replaces the whole counter block. For CheckinAbstinence, unreadable
		// data is checked before a missing start time, so its message wins when both are true. For
		// Porn and Masturbation, only a null start time produces the message.
		val summaryHeaderText = when (mode) {
			CalendarMode.CheckinAbstinence -> when {
				!state.checkinAbstinenceReadable -> "暂时无法读取"
				state.checkinAbstinenceStartTimeMs == null -> "持戒起点尚未确认"
				else -> null
			}
			CalendarMode.Porn -> {
				if (state.pornFreeStartTimeMs == null) "持戒起点尚未确认" else null
			}
			CalendarMode.Masturbation -> {
				if (state.masturbationFreeStartTimeMs == null) "持戒起点尚未确认" else null
			}
			else -> null
		}
		if (summaryHeaderText != null) {
			Text(
				text = summaryHeaderText,
				fontSize = 18.sp,
				fontWeight = FontWeight.Medium,
				color = MaterialTheme.quittrColors.onAccent
			)
		} else {
			Column {
				// Example: Porn with a known start, pornFreeDateOnly false, and pornFreeDays 3,
				// pornFreeHours 5, pornFreeMinutes 7, pornFreeSeconds 9 renders 连续 3天 5小时 7分 9秒.
				// With pornFreeDateOnly true it stops after 3天. The else branches here serve
				// Masturbation.
				val displayedDays = when (mode) {
					CalendarMode.CheckinAbstinence -> streakDuration?.days?.toInt() ?: 0
					CalendarMode.Porn -> state.pornFreeDays
					else -> state.masturbationFreeDays
				}
				val displayedHours = when (mode) {
					CalendarMode.CheckinAbstinence -> streakDuration?.hours ?: 0
					CalendarMode.Porn -> state.pornFreeHours
					else -> state.masturbationFreeHours
				}
				val displayedMinutes = when (mode) {
					CalendarMode.CheckinAbstinence -> streakDuration?.minutes ?: 0
					CalendarMode.Porn -> state.pornFreeMinutes
					else -> state.masturbationFreeMinutes
				}
				val displayedSeconds = when (mode) {
					CalendarMode.CheckinAbstinence -> streakDuration?.seconds ?: 0
					CalendarMode.Porn -> state.pornFreeSeconds
					else -> state.masturbationFreeSeconds
				}
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.Bottom
				) {
					Text(
						text = "连续 ",
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						color = MaterialTheme.quittrColors.onAccent,
						modifier = Modifier.padding(bottom = 4.dp)
					)
					TimeUnit(displayedDays, "天")
					if (!hideStreakHoursMinutesSeconds) {
						Spacer(Modifier.width(4.dp))
						TimeUnit(displayedHours, "小时")
						Spacer(Modifier.width(4.dp))
						TimeUnit(displayedMinutes, "分")
						Spacer(Modifier.width(4.dp))
						TimeUnit(displayedSeconds, "秒")
					}
				}
				Spacer(Modifier.height(4.dp))
				Row(verticalAlignment = Alignment.CenterVertically) {
					val milestoneText = when (mode) {
						CalendarMode.CheckinAbstinence -> "保持打卡持戒"
						CalendarMode.Porn -> "没有看色情内容"
						else -> "没有自慰过"
					}
					Text(
						text = milestoneText,
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						color = MaterialTheme.quittrColors.onAccent
					)
					Spacer(Modifier.width(4.dp))
					Text(text = "👍", fontSize = 16.sp)
				}
			}
		}
		// The best-streak line and the trailing spacing are drawn whether or not the header
		// message replaced the counters.
		Spacer(Modifier.height(8.dp))
		Text(
			text = "本机已知最佳连续 ${state.bestStreakDays} 天",
			fontSize = 16.sp,
			color = MaterialTheme.quittrColors.onAccent.copy(alpha = 0.9f)
		)
		Spacer(Modifier.height(16.dp))
	}
}

/**
 * The number gets a minimum width of 18 dp for single digits and 36 dp from 10 upward, and is
 * right-aligned. The unit label therefore keeps its position while a value changes within one
 * range, such as seconds ticking from 10 to 59.
 */
@Composable
private fun TimeUnit(value: Int, unit: String) {
	Row(verticalAlignment = Alignment.Bottom) {
		Text(
			text = value.toString(),
			modifier = Modifier.widthIn(min = if (value >= 10) 36.dp else 18.dp),
			fontSize = 32.sp,
			fontWeight = FontWeight.Bold,
			color = MaterialTheme.quittrColors.onAccent,
			textAlign = TextAlign.End
		)
		Text(
			text = unit,
			modifier = Modifier.padding(start = 2.dp, bottom = 2.dp),
			fontSize = 14.sp,
			fontWeight = FontWeight.Normal,
			color = MaterialTheme.quittrColors.onAccent
		)
	}
}

/**
 * Dopamine shows the current healthValue and the other modes show victoryDaysCount, except
 * EarlyRise, which skips these values and shows its two counts instead. The when for totalUnit has
 * no else, so a new CalendarMode value will not compile until it has a unit here.
 */
@Composable
private fun TotalStatisticsCard(
	mode: CalendarMode,
	state: DopamineCalendarUiState,
	onNavigateToLeaderboard: (String) -> Unit,
) {
	val primaryLabel = if (mode == CalendarMode.Dopamine) "当前 " else "累计 "
	val totalValue = when (mode) {
		CalendarMode.Dopamine -> state.healthValue
		else -> state.victoryDaysCount
	}
	val totalUnit = when (mode) {
		CalendarMode.CheckinAbstinence -> "天打卡持戒"
		CalendarMode.Porn -> "天没有看色情内容"
		CalendarMode.Masturbation -> "天没有自慰"
		CalendarMode.Dopamine -> "净之气"
		CalendarMode.EarlyRise -> "天早起打卡"
	}
	val totalSuffix = if (mode == CalendarMode.Dopamine) " 🚀" else " 👍"

	Card(
		modifier = Modifier.fillMaxWidth(),
		colors = CardDefaults.cardColors(containerColor = MaterialTheme.quittrColors.accentSecondary),
		shape = RoundedCornerShape(16.dp)
	) {
		Row(
			modifier = Modifier
				.padding(20.dp)
				.clickable {
					// Only Dopamine reacts to a tap on the card body; for the other modes the
					// click is consumed and does nothing. Because clickable comes after padding,
					// the 20 dp margin lies outside the tap area.
					if (mode == CalendarMode.Dopamine) {
						onNavigateToLeaderboard("home_leaderboard")
					}
				},
			verticalAlignment = Alignment.CenterVertically
		) {
			Column(modifier = Modifier.weight(1f)) {
				if (mode == CalendarMode.EarlyRise) {
					EarlyRiseStatsContent(
						earlyRiseCountInDisplayedMonth = state.earlyRiseCountInDisplayedMonth,
						earlyRiseTotalCount = state.earlyRiseTotalCount,
					)
				} else {
					SingleStatsContent(
						label = primaryLabel,
						value = totalValue,
						unit = totalUnit,
						suffix = totalSuffix
					)
				}
			}
			// Every mode except CheckinAbstinence gets a totals leaderboard button.
			if (mode != CalendarMode.CheckinAbstinence) {
				// The flag is remembered inside the if, so it is dropped whenever the mode
				// switches to CheckinAbstinence and starts as false when the button returns.
				var isPressedTotal by remember { mutableStateOf(false) }
				Box(
					modifier = Modifier
						.size(40.dp)
						.scale(if (isPressedTotal) 0.95f else 1f)
						.background(
							brush = Brush.linearGradient(
								colors = listOf(
									MaterialTheme.quittrColors.onAccentSecondary.copy(alpha = 0.25f),
									MaterialTheme.quittrColors.onAccentSecondary.copy(alpha = 0.15f)
								),
								start = Offset(0f, 0f),
								end = Offset(100f, 100f)
							),
							shape = CircleShape
						)
						.clickable {
							isPressedTotal = true
							// Only Dopamine reaches the else branch, and it goes to the same home
							// leaderboard as a tap on the card body.
							val routeId = when (mode) {
								CalendarMode.Porn -> "calendar_porn_free_total_leaderboard"
								CalendarMode.Masturbation -> "calendar_masturbation_free_total_leaderboard"
								CalendarMode.EarlyRise -> "calendar_early_rise_month_days_leaderboard"
								else -> "home_leaderboard"
							}
							onNavigateToLeaderboard(routeId)
						},
					contentAlignment = Alignment.Center
				) {
					Icon(
						imageVector = Icons.Filled.Leaderboard,
						contentDescription = "查看排行榜",
						modifier = Modifier.size(20.dp),
						tint = MaterialTheme.quittrColors.onAccentSecondary
					)
				}
				// 按下后短暂缩小，150ms 后恢复
				LaunchedEffect(isPressedTotal) {
					if (isPressedTotal) {
						delay(150)
						isPressedTotal = false
					}
				}
			}
		}
	}
}
