/*
 * Four load failure kinds with no wire strings. getEntries returns the EnumEntries list built once
 * from values() at class initialization.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecoveryReviewLoadFailure {
    SIGNED_OUT,
    NETWORK,
    SERVER,
    INVALID_RESPONSE;
    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        RecoveryReviewLoadFailure[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }
}
