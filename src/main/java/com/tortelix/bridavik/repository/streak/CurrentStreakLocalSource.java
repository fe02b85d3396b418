/*
 * Looks up a user's streak start time as a Long, asynchronously through a coroutine continuation.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface CurrentStreakLocalSource {
    Object getStartTime(String userId, Continuation<? super Long> continuation);
}
