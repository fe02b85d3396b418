package com.tortelix.bridavik.analytics.activation;

import xc.q0_2;

import yd.a_2;

/**
 * The wire strings are fixed in the constructor and are kept apart from the constant names Account
 * and ThirdParty.
 */
public enum RegistrationDiagnosticMethod {
    Account("account"),
    ThirdParty("third_party");

    private final String wireValue;

    RegistrationDiagnosticMethod(String wireValue) {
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
