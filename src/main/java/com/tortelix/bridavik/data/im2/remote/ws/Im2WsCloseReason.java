package com.tortelix.bridavik.data.im2.remote.ws;

import xc.q0_2;

import yd.a_2;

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
    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String logValue;

    Im2WsCloseReason(String logValue) {
        this.logValue = logValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * The log text stays fixed even if a constant is renamed.
     */
    public final String getLogValue() {
        return logValue;
    }
}
