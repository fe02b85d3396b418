package com.tortelix.bridavik.analytics.queue;

import xc.q0_2;

/**
 * Four outcomes. Two of them mark failures as retryable or not.
 */
public enum QueueHealthReportResult {
    Sent,
    Unchanged,
    RetryableFailure,
    NonRetryableFailure;

    private static final yd.a_2 $ENTRIES = q0_2.b(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
