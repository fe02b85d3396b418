/*
 * Orders the backup steps from collecting data through snapshot upload to completion; getEntries
 * returns the constants in that declaration order.
 */
package com.tortelix.bridavik.sync.backup;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BackupStage {
    CollectingData,
    UploadingSnapshot,
    Completing;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
