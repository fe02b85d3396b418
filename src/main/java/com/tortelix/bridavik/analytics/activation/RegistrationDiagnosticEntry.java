/*
 * A single-constant enum whose only value, Onboarding, carries the wire string onboarding.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RegistrationDiagnosticEntry {
    Onboarding("onboarding");

    private final String wireValue;

    RegistrationDiagnosticEntry(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return wireValue;
    }

    /**
     * Built once from values(), so it always holds exactly one constant.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
