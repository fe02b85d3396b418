package com.tortelix.bridavik.repository.streak;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores ReportedStreakLocalState per user. Both read and save are suspending and keyed by userId.
 */
public interface ReportedStreakPendingStore {
    Object read(String userId, Continuation<? super ReportedStreakLocalState> continuation);

    Object save(String userId, ReportedStreakLocalState state, Continuation<? super Unit> continuation);
}
