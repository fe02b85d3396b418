/*
 * Three cache states, FRESH, STALE and SAFE_DEFAULT, in declaration order; getEntries returns one
 * shared entries list, built once from values() when the class loads.
 */
package com.tortelix.bridavik.analytics.delivery;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AnalyticsPolicyCacheStatus {
    FRESH,
    STALE,
    SAFE_DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
