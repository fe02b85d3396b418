package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

public enum PaywallTier {
    Monthly("monthly"),
    Quarterly("quarterly"),
    Annual("annual"),
    Lifetime("lifetime"),
    /**
     * Unknown gets its own wire string "unknown", so getWireValue returns a value for every
     * constant, this one included.
     */
    Unknown("unknown");

    private final String wireValue;

    PaywallTier(String wireValue) {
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
