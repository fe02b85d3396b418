/*
 * Carries on the same dispatch for a further set of screens. A fixed kind picks one of twenty-one
 * content functions, each given a scope, a Compose Composer and an unboxed int flags value, and
 * the target's result comes back as Object. The kind is the only state, set once in the
 * constructor, and the caller must pass the scope type that branch casts to.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import app.dispatch2.w_2;

import app.ui.transition.u_2;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ComposableContentDispatcherB implements Function3 {
    /**
     * Values 0 to 19 select named targets; any other value reaches cardContent in the default
     * branch.
     */
    public final int kind;

    public ComposableContentDispatcherB(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // Casting happens before each call, so a wrong scope type throws ClassCastException and a
        // null flags throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$QuizQuestionsScreenKt.confirmButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ComposableSingletons$RegisterScreenKt.accountRegisterButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ComposableSingletons$RegisterScreenKt.returnToLoginButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                // Kinds 3, 7, 8, 9, 11, 12, 13, 16, 17 and 18 expect a u_2 scope; kinds 0, 1, 2,
                // 4, 5, 10, 14, 15 and 19 expect RowScope.
                return ComposableSingletons$SupportUsScreenKt.supportUsContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ComposableSingletons$SupportUsScreenKt.fiveStarReviewButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ComposableSingletons$SupportUsScreenKt.alreadyReviewedLabel((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                // Kind 6 is the only branch here that casts the scope to w_2.
                return ComposableSingletons$SymptomsRecoveryChartKt.RecoveryChartContent((w_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return ComposableSingletons$SymptomsRecoveryScreenKt.headerTextContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return ComposableSingletons$SymptomsRecoveryScreenKt.improvementChartContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return ComposableSingletons$SymptomsRecoveryScreenKt.milestonesContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return ComposableSingletons$SymptomsRecoveryScreenKt.continueButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return ComposableSingletons$SymptomsSelectionScreenKt.selectionContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                return ComposableSingletons$WelcomeScreenKt.welcomeTextContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                return ComposableSingletons$WelcomeScreenKt.releaseTextContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                return ComposableSingletons$WelcomeScreenKt.startJourneyButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                return ComposableSingletons$WelcomeScreenKt.loginLinkButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 16:
                return ComposableSingletons$YouAreNotAloneScreenKt.introTextBlock((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 17:
                return ComposableSingletons$YouAreNotAloneScreenKt.communityTextBlock((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 18:
                return ComposableSingletons$YouAreNotAloneScreenKt.statsCardContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 19:
                return ComposableSingletons$YouAreNotAloneScreenKt.continueButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            // Default: kind 20, 21 or -5 all call cardContent, which needs a ColumnScope; it is
            // the only branch in this class that does.
            default:
                return ComposableSingletons$YouAreNotAloneScreenKt.cardContent((ColumnScope) scope, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
