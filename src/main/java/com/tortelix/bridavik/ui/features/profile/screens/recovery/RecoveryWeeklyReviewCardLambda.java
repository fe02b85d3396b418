/*
 * Carries every input of the weekly commitment UI (two booleans, the state, four callbacks and a
 * flag word) so one two-argument composable lambda can call one of three targets. Index 0 calls
 * weeklyCommitmentPanel, 1 calls weeklyCommitmentSection and any other index calls
 * weeklyCommitmentCard. All three receive the same eight stored values in the same order, followed
 * by the composer and the changed value supplied on each invocation.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.ui.viewmodels.recovery.WeeklyCommitmentUiState;

import androidx.compose.runtime.Composer;

/** Composable lambda for the weekly commitment UI; branchIndex selects the target function. */
public final class RecoveryWeeklyReviewCardLambda implements kotlin.jvm.functions.Function2 {
    public final int branchIndex;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final kotlin.jvm.functions.Function0 tertiaryAction;
    /**
     * The only one-argument callback. It sits fifth in each target's argument list, between the
     * primary and secondary actions.
     */
    public final kotlin.jvm.functions.Function1 valueCallback;
    public final WeeklyCommitmentUiState commitmentState;
    public final boolean expanded;
    public final boolean enabled;
    public final int flags;

    /**
     * Parameters arrive in the order the targets take them, with the branch index last. Note that
     * enabled comes before the state and expanded after it.
     */
    public RecoveryWeeklyReviewCardLambda(boolean enabled, WeeklyCommitmentUiState weeklyCommitmentUiState, boolean expanded, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function0 secondaryAction, kotlin.jvm.functions.Function0 tertiaryAction, int flags, int branchIndex) {
        this.branchIndex = branchIndex;
        this.enabled = enabled;
        this.commitmentState = weeklyCommitmentUiState;
        this.expanded = expanded;
        this.primaryAction = primaryAction;
        this.valueCallback = valueCallback;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.branchIndex) {
            case 0:
                return RecoveryWeeklyReviewCardKt.weeklyCommitmentPanel(this.enabled, this.commitmentState, this.expanded, this.primaryAction, this.valueCallback, this.secondaryAction, this.tertiaryAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return RecoveryWeeklyReviewCardKt.weeklyCommitmentSection(this.enabled, this.commitmentState, this.expanded, this.primaryAction, this.valueCallback, this.secondaryAction, this.tertiaryAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return RecoveryWeeklyReviewCardKt.weeklyCommitmentCard(this.enabled, this.commitmentState, this.expanded, this.primaryAction, this.valueCallback, this.secondaryAction, this.tertiaryAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
