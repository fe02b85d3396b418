package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface RecoveryWeeklyReviewSource {
    /**
     * The confirm result separates Conflict from RetryableFailure, so callers can treat the two
     * differently.
     */
    public Object confirm(String str, RecoveryReviewConfirmationCommand recoveryReviewConfirmationCommand, Continuation<? super RecoveryReviewConfirmationResult> continuation);

    public Object load(String str, String str2, Continuation<? super RecoveryWeeklyReview> continuation);
}
