/*
 * Enumerates four badge display modes and exposes them through an EnumEntries list built once from
 * values().
 */
package com.tortelix.bridavik.ui.features.im2.components;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BadgeDisplayType {
    NONE,
    NUMBER,
    MUTED_DOT,
    MUTED_NUMBER_OVERRIDE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
