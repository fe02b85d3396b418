/*
 * Four answers on whether a review insight matches, each paired with a lowercase wire string.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ReviewInsightConfirmation {
    MATCHES("matches"),
    DOES_NOT_MATCH("does_not_match"),
    UNSURE("unsure"),
    UNKNOWN("unknown");

    /**
     * Returns the string stored for the constant, for example DOES_NOT_MATCH gives
     * "does_not_match".
     */
    public final String getWireValue() {
        return wireValue;
    }

    ReviewInsightConfirmation(String wireValue) {
        this.wireValue = wireValue;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The list is filled once from values() and keeps declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
}
