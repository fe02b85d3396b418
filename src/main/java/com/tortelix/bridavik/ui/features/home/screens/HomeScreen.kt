/*
 * Builds the app's home tab: it collects many ViewModels' state flows, lays them out in one
 * scrolling list, and sends clicks to navigation, analytics and ViewModel actions. Each ON_RESUME
 * starts a new HomePerfSession, clears the per-session "logged" flags and refreshes every home
 * ViewModel. Separate effects then mark perf milestones as their data arrives, and report
 * readiness once. Dialog visibility (recommendation history, pending episode return, period
 * chooser) lives in remembered state here. The top-level private helpers hold the click logic, so
 * the lambdas in the layout stay thin.
 */
package com.tortelix.bridavik.ui.features.home.screens

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.tortelix.bridavik.analytics.HomeDailyCheckupAnalyticsRequest
import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.dopamine.MonthOverviewLoadSource
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.components.StarryBackground
import com.tortelix.bridavik.ui.components.rememberTypedAnalyticsRecorder
import com.tortelix.bridavik.ui.features.activity.config.ActivitySectionId
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityMainContent
import com.tortelix.bridavik.ui.features.activity.screens.overview.ActivityMainContentOptions
import com.tortelix.bridavik.ui.features.activity.screens.overview.CompletedActivitiesPanel
import com.tortelix.bridavik.ui.features.home.sections.HomeActionButtonsSection
import com.tortelix.bridavik.ui.features.home.sections.HomeDailyCheckinCardState
import com.tortelix.bridavik.ui.features.home.sections.HomeHeaderSection
import com.tortelix.bridavik.ui.features.home.sections.HomeLifeVisionCard
import com.tortelix.bridavik.ui.features.home.sections.HomeStatusSection
import com.tortelix.bridavik.ui.features.home.sections.isHomeHistoryActionable
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.AchievementViewModel
import com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel
import com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
import com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel
import com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionSwitchUiState
import com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryUiState
import com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel
import com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivityItem
import com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel
import com.tortelix.bridavik.utils.perf.HomeEntryTracker
import com.tortelix.bridavik.utils.perf.HomePerfLogger
import com.tortelix.bridavik.utils.perf.HomePerfSession
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardPerf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Interval of the proactive recommendation refresh loop. The loop waits this long before each
 * refresh, so a visit of 95 s gets refreshes at about 30, 60 and 90 s.
 */
private const val PROACTIVE_HOME_REFRESH_INTERVAL_MS = 30_000L

/**
 * Root home composable. navController is the only required argument. The two ViewModel parameters
 * default to viewModel(), so callers can pass shared instances. onHomeContentReady fires once per
 * perf session, when user data has stopped loading and the streak summary has loaded once or a
 * local data error exists.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    onHealthClick: (Int) -> Unit = {},
    onExtraActionClick: () -> Unit = {},
    onInterpretationVisibleChange: (Boolean) -> Unit = {},
    viewModel: UserDataViewModel = viewModel(),
    activityGoalViewModel: ActivityGoalViewModel = viewModel(),
    navController: NavHostController,
    onHomeContentReady: () -> Unit = {}
) {
    // 获取ViewModel状态
    val userDataUiState by viewModel.uiState.collectAsState()
    val activityGoalUiState by activityGoalViewModel.uiState.collectAsState()
    // Every viewModel() call here resolves through the current ViewModelStoreOwner, so
    // recomposition returns the same instance rather than a new one.
    val homeGoalReminderViewModel: HomeGoalReminderViewModel = viewModel()
    val homeGoalReminderState by homeGoalReminderViewModel.uiState.collectAsState()
    val homeProfileSummaryViewModel: HomeProfileSummaryViewModel = viewModel()
    val profileSummaryState by homeProfileSummaryViewModel.uiState.collectAsState()
    val homeStreakSummaryViewModel: HomeStreakSummaryViewModel = viewModel()
    val streakSummaryState by homeStreakSummaryViewModel.uiState.collectAsState()
    val homeRecommendationViewModel: HomeRecommendationViewModel = viewModel()
    val recommendationUiState by homeRecommendationViewModel.uiState.collectAsState()
    val episodeReturnViewModel: EpisodeReturnViewModel = viewModel()
    val episodeReturnState by episodeReturnViewModel.state.collectAsState()
    // Period-switch progress comes from the recommendation ViewModel, not from its own ViewModel.
    // The period chooser dialog and the effect below both read it.
    val periodActionSwitchState by homeRecommendationViewModel.periodActionSwitchState.collectAsState()
    val recoveryProgressViewModel: RecoveryProgressViewModel = viewModel()
    val recoveryProgressUiState by recoveryProgressViewModel.state.collectAsState()
    val homeLifeVisionViewModel: HomeLifeVisionViewModel = viewModel()
    val homeLifeVisionUiState by homeLifeVisionViewModel.uiState.collectAsState()
    val activityDailyClickViewModel: ActivityDailyClickViewModel = viewModel()
    val activityDailyClickUiState by activityDailyClickViewModel.uiState.collectAsState()
    val homeDailyCheckinViewModel: HomeDailyCheckinViewModel = viewModel()
    val homeDailyCheckinUiState by homeDailyCheckinViewModel.uiState.collectAsState()
    val achievementViewModel: AchievementViewModel = viewModel()
    val homeTimeVisibilityViewModel: HomeTimeVisibilityViewModel = viewModel()
    val homeTimeVisibilityUiState by homeTimeVisibilityViewModel.state.collectAsState()
    val activityNavigationManager = navController.asActivityNavigationManager()
    val onOpenEpisode: (HomeRecommendationEpisode) -> Unit = { episode ->
        openHomeEpisode(navController, episode)
    }
    // 确保活动配置 ViewModel 已创建
    viewModel<ActivityConfigInitViewModel>()
    val context = LocalContext.current
    val recorder = rememberTypedAnalyticsRecorder()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The session and the five flags below are reset together on every ON_RESUME. Each flag makes
    // sure its perf point is marked at most once per session.
    var homePerfSession by remember { mutableStateOf<HomePerfSession?>(null) }
    var profileSummaryLogged by remember { mutableStateOf(false) }
    var streakSummaryLogged by remember { mutableStateOf(false) }
    var monthOverviewLogged by remember { mutableStateOf(false) }
    var activityClicksLogged by remember { mutableStateOf(false) }
    var firstStableFrameLogged by remember { mutableStateOf(false) }
    // Local dialog state. The history dialog toggles on this flag, activeReturnEpisode holds the
    // non-actionable episode under a return flow, and a non-null periodActionChooser is the
    // snapshot the chooser dialog shows.
    var recommendationHistoryVisible by remember { mutableStateOf(false) }
    var activeReturnEpisode by remember { mutableStateOf<HomeRecommendationEpisode?>(null) }
    var periodActionChooser by remember { mutableStateOf<NextDecisionPeriodSnapshot?>(null) }

    // Re-runs on each new switch state. Succeeded and RequiresRefresh close the chooser and call
    // beginPeriodSwitch. All other states leave the chooser as it is.
    LaunchedEffect(periodActionSwitchState) {
        when (periodActionSwitchState) {
            is PeriodActionSwitchUiState.Succeeded,
            is PeriodActionSwitchUiState.RequiresRefresh -> {
                // 周期切换结束后关闭周期选择弹窗。
                periodActionChooser = null
                homeRecommendationViewModel.beginPeriodSwitch()
            }
            else -> Unit
        }
    }

    // Keyed on the ViewModel instance, so the loop starts once and is cancelled when HomeScreen
    // leaves composition. isActive stops it after cancellation. Because the delay comes first, no
    // refresh runs at once on entry.
    LaunchedEffect(homeRecommendationViewModel) {
        while (isActive) {
            delay(PROACTIVE_HOME_REFRESH_INTERVAL_MS)
            // 停留在首页时定时刷新推荐。
            homeRecommendationViewModel.refresh()
        }
    }

    // Example: isLoading=false, streak hasLoadedOnce=false, localDataError=null gives not ready.
    // If localDataError becomes non-null, the screen counts as ready even though the streak never
    // loaded.
    val isHomeContentReady = !userDataUiState.isLoading &&
        (streakSummaryState.hasLoadedOnce || userDataUiState.localDataError != null)

    // 刷新每日任务状态
    LaunchedEffect(Unit) {
        // Runs once per entry into composition. ON_RESUME calls the same two loads again, so on
        // first display they may run twice. CancellationException is rethrown so that leaving
        // composition still cancels the coroutine; any other exception is only logged.
        try {
            viewModel.refreshDailyTasksStatus()
            // 刷新今日点击状态
            activityDailyClickViewModel.loadToday()
        } catch (e: CancellationException) {
            // 协程取消是正常流程，向上传播。
            throw e
        } catch (e: Exception) {
            Log.e("HomeScreen", "Error refreshing daily tasks status", e)
        }
    }

    // 加载目标状态
    LaunchedEffect(Unit) {
        try {
            // Same pattern as above: cancellation propagates, and other failures are logged so the
            // effect does not crash the screen.
            activityGoalViewModel.load()
        } catch (e: CancellationException) {
            // 协程取消是正常流程，向上传播。
            throw e
        } catch (e: Exception) {
            Log.e("HomeScreen", "-> 加载活动目标状态时发生异常", e)
        }
    }

    LaunchedEffect(Unit) {
        // No try/catch here, unlike the two loads above, so an exception thrown by refresh would
        // propagate out of this effect.
        homeProfileSummaryViewModel.refresh()
    }

    // Keyed on session id and load markers, so it re-checks when a new session starts or a new
    // load lands. Without a session it returns early. Example: session start 1000 ms and
    // lastLoadedAt 900 ms is a stale result from before the resume, so no mark is made until a
    // load stamped 1000 ms or later arrives.
    LaunchedEffect(homePerfSession?.id, profileSummaryState.hasLoadedOnce, profileSummaryState.lastLoadedAt) {
        val session = homePerfSession ?: return@LaunchedEffect
        // 只记录本次会话开始之后加载完成的结果。
        if (!profileSummaryLogged && profileSummaryState.hasLoadedOnce && profileSummaryState.lastLoadedAt >= session.startedAtWallTimeMs) {
            HomePerfLogger.mark(session, "home_profile_summary_done")
            profileSummaryLogged = true
        }
    }

    // Same rule as the profile summary, applied to the streak summary: only a load at or after the
    // session start counts, and only once.
    LaunchedEffect(homePerfSession?.id, streakSummaryState.hasLoadedOnce, streakSummaryState.lastLoadedAt) {
        val session = homePerfSession ?: return@LaunchedEffect
        if (!streakSummaryLogged && streakSummaryState.hasLoadedOnce && streakSummaryState.lastLoadedAt >= session.startedAtWallTimeMs) {
            HomePerfLogger.mark(session, "home_streak_summary_done")
            streakSummaryLogged = true
        }
    }

    // The body checks only firstStableFrameLogged and isHomeContentReady. The other keys just make
    // it re-evaluate when related state changes. Since ON_RESUME clears firstStableFrameLogged,
    // onHomeContentReady runs again after every resume, not only on the first one.
    LaunchedEffect(
        homePerfSession?.id,
        profileSummaryLogged,
        streakSummaryLogged,
        monthOverviewLogged,
        activityClicksLogged,
        userDataUiState.isLoading,
        userDataUiState.quittrStartTime,
        isHomeContentReady
    ) {
        if (!firstStableFrameLogged && isHomeContentReady) {
            // homePerfSession may still be null here, so mark receives a nullable session.
            HomePerfLogger.mark(homePerfSession, "home_first_stable_frame")
            firstStableFrameLogged = true
            onHomeContentReady()
        }
    }

    // 页面恢复时开启新的性能会话并刷新首页数据。
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Query arguments are stripped before the route is used, e.g. "home?tab=1" becomes
                // "home". With no current entry the route is null.
                val route = navController.currentBackStackEntry?.destination?.route?.substringBefore("?")
                val entryType = HomeEntryTracker.nextEntryType(route)
                // The new session is assigned before the flags are cleared and the refreshes
                // start. The session-keyed effects then compare new loads against this session's
                // start time.
                homePerfSession = HomePerfLogger.startSession(entryType, "home", route)
                profileSummaryLogged = false
                streakSummaryLogged = false
                monthOverviewLogged = false
                activityClicksLogged = false
                firstStableFrameLogged = false
                viewModel.refreshDailyTasksStatus()
                activityDailyClickViewModel.loadToday()
                homeDailyCheckinViewModel.refreshToday()
                activityGoalViewModel.load()
                homeGoalReminderViewModel.refreshForToday()
                homeProfileSummaryViewModel.refresh()
                homeStreakSummaryViewModel.onResume()
                homeRecommendationViewModel.refresh()
                recoveryProgressViewModel.refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Layers from back to front: theme background, starry backdrop, translucent gradient, list
    // content, emergency button, reminder dialog.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        StarryBackground(Modifier.fillMaxSize(), 60, false)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.15f),
                            Color.Transparent
                        )
                    )
                )
        )

        // The list and the recommendation dialogs wait for user data. The emergency button and
        // goal reminder below are outside this check, so they show even while loading.
        if (!userDataUiState.isLoading) {
            // 主要内容区域
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 120.dp)
            ) {
                // Fixed item keys keep each item's state, including the ViewModel and effect set
                // up inside "home-activities", across list updates.
                item(key = "home-overview") {
                    Column {
                        HomeHeaderSection(
                            { navController.navigate("home_blocker_guide") },
                            { navigateToLeaderboard(navController) }
                        )
                        HomeStatusSection(
                            healthValue = streakSummaryState.healthValue,
                            startTime = streakSummaryState.streakStartTimeMs,
                            available = streakSummaryState.isStreakReadable,
                            compact = streakSummaryState.isStreakDateOnly,
                            lifeDaysLeft = profileSummaryState.lifeDaysLeft,
                            showRecordButton = !homeTimeVisibilityUiState.isStreakHidden,
                            showLifeDays = !homeTimeVisibilityUiState.isLifeDaysHidden,
                            onHealthValueChanged = achievementViewModel::updateCurrentHealthValue,
                            onRankClick = { onHealthValueChanged(onHealthClick, streakSummaryState) },
                            onRecordClick = { navigateToCalendarCheckinRecords(navController) }
                        )
                        // Recomputed from check-in state on every recomposition of this item.
                        val checkinCardState = HomeDailyCheckinCardState.fromUiState(homeDailyCheckinUiState)
                        val onSecondaryClick = homeRecommendationViewModel::recordPrimaryExposure
                        val onEpisodeDismiss = homeRecommendationViewModel::dismissPeriod
                        val onEpisodeSeen = homeRecommendationViewModel::denyPeriodBasis
                        // Arguments are positional, so their order must follow
                        // HomeDecisionCallbacks' parameter list. Swapping two lambdas of the same
                        // type would still compile but send clicks to the wrong action.
                        val callbacks = HomeDecisionCallbacks(
                            { navigateToRecoveryProgress(navController) },
                            { intent: HomePrimaryIntent ->
                                onPrimaryIntentClick(
                                    homeRecommendationViewModel,
                                    navController,
                                    activityNavigationManager,
                                    onInterpretationVisibleChange,
                                    intent
                                )
                            },
                            { episode: HomeRecommendationEpisode ->
                                navController.navigate(homeEpisodeRoute(episode, true))
                            },
                            { recommendationHistoryVisible = true },
                            onSecondaryClick,
                            { onDecisionAreaClick(recorder, activityNavigationManager) },
                            {
                                onCheckinRefresh(
                                    homeDailyCheckinViewModel,
                                    homeStreakSummaryViewModel,
                                    streakSummaryState
                                )
                            },
                            { snapshot: NextDecisionPeriodSnapshot ->
                                onPeriodSelected(homeRecommendationViewModel, { periodActionChooser = it }, snapshot)
                            },
                            onEpisodeDismiss,
                            onEpisodeSeen
                        )
                        HomeDecisionArea(
                            recoveryProgressUiState,
                            recommendationUiState,
                            homeDailyCheckinUiState.hasCompletedToday,
                            callbacks,
                            Modifier.padding(horizontal = 16.dp),
                            checkinCardState
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // 空白的愿景文本不展示卡片
                        val goalText = homeLifeVisionUiState.goalText?.takeIf { it.isNotBlank() }
                        if (goalText != null) {
                            HomeLifeVisionCard(goalText, Modifier.padding(horizontal = 16.dp))
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        HomeActionButtonsSection(
                            { navigateToResetDuration(activityNavigationManager) },
                            { navigateToDeepReflection(activityNavigationManager) },
                            onExtraActionClick,
                            Modifier.padding(top = 8.dp, bottom = 16.dp)
                        )
                        ActivityGoalStatusSection(
                            activityGoalUiState,
                            { targetValue -> navigateToActivateGoal(navController, targetValue) },
                            context
                        )
                    }
                }

                item(key = "home-activities") {
                    // This ViewModel is obtained and refreshed inside the item. Its ON_RESUME
                    // refresh only runs while this item is composed.
                    val pinnedHomeActivitiesViewModel: PinnedHomeActivitiesViewModel = viewModel()
                    val pinnedHomeActivitiesState by pinnedHomeActivitiesViewModel.uiState.collectAsState()
                    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                        pinnedHomeActivitiesViewModel.refresh()
                    }
                    // Recomputed only when sections change. linkedSetOf keeps first-seen order and
                    // drops repeats. Example: section A with 1 pinned and 2 unpinned, section B
                    // with 1 and 3 both pinned, gives {1, 3}.
                    val pinnedActivityIds = remember(pinnedHomeActivitiesState.sections) {
                        pinnedHomeActivitiesState.sections
                            .flatMap { section -> section.items }
                            .filter { item -> item.isPinned }
                            .mapTo(linkedSetOf(), PinnedHomeActivityItem::id)
                    }
                    Column {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ActivityMainContent(
                                activityNavigationManager,
                                activityGoalUiState,
                                ActivityMainContentOptions(
                                    false,
                                    false,
                                    false,
                                    setOf(ActivitySectionId.CheckUp, ActivitySectionId.AfterCheckUp),
                                    false
                                ),
                                pinnedActivityIds,
                                { source: MonthOverviewLoadSource ->
                                    onMonthOverviewLoaded(
                                        monthOverviewLogged,
                                        { monthOverviewLogged = it },
                                        homePerfSession,
                                        source
                                    )
                                },
                                {
                                    logActivityClicksDone(
                                        activityClicksLogged,
                                        { activityClicksLogged = it },
                                        homePerfSession
                                    )
                                },
                                { buttonArea: String -> trackButtonClick(recorder, buttonArea) }
                            )
                        }
                        // Shows the activity ids recorded as clicked today by the daily-click
                        // ViewModel.
                        CompletedActivitiesPanel(activityDailyClickUiState.clickedTodayIds)
                    }
                }

                item(key = "home-bottom-space") {
                    Spacer(modifier = Modifier.height(HomeScreenLayoutTokens.BottomScrollReserve))
                }
            }

            // The history, episode-return and period-chooser dialogs exist only while
            // recommendations are enabled.
            if (recommendationUiState.enabled) {
                HomeRecommendationHistoryDialogs(
                    recommendationUiState.history,
                    recommendationHistoryVisible,
                    activeReturnEpisode,
                    episodeReturnState,
                    { dismissHistoryDialog { recommendationHistoryVisible = it } },
                    { episode ->
                        onEpisodeSelected(
                            onOpenEpisode,
                            episodeReturnViewModel,
                            { recommendationHistoryVisible = it },
                            { activeReturnEpisode = it },
                            episode
                        )
                    },
                    episodeReturnViewModel::answer,
                    { clearEpisode(episodeReturnViewModel) { activeReturnEpisode = it } }
                )
                // The chooser's content comes from periodActionChooser. Picking a period goes
                // straight to switchPeriod, and dismissing clears the chooser through
                // resetPeriodSwitch.
                HomePeriodActionChooser(
                    periodActionChooser,
                    periodActionSwitchState,
                    homeRecommendationViewModel::switchPeriod,
                    { resetPeriodSwitch(homeRecommendationViewModel) { periodActionChooser = it } }
                )
            }
        }

        HomeEmergencyHelpButton(navController)

        // Both conditions must hold. If shouldShowDialog is true but reasonsToShow is empty,
        // nothing is shown.
        if (homeGoalReminderState.shouldShowDialog && homeGoalReminderState.reasonsToShow.isNotEmpty()) {
            GoalReminderDialog(
                homeGoalReminderState.reasonsToShow,
                { dismissGoalReminder(homeGoalReminderViewModel) }
            )
        }
    }
}

private fun navigateToRecoveryProgress(navController: NavHostController) {
    navController.navigate("profile_recovery_progress")
}

/**
 * Used for actionable history episodes. homeEpisodeRoute is called here with its default second
 * argument.
 */
private fun openHomeEpisode(navController: NavHostController, episode: HomeRecommendationEpisode) {
    navController.navigate(homeEpisodeRoute(episode))
}

/**
 * The click is recorded before navigating, so the event is logged even if the navigation fails.
 */
private fun onDecisionAreaClick(
    recorder: TypedAnalyticsRecorder,
    activityNavigationManager: ActivityNavigationManager
) {
    recorder.clicked(HomeDailyCheckupAnalyticsRequest("home_decision_area"))
    activityNavigationManager.navigateToDopamineCheckin()
}

private fun navigateToResetDuration(activityNavigationManager: ActivityNavigationManager) {
    // Same destination as the decision-area click, with "reset_duration" as the argument.
    activityNavigationManager.navigateToDopamineCheckin("reset_duration")
}

private fun dismissGoalReminder(viewModel: HomeGoalReminderViewModel) {
    viewModel.dismissReminder()
}

/**
 * The history dialog is closed first on both paths. An actionable episode opens directly.
 * Otherwise the episode becomes the active pending one and the return ViewModel is opened on it.
 */
private fun onEpisodeSelected(
    onOpenEpisode: (HomeRecommendationEpisode) -> Unit,
    episodeReturnViewModel: EpisodeReturnViewModel,
    onEpisodeHistoryVisibleChange: (Boolean) -> Unit,
    onActivePendingEpisodeChange: (HomeRecommendationEpisode?) -> Unit,
    episode: HomeRecommendationEpisode
) {
    onEpisodeHistoryVisibleChange(false)
    // 可操作的历史记录直接打开，其余进入回访流程。
    if (isHomeHistoryActionable(episode.displayState)) {
        onOpenEpisode(episode)
    } else {
        onActivePendingEpisodeChange(episode)
        episodeReturnViewModel.open(episode)
    }
}

/**
 * Reads healthValue from the state the lambda captured in the last recomposition. A new state
 * triggers recomposition and a new lambda, so the value is current when the click happens.
 */
private fun onHealthValueChanged(
    onHealthClick: (Int) -> Unit,
    streakSummaryState: HomeStreakSummaryUiState
) {
    onHealthClick(streakSummaryState.healthValue)
}

/**
 * Clears the local pending episode before clearing the return ViewModel.
 */
private fun clearEpisode(
    episodeReturnViewModel: EpisodeReturnViewModel,
    onActivePendingEpisodeChange: (HomeRecommendationEpisode?) -> Unit
) {
    onActivePendingEpisodeChange(null)
    episodeReturnViewModel.clear()
}

/**
 * Records a click event for the button area reported by the activity content.
 */
private fun trackButtonClick(
    recorder: TypedAnalyticsRecorder,
    buttonArea: String
) {
    recorder.clicked(HomeDailyCheckupAnalyticsRequest(buttonArea))
}

/**
 * Only hides the history list. The pending episode and return state are left untouched.
 */
private fun dismissHistoryDialog(
    onEpisodeHistoryVisibleChange: (Boolean) -> Unit
) {
    onEpisodeHistoryVisibleChange(false)
}

private fun navigateToLeaderboard(
    navController: NavHostController
) {
    // The leaderboard timing starts before navigate, so the measured time includes the navigation
    // itself.
    LeaderboardPerf.startFromHome()
    navController.navigate("calendar_masturbation_free_uninterrupted_leaderboard")
}

private fun navigateToDeepReflection(
    activityNavigationManager: ActivityNavigationManager
) {
    activityNavigationManager.navigateToDeepReflection()
}

private fun navigateToActivateGoal(
    navController: NavHostController,
    targetValue: Int
) {
    // The target goes in as a query argument, e.g. 30 gives
    // "activity_activate_goal?targetValue=30".
    navController.navigate("activity_activate_goal?targetValue=$targetValue")
}

private fun navigateToCalendarCheckinRecords(navController: NavHostController) {
    navController.navigate(NavigationRoutes.Calendar.checkinRecordsRoute())
}

/**
 * Runs when the chooser is dismissed. It sets the chooser to null and calls beginPeriodSwitch.
 */
private fun resetPeriodSwitch(
    viewModel: HomeRecommendationViewModel,
    onPeriodActionChooserChange: (NextDecisionPeriodSnapshot?) -> Unit
) {
    onPeriodActionChooserChange(null)
    viewModel.beginPeriodSwitch()
}

/**
 * The chosen snapshot is stored first, which shows the chooser, and then beginPeriodSwitch is
 * called. The switch-state effect closes the chooser again on Succeeded or RequiresRefresh.
 */
private fun onPeriodSelected(
    viewModel: HomeRecommendationViewModel,
    onPeriodActionChooserChange: (NextDecisionPeriodSnapshot?) -> Unit,
    period: NextDecisionPeriodSnapshot
) {
    onPeriodActionChooserChange(period)
    viewModel.beginPeriodSwitch()
}

/**
 * The flag comes in by value, so the guard reads the value captured at composition. Any source
 * other than CACHE_HIT, including new ones, is marked as a cache miss.
 */
private fun onMonthOverviewLoaded(
    monthOverviewLoaded: Boolean,
    onMonthOverviewLoadedChange: (Boolean) -> Unit,
    homePerfSession: HomePerfSession?,
    source: MonthOverviewLoadSource
) {
    if (!monthOverviewLoaded) {
        // 按数据来源区分缓存命中与未命中，每个会话只记录一次。
        val pointName = when (source) {
            MonthOverviewLoadSource.CACHE_HIT -> "home_month_overview_cache_hit"
            else -> "home_month_overview_cache_miss"
        }
        HomePerfLogger.mark(homePerfSession, pointName)
        onMonthOverviewLoadedChange(true)
    }
}

/**
 * The click is recorded before navigation, so the recommendation ViewModel sees it even if opening
 * the intent leaves the screen.
 */
private fun onPrimaryIntentClick(
    homeRecommendationViewModel: HomeRecommendationViewModel,
    navController: NavHostController,
    activityNavigationManager: ActivityNavigationManager,
    onInterpretationVisibleChange: (Boolean) -> Unit,
    intent: HomePrimaryIntent
) {
    homeRecommendationViewModel.recordPrimaryClick(intent)
    navController.openHomePrimaryIntent(intent, activityNavigationManager, onInterpretationVisibleChange)
}

/**
 * The check-in always refreshes. The streak summary is refreshed only after a failed local read,
 * e.g. localReadFailed=false triggers just the check-in reload.
 */
private fun onCheckinRefresh(
    homeDailyCheckinViewModel: HomeDailyCheckinViewModel,
    homeStreakSummaryViewModel: HomeStreakSummaryViewModel,
    streakSummaryState: HomeStreakSummaryUiState
) {
    homeDailyCheckinViewModel.refreshToday()
    if (streakSummaryState.localReadFailed) homeStreakSummaryViewModel.refresh()
}

/**
 * Same once-per-session guard as the month overview: mark when the flag is false, then set it so
 * later calls in this session do nothing.
 */
private fun logActivityClicksDone(
    activityClicksLogged: Boolean,
    onActivityClicksLoggedChange: (Boolean) -> Unit,
    homePerfSession: HomePerfSession?
) {
    if (!activityClicksLogged) {
        HomePerfLogger.mark(homePerfSession, "home_activity_clicks_done")
        onActivityClicksLoggedChange(true)
    }
}
