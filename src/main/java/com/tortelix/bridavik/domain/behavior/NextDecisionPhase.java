/*
 * Enumerates the eight phases a next decision can be in, from ready through started, completed and
 * the rest, each with a lowercase wire value.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NextDecisionPhase {
    READY("ready"), STARTED("started"), COMPLETED("completed"), DISMISSED("dismissed"), SWITCHED("switched"), CONTINUED("continued"), INTERRUPTED("interrupted"), RESTARTED("restarted");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Most phase values are past-tense forms of NextDecisionCommandKind values, such as started
     * for start.
     */
    private final String wireValue;


    NextDecisionPhase(final String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
