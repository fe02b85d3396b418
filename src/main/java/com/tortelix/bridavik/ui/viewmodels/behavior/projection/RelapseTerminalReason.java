/*
 * Four ways a relapse episode can end: its source is missing, expired or deleted, or it is
 * resolved.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelapseTerminalReason {
    SOURCE_MISSING,
    SOURCE_EXPIRED,
    SOURCE_DELETED,
    RESOLVED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
