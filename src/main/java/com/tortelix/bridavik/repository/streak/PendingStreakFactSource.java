/*
 * Offers per-user streak facts, the latest relapse as a Long and a sync-attention Boolean, both as
 * observable Flows and as suspend calls for one-time reads.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PendingStreakFactSource {
    Flow<Long> observeLatestRelapse(String userId);

    Object getLatestRelapse(String userId, Continuation<? super Long> continuation);

    Flow<Boolean> observeNeedsSyncAttention(String userId);

    Object needsSyncAttention(String userId, Continuation<? super Boolean> continuation);
}
