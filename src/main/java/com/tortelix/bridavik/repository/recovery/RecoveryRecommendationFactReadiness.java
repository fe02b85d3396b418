/*
 * Two readiness states, READY and UNAVAILABLE, with no wire strings. getEntries returns the list
 * built once from values() at class initialization.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryRecommendationFactReadiness {
    READY,
    UNAVAILABLE;
    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        RecoveryRecommendationFactReadiness[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
