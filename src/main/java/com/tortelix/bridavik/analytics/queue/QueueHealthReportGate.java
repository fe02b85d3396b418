package com.tortelix.bridavik.analytics.queue;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Both methods take the same long and string pair.
 */
public interface QueueHealthReportGate {
    Object acknowledge(long j, String str, Continuation<? super Unit> continuation);

    Object isUnchanged(long j, String str, Continuation<? super Boolean> continuation);
}
