package com.tortelix.bridavik.sync.operation;

import xc.q0_2;

import yd.a_2;

/**
 * Persisted by name() and read back by valueOf, so renaming a constant breaks stored rows.
 */
public enum SyncFailureDisposition {
    RETRY_LATER,
    REAUTHENTICATION_REQUIRED,
    CONFLICT,
    NEEDS_USER_ACTION,
    PROTOCOL_ERROR;

    private static final a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
