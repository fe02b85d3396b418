/*
 * Classifies why a sync operation failed. Rows keep the constant's name, so renaming a constant
 * breaks reading saved failures.
 */
package com.tortelix.bridavik.sync.operation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SyncFailureDisposition {
    RETRY_LATER,
    REAUTHENTICATION_REQUIRED,
    CONFLICT,
    NEEDS_USER_ACTION,
    PROTOCOL_ERROR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
