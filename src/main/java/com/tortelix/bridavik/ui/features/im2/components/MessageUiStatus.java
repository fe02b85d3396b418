/*
 * Enumerates three message send states and exposes them through an EnumEntries list built once
 * from values().
 */
package com.tortelix.bridavik.ui.features.im2.components;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MessageUiStatus {
    SENDING,
    SENT,
    FAILED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
