/*
 * Suspending personal insight backend: load fetches a user's result and confirm sends a
 * confirmation command. Neither has a default.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface PersonalInsightSource {
    Object confirm(String userId, PersonalInsightConfirmationCommand command, Continuation<? super PersonalInsightConfirmationResult> continuation);

    Object load(String userId, Continuation<? super PersonalInsightResult> continuation);
}
