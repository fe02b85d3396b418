/*
 * The five checkpoint stages of a restore. Declaration order fixes each ordinal and the order
 * getEntries returns, so reordering constants changes both.
 */
package com.tortelix.bridavik.sync.restore;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RestoreCheckpointStage {
    STARTED,
    SNAPSHOT_AND_INCREMENTAL_APPLIED,
    BEHAVIOR_RECONCILING,
    BEHAVIOR_RECONCILED,
    STATISTICS_REBUILT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
