package com.tortelix.bridavik.repository.proactive;

import xc.q0_2;
import yd.a_2;

public enum ProactiveActionOutcome {
    /**
     * Wire values are exact lowercase strings. Renaming a constant keeps its wire value, but
     * editing a string changes what getWireValue returns.
     */
    HELPED("helped"),
    NO_CHANGE("no_change"),
    FELT_WORSE("felt_worse"),
    UNKNOWN("unknown");

    private static final a_2 $ENTRIES = q0_2.b(values());
    private final String wireValue;

    ProactiveActionOutcome(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
