/*
 * Names the sync operations whose state is saved per user. Rows store name(), so renaming a
 * constant makes older rows fail to parse.
 */
package com.tortelix.bridavik.sync.operation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SyncOperation {
    PUSH,
    REPLACE,
    RESTORE_META,
    RESTORE_SNAPSHOT,
    RESTORE_INCREMENTAL,
    RESTORE_MERGE,
    RESTORE_BEHAVIOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
