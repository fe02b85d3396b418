/*
 * The decision made after a network change: leave the session as it is or rebuild it; getEntries
 * lists both.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum VpnRebuildAction {
    IGNORE,
    REBUILD;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
