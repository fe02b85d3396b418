/*
 * Three recovery recommendation event kinds (exposure, click and completion), identified by
 * constant alone with no wire string.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryRecommendationAnalyticsKind {
    EXPOSURE,
    CLICK,
    COMPLETION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
