/*
 * Lists the ways an update check can fail, each paired with a lowercase telemetry code.
 */
package com.tortelix.bridavik.update;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UpdateCheckFailureReason {
    NETWORK("network"),
    SERVER_5XX("server_5xx"),
    CLIENT_4XX("client_4xx"),
    INVALID_RESPONSE("invalid_response");

    /**
     * Built once from values(), so getEntries returns the same list on every call instead of a
     * fresh array copy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String telemetryCode;

    UpdateCheckFailureReason(String telemetryCode) {
        this.telemetryCode = telemetryCode;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTelemetryCode() {
        return this.telemetryCode;
    }
}
