package com.tortelix.bridavik.analytics.queue;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AnalyticsAccountDeletionCleanup {
    Object clearPendingAfterAccountDeletion(Continuation<? super Unit> continuation);

    /**
     * A suspension marker passes back unchanged so the caller waits. Any other result is discarded
     * and replaced with Unit.INSTANCE.
     */
    default Object retryPendingAccountDeletionCleanup(Continuation<? super Unit> continuation) {
        Object result = clearPendingAfterAccountDeletion(continuation);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
