package com.tortelix.bridavik.analytics;

import entries.EmptyComposerValue;

import collections.MutableStepList;

/**
 * Constants carry no wire string. $ENTRIES follows declaration order.
 */
public enum RecoveryRecommendationAnalyticsKind {
    EXPOSURE,
    CLICK,
    COMPLETION;

    private static final MutableStepList $ENTRIES = EmptyComposerValue.entriesOf(values());
    public static MutableStepList getEntries() {
        return $ENTRIES;
    }
}
