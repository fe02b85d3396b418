package com.tortelix.bridavik.data.im2.remote.ws;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Connection state exposed by the IM2 WebSocket layer.
 */
public enum Im2WsConnectionState {

    /** Client is not connected to the realtime socket. */
    DISCONNECTED,
    /** A connection attempt is in progress. */
    CONNECTING,
    /** Realtime socket is connected. */
    CONNECTED,
    /** The connection failed. */
    FAILED,
    /** Auth refresh is required before reconnecting. */
    AUTH_REFRESH_REQUIRED,
    /** Authentication failed. */
    AUTH_FAILED;

    /**
     * Built once from values() in declaration order, and getEntries returns this same instance
     * every time. Adding a state shifts the ordinals of the states after it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
