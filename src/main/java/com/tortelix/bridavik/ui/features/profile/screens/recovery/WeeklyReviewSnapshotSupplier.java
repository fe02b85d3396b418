/*
 * Binds a one-argument callback and a decision period snapshot into a zero-argument callback.
 * Invoking it hands both to weeklyCommitmentSnapshotCallback for index 0, or to
 * recoveryWeeklyReviewSnapshotCallback for any other index.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot;

/** Passes a decision period snapshot to a callback; branchIndex selects the target function. */
public final class WeeklyReviewSnapshotSupplier implements kotlin.jvm.functions.Function0 {
    public final int branchIndex;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Captured at construction, so every invoke passes the same snapshot reference given when this
     * callback was built.
     */
    public final NextDecisionPeriodSnapshot snapshot;

    public WeeklyReviewSnapshotSupplier(kotlin.jvm.functions.Function1 callback, NextDecisionPeriodSnapshot nextDecisionPeriodSnapshot, int branchIndex) {
        this.branchIndex = branchIndex;
        this.callback = callback;
        this.snapshot = nextDecisionPeriodSnapshot;
    }

    @Override
    public final Object invoke() {
        switch (this.branchIndex) {
            case 0:
                return RecoveryWeeklyReviewCardKt.weeklyCommitmentSnapshotCallback(this.callback, this.snapshot);
            default:
                return RecoveryWeeklyReviewCardKt.recoveryWeeklyReviewSnapshotCallback(this.callback, this.snapshot);
        }
    }
}
