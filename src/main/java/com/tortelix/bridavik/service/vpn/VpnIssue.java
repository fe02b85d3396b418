/*
 * Eight kinds of issue the VPN can report, covering the native layer, session, backend, both
 * policies, network loss and an exhausted recovery budget, with UNKNOWN_FAILURE for anything else.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum VpnIssue {
    NATIVE_UNAVAILABLE,
    SESSION_BUILD_FAILED,
    BACKEND_START_FAILED,
    DOMAIN_POLICY_APPLY_FAILED,
    APP_POLICY_APPLY_FAILED,
    NETWORK_LOST,
    RECOVERY_BUDGET_EXHAUSTED,
    UNKNOWN_FAILURE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
