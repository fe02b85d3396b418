package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Constants carry no wire string. $ENTRIES is built once from values(), in declaration order.
 */
public enum AnalyticsIdentityPolicy {
    CURRENT, REDACTED;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
