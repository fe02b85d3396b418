package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

/**
 * Each constant keeps its own wire string, so renaming a constant never changes what getWireValue
 * returns.
 */
public enum PaywallDismissReason {
    UserDismissed("user_dismissed"),
    CheckoutStarted("checkout_started"),
    AuthenticationRequired("authentication_required");

    private final String wireValue;

    PaywallDismissReason(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    private static final /* synthetic */ a_2 entries = q0_2.b(values());

    public static a_2 getEntries() {
        return entries;
    }
}
