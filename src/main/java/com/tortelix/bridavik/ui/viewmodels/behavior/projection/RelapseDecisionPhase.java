/*
 * Enumerates the eight decision phases that the relapse view uses, in a fixed declaration order.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior.projection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RelapseDecisionPhase {
    READY,
    STARTED,
    COMPLETED,
    DISMISSED,
    SWITCHED,
    CONTINUED,
    INTERRUPTED,
    RESTARTED;

    /**
     * Built once from values(), so getEntries keeps declaration order and returns the same list
     * each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
