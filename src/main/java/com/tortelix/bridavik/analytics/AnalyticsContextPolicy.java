package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Constants carry no wire string of their own. $ENTRIES is built once from values(), so it follows
 * declaration order.
 */
public enum AnalyticsContextPolicy {
    DEFAULT, CLIENT_VERSION_ONLY;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
