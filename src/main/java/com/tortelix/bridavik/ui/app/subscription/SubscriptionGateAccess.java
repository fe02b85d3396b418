package com.tortelix.bridavik.ui.app.subscription;

import xc.q0_2;

import yd.a_2;

/**
 * Outcome of the subscription gate: let the user into the app or show the paywall.
 */
public enum SubscriptionGateAccess {
    ALLOW_APP,
    SHOW_PAYWALL;

    private static final a_2 $ENTRIES = q0_2.b(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
