/*
 * Enumerates four appeal states. getEntries returns them in declaration order, from a list built
 * once from values().
 */
package com.tortelix.bridavik.data.forum.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AppealStatus {
    None,
    Pending,
    Approved,
    Denied;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
