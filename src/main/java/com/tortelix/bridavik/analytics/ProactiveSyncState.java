/*
 * Two sync states for proactive analytics, pending or accepted, each mapped to a lowercase wire
 * string; the enum allows no other state.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ProactiveSyncState {
    PENDING("pending"),
    ACCEPTED("accepted");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    ProactiveSyncState(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
