/*
 * Reading contract for a user's personal insight. Implementers supply isEnabled and a suspending
 * load, while confirm defaults to returning RetryableFailure at once unless overridden.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface PersonalInsightReader {
    public default Object confirm(String userId, PersonalInsightConfirmationCommand command, Continuation<? super PersonalInsightConfirmationResult> continuation) {
        return PersonalInsightConfirmationResult.RetryableFailure.INSTANCE;
    }

    boolean isEnabled();

    Object load(String userId, Continuation<? super PersonalInsightResult> continuation);
}
