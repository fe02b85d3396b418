/*
 * Lists the onboarding and signup steps, pairing each with a route string and the diagnostic step
 * used for analytics.
 */
package com.tortelix.bridavik.ui.features.auth.navigation;

import com.tortelix.bridavik.analytics.activation.OnboardingDiagnosticStep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OnboardingStep {
    WELCOME("welcome", OnboardingDiagnosticStep.Welcome),
    ADDICTION_STATS("addiction_stats", OnboardingDiagnosticStep.AddictionStats),
    YOU_ARE_NOT_ALONE("you_are_not_alone", OnboardingDiagnosticStep.YouAreNotAlone),
    QUIZ_INTRO("quiz_intro", OnboardingDiagnosticStep.QuizIntro),
    /**
     * QUIZ_QUESTIONS_FIRST and QUIZ_QUESTIONS_SECOND share the route quiz_questions, so a route
     * lookup cannot tell them apart; only their diagnostic steps, QuizPhaseOne and QuizPhaseTwo,
     * differ.
     */
    QUIZ_QUESTIONS_FIRST("quiz_questions", OnboardingDiagnosticStep.QuizPhaseOne),
    MOTIVATION_GOALS("motivation_goals", OnboardingDiagnosticStep.MotivationGoals),
    QUIZ_QUESTIONS_SECOND("quiz_questions", OnboardingDiagnosticStep.QuizPhaseTwo),
    NAME_INPUT("name_input", OnboardingDiagnosticStep.NameInput),
    /**
     * ASSESSMENT_PROCESSING uses the route assessment_complete, while the result screen uses
     * assessment_complete_result.
     */
    ASSESSMENT_PROCESSING("assessment_complete", OnboardingDiagnosticStep.AssessmentProcessing),
    ASSESSMENT_COMPLETE_RESULT("assessment_complete_result", OnboardingDiagnosticStep.AssessmentCompleteResult),
    PERSONAL_STATS("personal_stats", OnboardingDiagnosticStep.PersonalStats),
    DEPENDENCY_SCORE("dependency_score", OnboardingDiagnosticStep.DependencyScore),
    SYMPTOMS_SELECTION("symptoms_selection", OnboardingDiagnosticStep.SymptomsSelection),
    SYMPTOMS_RECOVERY("symptoms_recovery", OnboardingDiagnosticStep.SymptomsRecovery),
    COMMITMENT("commitment", OnboardingDiagnosticStep.Commitment),
    NOTIFICATION_PERMISSION("notification_permission", OnboardingDiagnosticStep.NotificationPermission),
    SUPPORT_US("support_us", OnboardingDiagnosticStep.SupportUs),
    PLAN_SUCCESS("plan_success", OnboardingDiagnosticStep.PlanSuccess),
    /**
     * REGISTER is the only step without a diagnostic step; TrackOnboardingDestination throws
     * IllegalArgumentException when given it.
     */
    REGISTER("register", null);

    /**
     * Built from values(), so getEntries follows declaration order; TrackOnboardingDestination
     * also reads ordinal, so reordering the constants changes those numbers.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String route;
    private final OnboardingDiagnosticStep diagnosticStep;

    private OnboardingStep(String route, OnboardingDiagnosticStep diagnosticStep) {
        this.route = route;
        this.diagnosticStep = diagnosticStep;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final OnboardingDiagnosticStep getDiagnosticStep() {
        return this.diagnosticStep;
    }

    public final String getRoute() {
        return this.route;
    }
}
