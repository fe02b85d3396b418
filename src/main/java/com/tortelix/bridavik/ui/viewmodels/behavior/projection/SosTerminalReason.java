/*
 * Five ways an SOS episode can end: source missing, expired or deleted, resolved, or closed.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SosTerminalReason {
    SOURCE_MISSING,
    SOURCE_EXPIRED,
    SOURCE_DELETED,
    RESOLVED,
    CLOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
