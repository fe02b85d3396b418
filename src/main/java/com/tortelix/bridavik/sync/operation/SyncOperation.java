package com.tortelix.bridavik.sync.operation;

import xc.q0_2;

import yd.a_2;

/**
 * Stored by name() and read back by valueOf, so keep constant names stable.
 */
public enum SyncOperation {
    PUSH,
    REPLACE,
    RESTORE_META,
    RESTORE_SNAPSHOT,
    RESTORE_INCREMENTAL,
    RESTORE_MERGE,
    RESTORE_BEHAVIOR;

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
