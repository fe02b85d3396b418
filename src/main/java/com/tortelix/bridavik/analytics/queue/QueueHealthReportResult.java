package com.tortelix.bridavik.analytics.queue;

import kotlin.enums.EnumEntriesKt;

/**
 * Four outcomes. Two of them mark failures as retryable or not.
 */
public enum QueueHealthReportResult {
    Sent,
    Unchanged,
    RetryableFailure,
    NonRetryableFailure;

    private static final yd.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static yd.a_2 getEntries() {
        return $ENTRIES;
    }
}
