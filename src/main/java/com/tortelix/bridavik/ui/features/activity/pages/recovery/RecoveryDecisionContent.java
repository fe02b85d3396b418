/*
 * Captures a title, a navigation manager, back, next and skip callbacks, a decision spec and a
 * step position. When invoked, it forwards them, plus the Composer and int it receives, to one of
 * two functions in RelapseRecoveryActionScreenKt. Selector 0 calls the first-action variant, and
 * any other value calls the general content variant. Both calls pass the same ten arguments in the
 * same order.
 */
package com.tortelix.bridavik.ui.features.activity.pages.recovery;

import com.tortelix.bridavik.domain.behavior.NextDecisionExecutionSpec;
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;

import androidx.compose.runtime.Composer;

public final class RecoveryDecisionContent implements kotlin.jvm.functions.Function2 {
    // Chooses which call invoke() dispatches to.
    public final int selector;

    public final String title;
    public final ActivityNavigationManager navigationManager;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final NextDecisionExecutionSpec decisionSpec;
    public final int stepIndex;
    public final int stepCount;

    /**
     * Arguments arrive as title, manager, back, next, skip, spec, stepIndex, stepCount, then
     * selector. For example, passing 1, 4, 0 as the last three records step 1 of 4 and routes to
     * the first-action variant.
     */
    public RecoveryDecisionContent(
            String str,
            ActivityNavigationManager activityNavigationManager,
            kotlin.jvm.functions.Function0 function0,
            kotlin.jvm.functions.Function0 function02,
            kotlin.jvm.functions.Function0 function03,
            NextDecisionExecutionSpec nextDecisionExecutionSpec,
            int i,
            int i2,
            int i3
    ) {
        this.selector = i3;
        this.title = str;
        this.navigationManager = activityNavigationManager;
        this.onBack = function0;
        this.onNext = function02;
        this.onSkip = function03;
        this.decisionSpec = nextDecisionExecutionSpec;
        this.stepIndex = i;
        this.stepCount = i2;
    }

    @Override
    public final Object invoke(Object changed, Object obj) {
        int selector = this.selector;
        Composer composer = (Composer) changed;
        // The first argument is cast to Composer and the second is unboxed from Integer. A wrong
        // type throws ClassCastException, and a null second argument throws on unboxing, before
        // any screen function runs.
        int obj2 = ((Integer) obj).intValue();
        switch (selector) {
            case 0:

                return RelapseRecoveryActionScreenKt.recomposeEpisodeExecutingActionFirst(
                        this.title,
                        this.navigationManager,
                        this.onBack,
                        this.onNext,
                        this.onSkip,
                        this.decisionSpec,
                        this.stepIndex,
                        this.stepCount,
                        composer,
                        obj2);

            // Reached for every selector other than 0, including negative values.
            default:

                return RelapseRecoveryActionScreenKt.recomposeEpisodeExecutingActionContent(
                        this.title,
                        this.navigationManager,
                        this.onBack,
                        this.onNext,
                        this.onSkip,
                        this.decisionSpec,
                        this.stepIndex,
                        this.stepCount,
                        composer,
                        obj2);

        }
    }
}
