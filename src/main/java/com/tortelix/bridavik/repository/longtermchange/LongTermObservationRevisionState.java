/*
 * Four states an observation can hold in its revision chain, with the constants offered as a list
 * built once when the class loads.
 */
package com.tortelix.bridavik.repository.longtermchange;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/** 观察修订链状态。 */
public enum LongTermObservationRevisionState {
    CURRENT,
    SUPERSEDED,
    REDACTED,
    INVALIDATED;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The list is filled from values(), so getEntries returns the same list every time, in
     * declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
