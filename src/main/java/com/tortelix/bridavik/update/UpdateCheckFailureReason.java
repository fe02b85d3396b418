package com.tortelix.bridavik.update;

import xc.q0_2;

import yd.a_2;

public enum UpdateCheckFailureReason {
    NETWORK("network"),
    SERVER_5XX("server_5xx"),
    CLIENT_4XX("client_4xx"),
    INVALID_RESPONSE("invalid_response");

    /**
     * Fixed-order list of all constants, matching values().
     */
    private static final a_2 $ENTRIES = q0_2.b(values());

    /**
     * Reported codes are separate strings, so renaming a constant does not change telemetry.
     */
    private final String telemetryCode;

    UpdateCheckFailureReason(String telemetryCode) {
        this.telemetryCode = telemetryCode;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getTelemetryCode() {
        return this.telemetryCode;
    }
}
