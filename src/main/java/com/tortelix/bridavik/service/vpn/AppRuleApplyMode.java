/*
 * Ways an app rule change can be applied: incremental, full reload or runtime rebuild.
 * getEntries() exposes them as a cached EnumEntries list.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AppRuleApplyMode {
    INCREMENTAL,
    FULL_RELOAD,
    RUNTIME_REBUILD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
