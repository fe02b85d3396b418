/*
 * States of long-term change data for analytics (loading, available, last trusted or unavailable),
 * each mapped to the lowercase snake_case string sent on the wire.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LongTermChangeDataQuality {
    LOADING("loading"),
    AVAILABLE("available"),
    LAST_TRUSTED("last_trusted"),
    UNAVAILABLE("unavailable");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireValue;

    LongTermChangeDataQuality(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
