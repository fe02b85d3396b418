/*
 * Two outcomes of the subscription gate, open the app or show the paywall, with entries cached
 * once.
 */
package com.tortelix.bridavik.ui.app.subscription;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SubscriptionGateAccess {
    ALLOW_APP,
    SHOW_PAYWALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
