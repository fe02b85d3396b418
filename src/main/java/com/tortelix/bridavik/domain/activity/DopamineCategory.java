/*
 * Two-value enum that pairs each dopamine category with a Chinese display label and a lowercase
 * type string, plus a cached Kotlin EnumEntries list of both constants.
 */
package com.tortelix.bridavik.domain.activity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DopamineCategory {
    NATURAL("天然多巴胺", "natural"),
    ARTIFICIAL("人工多巴胺", "artificial");
    
    /**
     * Built once from values() when the class loads, so getEntries returns the same list rather
     * than a fresh array on each call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final String type;

    private DopamineCategory(String displayName, String type) {
        this.displayName = displayName;
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getType() {
        return this.type;
    }
}
