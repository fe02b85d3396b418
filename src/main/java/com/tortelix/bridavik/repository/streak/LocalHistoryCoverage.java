/*
 * Three-level coverage of local history, complete, partial or unknown, with an entries list built
 * once from values() and then reused.
 */
package com.tortelix.bridavik.repository.streak;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LocalHistoryCoverage {
    COMPLETE,
    PARTIAL,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
