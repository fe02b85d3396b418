/*
 * Lists the eight in-page states of the relapse recovery screen, plus a cached Kotlin entries list
 * of them.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 复吸恢复页的页面内状态。
 */

public enum RelapseRecoveryPhase { READY, STARTED, COMPLETED, DISMISSED, SWITCHED, CONTINUED, INTERRUPTED, RESTARTED; private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Built once from values() at class initialization, so every caller gets the same list in
     * declaration order.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
