/*
 * Binds a ready weekly review and an int flag word to a two-argument composable callback. It calls
 * readyReviewContent for index 0 or readyReviewSection for any other index, passing along the
 * composer and changed value from the call.
 */
package com.tortelix.bridavik.ui.features.profile.screens.recovery;

import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview;

import androidx.compose.runtime.Composer;

/** Composable lambda for a ready weekly review; branchIndex selects the target function. */
public final class RecoveryWeeklyReviewLambda implements kotlin.jvm.functions.Function2 {
    public final int branchIndex;
    public final int flags;
    /**
     * Only the Ready case of the review type is accepted, so callers must narrow the review to
     * that case before building this lambda.
     */
    public final RecoveryWeeklyReview.Ready readyReview;

    public RecoveryWeeklyReviewLambda(RecoveryWeeklyReview.Ready ready, int flags, int branchIndex) {
        this.branchIndex = branchIndex;
        this.readyReview = ready;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.branchIndex) {
            case 0:
                return RecoveryWeeklyReviewCardKt.readyReviewContent(this.readyReview, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return RecoveryWeeklyReviewCardKt.readyReviewSection(this.readyReview, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
