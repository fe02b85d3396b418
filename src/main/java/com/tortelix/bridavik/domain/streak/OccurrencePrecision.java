/*
 * Two precision levels for an occurrence, exact or date-only, each paired with a lowercase string
 * held in wireValue; getEntries returns the entries list built once from values().
 */
package com.tortelix.bridavik.domain.streak;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OccurrencePrecision {
    EXACT("exact"),
    DATE_ONLY("date_only");
    private final String wireValue;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    OccurrencePrecision(String wireValue) {
        this.wireValue = wireValue;
    }
    
    public final String getWireValue() {
        return wireValue;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
