/*
 * Routes a Function3 call to one of thirty content functions in singleton holder classes for the
 * annual survey and recovery screens. The variant alone picks the target. Instances carry no other
 * state, so two instances with the same variant behave identically. Each call forwards the scope,
 * composer and unboxed changed flags, and returns whatever the target returns.
 */
package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey;

import androidx.compose.foundation.layout.RowScope;

import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$LongTermChangeScreenKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$LongTermChangeSummaryCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$LongTermGoalCreateFlowKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$LongTermWeeklyReviewSectionsKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$PersonalInsightCardKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$PersonalMapSectionKt;
import com.tortelix.bridavik.ui.features.profile.screens.recovery.ComposableSingletons$ProactiveNotificationPermissionCardKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class ComposableSingletonsInvoker implements Function3 {
    // Selects which singleton composable lambda is invoked.
    public final int variant;

    /**
     * No range check is done. Any int is accepted, and values outside 0 to 28 reach the default
     * branch.
     */
    public ComposableSingletonsInvoker(int variant) {
        this.variant = variant;
    }

    /**
     * Unboxing changed throws NullPointerException if it is null. A scope of the wrong type throws
     * ClassCastException in the selected case.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            // Cases 0 to 4 target holders in this package, which is why they need no import. Cases
            // 5 onward go to imported recovery-package holders.
            case 0:
                return ComposableSingletons$ProfileAnnualSurveyDisplayKt.content((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ComposableSingletons$ProfileAnnualSurveyEditorKt.content((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return ComposableSingletons$ProfileAnnualSurveyScreenKt.thirdContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // Variants 5 to 13 all go to the LongTermChangeScreen holder, with the lazy member
                // at 9 between its fourth and fifth. Inserting or removing a case changes what
                // every later variant value selects.
                return ComposableSingletons$LongTermChangeScreenKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return ComposableSingletons$LongTermChangeScreenKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return ComposableSingletons$LongTermChangeScreenKt.thirdContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return ComposableSingletons$LongTermChangeScreenKt.fourthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                // This is the only case whose scope is cast to a_2 from the lazy package, not
                // RowScope. A RowScope passed with variant 9 fails the cast.
                return ComposableSingletons$LongTermChangeScreenKt.lazyContent((androidx.compose.foundation.lazy.a_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return ComposableSingletons$LongTermChangeScreenKt.fifthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return ComposableSingletons$LongTermChangeScreenKt.sixthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return ComposableSingletons$LongTermChangeScreenKt.seventhContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return ComposableSingletons$LongTermChangeScreenKt.eighthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                // The summary card holder has a single entry, at 14.
                return ComposableSingletons$LongTermChangeSummaryCardKt.content((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                // Variants 15 to 18 go to the LongTermGoalCreateFlow holder in member order.
                return ComposableSingletons$LongTermGoalCreateFlowKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return ComposableSingletons$LongTermGoalCreateFlowKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return ComposableSingletons$LongTermGoalCreateFlowKt.thirdContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return ComposableSingletons$LongTermGoalCreateFlowKt.fourthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                // The weekly review sections holder has a single entry, at 19.
                return ComposableSingletons$LongTermWeeklyReviewSectionsKt.content((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                // Variants 20 to 22 map to the PersonalInsightCard holder, and 23 to 27 map to
                // PersonalMapSection.
                return ComposableSingletons$PersonalInsightCardKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return ComposableSingletons$PersonalInsightCardKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return ComposableSingletons$PersonalInsightCardKt.thirdContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                return ComposableSingletons$PersonalMapSectionKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return ComposableSingletons$PersonalMapSectionKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return ComposableSingletons$PersonalMapSectionKt.thirdContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return ComposableSingletons$PersonalMapSectionKt.fourthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return ComposableSingletons$PersonalMapSectionKt.fifthContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                // Variant 28 selects the notification permission card's first content.
                return ComposableSingletons$ProactiveNotificationPermissionCardKt.firstContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
            // This branch covers 29 and any other unmatched value, including negatives. All of
            // them compose the permission card's second content.
            default:
                return ComposableSingletons$ProactiveNotificationPermissionCardKt.secondContent((RowScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
