/*
 * Two constants classify a month overview load as a cache hit or a cache miss.
 */
package com.tortelix.bridavik.repository.dopamine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** 记录缓存是否命中。 */
public enum MonthOverviewLoadSource {
    CACHE_HIT,
    CACHE_MISS;

    /**
     * Built once at class load, so getEntries() avoids copying the values() array on each access.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
