/*
 * Drives a calendar screen of check-in records. For the current user it loads one month of
 * reflections, completed check-in days, an activity lookup and custom check-in days, and caches
 * them as month-wide indexes. The focused day's view is then derived from those indexes without
 * further queries. Every public entry point runs through one cancellable focus job, so a newer
 * selection cancels an older one before it can write the indexes. Dates with an effective revision
 * are removed from the built-in layer and shown only from the custom layer.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.database.entities.DopamineReflection
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.domain.activity.DopamineActivityConfigProvider
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
import com.tortelix.bridavik.utils.UserManager
import com.tortelix.bridavik.utils.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class CheckinRecordDetailViewModel @Inject constructor(
    private val reflectionRepository: DopamineReflectionRepository,
    private val checkinDayRepository: DopamineCheckinDayRepository,
    private val userManager: UserManager,
    private val appPreferences: AppPreferences,
    private val customCheckinRepository: CustomCheckinRepository
) : ViewModel() {

    // 人工活动的稳定 ID 集合；集中取一份避免每次选中点重读
    private val artificialIds = DopamineActivityConfigProvider.ARTIFICIAL_STABLE_IDS

    private val _uiState = MutableStateFlow(CheckinRecordDetailUiState())
    val uiState: StateFlow<CheckinRecordDetailUiState> = _uiState.asStateFlow()

    // 当前已加载月份的完整索引：反思按日期分组（唯一数据源，选中日条目与概览由此派生）、
    // 完成日集合、活动查表。选中日切换直接从索引取集合，绝不重复拉库
    private var reflectionsByDate: Map<LocalDate, List<DopamineReflection>> = emptyMap()
    private var completedDates: Set<LocalDate> = emptySet()
    private var activityLookup: Map<String, DopamineActivity> = emptyMap()

    // 内置层派生的日视图，并叠加当月自定义打卡日；构成日历完成态来源
    private var monthDays: Map<LocalDate, CheckinRecordDay> = emptyMap()

    // 月内存在生效改判记录的日期；这些日期不展示反思条目，也不计为内置打卡完成
    private var supersededDates: Set<LocalDate> = emptySet()

    /**
     * Null means no month's indexes can be trusted, so the next focus change must reload.
     */
    private var loadedMonth: YearMonth? = null

    // 最近一次 focus 切换的协程；新的切换会取消旧的，避免交错写入索引
    private var focusJob: Job? = null

    // 将 focus 日套入当前月的派生状态并发射一帧（纯同步、零 DB）
    private fun applyState(focus: LocalDate, month: YearMonth) {
        // A day present in monthDays wins. Other days are built from the indexes, where a
        // superseded date gets no reflections and never counts as completed even if it is in
        // completedDates.
        val ui = monthDays[focus] ?: run {
            // 存在生效改判的日期不展示其反思条目
            val dayReflections =
                if (focus in supersededDates) emptyList() else reflectionsByDate[focus].orEmpty()
            CheckinRecordDetailMapper.buildDay(
                date = focus,
                reflections = dayReflections,
                hasCompletedCheckin = focus in completedDates && focus !in supersededDates,
                activityLookup = activityLookup,
                artificialIds = artificialIds
            )
        }
        // Each call copies the full month map into state along with the day, so the calendar dots
        // and the focused card always come from the same load.
        _uiState.value = _uiState.value.copy(
            focusedDate = focus,
            displayedMonth = month,
            focusedDay = ui,
            monthDays = monthDays,
            isLoading = false
        )
    }

    // date 落在 month 时：必要时重拉该月（进入页面、搜索跳月、返回重拉），再以该日展示
    private fun focusOn(date: LocalDate, forceReloadMonth: Boolean) {
        val month = YearMonth.from(date)
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            // Selecting another day in the already loaded month skips loading entirely. Picking a
            // day in a different month, or a forced reload, runs loadMonth first.
            if (forceReloadMonth || loadedMonth != month) {
                loadMonth(month)
            }
            applyState(date, month)
        }
    }

    // 拉取指定月的整月数据：反思 + 完成日 + 活动查表 + 自定义打卡日。
    // 未登录（userId 为空）时全部置空
    private suspend fun loadMonth(month: YearMonth) {
        _uiState.value = _uiState.value.copy(isLoading = true)
        // Cleared before the suspending calls. If this job is cancelled mid-load, the next focus
        // change sees no loaded month and reloads instead of reusing half-written indexes.
        loadedMonth = null

        val userId = userManager.getUserIdFlow().first()
        // A signed-out user still marks the month as loaded. Later same-month selections then show
        // empty days without querying again.
        if (userId.isBlank()) {
            reflectionsByDate = emptyMap()
            completedDates = emptySet()
            activityLookup = emptyMap()
            monthDays = emptyMap()
            supersededDates = emptySet()
            loadedMonth = month
            return
        }

        // 活动查表由该用户的打卡详细模式偏好决定
        val isDetailed = appPreferences.getDopamineCheckinIsDetailed(userId)
        activityLookup = CheckinRecordDetailMapper.buildActivityLookup(isDetailed)

        reflectionsByDate = reflectionRepository.getMonthReflections(userId, month)
            .groupBy { it.activityDate }
        // The repository yields day-of-month numbers, so 5 becomes the fifth of the loaded month.
        completedDates = checkinDayRepository.getCompletedDaysInMonth(userId, month)
            .map { month.atDay(it) }
            .toSet()

        // 反思 + 完成日构成内置层；再叠加当月自定义打卡日，
        // 并把存在生效改判的日期排除出内置层（其结论只在自定义层展示）
        monthDays = CheckinRecordDetailMapper.buildMonthDays(
            reflectionsByDate = reflectionsByDate,
            completedDates = completedDates,
            activityLookup = activityLookup,
            artificialIds = artificialIds
        )
        val customDays = customCheckinRepository.daysInMonth(userId, month)
        val superseded = customCheckinRepository
            .effectiveRevisionsBetween(userId, month.atDay(1), month.atEndOfMonth())
        supersededDates = superseded.keys
        // The right-hand map wins on duplicate keys. mergeCustomDay still reads the built-in
        // monthDays here because the assignment happens only after the whole expression is
        // evaluated.
        monthDays = monthDays.filterKeys { it !in superseded } +
            customDays.mapValues { (date, stack) ->
                val custom = CheckinRecordDetailMapper.buildCustomDay(date, stack)
                // 存在生效改判的日期不与内置层合并
                if (date in superseded) custom
                else CheckinRecordDetailMapper.mergeCustomDay(monthDays[date], custom)
            }
        loadedMonth = month
    }

    // 默认选中日：当前月优先今日，否则该月首个打卡日，兜底首日（纯数据，不随语言变化）
    private fun resolveDefaultFocus(month: YearMonth): LocalDate {
        val today = LocalDate.now()
        return when {
            // In the current month, today is chosen even if it has no record. Otherwise the
            // earliest date with a record is chosen, or the first of the month when there is none.
            // This relies on monthDays already belonging to the requested month.
            YearMonth.from(today) == month -> today
            else -> monthDays.keys.sorted().firstOrNull() ?: month.atDay(1)
        }
    }

    // 跳转/返回重拉入口：记下来源，再以外部指定日强制重拉该月并展示
    fun load(date: LocalDate, source: String) {
        // The source is stored first, so it is already in the state frame that applyState emits.
        _uiState.value = _uiState.value.copy(source = source)
        focusOn(date, forceReloadMonth = true)
    }

    // 返回页面前重拉当前 focus，使日历点、结论卡、完成率即时反映下钻期间的内容改造
    fun refresh() {
        // Forcing the reload re-reads the same month, so changes made on deeper screens show up
        // even though the focused date is unchanged.
        focusOn(_uiState.value.focusedDate, forceReloadMonth = true)
    }

    // 点选日期：同月纯函数切换 focus（零 DB，绝不重拉完成日），跨月则先拉整月再选中该日
    fun selectDay(date: LocalDate) {
        focusOn(date, forceReloadMonth = false)
    }

    // 点月份：跨月先拉整月，再选中该月默认日
    fun showMonth(month: YearMonth) {
        // Unlike load and refresh, an already loaded month is not reloaded here; only the focus
        // moves to the month's default day.
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            if (loadedMonth != month) {
                loadMonth(month)
            }
            applyState(resolveDefaultFocus(month), month)
        }
    }
}
