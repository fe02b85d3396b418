/*
 * Three display modes for a home activity, with a cached entries list that keeps declaration
 * order.
 */
package com.tortelix.bridavik.repository.activity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HomeActivityDisplayMode {
    HIDDEN,
    AUTOMATIC,
    PINNED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
