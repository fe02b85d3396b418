/*
 * Lists three auto-scroll modes and exposes them as an ordered EnumEntries list that is built once
 * from values() and cached.
 */
package com.tortelix.bridavik.ui.features.activity.pages.deep_reflection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AutoScrollPolicy {
    NONE,
    IMMEDIATE,
    ANIMATED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
