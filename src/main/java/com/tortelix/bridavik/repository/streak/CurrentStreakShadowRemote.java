/*
 * Fetches the current-streak shadow result asynchronously, taking no input beyond the
 * continuation.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

public interface CurrentStreakShadowRemote {
    Object fetch(Continuation<? super CurrentStreakShadowFetchResult> continuation);
}
