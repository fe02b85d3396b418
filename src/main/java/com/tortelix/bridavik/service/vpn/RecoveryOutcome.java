/*
 * Three possible results of a recovery attempt; getEntries returns a shared entries list built
 * once from values() in declaration order.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum RecoveryOutcome {
    SUCCESS,
    FAILED,
    BUDGET_EXHAUSTED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
