package com.tortelix.bridavik.ui.app.subscription;

import xc.q0_2;

import kotlin.enums.EnumEntries;

/**
 * Outcome of the subscription gate: let the user into the app or show the paywall.
 */
public enum SubscriptionGateAccess {
    ALLOW_APP,
    SHOW_PAYWALL;

    private static final EnumEntries $ENTRIES = q0_2.b(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
