package com.tortelix.bridavik.data.im2.remote.ws;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Internal reason for an IM2 WebSocket terminal close/failure.
 */
public enum Im2WsCloseReason {

    /**
     * Normal close/finish.
     */
    NORMAL_CLOSE("normal_close"),
    /**
     * Socket read timeout.
     */
    READ_TIMEOUT("read_timeout"),
    /**
     * Authentication failure.
     */
    AUTH_FAILED("auth_failed"),
    /**
     * Abnormal close.
     */
    ABNORMAL_CLOSE("abnormal_close"),
    /**
     * Network or transport failure not classified as auth.
     */
    TRANSPORT_FAILURE("transport_failure");

    /**
     * Built once from values(), so it follows declaration order. Reordering constants changes both
     * the ordinals and this order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String logValue;

    Im2WsCloseReason(String logValue) {
        this.logValue = logValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The log text stays fixed even if a constant is renamed.
     */
    public final String getLogValue() {
        return logValue;
    }
}
