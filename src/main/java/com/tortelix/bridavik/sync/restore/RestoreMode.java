/*
 * The three restore modes, Merge, ReplaceLocal and SnapshotOnlyReplaceLocal, exposed as Kotlin
 * EnumEntries through getEntries.
 */
package com.tortelix.bridavik.sync.restore;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RestoreMode {
    Merge,
    ReplaceLocal,
    SnapshotOnlyReplaceLocal;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
