/*
 * Reads, observes and saves a user's current streak authority projection. The get methods are
 * one-shot suspend reads, while the observe methods return Flows that keep emitting as the stored
 * data changes. saveServerPrimary stores a shadow candidate as the server-primary projection.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface AuthorityProjectionStore {

    Object getCurrentStreak(String userId, Continuation<? super CurrentStreakAuthorityProjection> continuation);

    Object getCurrentStreakRead(String userId, Continuation<? super AuthorityProjectionRead> continuation);

    Flow<CurrentStreakAuthorityProjection> observeCurrentStreak(String userId);

    Flow<AuthorityProjectionRead> observeCurrentStreakRead(String userId);

    Object saveServerPrimary(String userId, CurrentStreakShadowCandidate candidate, Continuation<? super Unit> continuation);
}
