/*
 * Enumerates three connectivity states and caches their entries list for Kotlin-style access.
 */
package com.tortelix.bridavik.network.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkStatus {
    Available,
    Unavailable,
    Lost;

    /**
     * Built once from values(), so getEntries returns the same list each time without copying the
     * array again.
     */
    private static final EnumEntries<NetworkStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetworkStatus> getEntries() {
        return $ENTRIES;
    }
}
