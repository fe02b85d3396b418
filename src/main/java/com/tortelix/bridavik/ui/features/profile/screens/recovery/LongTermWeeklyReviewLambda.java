/*
 * Captures the weekly review UI state, two one-argument callbacks, two no-argument callbacks and
 * an int so the goal-and-submission section can be recomposed through Kotlin's two-argument
 * function type. Invoke casts the Composer and unboxes the change flags. It then forwards all
 * captured values, in constructor order, to one of two LongTermWeeklyReviewSectionsKt functions.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import androidx.compose.runtime.Composer;

import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LongTermWeeklyReviewLambda implements Function2 {

    // Selects which lambda body this instance runs.
    public final int kind;

    public final LongTermWeeklyReviewUiState state;

    public final Function1 onSelect;

    public final Function1 onDismiss;

    public final Function0 onAction;

    public final Function0 onRetry;

    public final int flags;

    /**
     * The sixth parameter is stored as flags and the seventh as kind; both are plain ints, so
     * transposing them compiles but changes behaviour.
     */
    public LongTermWeeklyReviewLambda(LongTermWeeklyReviewUiState longTermWeeklyReviewUiState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.state = longTermWeeklyReviewUiState;
        this.onSelect = function1;
        this.onDismiss = function12;
        this.onAction = function0;
        this.onRetry = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer $composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return LongTermWeeklyReviewSectionsKt.recomposeGoalAndSubmissionSection(this.state, this.onSelect, this.onDismiss, this.onAction, this.onRetry, this.flags, $composer, changed);
            // Every kind other than 0 uses the Alt variant.
            default:
                return LongTermWeeklyReviewSectionsKt.recomposeGoalAndSubmissionSectionAlt(this.state, this.onSelect, this.onDismiss, this.onAction, this.onRetry, this.flags, $composer, changed);
        }
    }
}
