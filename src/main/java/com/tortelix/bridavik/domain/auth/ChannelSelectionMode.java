/*
 * Five-state enum, from OPEN to FINISHED, with a Kotlin EnumEntries list built once from values().
 */
package com.tortelix.bridavik.domain.auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ChannelSelectionMode {
    OPEN,
    WAITING,
    MANUAL,
    AUTOMATIC,
    FINISHED;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
