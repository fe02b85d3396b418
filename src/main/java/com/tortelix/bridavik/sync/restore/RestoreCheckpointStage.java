package com.tortelix.bridavik.sync.restore;

import xc.q0_2;

import yd.a_2;

/**
 * entries is taken once from values(), keeping this declaration order.
 */
public enum RestoreCheckpointStage {
    STARTED,
    SNAPSHOT_AND_INCREMENTAL_APPLIED,
    BEHAVIOR_RECONCILING,
    BEHAVIOR_RECONCILED,
    STATISTICS_REBUILT;

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
