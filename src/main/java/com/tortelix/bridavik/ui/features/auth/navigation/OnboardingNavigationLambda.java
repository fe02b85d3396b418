/*
 * Turns the onboarding screens' next and back actions into zero-argument callbacks bound to one
 * coordinator. Each instance fixes kind at construction, and invoke calls the matching handler in
 * OnboardingNavigationModule with that coordinator. Kinds 0 to 20 each have a handler; any other
 * value runs the quiz-intro next handler.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import kotlin.jvm.functions.Function0;

public final class OnboardingNavigationLambda implements Function0 {
    public final int kind;
    public final OnboardingFlowCoordinator coordinator;

    public OnboardingNavigationLambda(OnboardingFlowCoordinator onboardingFlowCoordinator, int kind) {
        this.kind = kind;
        this.coordinator = onboardingFlowCoordinator;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            // Reached for kinds below 0 or above 20, so an out-of-range kind behaves like the
            // forward step from quiz intro.
            default: {
                return OnboardingNavigationModule.onQuizIntroNext(this.coordinator);
            }
            // Several screens have paired kinds, the higher one going back: 19 and 20 for the
            // dependency score, 16 and 17 for addiction stats, 14 and 15 for motivation goals, 7
            // and 8 for symptoms selection.
            case 20: {
                return OnboardingNavigationModule.onDependencyScoreBack(this.coordinator);
            }
            case 19: {
                return OnboardingNavigationModule.onDependencyScoreNext(this.coordinator);
            }
            case 18: {
                return OnboardingNavigationModule.onNotificationPermissionNext(this.coordinator);
            }
            case 17: {
                return OnboardingNavigationModule.onAddictionStatsBack(this.coordinator);
            }
            case 16: {
                return OnboardingNavigationModule.onAddictionStatsNext(this.coordinator);
            }
            case 15: {
                return OnboardingNavigationModule.onMotivationGoalsBack(this.coordinator);
            }
            case 14: {
                return OnboardingNavigationModule.onMotivationGoalsNext(this.coordinator);
            }
            case 13: {
                return OnboardingNavigationModule.onAssessmentProcessingNext(this.coordinator);
            }
            // Quiz intro back is 12, while its next handler is the default branch; the name input
            // screen has only its back handler here, at 10.
            case 12: {
                return OnboardingNavigationModule.onQuizIntroBack(this.coordinator);
            }
            case 11: {
                return OnboardingNavigationModule.onYouAreNotAloneNext(this.coordinator);
            }
            case 10: {
                return OnboardingNavigationModule.onNameInputBack(this.coordinator);
            }
            case 9: {
                return OnboardingNavigationModule.onWelcomeNext(this.coordinator);
            }
            case 8: {
                return OnboardingNavigationModule.onSymptomsSelectionBack(this.coordinator);
            }
            case 7: {
                return OnboardingNavigationModule.onSymptomsSelectionNext(this.coordinator);
            }
            // The two quiz question phases have separate next handlers, 5 for the first and 6 for
            // the second.
            case 6: {
                return OnboardingNavigationModule.onQuizQuestionsSecondNext(this.coordinator);
            }
            case 5: {
                return OnboardingNavigationModule.onQuizQuestionsFirstNext(this.coordinator);
            }
            case 4: {
                return OnboardingNavigationModule.onSupportUsNext(this.coordinator);
            }
            case 3: {
                return OnboardingNavigationModule.onSymptomsRecoveryNext(this.coordinator);
            }
            case 2: {
                return OnboardingNavigationModule.onCommitmentNext(this.coordinator);
            }
            case 1: {
                return OnboardingNavigationModule.onYouAreNotAloneBack(this.coordinator);
            }
            // Kind 0 falls out of the switch to the assessment result handler below.
            case 0: 
        }
        return OnboardingNavigationModule.onAssessmentCompleteResultNext(this.coordinator);
    }
}
