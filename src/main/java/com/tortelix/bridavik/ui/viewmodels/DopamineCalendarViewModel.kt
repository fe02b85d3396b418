/*
 * Holds the calendar screen's state in one StateFlow and fills it from several repositories for
 * the signed-in user. Each public load method launches a coroutine in viewModelScope and reads the
 * current user id once. On an empty id it writes zeroed or empty values instead of calling any
 * repository. loadMonth builds the month grid from the month overview, then lays custom check-ins
 * on top. The abstinence, streak and year loaders fill their own fields. Every write copies the
 * latest state, so loaders that run at the same time only replace the fields they name.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.annotation.SuppressLint
import android.os.SystemClock
import android.os.Trace
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.AbstinenceStatsRepository
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.repository.dopamine.MonthOverviewLoadSource
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class DopamineCalendarViewModel @Inject constructor(
    private val dopamineStatsRepository: DopamineStatsRepository,
    private val customCheckinRepository: CustomCheckinRepository,
    private val abstinenceStatsRepository: AbstinenceStatsRepository,
    private val earlyRiseCheckinRepository: EarlyRiseCheckinRepository,
    private val userManager: UserManager,
) : ViewModel() {

    private companion object {
        const val CAL_PERF_LOG_THRESHOLD_MS = 8L
    }

    /**
     * Single source of UI state; only this class writes it, and the view observes the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(DopamineCalendarUiState())
    val uiState: StateFlow<DopamineCalendarUiState> = _uiState.asStateFlow()

    /**
     * Loads one month's grid and reports where the overview came from through onLoaded. onLoaded
     * is not called when a newer month request has replaced this one.
     */
    fun loadMonth(month: YearMonth, onLoaded: ((MonthOverviewLoadSource) -> Unit)? = null) {
        viewModelScope.launch {
            // The month is recorded before any suspension, so the check further down can tell
            // whether another loadMonth call has since asked for a different month.
            _uiState.value = _uiState.value.copy(month = month, isLoading = true)
            val userId = userManager.userIdFlow.first()
            // 未登录：清空月数据，不调用 repository
            if (userId.isEmpty()) {
                _uiState.value = _uiState.value.copy(
                    dayToMood = emptyMap(),
                    completedCheckinDays = emptySet(),
                    isLoading = false,
                    earlyRiseDaysInMonth = emptySet(),
                    earlyRiseCountInDisplayedMonth = 0,
                    earlyRiseTotalCount = 0
                )
                // With no user the callback still fires, reporting CACHE_MISS.
                onLoaded?.invoke(MonthOverviewLoadSource.CACHE_MISS)
                return@launch
            }
            val overview = dopamineStatsRepository.getMonthOverview(userId, month)
            // 叠加 custom_checkins 到日历 mood
            val monthStart = month.atDay(1)
            val monthEnd = month.atEndOfMonth()
            val customDays = customCheckinRepository.effectiveRevisionsBetween(userId, monthStart, monthEnd)
            val totalEarlyRiseCheckins = earlyRiseCheckinRepository.countTotal(userId)
            // Drops stale results: if the user moved from March to April while March was loading,
            // March's data is discarded and isLoading stays as April's request set it.
            if (_uiState.value.month != month) return@launch
            traced("perf:calVM:applyMonth") {
                // Repository moods are copied field by field into CalendarDayMood;
                // overlayCustomDays then replaces or removes the days that have custom records.
                val mergedDayToMood = overlayCustomDays(
                    overview.dayToMood.mapValues { (_, mood) ->
                        CalendarDayMood(
                            mood.containsPorn,
                            mood.containsMasturbation,
                            mood.hasNatural,
                            mood.isBackfilled,
                            mood.hasArtificial,
                            mood.hasUnclassifiedArtificial
                        )
                    },
                    customDays
                )
                // custom_checkins 的天也视为已签到；已删除的天移除
                val mergedCompletedDays = overview.completedCheckinDays.toMutableSet()
                // Custom records win over the overview. A deleted record on the 5th removes day 5
                // even if the overview marked it completed. A live record adds it.
                for ((date, stored) in customDays) {
                    if (stored.isDeleted) {
                        mergedCompletedDays.remove(date.dayOfMonth)
                    } else {
                        mergedCompletedDays.add(date.dayOfMonth)
                    }
                }
                _uiState.value = _uiState.value.copy(
                    dayToMood = mergedDayToMood,
                    completedCheckinDays = mergedCompletedDays,
                    isLoading = false,
                    earlyRiseDaysInMonth = overview.earlyRiseDays,
                    earlyRiseCountInDisplayedMonth = overview.earlyRiseCount,
                    earlyRiseTotalCount = totalEarlyRiseCheckins
                )
            }
            onLoaded?.invoke(overview.loadSource)
        }
    }

    /**
     * Used when no user is signed in. It zeroes the victory, streak and early-rise counters. It
     * leaves healthValue, the readable and date-only flags and the month grid as they were.
     */
    private fun copyWithEmptyAbstinenceStats(state: DopamineCalendarUiState): DopamineCalendarUiState {
        return state.copy(
            victoryDaysCount = 0,
            bestStreakDays = 0,
            checkinAbstinenceStartTimeMs = null,
            pornFreeStartTimeMs = null,
            masturbationFreeStartTimeMs = null,
            pornFreeDays = 0,
            pornFreeHours = 0,
            pornFreeMinutes = 0,
            pornFreeSeconds = 0,
            masturbationFreeDays = 0,
            masturbationFreeHours = 0,
            masturbationFreeMinutes = 0,
            masturbationFreeSeconds = 0,
            earlyRiseCountInDisplayedMonth = 0,
            earlyRiseTotalCount = 0
        )
    }

    /**
     * Narrower reset for the streak-only loader: only the two start times and their
     * day/hour/minute/second breakdowns are cleared.
     */
    private fun copyWithEmptyStreakTime(state: DopamineCalendarUiState): DopamineCalendarUiState {
        return state.copy(
            pornFreeStartTimeMs = null,
            masturbationFreeStartTimeMs = null,
            pornFreeDays = 0,
            pornFreeHours = 0,
            pornFreeMinutes = 0,
            pornFreeSeconds = 0,
            masturbationFreeDays = 0,
            masturbationFreeHours = 0,
            masturbationFreeMinutes = 0,
            masturbationFreeSeconds = 0
        )
    }

    /**
     * Header stats follow the porn metric when selectedPorn is true and the masturbation metric
     * otherwise.
     */
    fun loadAbstinenceStats(selectedPorn: Boolean = true) {
        viewModelScope.launch {
            loadAbstinenceStatsInternal(defaultPorn = selectedPorn)
        }
    }

    /**
     * Check-in mode makes the header use the combined check-in abstinence stats, whatever the porn
     * selection is.
     */
    fun loadCheckinAbstinenceStats() {
        viewModelScope.launch {
            loadAbstinenceStatsInternal(defaultPorn = true, isCheckinMode = true)
        }
    }

    fun loadStreakTime() {
        viewModelScope.launch {
            loadMetricStreakTimeInternal()
        }
    }

    /**
     * Shared loader behind the abstinence, health and victory entry points. All callers here leave
     * updateVictoryCards at true, so the victory cards are always rewritten.
     */
    private suspend fun loadAbstinenceStatsInternal(
        defaultPorn: Boolean,
        updateVictoryCards: Boolean = true,
        isCheckinMode: Boolean = false
    ) {
        val userId = userManager.userIdFlow.first()
        if (userId.isEmpty()) {
            _uiState.value = copyWithEmptyAbstinenceStats(_uiState.value)
            return
        }
        // The snapshot is taken for the month currently in state, so the early-rise month count
        // follows whichever month loadMonth set last.
        val snapshot = abstinenceStatsRepository.loadSnapshot(userId, _uiState.value.month)
        val totalEarlyRiseCheckins = earlyRiseCheckinRepository.countTotal(userId)
        traced("perf:calVM:applyAbstinence") {
            // Order matters: isCheckinMode is tested first, so it overrides defaultPorn.
            val headerStats = when {
                isCheckinMode -> snapshot.checkinAbstinence
                defaultPorn -> snapshot.porn
                else -> snapshot.masturbation
            }
            // State is re-read right before the copy, so grid fields written meanwhile by
            // loadMonth survive. The two early-rise counters, though, are written by both loaders,
            // and the later write wins.
            val currentState = _uiState.value
            _uiState.value = currentState.copy(
                victoryDaysCount = if (updateVictoryCards) headerStats.totalCleanDays else currentState.victoryDaysCount,
                bestStreakDays = if (updateVictoryCards) headerStats.bestStreakDays else currentState.bestStreakDays,
                checkinAbstinenceStartTimeMs = snapshot.currentStreakStartTimeMs,
                checkinAbstinenceReadable = snapshot.isCurrentStreakReadable,
                checkinAbstinenceDateOnly = snapshot.isCurrentStreakDateOnly,
                pornFreeDateOnly = snapshot.porn.isDateOnly,
                masturbationFreeDateOnly = snapshot.masturbation.isDateOnly,
                pornFreeStartTimeMs = snapshot.porn.startTimeMs.takeIf { it > 0L },
                masturbationFreeStartTimeMs = snapshot.masturbation.startTimeMs.takeIf { it > 0L },
                pornFreeDays = snapshot.porn.duration.days,
                pornFreeHours = snapshot.porn.duration.hours,
                pornFreeMinutes = snapshot.porn.duration.minutes,
                pornFreeSeconds = snapshot.porn.duration.seconds,
                masturbationFreeDays = snapshot.masturbation.duration.days,
                masturbationFreeHours = snapshot.masturbation.duration.hours,
                masturbationFreeMinutes = snapshot.masturbation.duration.minutes,
                masturbationFreeSeconds = snapshot.masturbation.duration.seconds,
                // 早起：月内天数 + 累计打卡数
                earlyRiseCountInDisplayedMonth = snapshot.earlyRiseMonthDays,
                earlyRiseTotalCount = totalEarlyRiseCheckins,
                healthValue = snapshot.localHealthValue
            )
        }
    }

    /**
     * Refreshes only the two running streak timers. Victory counts, health, early-rise and month
     * data are left untouched.
     */
    private suspend fun loadMetricStreakTimeInternal() {
        val userId = userManager.userIdFlow.first()
        if (userId.isEmpty()) {
            _uiState.value = copyWithEmptyStreakTime(_uiState.value)
            return
        }
        val snapshot = abstinenceStatsRepository.loadMetricStreaksSnapshot(userId)
        traced("perf:calVM:applyStreak") {
            val currentState = _uiState.value
            _uiState.value = currentState.copy(
                // 只更新与断戒计时相关字段
                pornFreeDateOnly = snapshot.porn.isDateOnly,
                masturbationFreeDateOnly = snapshot.masturbation.isDateOnly,
                pornFreeStartTimeMs = snapshot.porn.startTimeMs.takeIf { it > 0L },
                masturbationFreeStartTimeMs = snapshot.masturbation.startTimeMs.takeIf { it > 0L },
                pornFreeDays = snapshot.porn.duration.days,
                pornFreeHours = snapshot.porn.duration.hours,
                pornFreeMinutes = snapshot.porn.duration.minutes,
                pornFreeSeconds = snapshot.porn.duration.seconds,
                masturbationFreeDays = snapshot.masturbation.duration.days,
                masturbationFreeHours = snapshot.masturbation.duration.hours,
                masturbationFreeMinutes = snapshot.masturbation.duration.minutes,
                masturbationFreeSeconds = snapshot.masturbation.duration.seconds
            )
        }
    }

    fun loadHealthValue() {
        viewModelScope.launch {
            loadAbstinenceStatsInternal(defaultPorn = true)
        }
    }

    fun loadVictoryDaysCount(isPornSelected: Boolean) {
        viewModelScope.launch {
            loadAbstinenceStatsInternal(defaultPorn = isPornSelected)
        }
    }

    fun loadVictoryBestStreak(isPornSelected: Boolean) {
        viewModelScope.launch {
            loadAbstinenceStatsInternal(defaultPorn = isPornSelected)
        }
    }

    /**
     * Fills the yearly per-month counts, one entry per month.
     */
    fun loadYearSmileCounts(year: Int) {
        viewModelScope.launch {
            val userId = userManager.userIdFlow.first()
            if (userId.isEmpty()) {
                // With no user the chart gets twelve zeros, one per month, rather than an empty
                // list.
                _uiState.value = _uiState.value.copy(yearSmileCounts = List(12) { 0 })
                return@launch
            }
            val overview = dopamineStatsRepository.getPornYearStats(userId, year, false)
            traced("perf:calVM:applyYear") {
                _uiState.value = _uiState.value.copy(yearSmileCounts = overview.monthlyCounts)
            }
        }
    }

    // ── Custom check-in overlay ──────────────────────────────

    /**
     * Overlay custom_checkins items into the calendar mood.
     * Deleted custom days are removed; otherwise the day's mood is rebuilt
     * from the saved counts of the custom record.
     */
    private fun overlayCustomDays(
        overview: Map<Int, CalendarDayMood>,
        customDays: Map<LocalDate, CustomCheckinDay>
    ): Map<Int, CalendarDayMood> {
        // Works on a mutable copy, so the map passed in is not changed.
        val result = overview.toMutableMap()
        for ((date, stored) in customDays) {
            // A deleted custom record removes the day, so the grid shows no mood for it even if
            // the overview had one.
            if (stored.isDeleted) {
                result.remove(date.dayOfMonth)
                continue
            }

            // Presence of the key is enough: a saved "porn" entry with count 0 still marks the day
            // as containing porn.
            val hasPorn = stored.savedCounts.containsKey("porn")
            val hasMasturbation =
                stored.savedCounts.containsKey("masturbation")
            val hasNatural = stored.naturalCount > 0
            val hasArtificial = stored.artificialCount > 0
            val customArtificialSum = stored.artificialCount
            // Sums only the saved items with a positive count whose kind is "artificial". Entries
            // with no matching savedItems entry are not counted.
            val existingArtificialSum = stored.savedCounts
                .filter { (key, count) ->
                    count > 0 && stored.savedItems[key]?.kind == "artificial"
                }
                .values
                .sum()
            // True when the record's artificialCount exceeds what its classified items explain.
            // For example, artificialCount 3 with one artificial item saved at count 2 gives 3 >
            // 2, so true.
            val hasUnclassifiedArtificial = customArtificialSum > existingArtificialSum

            // The rebuilt mood sets only these five flags. Any other CalendarDayMood field, such
            // as isBackfilled, takes its constructor default instead of the overview's value.
            result[date.dayOfMonth] = CalendarDayMood(
                containsPorn = hasPorn,
                containsMasturbation = hasMasturbation,
                hasNatural = hasNatural,
                hasArtificial = hasArtificial,
                hasUnclassifiedArtificial = hasUnclassifiedArtificial
            )
        }
        return result
    }

    // 用 trace section 包裹 block
    @SuppressLint("ObsoleteSdkInt")
    private inline fun <T> traced(label: String, block: () -> T): T {
        // Wraps the block in a systrace section named by label, so state application shows up in
        // performance traces.
        Trace.beginSection(label)
        SystemClock.elapsedRealtime()
        return try {
            block()
        } finally {
            // Ending in finally keeps begin and end paired even when the block throws, which the
            // trace API needs to keep sections nested correctly.
            Trace.endSection()
        }
    }
}
