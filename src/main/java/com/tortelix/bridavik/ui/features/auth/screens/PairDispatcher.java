/*
 * Dispatches a two-argument call to one of four functions by a fixed kind. Kinds 0 and 1 treat the
 * first argument as a Composer and call back-button content functions, while kind 2 and every
 * other kind treat it as an OnboardingQuizPhase paired with an int.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.analytics.activation.OnboardingQuizPhase;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PairDispatcher implements Function2 {
    public final int kind;

    public PairDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch unboxes the second argument from Integer, so a null second throws
        // NullPointerException whatever the kind.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$SymptomsSelectionScreenKt.backButtonContent((Composer) first, ((Integer) second).intValue());
            case 1:
                return ComposableSingletons$YouAreNotAloneScreenKt.backButton((Composer) first, ((Integer) second).intValue());
            case 2:
                return QuizQuestionsScreenKt.ignoreFirstPhaseIndex((OnboardingQuizPhase) first, ((Integer) second).intValue());
            default:
                return QuizQuestionsScreenKt.ignoreSecondPhaseIndex((OnboardingQuizPhase) first, ((Integer) second).intValue());
        }
    }
}
