/*
 * Three breathing phases, inhale, hold and exhale, with a Kotlin entries list built once in
 * declaration order.
 */
package com.tortelix.bridavik.ui.components;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BreathState {
    Inhale,
    Hold,
    Exhale;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
