/*
 * Two origins a catalog can come from, network or cache, with an entries list in declaration
 * order.
 */
package com.tortelix.bridavik.repository.behavior;

import kotlin.enums.EnumEntriesKt;

public enum ActivityCatalogSource {
    NETWORK,
    CACHE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
