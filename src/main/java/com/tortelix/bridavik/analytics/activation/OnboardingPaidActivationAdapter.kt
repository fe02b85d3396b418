/*
 * Forwards onboarding UI events to a PaidActivationCommandProcessor. The two stage milestones,
 * entered and completed, go through the suspending record call, so they need a coroutine. Every
 * other event is wrapped as a PaidActivationDiagnosticFact and handed to diagnoseDurably without
 * suspending. Slide and question numbers of zero or below are dropped silently. Channel code
 * results all pass through recordChannelCodeResult, which recordValidChannelCode also uses.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.domain.auth.PromotionChannelObservation

/**
 * Routes onboarding events to the paid-activation command processor.
 */
class OnboardingPaidActivationAdapter(
    private val processor: PaidActivationCommandProcessor
) {
    /**
     * Sent as a stage fact and not as a diagnostic, so it takes the suspending record path.
     */
    suspend fun recordEntered() {
        processor.record(PaidActivationStageFact.OnboardingEntered)
    }

    suspend fun recordCompleted() {
        processor.record(PaidActivationStageFact.OnboardingCompleted)
    }

    fun recordAppIntroSlideViewed(slide: Int) {
        if (slide > 0) processor.diagnoseDurably(PaidActivationDiagnosticFact.AppIntroSlideViewed(slide))
    }

    /**
     * The slide number is passed on unchanged. For example, fromSlide 3 records
     * AppIntroPreviousTapped(3) and does no arithmetic toward the target slide.
     */
    fun recordAppIntroPreviousTapped(fromSlide: Int) {
        if (fromSlide > 0) processor.diagnoseDurably(PaidActivationDiagnosticFact.AppIntroPreviousTapped(fromSlide))
    }

    fun recordAppIntroSkipTapped(atSlide: Int) {
        if (atSlide > 0) processor.diagnoseDurably(PaidActivationDiagnosticFact.AppIntroSkipTapped(atSlide))
    }

    /**
     * Always recorded, since there is no slide number to check.
     */
    fun recordAppIntroCompleted() {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.AppIntroCompleted)
    }

    /**
     * Step events are never filtered here; whatever step arrives is recorded as given.
     */
    fun recordStepViewed(step: OnboardingDiagnosticStep) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingStepViewed(step))
    }

    fun recordStepBackTapped(step: OnboardingDiagnosticStep) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingStepBackTapped(step))
    }

    fun recordStepCompleted(step: OnboardingDiagnosticStep) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingStepCompleted(step))
    }

    fun recordNameValidationResult(result: OnboardingNameValidationResult) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingNameValidationResult(result))
    }

    fun recordNotificationResult(result: OnboardingNotificationResult) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingNotificationResult(result))
    }

    /**
     * Callers must number questions from 1, because question 0 is never recorded whatever the
     * phase.
     */
    fun recordQuizQuestionViewed(phase: OnboardingQuizPhase, question: Int) {
        if (question > 0) {
            processor.diagnoseDurably(
                PaidActivationDiagnosticFact.OnboardingQuizQuestionViewed(phase, question)
            )
        }
    }

    /**
     * Uses the same filter as viewed questions, so an answer to question 0 is dropped just as its
     * view is.
     */
    fun recordQuizQuestionAnswered(phase: OnboardingQuizPhase, question: Int) {
        if (question > 0) {
            processor.diagnoseDurably(
                PaidActivationDiagnosticFact.OnboardingQuizQuestionAnswered(phase, question)
            )
        }
    }

    fun recordQuizPhaseCompleted(phase: OnboardingQuizPhase) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingQuizPhaseCompleted(phase))
    }

    fun recordAssessmentResult(result: OnboardingAssessmentResult) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingAssessmentResult(result))
    }

    fun recordWelcomeTransition(transition: OnboardingWelcomeTransition) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingWelcomeTransition(transition))
    }

    /**
     * Records a valid channel code; a blank partner offer revision is recorded as a network error.
     */
    fun recordValidChannelCode(partnerOfferRevision: String) {
        // A revision made only of whitespace yields NetworkError, and any non-blank revision
        // yields Valid. Only the result goes on to the processor; the revision text itself is not
        // recorded.
        recordChannelCodeResult(
            if (partnerOfferRevision.isBlank()) OnboardingChannelCodeResult.NetworkError
            else OnboardingChannelCodeResult.Valid
        )
    }

    /**
     * Shared route for channel code results, used directly by callers and by
     * recordValidChannelCode.
     */
    fun recordChannelCodeResult(result: OnboardingChannelCodeResult) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingChannelCodeResult(result))
    }

    fun recordSupportAction(action: OnboardingSupportAction) {
        processor.diagnoseDurably(PaidActivationDiagnosticFact.OnboardingSupportAction(action))
    }

    /**
     * Wraps the observation unchanged in a PromotionChannelObserved diagnostic.
     */
    fun recordPromotionObservation(fact: PromotionChannelObservation) {
        processor.diagnoseDurably(
            PaidActivationDiagnosticFact.PromotionChannelObserved(fact)
        )
    }
}
