/*
 * Five runtime facts about a relapse tool: opened, completed, exited explicitly, failed to open,
 * or lost at runtime.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelapseToolRuntimeFact {
    OPENED,
    COMPLETED,
    EXPLICIT_EXIT,
    OPEN_FAILED,
    RUNTIME_LOST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
