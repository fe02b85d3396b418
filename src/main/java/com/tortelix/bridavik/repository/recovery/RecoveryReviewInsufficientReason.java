/*
 * Two reasons a review can be insufficient, with no wire strings. getEntries returns the list
 * built once from values() at class initialization.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryReviewInsufficientReason {
    ACCOUNT_NOT_COVERED_PERIOD,
    NO_ELIGIBLE_FACTS;
    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        RecoveryReviewInsufficientReason[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
