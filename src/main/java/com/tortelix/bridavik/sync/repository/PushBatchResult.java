/*
 * The two outcomes of a push batch, IDLE or UPLOADED, with getEntries exposing them as Kotlin
 * EnumEntries.
 */
package com.tortelix.bridavik.sync.repository;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PushBatchResult {
    IDLE,
    UPLOADED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
