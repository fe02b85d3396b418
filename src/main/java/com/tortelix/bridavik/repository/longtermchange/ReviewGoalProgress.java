/*
 * Six goal-progress answers for a review, each carrying a lowercase, underscore-joined wire
 * string.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ReviewGoalProgress {
    MEANINGFUL_PROGRESS("meaningful_progress"),
    SOME_PROGRESS("some_progress"),
    NO_PROGRESS("no_progress"),
    MOVED_AWAY("moved_away"),
    UNSURE("unsure"),
    UNKNOWN("unknown");

    /**
     * Returns the string stored for the constant, for example MOVED_AWAY gives "moved_away" and
     * SOME_PROGRESS gives "some_progress".
     */
    public final String getWireValue() {
        return wireValue;
    }

    ReviewGoalProgress(String wireValue) {
        this.wireValue = wireValue;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The list is built once from values(), so getEntries returns the same list in declaration
     * order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String wireValue;
}
