/*
 * Suspending lookup of a user's BehaviorGrowthSummary, keyed by the user id string.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface BehaviorGrowthSummarySource {
    public Object load(String userId, Continuation<? super BehaviorGrowthSummary> continuation);
}
