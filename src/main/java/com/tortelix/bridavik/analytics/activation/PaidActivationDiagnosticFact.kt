/*
 * Defines a closed set of immutable diagnostic records for the paid-activation flow. The records
 * cover the app intro, onboarding steps and quiz, paywall, checkout and registration. A record is
 * a data object when the event has no detail, or a data class holding the values that describe the
 * event. Because the interface is sealed, a when over it can be exhaustive, so adding a variant
 * makes any exhaustive when stop compiling until it handles the new case.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.domain.auth.PromotionChannelObservation

/**
 * All variants are nested here, and a sealed interface allows implementations only in the same
 * module and package, so no outside type can join this set.
 */
sealed interface PaidActivationDiagnosticFact {
    data class PromotionChannelObserved(
        val observation: PromotionChannelObservation,
    ) : PaidActivationDiagnosticFact

    /**
     * Data objects are singletons, so every occurrence compares equal and carries no payload.
     */
    data object AppIntroCompleted : PaidActivationDiagnosticFact
    /**
     * Slide indexes are plain Ints with no range check here, so whether a value is valid depends
     * on whoever creates the fact.
     */
    data class AppIntroPreviousTapped(val slideIndex: Int) : PaidActivationDiagnosticFact
    data class AppIntroSkipTapped(val slideIndex: Int) : PaidActivationDiagnosticFact
    data class AppIntroSlideViewed(val slideIndex: Int) : PaidActivationDiagnosticFact

    /**
     * The wrapped type is fully qualified because this nested class has the same simple name, and
     * an unqualified reference would resolve to the nested class itself. The same holds for the
     * other wrapper facts that name their result, transition or action type this way.
     */
    data class OnboardingAssessmentResult(
        val result: com.tortelix.bridavik.analytics.activation.OnboardingAssessmentResult,
    ) : PaidActivationDiagnosticFact

    data class OnboardingChannelCodeResult(
        val result: com.tortelix.bridavik.analytics.activation.OnboardingChannelCodeResult,
    ) : PaidActivationDiagnosticFact

    data class OnboardingNameValidationResult(
        val result: com.tortelix.bridavik.analytics.activation.OnboardingNameValidationResult,
    ) : PaidActivationDiagnosticFact

    data class OnboardingNotificationResult(
        val result: com.tortelix.bridavik.analytics.activation.OnboardingNotificationResult,
    ) : PaidActivationDiagnosticFact

    data class OnboardingQuizPhaseCompleted(val phase: OnboardingQuizPhase) : PaidActivationDiagnosticFact

    /**
     * Data class equality compares both phase and questionIndex, so the same index in two
     * different phases gives facts that are not equal.
     */
    data class OnboardingQuizQuestionAnswered(
        val phase: OnboardingQuizPhase,
        val questionIndex: Int,
    ) : PaidActivationDiagnosticFact

    data class OnboardingQuizQuestionViewed(
        val phase: OnboardingQuizPhase,
        val questionIndex: Int,
    ) : PaidActivationDiagnosticFact

    data class OnboardingStepBackTapped(val step: OnboardingDiagnosticStep) : PaidActivationDiagnosticFact
    data class OnboardingStepCompleted(val step: OnboardingDiagnosticStep) : PaidActivationDiagnosticFact
    data class OnboardingStepViewed(val step: OnboardingDiagnosticStep) : PaidActivationDiagnosticFact
    data class OnboardingWelcomeTransition(
        val transition: com.tortelix.bridavik.analytics.activation.OnboardingWelcomeTransition,
    ) : PaidActivationDiagnosticFact
    data class OnboardingSupportAction(
        val action: com.tortelix.bridavik.analytics.activation.OnboardingSupportAction,
    ) : PaidActivationDiagnosticFact

    data class PaywallConfirmTapped(val plan: PaywallPlan) : PaidActivationDiagnosticFact
    data object PaywallContactDeveloperTapped : PaidActivationDiagnosticFact
    data class PaywallPlanSheetDismissed(val reason: PaywallDismissReason) : PaidActivationDiagnosticFact
    data object PaywallPlanSheetOpened : PaidActivationDiagnosticFact
    data class PaywallPriceLoadFailed(val error: PaywallPriceLoadError) : PaidActivationDiagnosticFact
    data object PaywallPriceLoadSucceeded : PaidActivationDiagnosticFact
    data object PaywallPriceViewed : PaidActivationDiagnosticFact
    data class PaywallTierSelected(
        val plan: PaywallPlan,
        val source: PaywallSelectionSource,
    ) : PaidActivationDiagnosticFact

    /**
     * Checkout and register request facts carry a requestId string, so facts from the same attempt
     * share one id. No format or uniqueness is enforced here.
     */
    data class CheckoutLaunchFailed(
        val requestId: String,
        val reason: PaidActivationCheckoutFailureReason,
    ) : PaidActivationDiagnosticFact
    data class CheckoutRequestFailed(
        val requestId: String,
        val reason: PaidActivationCheckoutFailureReason,
    ) : PaidActivationDiagnosticFact
    data class CheckoutRequestStarted(val requestId: String) : PaidActivationDiagnosticFact
    data class CheckoutRequestSucceeded(val requestId: String) : PaidActivationDiagnosticFact
    data class CheckoutSdkLaunchSucceeded(val requestId: String) : PaidActivationDiagnosticFact
    data class CheckoutSdkResultReceived(
        val requestId: String,
        val result: CheckoutSdkResult,
    ) : PaidActivationDiagnosticFact

    data class RegisterMethodSelected(val method: RegistrationDiagnosticMethod) : PaidActivationDiagnosticFact
    data class RegisterRequestFailed(
        val requestId: String,
        val reason: PaidActivationRegisterFailureReason,
    ) : PaidActivationDiagnosticFact
    data class RegisterRequestStarted(val requestId: String) : PaidActivationDiagnosticFact
    /**
     * Only the success case carries a userId, while the failure case carries a reason instead.
     */
    data class RegisterRequestSucceeded(
        val requestId: String,
        val userId: Long,
    ) : PaidActivationDiagnosticFact
    data class RegisterScreenViewed(val entry: RegistrationDiagnosticEntry) : PaidActivationDiagnosticFact
}
