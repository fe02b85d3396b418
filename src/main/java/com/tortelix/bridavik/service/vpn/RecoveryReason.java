/*
 * Four triggers that can start a recovery; getEntries returns a single Kotlin EnumEntries list,
 * created once when the class loads, in declaration order.
 */
package com.tortelix.bridavik.service.vpn;

import kotlin.enums.EnumEntriesKt;

public enum RecoveryReason {
    NETWORK_CHANGED,
    POLICY_APPLY_FAILED,
    PACKAGE_IDENTITY_CHANGED,
    WATCHDOG_TRIGGERED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
