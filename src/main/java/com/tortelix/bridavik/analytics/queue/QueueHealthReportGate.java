/*
 * Suspend interface that pairs a period-start epoch day with a content hash: isUnchanged answers
 * with a Boolean, and acknowledge completes with Unit.
 */
package com.tortelix.bridavik.analytics.queue;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface QueueHealthReportGate {
    Object acknowledge(long periodStartEpochDay, String contentHash, Continuation<? super Unit> continuation);

    Object isUnchanged(long periodStartEpochDay, String contentHash, Continuation<? super Boolean> continuation);
}
