/*
 * Registers the onboarding destinations in a navigation graph and connects each screen's callbacks
 * to a single flow coordinator. Every route except the app intro first reports itself to a shared
 * diagnostic sink through TrackOnboardingDestination. It then renders its screen, whose next and
 * back callbacks ask the coordinator to move relative to a fixed OnboardingStep. Values collected
 * on one screen, such as the user name and weekly hours, are handed to the coordinator in an args
 * map and read back by later routes from their path arguments. Several screens also forward user
 * events to a paid activation adapter remembered per destination.
 */
package com.tortelix.bridavik.ui.features.auth.navigation

import android.util.Log
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.repository.UserPreferencesRepository
import com.tortelix.bridavik.ui.components.OnboardingNavigationDiagnosticSink
import com.tortelix.bridavik.ui.components.rememberOnboardingPaidActivationAdapter
import com.tortelix.bridavik.ui.features.auth.screens.AddictionStatsScreen
import com.tortelix.bridavik.ui.features.auth.screens.AppIntroScreen
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentCompleteScreen
import com.tortelix.bridavik.ui.features.auth.screens.AssessmentProcessingScreen
import com.tortelix.bridavik.ui.features.auth.screens.CommitmentScreen
import com.tortelix.bridavik.ui.features.auth.screens.DependencyScoreScreen
import com.tortelix.bridavik.ui.features.auth.screens.MotivationGoalsScreen
import com.tortelix.bridavik.ui.features.auth.screens.NameInputScreen
import com.tortelix.bridavik.ui.features.auth.screens.NotificationPermissionScreen
import com.tortelix.bridavik.ui.features.auth.screens.PersonalStatsScreen
import com.tortelix.bridavik.ui.features.auth.screens.PlanSuccessScreen
import com.tortelix.bridavik.ui.features.auth.screens.QuizIntroScreen
import com.tortelix.bridavik.ui.features.auth.screens.QuizQuestionsScreen
import com.tortelix.bridavik.ui.features.auth.screens.SupportUsScreen
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsRecoveryScreen
import com.tortelix.bridavik.ui.features.auth.screens.SymptomsSelectionScreen
import com.tortelix.bridavik.ui.features.auth.screens.WelcomeScreen
import com.tortelix.bridavik.ui.features.auth.screens.YouAreNotAloneScreen
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel
import kotlinx.coroutines.launch

/**
 * Holds the graph-building extension, so a host NavGraphBuilder can pull in all onboarding routes
 * with one call.
 */
object OnboardingNavigationModule {
    /**
     * Builds one sink and one coordinator per call and closes every destination lambda over them,
     * so all routes added here share that state.
     */
    fun NavGraphBuilder.addOnboardingNavigation(
        navController: NavController,
        userPreferencesRepository: UserPreferencesRepository
    ) {
        // Created once per graph build rather than per destination, so tracking events from every
        // route land in the same sink instance.
        val sink = OnboardingNavigationDiagnosticSink()
        // The coordinator receives the bound reference sink::emit, so its own events go to the
        // same sink that TrackOnboardingDestination reports to.
        val coordinator = OnboardingFlowCoordinator(navController, sink::emit)

        // Only "start journey" goes through the coordinator. Login and web view navigate directly,
        // and login uses launchSingleTop so repeated taps do not stack duplicate login entries.
        composable("welcome") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.WELCOME, sink, navController, backStackEntry, coordinator)
            WelcomeScreen(
                    userPreferencesRepository = userPreferencesRepository,
                    onStartJourney = { coordinator.navigateToNext(OnboardingStep.WELCOME) },
                    onLogin = { navController.navigate("login") { launchSingleTop = true } },
                    onOpenWebView = { title, url ->
                        navController.navigate(NavigationRoutes.WebView.getRoute(title, url))
                    }
            )
        }

        // The optional entry query argument is nullable and defaults to an empty string. This
        // route is never reported through TrackOnboardingDestination, so the sink does not see it
        // as a step.
        composable("app_intro?entry={entry}", arguments = listOf(navArgument("entry") { type = NavType.StringType; defaultValue = ""; nullable = true })) { backStackEntry ->
            val entry = backStackEntry.arguments?.getString("entry") ?: ""
            // Inside a composable destination, hiltViewModel() is scoped to this back stack entry,
            // so the session view model lives only as long as the intro entry.
            val sessionViewModel: SignupFlowSessionViewModel = hiltViewModel()
            // The adapter's record methods are passed straight to the screen as slide, previous,
            // skip and finish callbacks.
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            // On completion the code logs the entry and current route, marks the intro done in the
            // session view model, and only then navigates to payment with the same entry. The back
            // callback is empty, so the screen's back action does nothing here.
            AppIntroScreen(
                    onComplete = {
                        val currentRoute = navController.currentDestination?.route
                        Log.d("NavDebug", "AppIntro complete: entry=$entry current=$currentRoute")
                        sessionViewModel.completeIntro()
                        navController.navigate(NavigationRoutes.Payment.route(entry)) {
                            // If payment is already on top, a second completion reuses that entry
                            // instead of pushing another one.
                            launchSingleTop = true
                        }
                    },
                    onBack = { },
                    onSlideViewed = paidActivationAdapter::recordAppIntroSlideViewed,
                    onPrevious = paidActivationAdapter::recordAppIntroPreviousTapped,
                    onSkip = paidActivationAdapter::recordAppIntroSkipTapped,
                    onFinish = paidActivationAdapter::recordAppIntroCompleted
            )
        }

        // Named arguments here pass the same values the other routes pass positionally.
        composable("addiction_stats") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.ADDICTION_STATS, diagnosticSink = sink, navController = navController, backStackEntry = backStackEntry, coordinator = coordinator)
            AddictionStatsScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.ADDICTION_STATS) },
                onBack = { coordinator.navigateBack(OnboardingStep.ADDICTION_STATS) }
            )
        }

        composable("you_are_not_alone") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.YOU_ARE_NOT_ALONE, sink, navController, backStackEntry, coordinator)
            YouAreNotAloneScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.YOU_ARE_NOT_ALONE) },
                onBack = { coordinator.navigateBack(OnboardingStep.YOU_ARE_NOT_ALONE) }
            )
        }

        composable("quiz_intro") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.QUIZ_INTRO, sink, navController, backStackEntry, coordinator)
            QuizIntroScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.QUIZ_INTRO) },
                onBack = { coordinator.navigateBack(OnboardingStep.QUIZ_INTRO) }
            )
        }

        // startFromQuestion defaults to 0, so a bare "quiz_questions" route begins at the first
        // question and is tracked as the first half.
        composable("quiz_questions?startFromQuestion={startFromQuestion}", arguments = listOf(navArgument("startFromQuestion") { type = NavType.IntType; defaultValue = 0 })) { backStackEntry ->
            val startFromQuestion = backStackEntry.arguments?.getInt("startFromQuestion") ?: 0
            // From question 3 on the screen shows the second half of the quiz
            val step = if (startFromQuestion >= 3) OnboardingStep.QUIZ_QUESTIONS_SECOND else OnboardingStep.QUIZ_QUESTIONS_FIRST
            // Tracking and the back target both use the computed step; for example,
            // startFromQuestion 2 gives QUIZ_QUESTIONS_FIRST, and 3 gives QUIZ_QUESTIONS_SECOND.
            TrackOnboardingDestination(step, sink, navController, backStackEntry, coordinator)
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            // The two phase-completion callbacks name fixed steps regardless of which half this
            // entry opened on, so forward moves depend on the phase the screen reports, not on the
            // argument.
            QuizQuestionsScreen(
                userPreferencesRepository = userPreferencesRepository,
                startFromQuestion = startFromQuestion,
                onQuizPhaseOneComplete = { coordinator.navigateToNext(OnboardingStep.QUIZ_QUESTIONS_FIRST) },
                onQuizComplete = { coordinator.navigateToNext(OnboardingStep.QUIZ_QUESTIONS_SECOND) },
                onBack = { coordinator.navigateBack(step) },
                onQuestionViewed = paidActivationAdapter::recordQuizQuestionViewed,
                onQuestionAnswered = paidActivationAdapter::recordQuizQuestionAnswered,
                onPhaseCompleted = paidActivationAdapter::recordQuizPhaseCompleted
            )
        }

        composable("motivation_goals") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.MOTIVATION_GOALS, sink, navController, backStackEntry, coordinator)
            MotivationGoalsScreen(
                userPreferencesRepository = userPreferencesRepository,
                onNext = { coordinator.navigateToNext(OnboardingStep.MOTIVATION_GOALS) },
                onBack = { coordinator.navigateBack(OnboardingStep.MOTIVATION_GOALS) }
            )
        }

        // The name entered here is handed on through the coordinator rather than navigated to
        // directly.
        composable("name_input") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.NAME_INPUT, sink, navController, backStackEntry, coordinator)
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            // The entered name travels in the args map under the key "userName", the same name as
            // the path parameter read by the two assessment routes below.
            NameInputScreen(
                userPreferencesRepository = userPreferencesRepository,
                onNext = { userName -> coordinator.navigateToNext(OnboardingStep.NAME_INPUT, mapOf("userName" to userName)) },
                onBack = { coordinator.navigateBack(OnboardingStep.NAME_INPUT) },
                onNameValidated = paidActivationAdapter::recordNameValidationResult
            )
        }

        // Despite its path, this route is tracked as ASSESSMENT_PROCESSING and shows the
        // processing screen; the result screen is at assessment_complete_result. A missing name
        // argument falls back to the fixed literal.
        composable("assessment_complete/{userName}") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.ASSESSMENT_PROCESSING, sink, navController, backStackEntry, coordinator)
            // The overlay callback records the assessment result through the adapter when the
            // processing screen reports it.
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            AssessmentProcessingScreen(
                userName = backStackEntry.arguments?.getString("userName") ?: "用户",
                onNavigateNext = { coordinator.navigateToNext(OnboardingStep.ASSESSMENT_PROCESSING) },
                onOverlayShown = paidActivationAdapter::recordAssessmentResult
            )
        }

        // Forward-only: no back callback is passed, so leaving this step goes through the
        // coordinator's next move.
        composable("assessment_complete_result/{userName}") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.ASSESSMENT_COMPLETE_RESULT, sink, navController, backStackEntry, coordinator)
            AssessmentCompleteScreen(
                userName = backStackEntry.arguments?.getString("userName") ?: "用户",
                onNavigateNext = { coordinator.navigateToNext(OnboardingStep.ASSESSMENT_COMPLETE_RESULT) }
            )
        }

        // The reported hours go to the coordinator under the key "hours", matching the {hours}
        // path parameter declared by every following route.
        composable("personal_stats") { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.PERSONAL_STATS, sink, navController, backStackEntry, coordinator)
            PersonalStatsScreen(
                userPreferencesRepository = userPreferencesRepository,
                onNext = { hours -> coordinator.navigateToNext(OnboardingStep.PERSONAL_STATS, mapOf("hours" to hours)) }
            )
        }

        // hours is a required FloatType path parameter with no default. The 0f fallback applies
        // only if the arguments bundle itself is null.
        composable("dependency_score/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.DEPENDENCY_SCORE, sink, navController, backStackEntry, coordinator)
            val hours = backStackEntry.arguments?.getFloat("hours") ?: 0f
            // The parsed hours are shown as the weekly screen-time figure, and back is routed
            // through the coordinator with this step.
            DependencyScoreScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.DEPENDENCY_SCORE) },
                onBack = { coordinator.navigateBack(OnboardingStep.DEPENDENCY_SCORE) },
                weeklyScreenTime = hours
            )
        }

        // This screen gets the preferences repository directly and uses the coordinator for both
        // forward and back.
        composable("symptoms_selection/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.SYMPTOMS_SELECTION, sink, navController, backStackEntry, coordinator)
            SymptomsSelectionScreen(
                onNavigateNext = { coordinator.navigateToNext(OnboardingStep.SYMPTOMS_SELECTION) },
                onNavigateBack = { coordinator.navigateBack(OnboardingStep.SYMPTOMS_SELECTION) },
                repository = userPreferencesRepository
            )
        }

        // From this step on, no back callback is supplied, so these screens can only move forward
        // through the coordinator.
        composable("symptoms_recovery/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.SYMPTOMS_RECOVERY, sink, navController, backStackEntry, coordinator)
            SymptomsRecoveryScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.SYMPTOMS_RECOVERY) }
            )
        }

        composable("commitment/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.COMMITMENT, sink, navController, backStackEntry, coordinator)
            CommitmentScreen(
                onNavigateNext = { coordinator.navigateToNext(OnboardingStep.COMMITMENT) }
            )
        }

        // The permission outcome is reported to the adapter separately from the forward move.
        composable("notification_permission/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.NOTIFICATION_PERMISSION, sink, navController, backStackEntry, coordinator)
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            NotificationPermissionScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.NOTIFICATION_PERMISSION) },
                onResult = paidActivationAdapter::recordNotificationResult
            )
        }

        // Support actions are recorded through the adapter, while onNext alone decides navigation.
        composable("support_us/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.SUPPORT_US, sink, navController, backStackEntry, coordinator)
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            SupportUsScreen(
                onNext = { coordinator.navigateToNext(OnboardingStep.SUPPORT_US) },
                onAction = paidActivationAdapter::recordSupportAction
            )
        }

        // The last route in this graph reads hours again and passes it to the screen as its score.
        composable("plan_success/{hours}", arguments = listOf(navArgument("hours") { type = NavType.FloatType })) { backStackEntry ->
            TrackOnboardingDestination(OnboardingStep.PLAN_SUCCESS, sink, navController, backStackEntry, coordinator)
            val hours = backStackEntry.arguments?.getFloat("hours") ?: 0f
            val paidActivationAdapter = rememberOnboardingPaidActivationAdapter()
            // The scope belongs to this destination's composition, and its coroutines are
            // cancelled when the destination leaves composition.
            val scope = rememberCoroutineScope()
            // Each onNext tap launches recordCompletedThenNavigate in that scope, passing the
            // adapter and coordinator remembered for this entry.
            PlanSuccessScreen(
                    onNext = {
                        scope.launch { recordCompletedThenNavigate(paidActivationAdapter, coordinator) }
                    },
                    score = hours
            )
        }
    }
}
