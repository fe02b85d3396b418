/*
 * Four queue health report outcomes that getEntries returns in declaration order, so reordering
 * the constants changes every ordinal and entry index.
 */
package com.tortelix.bridavik.analytics.queue;

import kotlin.enums.EnumEntriesKt;

public enum QueueHealthReportResult {
    Sent,
    Unchanged,
    RetryableFailure,
    NonRetryableFailure;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
