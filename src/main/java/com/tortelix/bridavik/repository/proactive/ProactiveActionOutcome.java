/*
 * Four action outcomes, each paired with the lowercase wire string read through getWireValue().
 * getEntries() lists them in declaration order.
 */
package com.tortelix.bridavik.repository.proactive;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ProactiveActionOutcome {
    HELPED("helped"),
    NO_CHANGE("no_change"),
    FELT_WORSE("felt_worse"),
    UNKNOWN("unknown");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The wire value is fixed per constant and separate from name(), so renaming a constant leaves
     * the string unchanged.
     */
    private final String wireValue;

    ProactiveActionOutcome(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
