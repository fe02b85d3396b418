package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

public enum RegistrationDiagnosticEntry {
    /**
     * This is the only constant. Its wire string matches the single allowed "origin" value in the
     * promotion channel event.
     */
    Onboarding("onboarding");

    private final String wireValue;

    RegistrationDiagnosticEntry(String wireValue) {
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
