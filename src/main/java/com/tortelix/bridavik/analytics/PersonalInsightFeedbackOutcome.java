/*
 * Outcome labels for personal insight feedback (success, conflict or retryable), each mapped to a
 * lowercase wire string; these three are the only outcomes this enum can express.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PersonalInsightFeedbackOutcome {
    SUCCESS("success"),
    CONFLICT("conflict"),
    RETRYABLE("retryable");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    PersonalInsightFeedbackOutcome(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
