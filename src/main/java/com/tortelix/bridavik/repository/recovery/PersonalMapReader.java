/*
 * Map reading contract without defaults: each implementer supplies isEnabled, a suspending load,
 * and confirm, which reuses PersonalInsightConfirmationCommand.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface PersonalMapReader {
    boolean isEnabled();

    Object load(String userId, Continuation<? super PersonalMapResult> continuation);

    public Object confirm(String userId, PersonalInsightConfirmationCommand command, Continuation<? super PersonalMapConfirmationResult> continuation);
}
