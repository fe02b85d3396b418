/*
 * Four personal map levels declared from ENCOURAGEMENT to SUPPORTED, so ordinal and compareTo
 * follow that order. Each carries a lowercase string from getWireValue, and getEntries returns the
 * list built once from values().
 */
package com.tortelix.bridavik.repository.recovery;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PersonalMapLevel {
    ENCOURAGEMENT("encouragement"),
    CLUE("clue"),
    PRELIMINARY("preliminary"),
    SUPPORTED("supported");
    private static final EnumEntries $ENTRIES;
    private final String wireValue;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        PersonalMapLevel[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    PersonalMapLevel(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
