/*
 * Asks, as a suspend call, whether a user has a blocking conflict, resolving to a Boolean.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface AuthorityEligibilityBlockers {
    Object hasBlockingConflict(
            String userId,
            Continuation<? super Boolean> continuation);
}
