/*
 * Three feedback outcomes, success, conflict and retryable, each paired with a lowercase string
 * from getWireValue. getEntries returns the EnumEntries list built once from values() when the
 * class initializes.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PersonalInsightFeedbackOutcome {
    SUCCESS("success"),
    CONFLICT("conflict"),
    RETRYABLE("retryable");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        PersonalInsightFeedbackOutcome[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    PersonalInsightFeedbackOutcome(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
