/*
 * Enumerates the eleven commands that can be applied to a next decision, such as start, switch or
 * deny_basis, each with its wire value.
 */
package com.tortelix.bridavik.domain.behavior;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NextDecisionCommandKind {

    START("start"),
    COMPLETE("complete"),
    DISMISS("dismiss"),
    SWITCH("switch"),
    FEEDBACK("feedback"),
    CONTINUE("continue"),
    CHOOSE("choose"),
    INTERRUPT("interrupt"),
    RESTART("restart"),
    CORRECT_RESULT("correct_result"),
    DENY_BASIS("deny_basis");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The wire values match the lowercase constant names but are stored separately, so renaming a
     * constant does not change its wire value.
     */
    private final String wireValue;


    NextDecisionCommandKind(final String wireValue) {
        this.wireValue = wireValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getWireValue() {
        return wireValue;
    }

}
