/*
 * Names two registration methods, each paired with the snake_case string that getWireValue
 * returns.
 */
package com.tortelix.bridavik.analytics.activation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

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

    /**
     * Built once from values(), with Account first and then ThirdParty; any added constant appears
     * here without further edits.
     */
    private static final /* synthetic */ EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
