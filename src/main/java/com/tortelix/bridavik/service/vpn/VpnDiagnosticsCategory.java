/*
 * Eight categories for tagging VPN diagnostics, from commands and sessions through policy and
 * network to recovery and failure; getEntries lists them.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum VpnDiagnosticsCategory {
    COMMAND,
    SESSION,
    BACKEND,
    DOMAIN_POLICY,
    APP_POLICY,
    NETWORK,
    RECOVERY,
    FAILURE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
