package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

/**
 * The wire strings are set separately from the constant names, so renaming a constant leaves
 * getWireValue output unchanged.
 */
public enum PaywallPriceLoadError {
    NoTiers("no_tiers"),
    RequestFailed("request_failed");

    private final String wireValue;

    PaywallPriceLoadError(String wireValue) {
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
