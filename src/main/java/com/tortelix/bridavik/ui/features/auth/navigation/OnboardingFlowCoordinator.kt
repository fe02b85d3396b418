package com.tortelix.bridavik.ui.features.auth.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.tortelix.bridavik.analytics.activation.OnboardingNavigationFact

/**
 * Manages per-step onboarding navigation flow with state preservation.
 *
 * Handles forward and back navigation using the ordered step model and
 * carries route parameters across steps in [OnboardingFlowState].
 *
 * @property navController Underlying navigation controller for route execution.
 * @property onNavigationFact Navigation lifecycle callback for diagnostics.
 */
class OnboardingFlowCoordinator(
    private val navController: NavController,
    private val onNavigationFact: (OnboardingNavigationFact) -> Unit = {}
) {

    /** Internal flow state used to build parameterized destinations. */
    private var flowState = OnboardingFlowState()

    /** Ordered collection of supported onboarding steps. */
    private val steps: List<OnboardingStep> = OnboardingStep.entries

    /**
     * Navigates backward using the current NavController back stack.
     *
     * @param currentStep The current onboarding step, reported to diagnostics.
     */
    fun navigateBack(
        currentStep: OnboardingStep
    ) {
        // Steps without a diagnosticStep send no fact but still pop.
        currentStep.diagnosticStep?.let { step ->
            onNavigationFact(OnboardingNavigationFact.BackTapped(step))
        }
        navController.popBackStack()
    }

    /**
     * Navigates to the step that follows [currentStep].
     *
     * Any key-value pairs in [data] are mapped to their respective fields in [flowState],
     * preserving progress data for downstream use.
     *
     * @param currentStep The onboarding step the user is navigating *from*.
     * @param data Optional state payload containing user input or assessment data.
     * @param claimEnabled When true, [currentStep] is removed from the back stack;
     * otherwise specific steps pop back to a fixed anchor route.
     */
    fun navigateToNext(
        currentStep: OnboardingStep,
        data: Map<String, Any> = emptyMap(),
        claimEnabled: Boolean = false
    ) {
        // Reported before the next step is resolved, so the last step still emits Completed.
        currentStep.diagnosticStep?.let { step ->
            onNavigationFact(OnboardingNavigationFact.Completed(step))
        }

        updateFlowState(data)
        val nextStep = resolveNextStep(
            currentStep = currentStep
        ) ?: return

        val route = buildRouteForStep(step = nextStep)
        navController.navigate(
            route = route,
            builder = {
                launchSingleTop = true
                if (claimEnabled) {
                    // Drops currentStep and anything above it, so back skips the step just left.
                    popUpTo(currentStep.route) {
                        inclusive = true
                    }
                } else {
                    when (currentStep) {
                        OnboardingStep.NOTIFICATION_PERMISSION,
                        OnboardingStep.SUPPORT_US -> popUpTo("welcome") {
                            inclusive = true
                        }
                        OnboardingStep.MOTIVATION_GOALS -> popUpTo("motivation_goals") {
                            inclusive = true
                        }
                        else -> Unit
                    }
                }
            }
        )
    }

    /** Updates [flowState] fields from the incoming [data] map. */
    private fun updateFlowState(data: Map<String, Any>) {
        val userName = data["userName"] as? String
        // Accepts a Float or any other Number, so an Int 3 becomes 3.0f; a value of any other type
        // is ignored.
        val hours = data["hours"] as? Float ?: (data["hours"] as? Number)?.toFloat()
        // A map with neither key leaves flowState untouched, and a missing key keeps its earlier
        // value.
        if (userName == null && hours == null) return
        flowState = flowState.copy(
            userName = userName ?: flowState.userName,
            hours = hours ?: flowState.hours
        )
    }

    /** Returns the step after [currentStep], or null when it is the last or unknown. */
    private fun resolveNextStep(
        currentStep: OnboardingStep
    ): OnboardingStep? {
        val index = steps.indexOf(element = currentStep)
        // The last step yields null, so navigateToNext stops here after it has already reported
        // Completed and merged data.
        if (index < 0 || index >= steps.size - 1) return null
        return steps[index + 1]
    }

    /** Builds onboarding route destinations from the active [step] and [flowState]. */
    private fun buildRouteForStep(
        step: OnboardingStep
    ): String {
        return when (step) {
            // Float text is embedded, so hours 2.5f gives "notification_permission/2.5" and 3f
            // gives "3.0".
            OnboardingStep.NOTIFICATION_PERMISSION -> "notification_permission/${flowState.hours}"
            OnboardingStep.SUPPORT_US -> "support_us/${flowState.hours}"
            OnboardingStep.QUIZ_QUESTIONS_SECOND -> "quiz_questions?startFromQuestion=3"
            // The name is a path segment: encoded, so a "/" or "?" in it keeps the route whole.
            OnboardingStep.ASSESSMENT_PROCESSING -> "assessment_complete/${Uri.encode(flowState.userName)}"
            OnboardingStep.ASSESSMENT_COMPLETE_RESULT -> "assessment_complete_result/${Uri.encode(flowState.userName)}"
            OnboardingStep.DEPENDENCY_SCORE -> "dependency_score/${flowState.hours}"
            OnboardingStep.SYMPTOMS_SELECTION -> "symptoms_selection/${flowState.hours}"
            OnboardingStep.SYMPTOMS_RECOVERY -> "symptoms_recovery/${flowState.hours}"
            OnboardingStep.COMMITMENT -> "commitment/${flowState.hours}"
            OnboardingStep.PLAN_SUCCESS -> "plan_success/${flowState.hours}"
            else -> step.route
        }
    }
}
