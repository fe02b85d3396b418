/*
 * Names two analytics context choices, DEFAULT or CLIENT_VERSION_ONLY, and exposes them as a
 * Kotlin EnumEntries list built once.
 */
package com.tortelix.bridavik.analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AnalyticsContextPolicy {
    DEFAULT, CLIENT_VERSION_ONLY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
