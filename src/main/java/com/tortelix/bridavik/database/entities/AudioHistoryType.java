/*
 * Lists two audio-history kinds and exposes them as a Kotlin EnumEntries list, in declaration
 * order, built once when the class loads.
 */
package com.tortelix.bridavik.database.entities;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AudioHistoryType {
    NEXT_PLAY_NUMBER,
    MAX_PLAY_NUMBER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    AudioHistoryType() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
