/*
 * Classifies why an incident failed, pairing each constant with the lowercase string used on the
 * wire.
 */
package com.tortelix.bridavik.incident;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * 事故失败原因分类。
 */
public enum IncidentFailureReason {
    AUTHORIZATION_FAILED("authorization_failed"),
    CREDENTIAL_MISSING("credential_missing"),
    NETWORK_FAILED("network_failed"),
    OPERATION_FAILED("operation_failed"),
    RESPONSE_INVALID("response_invalid"),
    SDK_UNAVAILABLE("sdk_unavailable");

    /**
     * Built once from values() when the class initializes and returned by getEntries, so callers
     * don't copy the array each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Snake_case form of the constant name, e.g. NETWORK_FAILED carries network_failed; use this
     * rather than name() wherever the string must match.
     */
    private final String wireValue;

    IncidentFailureReason(String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }
}
