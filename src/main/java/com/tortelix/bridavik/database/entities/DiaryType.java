/*
 * Lists three diary kinds, including ALL, and exposes them as a Kotlin EnumEntries list built once
 * when the class loads.
 */
package com.tortelix.bridavik.database.entities;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DiaryType {
    REFLECTION,
    VICTORY,
    ALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    DiaryType() {
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
