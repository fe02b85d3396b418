/*
 * Lists five connection kinds and exposes them through an entries list cached when the class
 * loads.
 */
package com.tortelix.bridavik.network.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    OTHER,
    NONE;

    /**
     * Computed once from values(). Its order follows declaration, with WIFI first and NONE last.
     */
    private static final EnumEntries<NetworkType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }
}
