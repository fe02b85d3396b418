/*
 * Routes a three-argument content call, made up of a layout scope, a Compose Composer and an int
 * flags value, to one of thirty screen-content functions across the onboarding and auth screens.
 * The integer kind, fixed when the instance is built, is the only state and picks the target on
 * every call, so one class can stand in for many distinct Function3 values. Each branch casts the
 * scope to the receiver its target takes, unboxes the flags and returns the target's result
 * unchanged as Object. Callers must therefore pair each kind with the matching scope type.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import app.ui.transition.u_2;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/**
 * Implements the raw Function3, so the compiler checks no argument types; correctness rests on the
 * caller passing arguments that suit the chosen kind.
 */
public final class ComposableContentDispatcher implements Function3 {
    /**
     * Selects the branch in invoke: 0 to 28 pick a named target, and every other value, negative
     * or above 28, falls to the default. Being final, it cannot change after construction, so one
     * instance always calls the same function.
     */
    public final int kind;

    public ComposableContentDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // A mismatched scope raises ClassCastException at the cast, and a null flags raises
        // NullPointerException when intValue is called; both happen before the target runs.
        switch (this.kind) {
            // For example, new ComposableContentDispatcher(0) invoked with a RowScope, a Composer
            // and Integer 0 calls acknowledgeButton with the int 0.
            case 0:
                return ComposableSingletons$AccountRegisterScreenKt.acknowledgeButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                // Kinds 1, 2, 9, 10, 11, 15, 16, 18, 21, 23 and 26 take a u_2 scope rather than
                // RowScope or ColumnScope, so a RowScope passed to one of them fails the cast.
                return ComposableSingletons$AddictionStatsScreenKt.descriptionContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ComposableSingletons$AddictionStatsScreenKt.statisticCardContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return ComposableSingletons$AddictionStatsScreenKt.continueButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ComposableSingletons$AppIntroScreenKt.introBackButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ComposableSingletons$AppIntroScreenKt.skipButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                // Kind 6 is the only branch whose scope is a LazyItemScope.
                return ComposableSingletons$AppIntroScreenKt.spacerItem((LazyItemScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return ComposableSingletons$AppIntroScreenKt.nextButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return ComposableSingletons$AssessmentCompleteScreenKt.continueButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return ComposableSingletons$CommitmentScreenKt.animatedContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return ComposableSingletons$DependencyScoreScreenKt.scoreLevelsContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return ComposableSingletons$DependencyScoreScreenKt.disclaimerContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                return ComposableSingletons$DependencyScoreScreenKt.meaningButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                return ComposableSingletons$LoginScreenKt.accountNameLoginText((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                return ComposableSingletons$LoginScreenKt.registerClickText((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                return ComposableSingletons$MotivationGoalsScreenKt.motivationQuestionContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 16:
                return ComposableSingletons$NameInputScreenKt.nameQuestionText((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 17:
                return ComposableSingletons$NameInputScreenKt.finishButtonText((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 18:
                return ComposableSingletons$NotificationPermissionScreenKt.reminderTitleContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 19:
                return ComposableSingletons$NotificationPermissionScreenKt.denyButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 20:
                return ComposableSingletons$NotificationPermissionScreenKt.allowButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 21:
                return ComposableSingletons$NotificationPermissionScreenKt.notificationPreviewContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 22:
                return ComposableSingletons$NotificationPermissionScreenKt.permissionCardContent((ColumnScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 23:
                return ComposableSingletons$PersonalStatsScreenKt.warningVisibilityContent((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 24:
                return ComposableSingletons$PersonalStatsScreenKt.viewStatsButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 25:
                return ComposableSingletons$PlanSuccessScreenKt.planSuccessButtonContent((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 26:
                return ComposableSingletons$QuizIntroScreenKt.animatedIntroText((u_2) scope, (Composer) composer, ((Integer) flags).intValue());
            case 27:
                return ComposableSingletons$QuizIntroScreenKt.startAssessmentButton((RowScope) scope, (Composer) composer, ((Integer) flags).intValue());
            case 28:
                return ComposableSingletons$QuizIntroScreenKt.cardWithCheckmark((ColumnScope) scope, (Composer) composer, ((Integer) flags).intValue());
            // Catch-all: kinds 29, 30, -1 and any other unlisted value all call cardAccentBars
            // with a ColumnScope rather than failing. Kinds 22 and 28 are the only other branches
            // that take ColumnScope.
            default:
                return ComposableSingletons$QuizIntroScreenKt.cardAccentBars((ColumnScope) scope, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
