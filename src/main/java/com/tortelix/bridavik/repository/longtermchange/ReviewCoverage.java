/*
 * Four coverage answers for a review, each paired with a lowercase wire string.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ReviewCoverage {
    COMPLETE("complete"),
    PARTIAL("partial"),
    UNSURE("unsure"),
    UNKNOWN("unknown");

    /**
     * Returns the string stored for the constant, for example PARTIAL gives "partial"; UNSURE and
     * UNKNOWN each keep a separate string.
     */
    public final String getWireValue() {
        return wireValue;
    }

    ReviewCoverage(String wireValue) {
        this.wireValue = wireValue;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The list is built once from values() and keeps declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
}
