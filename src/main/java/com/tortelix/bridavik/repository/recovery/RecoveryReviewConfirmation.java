package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Two review answers, MATCHES and DOES_NOT_MATCH, paired with the same lowercase strings
 * PersonalInsightConfirmation uses. getEntries returns the list built once from values() in the
 * static block.
 */
public enum RecoveryReviewConfirmation {
    MATCHES("matches"),
    DOES_NOT_MATCH("does_not_match");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        RecoveryReviewConfirmation[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    RecoveryReviewConfirmation(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
