package com.tortelix.bridavik.analytics.queue;

import rd.q_2;

import vd.d_2;

public interface AnalyticsAccountDeletionCleanup {
    Object clearPendingAfterAccountDeletion(d_2<? super q_2> continuation);

    /**
     * A suspension marker passes back unchanged so the caller waits. Any other result is discarded
     * and replaced with q_2.a.
     */
    default Object retryPendingAccountDeletionCleanup(d_2<? super q_2> continuation) {
        Object result = clearPendingAfterAccountDeletion(continuation);
        return result == wd.a_2.COROUTINE_SUSPENDED ? result : q_2.a;
    }
}
