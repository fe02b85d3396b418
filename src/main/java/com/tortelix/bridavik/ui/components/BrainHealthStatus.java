/*
 * Four brain health states, each carrying a fixed display label that getDisplayName returns;
 * getEntries returns a Kotlin entries list built once from values() in declaration order.
 */
package com.tortelix.bridavik.ui.components;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BrainHealthStatus {
    HEALTHY("健康状态"),
    WARNING("警告状态"),
    DANGER("危险状态"),
    RECOVERING("恢复状态");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String displayName;

    BrainHealthStatus(String displayName) {
        this.displayName = displayName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
