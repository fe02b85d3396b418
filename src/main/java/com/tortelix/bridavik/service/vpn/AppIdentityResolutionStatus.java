/*
 * Outcomes of resolving an app identity: resolved, not found, or one of three unsupported cases
 * (system app, shared UID, non-owner profile).
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AppIdentityResolutionStatus {
    RESOLVED,
    UNSUPPORTED_SYSTEM_APP,
    UNSUPPORTED_SHARED_UID,
    UNSUPPORTED_NON_OWNER_PROFILE,
    NOT_FOUND;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
