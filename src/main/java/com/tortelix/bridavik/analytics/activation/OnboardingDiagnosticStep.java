/*
 * Lists nineteen onboarding steps, each mapped to a dotted identifier that starts with
 * "android.onboarding.". Declaration order, from Welcome to PlanSuccess, is the order that
 * getEntries and values() return. Identifiers are plain lowercase snake_case after the prefix.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingDiagnosticStep {
    Welcome("android.onboarding.welcome"),
    ChannelCode("android.onboarding.channel_code"),
    AddictionStats("android.onboarding.addiction_stats"),
    YouAreNotAlone("android.onboarding.you_are_not_alone"),
    /**
     * Quiz phase identifiers use a digit suffix, so QuizPhaseOne becomes
     * "android.onboarding.quiz_phase_1" and QuizPhaseTwo becomes "quiz_phase_2". The enum names
     * spell the numbers as words.
     */
    QuizPhaseOne("android.onboarding.quiz_phase_1"),
    QuizIntro("android.onboarding.quiz_intro"),
    MotivationGoals("android.onboarding.motivation_goals"),
    QuizPhaseTwo("android.onboarding.quiz_phase_2"),
    NameInput("android.onboarding.name_input"),
    AssessmentProcessing("android.onboarding.assessment_processing"),
    AssessmentCompleteResult("android.onboarding.assessment_complete_result"),
    PersonalStats("android.onboarding.personal_stats"),
    DependencyScore("android.onboarding.dependency_score"),
    SymptomsSelection("android.onboarding.symptoms_selection"),
    SymptomsRecovery("android.onboarding.symptoms_recovery"),
    Commitment("android.onboarding.commitment"),
    NotificationPermission("android.onboarding.notification_permission"),
    SupportUs("android.onboarding.support_us"),
    PlanSuccess("android.onboarding.plan_success");

    private static final EnumEntries<OnboardingDiagnosticStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds the full identifier, such as "android.onboarding.welcome". The prefix is stored inside
     * each string rather than added when the value is read.
     */
    private final String wireValue;

    OnboardingDiagnosticStep(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries<OnboardingDiagnosticStep> getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
