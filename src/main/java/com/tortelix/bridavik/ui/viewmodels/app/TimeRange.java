/*
 * Three look-back spans, TODAY, LAST_3_DAYS and LAST_7_DAYS; getEntries returns a Kotlin
 * EnumEntries list built once from values().
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TimeRange {
    TODAY, LAST_3_DAYS, LAST_7_DAYS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
