/*
 * Suspending per-user storage for one recommendation: read yields a
 * RecoveryRecommendationStoreState and write completes with a Boolean result.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.coroutines.Continuation;

public interface RecoveryRecommendationStore {

    public Object readRecommendation(String userId, Continuation<? super RecoveryRecommendationStoreState> continuation);

    public Object writeRecommendation(String userId, RecoveryRecommendation recommendation, Continuation<? super Boolean> continuation);
}
