/*
 * Two answers to a personal insight, each paired with a lowercase snake_case string returned by
 * getWireValue. getEntries hands back the EnumEntries list built once from values() in the static
 * block.
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PersonalInsightConfirmation {
    MATCHES("matches"),
    DOES_NOT_MATCH("does_not_match");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        PersonalInsightConfirmation[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    PersonalInsightConfirmation(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
