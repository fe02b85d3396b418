package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

/**
 * Renaming Automatic or Manual leaves their wire strings unchanged, because getWireValue returns
 * the constructor string, not the name.
 */
public enum PaywallSelectionSource {
    Automatic("automatic"),
    Manual("manual");

    private final String wireValue;

    PaywallSelectionSource(String wireValue) {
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
