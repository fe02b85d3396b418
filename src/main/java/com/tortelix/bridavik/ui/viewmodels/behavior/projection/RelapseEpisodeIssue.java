/*
 * Lists the six issue kinds a relapse episode can report, as plain enum constants.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelapseEpisodeIssue {
    SignedOut,
    AuthorizationRevoked,
    StateChanged,
    SourceDeleted,
    SyncAttention,
    TechnicalUnavailable;

    /**
     * Cached once at class load; getEntries hands back this one list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
