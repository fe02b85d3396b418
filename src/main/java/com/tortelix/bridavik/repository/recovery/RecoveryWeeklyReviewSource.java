/*
 * Suspending weekly review contract: load fetches a user's review for a given period id, and
 * confirm sends a confirmation command.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface RecoveryWeeklyReviewSource {
    public Object confirm(String userId, RecoveryReviewConfirmationCommand command, Continuation<? super RecoveryReviewConfirmationResult> continuation);

    public Object load(String userId, String periodId, Continuation<? super RecoveryWeeklyReview> continuation);
}
