/*
 * Two tint roles, ACCENT and DEFAULT, with an entries list built once from values() in declaration
 * order and returned as the same object by every getEntries() call.
 */
package com.tortelix.bridavik.ui.features.activity.screens.overview;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ActivityIconTintRole {
    ACCENT,
    DEFAULT;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
