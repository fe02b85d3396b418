/*
 * Builds the activity overview screens in Compose. ActivityMainContent gets two Hilt view models
 * and collects their state. It reloads the month overview, today's clicks and, optionally, the
 * victory-day count on launch and on each resume. That state then feeds the progress block, the
 * activity sections, a quote and an optional completed panel, in that fixed order. ActivityScreen
 * is a separate scrolling column of debug buttons, a user service test block and every visible
 * activity.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tortelix.bridavik.repository.dopamine.MonthOverviewLoadSource
import com.tortelix.bridavik.ui.features.activity.config.ActivityConfig
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalUiState
import java.time.YearMonth
import kotlin.math.roundToInt

/**
 * 活动主容器。
 * 负责编排 overview 各区块与 sections。
 */
@Composable
fun ActivityMainContent(
    navigationManager: ActivityNavigationManager,
    activityGoalUiState: ActivityGoalUiState,
    options: ActivityMainContentOptions,
    activityIds: Set<String> = emptySet(),
    onMonthOverviewLoaded: (MonthOverviewLoadSource) -> Unit = {},
    onActivityClicksLoaded: () -> Unit = {},
    onActivityEvent: (String) -> Unit = {},
) {
    // Both view models come from the nearest ViewModelStoreOwner, so other screens under the same
    // owner share them; collectAsState makes each flow update trigger recomposition.
    val calendarVm: DopamineCalendarViewModel = hiltViewModel()
    val overviewState by calendarVm.uiState.collectAsState()
    val dailyClickVm: ActivityDailyClickViewModel = hiltViewModel()
    val dailyClickUiState by dailyClickVm.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // 重新加载本月概览、今日点击记录以及（可选的）胜利天数
    fun refreshActivityOverview(
        calendarVm: DopamineCalendarViewModel,
        onMonthOverviewLoaded: (MonthOverviewLoadSource) -> Unit,
        options: ActivityMainContentOptions,
        dailyClickVm: ActivityDailyClickViewModel,
        onActivityClicksLoaded: () -> Unit,
    ) {
        // YearMonth.now() is read on every call, so a refresh after the month rolls over loads the
        // new month.
        calendarVm.loadMonth(YearMonth.now(), onMonthOverviewLoaded)
        // When click loading is off, the callback still fires at once, so a caller that waits for
        // both load signals is not left waiting.
        if (options.loadActivityClicks) {
            dailyClickVm.loadToday(onActivityClicksLoaded)
        } else {
            onActivityClicksLoaded()
        }
        if (options.includeProgressSection) {
            calendarVm.loadVictoryDaysCount(true)
        }
    }

    // Keyed only on includeProgressSection, so changes to other options fields do not rerun it,
    // and the block keeps the options and callbacks from the composition that launched it.
    LaunchedEffect(options.includeProgressSection) {
        refreshActivityOverview(
            calendarVm = calendarVm,
            onMonthOverviewLoaded = onMonthOverviewLoaded,
            options = options,
            dailyClickVm = dailyClickVm,
            onActivityClicksLoaded = onActivityClicksLoaded,
        )
    }

    // addObserver replays lifecycle events up to the current state, so an owner that is already
    // resumed sends ON_RESUME right away on registration.
    DisposableEffect(lifecycleOwner, options.includeProgressSection) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshActivityOverview(
                    calendarVm = calendarVm,
                    onMonthOverviewLoaded = onMonthOverviewLoaded,
                    options = options,
                    dailyClickVm = dailyClickVm,
                    onActivityClicksLoaded = onActivityClicksLoaded,
                )
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from calling into view models after this
        // content leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    if (options.includeProgressSection) {
        val victoryDays = overviewState.victoryDaysCount
        // The ratio of victory days to 150 is clamped to 0..1: 45 days gives 0.3, shown as 30; 200
        // days clamps to 1, shown as 100.
        val progress = (victoryDays / 150f).coerceIn(0f, 1f)
        ProgressSection(
            (progress * 100).roundToInt(),
            victoryDays,
            activityGoalUiState,
        ) { goal -> navigationManager.navigateToActivateGoal(goal) }
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The last two arguments are positional after named ones, which compiles only while
    // activityIds and onActivityEvent stay in these positions in RenderActivitySections.
    RenderActivitySections(
        navigationManager = navigationManager,
        clickedTodayIds = dailyClickUiState.clickedTodayIds,
        dayToMood = overviewState.dayToMood,
        completedCheckinDays = overviewState.completedCheckinDays,
        activityGoalUiState = activityGoalUiState,
        onMarkActivityClicked = { id -> dailyClickVm.markClicked(id) },
        showEmptySections = options.showEmptySections,
        hiddenSectionIds = options.hiddenSectionIds,
        activityIds,
        onActivityEvent,
    )

    Spacer(modifier = Modifier.height(24.dp))
    Quote()
    Spacer(modifier = Modifier.height(12.dp))

    if (options.includeCompletedActivitiesSection) {
        // This panel gets the same clickedTodayIds set as the sections, so both reflect one
        // markClicked update.
        CompletedActivitiesPanel(clickedTodayIds = dailyClickUiState.clickedTodayIds)
    }
}

/**
 * 活动公开入口。
 */
@Composable
fun ActivityScreen(navigationManager: ActivityNavigationManager) {
    // Does not use ActivityMainContent; it only composes the debug, test and full-list blocks on
    // the theme background.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            ActivityDebugContent(navigationManager = navigationManager)
            UserServiceTestSection()
            AllActivitiesSection(navigationManager = navigationManager)
            // The bottom 80dp spacer is the last item in the scrolling column.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

// ==================== 私有组件 ====================

/** 调试按钮区块 */
@Composable
private fun ActivityDebugContent(navigationManager: ActivityNavigationManager) {
    Spacer(modifier = Modifier.height(24.dp))
    DebugButtonSection(navigationManager = navigationManager)
}

/** 所有活动按钮区块 */
@Composable
private fun AllActivitiesSection(navigationManager: ActivityNavigationManager) {
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(text = "所有活动按钮")
    // Items whose visibility is false are dropped before navigation is bound; an empty list leaves
    // only the title.
    ActivityConfig.allActivities.filter { it.visibility }.bindActivityNav(navigationManager).forEach { actionWithNav ->
        ActionRowCard(
            button = actionWithNav,
            analyticsSource = "all_activities",
            analyticsScreen = "activity_screen"
        )
        // The spacer follows every row, including the last, so the list ends with an 8dp gap.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * 封装"已完成"折叠按钮与面板状态。
 */
@Composable
fun CompletedActivitiesPanel(clickedTodayIds: Set<String>) {
    // rememberSaveable keeps the flag through configuration changes; the panel starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    CompletedButton(
        showFinished = expanded,
        onClick = { expanded = !expanded },
    )
    // The section is composed only while expanded, so a collapsed panel does no work for it.
    if (expanded) {
        Spacer(modifier = Modifier.height(16.dp))
        CompletedActivitiesSection(clickedTodayIds = clickedTodayIds)
    }
}
