/*
 * Lists the four outcomes CloudDeviceStateResolver can return, and keeps the constants in a Kotlin
 * EnumEntries list returned by getEntries.
 */
package com.tortelix.bridavik.sync;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CloudDeviceState {
    SameDevice,
    LikelyNewDevice,
    LikelyStaleOldDevice,
    Unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
