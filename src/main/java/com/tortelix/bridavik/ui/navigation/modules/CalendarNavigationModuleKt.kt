/*
 * Registers the calendar-area destinations on a NavGraphBuilder: the check-in records list, the
 * self-discipline calendar, the check-in review, a per-day check-in record detail, and five
 * leaderboards. Each destination builds its screen and passes it callbacks that call the shared
 * NavHostController to move between these routes and to activity routes. The review and detail
 * destinations get Hilt view models, collect their state flows, and refresh on resume. The detail
 * route's source argument decides whether an edit action and a next step are offered. That next
 * step leads to the uninterrupted leaderboard, which can then continue to a route chosen from its
 * own source.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailActions
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordDetailScreen
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinRecordsScreen
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewActions
import com.tortelix.bridavik.ui.features.calendar.screens.CheckinReviewScreen
import com.tortelix.bridavik.ui.features.calendar.screens.SelfDisciplineCalendarScreen
import com.tortelix.bridavik.ui.features.leaderBoard.EarlyRiseMonthDaysLeaderboardScreen
import com.tortelix.bridavik.ui.features.leaderBoard.MasturbationFreeTotalLeaderboardScreen
import com.tortelix.bridavik.ui.features.leaderBoard.MasturbationFreeUninterruptedLeaderboardScreen
import com.tortelix.bridavik.ui.features.leaderBoard.PornFreeTotalLeaderboardScreen
import com.tortelix.bridavik.ui.features.leaderBoard.PornFreeUninterruptedLeaderboardScreen
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel
import com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel
import com.tortelix.bridavik.utils.perf.PerfTrace
import java.time.LocalDate

/** Calendar、复习、打卡记录与排行榜导航模块。 */
internal fun NavGraphBuilder.addCalendarNavigation(navController: NavHostController) {
    // The three groups register independent routes, so their order only affects the order in which
    // destinations are added to the graph.
    addCalendarOverviewRoutes(navController)
    addCheckinRecordDetailRoute(navController)
    addCalendarLeaderboardRoutes(navController)
}

private fun NavGraphBuilder.addCalendarOverviewRoutes(navController: NavHostController) {
    // The date query argument defaults to an empty string, so the route also matches a plain
    // navigation to checkin_records with no date.
    composable(
        "checkin_records?date={date}",
        arguments = listOf(
            navArgument("date") {
                type = NavType.StringType
                defaultValue = ""
            },
        ),
    ) { CheckinRecordsScreen(
        onBack = { navController.popBackStack() },
        onDopamineCheckin = {
            navController.navigate("activity_dopamine_checkin?mode=normal")
        },
    ) }
    // The back stack entry is handed to the calendar screen so it can read this entry's arguments
    // or saved state itself.
    composable("self_discipline_calendar") { backStackEntry ->
        SelfDisciplineCalendarScreen(
            navController = navController,
            backStackEntry = backStackEntry,
        )
        // Keyed on Unit, this effect runs once each time the destination enters composition and
        // closes the click-to-ready trace section that the caller opened.
        LaunchedEffect(Unit) {
            PerfTrace.endSection("clickToReady:self_discipline_calendar")
        }
    }
    composable("calendar_checkin_review") { backStackEntry ->
        // The view model is scoped to the navigation graph's back stack entry.
        val owner = remember(navController, backStackEntry) {
            // Using the root graph's entry means the review view model outlives this destination,
            // so its selected period is kept when the user opens a day and comes back.
            navController.getBackStackEntry(navController.graph.id)
        }
        val viewModel: CheckinReviewViewModel = hiltViewModel(owner)
        val state by viewModel.state.collectAsState()
        // Resume fires on first display and again after returning from the day detail or the
        // backfill questionnaire, so data changed there is reloaded.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }

        CheckinReviewScreen(
            state = state,
            actions = CheckinReviewActions(
                onBack = { navController.popBackStack() },
                onPeriod = viewModel::selectPeriod,
                onMove = viewModel::movePeriod,
                onDay = { date ->
                    navController.navigate(
                        NavigationRoutes.Calendar.checkinRecordDetailRoute(date, "browse"),
                    )
                },
                onRetry = viewModel::refresh,
                onBackfillSubmission = { value ->
                    navController.navigate(
                        NavigationRoutes.Activity.historicalRelapseQuestionnaireRoute(value),
                    )
                },
                onRelapseChanged = viewModel::refresh,
            ),
        )
    }
}

private fun NavGraphBuilder.addCheckinRecordDetailRoute(navController: NavHostController) {
    composable(
        route = "calendar_checkin_record?date={date}&source={source}",
        arguments = listOf(
            navArgument("date") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("source") {
                type = NavType.StringType
                defaultValue = "browse"
            },
        ),
    ) { backStackEntry ->
        val dateText = backStackEntry.arguments?.getString("date").orEmpty()
        // The elvis fallback repeats the declared default so a missing bundle still yields browse
        // mode.
        val source = backStackEntry.arguments?.getString("source")
            ?: "browse"
        // A missing or unparsable date falls back to today's date instead of crashing the
        // destination.
        val initialDate = runCatching { LocalDate.parse(dateText) }.getOrDefault(LocalDate.now())
        val viewModel: CheckinRecordDetailViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        // Saved with the back stack entry's state, so the flag resets only when a new entry for
        // this route is created.
        var hasLoaded by rememberSaveable { mutableStateOf(false) }
        // First resume loads the requested date; later resumes only refresh.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            // Because hasLoaded survives recreation with the entry's saved state, rotating the
            // screen refreshes the current selection instead of jumping back to initialDate.
            if (hasLoaded) {
                viewModel.refresh()
            } else {
                viewModel.load(initialDate, source)
                hasLoaded = true
            }
        }

        CheckinRecordDetailScreen(
            uiState = state,
            actions = CheckinRecordDetailActions(
                onBack = { navController.popBackStack() },
                onShowPreviousMonth = {
                    viewModel.showMonth(state.displayedMonth.minusMonths(1))
                },
                onSelectDay = viewModel::selectDay,
                onShowNextMonth = {
                    viewModel.showMonth(state.displayedMonth.plusMonths(1))
                },
                onGoCheckin =
                {
                    navController.navigate(
                        "activity_dopamine_checkin?mode=normal",
                    )
                },
                onEditDay = { date ->
                    navController.navigate(NavigationRoutes.Calendar.checkinRecordsRoute(date))
                },
                showRecordEditAction = NavigationRoutes.Calendar.shouldShowCheckinRecordEditAction(source),
                onNext = if (NavigationRoutes.Calendar.shouldContinueToCheckinLeaderboard(source)) {
                    {
                        navController.navigate(
                            NavigationRoutes.Calendar.masturbationFreeUninterruptedLeaderboardRoute(
                                "dopamine_checkin_complete",
                            ),
                        ) {
                            // Popping with the route pattern, inclusive, removes this detail entry
                            // so that Back from the leaderboard does not return to the finished
                            // check-in detail.
                            popUpTo("calendar_checkin_record?date={date}&source={source}") {
                                inclusive = true
                            }
                            // If the leaderboard is already on top, launchSingleTop reuses it
                            // instead of stacking a second copy.
                            launchSingleTop = true
                        }
                    }
                } else {
                    // Without the check-in-complete source no next callback is passed to the
                    // screen.
                    null
                },
            ),
        )
    }
}

private fun NavGraphBuilder.addCalendarLeaderboardRoutes(navController: NavHostController) {
    // The plain leaderboard routes take no arguments and only wire Back to a pop of the current
    // entry.
    composable("calendar_porn_free_uninterrupted_leaderboard") {
        PornFreeUninterruptedLeaderboardScreen(
            onNavigateBack = { navController.popBackStack() },
        )
    }
    composable("calendar_porn_free_total_leaderboard") {
        PornFreeTotalLeaderboardScreen(
            onNavigateBack = { navController.popBackStack() },
        )
    }
    composable(
        route = "calendar_masturbation_free_uninterrupted_leaderboard?source={source}",
        arguments = listOf(
            navArgument("source") {
                type = NavType.StringType
                defaultValue = ""
            },
        ),
    ) { backStackEntry ->
        val source = backStackEntry.arguments?.getString("source").orEmpty()
        MasturbationFreeUninterruptedLeaderboardScreen(
            onNavigateBack = { navController.popBackStack() },
            onSecondaryNavigate = NavigationRoutes.Calendar.nextRouteAfterCheckinLeaderboard(source)
                ?.let { nextRoute ->
                    {
                        navController.navigate(nextRoute) {
                            // Popping to the start destination without inclusive clears every
                            // entry above it, so after the check-in flow Back leads to the start
                            // screen.
                            popUpTo(navController.graph.findStartDestination().id) {
                                inclusive = false
                            }
                            // launchSingleTop keeps a repeated tap from pushing the same next
                            // route twice.
                            launchSingleTop = true
                        }
                    }
                },
        )
    }
    composable("calendar_masturbation_free_total_leaderboard") {
        MasturbationFreeTotalLeaderboardScreen(
            onNavigateBack = { navController.popBackStack() },
        )
    }
    composable("calendar_early_rise_month_days_leaderboard") {
        // Same pattern as the other leaderboards: only a Back callback is supplied.
        EarlyRiseMonthDaysLeaderboardScreen(onNavigateBack = { navController.popBackStack() })
    }
}
