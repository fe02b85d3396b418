/*
 * Lists three forum sort orders, each paired with the lowercase string exposed by getApiValue.
 */
package com.tortelix.bridavik.data.forum.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ForumSortBy {
    TIME("time"),
    HOT("hot"),
    REPLIES("replies");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * This string differs from name(), so valueOf("hot") would throw. A lookup by this value has
     * to search getEntries instead.
     */
    private final String apiValue;

    ForumSortBy(String apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getApiValue() {
        return this.apiValue;
    }
}
